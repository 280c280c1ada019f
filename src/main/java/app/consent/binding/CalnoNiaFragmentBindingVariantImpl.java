package app.consent.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0_2;

import app.binding.text.ViewExtensionsKt;
import app.consent.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.binding.ImageViewBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

/**
 * Has the same binding logic as CalnoNiaFragmentBindingImpl: bit 0x1 is the flag,
 * 0x2 the view model, 0x4 a full rebind, and 0x8/0x10 choose the body message.
 */
public class CalnoNiaFragmentBindingVariantImpl extends CalnoNiaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public CalnoNiaFragmentBindingVariantImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CalnoNiaFragmentBindingVariantImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 is for the uninstall flag LiveData, and the bindings array indexes are icon
        // 1, header 2 and body 3.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[1]
            , (AimTextView) bindings[3]
            , (AimTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // A full rebind is queued so the first frame shows bound values.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks, so every view is refreshed.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CalnoNiaFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Style, color and strings are all read through the view model, so they all have to be
            // bound again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the uninstall flag, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((h0_2<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(h0_2<Boolean> Flag
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A flag change alone sets 0x1, so only the body message is recomputed and the
                    // style setters are skipped.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so updates that arrive during binding wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stylePrivacyBodyTextColor = null;
        java.lang.Float stylePrivacyHeaderFontSize = null;
        java.lang.String privacy_consent_declined_message_no_tos = null;
        LiveData<Boolean> uninstallFlag = null;
        Languages.Language.Strings strings = null;
        boolean ViewModelUninstallFlagGetBoolean = false;
        java.lang.String privacy_consent_declined_title = null;
        java.lang.String stylePrivacyHeaderTextColor = null;
        CalnoNiaFragmentVM viewModel = this.viewModel;
        java.lang.Float stylePrivacyBodyFontSize = null;
        java.lang.String privacy_consent_declined_message = null;
        java.lang.String declinedMessage = null;
        java.lang.String colorCode = null;
        Styles.Style style = null;
        ColorCode primaryColor = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The 0x6 mask means these reads run only for a view model change or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.style
                        style = viewModel.getStyle();
                        // read viewModel.primaryColor
                        primaryColor = viewModel.getPrimaryColor();
                        // read viewModel.strings
                        strings = viewModel.getStrings();
                    }


                    if (style != null) {
                        // read style.privacyBodyFontSize
                        stylePrivacyBodyFontSize = style.getPrivacyBodyFontSize();
                        // read style.privacyBodyTextColor
                        stylePrivacyBodyTextColor = style.getPrivacyBodyTextColor();
                        // read style.privacyHeaderTextColor
                        stylePrivacyHeaderTextColor = style.getPrivacyHeaderTextColor();
                        // read style.privacyHeaderFontSize
                        stylePrivacyHeaderFontSize = style.getPrivacyHeaderFontSize();
                    }


                    if (primaryColor != null) {
                        // read primaryColor.colorCode
                        colorCode = primaryColor.getColorCode();
                    }
                    if (strings != null) {
                        // read strings.privacy_consent_declined_title
                        privacy_consent_declined_title = strings.getPrivacy_consent_declined_title();
                    }

                }

                    if (viewModel != null) {
                        // read viewModel.uninstallFlag
                        uninstallFlag = viewModel.getUninstallFlag();
                    }
                    // Registration happens on every pass that touches the flag, so a replaced view
                    // model's flag is no longer observed.
                    updateLiveDataRegistration(0, uninstallFlag);


                // read uninstallFlag.get()
                ViewModelUninstallFlagGetBoolean = ViewDataBinding.safeUnbox(uninstallFlag != null ? uninstallFlag.getValue() : null);
                // 0x10 selects the declined message, 0x8 the one without terms of service
                if (ViewModelUninstallFlagGetBoolean) {
                    // This marks only the local copy, so the selected message string is read once
                    // below.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The strings are read again because the earlier read is skipped when only 0x1 is
                // set.
                if (viewModel != null) {
                    // read viewModel.strings
                    strings = viewModel.getStrings();
                }
                if ((dirtyFlags & 0x8L) != 0) {

                        if (strings != null) {
                            // read strings.privacy_consent_declined_message_no_tos
                            privacy_consent_declined_message_no_tos = strings.getPrivacy_consent_declined_message_no_tos();
                        }

                    }
                if ((dirtyFlags & 0x10L) != 0) {

                        if (strings != null) {
                            // read strings.privacy_consent_declined_message
                            privacy_consent_declined_message = strings.getPrivacy_consent_declined_message();
                        }

                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read (uninstallFlag.get()) ? string : string
                declinedMessage = ViewModelUninstallFlagGetBoolean ? privacy_consent_declined_message : privacy_consent_declined_message_no_tos;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageViewTintColor(this.icon, colorCode);
            ViewExtensionsKt.setTextColorHex(this.bodyText, stylePrivacyBodyTextColor);
            FontSizeBindingAdapter.setFontSize(this.bodyText, stylePrivacyBodyFontSize);
            ViewExtensionsKt.setTextColorHex(this.headerText, stylePrivacyHeaderTextColor);
            FontSizeBindingAdapter.setFontSize(this.headerText, stylePrivacyHeaderFontSize);
            m0.e_2.c(this.headerText, privacy_consent_declined_title);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The body text follows the flag, and the header follows only the view model.
            m0.e_2.c(this.bodyText, declinedMessage);
        }
    }
}
