/*
 * Validator for Integer values against a Max limit: load stores the name resolved by
 * MessageResolver and the limit, and isValid accepts null.
 */
package validation.rules;

import checks.MessageResolver;

import constraints.Max;

import validator.Validator;

public class IntRangeRule implements Validator<Max, Integer> {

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
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }
        // A limit at or above Integer.MAX_VALUE accepts every value without parsing.
        if (maxValue >= Integer.MAX_VALUE) {
            return true;
        }
        String val = "" + maxValue;
        int compareVal = Integer.parseInt(val);
        boolean isValid = true;
        // Example with maxValue 10: 12 gives 12<=10 false, so invalid; 10 passes the second test
        // and 5 skips it, staying valid.
        if (value.compareTo(compareVal) >= 0) {
            isValid = value.compareTo(compareVal) <= 0;
        }
        return isValid;
    }

}
