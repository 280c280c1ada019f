// Stand-in for Google's User Messaging Platform consent form (consent SDK, not served by any
// registry): a plain dialog whose answer is stored in ConsentInformation.
package ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UmpFormHelper {
    public interface OnFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private UmpFormHelper() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Shows the form; it can only be closed by answering. */
    public static void showForm(Activity activity, OnFormDismissedListener listener) {
        show(activity, false, listener);
    }

    /** Shows the form; it may also be dismissed without an answer. */
    public static void showDismissibleForm(Activity activity, OnFormDismissedListener listener) {
        show(activity, true, listener);
    }

    private static void show(Activity activity, boolean cancelable, OnFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Allow personalised content and ads?")
                .setCancelable(cancelable)
                .setPositiveButton("Consent", (d, w) -> answer(info, true))
                .setNegativeButton("Do not consent", (d, w) -> answer(info, false))
                .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                .show();
    }

    private static void answer(ConsentInformation info, boolean allowed) {
        info.setAdsAllowed(allowed);
        info.setConsentStatus(ConsentInformation.STATUS_OBTAINED);
    }
}
