/*
 * Holds an image item's id, owner id and url, with Lombok accessors and equality.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class Image {
    private String id;
    private String ownerId;
    private String url;
}
