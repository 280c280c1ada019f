/*
 * Binds a section row to a VeltaRioVM: a title, a see-all button and a recycler view of items,
 * with the visibility of the header and the button driven by two observed LiveData booleans.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags under the object lock and then
 * request a rebind. executeBindings later takes those bits and updates only the views whose inputs
 * changed. Bit 0x1 stands for the see-all LiveData, 0x2 for the header LiveData, 0x4 for the
 * lifecycle owner, 0x8 for the view model and 0x10 for a full rebind. A click on the button
 * reaches onItemClick, which forwards it to the view model's openFeature.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.VeltaRioItemBindingsKt;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import view.corners.VisibilityBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM;

public class VeltaRioBinding4 extends VeltaRioBinding3 implements ClickListener.ClickHandler {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings finds all five
     * bound views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Holds the pending-change bits and starts with every bit set. The constructor's invalidateAll
     * then replaces that value with 0x10. Every later read or write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;


    public VeltaRioBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VeltaRioBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed field slots, which matches the two cases in
        // onFieldChange. In the bindings array, slot 0 is the ConstraintLayout, 1 the
        // LinearLayout, 2 the text view, 3 the button and 4 the recycler view.
        super(bindingComponent, root, 2
            , (AIMImageButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (VeltaRioItemRecyclerView) bindings[4]
            , (AimTextView) bindings[2]

        );
        // Clears the binding tags that mapBindings used to locate these views, so the tags don't
        // stay on them.
        this.button.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Built once and reused. executeBindings installs it on the button only during a full
        // rebind.
        mCallback = new ClickListener(this, 1);
        // Schedules the first bind, with every view written.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any set bit, so a new owner, a new view model or a LiveData change
            // each counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing. 0x10 alone already passes every mask in
                // executeBindings (0x18, 0x19, 0x1a and 0x1c all include it), so keeping other
                // bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration: 0 for the
        // see-all LiveData and 1 for the header LiveData. Any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeVmSeeAllVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeVmHeaderVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSeeAllVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice (BR._all) marks the slot dirty. Returning true tells the
            // base class that a rebind is needed, and every other fieldId is ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmHeaderVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        VeltaRioVM vm = this.mVm;
        boolean vmJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one click listener. mVm was
        // copied into a local first, so a setVm on another thread can't swap it between the null
        // check and the call. With no view model the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.openFeature();
        }
    }


    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        // Stores the owner for executeBindings, which passes it to the recycler view's configure
        // call whenever mask 0x1c matches.
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setVm(VeltaRioVM Vm) {
        // Bit 0x8 makes every branch that depends on the view model run: strings, style, colour,
        // feature, layout and both LiveData registrations.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the bits and clears them under the lock. A change that arrives while
            // binding is in progress therefore sets fresh bits for the next pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.mLifecycleOwner;
        VeltaRioVM vm = this.mVm;
        Startup.Station.Feature tvModelFeature = null;
        Startup.LayoutType tvModelLayoutType = null;
        java.lang.String valueAccessHomeSeeAll = null;
        java.lang.String valueStylePrimaryColorA = null;
        java.lang.String valueSectionHeaderTextColor = null;
        java.lang.Float valueStyleSectionHeaderFont = null;
        java.lang.String valueTitle = null;
        int javaLangBooleanUnboxTvModelSeeAllVisibleViewVISIBLEViewINVISIBLE = 0;
        int javaLangBooleanUnboxTvModelHeaderVisibleViewVISIBLEViewGONE = 0;

        // 0x1f covers all five bits. For example, if only the header LiveData fired, dirtyFlags is
        // 0x2. Then only the 0x1a branch passes (0x18, 0x19 and 0x1c miss), and only the header's
        // visibility is written below.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                Languages.Language.Strings tvModelStrings = null;
                Styles.Style valueStyle = null;
                ColorCode tvModelColorCode = null;
                if (vm != null) {
                    tvModelStrings = vm.getStrings();
                    valueStyle = vm.getStyle();
                    tvModelColorCode = vm.getPrimaryColor();
                }
                // If the view model or its strings object is missing, the content description
                // stays null.
                valueAccessHomeSeeAll = (tvModelStrings != null) ? tvModelStrings.getAccess_home_see_all() : null;

                if (valueStyle != null) {
                    valueSectionHeaderTextColor = valueStyle.getSectionHeaderTextColor();
                    valueStyleSectionHeaderFont = valueStyle.getSectionHeaderFontSize();
                }

                if (tvModelColorCode != null) {
                    valueStylePrimaryColorA = tvModelColorCode.getColor();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                androidx.lifecycle.LiveData tvModelSeeAllVisible = null;
                if (vm != null) {
                    tvModelSeeAllVisible = vm.getFeatureVisible();
                }
                // Moves observation of slot 0 to the view model's feature-visible LiveData, or
                // drops it when there is none. Later changes then come back through onFieldChange
                // with id 0.
                updateLiveDataRegistration(0, tvModelSeeAllVisible);


                // safeUnbox turns null into false, so with no view model or an unset value the
                // button becomes INVISIBLE.
                boolean javaLangBooleanUnboxTvModelSeeAllVisible = ViewDataBinding.safeUnbox((tvModelSeeAllVisible != null) ? (java.lang.Boolean) tvModelSeeAllVisible.getValue() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(javaLangBooleanUnboxTvModelSeeAllVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // INVISIBLE keeps the button's space in the layout. The header below uses GONE,
                // which collapses its space.
                javaLangBooleanUnboxTvModelSeeAllVisibleViewVISIBLEViewINVISIBLE = ((javaLangBooleanUnboxTvModelSeeAllVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Runs on an owner change, a view model change or a full rebind, because configure at
            // the end needs the layout type and the feature together.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    tvModelLayoutType = vm.getLayout();
                    tvModelFeature = vm.getFeature();
                }
                // The title is read only when the view model changed or a full rebind is pending.
                // An owner-only pass leaves valueTitle null, and that null is never written,
                // because the title is set only under 0x18.
                if ((dirtyFlags & 0x18L) != 0 && tvModelFeature != null) {
                    valueTitle = tvModelFeature.getTitle();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                androidx.lifecycle.LiveData tvModelHeaderVisible = null;
                if (vm != null) {
                    tvModelHeaderVisible = vm.getVisible();
                }
                // Slot 1 follows the view model's getVisible LiveData in the same way that slot 0
                // follows the feature-visible LiveData.
                updateLiveDataRegistration(1, tvModelHeaderVisible);


                boolean javaLangBooleanUnboxTvModelHeaderVisible = ViewDataBinding.safeUnbox((tvModelHeaderVisible != null) ? (java.lang.Boolean) tvModelHeaderVisible.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(javaLangBooleanUnboxTvModelHeaderVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                javaLangBooleanUnboxTvModelHeaderVisibleViewVISIBLEViewGONE = ((javaLangBooleanUnboxTvModelHeaderVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener and the fixed visibility binding depend on no variable, so they are set
            // only on a full rebind.
            this.button.setOnClickListener(mCallback);
            VisibilityBindingAdapter.bindVisibility(this.button, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setContentDescription exists from API level 4 onwards, so this check skips older
            // platforms.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.button.setContentDescription(valueAccessHomeSeeAll);
            }
            ViewExtensionsKt.setBackgroundHex(this.button, valueStylePrimaryColorA);
            TextBindingAdapter.setText(this.titleView, valueTitle);
            ViewExtensionsKt.setTextColorHex(this.titleView, valueSectionHeaderTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, valueStyleSectionHeaderFont);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.button.setVisibility(javaLangBooleanUnboxTvModelSeeAllVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.headerLayout.setVisibility(javaLangBooleanUnboxTvModelHeaderVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // configure receives a null feature and a null layout type when there is no view
            // model.
            VeltaRioItemBindingsKt.configure(this.recyclerView, tvModelFeature, tvModelLayoutType, lifecycleOwner, vm);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable isn't part of this
        // layout.
        if (app.generated.BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM) variable);
        } else if (app.generated.BR.lifecycleOwner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
