// Replacement of org.beast's PageResult, which can't be had here: one page of items and the total count.
package org.beast.data.domain;

import java.util.List;

import lombok.Data;

@Data
public class PageResult<T> {
    private List<T> content;
    private long total;
}
