/*
 * Exposes a row's container, ProgressBar and message TextView as final fields. The row is tied to
 * a LaunchViewModel that subclasses set through setVm and getVm returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launch.LaunchViewModel;

public abstract class ProgressRowBinding extends androidx.databinding.ViewDataBinding {

    public final RelativeLayout container;

    public final TextView message;

    public final ProgressBar progress;

    protected LaunchViewModel mVm;

    /**
     * Views are passed as container, progress, message and stored unchanged.
     */
    protected ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RelativeLayout container, ProgressBar progress, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
        this.message = message;
    }

    public abstract void setVm(LaunchViewModel Vm);

    public LaunchViewModel getVm() {
        return mVm;
    }


}
