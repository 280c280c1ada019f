package validation.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import constraints.Max;

import org.junit.Test;

/** IntRangeRule takes its limit from a field's @Max and accepts values up to and at the limit. */
public class IntRangeRuleTest {

    @Max(10)
    private int count;

    @Max(Long.MAX_VALUE)
    private int unbounded;

    private IntRangeRule ruleOf(String field) throws Exception {
        IntRangeRule rule = new IntRangeRule();
        rule.load(field, getClass().getDeclaredField(field).getAnnotation(Max.class));
        return rule;
    }

    @Test
    public void acceptsUpToTheLimit() throws Exception {
        IntRangeRule rule = ruleOf("count");
        assertEquals("count must be at most 10", rule.getName());
        assertTrue(rule.isValid(-3));
        assertTrue(rule.isValid(10));
        assertFalse(rule.isValid(11));
        // A limit past Integer.MAX_VALUE is never exceeded.
        assertTrue(ruleOf("unbounded").isValid(Integer.MAX_VALUE));
    }

}
