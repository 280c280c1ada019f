/*
 * Binds an ad row to a PlayBarViewModel by driving the ad view, the visibility of the inner
 * RelativeLayout and the label text. Setting the view model, or a change in either observed
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose masks they hit. The title LiveData is
 * observed as local field 0 and the flag LiveData as field 1, which are the same indices
 * onFieldChange checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adrequest.AdRequest2;
import adverts.AdBindings;
import adverts.AdModel;
import app.generated.BR;
import app.binding.TextBindingAdapter;
import splashad.PlayBarViewModel;

import com.renvolia.framework.adverts.view.AIMAdView;

public class AdViewBinding extends ProgressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress bar is located by its id, at slot 4 of the bindings array; the other views
     * are located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final AIMAdView adView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with the
     * initial-bind bit alone.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(app.generated.R.id.progressBar, 4);
    }

    public AdViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array with the layout's views, which the private
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, one for each LiveData that executeBindings registers.
        super(bindingComponent, root, 2, (FrameLayout) bindings[0], (ProgressBar) bindings[4], (TextView) bindings[3]);
        // Binding tags are cleared once the views are mapped to fields.
        this.container.setTag(null);
        this.adView = (AIMAdView) bindings[1];
        this.adView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Runs last so that bit 3 forces one full bind after every view field has been assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the title and 1 is
        // the flag. Any other id reports no change.
        if (localFieldId == 0) {
            return onChangeTitleStatus((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeAdFlag((MutableLiveData) object, fieldId);
    }

    private boolean onChangeTitleStatus(MutableLiveData<String> status, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0. Other field ids return false, so no
        // rebind follows.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAdFlag(MutableLiveData<Boolean> flag, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits already pending are replaced by the
            // initial-bind bit, which every mask in executeBindings includes.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(PlayBarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of masks 0xc, 0xd and 0xe, so a new view model refreshes the ad, the
            // root visibility and the label.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits and brings on another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayBarViewModel playBarViewModel = this.viewModel;
        AdRequest2 adRequest;
        int visibility;
        String title;
        AdModel adTemplateData;
        // bit 0: ad title, bit 1: ad flag, bit 2: view model, bit 3: initial bind
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xc means the view model changed or this is the initial bind. Only then is ad
            // data re-read; with a null view model both values stay null and bindAd receives
            // nulls.
            if ((dirtyFlags & 0xcL) != 0L && playBarViewModel != null) {
                adTemplateData = playBarViewModel.getAdTemplateData();
                adRequest = playBarViewModel.getAdRequest();
            } else {
                adTemplateData = null;
                adRequest = null;
            }
            // Example: a title change alone gives flags 1, and 1 & 0xd is nonzero, so the title is
            // re-read and the label set. 1 & 0xc is zero, so the ad view is left alone.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<String> adTitle;
                if (playBarViewModel != null) {
                    adTitle = playBarViewModel.getAdTitle();
                } else {
                    adTitle = null;
                }
                // Registering on each pass moves the observer to whatever LiveData the current
                // view model returns, or drops it when that is null.
                updateLiveDataRegistration(0, adTitle);
                if (adTitle != null) {
                    title = adTitle.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long visibleDirty = dirtyFlags & 0xeL;
            if (visibleDirty != 0L) {
                LiveData<Boolean> visible;
                if (playBarViewModel != null) {
                    visible = playBarViewModel.getVisible();
                } else {
                    visible = null;
                }
                updateLiveDataRegistration(1, visible);
                // safeUnbox turns a missing LiveData or a null value into false.
                boolean isVisible = ViewDataBinding.safeUnbox(visible != null ? visible.getValue() : null);
                if (visibleDirty != 0L) {
                    dirtyFlags |= isVisible ? 32L : 16L;
                }
                visibility = isVisible ? 8 : 0;
            } else {
                visibility = 0;
            }
        } else {
            title = null;
            visibility = 0;
            adTemplateData = null;
            adRequest = null;
        }
        if ((0xcL & dirtyFlags) != 0L) {
            // Called with both values null when the view model is null.
            AdBindings.bindAd(this.adView, adTemplateData, adRequest);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextBindingAdapter.setText(this.label, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlayBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
