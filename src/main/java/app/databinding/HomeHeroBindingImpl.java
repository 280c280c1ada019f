/*
 * Binds a layout made of a frame holding a ViewPager2 to a HomeHeroVM and a lifecycle owner. setVm
 * and setOwner, also reached through setVariable, store the value, set a dirty bit under the
 * object lock and request a rebind. executeBindings then takes and clears the bits. If any bit is
 * set, it hands the view model's hero slides holder and callbacks, with the owner, to
 * HeroBindingAdapter.setHeroSlides. No LiveData is registered here, and onFieldChange handles no
 * field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.adapters.HeroBindingAdapter;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM;
import app.generated.BR;
import app.livedata.LiveDataHolder;

import java.util.List;

public class HomeHeroBindingImpl extends HomeHeroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public HomeHeroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for two views, with no includes and no views found by id
        // only, and the array it returns goes to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ViewPager2) bindings[1]
            );
        this.frame.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate bit 0x4 and schedules the
        // first executeBindings pass.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
            // Bit 0x1 marks the owner, 0x2 (setVm) the view model and 0x4 a full invalidation;
            // executeBindings treats all three alike through mask 0x7.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setVm(HomeHeroVM vm) {
        this.mVm = vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setter running during this pass
            // sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.mLifecycleOwner;
        HomeHeroVM vm = this.mVm;
        long dirtyBindings = dirtyFlags & 0x7L;
        LiveDataHolder<List<Startup.Station.Feature.HeroSlide>> viewModelHeroSlides;
        HomeHeroVM.ViewBridge viewModelBinding;

        // Example: after setVm(null) the bits are 0x2, so the adapter is still called, with null
        // slides and callbacks; with no bits set it is not called at all.
        if (dirtyBindings != 0L && vm != null) {
            viewModelHeroSlides = vm.getHeroSlides();
            viewModelBinding = vm.getCallbacks();
        } else {
            viewModelHeroSlides = null;
            viewModelBinding = null;
        }
        if (dirtyBindings != 0L) {
            HeroBindingAdapter.setHeroSlides(this.pager, viewModelHeroSlides, viewModelBinding, lifecycleOwner);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than lifecycleOwner and vm returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (app.generated.BR.lifecycleOwner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (app.generated.BR.vm == variableId) {
            setVm((HomeHeroVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
