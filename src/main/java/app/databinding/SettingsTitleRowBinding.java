/*
 * Binds a settings row layout of four views (a container, a content layout, an image and a text
 * view) to a style, a subtitle, a title and a click listener. Each setter stores its value, marks
 * one bit in dirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and refreshes only the views that depend on a marked input. A full invalidation
 * sets its own bit, which every mask includes, so the first pass after construction applies every
 * input even while they are all null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.TextBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;

@SuppressWarnings("unchecked")
public class SettingsTitleRowBinding extends StyledTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 1 for style, 2 for subtitle, 4 for the click listener, 8 for title and 16 for full
     * invalidation. The field is only touched inside synchronized (this) blocks, and the
     * constructor's invalidateAll replaces the starting -1.
     */
    private long dirtyFlags = -1L;

    public SettingsTitleRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns four views indexed by their binding tags,
        // which the private constructor casts and passes to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingsTitleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because none of the inputs is observed for changes, which
        // is also why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AIMImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (AimTextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any individual bits, and 16 alone suffices
            // because every mask in executeBindings includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidation until the next executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false so the caller can tell
        // the variable was not taken.
        if (BR.style == variableId) {
            setStyle((Styles.Style) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Each setter keeps the same order: store the field, mark its bit under the lock, notify
        // property observers, then request a rebind, so the bit is already set when the rebind is
        // asked for.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setStyle(@Nullable Styles.Style style) {
        this.style = style;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setter called during this pass marks its bit for the
        // next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String settingsVmSubtitle = null;
        java.lang.String styleHighlightedPanelColor = null;
        android.view.View.OnClickListener settingsVmClickListener = null;
        java.lang.Float styleSettingsFontSize = null;
        java.lang.String styleSettingsTextColor = null;
        java.lang.String styleSettingsTableBackgroundColor = null;
        java.lang.String styleListSeparatorColor = null;
        java.lang.Float styleHighlightedPanelOpacity = null;
        java.lang.String settingsVmTitle = null;
        com.renvolia.templateapp.core.styles.Styles.Style settingsVmStyle = style;

        // Mask 17 is style plus full invalidation. Example: after only setStyle, dirtyFlags is 1,
        // so 1 & 17 is nonzero and the style values are read. Meanwhile 1 & 18, 1 & 20 and 1 & 24
        // are all zero, so subtitle, listener and title are left as they were.
        if ((dirtyFlags & 17) != 0) {
            // With a null style all six values stay null, and the views below are still rebound
            // with those nulls rather than skipped.
            if (settingsVmStyle != null) {
                // read style.highlightedPanelColor
                styleHighlightedPanelColor = settingsVmStyle.getHighlightedPanelColor();
                // read style.settingsTextColor
                styleSettingsTextColor = settingsVmStyle.getSettingsTextColor();
                // read style.listSeparatorColor
                styleListSeparatorColor = settingsVmStyle.getListSeparatorColor();
                // read style.settingsFontSize
                styleSettingsFontSize = settingsVmStyle.getSettingsFontSize();
                // read style.settingsTableBackgroundColor
                styleSettingsTableBackgroundColor = settingsVmStyle.getSettingsTableBackgroundColor();
                // read style.highlightedPanelOpacity
                styleHighlightedPanelOpacity = settingsVmStyle.getHighlightedPanelOpacity();
            }
        }
        if ((dirtyFlags & 18) != 0) {
            // read subtitle
            settingsVmSubtitle = subtitle;
        }
        if ((dirtyFlags & 20) != 0) {
            // read clickListener
            settingsVmClickListener = clickListener;
        }
        if ((dirtyFlags & 24) != 0) {
            // read title
            settingsVmTitle = title;
        }
        // batch finished

        if ((dirtyFlags & 24) != 0) {
            ImageViewExtKt.setImageTintHex(this.imageView, settingsVmTitle);
        }
        if ((dirtyFlags & 17) != 0) {
            ViewExtensionsKt.setBackgroundHex(this.container, styleListSeparatorColor);
            ViewExtensionsKt.setBackgroundHex(this.contentLayout, styleSettingsTableBackgroundColor);
            // Builds the ripple from the same table background as the line above, plus the
            // highlighted panel colour and its opacity.
            ViewExtensionsKt.setRippleColors(this.contentLayout, styleSettingsTableBackgroundColor, styleHighlightedPanelColor, styleHighlightedPanelOpacity);
            ViewExtensionsKt.setTextColorHex(this.textView, styleSettingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.textView, styleSettingsFontSize);
        }
        if ((dirtyFlags & 20) != 0) {
            // A null listener is passed through too, which removes any listener set earlier.
            this.contentLayout.setOnClickListener(settingsVmClickListener);
        }
        if ((dirtyFlags & 18) != 0) {
            TextBindingAdapter.setText(this.textView, settingsVmSubtitle);
        }
    }
}
