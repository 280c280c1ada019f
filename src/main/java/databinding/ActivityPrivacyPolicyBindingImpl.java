/*
 * Wires the two buttons to the view model. Both listeners are created once and attached on the
 * initial bind only. Each click comes back through onClick with its source id, and onClick reads
 * the current model at that moment. So changing the model needs no new listeners, and since
 * nothing else is observed, field changes never cause a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.generated.BR;
import app.ui.listeners.ClickListeners;
import com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM;

/**
 * As the data-binding compiler generates it for layout/activity_privacy_policy:
 * vm.onAcceptClicked() on the accept button (callback 1), vm.onDeclineClicked() on the decline
 * button (callback 2).
 */
public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding
        implements ClickListeners.OnClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container is found by its id and placed at index 3 of the bindings array; the
        // buttons take indices 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.fragment_container, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Both are built with this binding as handler and with ids 1 and 2, which onClick uses to tell
     * accept from decline.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // 0x1 vm, 0x2 initial bind
    private long mDirtyFlags = -1L;

    public ActivityPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (FrameLayout) bindings[3]);
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListeners(this, 1);
        mCallback2 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((PrivacyPolicyActivityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable PrivacyPolicyActivityVM vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial-bind bit attaches the listeners. setVm sets 0x1 alone, which changes
        // nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.acceptButton.setOnClickListener(mCallback1);
            this.declineButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The model is read once into a local, and when there is no model a click does nothing.
        PrivacyPolicyActivityVM vm = mVm;
        if (vm == null) {
            return;
        }
        // Ids other than 1 and 2 are ignored.
        if (sourceId == 1) {
            vm.onAcceptClicked();
        } else if (sourceId == 2) {
            vm.onDeclineClicked();
        }
    }
}
