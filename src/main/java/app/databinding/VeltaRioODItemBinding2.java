/*
 * Abstract data-binding base for an item layout with artwork, an icon, text and a play button. The
 * constructor forwards binding setup to ViewDataBinding and keeps each child view in a public
 * final field that callers read directly. A subclass supplies setVm to store the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM;

/**
 * Base for on-demand content belt items.
 */
public abstract class VeltaRioODItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView artworkOverlay;

    public final AIMImageView artwork;

    public final ImageView icon;

    /**
     * Comes from the constructor's root parameter, which is separate from the _root view passed to
     * the superclass.
     */
    public final ConstraintLayout rootLayout;

    public final AIMPlayAndProgressButton playButton;

    /**
     * Null until a subclass's setVm assigns it.
     */
    protected VeltaRioODItemVM mVm;

    public final AimTextView subtitle;

    public final AimTextView title;

    /**
     * Views are taken in the order play button, overlay, artwork, icon, root, subtitle, title,
     * which is not the field order.
     */
    protected VeltaRioODItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                        AIMPlayAndProgressButton playButton, ImageView artworkOverlay,
                                        AIMImageView artwork, ImageView icon, ConstraintLayout root,
                                        AimTextView subtitle, AimTextView title) {
        // Java requires the superclass call first, so the view fields are assigned only after
        // ViewDataBinding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.artworkOverlay = artworkOverlay;
        this.artwork = artwork;
        this.icon = icon;
        this.rootLayout = root;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setVm(VeltaRioODItemVM Vm);


}
