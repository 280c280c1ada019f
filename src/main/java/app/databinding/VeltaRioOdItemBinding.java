/*
 * Declares the binding contract for a VeltaRio item layout with seven views. They are a
 * play-and-progress button, artwork and badge ImageViews, an AIMImageView thumbnail, a
 * ConstraintLayout, and title and subtitle texts. The constructor receives each one and exposes it
 * as a public final field. The VeltaRioODItemVM sits in the protected mVm and is supplied through
 * the abstract setVm of a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM;

public abstract class VeltaRioOdItemBinding extends ViewDataBinding {

    @NonNull
    public final AIMPlayAndProgressButton playButton;

    @NonNull
    public final ImageView artwork;

    @NonNull
    public final AIMImageView thumbnail;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AimTextView titleView;

    @NonNull
    public final AimTextView subtitleView;

    /**
     * Nothing in this class reads or writes it, and no getter is declared, so access goes through
     * subclass code.
     */
    protected VeltaRioODItemVM mVm;

    protected VeltaRioOdItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AIMPlayAndProgressButton playButton, @NonNull ImageView artwork,
        @NonNull AIMImageView thumbnail, @NonNull ImageView badge, @NonNull ConstraintLayout contentLayout,
        @NonNull AimTextView titleView, @NonNull AimTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.artwork = artwork;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setVm(@Nullable VeltaRioODItemVM vm);

}
