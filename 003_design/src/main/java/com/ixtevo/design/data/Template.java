/*
 * A template with its id and the type string that template queries filter on.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class Template {
    private String id;
    private String type;
}
