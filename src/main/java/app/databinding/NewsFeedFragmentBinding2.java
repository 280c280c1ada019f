/*
 * Defines the abstract binding for a news feed layout: an image, a progress layout, a feed
 * recycler view and a title view, plus a localized strings object. The static inflate methods
 * create a concrete instance by inflating the news_feed_items layout through the data-binding
 * library and casting the result to this type. getStrings then reads back whatever strings a
 * subclass's setStrings stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.core.languages.Languages;

public abstract class NewsFeedFragmentBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * This class never assigns it, so getStrings returns null until a subclass stores strings
     * here.
     */
    protected Languages.Language.Strings mStrings;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView imageView;
    @NonNull
    public final android.widget.LinearLayout progressLayout;
    @NonNull
    public final com.renvolia.templateapp.view.view.NewsFeedItemsRecyclerView feedRecyclerView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;
    protected NewsFeedFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMImageView imageView
        , android.widget.LinearLayout progressLayout
        , com.renvolia.templateapp.view.view.NewsFeedItemsRecyclerView feedRecyclerView
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressLayout = progressLayout;
        this.feedRecyclerView = feedRecyclerView;
        this.titleView = titleView;
    }
    //getters and abstract setters.
            public abstract void setStrings(@Nullable Languages.Language.Strings strings);

    @NonNull
    public static NewsFeedFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static NewsFeedFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding generated for news_feed_items is not a
        // subclass of this type. With attachToRoot true, the inflated view is also added to root.
        return (NewsFeedFragmentBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.generated.R.layout.news_feed_items, root, attachToRoot, bindingComponent);
    }


    public com.renvolia.templateapp.core.languages.Languages.Language.Strings getStrings() {
        return mStrings;
    }
}
