/*
 * Audio filter by a list of ids and an owner id.
 */
package com.ixtevo.design.iview.client.dto;

import java.util.List;

import lombok.Data;

@Data
public class AudioQueryInput {
    private List<String> ids;
    private String ownerId;
}
