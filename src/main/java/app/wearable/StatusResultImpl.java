/*
 * Pairs a Status with an int code and returns each unchanged; WearableMessageClient.o uses k,
 * which returns the code, as its mapper.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

public final class StatusResultImpl implements nd.l_2.b_2 {
    private final Status status;
    private final int statusCode;

    public StatusResultImpl(Status status, int statusCode) {
        this.status = status;
        this.statusCode = statusCode;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final int k() {
        return this.statusCode;
    }
}
