/*
 * Binds an other-apps list to an OtherAppsFragmentVM. The root LinearLayout gets the style's
 * primary background color, and the OtherAppsRecyclerView is set up with the apps, the listener
 * and the lifecycle owner. setOwner and setViewModel set dirty bits and request a rebind, and
 * executeBindings applies only the parts those bits reach. No LiveData is observed, so the screen
 * changes only when a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.adapters.OtherAppsCallback;
import app.binding.adapters.OtherAppsRecyclerViewKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.OtherAppsRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM;

import java.util.ArrayList;

public class OtherAppsFragmentBinding2 extends OtherAppsFragmentBinding {

    /**
     * There are no included layouts and no id-only views, so both mapped views come from binding
     * tags and fill an array of 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 lifecycle owner, 0x2 view model, 0x4 full rebind; -1 marks everything dirty until
     * invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout container;
    private final OtherAppsRecyclerView appsList;

    public OtherAppsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OtherAppsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.appsList = (OtherAppsRecyclerView) bindings[1];
        this.appsList.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 alone; both test masks in executeBindings include it, so every view is
                // redone.
                this.dirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, every call reports no change and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OtherAppsFragmentVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        OtherAppsFragmentVM viewModel = mViewModel;
        // 0x7 covers all three bits because the list depends on the owner as well as the view
        // model. For example, after setOwner alone the flags are 0x1: the 0x6 background block is
        // skipped, while setupOtherApps reruns with the current apps and the new owner.
        long appsDirty = 0x7L & dirtyFlags;
        java.lang.String primaryBackgroundColor = null;
        ArrayList<Startup.Station.App> apps;
        OtherAppsCallback listener;
        if (appsDirty != 0) {
            // The background color depends only on the view model, via getStyle; a null view model
            // or style gives null.
            if ((dirtyFlags & 0x6L) != 0) {
                Styles.Style style;
                if (viewModel != null) {
                    style = viewModel.getStyle();
                } else {
                    style = null;
                }
                if (style != null) {
                    primaryBackgroundColor = style.getPrimaryBackgroundColor();
                } else {
                    primaryBackgroundColor = null;
                }
            } else {
                primaryBackgroundColor = null;
            }
            // Apps and listener are read again on every pass that touches the list.
            if (viewModel != null) {
                listener = viewModel.getListener();
                apps = viewModel.getApps();
            } else {
                apps = null;
                listener = null;
            }
        } else {
            apps = null;
            listener = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.setBackgroundHex(this.container, primaryBackgroundColor);
        }
        if (appsDirty != 0) {
            OtherAppsRecyclerViewKt.setupOtherApps(this.appsList, apps, lifecycleOwner, listener, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OtherAppsFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
