/*
 * Checks that the OpenAI-specific decision parameters copy custom parameters defensively, merge
 * overrides field by field, reject parameters of an unrelated subtype, and compare, hash and print
 * by value. Base-type parameters built by common serve both as override sources and as non-equal
 * counterparts.
 */
package dev.langchain4j.model.openaiofficial;

import static dev.langchain4j.model.openaiofficial.OpenAiOfficialDecisionRequestParameters.builder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.langchain4j.model.decision.request.DecisionRequestParameters;
import dev.langchain4j.model.decision.request.DefaultDecisionRequestParameters;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class OpenAiOfficialDecisionRequestParametersTest {

    /**
     * Builds base-type parameters that carry only a model name.
     */
    static DefaultDecisionRequestParameters common(String modelName) {
        return DecisionRequestParameters.builder().modelName(modelName).build();
    }

    @Test
    void copies_custom_parameters() {
        Map<String, Object> custom = new HashMap<>(Map.of("seed", 42));
        var parameters = builder().customParameters(custom).build();
        // Changing the caller's map after build must not reach the built parameters, so seed stays
        // 42.
        custom.put("seed", 7);

        assertEquals(Map.of("seed", 42), parameters.customParameters());
    }

    @Test
    void override_takes_set_values_and_keeps_the_rest() {
        // Starts with gpt-4o, key and seed 42; the next override replaces only the cache key with
        // other, the base-type override replaces only the model name with gpt-5, and null changes
        // nothing.
        var overridden = builder().modelName("gpt-4o").promptCacheKey("key").customParameters(Map.of("seed", 42))
                .build()
                .overrideWith(builder().promptCacheKey("other").build())
                .overrideWith(common("gpt-5"))
                .overrideWith(null);

        assertEquals(builder().modelName("gpt-5").promptCacheKey("other").customParameters(Map.of("seed", 42))
                .build(), overridden);
        assertEquals(common("gpt-5"), common("gpt-4o").overrideWith(common("gpt-5")));
    }

    @Test
    void refuses_another_models_parameters() {
        // The anonymous subclass is a different class from the OpenAI parameters, so merging it
        // into their builder is expected to throw.
        var other = new DefaultDecisionRequestParameters(DecisionRequestParameters.builder()) {};

        assertThrows(IllegalArgumentException.class, () -> builder().overrideWith(other));
    }

    @Test
    void compares_and_prints_by_value() {
        var parameters = builder().modelName("gpt-4o").promptCacheKey("key").build();
        var same = builder().modelName("gpt-4o").promptCacheKey("key").build();

        assertEquals(parameters, same);
        assertEquals(parameters.hashCode(), same.hashCode());
        // Overriding the model name with gpt-5 makes the values differ.
        assertNotEquals(parameters, same.overrideWith(common("gpt-5")));
        // Base equals compares runtime classes, so a base instance cannot equal the subclass
        // instance.
        assertNotEquals(common("gpt-4o"), parameters);
        // The expected text shows customParameters as null when it was never set.
        assertEquals("OpenAiOfficialDecisionRequestParameters{modelName=gpt-4o, promptCacheKey=key, customParameters=null}",
                parameters.toString());
    }
}
