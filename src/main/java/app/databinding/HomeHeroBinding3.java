/*
 * Binds a hero header layout to a HomeHeroVM. It observes two LiveData values, a visibility flag
 * and a description string, and accepts the view model and lifecycle owner as settable variables.
 * Each change sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits and updates only the views whose mask matches: the frame's visibility, corners
 * and background, the title text's colour, size and text, the pager's slides, and a fixed aspect
 * ratio. The input bits are 0x1 visible data, 0x2 title data, 0x4 lifecycle owner, 0x8 vm and 0x10
 * full invalidation, while 0x80 and 0x100 record a light or dark style during a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM;
import view.corners.CornerStyle;
import view.corners.EnabledBindingAdapter;
import app.binding.adapters.HeroBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.livedata.LiveDataHolder;

import java.util.List;

public class HomeHeroBinding3 extends HomeHeroBinding2 {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings fills all five slots from the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's views into a five-slot array and passes it on; slot 1, the aspect-ratio
     * layout, is kept in this class, and the other four go to the superclass.
     */
    public HomeHeroBinding3(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeHeroBinding3(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes, matching local ids 0 and 1
        // in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (ViewPager2) bindings[2]
                , (AimTextView) bindings[4]
        );

        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.frameLayout.setTag(null);
        this.indicatorLayout.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[1];
        this.aspectRatioLayout.setTag(null);
        this.pager.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // mDirtyFlags starts at -1L, but this call overwrites it with 0x10, so the first
        // executeBindings pass binds every view, including the constant aspect ratio.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the setters use, so a bit set from another thread is seen
            // here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is inside every mask in executeBindings, so this bit
            // alone makes every view rebind and other pending bits add nothing.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for the visibility data
        // and 1 for the description data; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVmVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmVisible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; returning true makes the base class
        // schedule a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        // Same pattern for the description data, marking bit 0x2, which only the 0x1a title mask
        // reads.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // Among the bound views the lifecycle owner only affects the pager adapter, so bit 0x4
            // appears only in the 0x1c slide mask.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's lifecycleOwner property, then schedules the pass
        // that picks up bit 0x4.
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable HomeHeroVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x8 lies in the visibility, style, slide and title masks, so a new view model
            // rebinds every view except the aspect ratio, which depends on 0x10 alone.
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwner
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // vm
        HomeHeroVM vm = this.vm;
        Boolean vmVisible;
        int visibility;
        Styles.Style vmStyles;
        String stylesShowDescriptionTextColor;
        boolean stylesTypeDark;
        LiveDataHolder<List<Startup.Station.Feature.HeroSlide>> vmHeroSlides;
        String vmTitle;
        HomeHeroVM.ViewBridge vmCallback;
        Float stylesShowDescriptionFontSize;

        // With no input bit set, nothing is read and every local falls back to null, 0 or false.
        if ((dirtyFlags & 0x1fL) != 0L) {
            long visibleFlags = dirtyFlags & 0x19L;
            if (visibleFlags != 0L) {
                LiveData visibleData;
                if (vm != null) {
                    // read vm.visible
                    visibleData = vm.getHasDescription();
                } else {
                    visibleData = null;
                }
                // Registering slot 0 with the current LiveData replaces any earlier observation,
                // and passing null when vm is null stops observing the old data.
                updateLiveDataRegistration(0, visibleData);
                if (visibleData != null) {
                    vmVisible = (Boolean) visibleData.getValue();
                } else {
                    vmVisible = null;
                }
                // safeUnbox turns null into false, so a missing vm or an unset value hides the
                // frame. For example, vm null gives visibleData null, visible false and visibility
                // 8 (View.GONE), while true gives 0 (View.VISIBLE).
                boolean visible = ViewDataBinding.safeUnbox(vmVisible);
                if (visibleFlags != 0L) {
                    dirtyFlags |= visible ? 64L : 32L;
                }
                visibility = visible ? 0 : 8;
            } else {
                visibility = 0;
                vmVisible = null;
            }
            long styleFlags = dirtyFlags & 0x18L;
            if (styleFlags != 0L) {
                if (vm != null) {
                    // read vm.styles
                    vmStyles = vm.getStyle();
                } else {
                    vmStyles = null;
                }
                Styles.StyleType stylesType;
                if (vmStyles != null) {
                    stylesType = vmStyles.getType();
                    stylesShowDescriptionTextColor = vmStyles.getShowDescriptionTextColor();
                    stylesShowDescriptionFontSize = vmStyles.getShowDescriptionFontSize();
                } else {
                    stylesType = null;
                    stylesShowDescriptionTextColor = null;
                    stylesShowDescriptionFontSize = null;
                }
                // A null style or a null type counts as not dark, which sets bit 0x80 and selects
                // the primary background colour below.
                stylesTypeDark = stylesType == Styles.StyleType.DARK;
                if (styleFlags != 0L) {
                    if (stylesTypeDark) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                stylesTypeDark = false;
                stylesShowDescriptionTextColor = null;
                vmStyles = null;
                stylesShowDescriptionFontSize = null;
            }
            // Slides and callbacks are read whenever the lifecycle owner, vm or full-invalidation
            // bit is set, so the pager adapter always gets all three current values; with no vm
            // both stay null.
            if ((dirtyFlags & 0x1cL) != 0L && vm != null) {
                vmHeroSlides = vm.getHeroSlides();
                vmCallback = vm.getCallbacks();
            } else {
                vmHeroSlides = null;
                vmCallback = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData titleData;
                if (vm != null) {
                    // read vm.title
                    titleData = vm.getDescription();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    vmTitle = (String) titleData.getValue();
                } else {
                    vmTitle = null;
                }
            } else {
                vmTitle = null;
            }
        } else {
            vmTitle = null;
            visibility = 0;
            stylesTypeDark = false;
            vmVisible = null;
            vmCallback = null;
            stylesShowDescriptionFontSize = null;
            vmHeroSlides = null;
            stylesShowDescriptionTextColor = null;
            vmStyles = null;
        }
        // dark styles use the secondary background colour, all others the primary one
        String vmStylesPrimaryBackgroundColor = (dirtyFlags & 0x80L) != 0L && vmStyles != null ? vmStyles.getPrimaryBackgroundColor() : null;
        String vmStylesSecondaryBackgroundColor = (0x100L & dirtyFlags) != 0L && vmStyles != null ? vmStyles.getSecondaryBackgroundColor() : null;
        long styleBindFlags = dirtyFlags & 0x18L;
        // When neither the vm bit nor the full-invalidation bit is set, the style was not read, so
        // backgroundColor is null and the background is not reapplied below.
        String backgroundColor = styleBindFlags != 0L ? stylesTypeDark ? vmStylesSecondaryBackgroundColor : vmStylesPrimaryBackgroundColor : null;
        if ((dirtyFlags & 0x19L) != 0L) {
            this.frameLayout.setVisibility(visibility);
            // Corners are reapplied with the same nullable visibility value each time visibility
            // is rebound.
            EnabledBindingAdapter.applyCorners(this.frameLayout, vmVisible, null, CornerStyle.BOTTOM_CORNERS, null);
        }
        if (styleBindFlags != 0L) {
            ColorBindingAdapter.setBackground(this.frameLayout, backgroundColor);
            ColorBindingAdapter.setTextColor(this.titleText, stylesShowDescriptionTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, stylesShowDescriptionFontSize);
        }
        // The ratio is a constant, so it is applied only on a full invalidation and not on
        // variable or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.aspectRatioLayout.setAspectRatio(1.6f);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            HeroBindingAdapter.setHeroSlides(this.pager, vmHeroSlides, vmCallback, lifecycleOwner);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Title text follows mask 0x1a (description data, new vm or full invalidation), and a
            // null value is passed straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id other than vm or lifecycleOwner, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (app.generated.BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.view.HomeHeroVM) variable);
        } else if (app.generated.BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
