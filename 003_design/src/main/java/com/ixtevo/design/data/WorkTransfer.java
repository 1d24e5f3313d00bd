/*
 * Body of a work transfer, naming the owner id the work moves to.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class WorkTransfer {
    private String ownerId;
}
