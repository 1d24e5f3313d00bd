/*
 * A design work: id, owner, type, source template id, creation time and the document object it
 * holds.
 */
package com.ixtevo.design.data;

import java.time.Instant;

import lombok.Data;

@Data
public class Work {
    private String id;
    private String ownerId;
    private String type;
    private String refTemplateId;
    private Instant createdAt;
    private DocumentObject document;
}
