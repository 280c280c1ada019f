/*
 * Validator for Long values against a Max limit: load stores the name resolved by MessageResolver
 * and the limit, and isValid accepts null.
 */
package validation.rules;

import checks.MessageResolver;

import constraints.Max;

import validator.Validator;

public class LongRangeRule implements Validator<Max, Long> {

    public String name;

    public long maxValue;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void load(String fieldName, Max range) {
        name = MessageResolver.resolve(range, fieldName);
        maxValue = range.value();
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }
        // Example with limit 10: 10 passes, 11 fails.
        return value.compareTo(maxValue) <= 0;
    }

}
