// Replacement of org.beast's ConfigurationUtils, which can't be had here: binds properties onto a config object.
package org.beast.data.config;

import java.util.Map;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Validator;

public class ConfigurationUtils {

    public static void bind(Object config, Map<String, Object> properties, String prefix, String name, Validator validator) {
        new Binder(new MapConfigurationPropertySource(properties)).bind(prefix, Bindable.ofInstance(config));
        if (validator != null) {
            BeanPropertyBindingResult errors = new BeanPropertyBindingResult(config, name);
            validator.validate(config, errors);
            if (errors.hasErrors()) {
                throw new IllegalArgumentException(errors.toString());
            }
        }
    }
}
