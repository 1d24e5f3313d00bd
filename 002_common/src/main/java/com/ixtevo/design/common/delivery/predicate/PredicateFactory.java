/*
 * Turns a config of type C, made blank by newConfig, into a DeliveryContext predicate, under the
 * key name() returns.
 */
package com.ixtevo.design.common.delivery.predicate;

import com.ixtevo.design.common.delivery.DeliveryContext;

import java.util.function.Predicate;

public interface PredicateFactory<C> {

    String name();

    C newConfig();

    Predicate<DeliveryContext> apply(C config);
}
