/*
 * Exposes a video hero item's play button, artwork image and title as final fields. Its
 * HomeTwoVideoVM is held in mVm, which setVm fills and getVm returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM;

public abstract class HomeTwoVideoBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView artwork;

    public final ImageButton playButton;

    protected HomeTwoVideoVM mVm;

    public final AimTextView title;

    /**
     * The parameter order is playButton, artwork, title, and each view is stored once as given.
     */
    protected HomeTwoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton playButton,
                                  ImageView artwork, AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.artwork = artwork;
        this.title = title;
    }

    public abstract void setVm(HomeTwoVideoVM Vm);

    public HomeTwoVideoVM getVm() {
        return mVm;
    }


}
