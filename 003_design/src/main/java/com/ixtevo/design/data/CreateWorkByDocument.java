/*
 * A Work that may also name a document object to build from, and whose equality includes Work's
 * fields.
 */
package com.ixtevo.design.data;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.lang.Nullable;

@EqualsAndHashCode(callSuper = true)
@Data
public class CreateWorkByDocument extends Work {
    @Nullable
    private String byDocumentId;
}
