/*
 * Unit-tests the common module. The predicate registry resolves a definition by name and binds its
 * string args into a factory's config, and the QR generator's image decodes back to its text.
 * Auto-configuration alone yields a QRCodeGenerator bean, and AggregationCollector pairs each item
 * with the value looked up for its key.
 */
package com.ixtevo.design.common;

import static org.junit.jupiter.api.Assertions.*;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtevo.design.common.delivery.DeliveryContext;
import com.ixtevo.design.common.delivery.predicate.PredicateDefinition;
import com.ixtevo.design.common.delivery.predicate.PredicateFactory;
import com.ixtevo.design.common.delivery.predicate.PredicateFactoryRegistry;
import com.ixtevo.design.common.qrcode.QRCodeGenerator;
import com.ixtevo.design.common.util.AggregationCollector;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;
import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class CommonTest {

    /**
     * The test expects the registry to turn the arg "on"="true" into this field, because the
     * resulting predicate has to answer true.
     */
    @Data
    static class SwitchConfig {
        private boolean on;
    }

    // stands for a caller's factory
    static class SwitchPredicateFactory implements PredicateFactory<SwitchConfig> {
        public String name() {
            return "switch";
        }

        public SwitchConfig newConfig() {
            return new SwitchConfig();
        }

        public Predicate<DeliveryContext> apply(SwitchConfig config) {
            // The predicate ignores the context entirely, so its answer shows only whether the
            // config was bound.
            return context -> config.isOn();
        }
    }

    @Test
    void registryLooksUpPredicatesByDefinition() {
        // The registry is built from a list of factories, and a definition's name is matched
        // against each factory's name().
        PredicateFactoryRegistry registry = new PredicateFactoryRegistry(List.of(new SwitchPredicateFactory()));
        PredicateDefinition definition = new PredicateDefinition();
        definition.setName("switch");
        definition.setArgs(Map.of("on", "true"));
        assertTrue(registry.lookup(definition).test(new DeliveryContext()));

        // Reusing the definition with a name that no factory has must throw
        // IllegalArgumentException.
        definition.setName("unknown");
        assertThrows(IllegalArgumentException.class, () -> registry.lookup(definition));
    }

    @Test
    void qrCodeDecodesBackToItsText() throws Exception {
        // A width of 240 is requested and asserted. The HybridBinarizer then reads the image back
        // as a bitmap for the decoder.
        var image = new QRCodeGenerator().generate("https://example.com/p/1", 240);
        assertEquals(240, image.getWidth());
        var bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
        assertEquals("https://example.com/p/1", new QRCodeReader().decode(bitmap).getText());
    }

    /**
     * A configuration with no component scan, so the QRCodeGenerator bean can only come from
     * auto-configuration.
     */
    @EnableAutoConfiguration
    static class NoScan {
    }

    @Test
    void autoConfigurationGivesTheGenerator() {
        // WebApplicationType.NONE starts no web server, which keeps this a plain context check.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(NoScan.class).web(WebApplicationType.NONE).run()) {
            assertNotNull(context.getBean(QRCodeGenerator.class));
        }
    }

    @Test
    void aggregationCollectorJoinsEachItemWithItsKeysValue() {
        // The keys are the lengths 1, 2 and 2, so the lookup map is {1: "#1", 2: "#2"} and the
        // joins give a#1, bb#2 and cc#2 in input order. distinct() keeps toMap from throwing on a
        // duplicate key if 2 arrives twice, once from "bb" and once from "cc".
        List<String> out = Stream.of("a", "bb", "cc").collect(new AggregationCollector<String, Integer, String, String>(
                String::length,
                keys -> keys.stream().distinct().collect(Collectors.toMap(Function.identity(), key -> "#" + key)),
                (item, value) -> item + value));
        assertEquals(List.of("a#1", "bb#2", "cc#2"), out);
    }
}
