/*
 * Formats millisecond durations as compact text such as "1d1h1m1s1ms". It writes either into a
 * caller's StringBuilder or into one shared buffer, used under its lock, from which a new String
 * is returned.
 */
package app.location.internal;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {
    private static final SimpleDateFormat MILLIS_FORMAT;
    private static final SimpleDateFormat SECOND_FORMAT;
    private static final StringBuilder FORMAT_BUILDER;

    static {
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the patterns' digits and separators independent of the device locale.
        MILLIS_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        SECOND_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        FORMAT_BUILDER = new StringBuilder(33);
    }

    public static String formatDuration(long millis) {
        String sb;
        StringBuilder sb2 = FORMAT_BUILDER;
        // The shared builder is cleared and read while its lock is held, so concurrent callers
        // cannot mix their output.
        synchronized (sb2) {
            sb2.setLength(0);
            appendDuration(millis, sb2);
            sb = sb2.toString();
        }
        return sb;
    }

    public static void appendDuration(long duration, StringBuilder builder) {
        boolean clampedFromMin = false;
        if (duration == 0) {
            builder.append("0s");
            return;
        }
        // Units that come to zero are skipped. For example, 90061001 gives "1d1h1m1s1ms", 3600000
        // gives "1h", and -1500 gives "-1s500ms".
        builder.ensureCapacity(builder.length() + 27);
        if (duration < 0) {
            builder.append("-");
            if (duration != Long.MIN_VALUE) {
                duration = -duration;
            } else {
                // Negating Long.MIN_VALUE would overflow back to itself, so the magnitude is set
                // to Long.MAX_VALUE and flagged instead. Both values give 106751991167 days, but
                // Long.MAX_VALUE leaves one millisecond less, and the flag corrects that after the
                // day step.
                duration = Long.MAX_VALUE;
                clampedFromMin = true;
            }
        }
        if (duration >= DateUtils.DAY_IN_MILLIS) {
            builder.append(duration / DateUtils.DAY_IN_MILLIS);
            builder.append("d");
            duration %= DateUtils.DAY_IN_MILLIS;
        }
        // Remainder of |Long.MIN_VALUE| after whole days
        if (clampedFromMin) {
            duration = 25975808;
        }
        if (duration >= DateUtils.HOUR_IN_MILLIS) {
            builder.append(duration / DateUtils.HOUR_IN_MILLIS);
            builder.append("h");
            duration %= DateUtils.HOUR_IN_MILLIS;
        }
        if (duration >= DateUtils.MINUTE_IN_MILLIS) {
            builder.append(duration / DateUtils.MINUTE_IN_MILLIS);
            builder.append("m");
            duration %= DateUtils.MINUTE_IN_MILLIS;
        }
        if (duration >= DateUtils.SECOND_IN_MILLIS) {
            builder.append(duration / DateUtils.SECOND_IN_MILLIS);
            builder.append("s");
            duration %= DateUtils.SECOND_IN_MILLIS;
        }
        if (duration > 0) {
            builder.append(duration);
            builder.append("ms");
        }
    }
}
