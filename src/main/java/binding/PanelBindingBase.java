/*
 * Abstract data binding holding a PasscodeViewModel that subclasses bind from; each layout binding
 * implements setViewModel.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.passcode.PasscodeViewModel;

public abstract class PanelBindingBase extends ViewDataBinding {

    protected PasscodeViewModel viewModel;

    protected PanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(PasscodeViewModel viewModel);
}
