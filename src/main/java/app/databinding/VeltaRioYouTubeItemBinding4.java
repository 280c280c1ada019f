/*
 * Abstract binding for a video item that exposes its image, logo, image container, text container
 * and title views, and keeps a VeltaRioYouTubeItemVM that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;

public abstract class VeltaRioYouTubeItemBinding4 extends ViewDataBinding {

    // variables
    protected VeltaRioYouTubeItemVM viewModel;
    // views
    public final ImageView image;
    public final AIMImageView logo;
    public final FrameLayout imageContainer;
    public final LinearLayout textContainer;
    public final AimTextView titleText;

    /**
     * Each argument is stored as is in the field of the same name, and localFieldCount sizes
     * ViewDataBinding's table of observed fields.
     */
    protected VeltaRioYouTubeItemBinding4(Object _bindingComponent, View _root, int localFieldCount
            , ImageView image, AIMImageView logo, FrameLayout imageContainer
            , LinearLayout textContainer, AimTextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.logo = logo;
        this.imageContainer = imageContainer;
        this.textContainer = textContainer;
        this.titleText = titleText;
    }

    public abstract void setViewModel(VeltaRioYouTubeItemVM viewModel);
}
