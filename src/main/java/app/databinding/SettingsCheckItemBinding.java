/*
 * Binds a settings row made of a checkbox and a title view. Six setters (item, title, subtitle,
 * style, count, checked) each store a value, raise a dirty bit and schedule a rebind.
 * executeBindings applies only the changed values to the checkbox, title view and backgrounds.
 * Checkbox changes come back through mCallback1 to onItemChecked, which passes the count and the
 * new state to the AlarmEditViewModel's setRepeatDay.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

import alarmedit.AlarmEditViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.extensions.StringExtKt;
import app.generated.ActionIcon;
import app.generated.BR;
import aim.ui.ext.BackgroundBindings;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.listeners.CheckedChangeListener;

@SuppressWarnings({"unchecked","deprecation"}) public class SettingsCheckItemBinding extends CheckableItemBinding implements CheckedChangeListener.CheckedChangeHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCallback1;

    // Four slots: 0 is the root LinearLayout, 1 the item layout, 2 the title view and 3 the
    // checkbox.
    public SettingsCheckItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AIMCheckBox) bindings[3]
            , (LinearLayout) bindings[1]
            , (AimTextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created after the views are assigned and before invalidateAll, so the first pass (0x40)
        // can attach it; this binding is its handler.
        mCallback1 = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts to its setter's type, so a wrong type throws ClassCastException. An id
        // not listed returns false so the caller knows the variable is not used here.
        if (BR.item == variableId) setItem((AlarmEditViewModel) variable);
        else if (BR.title == variableId) setTitle((String) variable);
        else if (BR.subtitle == variableId) setSubtitle((String) variable);
        else if (BR.style == variableId) setStyle((Styles.Style) variable);
        else if (BR.count == variableId) setCount((Integer) variable);
        else if (BR.checked == variableId) setChecked((Boolean) variable);
        else return false;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone drives every block of executeBindings, since each mask tested there
                // includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable AlarmEditViewModel item) {
        // item and count are read only in onItemChecked, so their bits (0x2 and 0x8) schedule a
        // pass that updates no view.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public final void onItemChecked(int position, @NonNull CompoundButton v, boolean isChecked) {
        // localize variables for thread safety
        Integer count = mCount;
        // Fields are copied to locals first, so one callback uses a single item and count.
        // Position and the view are not used. A null item drops the change, while a null count is
        // passed on as is.
        boolean itemNotNull = false;
        AlarmEditViewModel item = mItem;

        itemNotNull = (item) != (null);
        if (itemNotNull) {
            item.setRepeatDay(count, isChecked);
        }
    }
    @Override
    public void setChecked(@Nullable Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setStyle(@Nullable Styles.Style style) {
        this.mStyle = style;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean flag = mFlag;
        Styles.Style style = mStyle;
        String subtitle = mSubtitle;
        boolean checked = false;
        Drawable checkOnDrawable;
        int titleColor;
        Drawable checkOffDrawable;

        // On a title change or full invalidation, both check drawables are reloaded from
        // ActionIcon, and the title string is turned into a colour int by StringExtKt.colorInt.
        if ((dirtyFlags & 0x41L) != 0) {
                checkOnDrawable = ContextCompat.getDrawable(getRoot().getContext(), ActionIcon.checkOn);
                titleColor = StringExtKt.colorInt(title);
                checkOffDrawable = ContextCompat.getDrawable(getRoot().getContext(), ActionIcon.checkOff);
        }
        else {
                titleColor = 0;
                checkOnDrawable = null;
                checkOffDrawable = null;
        }

        if ((dirtyFlags & 0x44L) != 0) {
                // safeUnbox maps a null Boolean to false, so setChecked(null) leaves the box
                // unchecked.
                checked = ViewDataBinding.safeUnbox(flag);
        }

        String secondaryBackgroundColor;
        String settingsTextColor;
        String listSeparatorColor;
        Float settingsFontSize;
        // With a null style, all four values stay null and are still applied when 0x10 or 0x40 is
        // set.
        if ((dirtyFlags & 0x50L) != 0 && style != null) {
                secondaryBackgroundColor = style.getSecondaryBackgroundColor();
                listSeparatorColor = style.getListSeparatorColor();
                settingsFontSize = style.getSettingsFontSize();
                settingsTextColor = style.getSettingsTextColor();
        }
        else {
                settingsTextColor = null;
                secondaryBackgroundColor = null;
                listSeparatorColor = null;
                settingsFontSize = null;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The last argument is a fixed colour value that does not come from any variable.
            BackgroundBindings.bindCheckDrawables(this.checkBox, checkOnDrawable, checkOffDrawable, titleColor, -7829368);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation, and later passes leave it in place. No
            // inverse-binding listener is given, so checkbox changes reach the model only through
            // mCallback1.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback1, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The inner item layout takes the secondary background, and the root row takes the
            // list separator colour.
            ViewExtensionsKt.setBackgroundHex(this.itemLayout, secondaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(this.mboundView0, listSeparatorColor);
            ViewExtensionsKt.setTextColorHex(this.titleView, settingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, settingsFontSize);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The subtitle, not the title, becomes the title view's text, on a subtitle change or
            // a full invalidation.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: title
        0x2L: item
        0x4L: flag
        0x8L: count
        0x10L: style
        0x20L: subtitle
        0x40L: invalidate all
    */
}
