/*
 * Binds a categories screen: a title text view and a recycler of notification topics are filled
 * from a CategoriesFragmentVM, with colors and font size taken from its style. setVm and
 * setLifecycleOwner record which input changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose inputs are flagged. Style and text depend on the vm alone. The topic list is rebound
 * when either the vm or the lifecycle owner changes, because the owner is passed to the list
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.adapters.CategoriesCallback;
import app.generated.BR;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.model.notification.NotificationRepo;
import com.renvolia.templateapp.view.view.CategoriesRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM;

import java.util.List;

@SuppressWarnings("all")
public class CategoriesBinding2 extends CategoriesFragmentBinding {

    /**
     * Both stay null, so mapBindings finds the four views from their binding tags alone, with no
     * included layouts and no id-only views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mboundView0;

    // bit 0x1: owner, bit 0x2: vm, bit 0x4: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Four slots: 0 is the LinearLayout kept as mboundView0, 1 the title, 2 the plain View handed
     * first to the parent, 3 the recycler.
     */
    public CategoriesBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CategoriesBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the count of observed local fields; nothing here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (CategoriesRecyclerView) bindings[3]
            , (AimTextView) bindings[1]
            );
        // Clearing the tags removes the binding markers mapBindings read; setRootTag then links
        // the root view to this binding.
        this.root.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirty value with the single bit 0x4 and schedules the
        // first bind; 0x4 lies in both the 0x6 and 0x7 masks, so every branch of executeBindings
        // runs once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a bind is still owed; the lock pairs with
        // the writes in the setters and in executeBindings.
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
            // Plain assignment is enough because bit 0x4 alone satisfies every mask
            // executeBindings tests.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Kept for executeBindings, which hands it to the topic list binding; bit 0x1 falls only
        // inside the 0x7 mask, so an owner change rebinds the list without touching style or text.
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    
    @Override
    public void setVm(CategoriesFragmentVM Vm) {
        // Bit 0x2 is in both the 0x6 and 0x7 masks, so a new vm, or null, refreshes style, text
        // and list together.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during binding sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        CategoriesFragmentVM vm = mVm;
        // Example: after only setLifecycleOwner, dirtyFlags is 0x1; 0x1 & 0x7 is nonzero so the
        // list branch runs, but 0x1 & 0x6 is 0, so the style reads and the view updates at the end
        // are skipped.
        long dirtyFlagsTopics = dirtyFlags & 0x7L;
        java.lang.String vmStyleListSeparatorColor = null;
        java.lang.String vmStyleSecondaryBackgroundColor;
        java.lang.String vmStyleAreaDescriptionTextColor;
        java.lang.Float vmStyleAreaDescriptionFontSize;
        java.lang.String vmPushNotificationPushTopicsScreenDescription;
        CategoriesCallback vmTopicListener;
        List<NotificationRepo.NotificationTopic> vmTopics;


        if (dirtyFlagsTopics != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                Styles.Style vmStyle;
                Startup.PushNotification vmPushNotification;

                // With a null vm every derived value becomes null, and those nulls are still
                // passed to the view adapters below.
                if (vm != null) {
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.pushNotification
                    vmPushNotification = vm.getPushNotification();
                } else {
                    vmStyle = null;
                    vmPushNotification = null;
                }


                if (vmStyle != null) {
                    // read vm.style.secondaryBackgroundColor
                    vmStyleSecondaryBackgroundColor = vmStyle.getSecondaryBackgroundColor();
                    // read vm.style.areaDescriptionTextColor
                    vmStyleAreaDescriptionTextColor = vmStyle.getAreaDescriptionTextColor();
                    // read vm.style.areaDescriptionFontSize
                    vmStyleAreaDescriptionFontSize = vmStyle.getAreaDescriptionFontSize();
                    // read vm.style.listSeparatorColor
                    vmStyleListSeparatorColor = vmStyle.getListSeparatorColor();
                } else {
                    vmStyleListSeparatorColor = null;
                    vmStyleSecondaryBackgroundColor = null;
                    vmStyleAreaDescriptionTextColor = null;
                    vmStyleAreaDescriptionFontSize = null;
                }

                // read vm.pushNotification.pushTopicsScreenDescription
                vmPushNotificationPushTopicsScreenDescription = vmPushNotification != null ? vmPushNotification.getPushTopicsScreenDescription() : null;
            } else {
                vmStyleListSeparatorColor = null;
                vmPushNotificationPushTopicsScreenDescription = null;
                vmStyleSecondaryBackgroundColor = null;
                vmStyleAreaDescriptionTextColor = null;
                vmStyleAreaDescriptionFontSize = null;
            }
            // Topics and listener are read on every flagged pass, including owner-only changes, so
            // the list binding always receives them together with the current owner.
            if (vm != null) {
                // read vm.topics
                vmTopics = vm.getTopics();
                // read vm.topicListener
                vmTopicListener = vm.getTopicListener();
            } else {
                vmTopics = null;
                vmTopicListener = null;
            }
        } else {
            vmTopics = null;
            vmTopicListener = null;
            vmPushNotificationPushTopicsScreenDescription = null;
            vmStyleSecondaryBackgroundColor = null;
            vmStyleAreaDescriptionTextColor = null;
            vmStyleAreaDescriptionFontSize = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The root view gets the separator color as its background and mboundView0 the
            // secondary background; the title gets size, color and the description text.
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.root, vmStyleListSeparatorColor);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.mboundView0, vmStyleSecondaryBackgroundColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.title, vmStyleAreaDescriptionFontSize);
            app.binding.text.ViewExtensionsKt.setTextColorHex(this.title, vmStyleAreaDescriptionTextColor);
            app.binding.TextBindingAdapter.setText(this.title, vmPushNotificationPushTopicsScreenDescription);
        }
        if (dirtyFlagsTopics != 0) {
            // lifecycleOwner is whatever setLifecycleOwner last stored and is null if it was never
            // called.
            app.binding.adapters.CategoriesBindings.setCategories(this.recycler, vmTopics, lifecycleOwner, vmTopicListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted here; the owner arrives through setLifecycleOwner, and any other
        // id returns false to tell the caller it was not handled.
        if (BR.vm == variableId) {
            setVm((CategoriesFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
