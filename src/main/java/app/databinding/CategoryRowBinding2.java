/*
 * Binds one notification-topic row: the topic name as title, a tinted artwork icon shown only
 * while the topic is checked, a divider, and a click target that toggles the topic. setVm and
 * changes to the observed vm.checked LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings reads the vm, re-registers vm.checked in observed slot 0, and updates views by
 * mask. mClickCallback, a ClickListener built around this binding as its ClickHandler, is attached
 * to the content view on the first full bind. onItemClick then toggles the topic when a vm is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.model.notification.NotificationRepo;
import com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM;

@SuppressWarnings("all")
public class CategoryRowBinding2 extends CategoryRowBinding implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0x1: vm.checked, bit 0x2: vm, bit 0x4: invalidate all
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickCallback;
    /**
     * Five slots: 0 container, 1 content, 2 title, 3 artwork, 4 divider.
     */
    public CategoryRowBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryRowBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 1 as the observed-field count, matching the single slot 0 used for vm.checked.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[3]
            , (View) bindings[4]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (AimTextView) bindings[2]
            );
        this.artwork.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.content.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Id 1 goes to the ClickListener together with this binding; onItemClick below ignores
        // both of its arguments.
        mClickCallback = new ClickListener(this, 1);
        // The first bind uses bit 0x4, which is in all three masks, so the click listener is
        // attached here.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone passes every mask in executeBindings, including the 0x4-only click
            // listener branch.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds whatever LiveData executeBindings registered there, which is vm.checked.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1, which lies in the 0x7 mask that
        // recomputes artwork visibility; other field ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {

        // mVm is read once, so the null check and the call use the same instance; with no vm a
        // click does nothing.
        CategoryRowVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.toggleTopic();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.vm returns false to signal it was not handled.
        if (BR.vm == variableId) {
            setVm((CategoryRowVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(CategoryRowVM Vm) {
        // Bit 0x2 is in both the 0x6 and 0x7 masks, so a new vm refreshes text, colors, tint and
        // visibility.
        mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes made during binding trigger a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryRowVM vm = mVm;
        // Example: when only vm.checked changes, dirtyFlags is 0x1; 0x1 & 0x7 runs the checked
        // read and the visibility update, while 0x1 & 0x6 is 0, so text, colors and tint keep
        // their current values.
        long dirtyFlagsChecked = dirtyFlags & 0x7L;
        int vmCheckedBooleanViewVISIBLEViewINVISIBLE = 0;
        java.lang.String vmPrimaryColorColorCode = null;
        java.lang.String vmTopicName;
        java.lang.String vmStyleListSeparatorColor;
        java.lang.Float vmStyleListTitleFontSize;
        java.lang.String vmStyleListTitleTextColor;


        if (dirtyFlagsChecked != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                NotificationRepo.NotificationTopic vmTopic;
                Styles.Style vmStyle;
                ColorCode vmPrimaryColor;

                if (vm != null) {
                    // read vm.topic
                    vmTopic = vm.getTopic();
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.primaryColor
                    vmPrimaryColor = vm.getPrimaryColor();
                } else {
                    vmTopic = null;
                    vmStyle = null;
                    vmPrimaryColor = null;
                }

                // read vm.topic.name
                vmTopicName = vmTopic != null ? vmTopic.getName() : null;

                if (vmStyle != null) {
                    // read vm.style.listTitleFontSize
                    vmStyleListTitleFontSize = vmStyle.getListTitleFontSize();
                    // read vm.style.listTitleTextColor
                    vmStyleListTitleTextColor = vmStyle.getListTitleTextColor();
                    // read vm.style.listSeparatorColor
                    vmStyleListSeparatorColor = vmStyle.getListSeparatorColor();
                } else {
                    vmStyleListSeparatorColor = null;
                    vmStyleListTitleFontSize = null;
                    vmStyleListTitleTextColor = null;
                }

                // read vm.primaryColor.colorCode
                vmPrimaryColorColorCode = vmPrimaryColor != null ? vmPrimaryColor.getColor() : null;
            } else {
                vmTopicName = null;
                vmStyleListSeparatorColor = null;
                vmPrimaryColorColorCode = null;
                vmStyleListTitleFontSize = null;
                vmStyleListTitleTextColor = null;
            }

            // The checked LiveData is fetched on every flagged pass, so its newest value is read
            // after it signals a change.
            androidx.lifecycle.LiveData vmChecked;
            if (vm != null) {
                // read vm.checked
                vmChecked = vm.getChecked();
            } else {
                vmChecked = null;
            }
            // Registering slot 0 again moves observation from the previous vm's LiveData to this
            // one, or drops it when vm is null.
            updateLiveDataRegistration(0, vmChecked);

            // read vm.checked.getValue()
            boolean vmCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmChecked != null ? (java.lang.Boolean) vmChecked.getValue() : null);
            if (dirtyFlagsChecked != 0) {
                if (vmCheckedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read vmCheckedBoolean ? View.VISIBLE : View.INVISIBLE
            if (!vmCheckedBoolean) {
                // The visibility starts at 0, which is View.VISIBLE, and changes only when
                // unchecked. safeUnbox turns a null vm, LiveData or value into false, so those
                // rows also get INVISIBLE, which keeps the artwork's space in the layout.
                vmCheckedBooleanViewVISIBLEViewINVISIBLE = View.INVISIBLE;
            }
        } else {
            vmStyleListTitleTextColor = null;
            vmStyleListTitleFontSize = null;
            vmTopicName = null;
            vmStyleListSeparatorColor = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied for any of the three bits, so a checked change alone updates it.
            this.artwork.setVisibility(vmCheckedBooleanViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The artwork is tinted with the primary color; the divider and the title take their
            // colors, size and text from the style and topic.
            aim.ui.ext.ImageViewExtKt.setTintHex(this.artwork, vmPrimaryColorColorCode);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.divider, vmStyleListSeparatorColor);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.title, vmStyleListTitleTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.title, vmStyleListTitleFontSize);
            app.binding.TextBindingAdapter.setText(this.title, vmTopicName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets 0x4, so the listener is attached once and kept across vm
            // changes; onItemClick reads mVm at click time, so it needs no rebinding.
            this.content.setOnClickListener(mClickCallback);
        }
    }

}
