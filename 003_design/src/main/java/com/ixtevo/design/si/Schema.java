/*
 * Immutable string wrapper that JSON writes as the bare string and that toString prints unchanged.
 */
package com.ixtevo.design.si;

import com.fasterxml.jackson.annotation.JsonValue;

import lombok.Value;

@Value(staticConstructor = "valueOf")
public class Schema {
    @JsonValue
    String value;

    @Override
    public String toString() {
        return value;
    }
}
