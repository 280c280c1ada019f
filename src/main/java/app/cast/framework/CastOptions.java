/*
 * Holds cast session settings and writes them to a Parcel. Builder fills most fields with defaults
 * and calls the package-private constructor. The constructor turns a null or empty application id
 * into "", copies the namespace list, and substitutes a new sb.f_2 for null launch options.
 * Getters return the stored values, with lists as unmodifiable views, and writeToParcel writes
 * every field under numbered tags 2 to 16.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastOptions extends dc.a_2 {
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();
    private String applicationId;
    /**
     * Private copy made in the constructor, so later changes to the caller's list do not show
     * through.
     */
    private final List supportedNamespaces;
    private final boolean resumeSavedSession;
    private sb.f_2 launchOptions;
    private final boolean relaunchIfRunning;
    private final com.google.android.gms.cast.framework.media.a_2 castMediaOptions;
    private final boolean mediaNotificationsEnabled;
    private final double resumeThreshold;
    private final boolean enableDeviceFilter;
    private final boolean stopOnExit;
    private final boolean persistentSession;
    /**
     * Stored by reference as passed, unlike supportedNamespaces, which is copied.
     */
    private final List additionalSessionIds;
    private final boolean volumeControlEnabled;
    /**
     * Only the value 1 counts as single route type; Builder always passes 0.
     */
    private final int routeType;
    private final boolean sessionResumeEnabled;

    CastOptions(String applicationId, List supportedNamespaces, boolean resumeSavedSession, sb.f_2 launchOptions, boolean relaunchIfRunning, com.google.android.gms.cast.framework.media.a_2 castMediaOptions, boolean mediaNotificationsEnabled, double resumeThreshold, boolean enableDeviceFilter, boolean stopOnExit, boolean persistentSession, List additionalSessionIds, boolean volumeControlEnabled, int routeType, boolean sessionResumeEnabled) {
        String applicationId1;
        // TextUtils.isEmpty is true for both null and "", so either becomes "". getApplicationId
        // can then return null only if setApplicationId later stores null.
        if (TextUtils.isEmpty(applicationId)) {
            applicationId1 = "";
        } else {
            applicationId1 = applicationId;
        }

        // Size is 0 for a null list, so null yields an empty copy instead of an exception; for
        // example, null gives [] and [a, b] gives a new list [a, b].
        int size;
        if (supportedNamespaces == null) {
            size = 0;
        } else {
            size = supportedNamespaces.size();
        }
        this.supportedNamespaces = new ArrayList(size);

        if (size > 0) {
            this.supportedNamespaces.addAll(supportedNamespaces);
        }
        this.resumeSavedSession = resumeSavedSession;
        // A null argument is replaced with a fresh sb.f_2, so getLaunchOptions and writeToParcel
        // always have an object to use.
        if (launchOptions == null) {
            launchOptions = new sb.f_2();
        }
        this.launchOptions = launchOptions;
        this.relaunchIfRunning = relaunchIfRunning;
        this.castMediaOptions = castMediaOptions;
        this.mediaNotificationsEnabled = mediaNotificationsEnabled;
        this.resumeThreshold = resumeThreshold;
        this.enableDeviceFilter = enableDeviceFilter;
        this.stopOnExit = stopOnExit;
        this.persistentSession = persistentSession;
        this.additionalSessionIds = additionalSessionIds;
        this.volumeControlEnabled = volumeControlEnabled;
        this.applicationId = applicationId1;
        this.routeType = routeType;
        this.sessionResumeEnabled = sessionResumeEnabled;
    }

    public com.google.android.gms.cast.framework.media.a_2 getCastMediaOptions() {
        return this.castMediaOptions;
    }

    public boolean getMediaNotificationsEnabled() {
        return this.mediaNotificationsEnabled;
    }

    public sb.f_2 getLaunchOptions() {
        return this.launchOptions;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public boolean getRelaunchIfRunning() {
        return this.relaunchIfRunning;
    }

    public boolean getResumeSavedSession() {
        return this.resumeSavedSession;
    }

    /**
     * Read-only view over the private copy; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public List<String> getSupportedNamespaces() {
        return Collections.unmodifiableList(this.supportedNamespaces);
    }

    @Deprecated
    public double getResumeThreshold() {
        return this.resumeThreshold;
    }

    public final List getAdditionalSessionIds() {
        return Collections.unmodifiableList(this.additionalSessionIds);
    }

    /**
     * Stores the id exactly as given, without the null-or-empty to "" step that the constructor
     * applies.
     */
    public final void setApplicationId(String str) {
        this.applicationId = str;
    }

    public final boolean getStopOnExit() {
        return this.stopOnExit;
    }

    /**
     * Options made by Builder carry routeType 0, so this returns false for them.
     */
    public final boolean isSingleRouteType() {
        return this.routeType == 1;
    }

    public final boolean getPersistentSession() {
        return this.persistentSession;
    }

    public final boolean getSessionResumeEnabled() {
        return this.sessionResumeEnabled;
    }

    public final boolean getVolumeControlEnabled() {
        return this.volumeControlEnabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by dc.c_2.a is handed back to dc.c_2.b at the end, bracketing the
        // numbered fields written between them.
        int start = dc.c_2.a(parcel);
        // Each tag number identifies one field in the written form, so changing a tag changes
        // which field sits under it. Tags 10 to 12 and 14 to 16 are read straight from fields
        // rather than through getters.
        dc.c_2.u(parcel, 2, getApplicationId(), false);
        dc.c_2.w(parcel, 3, getSupportedNamespaces(), false);
        dc.c_2.c(parcel, 4, getResumeSavedSession());
        dc.c_2.t(parcel, 5, getLaunchOptions(), flags, false);
        dc.c_2.c(parcel, 6, getRelaunchIfRunning());
        dc.c_2.t(parcel, 7, getCastMediaOptions(), flags, false);
        dc.c_2.c(parcel, 8, getMediaNotificationsEnabled());
        dc.c_2.h(parcel, 9, getResumeThreshold());
        dc.c_2.c(parcel, 10, this.enableDeviceFilter);
        dc.c_2.c(parcel, 11, this.stopOnExit);
        dc.c_2.c(parcel, 12, this.persistentSession);
        dc.c_2.w(parcel, 13, getAdditionalSessionIds(), false);
        dc.c_2.c(parcel, 14, this.volumeControlEnabled);
        dc.c_2.m(parcel, 15, this.routeType);
        dc.c_2.c(parcel, 16, this.sessionResumeEnabled);
        dc.c_2.b(parcel, start);
    }

    public static final class Builder {
        private sb.f_2 launchOptions;
        private boolean mediaNotificationsEnabled;
        private boolean persistentSession;
        private double resumeThreshold;
        private boolean resumeSavedSession;
        private boolean relaunchIfRunning;
        private String applicationId;
        private final List additionalSessionIds;
        private List supportedNamespaces;

        /**
         * Defaults are empty namespace and additional-id lists, fresh launch options, relaunch and
         * media notifications on, and persistent session off. resumeSavedSession and applicationId
         * keep the Java defaults false and null.
         */
        public Builder() {
            this.supportedNamespaces = new ArrayList();
            this.launchOptions = new sb.f_2();
            this.relaunchIfRunning = true;
            this.mediaNotificationsEnabled = true;
            this.resumeThreshold = 0.05000000074505806;
            this.persistentSession = false;
            this.additionalSessionIds = new ArrayList();
        }

        /**
         * Fixed values fill the settings Builder cannot change: device filter, stop-on-exit and
         * session resume are false, volume control is true, and route type is 0. Media options
         * come from a fresh options builder.
         */
        public CastOptions build() {
            com.google.android.gms.cast.framework.media.a_2.a_3 mediaOptionsBuilder = new com.google.android.gms.cast.framework.media.a_2.a_3();
            return new CastOptions(applicationId, supportedNamespaces, resumeSavedSession, launchOptions, relaunchIfRunning, mediaOptionsBuilder.a(), mediaNotificationsEnabled, resumeThreshold, false, false, persistentSession, additionalSessionIds, true, 0, false);
        }

        public Builder setApplicationId(String str) {
            this.applicationId = str;
            return this;
        }
    }
}
