/*
 * Binds a single AIMEqualizerBar view to the level, min, max and current values held by the base
 * binding. mDirtyFlags records which updates are pending. invalidateAll marks all of them and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, then pushes the
 * values to the bar through its static binding helpers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMEqualizerBar;
import com.renvolia.framework.mvvvm.view.AIMEqualizerBarKt;

public class EqualizerBarBindingImpl extends EqualizerBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;
    // views
    private final AIMEqualizerBar equalizerBar;

    public EqualizerBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one view slot, the root at index 0, with no included layouts and no id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EqualizerBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.equalizerBar = (AIMEqualizerBar) bindings[0];
        this.equalizerBar.setTag(null);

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
            // Only bit 0x20 is set, yet each mask below contains it: 0x20 & 0x28, 0x20 & 0x30 and
            // 0x20 & 0x27 are all non-zero, so a full invalidate reruns all three updates.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything, so values passed this
        // way have no effect.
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
            // The flags are read and cleared under the lock, so a bit set while the updates below
            // run is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer currentValue = null;
        Integer minValue = null;
        Integer maxValue = null;
        Integer levelValue = null;
        currentValue = this.currentValue;
        minValue = this.minValue;
        maxValue = this.maxValue;
        levelValue = this.levelValue;

        if ((dirtyFlags & 0x28L) != 0) {
                AIMEqualizerBarKt.setFrequencyBand(this.equalizerBar, levelValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                AIMEqualizerBarKt.bindSeekBarListener(this.equalizerBar, null);
        }
        // 0x27 covers bits 0x01, 0x02, 0x04 and 0x20; the min, max and current values always reach
        // the bar together.
        if ((dirtyFlags & 0x27L) != 0) {
                AIMEqualizerBarKt.setEqualizerValues(this.equalizerBar, minValue, maxValue, currentValue);
        }
    }
}
