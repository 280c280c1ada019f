/*
 * Abstract base for a play bar binding: it holds the play button view and a view model field, and
 * leaves the binding work and the view model setter to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;

public abstract class PhoneAndTabletPlayBarBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final AIMImageButton playButton;
    // variables
    @androidx.annotation.Nullable
    protected PhoneAndTabletPlayBarVM mViewModel;

    /**
     * The button arrives already found, and the root and observable slot count go to
     * ViewDataBinding.
     */
    protected PhoneAndTabletPlayBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                            , AIMImageButton playButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
    }


    /**
     * Subclasses decide how the model is stored and rebound.
     */
    public abstract void setVm(@Nullable PhoneAndTabletPlayBarVM VM);
}
