/*
 * A field validator. load gives it the field name and the constraint; after that, isValid checks
 * values against the constraint and getName gives the message.
 */
package validator;

import java.lang.annotation.Annotation;

/**
 * A rule that checks a field's value against the constraint annotation on that field.
 *
 * @param <A> the constraint annotation
 * @param <T> the type of the field's value
 */
public interface Validator<A extends Annotation, T> {

    /**
     * The message naming the field and its constraint, set by {@link #load}.
     */
    String getName();

    /**
     * Takes the constraint of the named field.
     */
    void load(String fieldName, A constraint);

    boolean isValid(T value);

}
