/*
 * Abstract data-binding holder for a hero image item: it keeps an image view and its aspect-ratio
 * frame as final fields, and the view model a subclass's setVm stores, which getVm returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class Image1Binding extends ViewDataBinding {


    protected Image1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMImageView hero1Images
        , com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout hero1Layout
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // The constructor renames the views: hero1Images becomes image and hero1Layout becomes
        // frame.
        this.image = hero1Images;
        this.frame = hero1Layout;




    }

    public final com.renvolia.framework.mvvvm.view.AIMImageView image;
    public final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout frame;

    protected com.renvolia.templateapp.viewmodel.adapter.home.hero.image1.Image1VM viewModel;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.hero.image1.Image1VM Vm);



    /**
     * Returns viewModel, which is null until a subclass's setVm fills it, even though the method
     * carries no nullable mark.
     */
    public com.renvolia.templateapp.viewmodel.adapter.home.hero.image1.Image1VM getVm() {
        return viewModel;
    }
}
