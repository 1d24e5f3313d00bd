/*
 * A page background given as a color string and an image reference.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class Background {
    private String color;
    private String image;
}
