/*
 * A released page holding its id, title, and in source the id of the work it came from.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class Page {
    private String id;
    private String source;
    private String title;
}
