/*
 * Abstract binding base that holds the play bar's view references and a PlayBarItemVM slot. A
 * subclass supplies setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMCardView;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;

public abstract class PlayBarItemBindingBase extends ViewDataBinding {

    /**
     * Protected so a subclass's setViewModel can store the model here and read it while binding.
     */
    protected PlayBarItemVM mViewModel;
    public final AIMCardView cardPrimary;
    public final AIMCardView cardSecondary;
    public final AIMImageButton buttonNext;
    public final AIMImageButton buttonPause;
    public final AIMImageButton buttonPlay;
    public final AIMImageButton buttonPrevious;
    public final ImageView imageArtwork;

    /**
     * Each view is passed in already cast, and the local field count goes to ViewDataBinding to
     * size its observer slots.
     */
    protected PlayBarItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AIMCardView cardPrimary2, AIMCardView cardSecondary2, AIMImageButton buttonNext2, AIMImageButton buttonPause2, AIMImageButton buttonPlay2, AIMImageButton buttonPrevious2, ImageView imageArtwork2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPrimary = cardPrimary2;
        this.cardSecondary = cardSecondary2;
        this.buttonNext = buttonNext2;
        this.buttonPause = buttonPause2;
        this.buttonPlay = buttonPlay2;
        this.buttonPrevious = buttonPrevious2;
        this.imageArtwork = imageArtwork2;
    }

    /**
     * Left abstract, so storing the model and scheduling a rebind are up to the subclass.
     */
    public abstract void setViewModel(PlayBarItemVM viewModel);
}
