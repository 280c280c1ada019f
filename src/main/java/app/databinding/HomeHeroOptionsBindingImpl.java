/*
 * Binds a hero tile to a Default2VM: a background image, an aspect-ratio frame and a horizontal
 * options view. Dirty bits record what changed: 0x1 the options' menu-items LiveData, 0x2 the
 * hero-text-visible LiveData, 0x4 setVm and 0x8 invalidateAll. executeBindings reads the view
 * model and both LiveData values only for the bits that touch them. It re-registers the two
 * LiveData under local ids 0 and 1, so later changes come back through onFieldChange. Each view
 * setter runs under the same mask that computed its input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.HeroOptions;
import app.binding.adapters.HeroOptionsBindings;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.default2.Default2VM;
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM;
import app.generated.BR;
import app.generated.R;
import app.binding.images.ImageBindingAdapter;
import view.corners.CornerStyle;
import view.corners.VisibilityBindingAdapter;

public class HomeHeroOptionsBindingImpl extends HomeHeroOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is found by its id rather than a binding tag and lands in slot 3 of the
        // mapped array; it is not among the views untagged below.
        sViewsWithIds.put(R.id.image, 3);
    }

    public HomeHeroOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeHeroOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the LiveData ids 0 and 1 used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (AIMImageView) bindings[1]
            , (AIMImageView) bindings[3]
            , (AIMAspectRatioFrameLayout) bindings[0]
            , (HomeHeroOptionsHorizontal) bindings[2]
            );
        this.backgroundImage.setTag(null);
        this.aspectFrame.setTag(null);
        this.optionsView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with only 0x8; that bit is in every mask
        // executeBindings tests, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the menu-items LiveData and id 1 the hero-text-visible LiveData, as registered
        // in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeroPlayer((androidx.lifecycle.MutableLiveData<HeroOptions>) object, fieldId);
            case 1 :
                return onChangeTopCornersFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeroPlayer(androidx.lifecycle.MutableLiveData<HeroOptions> viewModelHeroOptionsHeroPlayer, int fieldId) {
        // Marks the bit only for BR._all and returns true so the base schedules a rebind; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopCornersFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelVisibleStateHeroTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.home.hero.default2.Default2VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(Default2VM vm) {
        this.mVm = vm;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Default2VM vm = this.mVm;
        CornerStyle cornerStyle;
        HomeHeroOptionsVM vmHeroOptions;
        HeroOptions viewModelHeroOptionsHeroPlayerValue;
        Integer vmHeroColor;
        String vmHeroUrl;

        if ((dirtyFlags & 0xfL) != (0L)) {
            // Corners depend on the text-visible LiveData, the view model and invalidation, which
            // is why the mask is 0xe (0x2, 0x4 and 0x8).
            long dirtyTopCorners = dirtyFlags & 0xeL;
            if (dirtyTopCorners != 0L) {
                LiveData viewModelVisibleStateHeroTextVisible;
                if (vm != null) {
                    viewModelVisibleStateHeroTextVisible = vm.getHeroTextVisible();
                } else {
                    viewModelVisibleStateHeroTextVisible = null;
                }
                // Re-registering under id 1 moves observation to the current view model's
                // LiveData; with a null vm it passes null, which drops the previous registration.
                updateLiveDataRegistration(1, viewModelVisibleStateHeroTextVisible);
                // safeUnbox turns a null holder or null value into false; for example, a missing
                // flag gives ALL_CORNERS and a true value gives TOP_CORNERS.
                boolean topCorners = ViewDataBinding.safeUnbox(viewModelVisibleStateHeroTextVisible != null ? (Boolean) viewModelVisibleStateHeroTextVisible.getValue() : null);
                if (dirtyTopCorners != 0L) {
                    dirtyFlags |= topCorners ? 0x20L : 0x10L;
                }
                cornerStyle = topCorners ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS;
            } else {
                cornerStyle = null;
            }
            // Colour and URL are plain getters, not LiveData, so they are re-read only for setVm
            // or invalidateAll (mask 0xc).
            if ((dirtyFlags & 0xcL) != (0L) && vm != null) {
                vmHeroColor = vm.getHeroColor();
                vmHeroUrl = vm.getHeroUrl();
            } else {
                vmHeroColor = null;
                vmHeroUrl = null;
            }
            // Mask 0xd covers 0x1, 0x4 and 0x8, so it holds whenever 0xc does, and vmHeroOptions
            // is always read before the 0xc block below passes it to bindHeroOptions.
            if ((dirtyFlags & 0xdL) != (0L)) {
                if (vm != null) {
                    vmHeroOptions = vm.getHeroOptions();
                } else {
                    vmHeroOptions = null;
                }
                LiveData viewModelHeroOptionsHeroPlayer;
                if (vmHeroOptions != null) {
                    viewModelHeroOptionsHeroPlayer = vmHeroOptions.getMenuItems();
                } else {
                    viewModelHeroOptionsHeroPlayer = null;
                }
                // Registers the menu-items LiveData under id 0, so a new value sets bit 0x1
                // through onChangeHeroPlayer and reruns only this block and setHeroOptions.
                updateLiveDataRegistration(0, viewModelHeroOptionsHeroPlayer);
                viewModelHeroOptionsHeroPlayerValue = viewModelHeroOptionsHeroPlayer != null ? (HeroOptions) viewModelHeroOptionsHeroPlayer.getValue() : null;
            } else {
                vmHeroOptions = null;
                viewModelHeroOptionsHeroPlayerValue = null;
            }
        } else {
            vmHeroOptions = null;
            cornerStyle = null;
            viewModelHeroOptionsHeroPlayerValue = null;
            vmHeroUrl = null;
            vmHeroColor = null;
        }
        if ((dirtyFlags & 0xcL) != (0L)) {
            // Nulls are passed for every option but the URL and colour; with a null vm both of
            // those are null too.
            ImageBindingAdapter.loadImage(this.backgroundImage, vmHeroUrl, null, vmHeroColor, null, null, null, null, null, null, null);
            HeroOptionsBindings.bindHeroOptions(this.optionsView, vmHeroOptions);
        }
        if ((dirtyFlags & 0x8L) != (0L)) {
            // A constant ratio needs no view-model input, so it is set only on the first pass and
            // after invalidateAll.
            this.aspectFrame.setAspectRatio(1.6F);
        }
        if ((dirtyFlags & 0xeL) != (0L)) {
            VisibilityBindingAdapter.applyStyle(this.aspectFrame, null, null, cornerStyle, null);
        }
        if ((dirtyFlags & 0xdL) != (0L)) {
            // Example: a new menu-items value sets only 0x1, so this is the one view call in that
            // pass, and the image, corners and options binding stay as they were.
            HeroOptionsBindings.setHeroOptions(this.optionsView, viewModelHeroOptionsHeroPlayerValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
