/*
 * A music reference holding only a url.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class Music {
    private String url;
}
