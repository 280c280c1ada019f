/*
 * Binds a section layout (a root ConstraintLayout, a LinearLayout container, two text views and an
 * item list) to a VeltaRioVM and a lifecycle owner. Two LiveData values from the view model are
 * observed. visible switches titleText between VISIBLE and INVISIBLE, and featureVisible switches
 * the container between VISIBLE and GONE. Each setter and each LiveData change sets its own dirty
 * bit. executeBindings takes the mask and, for each group of outputs, tests a mask of only the
 * bits that group depends on, so a LiveData change redoes only its own visibility. titleText
 * carries the see-all label and forwards clicks to openFeature, and the item list is configured
 * from the feature, layout, owner and view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM;

import app.binding.TextBindingAdapter;
import app.binding.adapters.VeltaRioItemBindingsKt;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.listeners.ClickListeners;

public class VeltaRioBinding2 extends VeltaRioBinding implements ClickListeners.OnClickHandler {

    /**
     * No included layouts and no views found only by id, so mapBindings returns only the five
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Click listener for titleText, built from this class with the id 1 in the constructor. It is
     * attached only on a full refresh.
     */
    private final View.OnClickListener mCallback;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Five views are gathered by binding tag into an array that the private constructor unpacks.
     */
    public VeltaRioBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VeltaRioBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which executeBindings fills with the visible
        // and featureVisible LiveData.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]
        );
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass, which has the full-refresh bit, can
        // attach it to titleText.
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
            synchronized(this) {
                    // Here the full-refresh bit is 0x10, because bits 0x1 to 0x8 already stand for
                    // the two LiveData slots, the lifecycle owner and the view model.
                    mDirtyFlags = 0x10L;
                }
            requestRebind();
        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                case 1 :
                    return onChangeVmSeeAllVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            return false;
        }
    /**
     * Handles slot 0 (visible). Bit 0x1 appears only in the 0x19 masks, so only titleText's
     * visibility is recomputed. Non-_all field ids return false and cause no rebind.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1 (featureVisible). Bit 0x2 appears only in the 0x1a masks, so only the
     * container's visibility is recomputed.
     */
    private boolean onChangeVmSeeAllVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSeeAllVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The mask is taken and cleared under the lock, so bits set by a setter or a LiveData
            // callback during this pass are kept for the next one.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            // veltaRioVMStrings.access_home_see_all
            String veltaRioVMStringsAccessHomeSeeAll = null;
            // veltaRioVMStrings.getHome_navigation_button_see_all()
            String veltaRioVMStringsGetHomeNavigationButtonSeeAll = null;
            // lifecycleOwner
            androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
            // veltaRioVM.layout
            Startup.LayoutType veltaRioVMLayout = null;
            // veltaRioVM
            VeltaRioVM veltaRioVM = mVeltaRioVM;
            ColorCode veltaRioVMPrimaryColor = null;
            // veltaRioVM.primaryColor.colorCode
            String veltaRioVMPrimaryColorColorCode = null;
            // veltaRioVM.visible
            androidx.lifecycle.LiveData<java.lang.Boolean> veltaRioVMVisible = null;
            Boolean veltaRioVMVisibleGetValue = null;
            boolean veltaRioVMVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMVisibleGetValue = false;
            int rootVisibility = 0;
            int titleTextVisibility = 0;
            // veltaRioVM.feature
            Startup.Station.Feature veltaRioVMFeature = null;
            // veltaRioVM.style
            Styles.Style veltaRioVMStyle = null;
            // veltaRioVM.style.sectionHeaderFontSize
            java.lang.Float veltaRioVMStyleSectionHeaderFontSize = null;
            // veltaRioVMStrings
            Languages.Language.Strings veltaRioVMStrings = null;
            // veltaRioVM.style.homeSeeAllFontSize
            java.lang.Float veltaRioVMStyleHomeSeeAllFontSize = null;
            // veltaRioVM.featureVisible
            androidx.lifecycle.LiveData<java.lang.Boolean> veltaRioVMFeatureVisible = null;
            Boolean veltaRioVMFeatureVisibleGetValue = null;
            boolean veltaRioVMFeatureVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMFeatureVisibleGetValue = false;
            // veltaRioVM.style.sectionHeaderTextColor
            String veltaRioVMStyleSectionHeaderTextColor = null;
            // veltaRioVM.feature.title
            String veltaRioVMFeatureTitle = null;

            // 0x1f covers every bit, so this outer test only skips the reads when nothing at all
            // is dirty.
            if ((dirtyFlags & 0x1fL) != 0) {


                // Strings, style and primary colour feed only the two text views and change only
                // with the view model. A LiveData or owner change skips them, together with the
                // block that applies them.
                if ((dirtyFlags & 0x18L) != 0) {
                        if(veltaRioVM != null) {
                            // read veltaRioVM.strings
                            veltaRioVMStrings = veltaRioVM.getStrings();
                            // read veltaRioVM.style
                            veltaRioVMStyle = veltaRioVM.getStyle();
                            // read veltaRioVM.primaryColor
                            veltaRioVMPrimaryColor = veltaRioVM.getPrimaryColor();
                        }


                        // Without a strings object, both the see-all label and its content
                        // description stay null.
                        if(veltaRioVMStrings != null) {
                            // read veltaRioVM.strings.access_home_see_all
                            veltaRioVMStringsAccessHomeSeeAll = veltaRioVMStrings.getAccess_home_see_all();
                            // read veltaRioVM.strings.getHome_navigation_button_see_all()
                            veltaRioVMStringsGetHomeNavigationButtonSeeAll = veltaRioVMStrings.getHome_navigation_button_see_all();
                        }


                        // Without a style, both font sizes and the header colour stay null and are
                        // passed on as null.
                        if(veltaRioVMStyle != null) {
                            // read veltaRioVM.style.homeSeeAllFontSize
                            veltaRioVMStyleHomeSeeAllFontSize = veltaRioVMStyle.getHomeSeeAllFontSize();
                            // read veltaRioVM.style.sectionHeaderTextColor
                            veltaRioVMStyleSectionHeaderTextColor = veltaRioVMStyle.getSectionHeaderTextColor();
                            // read veltaRioVM.style.sectionHeaderFontSize
                            veltaRioVMStyleSectionHeaderFontSize = veltaRioVMStyle.getSectionHeaderFontSize();
                        }


                        // A missing primary colour leaves the colour code null, which
                        // setTextColorHex receives as is.
                        if(veltaRioVMPrimaryColor != null) {
                            // read veltaRioVM.primaryColor.colorCode
                            veltaRioVMPrimaryColorColorCode = veltaRioVMPrimaryColor.getColor();
                        }
                }
                // The visible LiveData is re-read and re-registered whenever it or the view model
                // changes, so a new view model's LiveData takes the place of the old one in slot
                // 0.
                if ((dirtyFlags & 0x19L) != 0) {

                        if(veltaRioVM != null) {
                            // read veltaRioVM.visible
                            veltaRioVMVisible = veltaRioVM.getVisible();
                        }
                        // The data binding library observes a registered LiveData only while the
                        // binding has a lifecycle owner, which setLifecycleOwner supplies.
                        updateLiveDataRegistration(0, veltaRioVMVisible);



                        // A null LiveData or a null value unboxes to false. For example, visible
                        // == null gives INVISIBLE, so titleText keeps its space in the layout but
                        // is not drawn.
                        if(veltaRioVMVisible != null) {
                            // read veltaRioVM.visible.getValue()
                            veltaRioVMVisibleGetValue = (Boolean) veltaRioVMVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(veltaRioVM.visible.getValue())
                        veltaRioVMVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMVisibleGetValue = ViewDataBinding.safeUnbox(veltaRioVMVisibleGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(veltaRioVMVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMVisibleGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(veltaRioVM.visible.getValue()) ? View.VISIBLE : View.INVISIBLE
                        titleTextVisibility = ((veltaRioVMVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMVisibleGetValue) ? (android.view.View.VISIBLE) : (View.INVISIBLE));
                }
                // Layout and feature are also read when only the owner changes, because the list
                // setup below takes the owner together with them.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if(veltaRioVM != null) {
                            // read veltaRioVM.layout
                            veltaRioVMLayout = veltaRioVM.getLayout();
                            // read veltaRioVM.feature
                            veltaRioVMFeature = veltaRioVM.getFeature();
                        }
                }
                // 0x18 is a subset of 0x1c, so whenever this runs the feature has already been
                // read above. A null feature gives a null title.
                if ((dirtyFlags & 0x18L) != 0) {
                        // read veltaRioVM.feature.title
                        veltaRioVMFeatureTitle = (veltaRioVMFeature != null) ? (veltaRioVMFeature.getTitle()) : (null);
                }
                // featureVisible is re-read and registered in slot 1 on its own change, on a new
                // view model, or on a full refresh.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if(veltaRioVM != null) {
                            // read veltaRioVM.featureVisible
                            veltaRioVMFeatureVisible = veltaRioVM.getFeatureVisible();
                        }
                        updateLiveDataRegistration(1, veltaRioVMFeatureVisible);



                        // Unlike titleText, the container uses GONE when hidden. featureVisible
                        // false or null removes it from the layout, and true shows it.
                        if(veltaRioVMFeatureVisible != null) {
                            // read veltaRioVM.featureVisible.getValue()
                            veltaRioVMFeatureVisibleGetValue = (Boolean) veltaRioVMFeatureVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(veltaRioVM.featureVisible.getValue())
                        veltaRioVMFeatureVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMFeatureVisibleGetValue = ViewDataBinding.safeUnbox(veltaRioVMFeatureVisibleGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(veltaRioVMFeatureVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMFeatureVisibleGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(veltaRioVM.featureVisible.getValue()) ? View.VISIBLE : View.GONE
                        rootVisibility = ((veltaRioVMFeatureVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableVeltaRioVMFeatureVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The container, not the root layout, is the view that featureVisible hides.
            if ((dirtyFlags & 0x1aL) != 0) {

                this.container.setVisibility(rootVisibility);
            }
            // Runs on an owner change, a view-model change or a full refresh. A LiveData change
            // alone never reconfigures the list.
            if ((dirtyFlags & 0x1cL) != 0) {

                VeltaRioItemBindingsKt.configure(this.itemList, veltaRioVMFeature, veltaRioVMLayout, lifecycleOwner, veltaRioVM);
            }
            // The listener does not depend on any variable, so it is attached only on a full
            // refresh.
            if ((dirtyFlags & 0x10L) != 0) {

                this.titleText.setOnClickListener(mCallback);
            }
            // titleText shows the see-all label in the primary colour at the see-all font size.
            // subtitleText shows the feature title in the section header colour and size. The
            // content description is set only on build SDK 4 or later.
            if ((dirtyFlags & 0x18L) != 0) {

                if(getBuildSdkInt() >= 4) {
                    this.titleText.setContentDescription(veltaRioVMStringsAccessHomeSeeAll);
                }
                TextBindingAdapter.setText(this.titleText, veltaRioVMStringsGetHomeNavigationButtonSeeAll);
                ColorBindingAdapter.setTextColorHex(this.titleText, veltaRioVMPrimaryColorColorCode);
                FontSizeBindingAdapter.setFontSize(this.titleText, veltaRioVMStyleHomeSeeAllFontSize);
                TextBindingAdapter.setText(this.subtitleText, veltaRioVMFeatureTitle);
                ColorBindingAdapter.setTextColorHex(this.subtitleText, veltaRioVMStyleSectionHeaderTextColor);
                FontSizeBindingAdapter.setFontSize(this.subtitleText, veltaRioVMStyleSectionHeaderFontSize);
            }
            // Applied apart from the text, so a change to visible touches only this visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                this.titleText.setVisibility(titleTextVisibility);
            }
        }
    @Override
    public final void onClick(int positionClicked, View viewClicked) {
        // localize variables for thread safety
        boolean veltaRioVMJavaLangObjectNull = false;
        // veltaRioVM
        VeltaRioVM veltaRioVM = mVeltaRioVM;
        // veltaRioVM != null



        veltaRioVMJavaLangObjectNull = (veltaRioVM) != (null);
        if (veltaRioVMJavaLangObjectNull) {

            veltaRioVM.openFeature();
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemLifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setVeltaRioVM(VeltaRioVM VeltaRioVM) {
        this.mVeltaRioVM = VeltaRioVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVeltaRioVM((VeltaRioVM) variable);
        } else if (BR.itemLifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
