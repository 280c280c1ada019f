/*
 * Declares the abstract binding for a social item row with an icon, a relative content layout, a
 * linear footer, and title, subtitle and time text views. Each view is stored final and non-null
 * from the constructor. A VeltaRioSocialItemVM is kept in mViewModel, which a subclass's setItemVm
 * is expected to fill and getItemVm returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM;

public abstract class VeltaRioSocialItemBinding extends androidx.databinding.ViewDataBinding {
    protected VeltaRioSocialItemVM mViewModel;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitleView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView timeView;
    /**
     * The three AimTextView arguments share a type, so only their position keeps them apart:
     * title, then subtitle, then time.
     */
    protected VeltaRioSocialItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.RelativeLayout contentLayout
        , android.widget.LinearLayout footerLayout
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
        , com.renvolia.framework.mvvvm.view.AimTextView subtitleView
        , com.renvolia.framework.mvvvm.view.AimTextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }
    //getters and abstract setters.
            public abstract void setItemVm(@Nullable VeltaRioSocialItemVM itemVm);

    /**
     * Returns null while no subclass has stored a model.
     */
    public VeltaRioSocialItemVM getItemVm() {
        return mViewModel;
    }

}
