/*
 * Binds the label and vertical label texts of a volume control layout. Each setter stores its
 * value, sets its own dirty bit, notifies observers and requests a rebind. setVariable routes the
 * two generated ids to those setters. executeBindings takes and clears the bits under the lock and
 * writes only the texts whose bits are set, using the data binding text adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;
import app.binding.text.PlayAndProgressIds;

import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.renvolia.framework.mvvvm.view.AIMVerticalTextView;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class VolumeControlBindingImpl extends VolumeControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seek bar is located by id at index 3; the container, vertical label and label are at
        // indexes 0, 1 and 2, as the private constructor reads them.
        sViewsWithIds.put(PlayAndProgressIds.seekBar, 3);
    }
    
    private long mDirtyFlags = -1L;

    public VolumeControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, matching the indexes read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VolumeControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (VerticalSeekBar) bindings[3]
            , (AimTextView) bindings[2]
            , (AIMVerticalTextView) bindings[1]
            );

        this.container.setTag(null);

        this.label.setTag(null);

        this.verticalLabel.setTag(null);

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
            // Bit 0x4 is in both masks used in executeBindings (0x6 and 0x5), so a full invalidate
            // rewrites both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.verticalText == variableId) {
            // A value that is not a String for either id throws a ClassCastException here.
            setVerticalText((String) variable);
        }
        else if (BR.labelText == variableId) {
            setLabelText((String) variable);
        }
        else {
            // Unknown ids return false, so callers can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int
            variableId) {
            return false;
    }

    @Override
    public void setVerticalText(String verticalText) {
        this.verticalText = verticalText;
        synchronized(this) {
            // Bit 0x1 marks the vertical text; the lock keeps this update from racing with
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.verticalText);
        super.requestRebind();
    }

    @Override
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            // Bit 0x2 marks the label text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after setLabelText alone the flags are 0x2; 0x2 & 0x6 is non-zero but 0x2 & 0x5
        // is zero, so only the label is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.verticalLabel, verticalText);
        }
    }

}
