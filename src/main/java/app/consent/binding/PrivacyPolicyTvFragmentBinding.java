/*
 * Binds the TV privacy-consent screen to a PrivacyPolicyFragmentVM with the same dirty-bit scheme
 * as PrivacyPolicyFragmentBinding, but drives its two buttons as AIMTVTextView. Changes enter
 * through setViewModel (bit 0x4), the terms and privacy-policy LiveData callbacks (0x1 and 0x2)
 * and invalidateAll (0x8); each records its bit under the instance lock and asks for a rebind.
 * executeBindings drains the bits, pulls strings, style, primary color and visibility values from
 * the model and writes only the views whose masks match. Button clicks come back through onClick
 * by listener id.
 */
package app.consent.binding;

import static androidx.databinding.adapters.TextViewBindingAdapter.setText;
import static aim.ui.ext.FontSizeBindingAdapter.setFontSize;
import static aim.ui.ext.ImageViewExtKt.setImageColorHex;
import static app.binding.text.ViewExtensionsKt.setTextColorHex;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.framework.tv.view.view.AIMTVTextView;
import com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

import app.generated.BR;
import app.ui.listeners.ClickListeners;
import app.theme.ColorCode;

public class PrivacyPolicyTvFragmentBinding extends FragmentPrivacyPolicyBinding implements ClickListeners.OnClickHandler {
    /**
     * mapBindings uses sViewsWithIds to find the logo by id and put it at index 9; no included
     * layouts are registered.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.logo, 9);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Listener 1 goes on the policy button and listener 2 on the terms button; onClick dispatches
     * on that number.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // ------
    private long mDirtyFlags = -1L;

    /**
     * 10 is the size of the bindings array, from the root at index 0 to the logo at index 9.
     */
    public PrivacyPolicyTvFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 2 reserves observer slots 0 and 1 for the two visibility LiveData
     * registered in executeBindings.
     */
    private PrivacyPolicyTvFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ImageView) bindings[9],
                (AIMImageView) bindings[3],
                (AimTextView) bindings[6],
                (AimTextView) bindings[5],
                (AimTextView) bindings[2],
                (AimTextView) bindings[1],
                (AimTextView) bindings[4],
                (View) bindings[7],
                (View) bindings[8]
        );
        // root layout
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag on each mapped view is cleared once the view is captured.
        this.rootLayout.setTag(null);
        // view tags
        ivHeader.setTag(null);
        acceptTextView.setTag(null);
        locationMessageView.setTag(null);
        bodyView.setTag(null);
        titleView.setTag(null);
        locationTitleView.setTag(null);
        policyButton.setTag(null);
        termsButton.setTag(null);
        // root tag
        setRootTag(root);
        // set click listeners
        mCallback2 = new ClickListeners(this, 2);
        mCallback1 = new ClickListeners(this, 1);
        // invalidate
        invalidateAll();
    }

    /**
     * True while any bit remains, including the -1 start value set before invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags with 0x8 instead of OR-ing; every mask checked in executeBindings
     * contains 0x8, so this alone rebinds every view and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Dispatch by observer slot: 0 is terms visibility, 1 is privacy-policy visibility, matching
     * the updateLiveDataRegistration calls; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrimaryLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSecondaryLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1 only for the whole-object id; any other field id returns false and schedules
     * nothing.
     */
    private boolean onChangeViewModelPrimaryLiveData(MutableLiveData<Boolean> termsVisible, int fieldId) {
        if (fieldId != BR._all)
            return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 is tested only by mask 0xe, so this refreshes the policy button alone.
     */
    private boolean onChangeViewModelSecondaryLiveData(MutableLiveData<Boolean> privacyPolicyVisible, int fieldId) {
        if (fieldId != BR._all)
            return false;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * viewModel is copied to a local before the null check so the checked and called references
     * are the same; with no model set, clicks do nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1: {
                PrivacyPolicyFragmentVM viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.showPrivacyPolicy();
                break;
            }
            case 2: {
                PrivacyPolicyFragmentVM viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.showTerms();
                break;
            }
        }
    }

    /**
     * Bit 0x4 sits inside masks 0xc, 0xd and 0xe, so a model swap refreshes all text, style and
     * visibility and re-points both LiveData observers at the new model.
     */
    @Override
    public void setViewModel(PrivacyPolicyFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() { // bind to view model
        // Flags are read and reset together under the lock, so bits set during this pass wait for
        // the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PrivacyPolicyFragmentVM viewModel = this.viewModel;
        // declare strings
        Languages.Language.Strings vmStrings = null;
        String stringsPrivacyConsentLocMessage = null;
        String stringsPrivacyConsentTitle = null;
        String stringsPrivacyConsentLocTitle = null;
        String stringsPrivacyConsentMessageNoTos = null;
        String stringsPrivacyConsentMessage = null;
        String stringsSettingsMenuOptionPrivacy = null;
        String stringsPrivacyConsentAcceptFollowing = null;
        String stringsSettingsMenuOptionTerms = null;
        boolean termsVisible = false;
        int vmTermsVisibleVM = 0;
        int vmPrivacyPolicyVisibleVM = 0;
        // declare style
        Float styleBodyFontSize = null;
        Float styleHeaderFontSize = null;
        String styleHeaderTC = null;
        String styleBodyTC = null;
        // declare color
        ColorCode primaryColor = null;
        String colorPrimary = null;
        // ------
        Boolean vmPrivacyPolicyVisibleVMGet = null;
        Boolean vmTermsVisibleVMGet = null;
        // 0xf tests the four change bits; each block below tests its own subset.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // Under mask 0xc (new model or full invalidate) strings, style and primary color
                // are read, each behind its own null check on the model; a null model leaves all
                // of them null.
                if (viewModel != null) {
                    vmStrings = viewModel.getStrings();
                }
                // style and colors
                Styles.Style vmStyle = null;
                if (viewModel != null) {
                    vmStyle = viewModel.getStyle();
                }
                if (viewModel != null) {
                    primaryColor = viewModel.getPrimaryColor();
                }
                // languages
                if (vmStrings != null) {
                    stringsPrivacyConsentAcceptFollowing = vmStrings.getPrivacy_consent_accept_the_following();
                    stringsSettingsMenuOptionPrivacy = vmStrings.getSettings_menu_option_privacy();
                    stringsPrivacyConsentLocTitle = vmStrings.getPrivacy_consent_location_title();
                    stringsPrivacyConsentTitle = vmStrings.getPrivacy_consent_title();
                    stringsPrivacyConsentLocMessage = vmStrings.getPrivacy_consent_location_message();
                    stringsSettingsMenuOptionTerms = vmStrings.getSettings_menu_option_terms();
                }
                // style
                if (vmStyle != null) {
                    styleBodyFontSize = vmStyle.getPrivacyBodyFontSize();
                    styleBodyTC = vmStyle.getPrivacyBodyTextColor();
                    styleHeaderTC = vmStyle.getPrivacyHeaderTextColor();
                    styleHeaderFontSize = vmStyle.getPrivacyHeaderFontSize();
                }
                // colors
                if (primaryColor != null) {
                    colorPrimary = primaryColor.getColor();
                }
            }
            // ------
            if ((dirtyFlags & 0xdL) != 0) {
                // terms visible
                LiveData<Boolean> termsVisibleModel = null;
                // Mask 0xd: terms LiveData change, model swap or full invalidate. Registering slot
                // 0 with the current LiveData, or null, moves the observer off any previous
                // model's LiveData.
                if (viewModel != null) {
                    termsVisibleModel = viewModel.getTermsVisible();
                }
                // register live data
                updateLiveDataRegistration(0, termsVisibleModel);
                // ------
                if (termsVisibleModel != null) {
                    vmTermsVisibleVMGet = termsVisibleModel.getValue();
                }
                // -----
                termsVisible = ViewDataBinding.safeUnbox(vmTermsVisibleVMGet);
                // A null model, LiveData or value unboxes to false, giving View.GONE and the
                // no-terms message.
                vmTermsVisibleVM = safeUnbox(vmTermsVisibleVMGet) ? View.VISIBLE : View.GONE;
                // 0x20 selects the full consent string and 0x10 the no-terms string in the lookup
                // that follows; the bits stay in this local copy.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (termsVisible) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= termsVisible ? 0x80L : 0x40L;
                }
            }
            // Mask 0xe reads privacy-policy visibility and observes its LiveData in slot 1; a null
            // anywhere resolves to GONE.
            if ((dirtyFlags & 0xeL) != 0) {
                // privacy policy visible
                LiveData<Boolean> privacyPolicyVisibleModel = null;
                if (viewModel != null) {
                    privacyPolicyVisibleModel = viewModel.getPrivacyPolicyVisible();
                }
                // register live data
                updateLiveDataRegistration(1, privacyPolicyVisibleModel);
                // ------
                if (privacyPolicyVisibleModel != null) {
                    vmPrivacyPolicyVisibleVMGet = privacyPolicyVisibleModel.getValue();
                }
                // -----
                vmPrivacyPolicyVisibleVM = ViewDataBinding.safeUnbox(vmPrivacyPolicyVisibleVMGet) ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewDataBinding.safeUnbox(vmPrivacyPolicyVisibleVMGet)) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // ------
        if ((dirtyFlags & 0x30L) != 0) {
            // Strings are fetched again because a terms-only change (0x1) skips the 0xc block.
            // Example: terms LiveData turns false, dirtyFlags is 0x1, the terms block adds 0x10,
            // and only getPrivacy_consent_message_no_tos is read for the body.
            if (viewModel != null) {
                vmStrings = viewModel.getStrings();
            }
            if ((0x10L & dirtyFlags) != 0 && vmStrings != null) {
                stringsPrivacyConsentMessageNoTos = vmStrings.getPrivacy_consent_message_no_tos();
            }
            if ((0x20L & dirtyFlags) != 0 && vmStrings != null) {
                stringsPrivacyConsentMessage = vmStrings.getPrivacy_consent_message();
            }
        }
        // Null unless mask 0xd ran, and bodyView's text is only written under that mask.
        String stringMessage = null;
        if ((dirtyFlags & 0xdL) != 0) {
            stringMessage = termsVisible ? stringsPrivacyConsentMessage : stringsPrivacyConsentMessageNoTos;
        }
        // ------
        if ((dirtyFlags & 0xcL) != 0) {
            // SETS
            setImageColorHex(ivHeader, colorPrimary);
            // All styled text writes sit under 0xc; bodyView gets color and size here and its text
            // under 0xd, because only the text depends on terms visibility.
            setText(acceptTextView, stringsPrivacyConsentAcceptFollowing);
            setTextColorHex(acceptTextView, styleBodyTC);
            setFontSize(acceptTextView, styleBodyFontSize);
            setText(locationMessageView, stringsPrivacyConsentLocMessage);
            setTextColorHex(locationMessageView, styleBodyTC);
            setFontSize(locationMessageView, styleBodyFontSize);
            setTextColorHex(bodyView, styleBodyTC);
            setFontSize(bodyView, styleBodyFontSize);
            setText(titleView, stringsPrivacyConsentTitle);
            setTextColorHex(titleView, styleHeaderTC);
            setFontSize(titleView, styleHeaderFontSize);
            setText(locationTitleView, stringsPrivacyConsentLocTitle);
            setTextColorHex(locationTitleView, styleHeaderTC);
            setFontSize(locationTitleView, styleHeaderFontSize);
            // policyButton and termsButton are held as View, so each write casts them to
            // AIMTVTextView; the layout must use that type for both.
            setTextColorHex((AIMTVTextView) policyButton, colorPrimary);
            setText((AIMTVTextView) policyButton, stringsSettingsMenuOptionPrivacy);
            setTextColorHex((AIMTVTextView) termsButton, colorPrimary);
            setText((AIMTVTextView) termsButton, stringsSettingsMenuOptionTerms);
        }
        // The terms button's visibility and the body text change together, both driven by the
        // terms value.
        if ((dirtyFlags & 0xdL) != 0) {
            setText(bodyView, stringMessage);
            ((AIMTVTextView) termsButton).setVisibility(vmTermsVisibleVM);
        }
        // Only the policy button follows the privacy-policy LiveData.
        if ((dirtyFlags & 0xeL) != 0) {
            ((AIMTVTextView) policyButton).setVisibility(vmPrivacyPolicyVisibleVM);
        }
        // Click listeners are set only when 0x8 is present; model swaps reuse them, since each
        // click reads the current model.
        if ((dirtyFlags & 0x8L) != 0) {
            ((AIMTVTextView) policyButton).setOnClickListener(mCallback1);
            ((AIMTVTextView) termsButton).setOnClickListener(mCallback2);
        }
    }
}
