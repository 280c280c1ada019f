/*
 * Contract for any type that yields its report as an ordered map of string fields.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public interface ReportBuilder {
    LinkedHashMap<String, String> build();
}
