/*
 * Declares an empty marker annotation, kept in class files by default.
 */
package dev.langchain4j;

public @interface Experimental {
}
