/*
 * Binds a spinner layout whose root LinearLayout, spinner and inner container are found by
 * mapBindings and passed to the base fields. It has no variables. invalidateAll sets the single
 * dirty bit, and executeBindings takes and clears the bits under the lock, then resets the
 * spinner's listener to null through AIMSpinnerKt.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.PlayAndProgressIds;

import com.renvolia.framework.mvvvm.view.AIMSpinner;
import com.renvolia.framework.mvvvm.view.AIMSpinnerKt;

public class SpinnerLayoutBindingImpl extends SpinnerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container is located by its view id and stored at index 2; the root is at index 0
        // and the spinner at index 1.
        sViewsWithIds.put(PlayAndProgressIds.container, 2);
    }
    
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public SpinnerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the spinner and the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpinnerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (AIMSpinner) bindings[1]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.spinner.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 & 0x3 is non-zero, so a full invalidate resets the spinner listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int
            variableId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                AIMSpinnerKt.setSpinnerListener(this.spinner, null);
        }
    }
}
