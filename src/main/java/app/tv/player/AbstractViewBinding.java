/*
 * Base binding holding a CastMediaControl view model, with setVariable routing one variable id
 * onto the abstract setViewModel.
 */
package app.tv.player;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cast.ui.CastMediaControl;

public abstract class AbstractViewBinding extends ViewDataBinding {

    protected CastMediaControl viewModel;

    protected AbstractViewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setViewModel(CastMediaControl model);

    public CastMediaControl getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A matching id with a value of another type throws ClassCastException; any other id
        // returns false to report it was not handled.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((CastMediaControl) variable);
            return true;
        }
        return false;
    }

}
