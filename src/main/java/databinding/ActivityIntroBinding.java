/*
 * Abstract binding that holds the version TextView and the bound view model. The concrete subclass
 * implements setVm to store the model and schedule a rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.launch.LaunchViewModel;

/**
 * Binding of layout/activity_intro (IntroActivity): the launch screen, showing the version text of
 * its LaunchViewModel.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {

    @NonNull
    public final TextView versionText;

    @Bindable
    protected LaunchViewModel mVm;

    /**
     * The local field count tells ViewDataBinding how many observable slots to track.
     */
    protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
    }

    public abstract void setVm(@Nullable LaunchViewModel vm);

    @Nullable
    public LaunchViewModel getVm() {
        return mVm;
    }
}
