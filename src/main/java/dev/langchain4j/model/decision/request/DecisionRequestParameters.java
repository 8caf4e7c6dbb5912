/*
 * Request parameters hold a model name and can merge with another set; builder() returns the
 * default implementation's builder.
 */
package dev.langchain4j.model.decision.request;

public interface DecisionRequestParameters {

    String modelName();

    DecisionRequestParameters overrideWith(DecisionRequestParameters that);

    static DefaultDecisionRequestParameters.Builder<?> builder() {
        return new DefaultDecisionRequestParameters.Builder<>();
    }
}
