/*
 * Boxed width and height pair, built through its all-arguments constructor and compared by value.
 */
package com.ixtevo.design.si;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Dimension {
    private Integer width;
    private Integer height;
}
