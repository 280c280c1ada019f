/*
 * A single view of a host, whether activity or fragment, that other code holds instead of the host
 * itself. It covers lookups (activity, context, fragment), state queries (visibility, finishing,
 * lifecycle step), an interactivity switch, lifecycle listener registration and one back-press
 * slot. Any getter may return null, so callers check each result before use.
 */
package app.lifecycle4;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import app.back.BackPressListener;

/**
 * Gives access to the hosting activity or fragment; activity, context and fragment may all be
 * null. Java, so that hosts override the getters as functions while callers read them as
 * properties (host.activity).
 */
public interface ActivityHost {
    Activity getActivity();
    Context getContext();
    boolean isVisibleToUser();
    boolean isFinishingState();
    LifecycleEvent getLifecycleState();
    Fragment getFragment();
    void setInteractive(boolean interactive);
    /**
     * Listeners are nullable, so an implementation has to handle null when adding or removing.
     */
    void addListener(FragmentLifecycleListener listener);
    void removeListener(FragmentLifecycleListener listener);
    /**
     * Takes a single back-press callback; passing null is allowed.
     */
    void setBackPressListener(BackPressListener listener);
    /**
     * Takes the same listener type as addListener, but the interface does not say how the two
     * registrations differ. Remove a listener through the method that matches how it was added.
     */
    void addObserver(FragmentLifecycleListener listener);
    void removeObserver(FragmentLifecycleListener listener);
}
