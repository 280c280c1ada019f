/*
 * Declares the abstract binding for a news list row. It holds a plain image, thumbnail and icon
 * images, content and footer frames, a time layout, and title and subtitle text views, all passed
 * in by a subclass and kept as final non-null fields. The row model is a NewsListItemVM kept in
 * mViewModel, which getItemVm reads back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM;

public abstract class NewsListItemBinding3 extends androidx.databinding.ViewDataBinding {
    protected NewsListItemVM mViewModel;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView thumbnailImage;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView iconImage;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.FrameLayout footerLayout;
    @NonNull
    public final android.widget.LinearLayout timeLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitleView;
    /**
     * Views are assigned by position. thumbnailImage and iconImage share a type, as do the two
     * frames and the two text views, so swapping either pair at the call site still compiles but
     * wires the wrong view.
     */
    protected NewsListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.renvolia.framework.mvvvm.view.AIMImageView thumbnailImage
        , com.renvolia.framework.mvvvm.view.AIMImageView iconImage
        , android.widget.FrameLayout contentLayout
        , android.widget.FrameLayout footerLayout
        , android.widget.LinearLayout timeLayout
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
        , com.renvolia.framework.mvvvm.view.AimTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.timeLayout = timeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    //getters and abstract setters.
            public abstract void setItemVm(@Nullable NewsListItemVM itemVm);

            /**
             * Returns mViewModel as a subclass stored it, or null if nothing was stored.
             */
            public NewsListItemVM getItemVm() {
                return mViewModel;
            }

}
