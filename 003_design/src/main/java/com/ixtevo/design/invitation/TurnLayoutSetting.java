/*
 * Holds a single layout's stay as a nullable Integer, with Lombok accessors, equality and
 * toString.
 */
package com.ixtevo.design.invitation;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class TurnLayoutSetting {
    private Integer stay;
}
