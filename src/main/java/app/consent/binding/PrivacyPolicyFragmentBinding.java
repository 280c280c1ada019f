/*
 * Keeps the privacy-consent screen's views in step with a PrivacyPolicyFragmentVM by recording
 * what changed as bits and re-applying only the affected bindings. setViewModel (0x4), the terms
 * and privacy-policy LiveData callbacks (0x1 and 0x2) and invalidateAll (0x8) each set a bit in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and clears
 * those bits, reads strings, style, primary color and both visibility LiveData from the model, and
 * writes only the views whose mask matches. Button clicks return through onClick, which calls the
 * model's showPrivacyPolicy or showTerms.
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
import com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

import app.generated.BR;
import app.ui.listeners.ClickListeners;
import app.theme.ColorCode;

public class PrivacyPolicyFragmentBinding extends FragmentPrivacyPolicyBinding implements ClickListeners.OnClickHandler {
    /**
     * No included layouts are mapped; sViewsWithIds lets mapBindings find the logo by its id and
     * place it at index 9 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.logo, 9);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * The number passed to ClickListeners is the id onClick switches on: 1 for the policy button,
     * 2 for the terms button.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // ------
    private long mDirtyFlags = -1L;

    /**
     * Maps the layout's 10 views in one pass; index 0 is the root layout and index 9 the logo.
     */
    public PrivacyPolicyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 2 gives one observer slot per LiveData: slot 0 for terms
     * visibility, slot 1 for privacy-policy visibility.
     */
    private PrivacyPolicyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag on the root and on each bound view once it has been mapped.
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
     * True while any bit is set, including the -1 start value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x8 instead of OR-ing it, dropping pending bits; that is enough because every mask
     * executeBindings tests (0xc, 0xd, 0xe) contains 0x8, so a full invalidate re-applies
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an unknown
     * slot returns false and no rebind follows.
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
     * Marks the terms LiveData dirty only for the whole-object field id; returning true tells the
     * caller a rebind is needed.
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
     * Sets bit 0x2, which only the 0xe mask in executeBindings picks up, so only the policy button
     * is refreshed.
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
     * The model is copied to a local so the null-checked reference is the one called; with no
     * model the click is ignored.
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
     * Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new model re-reads strings, style, colors and
     * both LiveData and moves both observers to the new model's objects.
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
        // Copying and clearing the flags in one locked step means changes arriving during the bind
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PrivacyPolicyFragmentVM viewModel = this.viewModel;
        // declare strings
        Languages.Language.Strings strings = null;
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
        String colorPrimary = null;
        String styleBodyTC = null;
        // ------
        Boolean vmPrivacyPolicyVisibleVMGet = null;
        Boolean vmTermsVisibleVMGet = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Strings, style and primary color only change with the model, so they are read only
            // under 0x4 or 0x8 (mask 0xc); a LiveData-only change leaves them null and skips the
            // view writes that use them.
            if ((dirtyFlags & 0xcL) != 0) {
                // style and colors
                Styles.Style style = null;
                ColorCode primaryColor = null;
                if (viewModel != null) {
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                    primaryColor = viewModel.getPrimaryColor();
                }
                // strings
                if (strings != null) {
                    stringsPrivacyConsentAcceptFollowing = strings.getPrivacy_consent_accept_the_following();
                    stringsSettingsMenuOptionPrivacy = strings.getSettings_menu_option_privacy();
                    stringsPrivacyConsentLocTitle = strings.getPrivacy_consent_location_title();
                    stringsPrivacyConsentTitle = strings.getPrivacy_consent_title();
                    stringsPrivacyConsentLocMessage = strings.getPrivacy_consent_location_message();
                    stringsSettingsMenuOptionTerms = strings.getSettings_menu_option_terms();
                }
                // style
                if (style != null) {
                    styleBodyFontSize = style.getPrivacyBodyFontSize();
                    styleBodyTC = style.getPrivacyBodyTextColor();
                    styleHeaderTC = style.getPrivacyHeaderTextColor();
                    styleHeaderFontSize = style.getPrivacyHeaderFontSize();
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
                // Mask 0xd covers a terms LiveData change, a new model or a full invalidate; slot
                // 0 is registered even with null, which stops observing an earlier model's
                // LiveData.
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
                // safeUnbox turns null into false, so a missing model, LiveData or value hides the
                // terms button and picks the no-terms message.
                vmTermsVisibleVM = safeUnbox(vmTermsVisibleVMGet) ? View.VISIBLE : View.GONE;
                // Bit 0x20 requests the full consent message and 0x10 the no-terms one; these bits
                // live only in the local copy and steer the string lookup below.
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
            // Mask 0xe covers a privacy-policy LiveData change, a new model or a full invalidate,
            // and observes that LiveData in slot 1; a null anywhere resolves to GONE.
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
            // Strings are fetched again because a terms-only change (0x1) skips the 0xc block and
            // leaves them null. Example: terms LiveData turns true after the first bind,
            // dirtyFlags is 0x1, the terms block adds 0x20, and this reads
            // getPrivacy_consent_message for the body while titles and style stay untouched.
            if (viewModel != null) {
                strings = viewModel.getStrings();
            }
            if ((0x10L & dirtyFlags) != 0 && strings != null) {
                stringsPrivacyConsentMessageNoTos = strings.getPrivacy_consent_message_no_tos();
            }
            if ((0x20L & dirtyFlags) != 0 && strings != null) {
                stringsPrivacyConsentMessage = strings.getPrivacy_consent_message();
            }
        }
        // Stays null outside the 0xd case, but bodyView's text is only written under that same
        // mask.
        String stringMessage = null;
        if ((dirtyFlags & 0xdL) != 0) {
            stringMessage = termsVisible ? stringsPrivacyConsentMessage : stringsPrivacyConsentMessageNoTos;
        }
        // ------
        if ((dirtyFlags & 0xcL) != 0) {
            // SETS
            setImageColorHex(ivHeader, colorPrimary);
            // bodyView gets its color and size here under 0xc, but its text under 0xd, because
            // only the text depends on terms visibility.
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
            // The buttons are held as plain View, so each write casts to AimTextView; the layout
            // must supply that type there or the cast fails.
            setTextColorHex((AimTextView) policyButton, colorPrimary);
            setText((AimTextView) policyButton, stringsSettingsMenuOptionPrivacy);
            setTextColorHex((AimTextView) termsButton, colorPrimary);
            setText((AimTextView) termsButton, stringsSettingsMenuOptionTerms);
        }
        // Body message and terms-button visibility are written together because both follow the
        // same terms value.
        if ((dirtyFlags & 0xdL) != 0) {
            setText(bodyView, stringMessage);
            ((AimTextView) termsButton).setVisibility(vmTermsVisibleVM);
        }
        // Only the policy button follows the privacy-policy LiveData.
        if ((dirtyFlags & 0xeL) != 0) {
            ((AimTextView) policyButton).setVisibility(vmPrivacyPolicyVisibleVM);
        }
        // Listeners are attached only when 0x8 is set; later model swaps keep them, and each click
        // reads the current model.
        if ((dirtyFlags & 0x8L) != 0) {
            ((AimTextView) policyButton).setOnClickListener(mCallback1);
            ((AimTextView) termsButton).setOnClickListener(mCallback2);
        }
    }
}
