/*
 * Turns a PredicateDefinition into a predicate over DeliveryContext. At construction every
 * injected PredicateFactory is indexed under its name(). lookup then picks the factory named by
 * the definition, binds the definition's string args into a fresh config object from that factory,
 * and returns the predicate the factory builds from that config. The validator arrives later
 * through setter injection, and lookup passes whatever validator has been set by then to the
 * binding step.
 */
package com.ixtevo.design.common.delivery.predicate;

import com.ixtevo.design.common.delivery.DeliveryContext;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.beast.data.config.ConfigurationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.validation.Validator;

@Component
public class PredicateFactoryRegistry {

    private final Map<String, PredicateFactory> predicateFactoryMap;

    private Validator validator;

    public PredicateFactoryRegistry(List<PredicateFactory> predicateFactories) {
        this.predicateFactoryMap = Maps.newHashMap();
        initFactories(predicateFactories);
    }

    @SuppressWarnings("unchecked")
    private void initFactories(List<PredicateFactory> factories) {
        factories.forEach(factory -> {
            String key = factory.name();
            // HashMap put keeps only the last factory for a given name, so when two factories
            // share a name, the later one in the list wins.
            this.predicateFactoryMap.put(key, factory);
        });
    }

    @SuppressWarnings("unchecked")
    public Predicate<DeliveryContext> lookup(PredicateDefinition definition) {
        PredicateFactory<Object> factory = this.predicateFactoryMap.get(definition.getName());
        if (factory == null) {
            // An unknown name fails here instead of returning a null predicate that would break
            // later, at evaluation time.
            throw new IllegalArgumentException("Unable to find PredicateFactory with name:" + definition.getName());
        }

        Map<String, String> args = definition.getArgs();
        // The copy widens the value type to Object to match the properties map that
        // ConfigurationUtils.bind takes.
        Map<String, Object> properties = Maps.newHashMap(args); // convert Map<String,String> to Map<String,Object>

        Object config = factory.newConfig();
        ConfigurationUtils.bind(config, properties, "", definition.getName(), validator);

        return factory.apply(config);
    }

    @Qualifier("mvcValidator")
    @Autowired
    public void setValidator(Validator validator) {
        this.validator = validator;
    }

}
