/*
 * Carries a predicate name and its arguments as string key-value pairs.
 */
package com.ixtevo.design.common.delivery.predicate;

import java.util.Map;

import lombok.Data;

@Data
public class PredicateDefinition {
    private String name;
    private Map<String, String> args;
}
