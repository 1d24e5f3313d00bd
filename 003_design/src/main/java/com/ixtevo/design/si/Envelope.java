/*
 * An envelope described by a single image reference.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class Envelope {
    private String image;
}
