/*
 * Holds the views of a social section: a logo, a content layout, a recycler of social items and a
 * title. It also holds a Strings value, and offers static inflate methods that build the binding
 * from the social_view layout. The three-argument inflate delegates to the four-argument one with
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.SocialItemRecyclerView;

public abstract class SocialViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMImageView logoImage;
    /**
     * The Strings value read back by getStrings; it is null until a value is stored.
     */
    @Bindable
    protected Languages.Language.Strings mStrings;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SocialItemRecyclerView itemsRecycler;
    @NonNull
    public final AimTextView titleText;
    protected SocialViewBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                final int localFieldCount, @NonNull final AIMImageView logoImage, @NonNull final LinearLayout contentLayout, @NonNull final SocialItemRecyclerView itemsRecycler, @NonNull final AimTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.itemsRecycler = itemsRecycler;
        this.titleText = titleText;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers need not pass one.
     */
    @NonNull
    public static SocialViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated overload takes the component explicitly; attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    @Deprecated
    public static SocialViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The cast holds as long as app.generated.R.layout.social_view maps to this binding type.
        return (SocialViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.generated.R.layout.social_view, root, attachToRoot, bindingComponent);
    }

    public abstract void setStrings(@Nullable com.renvolia.templateapp.core.languages.Languages.Language.Strings strings);

    /**
     * Returns mStrings as is, which is null before any value is stored.
     */
    public com.renvolia.templateapp.core.languages.Languages.Language.Strings getStrings() {
        return mStrings;
    }
}
