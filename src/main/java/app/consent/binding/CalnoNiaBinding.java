/*
 * Declares the binding for a screen with one image view and two text views, which it exposes as
 * final fields, plus a protected CalnoNiaFragmentVM. setVariable passes the model to the abstract
 * setViewModel only when the id is BR.viewModel, and returns false for any other id. getViewModel
 * returns the viewModel field, which stays null until a subclass assigns it.
 */
package app.consent.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;

public abstract class CalnoNiaBinding extends ViewDataBinding {
    // views
    public final AIMImageView imageView;
    public final AimTextView titleView;
    public final AimTextView bodyView;
    // ------
    protected CalnoNiaFragmentVM viewModel;

    protected CalnoNiaBinding(Object bindingComponent, View root, int localFieldCount, AIMImageView imageView, AimTextView titleView, AimTextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    public abstract void setViewModel(CalnoNiaFragmentVM viewModel);

    public CalnoNiaFragmentVM getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((CalnoNiaFragmentVM) variable);
            return true;
        }
        return false;
    }
}
