/*
 * Body of a document copy, naming the owner id the copy receives.
 */
package com.ixtevo.design.iview.client.dto;

import lombok.Data;

@Data
public class DocumentCopyInput {
    private String ownerId;
}
