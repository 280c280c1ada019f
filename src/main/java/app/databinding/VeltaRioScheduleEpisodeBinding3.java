/*
 * Binds one schedule episode row. It copies the episode's time, title and artwork, plus the
 * style's colours and font sizes, from a VeltaRioScheduleEpisodeVM into the inherited artwork,
 * container, title and subtitle views, and it sends a tap on the inner frame to the view model.
 * setViewModel and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and redraws from them. Bit 0x1 marks a
 * new view model and bit 0x2 a full invalidation. No observable fields are watched, so a change
 * inside the view model appears only after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import view.corners.EnabledBindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;

/**
 * Acts as its own click handler: the ClickListeners object built in the constructor calls back
 * into onClick on this binding.
 */
public class VeltaRioScheduleEpisodeBinding3 extends VeltaRioScheduleEpisodeBinding2 implements ClickListeners.OnClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	private final FrameLayout mboundView0;
	/**
	 * mboundView1 is the frame that gets the click listener and enabled state. mboundView0 is the
	 * outer frame at slot 0.
	 */
	private final FrameLayout mboundView1;
	private final View.OnClickListener clickListener;

	/**
	 * Starts at -1, with every bit set, so anything checked before the constructor's invalidateAll
	 * sees pending work. invalidateAll then narrows it to 0x2.
	 */
	private long dirtyFlags = -1;

	public VeltaRioScheduleEpisodeBinding3(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the root and fills a six-slot array. The private constructor casts
		// slots 0 to 5 into the view fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private VeltaRioScheduleEpisodeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 matches onFieldChange, which handles no local field ids.
		super(bindingComponent, root, 0
				, (AIMImageView) bindings[2]
				, (LinearLayout) bindings[3]
				, (AimTextView) bindings[5]
				, (AimTextView) bindings[4]
		);
		this.artwork.setTag(null);
		this.container.setTag(null);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (FrameLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.title.setTag(null);
		this.subtitle.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new ClickListeners(this, 1);
		// Queues the first full pass with bit 0x2, so listeners are attached and every view is
		// filled before first display.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Returns true while any bit is still set, including right after construction.
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs. Bit 0x2 alone is enough because every update mask in
				// executeBindings includes it, either directly or through the 0x4/0x8 bits derived
				// inside the 0x3 block.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is registered as an observable field, so no field change can dirty this binding.
		return false;
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		VeltaRioScheduleEpisodeVM viewModel = this.viewModel;



		// The field was copied into a local above, so a concurrent setViewModel cannot swap it
		// between the check and the call. A null view model makes the tap do nothing.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onItemClicked();
		}
	}

	@Override
	public void setViewModel(VeltaRioScheduleEpisodeVM ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Only the flag update is locked. executeBindings copies viewModel into a local once,
			// so a concurrent set cannot mix two view models within one pass.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Snapshots and clears the flags under the lock, so bits set by a setViewModel during this
		// pass are kept for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel
		VeltaRioScheduleEpisodeVM viewModel = this.viewModel;
		// viewModel.episodeVM
		ScheduleEpisodeVM episodeVM = null;
		// viewModel.style.comingUpTimeTextColorInverse
		String viewModelStyleComingUpTimeTextColorInverse = null;
		// viewModel.episodeVM.timeText
		String viewModelEpisodeVMTimeText = null;
		// viewModel.style
		Styles.Style style = null;
		// viewModel.style.comingUpTitleTextColorInverse
		String viewModelStyleComingUpTitleTextColorInverse = null;
		// viewModel.style.primaryBackgroundColor
		String viewModelStylePrimaryBackgroundColor = null;
		// viewModel.episodeVM.dateText
		String viewModelEpisodeVMDateText = null;
		// viewModel.style.secondaryBackgroundColor
		String viewModelStyleSecondaryBackgroundColor = null;
		// viewModel.episodeVM.episode.episodeTitle
		String viewModelEpisodeVMEpisodeEpisodeTitle = null;
		// viewModel.style.comingUpTitleFontSize
		Float viewModelStyleComingUpTitleFontSize = null;
		// viewModel.episodeVM.episode
		Episode viewModelEpisodeVMEpisode = null;
		// viewModel.style.comingUpTimeFontSize
		Float viewModelStyleComingUpTimeFontSize = null;
		// viewModel.style.type
		Styles.StyleType viewModelStyleType = null;
		// viewModel.episodeVM.featureColor
		Integer viewModelEpisodeVMFeatureColor = null;
		// viewModel.style.type == Styles.StyleType.DARK
		boolean viewModelStyleTypeAimUiStylesStylesStyleTypeDARK = false;
		// viewModel.style.type == Styles.StyleType.DARK ? viewModel.style.secondaryBackgroundColor : viewModel.style.primaryBackgroundColor
		String viewModelStyleTypeAimUiStylesStylesStyleTypeDARKViewModelStyleSecondaryBackgroundColorViewModelStylePrimaryBackgroundColor = null;
		// viewModel.episodeVM.episode.widescreenImage
		String viewModelEpisodeVMEpisodeWidescreenImage = null;

		// A new view model (0x1) or a full invalidation (0x2) re-reads every value. Each null link
		// in the chain (view model, episodeVM, style, episode) leaves all values below it null.
		if ((dirtyFlags & 0x3L) != 0) {

				if (viewModel != null) {
					// read viewModel.episodeVM
					episodeVM = viewModel.getScheduleEpisodeVm();
					// read viewModel.style
					style = viewModel.getStyle();
				}
				if (episodeVM != null) {
					// read viewModel.episodeVM.dateText
					viewModelEpisodeVMDateText = episodeVM.getDateText();
					// read viewModel.episodeVM.featureColor
					viewModelEpisodeVMFeatureColor = episodeVM.getFeatureColor();
					// read viewModel.episodeVM.episode
					viewModelEpisodeVMEpisode = episodeVM.getEpisode();
					// read viewModel.episodeVM.timeText
					viewModelEpisodeVMTimeText = episodeVM.getTimeText();
				}
				if (style != null) {
					// read viewModel.style.type
					viewModelStyleType = style.getType();
					// read viewModel.style.comingUpTimeFontSize
					viewModelStyleComingUpTimeFontSize = style.getComingUpTimeFontSize();
					// read viewModel.style.comingUpTitleFontSize
					viewModelStyleComingUpTitleFontSize = style.getComingUpTitleFontSize();
					// read viewModel.style.comingUpTimeTextColorInverse
					viewModelStyleComingUpTimeTextColorInverse = style.getComingUpTimeTextColorInverse();
					// read viewModel.style.comingUpTitleTextColorInverse
					viewModelStyleComingUpTitleTextColorInverse = style.getComingUpTitleTextColorInverse();
				}
				if (viewModelEpisodeVMEpisode != null) {
					// read viewModel.episodeVM.episode.episodeTitle
					viewModelEpisodeVMEpisodeEpisodeTitle = viewModelEpisodeVMEpisode.getEpisodeTitle();
					// read viewModel.episodeVM.episode.widescreenImage
					viewModelEpisodeVMEpisodeWidescreenImage = viewModelEpisodeVMEpisode.getWidescreenImage();
				}



				// read viewModel.style.type == Styles.StyleType.DARK
				viewModelStyleTypeAimUiStylesStylesStyleTypeDARK = (viewModelStyleType) == (Styles.StyleType.DARK);
			// Records which background branch applies: 0x8 for DARK, 0x4 otherwise. Only the
			// matching colour getter then runs. Example: style type DARK sets 0x8, so only
			// getSecondaryBackgroundColor is called and the container gets that colour.
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelStyleTypeAimUiStylesStylesStyleTypeDARK) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
		}
		// A null style or null type counts as not DARK. Bit 0x4 is set, but no colour is read, so
		// the container is given a null hex.
		if ((dirtyFlags & 0x4L) != 0 && style != null) {
			// read viewModel.style.primaryBackgroundColor
			viewModelStylePrimaryBackgroundColor = style.getPrimaryBackgroundColor();
		}
		if ((dirtyFlags & 0x8L) != 0 && style != null) {
			// read viewModel.style.secondaryBackgroundColor
			viewModelStyleSecondaryBackgroundColor = style.getSecondaryBackgroundColor();
		}
		if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelStyleTypeAimUiStylesStylesStyleTypeDARK) {
					viewModelStyleTypeAimUiStylesStylesStyleTypeDARKViewModelStyleSecondaryBackgroundColorViewModelStylePrimaryBackgroundColor = viewModelStyleSecondaryBackgroundColor;
				}
				else {
					viewModelStyleTypeAimUiStylesStylesStyleTypeDARKViewModelStyleSecondaryBackgroundColorViewModelStylePrimaryBackgroundColor = viewModelStylePrimaryBackgroundColor;
				}
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {
				// Any dirty bit in 0x3 rewrites all of the row's image, text, colour and size
				// attributes together, even if only one value changed. The date text travels with
				// the image URL and feature colour, and the remaining optional arguments stay
				// null.
				ImageBindingAdapter.loadImage(this.artwork, viewModelEpisodeVMEpisodeWidescreenImage, viewModelEpisodeVMDateText, viewModelEpisodeVMFeatureColor, null, null, null, null, null, null, null);
				ColorBindingAdapter.setBackgroundHex(this.container, viewModelStyleTypeAimUiStylesStylesStyleTypeDARKViewModelStyleSecondaryBackgroundColorViewModelStylePrimaryBackgroundColor);
				// The title view shows the episode's time text and the subtitle shows the episode
				// title, each with its own inverse colour and font size.
				TextBindingAdapter.setText(this.title, viewModelEpisodeVMTimeText);
			ColorBindingAdapter.setTextColorHex(this.title, viewModelStyleComingUpTimeTextColorInverse);
			FontSizeBindingAdapter.setFontSize(this.title, viewModelStyleComingUpTimeFontSize);
				TextBindingAdapter.setText(this.subtitle, viewModelEpisodeVMEpisodeEpisodeTitle);
			ColorBindingAdapter.setTextColorHex(this.subtitle, viewModelStyleComingUpTitleTextColorInverse);
			FontSizeBindingAdapter.setFontSize(this.subtitle, viewModelStyleComingUpTitleFontSize);
		}
		// The listener and enabled state are set only on a full invalidation, not on setViewModel.
		// onClick reads the view model at tap time, so a new view model needs no re-attach.
		if ((dirtyFlags & 0x2L) != 0) {
			this.mboundView1.setOnClickListener(clickListener);
			EnabledBindingAdapter.setEnabled(this.mboundView1, Boolean.TRUE, null, null, null);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that this layout does not
        // own that variable.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioScheduleEpisodeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
