/*
 * Holds the decision request parameters for an OpenAI model, adding a prompt cache key and a map
 * of custom parameters to the common ones from the default class. Instances are built only through
 * the nested builder. overrideWith merges two parameter sets by feeding both into a fresh builder,
 * so the second one's values win. Before the superclass merge runs, the builder rejects any
 * parameter type other than this class, the plain default class, or null.
 */
package dev.langchain4j.model.openaiofficial;

import dev.langchain4j.Experimental;
import dev.langchain4j.internal.Utils;
import dev.langchain4j.model.decision.request.DecisionRequestParameters;
import dev.langchain4j.model.decision.request.DefaultDecisionRequestParameters;

import java.util.Map;
import java.util.Objects;

@Experimental
public class OpenAiOfficialDecisionRequestParameters extends DefaultDecisionRequestParameters {

    private final String promptCacheKey;
    private final Map<String, Object> customParameters;

    private OpenAiOfficialDecisionRequestParameters(Builder builder) {
        super(builder);
        this.promptCacheKey = builder.promptCacheKey;
        // The builder's map goes through Utils.copy before it is stored, not assigned by
        // reference.
        this.customParameters = Utils.copy(builder.customParameters);
    }

    public String promptCacheKey() {
        return promptCacheKey;
    }

    public Map<String, Object> customParameters() {
        return customParameters;
    }

    @Override
    public OpenAiOfficialDecisionRequestParameters overrideWith(DecisionRequestParameters that) {
        // Order matters: this is applied first and that second, so that's values replace ours. The
        // result is a new object and this stays unchanged.
        return OpenAiOfficialDecisionRequestParameters.builder()
                .overrideWith(this)
                .overrideWith(that)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OpenAiOfficialDecisionRequestParameters that = (OpenAiOfficialDecisionRequestParameters) o;
        return Objects.equals(this.promptCacheKey, that.promptCacheKey)
                && Objects.equals(this.customParameters, that.customParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), promptCacheKey, customParameters);
    }

    @Override
    public String toString() {
        // Of the inherited fields, only modelName is printed.
        return "OpenAiOfficialDecisionRequestParameters{" + "modelName=" + modelName() + ", promptCacheKey="
                + promptCacheKey + ", customParameters=" + customParameters + "}";
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends DefaultDecisionRequestParameters.Builder<Builder> {

        private String promptCacheKey;
        private Map<String, Object> customParameters;

        @Override
        public Builder overrideWith(DecisionRequestParameters parameters) {
            // The allowed inputs are null, this class or any subclass (through instanceof), or
            // exactly DefaultDecisionRequestParameters. The == check rejects other subclasses of
            // the default class, such as another provider's parameters.
            if (parameters == null
                    || parameters instanceof OpenAiOfficialDecisionRequestParameters
                    || parameters.getClass() == DefaultDecisionRequestParameters.class) {
                // allowed
            } else {
                throw new IllegalArgumentException("OpenAiOfficialDecisionModel does not support "
                        + parameters.getClass().getSimpleName() + ": use OpenAiOfficialDecisionRequestParameters,"
                        + " or DecisionRequestParameters.builder() for the parameters common to all decision models");
            }

            // The type check runs first, so a rejected argument throws before the builder is
            // changed.
            super.overrideWith(parameters);

            // Only this class supplies the two extra fields. Default parameters leave them as they
            // were.
            if (parameters instanceof OpenAiOfficialDecisionRequestParameters openAiOfficialParameters) {
                // getOrDefault falls back to the builder's current value, so a later set cannot
                // clear a key an earlier set provided.
                promptCacheKey(Utils.getOrDefault(openAiOfficialParameters.promptCacheKey(), promptCacheKey));
                customParameters(Utils.getOrDefault(openAiOfficialParameters.customParameters(), customParameters));
            }

            return this;
        }

        public Builder promptCacheKey(String promptCacheKey) {
            this.promptCacheKey = promptCacheKey;
            return this;
        }

        public Builder customParameters(Map<String, Object> customParameters) {
            this.customParameters = customParameters;
            return this;
        }

        @Override
        public OpenAiOfficialDecisionRequestParameters build() {
            return new OpenAiOfficialDecisionRequestParameters(this);
        }
    }
}
