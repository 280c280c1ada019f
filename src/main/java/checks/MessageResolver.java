/*
 * Joins the field name and the constraint's value, for example "age must be at most 10".
 */
package checks;

import constraints.Max;

/**
 * Builds the message of a constraint on a field.
 */
public final class MessageResolver {

    private MessageResolver() {
    }

    public static String resolve(Max constraint, String fieldName) {
        return fieldName + " must be at most " + constraint.value();
    }

}
