// Stand-in for the Didomi consent SDK (not served by any registry). No consent server: the
// notice is a plain accept / reject dialog, the answer is kept in the app's preferences, and
// listeners hear hideNotice when it closes.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Didomi {
    public interface DidomiCallable {
        void call() throws Exception;
    }

    private static final Didomi INSTANCE = new Didomi();

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private SharedPreferences prefs;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Application application, DidomiInitializeParameters parameters) {
        // The parameters are not read, so no API key or notice configuration is loaded as the
        // Didomi SDK does; ready means only that the preferences are open.
        prefs = application.getSharedPreferences("didomi_stand_in", Application.MODE_PRIVATE);
        for (DidomiCallable c : readyCallbacks) run(c);
        readyCallbacks.clear();
    }

    private boolean isReady() {
        return prefs != null;
    }

    public synchronized void onReady(DidomiCallable callback) {
        if (isReady()) run(callback); else readyCallbacks.add(callback);
    }

    /** Initialisation here cannot fail, so error callbacks are never called. */
    public void onError(DidomiCallable callback) {
    }

    private static void run(DidomiCallable c) {
        try {
            c.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public boolean shouldConsentBeCollected() throws DidomiNotReadyException {
        if (!isReady()) throw new DidomiNotReadyException();
        return !prefs.contains("consent");
    }

    public void setupUI(AppCompatActivity activity) {
        // Shows the notice on every call, where the Didomi SDK's setupUI shows it only when
        // consent must be collected.
        show(activity);
    }

    public void showPreferences(Activity activity) throws DidomiNotReadyException {
        if (!isReady()) throw new DidomiNotReadyException();
        show(activity);
    }

    private void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Allow personalised content and ads?")
                .setCancelable(false)
                .setPositiveButton("Agree", (d, w) -> answer(true))
                .setNegativeButton("Disagree", (d, w) -> answer(false))
                .show();
    }

    private void answer(boolean agreed) {
        prefs.edit().putBoolean("consent", agreed).apply();
        List<EventListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (EventListener l : copy) l.hideNotice(new HideNoticeEvent());
    }

    public UserStatus getUserStatus() {
        boolean agreed = prefs != null && prefs.getBoolean("consent", false);
        return new UserStatus(agreed);
    }

    public static class UserStatus {
        private final boolean agreed;

        UserStatus(boolean agreed) {
            this.agreed = agreed;
        }

        /** Empty until the user has agreed. */
        public String getConsentString() {
            // A fixed marker, not the IAB TCF consent string the Didomi SDK gives.
            return agreed ? "didomi-stand-in:agreed" : "";
        }

        public Vendors getVendors() {
            return new Vendors(agreed);
        }
    }

    public static class Vendors {
        private final boolean agreed;

        Vendors(boolean agreed) {
            this.agreed = agreed;
        }

        public GlobalConsent getGlobalConsent() {
            return new GlobalConsent(agreed);
        }
    }

    /**
     * Vendor ids with consent. The stand-in has no console notice and so no vendor list: agreeing
     * consents every vendor asked about, disagreeing none.
     */
    public static class GlobalConsent {
        private final boolean agreed;

        GlobalConsent(boolean agreed) {
            this.agreed = agreed;
        }

        public Set<String> getEnabled() {
            return new AbstractSet<String>() {
                @Override
                public boolean contains(Object vendorId) {
                    return agreed;
                }

                @Override
                public Iterator<String> iterator() {
                    return Collections.emptyIterator();
                }

                @Override
                public int size() {
                    // Zero, and the iterator gives no ids, even after agreeing; only contains
                    // reflects the answer.
                    return 0;
                }
            };
        }
    }
}
