/*
 * Binds a screen made of a root LinearLayout, a swipe-to-refresh layout and an
 * EmptyStateSocialItemRecyclerView to a SocialFragmentVM. The dirty bits are 1 for a change in the
 * observed loading LiveData, 2 for the lifecycle owner, 4 for the view model and 8 for a full
 * invalidation. executeBindings takes and clears these bits under the lock, then uses bit masks to
 * run only the view updates that depend on what changed. The loading LiveData is the one observed
 * field. It is re-registered on each pass that reads it, so the binding follows whichever instance
 * the view model currently returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout;
import com.renvolia.templateapp.core.social.SocialItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.EmptyStateSocialItemRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM;

import java.util.List;

import app.binding.adapters.SocialItemsBindingKt;
import app.binding.adapters.SocialItemsCallback;
import aim.ui.ext.CheckedBindingAdapters;
import aim.ui.ext.CommonBindingData;
import app.generated.ActionIcon;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.binding.text.ViewExtensionsKt;

public class SocialFragmentBindingImpl extends SocialFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final EmptyStateSocialItemRecyclerView itemRecyclerView;
    /**
     * Replaced by 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SocialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SocialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, used for the loading LiveData. The view
        // at index 1 is handed to the parent, which holds it as refreshLayout.
        super(bindingComponent, root, 1
            , (AIMSwipeToRefreshLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemRecyclerView = (EmptyStateSocialItemRecyclerView) bindings[2];
        this.itemRecyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
                // The assignment discards pending bits. Bit 8 is inside every mask that
                // executeBindings uses, so every view is still rebound.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.lifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SocialFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered. Any other id returns false, meaning nothing was
        // marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> IsLoading, int fieldId) {
        // Only a whole-value notification marks bit 1 and returns true to request a rebind. Any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Boolean isLoadingGet = null;
        SocialFragmentVM viewModel = this.viewModel;
        Startup.Station.Feature viewModelFeature = null;
        Styles.Style viewModelStyle = null;
        CommonBindingData viewModelRefreshAction = null;
        int activityNucleusDrawableGRAY = 0;
        String viewModelStylePrimaryBackgroundColor = null;
        LiveDataHolder<List<SocialItem>> viewModelItems = null;
        androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
        SocialItemsCallback itemRecyclerViewCallbacks = null;

        // The inner masks select by change: 0xe skips a pure loading change, 0xc needs the view
        // model or a full invalidation, and 0xd skips a pure lifecycle change. For example, when
        // only the loading value changes the value is 1. Then 1 & 0xe = 0 and 1 & 0xc = 0, but 1 &
        // 0xd = 1, so only the refreshing indicator is updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {
                activityNucleusDrawableGRAY = ActionIcon.emptySocial;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.style
                        viewModelStyle = viewModel.getStyle();
                        // read viewModel.refreshAction
                        viewModelRefreshAction = viewModel.getRefreshAction();
                    }

                    // A null style, or a null view model, leaves the background color null, and
                    // that null is still applied to the root layout.
                    if (viewModelStyle != null) {
                        // read viewModel.style.getPrimaryBackgroundColor
                        viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.feature
                    viewModelFeature = viewModel.getFeature();
                    // read viewModel.itemCallbacks
                    itemRecyclerViewCallbacks = viewModel.getItemCallbacks();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // This runs even when the view model or its loading LiveData is null. A null
                // clears slot 0 instead of leaving an earlier LiveData observed.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    isLoadingGet = viewModelLoading.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setBackgroundHex(this.rootLayout, viewModelStylePrimaryBackgroundColor);
            // The refresh listener is rebound only when the view model changes or on a full
            // invalidation, never on a loading change.
            CheckedBindingAdapters.bindRefreshListener(this.refreshLayout, viewModelRefreshAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The lifecycle owner is read fresh on each pass, and its bit 2 is in mask 0xe, so
            // this call also re-runs after setLifecycleOwner.
            SocialItemsBindingKt.setSocialItems(this.itemRecyclerView, viewModelFeature, viewModelItems, activityNucleusDrawableGRAY, lifecycleOwner, itemRecyclerViewCallbacks, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CheckedBindingAdapters.bindRefreshing(this.refreshLayout, isLoadingGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((SocialFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
