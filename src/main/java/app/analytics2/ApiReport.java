/*
 * Collects string fields describing one API call into an insertion-ordered map. Each setter writes
 * one key and returns the same report, so calls can be chained. start stamps the timing fields,
 * and build hands back that same map.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public abstract class ApiReport implements ReportBuilder {

    public int maxAttempts = 6;
    public long startTimeNanos, lastTimeNanos;

    /**
     * Insertion order is kept, so keys come out in the order they were first set; setting a key
     * again replaces its value but keeps its position.
     */
    public LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public ApiReport setAppId(String appId) {
        data.put("appId", appId);
        return this;
    }

    public ApiReport setVersion(String version) {
        data.put("version", version);
        return this;
    }

    public ApiReport setApiName(String apiName) {
        data.put("apiName", apiName);
        return this;
    }

    public ApiReport setErrorMsg(String errorMsg) {
        data.put("errorMsg", errorMsg);
        return this;
    }

    public ApiReport setPackageName(String packageName) {
        data.put("packageName", packageName);
        return this;
    }

    public ApiReport setStatusCode(int statusCode) {
        // Stored as decimal text, for example 404 becomes "404", because the map holds only
        // strings.
        data.put("statusCode", String.valueOf(statusCode));
        return this;
    }

    /**
     * Takes a monotonic reading for measuring elapsed time, resets lastTimeNanos to it, and stores
     * the wall-clock time in milliseconds under callTime.
     */
    public ApiReport start() {
        startTimeNanos = System.nanoTime();
        lastTimeNanos = startTimeNanos;

        data.put("callTime", String.valueOf(System.currentTimeMillis()));

        return this;
    }

    @Override
    public LinkedHashMap<String, String> build() {
        // Returns the live map rather than a copy, so later setter calls also change what the
        // caller holds.
        return data;
    }
}
