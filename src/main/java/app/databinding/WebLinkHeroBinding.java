/*
 * Binds a hero web-link card to a WebLink1VM. It loads an image from the slide URL, routes button
 * clicks to openMoreInfo, and picks the frame's corner style from a Boolean LiveData returned by
 * getVisible. setWebLink1VM and the LiveData callback only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then consumes those bits and updates only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM;

import app.ui.listeners.ClickListener;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import view.corners.CornerStyle;
import view.corners.EnabledBindingAdapter;

public class WebLinkHeroBinding extends WebLink1Binding implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;


	@NonNull
	private final View.OnClickListener clickListener;

	public WebLinkHeroBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private WebLinkHeroBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
		// 1 reserves the single observer slot used for the getVisible LiveData.
		super(bindingComponent, root, 1
				, (ImageButton) bindings[2]
				, (AIMImageView) bindings[1]
				, (AIMAspectRatioFrameLayout) bindings[0]);
		this.button.setTag(null);
		this.image.setTag(null);
		this.frame.setTag(null);
		setRootTag(root);
		// Source id 1 is the only one created, and onItemClick sends every id to the same call.
		clickListener = new ClickListener(this, 1);
		// Field initializers run before this constructor body, so mDirtyFlags is already -1 here,
		// and this call narrows it to 0x4.
		invalidateAll();
	}

	// dirty flag
	private long mDirtyFlags = -1;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bits: 0x1 is the getVisible LiveData in slot 0, 0x2 a new view model and 0x4 a full
			// invalidation; 0x4 alone falls in every mask in executeBindings.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int instructionId) {
		// Only slot 0 is registered, so any other id is ignored without a rebind.
		return localFieldId == 0
				&& onChangeIsBusy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, instructionId);
	}

	private boolean onChangeIsBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(final int sourceId, final View callbackArg_0) {
		// localize variables for thread safety
		final WebLink1VM webLink1VM = mWebLink1VM;

		// Reads the view model once into a local and drops the click when none is set.
		if ((webLink1VM != null) ? true : false) {

			webLink1VM.openMoreInfo();
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.vm; other ids return false, and a value of the wrong type fails at the
        // cast.
        if (app.generated.BR.vm == variableId) {
            setWebLink1VM((com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWebLink1VM(@Nullable final WebLink1VM WebLink1VM) {
		this.mWebLink1VM = WebLink1VM;
		synchronized (this) {
			// Bit 0x2 refreshes the corner style, strings, slide and image, but not the click
			// listener or the aspect ratio.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.vm);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are read and cleared under the lock so changes during this pass schedule another
		// one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		final WebLink1VM webLink1VM = mWebLink1VM;
		LiveData<java.lang.Boolean> webLink1VMIsBusy = null;
		boolean webLink1VMIsBusyGet = false;
		CornerStyle cornerStyle = null;
		Languages.Language.Strings webLink1VMStrings = null;
		Startup.Station.Feature.HeroSlide webLink1VMSlide = null;
		java.lang.Integer webLink1VMPlaceholder = null;
		java.lang.String accessibilityMoreInfo = null;
		java.lang.String slideUrl = null;


		// Example: a busy change alone gives 0x1, which passes this 0x7 check but not the 0x6
		// check, so only the corner style is recomputed and reapplied.
		if ((dirtyFlags & 0x7L) != 0) {

			if (webLink1VM != null) {
				// read webLink1VM.getVisible()
				webLink1VMIsBusy = webLink1VM.getVisible();
			}
			updateLiveDataRegistration(0, webLink1VMIsBusy);


			if (webLink1VMIsBusy != null) {
				// A null LiveData or a null value leaves the flag false, which selects all
				// corners.
				webLink1VMIsBusyGet = ViewDataBinding.safeUnbox(webLink1VMIsBusy.getValue());
			}
			if((dirtyFlags & 0x7L) != 0) {
				if(webLink1VMIsBusyGet) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}

			// only the top corners are rounded while the flag is set
			cornerStyle = ((webLink1VMIsBusyGet) ? (CornerStyle.TOP_CORNERS) : (CornerStyle.ALL_CORNERS));

			if ((dirtyFlags & 0x6L) != 0) {

				if (webLink1VM != null) {
					// Feature id, strings and slide are plain getters, reread only on a view model
					// change or a full invalidation.
					webLink1VMPlaceholder = webLink1VM.getFeatureId();
					webLink1VMStrings = webLink1VM.getStrings();
					webLink1VMSlide = webLink1VM.getSlide();
				}

				if (webLink1VMStrings != null) {
					accessibilityMoreInfo = webLink1VMStrings.getAccessibility_more_info();
				}
				if (webLink1VMSlide != null) {
					slideUrl = webLink1VMSlide.getUrl();
				}
			}
		}

		// batch finished
		if ((dirtyFlags & 0x4L) != 0) {

			this.button.setOnClickListener(clickListener);
			// The listener and the 1.6 aspect ratio never vary, so they are set only on a full
			// invalidation.
			this.frame.setAspectRatio(1.6F);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// api target 4
			if (ViewDataBinding.getBuildSdkInt() >= 4) {

				this.button.setContentDescription(accessibilityMoreInfo);
			}

			// Loads the slide URL with no second URL and the feature id as the third argument; a
			// missing slide passes a null URL.
			ImageBindingAdapter.loadImage(this.image, slideUrl, null, webLink1VMPlaceholder, null, null, null, null, null, null, null);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// Runs whenever any bit is set, so the frame's corners follow both busy-flag changes
			// and view model swaps.
			EnabledBindingAdapter.applyViewOptions(this.frame, null, null, cornerStyle, null);
		}
	}
}
