/*
 * A share record whose target holds the id of the shared work.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class Share {
    private String id;
    private String target;
}
