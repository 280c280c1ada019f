package app.consent.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

/**
 * Binds the privacy-policy uninstall layout to its view model; bit 0x1 is the uninstall flag, 0x2
 * the view model, 0x4 a full rebind, and 0x8/0x10 pick the body message.
 */
public class CalnoNiaFragmentBindingImpl extends CalnoNiaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public CalnoNiaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds four bound views: root at index 0, icon at 1, body text at 2 and header
        // text at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CalnoNiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, used by the uninstall flag LiveData as local
        // field id 0.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[1]
            , (AimTextView) bindings[3]
            , (AimTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the views receive values before any setter is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4; because it is included in the 0x7 and 0x6 masks, every branch of
                // executeBindings runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CalnoNiaFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model dirties style, color, strings and the flag registration, all of
            // which are read through it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the uninstall flag registered in executeBindings; other slots are not
                // observed and are ignored.
                return onChangeFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(MutableLiveData<Boolean> Flag
, int fieldId) {
        // A change of the uninstall flag LiveData arrives with BR._all and marks the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // The flags are copied and cleared under the lock so that changes made while binding
            // set new bits for the next pass and are not lost.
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

        // A change in the flag, the view model or a full rebind all require the flag to be read
        // again, because the body text depends on it.
        if ((dirtyFlags & 0x7L) != 0) {


            // Style, color and title are reread only when the view model changes or a full rebind
            // runs, not when only the flag changes.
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
                        // read primaryColor.color
                        colorCode = primaryColor.getColor();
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
                    // This re-registers observation on slot 0 even when the flag is null, which
                    // drops any observer attached to a previous view model's flag.
                    updateLiveDataRegistration(0, uninstallFlag);


                // read uninstallFlag.get()
                ViewModelUninstallFlagGetBoolean = ViewDataBinding.safeUnbox(uninstallFlag != null ? uninstallFlag.getValue() : null);
                // 0x10 selects the declined message, 0x8 the one without terms of service
                if (ViewModelUninstallFlagGetBoolean) {
                    // The local copy gains 0x10 or 0x8 so that only the chosen string is fetched
                    // below; the field itself is not changed.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Strings are fetched again here because a flag-only change (0x1) skips the
                // earlier read.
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

            // Each of these setters receives null when the view model, style or color is missing.
            aim.ui.ext.ImageViewExtKt.setImageColorHex(this.imageView, colorCode);
            ViewExtensionsKt.setTextColorHex(this.bodyView, stylePrivacyBodyTextColor);
            FontSizeBindingAdapter.setFontSize(this.bodyView, stylePrivacyBodyFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleView, stylePrivacyHeaderTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, stylePrivacyHeaderFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, privacy_consent_declined_title);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The body text is updated on every flag change, whereas the header changes only with
            // the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, declinedMessage);
        }
    }
}
