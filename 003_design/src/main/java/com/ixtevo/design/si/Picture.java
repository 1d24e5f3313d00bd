/*
 * A picture url with its width and height as boxed integers, which may be null.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class Picture {
    private String url;
    private Integer width;
    private Integer height;
}
