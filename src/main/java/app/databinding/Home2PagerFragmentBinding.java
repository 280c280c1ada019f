/*
 * Binds a view model and a Fragment to a layout holding a ViewPager2 and a tab layout. It sets up
 * the pager's tabs from the view model's features, style and listener, hides the tab strip when
 * there are fewer than two features, and colors the tab indicator from the view model's primary
 * color. Setters record which input changed in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views tied to
 * them, as the flag mapping lists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.renvolia.framework.mvvvm.view.AIMTabLayout;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM;

import java.util.List;

import app.theme.ColorCode;
import app.binding.adapters.HomeFeedCallback;
import app.binding.adapters.PagerTabs;
import aim.ui.ext.ImageBindingAdapters;
import app.generated.BR;

public class Home2PagerFragmentBinding extends Home2PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    public Home2PagerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three view slots are mapped from the root: index 0 is the root layout, 1 the tab layout
        // and 2 the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Home2PagerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[2]
            , (AIMTabLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets up the pager, tabs and
        // indicator even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x4 on its own falls inside both the 0x7 and
                // 0x6 masks, so every binding in executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true, because mDirtyFlags begins with every bit set, and stays true until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(Fragment fragment) {
        this.lifecycleOwner = fragment;
        synchronized(this) {
            // Only the pager setup, under mask 0x7, depends on the fragment; a fragment change
            // alone leaves tab visibility and indicator color untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(Home2PagerFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks, so a new view model redoes the pager setup, the
            // visibility and the indicator color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so changes made during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment fragment = this.lifecycleOwner;
        String viewModelPrimaryColorColorCode = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSize = 0;
        Home2PagerFragmentVM viewModel = this.viewModel;
        Styles.Style viewModelGetStyle = null;
        HomeFeedCallback viewModelGetDisposerListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2FeaturesSize = 0;
        ColorCode viewModelPrimaryColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2 = false;
        List<Startup.Station.Feature> viewModelFeatures = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, features, style and listener stay null and are passed to
                // setupPagerTabs as null.
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelGetStyle = viewModel.getStyle();
                    // read viewModel.disposerListener
                    viewModelGetDisposerListener = viewModel.getDisposerListener();
                    // read viewModel.features
                    viewModelFeatures = viewModel.getFeatures();
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        // read viewModel.features != null
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSize =((viewModelFeatures) != null) ? (viewModelFeatures).size() : 0;

                    // Example: a list of one feature, or a null list (counted as 0), gives true
                    // here and the tab layout is set to GONE; three features give false and
                    // VISIBLE.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSize) < (2)) ? true : false;
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2) {
                            // Bits 0x10 and 0x8 only record which branch applied on the local
                            // copy; nothing later in this method reads them.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.features.size() < 2 ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2FeaturesSize = androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2 ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryColor
                            viewModelPrimaryColor = viewModel.getPrimaryColor();
                        }
                        // A null primary color leaves the color code null, and bindIndicatorColor
                        // then receives that null.
                        if (viewModelPrimaryColor != null) {
                            // read viewModel.primaryColor.colorCode
                            viewModelPrimaryColorColorCode = viewModelPrimaryColor.getColor();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            PagerTabs.setupPagerTabs(this.pager, viewModelFeatures, fragment, viewModelGetStyle, this.tabLayout, viewModelGetDisposerListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tabLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFeaturesSizeLessThan2FeaturesSize);
            ImageBindingAdapters.bindIndicatorColor(this.tabLayout, viewModelPrimaryColorColorCode);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.features.size() >= 2
        flag 4 (0x10L): viewModel.features.size() < 2
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.generated.BR.fragment == variableId) {
            setLifecycleOwner((Fragment) variable);
        } else if (app.generated.BR.viewModel == variableId) {
            setViewModel((Home2PagerFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
