/*
 * Compares parsed org.json trees by value. isEqual recurses through objects and arrays and falls
 * back to equals for leaves.
 */
package json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Deep equality of org.json values: objects with the same names and equal values (in any
     * order), arrays with equal elements in the same order, numbers of equal value whatever their
     * type. Null equals only null.
     */
    public static boolean isEqual(Object a, Object b) {
        // The same reference, including null against null or JSONObject.NULL on both sides, is
        // equal without further checks.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof JSONObject && b instanceof JSONObject) {
            JSONObject x = (JSONObject) a;
            JSONObject y = (JSONObject) b;
            // With equal sizes, every name of x being found in y with an equal value means y has
            // no extra names.
            if (x.length() != y.length()) {
                return false;
            }
            Iterator<String> names = x.keys();
            while (names.hasNext()) {
                String name = names.next();
                if (!y.has(name) || !isEqual(x.opt(name), y.opt(name))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            // Order matters: [1,2] and [2,1] already differ at index 0.
            for (int i = 0; i < x.length(); i++) {
                if (!isEqual(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Number && b instanceof Number) {
            // Both: longValue tells longs apart beyond double's precision, doubleValue fractions.
            Number x = (Number) a;
            Number y = (Number) b;
            // Example: Integer 1 and Double 1.0 give longValue 1 == 1 and doubleValue 1.0 == 1.0,
            // so they are equal. By contrast, 1 and 1.5 share longValue 1 but differ in
            // doubleValue.
            return x.longValue() == y.longValue() && x.doubleValue() == y.doubleValue();
        }
        // Strings, booleans and JSONObject.NULL end here. Mixed kinds, such as a JSONObject
        // against a JSONArray or the string "1" against the number 1, also end here and compare
        // unequal.
        return a.equals(b);
    }
}
