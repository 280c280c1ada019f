/*
 * Binds a VeltaRioVM and a lifecycle owner to an item layout with a title, a button, a container
 * and a recycler view. setVm, setOwner, invalidateAll and the two observed LiveData callbacks each
 * OR a bit into dirtyFlags. executeBindings takes and clears those bits, reads only the vm values
 * the set bits cover, renews the LiveData observers and pushes the results to the views. Field
 * slot 0 watches viewModel.visible and slot 1 watches viewModel.featureVisible. Button clicks
 * return through onItemClick, which forwards to the current vm's openFeature.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM;

import app.binding.adapters.VeltaRioItemBindingsKt;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.TextBindingAdapter;
import view.corners.VisibilityBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;

public class VeltaRioItemBinding extends VeltaRioBinding5 implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // 0x1 viewModel.visible, 0x2 viewModel.featureVisible, 0x4 lifecycleOwner, 0x8 vm, 0x10 rebind everything
    private long dirtyFlags = -1L;
    /**
     * Built once in the constructor with this binding as handler and id 1. It is attached to the
     * button only on a full rebind (0x10).
     */
    @NonNull

    private final View.OnClickListener clickCallback;

    public VeltaRioItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                 androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private VeltaRioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The 2 passed up sizes the observed-field slots used later by
        // updateLiveDataRegistration(0, …) and (1, …).
        super(bindingComponent, root, 2
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (VeltaRioItemRecyclerView) bindings[4]
            , (AimTextView) bindings[2]
            );
        this.button.setTag(null);
        this.layout.setTag(null);
        this.layout1.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll starts the first full pass, which hands it to the button.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x10, so this bit alone makes
                // every branch run.
                dirtyFlags = 0x10L;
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
    public void setOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Bit 0x4 reaches only the 0x1c and 0x1f masks, so a new owner reconfigures the recycler
        // view without rereading strings, style or title.
        this.lifecycleOwner = lifecycleOwner;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for viewModel.visible
        // and 1 for viewModel.featureVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionFlag(
(androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingFlag(
(androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SectionFlag
, int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true asks for a rebind, and bit
        // 0x1 limits that pass to the button's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingFlag
, int fieldId) {
        // Same rule as slot 0, but bit 0x2 limits the pass to the container's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, which tells the caller that this layout does not declare
        // the variable.
        if (BR.vm == variableId) {
            setVm((VeltaRioVM) variable);
        } else if (BR.lifecycleOwner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable VeltaRioVM Vm) {
        // Bit 0x8 lies in the 0x18, 0x19, 0x1c and 0x1a masks, so a new vm refreshes every value
        // read from it. It does not reattach the click listener, which needs 0x10.
        this.vm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags raised by LiveData callbacks while this pass runs land in the cleared field
            // and stay set for the next pass.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Startup.LayoutType viewModelLayout = null;
        java.lang.String viewModelFeatureTitle = null;
        java.lang.Float viewModelStyleSectionHeaderFontSize = null;
        Languages.Language.Strings viewModelStrings = null;
        Styles.Style viewModelStyle = null;
        ColorCode viewModelPrimaryColor = null;
        java.lang.String viewModelPrimaryColorColorCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        int viewModelVisibleViewModelVisibleViewModelInvisibl = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFeatureVisible = null;
        java.lang.Boolean viewModelFeatureVisibleGetValue = null;
        int viewModelFeatureVisibleViewModelVisibleViewModelGone = 0;
        java.lang.String viewModelAccessHomeSeeAll = null;
        VeltaRioVM viewModel = this.vm;
        Startup.Station.Feature viewModelFeature = null;
        java.lang.String viewModelStyleSectionHeaderTextColor = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Strings, style and colour are read only for a new vm or a full rebind. They are not
            // observed, so later changes to them are not picked up by themselves.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strings
                        viewModelStrings = viewModel.getStrings();
                        // read viewModel.style
                        viewModelStyle = viewModel.getStyle();
                        // read viewModel.primaryColor
                        viewModelPrimaryColor = viewModel.getPrimaryColor();
                    }


                    // Each nested read is guarded. A missing vm, strings, style or colour leaves
                    // its value null, and that null is then passed on to the view setters.
                    if (viewModelStrings != null) {
                        // read viewModel.strings.access_home_see_all
                        viewModelAccessHomeSeeAll = viewModelStrings.getAccess_home_see_all();
                    }
                    if (viewModelStyle != null) {
                        // read viewModel.style.sectionHeaderTextColor
                        viewModelStyleSectionHeaderTextColor = viewModelStyle.getSectionHeaderTextColor();
                        // read viewModel.style.sectionHeaderFontSize
                        viewModelStyleSectionHeaderFontSize = viewModelStyle.getSectionHeaderFontSize();
                    }
                    if (viewModelPrimaryColor != null) {
                        // read viewModel.primaryColor.colorCode
                        viewModelPrimaryColorColorCode = viewModelPrimaryColor.getColor();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Registration runs even when viewModelVisible is null, which drops any
                    // observer already in slot 0. When a new vm arrives, this is where the
                    // observed LiveData is swapped.
                    updateLiveDataRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }

                    // safeUnbox turns a null or unset value into false. For example, dirty 0x1
                    // with value true gives View.VISIBLE, while a null value gives View.INVISIBLE.
                    boolean viewModelVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValue);

                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisibleUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.visible.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelVisibleViewModelVisibleViewModelInvisibl = viewModelVisibleUnboxed ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.layout
                        viewModelLayout = viewModel.getLayout();
                        // read viewModel.feature
                        viewModelFeature = viewModel.getFeature();
                    }
                // The title needs bit 0x18. An owner-only change (0x4) rereads feature for
                // configure but leaves the title view untouched.
                if ((dirtyFlags & 0x18L) != 0) {



                        if (viewModelFeature != null) {
                            // read viewModel.feature.title
                            viewModelFeatureTitle = viewModelFeature.getTitle();
                        }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.featureVisible
                        viewModelFeatureVisible = viewModel.getFeatureVisible();
                    }
                    updateLiveDataRegistration(1, viewModelFeatureVisible);


                    if (viewModelFeatureVisible != null) {
                        // read viewModel.featureVisible.getValue()
                        viewModelFeatureVisibleGetValue = viewModelFeatureVisible.getValue();
                    }

                    // Unlike the button, a false or null featureVisible gives GONE, so the
                    // container takes no space.
                    boolean viewModelFeatureVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFeatureVisibleGetValue);

                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelFeatureVisibleUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.featureVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelFeatureVisibleViewModelVisibleViewModelGone = viewModelFeatureVisibleUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Only a full rebind attaches the click callback and makes the fixed visibility adapter
        // call.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickCallback);
            VisibilityBindingAdapter.bindVisibility(this.button, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The content description is set only when the library reports a build SDK level of at
            // least 4.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.button.setContentDescription(viewModelAccessHomeSeeAll);
            }
            ViewExtensionsKt.setBackgroundHex(this.button, viewModelPrimaryColorColorCode);
            TextBindingAdapter.setText(this.titleView, viewModelFeatureTitle);
            ViewExtensionsKt.setTextColorHex(this.titleView, viewModelStyleSectionHeaderTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, viewModelStyleSectionHeaderFontSize);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This runs after the bindVisibility call above, so within a full pass this
            // setVisibility is applied later.
            this.button.setVisibility(viewModelVisibleViewModelVisibleViewModelInvisibl);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layout.setVisibility(viewModelFeatureVisibleViewModelVisibleViewModelGone);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // configure receives the vm itself along with feature, layout and owner. With dirty
            // 0x4 alone, feature and layout are still reread from the current vm before this call.
            VeltaRioItemBindingsKt.configure(this.recyclerView, viewModelFeature, viewModelLayout, lifecycleOwner, viewModel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // viewModel
        VeltaRioVM viewModel = this.vm;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The vm is read at click time, so a click after setVm(null) does nothing. The position
        // and view arguments are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openFeature();
        }
    }
}
