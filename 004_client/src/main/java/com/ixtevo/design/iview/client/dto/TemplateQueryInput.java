/*
 * Template filter by a list of ids and a type string.
 */
package com.ixtevo.design.iview.client.dto;

import java.util.List;

import lombok.Data;

@Data
public class TemplateQueryInput {
    private List<String> ids;
    private String type;
}
