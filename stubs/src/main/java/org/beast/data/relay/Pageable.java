// Replacement of org.beast's relay Pageable, which can't be had here: the first count of items after a cursor.
package org.beast.data.relay;

import lombok.Data;

@Data
public class Pageable {
    private Integer first;
    private String after;
}
