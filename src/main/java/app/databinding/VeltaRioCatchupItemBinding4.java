/*
 * Gives a concrete binding class the fields it works with. The five views arrive through the
 * protected constructor and are stored once, final and non-null. The item model lives in
 * mViewModel for the subclass's setItemVm to store. Nothing in this class reads the model or
 * writes to a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM;

/**
 * Base for a catch-up content belt item: play-and-progress button, thumbnail, image, title and
 * subtitle, bound to a VeltaRioCatchupItemVM.
 */
public abstract class VeltaRioCatchupItemBinding4 extends androidx.databinding.ViewDataBinding {
    protected VeltaRioCatchupItemVM mViewModel;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton;
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMImageView imageView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitleView;
    /**
     * Views are stored by position. titleView and subtitleView share a type, so swapping them at a
     * call site compiles but shows each text in the other's view.
     */
    protected VeltaRioCatchupItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton
        , android.widget.ImageView thumbnailImage
        , com.renvolia.framework.mvvvm.view.AIMImageView imageView
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
        , com.renvolia.framework.mvvvm.view.AimTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.thumbnailImage = thumbnailImage;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    //getters and abstract setters.
            public abstract void setItemVm(@Nullable VeltaRioCatchupItemVM itemVm);

}
