/*
 * Abstract base of the layout's binding. It holds the layout's views as public fields together
 * with the bound view model, and the concrete subclass implements setViewModel. Code reaches the
 * views through these fields rather than through findViewById.
 */
package app.consent.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM;

/**
 * Binding of layout/fragment_privacy_policy (PrivacyPolicyFragment): the consent texts, the header
 * image and the privacy policy / terms buttons of its PrivacyPolicyFragmentVM.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once by the constructor, so each field refers to the same
     * view for the binding's whole life.
     */
    @NonNull
    public final ImageView logo;
    @NonNull
    public final AIMImageView ivHeader;
    @NonNull
    public final AimTextView acceptTextView;
    @NonNull
    public final AimTextView locationMessageView;
    @NonNull
    public final AimTextView bodyView;
    @NonNull
    public final AimTextView titleView;
    @NonNull
    public final AimTextView locationTitleView;
    @NonNull
    public final View policyButton;
    @NonNull
    public final View termsButton;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it and stays null until one is
     * set.
     */
    @Bindable
    protected PrivacyPolicyFragmentVM viewModel;

    protected FragmentPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView logo, AIMImageView ivHeader, AimTextView acceptTextView,
            AimTextView locationMessageView, AimTextView bodyView, AimTextView titleView,
            AimTextView locationTitleView, View policyButton, View termsButton) {
        // localFieldCount tells ViewDataBinding how many observable fields to track for this
        // layout.
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.ivHeader = ivHeader;
        this.acceptTextView = acceptTextView;
        this.locationMessageView = locationMessageView;
        this.bodyView = bodyView;
        this.titleView = titleView;
        this.locationTitleView = locationTitleView;
        this.policyButton = policyButton;
        this.termsButton = termsButton;
    }

    public abstract void setViewModel(@Nullable PrivacyPolicyFragmentVM viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The data-binding runtime calls this with a BR id. For viewModel the value is taken and
        // true is returned; any other id returns false, meaning the layout has no such variable. A
        // value that isn't a PrivacyPolicyFragmentVM makes the cast throw, while null passes
        // through.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((PrivacyPolicyFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Nullable
    public PrivacyPolicyFragmentVM getViewModel() {
        return viewModel;
    }
}
