/*
 * A page layout identified by its name, such as "cover" in the tests.
 */
package com.ixtevo.design.si;

import lombok.Data;

@Data
public class PageLayout {
    private String name;
}
