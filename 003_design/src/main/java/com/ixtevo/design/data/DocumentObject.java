/*
 * A stored document object with id, owner id and a Schema naming its kind.
 */
package com.ixtevo.design.data;

import com.ixtevo.design.si.Schema;

import lombok.Data;

@Data
public class DocumentObject {
    private String id;
    private String ownerId;
    private Schema schema;
}
