/*
 * Declares the binding contract for a hero options layout. Background and foreground images, an
 * aspect-ratio frame and a horizontal options view are passed to the constructor and exposed as
 * public final fields. The Default2VM sits in the protected mVm, which setVm is declared to supply
 * and getVm returns as it stands.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.default2.Default2VM;

public abstract class HomeHeroOptionsBinding extends ViewDataBinding {

    @NonNull
    public final AIMImageView backgroundImage;

    @NonNull
    public final AIMImageView foregroundImage;

    @NonNull
    public final AIMAspectRatioFrameLayout aspectFrame;

    @NonNull
    public final HomeHeroOptionsHorizontal optionsView;

    protected Default2VM mVm;

    protected HomeHeroOptionsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AIMImageView backgroundImage,
        @NonNull AIMImageView foregroundImage, @NonNull AIMAspectRatioFrameLayout aspectFrame,
        @NonNull HomeHeroOptionsHorizontal optionsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.foregroundImage = foregroundImage;
        this.aspectFrame = aspectFrame;
        this.optionsView = optionsView;
    }

    public abstract void setVm(@Nullable Default2VM vm);


    /**
     * Returns whatever mVm currently holds, which is null until something assigns it; this class
     * never does.
     */
    public Default2VM getVm() {
        return mVm;
    }
}
