/*
 * Binds one settings row, a label and a switch inside two containers, driven by seven plain
 * variables rather than observed data. Each setter stores its value, sets its own bit in
 * dirtyFlags and requests a rebind. executeBindings snapshots and clears the flags and updates
 * only the views whose bits are set; 0x80 from invalidateAll refreshes all of them. The switch's
 * checked state is two-way: user toggles flow back through checkedBehaviorListener into
 * setChecked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.SwitchBindingsKt;

import com.renvolia.framework.mvvvm.view.AIMSwitch;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

/**
 * Bits of dirtyFlags: 0x1 checked listener, 0x2 long-click listener, 0x4 checked, 0x8 style, 0x10
 * label text, 0x20 thumb tint, 0x40 track tint and 0x80 full invalidation.
 */
public class SwitchRowBinding2 extends SwitchRowBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        // There are no included layouts and no views found by id alone, so mapBindings finds all
        // four views by binding marker.
        includes = null;
        viewsWithIds = null;
    }

    // Listener Stub Implementations
    private InverseBindingListener checkedBehaviorListener = new InverseBindingListener() {
        // Runs after the switch's own checked-change listener and copies the switch's current
        // state into checked through setChecked, which sets 0x4 and schedules a rebind. That
        // rebind does not toggle the switch again, because the library's setChecked adapter writes
        // only when the value differs.
        @Override
        public void onChange() {
            // Inverse of checked
            boolean checkedBehavior = switchControl.isChecked();
            SwitchRowBinding2 binding = SwitchRowBinding2.this;
            // checked
            boolean checked = binding.checked;
            if (binding != null) {
                binding.setChecked(checkedBehavior);
            }
        }
    };

    // dirty flag
    private long dirtyFlags = -1L;

    public SwitchRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    /**
     * Passes 0 observed fields, so onFieldChange never receives events. Slot 0 is the outer
     * container, 1 the label container, 2 the label and 3 the switch.
     */
    private SwitchRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (AIMSwitch) bindings[3]
            , (AimTextView) bindings[2]
            );
        this.switchContainer.setTag(null);
        this.labelContainer.setTag(null);
        this.switchControl.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the only bit set, and every mask in executeBindings includes it, so one
                // pass rewrites all views.
                dirtyFlags = 128L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also reached from checkedBehaviorListener when the user toggles the switch.
     */
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.checkedListener = CheckedListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkedListener);
        super.requestRebind();
    }
    @Override
    public void setLongClickListener(View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }
    @Override
    public void setStyle(Styles.Style Style) {
        this.style = Style;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }
    /**
     * The value is reported as BR.titleColorRes, and executeBindings applies it as the switch's
     * thumb tint.
     */
    @Override
    public void setTextColor(Integer TitleColorRes) {
        this.textColor = TitleColorRes;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.titleColorRes);
        super.requestRebind();
    }
    /**
     * Reported as BR.subtitleColorRes; executeBindings applies it as the switch's track tint.
     */
    @Override
    public void setBackgroundColor(Integer SubtitleColorRes) {
        this.backgroundColor = SubtitleColorRes;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.subtitleColorRes);
        super.requestRebind();
    }
    /**
     * Reported as BR.label2 and shown as the label's text.
     */
    @Override
    public void setText(String Label2) {
        this.text = Label2;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.label2);
        super.requestRebind();
    }
    /**
     * Maps each variable id to its setter and returns true; unknown ids return false. checked is
     * unboxed, so it needs a non-null Boolean.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.style == variableId) {
            setStyle((Styles.Style) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.checkedListener == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        } else if (BR.longClickListener == variableId) {
            setLongClickListener((View.OnLongClickListener) variable);
        } else if (BR.titleColorRes == variableId) {
            setTextColor((Integer) variable);
        } else if (BR.subtitleColorRes == variableId) {
            setBackgroundColor((Integer) variable);
        } else if (BR.label2 == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        View.OnLongClickListener longClickListener = this.longClickListener;
        boolean checked = this.checked;
        Styles.Style style = this.style;
        String label2 = this.text;
        Integer titleColorRes = this.textColor;
        Integer subtitleColorRes = this.backgroundColor;
        String styleSettingsTableBackgroundColor;
        String styleSettingsTextColor;
        String styleListSeparatorColor;
        Float styleSettingsFontSize;

        // Style fields are read only when the style or the whole row is dirty. A null style sends
        // null colours and a null font size to every adapter below.
        if ((dirtyFlags & 0x88L) != 0 && style != null) {
            // read style.settingsTextColor
            styleSettingsTextColor = style.getSettingsTextColor();
            // read style.listSeparatorColor
            styleListSeparatorColor = style.getListSeparatorColor();
            // read style.settingsFontSize
            styleSettingsFontSize = style.getSettingsFontSize();
            // read style.settingsTableBackgroundColor
            styleSettingsTableBackgroundColor = style.getSettingsTableBackgroundColor();
        } else {
            styleSettingsTableBackgroundColor = null;
            styleSettingsTextColor = null;
            styleListSeparatorColor = null;
            styleSettingsFontSize = null;
        }
        // batch finished

            if ((dirtyFlags & 0x88L) != 0) {
                    ColorBindingAdapter.setBackgroundHex(this.switchContainer, styleListSeparatorColor);
                    ColorBindingAdapter.setBackgroundHex(this.labelContainer, styleSettingsTableBackgroundColor);
                    ColorBindingAdapter.setTextColorHex(this.label, styleSettingsTextColor);
                    FontSizeBindingAdapter.setFontSize(this.label, styleSettingsFontSize);
            }
            if ((dirtyFlags & 0x82L) != 0) {
                    this.labelContainer.setOnLongClickListener(longClickListener);
            }
            // Example: setChecked(true) sets only 0x4, and 0x4 & 0x84 is nonzero. Every other mask
            // gives zero, so this is the only block that runs on that pass.
            if ((dirtyFlags & 0x84L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.switchControl, checked);
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                    SwitchBindingsKt.bindThumbTint(this.switchControl, titleColorRes);
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                    SwitchBindingsKt.bindTrackTint(this.switchControl, subtitleColorRes);
            }
            // Reinstalls the combined listener whenever checkedListener changes. It pairs the
            // caller's listener with the inverse listener, so toggles still reach setChecked when
            // checkedListener is null.
            if ((dirtyFlags & 0x81L) != 0) {
                    CompoundButtonBindingAdapter.setListeners(this.switchControl, checkedListener, checkedBehaviorListener);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                    TextViewBindingAdapter.setText(this.label, label2);
            }
    }
}
