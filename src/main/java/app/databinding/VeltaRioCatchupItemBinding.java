/*
 * Typed references to a catch-up list item's play-and-progress button, indicator image, artwork,
 * and title and subtitle texts, bound to a VeltaRioCatchupItemVM. The constructor stores each view
 * once, after the base class has been set up with the root. The model enters only through the
 * abstract setViewModel and, with no getter, is visible to subclasses alone.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM;

public abstract class VeltaRioCatchupItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMPlayAndProgressButton playButton;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final AIMImageView artwork;
    @NonNull
    public final AimTextView title;
    @NonNull
    public final AimTextView subtitle;
    protected VeltaRioCatchupItemVM viewModel;

    /**
     * title and subtitle share a type, so swapping those two arguments would compile and put text
     * in the wrong view.
     */
    protected VeltaRioCatchupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AIMPlayAndProgressButton playButton
            , ImageView indicator
            , AIMImageView artwork
            , AimTextView title
            , AimTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.indicator = indicator;
        this.artwork = artwork;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable VeltaRioCatchupItemVM viewModel);
}
