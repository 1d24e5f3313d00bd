/*
 * A document element identified only by its type string.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class Element {
    private String type;
}
