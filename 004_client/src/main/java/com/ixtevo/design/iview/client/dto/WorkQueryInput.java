/*
 * Filter bean for work queries, expanded into query parameters through @SpringQueryMap.
 */
package com.ixtevo.design.iview.client.dto;

import com.ixtevo.design.si.Schema;

import feign.Param;

import java.time.Instant;
import java.util.List;

import lombok.Data;

@Data
public class WorkQueryInput {
    private List<String> ids;
    private String ownerId;
    private String type;
    private Schema documentSchema;
    private String refTemplateId;
    private Instant createdAtGt;
    private Instant createdAtGte;
    private Instant createdAtLt;
    private Instant createdAtLte;

    /**
     * This explicit getter takes the place of Lombok's so the Feign Param annotation can send
     * documentSchema under the name document.schema.
     */
    @Param("document.schema")
    public Schema getDocumentSchema() { return documentSchema; }
}
