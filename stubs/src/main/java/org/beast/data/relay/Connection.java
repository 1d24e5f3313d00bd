// Replacement of org.beast's relay Connection, which can't be had here: the items of one slice, and whether more follow.
package org.beast.data.relay;

import java.util.List;

import lombok.Data;

@Data
public class Connection<T> {
    private List<T> items;
    private boolean hasNext;
}
