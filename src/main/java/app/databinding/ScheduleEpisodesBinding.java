/*
 * Abstract binding for a schedule episodes block that holds a container, title text, image and
 * episodes recycler view, with a Languages Strings object as its only variable. The static inflate
 * methods build the binding from the schedule_episodes layout, using the default binding component
 * unless the caller supplies one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;


import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.ScheduleEpisodesRecyclerView;

public abstract class ScheduleEpisodesBinding extends ViewDataBinding {

    // variables
    protected Languages.Language.Strings mStrings;
    // views
    public final LinearLayout container;
    public final AimTextView titleText;
    public final AIMImageView image;
    public final ScheduleEpisodesRecyclerView episodesList;

    /**
     * Parameter order differs from field order: image comes first, then container, episodes list
     * and title, and each is stored in the field with that name.
     */
    protected ScheduleEpisodesBinding(Object _bindingComponent, View _root, int localFieldCount,
                                      AIMImageView image, LinearLayout container
            , ScheduleEpisodesRecyclerView episodesList
            , AimTextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.container = container;
        this.episodesList = episodesList;
        this.titleText = titleText;
    }

    public static ScheduleEpisodesBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        // Takes the component from DataBindingUtil's default, so whatever default is set there
        // applies to bindings created this way.
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScheduleEpisodesBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot works as with LayoutInflater: when true, the inflated layout is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, app.generated.R.layout.schedule_episodes, root, attachToRoot, component);
    }

    public abstract void setStrings(Languages.Language.Strings strings);

    /**
     * Returns the stored strings, which stay null until a subclass's setStrings stores them.
     */
    public com.renvolia.templateapp.core.languages.Languages.Language.Strings getStrings() {
        return mStrings;
    }
}
