/*
 * Body of a page visit, carrying only the visitor's id.
 */
package com.ixtevo.design.data;

import lombok.Data;

@Data
public class ViewVisit {
    private String visitorId;
}
