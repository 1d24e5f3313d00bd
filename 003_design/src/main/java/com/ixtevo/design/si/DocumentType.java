/*
 * Immutable wrapper around one string, created through valueOf and compared by value.
 */
package com.ixtevo.design.si;

import lombok.Value;

@Value(staticConstructor = "valueOf")
public class DocumentType {
    String value;
}
