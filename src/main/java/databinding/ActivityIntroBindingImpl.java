/*
 * Shows the view model's version text and keeps it current. setVm and LiveData changes set dirty
 * bits and request a rebind. executeBindings then takes and clears the flags, reads the text and
 * re-registers its LiveData in observer slot 0. Flag updates run under the object's lock, so a
 * change that arrives during a bind is not lost.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.generated.BR;
import app.launch.LaunchViewModel;

/** As the data-binding compiler generates it for layout/activity_intro: vm.versionText on the version text. */
public class ActivityIntroBindingImpl extends ActivityIntroBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;

    // 0x1 vm.versionText, 0x2 vm, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ActivityIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root at index 0 and the version text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the version text LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setVm((LaunchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LaunchViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change from slot 0 sets 0x1. Returning true asks ViewDataBinding to rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a change after this snapshot sets them again
            // for the next pass.
            mDirtyFlags = 0;
        }
        String versionTextValue = null;
        // The mask 0x7 covers all three bits, so any cause rebinds the text.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> vmVersionText = mVm != null ? mVm.getVersionText() : null;
            // Moves slot 0 to the current model's LiveData; with a null model nothing is observed.
            updateLiveDataRegistration(0, vmVersionText);
            if (vmVersionText != null) {
                versionTextValue = vmVersionText.getValue();
            }
            TextViewBindingAdapter.setText(this.versionText, versionTextValue);
        }
    }
}
