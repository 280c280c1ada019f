/*
 * Abstract data-binding holder for a VeltaRio OD item: a subclass constructor passes in a
 * play-and-progress button, a pattern image, a thumbnail with an overlay, a constraint layout and
 * two text views, which are kept as public final fields under different names. setVm, implemented
 * by a subclass, supplies the item view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class VeltaRioODItemBinding extends ViewDataBinding {


    protected VeltaRioODItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton odButton
        , android.widget.ImageView pattern
        , com.renvolia.framework.mvvvm.view.AIMImageView thumbnail
        , android.widget.ImageView thumbnailOverlay
        , androidx.constraintlayout.widget.ConstraintLayout title2Layout
        , com.renvolia.framework.mvvvm.view.AimTextView title2TitleText
        , com.renvolia.framework.mvvvm.view.AimTextView title2Position
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // The fields rename the parameters: odButton becomes playButton, pattern image1,
        // thumbnailOverlay image2, title2Layout container, title2TitleText title and
        // title2Position subtitle, while thumbnail keeps its name.
        this.playButton = odButton;
        this.image1 = pattern;
        this.thumbnail = thumbnail;
        this.image2 = thumbnailOverlay;
        this.container = title2Layout;
        this.title = title2TitleText;
        this.subtitle = title2Position;




    }

    public final com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton;
    public final android.widget.ImageView image1;
    public final com.renvolia.framework.mvvvm.view.AIMImageView thumbnail;
    public final android.widget.ImageView image2;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.renvolia.framework.mvvvm.view.AimTextView title;
    public final com.renvolia.framework.mvvvm.view.AimTextView subtitle;

    /**
     * Filled only by a subclass's setVm, and null before that or when null is passed.
     */
    protected com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM vm;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM Vm);


}
