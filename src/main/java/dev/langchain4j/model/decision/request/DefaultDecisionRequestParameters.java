/*
 * Holds a model name fixed at construction and set through a self-typed builder. overrideWith
 * merges two parameter sets by replaying both into a fresh builder, so the later set's non-null
 * values win and its nulls keep the earlier value.
 */
package dev.langchain4j.model.decision.request;

import dev.langchain4j.internal.Utils;

import java.util.Objects;

public class DefaultDecisionRequestParameters implements DecisionRequestParameters {

    private final String modelName;

    protected DefaultDecisionRequestParameters(Builder<?> builder) {
        this.modelName = builder.modelName;
    }

    @Override
    public String modelName() {
        return modelName;
    }

    @Override
    public DefaultDecisionRequestParameters overrideWith(DecisionRequestParameters that) {
        // Order matters: with this at gpt-4o, a that of gpt-5 gives gpt-5, while a that with a
        // null name or a null that keeps gpt-4o.
        return DecisionRequestParameters.builder()
                .overrideWith(this)
                .overrideWith(that)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes rather than using instanceof means a subclass never equals a
        // base instance, even with the same model name.
        if (o == null || getClass() != o.getClass()) return false;
        DefaultDecisionRequestParameters that = (DefaultDecisionRequestParameters) o;
        return Objects.equals(this.modelName, that.modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modelName);
    }

    @Override
    public String toString() {
        return "DefaultDecisionRequestParameters{" + "modelName=" + modelName + "}";
    }

    /**
     * T is the concrete builder type, so subclass builders keep their own type through chained
     * calls; the unchecked casts hold only when each subclass passes itself as T.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {

        private String modelName;

        public T overrideWith(DecisionRequestParameters parameters) {
            if (parameters != null) {
                // A null model name in the incoming parameters keeps the current value instead of
                // clearing it.
                modelName(Utils.getOrDefault(parameters.modelName(), modelName));
            }
            return (T) this;
        }

        public T modelName(String modelName) {
            this.modelName = modelName;
            return (T) this;
        }

        public DefaultDecisionRequestParameters build() {
            return new DefaultDecisionRequestParameters(this);
        }
    }
}
