/*
 * Shows a version text from a LaunchViewModel in a row that also holds a ProgressBar. The vm's
 * LiveData is observed in local field slot 0, so a new value reaches onFieldChange, which sets a
 * dirty bit so that executeBindings copies the current value into the message view. A LiveData
 * change sets bit 0x1, setVm sets 0x2 and invalidateAll sets 0x4. Data binding observes LiveData
 * through the lifecycle owner set on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.generated.BR;
import app.launch.LaunchViewModel;

public class ProgressTextItemBinding extends ProgressRowBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The ProgressBar is found by its id and stored at index 2; the other two views are found
        // through their binding tags.
        sViewsWithIds.put(app.generated.R.id.progress, 2);
    }

    public ProgressTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is kept for the LiveData observation. The views are passed as
        // container (index 0), progress bar (index 2) and message (index 1).
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.message.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vm == variableId) {
            setVm((LaunchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(LaunchViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only slot, and updateLiveDataRegistration in executeBindings
                // registers it.
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> Title, int fieldId) {
        // Only BR._all marks the text dirty; any other field id returns false and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String vmTitleGet = null;
        androidx.lifecycle.LiveData<String> vmTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LaunchViewModel vm = mVm;
        // The mask 0x7 covers all three bits, so any change re-reads the LiveData. With a null vm,
        // slot 0 is registered with null and the message is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            // read vm.versionText
            vmTitle = ((vm != null) ? vm.getVersionText() : null);
            // observe vm.versionText in local field 0
            updateLiveDataRegistration(0, vmTitle);

            // read the current value of vm.versionText
            vmTitleGet = ((vmTitle != null) ? vmTitle.getValue() : null);

            // The value is read at bind time, so a LiveData that has no value yet passes null to
            // setText.
            TextBindingAdapter.setText(this.message, vmTitleGet);
        }
    }

}
