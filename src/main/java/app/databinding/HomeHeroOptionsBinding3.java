/*
 * Keeps the hero options row in step with its view model: icon tints, accessibility descriptions
 * and a favourite check box that mirrors the view model's likeState. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under a lock, and recomputes only the blocks whose masks they hit. The check
 * box works both ways: likeState drives its checked state, and checkboxandroidCheckedAttrChanged
 * writes user toggles back into likeState, which marks 0x1 again through onChangeLikeState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM;

public class HomeHeroOptionsBinding3 extends HomeHeroOptionsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The divider has an id but no expression, so it is listed here to give it slot 11 in the
        // array that mapBindings fills; the twelve slots in the constructor run from 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.divider, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // writes the check box state back into viewModel.likeState
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The check box is read first, then viewModel and its likeState are checked for null
            // in turn. If either is missing, the toggle is dropped and nothing in the view model
            // changes.
            boolean checked = checkBox.isChecked();

            // localize variables for thread safety
            // viewModel
            HomeHeroOptionsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.likeState
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLikeState = null;
            // viewModel.likeState != null
            boolean viewModelLikeStateJavaLangObjectNull = false;
            // viewModel.likeState.setValue(((java.lang.boolean) (callbackArg_0)))
            boolean viewModelLikeStateCallbackArg_0 = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.likeState
                viewModelLikeState = viewModel.getLikeState();

                viewModelLikeStateJavaLangObjectNull = (viewModelLikeState) != (null);
                if (viewModelLikeStateJavaLangObjectNull) {




                    viewModelLikeStateCallbackArg_0 = checked;
                    // viewModel.likeState.setValue(((java.lang.boolean) (callbackArg_0)))
                    viewModelLikeState.setValue(viewModelLikeStateCallbackArg_0);
                }
            }
        }
    };
    /**
     * Bit 0x1 means likeState changed, 0x2 means a new view model, and 0x4 means a full refresh.
     * Bits 0x8 and 0x10 appear only in the local copy inside executeBindings. The starting value
     * of -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HomeHeroOptionsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomeHeroOptionsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the likeState LiveData. The views
        // must follow the parent constructor's parameter order, so reordering the bindings indices
        // would cast the wrong views.
        super(bindingComponent, root, 1
                // views
                , (com.renvolia.framework.mvvvm.view.AIMCheckBox) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[6]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[9]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[1]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[7]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[8]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[10]
                , (android.view.View) bindings[11]
        );
        // Each view's mapping tag is cleared once its reference is held in a field.
        this.checkBox.setTag(null);
        this.callStudio.setTag(null);
        this.email.setTag(null);
        this.moreOptions.setTag(null);
        this.recordPage.setTag(null);
        this.share.setTag(null);
        this.sms.setTag(null);
        this.openLink.setTag(null);
        this.whatsapp.setTag(null);
        this.moreInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits instead of OR-ing into them. That is enough
            // because 0x4 on its own falls inside every mask tested in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one that arrives while a bind is running, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whatever likeState was last registered by updateLiveDataRegistration(0,
        // ...). Other field ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeLikeState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLikeState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LikeState, int fieldId) {
        // A likeState change marks 0x1. That reruns the checked state and description but skips
        // the icon tinting in the 0x6 block.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other variable id returns false and changes nothing.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeHeroOptionsVM ViewModel) {
        // The field is assigned before the flag is set, so the pass that follows reads the new
        // model. Bit 0x2 falls in the 0x6 and 0x7 masks but not in 0x4, so swapping models does
        // not attach the check box listener again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.generated.BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that lands during this
        // pass sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidDrawableHeroItemsIconColor = 0;
        com.renvolia.templateapp.core.languages.Languages.Language.Strings viewModelStrings = null;
        HomeHeroOptionsVM viewModel = mViewModel;
        java.lang.String viewModelStringsAccessibilityRemoveFromFavourites = null;
        java.lang.Boolean likeStateGetValue = null;

        androidx.lifecycle.MutableLiveData<java.lang.Boolean> likeState = null;
        java.lang.String viewModelStringsOptionsMenuShare = null;
        java.lang.String viewModelStringsOptionsMenuOpenLink = null;
        java.lang.String viewModelStringsOptionsMenuSms = null;
        java.lang.String viewModelStringsAccessButtonOverflowOptions = null;
        java.lang.String viewModelStringsOptionsMenuCallStudio = null;
        java.lang.String viewModelStringsOptionsMenuEmail = null;
        java.lang.String viewModelStringsAccessibilityMoreInfo = null;
        java.lang.String viewModelStringsOptionsMenuWhatsapp = null;
        java.lang.String viewModelStringsRecordPageTitle = null;
        java.lang.String viewModelStringsAccessibilityAddToFavourites = null;
        app.theme.ColorInt viewModelHeroIconColor = null;
        boolean likeStateGetValueBoolean = false;
        android.graphics.drawable.Drawable checkboxAndroidDrawableFavouritesOff1 = null;
        android.graphics.drawable.Drawable checkboxAndroidDrawableFavouritesOn1 = null;

        // This block runs for a new view model or a full refresh, and not for a likeState-only
        // change. The icon colour stays 0 when the view model or its heroIconColor is null, and
        // both favourite drawables are fetched again from the root's context on each such pass.
        if ((dirtyFlags & 0x6L) != 0) {

            checkboxAndroidDrawableFavouritesOff1 = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), app.generated.ActionIcon.favouriteOff);
            checkboxAndroidDrawableFavouritesOn1 = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), app.generated.ActionIcon.favouriteOn);


            if (viewModel != null) {
                // read viewModel.heroIconColor
                viewModelHeroIconColor = viewModel.getHeroIconColor();
                // read viewModel.strings
                viewModelStrings = viewModel.getStrings();
            }

            if (viewModelHeroIconColor != null) {
                // read viewModel.heroIconColor.color
                androidDrawableHeroItemsIconColor = viewModelHeroIconColor.getColor();
            }
        }
        // On a likeState-only pass (0x1), viewModelStrings was not loaded above, so these menu
        // strings stay null. That is harmless because they are applied only under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModelStrings != null) {
                // read viewModel.strings.optionsMenuShare
                viewModelStringsOptionsMenuShare = viewModelStrings.getOptions_menu_share();
                // read viewModel.strings.optionsMenuOpenLink
                viewModelStringsOptionsMenuOpenLink = viewModelStrings.getOptions_menu_open_link();
                // read viewModel.strings.optionsMenuSms
                viewModelStringsOptionsMenuSms = viewModelStrings.getOptions_menu_sms();
                // read viewModel.strings.accessButtonOverflowOptions
                viewModelStringsAccessButtonOverflowOptions = viewModelStrings.getAccess_button_overflow_options();
                // read viewModel.strings.optionsMenuCallStudio
                viewModelStringsOptionsMenuCallStudio = viewModelStrings.getOptions_menu_call_studio();
                // read viewModel.strings.optionsMenuEmail
                viewModelStringsOptionsMenuEmail = viewModelStrings.getOptions_menu_email();
                // read viewModel.strings.accessibilityMoreInfo
                viewModelStringsAccessibilityMoreInfo = viewModelStrings.getAccessibility_more_info();
                // read viewModel.strings.optionsMenuWhatsapp
                viewModelStringsOptionsMenuWhatsapp = viewModelStrings.getOptions_menu_whatsapp();
                // read viewModel.strings.recordPageTitle
                viewModelStringsRecordPageTitle = viewModelStrings.getRecord_page_title();
            }

            if (viewModel != null) {
                // read viewModel.likeState
                likeState = viewModel.getLikeState();
            }
            // Slot 0 now observes the current model's likeState, or null when there is none, in
            // place of whatever LiveData it observed before.
            updateLiveDataRegistration(0, likeState);


            if (likeState != null) {
                // read viewModel.likeState.getValue()
                likeStateGetValue = likeState.getValue();
            }


            // read safe unbox viewModel.likeState.getValue()
            likeStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(likeStateGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (likeStateGetValueBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // One of 0x8 and 0x10 is always set once the 0x7 block has run, so the strings are fetched
        // again here. This covers the likeState-only pass, where the 0x6 block skipped them.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
                // read viewModel.strings
                viewModelStrings = viewModel.getStrings();
            }
            if ((dirtyFlags & 0x8L) != 0) {


                if (viewModelStrings != null) {
                    // read viewModel.strings.accessibilityAddToFavourites
                    viewModelStringsAccessibilityAddToFavourites = viewModelStrings.getAccessibility_add_to_favourites();
                }
                else {


                    viewModelStringsAccessibilityAddToFavourites = null;
                }
            }
            else {


                // Without 0x8 the add text is unused, so it stays null.
                viewModelStringsAccessibilityAddToFavourites = null;
            }

            if ((dirtyFlags & 0x10L) != 0) {


                if (viewModelStrings != null) {
                    // read viewModel.strings.accessibilityRemoveFromFavourites
                    viewModelStringsAccessibilityRemoveFromFavourites = viewModelStrings.getAccessibility_remove_from_favourites();
                }
            }
        }

        // Example: with likeState true the box is checked and its description is the
        // remove-from-favourites string. With false or null it is unchecked and shows the
        // add-to-favourites string.
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding.CheckedBinder.setChecked(this.checkBox, likeStateGetValueBoolean);
            if (getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(likeStateGetValueBoolean ? viewModelStringsAccessibilityRemoveFromFavourites : viewModelStringsAccessibilityAddToFavourites);
            }
        }
        // The same colour is passed for both check box drawables and for eight image tints. Nine
        // views get descriptions here, because moreInfo gets a description but no tint.
        if ((dirtyFlags & 0x6L) != 0) {

            aim.ui.ext.BackgroundBindings.bindCheckDrawables(this.checkBox, checkboxAndroidDrawableFavouritesOff1, checkboxAndroidDrawableFavouritesOn1, androidDrawableHeroItemsIconColor, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.callStudio, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.email, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.moreOptions, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.recordPage, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.share, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.sms, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.openLink, androidDrawableHeroItemsIconColor);
            aim.ui.ext.ImageViewExtKt.setImageTint(this.whatsapp, androidDrawableHeroItemsIconColor);
            // Content descriptions are set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.callStudio.setContentDescription(viewModelStringsOptionsMenuCallStudio);
                this.email.setContentDescription(viewModelStringsOptionsMenuEmail);
                this.moreOptions.setContentDescription(viewModelStringsAccessButtonOverflowOptions);
                this.recordPage.setContentDescription(viewModelStringsRecordPageTitle);
                this.share.setContentDescription(viewModelStringsOptionsMenuShare);
                this.sms.setContentDescription(viewModelStringsOptionsMenuSms);
                this.openLink.setContentDescription(viewModelStringsOptionsMenuOpenLink);
                this.whatsapp.setContentDescription(viewModelStringsOptionsMenuWhatsapp);
                this.moreInfo.setContentDescription(viewModelStringsAccessibilityMoreInfo);
            }
        }
        // The inverse listener is attached only on full refreshes: at construction and after each
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            app.binding.CheckedBinder.setCheckedListener(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
        }
    }


}
