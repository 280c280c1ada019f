/*
 * Binds the web detail screen. It paints the container background from the view model's style and
 * passes the recycler view the feature, the current link list, the lifecycle owner and the link
 * listener through WebDetailBindingKt.bindWebDetail. Four dirty bits drive executeBindings: 0x1
 * when the links LiveData changes, 0x2 for a new lifecycle owner, 0x4 for a new view model and 0x8
 * for a full rebind. The background follows only the view model and full bits, while the recycler
 * binding is redone on any of the four.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.WebDetailItemRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM;

import java.util.List;

import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.binding.adapters.WebDetailBindingKt;
import app.binding.adapters.WebDetailCallback;

public class WebDetailFragmentBindingImpl extends WebDetailFragmentBinding {

    /**
     * No included layouts and no views looked up by id; the container and recycler view come from
     * indexes 0 and 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final WebDetailItemRecyclerView recyclerView;
    private final LinearLayout container;
    // dirty flags: 0x1 links, 0x2 lifecycle owner, 0x4 view model, 0x8 everything
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public WebDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by the links LiveData registered as
        // id 0.
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (WebDetailItemRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once both views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0xc and 0xf checks, so the background and the
                // recycler are both bound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the links LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLinks((LiveData<List<Startup.Station.Link>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinks(LiveData<List<Startup.Station.Link>> Links, int fieldId) {
        // Sets only bit 0x1, so the next pass rebinds the recycler with the new list but leaves
        // the background alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Bit 0x2 reruns bindWebDetail with the new owner but skips the background, since the 0xc
        // mask excludes it.
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void bindViewModel(WebDetailFragmentVM viewModel) {
        // Bit 0x4 refreshes both the background and the recycler binding.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set during this pass trigger the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwner lifecycleOwner = this.mLifecycleOwner;
        WebDetailFragmentVM viewModel_ = this.mViewModel;
        long changedFlags = dirtyFlags & 0xfL;
        // Starts as null because it is assigned only under 0xc, which is also the only case in
        // which it is applied.
        String vmStyleBackgroundColor = null;
        WebDetailCallback vmCallback;
        Startup.Station.Feature vmFeature;
        List<Startup.Station.Link> vmLinks;

        if (changedFlags != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // read vm.style
                Styles.Style vmStyle = viewModel_ != null ? viewModel_.getStyle() : null;
                // read vm.style.getPrimaryBackgroundColor()
                vmStyleBackgroundColor = vmStyle != null ? vmStyle.getPrimaryBackgroundColor() : null;
            }
            LiveData<List<Startup.Station.Link>> vmLinksLiveData;
            // Callback, feature and links are read on every pass, so a links-only or owner-only
            // change still passes the current callback and feature.
            if (viewModel_ != null) {
                // read vm.callback
                vmCallback = viewModel_.getLinkListener();
                // read vm.feature
                vmFeature = viewModel_.getFeature();
                // read vm.links
                vmLinksLiveData = viewModel_.getLinks();
            } else {
                vmLinksLiveData = null;
                vmCallback = null;
                vmFeature = null;
            }
            // Registering under id 0 on each pass follows the current view model's links LiveData;
            // null drops the previous registration.
            updateLiveDataRegistration(0, vmLinksLiveData);
            // read vm.links.getValue()
            vmLinks = vmLinksLiveData != null ? vmLinksLiveData.getValue() : null;
        } else {
            vmLinks = null;
            vmCallback = null;
            vmFeature = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ColorBindingAdapter.setBackgroundHex(this.container, vmStyleBackgroundColor);
        }
        if (changedFlags != 0) {
            // Example: the links LiveData emits a new list, setting only 0x1; the background step
            // is skipped and this call runs again with the new list. The final argument is always
            // true.
            WebDetailBindingKt.bindWebDetail(this.recyclerView, vmFeature, vmLinks, lifecycleOwner, vmCallback, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled, returning true; the lifecycle owner arrives through
        // bindLifecycleOwner, and any other id returns false.
        if (BR.viewModel == variableId) {
            bindViewModel((WebDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
