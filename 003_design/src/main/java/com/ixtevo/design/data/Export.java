/*
 * An export's own id, together with the work id and format it was made from.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class Export {
    private String id;
    private String workId;
    private String format;
}
