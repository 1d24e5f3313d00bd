/*
 * Request to export one work, naming its id and a format such as pdf.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class CreateExportInput {
    private String workId;
    private String format;
}
