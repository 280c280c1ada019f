/*
 * Abstract binding that exposes the accept and decline buttons and the fragment container as final
 * fields. It also holds the bound PrivacyPolicyActivityVM for the concrete subclass, which
 * implements setVm.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM;

/**
 * Binding of layout/activity_privacy_policy (PrivacyPolicyActivity): the container its consent
 * fragments are shown in, and the accept and decline buttons of its PrivacyPolicyActivityVM.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final Button acceptButton;
    @NonNull
    public final Button declineButton;
    @NonNull
    public final FrameLayout fragmentContainer;

    @Bindable
    protected PrivacyPolicyActivityVM mVm;

    /**
     * The three views arrive already looked up, so these fields stay fixed for the binding's
     * lifetime. The local field count tells ViewDataBinding how many observable slots to track.
     */
    protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button acceptButton, Button declineButton, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setVm(@Nullable PrivacyPolicyActivityVM vm);

    @Nullable
    public PrivacyPolicyActivityVM getVm() {
        return mVm;
    }
}
