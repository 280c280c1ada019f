/*
 * Binds one on-demand list row to an ODListItemVM. Titles, colours, fonts, images and
 * accessibility texts come from the nested OD item view model, while the play button, two progress
 * panels and two icon visibilities follow seven LiveData values. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and recomputes just the view groups whose mask matches. Three click listeners route back
 * through onItemClick, by source id, to whichever view model is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;
import app.ui.listeners.ClickListener;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.media.PlayerDownloadViewModel;
import playback3.AudioEvent;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

public class OdListItemBinding2 extends OdListItemBinding
		implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(app.generated.R.id.contentLayout, 12);
		sViewsWithIds.put(app.generated.R.id.actionButton, 13);
		sViewsWithIds.put(app.generated.R.id.iconImage, 14);
		sViewsWithIds.put(app.generated.R.id.infoLayout, 15);
	}

	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final View.OnClickListener itemClickListener;
	@NonNull
	private final View.OnClickListener infoClickListener;
	@NonNull
	private final View.OnClickListener moreClickListener;


    /**
     * One bit per source of change: 0x1 to 0x40 are LiveData slots 0 to 6 (download progress,
     * downloadable, live, progress count, playback state, seekable, locked), 0x80 a new itemVm,
     * 0x100 a full invalidation. It starts at -1 so every bit reads as pending until the
     * constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1;

	public OdListItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		// 16 is the total slot count: slots 0 to 11 are the views cast below, and 12 to 15 come
		// from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private OdListItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
		// 7 reserves one observer slot per LiveData registered in executeBindings; those slot
		// numbers must match the cases in onFieldChange.
		super(bindingComponent, root, 7
				, (AIMPlayAndProgressButton) bindings[5]
				, (ImageButton) bindings[13]
				, (AIMImageView) bindings[3]
				, (AIMImageView) bindings[9]
				, (AIMImageView) bindings[6]
				, (ImageView) bindings[14]
				, (FrameLayout) bindings[10]
				, (RelativeLayout) bindings[1]
				, (RelativeLayout) bindings[15]
				, (FrameLayout) bindings[2]
				, (RelativeLayout) bindings[12]
				, (AIMVerticalProgressPanel) bindings[4]
				, (AIMHorizontalProgressPanel) bindings[11]
				, (AimTextView) bindings[8]
				, (AimTextView) bindings[7]);
		// Clears the tags that mapBindings used to locate each bound view.
		this.playAndProgressButton.setTag(null);
		this.primaryImage.setTag(null);
		this.secondaryImage.setTag(null);
		this.tertiaryImage.setTag(null);
		this.topFrame.setTag(null);
		this.topLayout.setTag(null);
		this.middleFrame.setTag(null);
		this.rootLayout =  (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.verticalProgress.setTag(null);
		this.horizontalProgress.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		// Source ids must match the cases in onItemClick: 3 calls onPlayClicked on the nested
		// item, 2 calls onMoreClicked, 1 calls onItemClicked.
		itemClickListener = new ClickListener(this, 3);
		infoClickListener = new ClickListener(this, 2);
		moreClickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. 0x100 alone falls inside every mask tested in
			// executeBindings, so the next pass recomputes everything, including the one-time
			// listener setup.
			mDirtyFlags = 0x100L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int instructionId) {
		// localFieldId is the slot number given to updateLiveDataRegistration, and each case sets
		// the bit that executeBindings tests for that slot. Unknown slots return false and trigger
		// no rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, instructionId);
			case 1 :
				return onChangeIsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, instructionId);
			case 2 :
				return onChangeItemSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, instructionId);
			case 3 :
				return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, instructionId);
			case 4 :
				return onChangeStatus((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, instructionId);
			case 5 :
				return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, instructionId);
			case 6 :
				return onChangeVmVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, instructionId);
		}
		return false;
	}

	private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> object, int instructionId) {
		// Only a whole-value change (BR._all) marks the slot dirty; returning true tells the base
		// class to schedule a rebind. The six handlers below follow the same pattern with their
		// own bit.
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeItemSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVmVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int instructionId) {
		if (instructionId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(final int sourceId, final View callbackArg_0) {
		// localize variables for thread safety
		switch(sourceId) {
			// Each case copies itemVm into a local before the null check, so a concurrent
			// setItemVm cannot swap it between check and call; with no view model the click is
			// dropped.
			case 1: {
				ODListItemVM theItemVm1 = itemVm;

				if((theItemVm1 != null) ? true : false) {
					// read theItemVm1.onItemClicked()
					theItemVm1.onItemClicked();

				}
				break;
			}
			case 2: {
				ODListItemVM theItemVm2 = itemVm;

				if((theItemVm2 != null) ? true : false) {

					theItemVm2.onMoreClicked();
				}
				break;
			}
			case 3: {
				ODListItemVM theItemVm3 = itemVm;

				if((theItemVm3 != null) ? true : false) {
					// The play click goes one level deeper, to the nested OD item view model, and
					// needs both levels to be non-null.
					ODItemVM itemVmVmStateOnClick = theItemVm3.getOdItemVM();
					// itemVmVmStateOnClick != null
					boolean itemVmVmStateOnClickJavaLangObjectNull = false;


					itemVmVmStateOnClickJavaLangObjectNull = (itemVmVmStateOnClick) != (null);


					if(itemVmVmStateOnClickJavaLangObjectNull) {


						itemVmVmStateOnClick.onPlayClicked();
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only BR.vm is accepted; any other id returns false so the caller knows it was not
		// handled, and a value of the wrong type fails at the cast.
		if (BR.vm == variableId) {
			setItemVm((ODListItemVM) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setItemVm(@Nullable final ODListItemVM ODListItemVM) {
		// Bit 0x80 falls in every mask except the 0x100-only branch. Swapping the view model
		// therefore refreshes texts, images, all LiveData registrations and visibilities, but
		// leaves the click listeners in place.
		this.itemVm = ODListItemVM;
		synchronized(this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BR.vm);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and zeroing the flags under the lock means any change arriving during this pass
		// sets fresh bits and schedules another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		// localize variables for thread safety
		final ODListItemVM itemVm = this.itemVm;
		ODItemVM itemVmVmState = null;
		Languages.Language.Strings itemVmStrings = null;
		java.lang.String itemVmStringsAccess_more_options = null;
		java.lang.String itemVmStringsAccess_home_play_button = null;
		java.lang.String itemVmStringsAccess_home_pause_button = null;
		java.lang.String itemVmStringsAccess_home_stop_button = null;
		java.lang.Integer itemVmVmStatePlaceholder = null;
		ODItem itemVmVmStateItem = null;
		Styles.Style itemVmVmStateStyle = null;
		ColorCode itemVmVmStateColors = null;
		java.lang.String itemVmVmStateSubtitle = null;
		java.lang.String itemVmVmStateTitle = null;
		Startup.Station.Feed itemFeed = null;
		java.lang.String itemImageUrl = null;
		java.lang.String feedThumbnailImageUrl = null;
		java.lang.String listDetailTextColor = null;
		java.lang.Float listDetailFontSize = null;
		java.lang.String listTitleTextColor = null;
		java.lang.String listSeparatorColor = null;
		java.lang.Float listTitleFontSize = null;
		java.lang.String accentColor = null;
		PlayerDownloadViewModel playerVm = null;
		LiveData<java.lang.Float> playerVmProgress = null;
		java.lang.Float playerVmProgressValue = null;
		LiveData<java.lang.Boolean> playerVmIsEnabled = null;
		boolean playerVmIsEnabledGet = false;
		int secondaryImageVisibility = 0;
		LiveData<java.lang.Boolean> playerVmItemSelected = null;
		LiveData<AudioEvent.PlaybackState> playerVmStatus = null;
		LiveData<java.lang.Boolean> playerVmIsLoading = null;
		AudioEvent.PlaybackState playerVmStatusValue = null;
		boolean playerVmItemSelectedGet = false;
		boolean playerVmIsLoadingGet = false;
		LiveData<java.lang.Integer> playerVmCount = null;
		int playerVmCountGet = 0;
		LiveData<java.lang.Boolean> itemVmVmStateIconVisible = null;
		boolean itemVmVmStateIconVisibleGet = false;
		int tertiaryImageVisibility = 0;


		// Example: when only the download-progress LiveData emits, dirtyFlags is 0x1. This block
		// runs, the 0x180 text and style steps are skipped, and playerVm is still fetched under
		// 0x1bf. Only the 0x181 branch reads the progress, and at the end only verticalProgress is
		// updated.
		if((dirtyFlags & 0x1ffL) != 0) {

			if((dirtyFlags & 0x180L) != 0) {
				// Strings, style, image URLs and colours are plain getters with no observer, so
				// they are reread only when the view model changes or on a full invalidation.
				if(itemVm != null) {
					// read itemVm.getStrings()
					itemVmStrings = itemVm.getStrings();
				}

				if(itemVmStrings != null) {
					itemVmStringsAccess_more_options = itemVmStrings.getAccess_more_options();
					itemVmStringsAccess_home_play_button = itemVmStrings.getAccess_home_play_button();
					itemVmStringsAccess_home_pause_button = itemVmStrings.getAccess_home_pause_button();
					itemVmStringsAccess_home_stop_button = itemVmStrings.getAccess_home_stop_button();
				}
			}

			// Read outside the 0x180 guard because the player and locked branches below also need
			// the nested view model.
			if(itemVm != null) {
				itemVmVmState = itemVm.getOdItemVM();
			}

			if((dirtyFlags & 0x180L) != 0) {
				if(itemVmVmState != null) {
										itemVmVmStateItem = itemVmVmState.getOdItem();
					itemVmVmStatePlaceholder = itemVmVmState.getBookmarkId();
					itemVmVmStateStyle = itemVmVmState.getStyle();
					itemVmVmStateColors = itemVmVmState.getPrimaryColor();
					itemVmVmStateSubtitle = itemVmVmState.getDate();
					itemVmVmStateTitle = itemVmVmState.getTitle();
				}

				// Each nested read is guarded, so a missing item, style, colour or feed leaves its
				// values null and the adapters at the end receive null.
				if(itemVmVmStateItem != null) {
					itemFeed = itemVmVmStateItem.getFeed();
					itemImageUrl = itemVmVmStateItem.getImageUrl();
				}

				if(itemVmVmStateStyle != null) {
					listDetailTextColor = itemVmVmStateStyle.getListDetailTextColor();
					listDetailFontSize = itemVmVmStateStyle.getListDetailFontSize();
					listTitleTextColor = itemVmVmStateStyle.getListTitleTextColor();
					listSeparatorColor = itemVmVmStateStyle.getListSeparatorColor();
					listTitleFontSize = itemVmVmStateStyle.getListTitleFontSize();
				}

				if(itemVmVmStateColors != null) {
					accentColor = itemVmVmStateColors.getColor();
				}

				if(itemFeed != null) {
					feedThumbnailImageUrl = itemFeed.getThumbnailImageUrl();
				}
			}

			// 0x1bf is every bit except 0x40, because the locked flag is the only LiveData not
			// taken from the player view model.
			if((dirtyFlags & 0x1bfL) != 0) {
				if(itemVmVmState != null) {
					playerVm = itemVmVmState.getPlayerViewModel();
				}

				if((dirtyFlags & 0x181L) != 0) {
					if(playerVm != null) {
						playerVmProgress = playerVm.getDownloadProgress();
					}
					// Re-registering on each pass moves slot 0 onto the current LiveData; a null
					// argument drops the observation, so with no player view model the slot is
					// unwatched.
					updateLiveDataRegistration(0, playerVmProgress);

					if(playerVmProgress != null) {
						playerVmProgressValue = playerVmProgress.getValue();
					}
				}
				if((dirtyFlags & 0x182L) != 0) {
					if(playerVm != null) {
						playerVmIsEnabled = playerVm.isDownloadable();
					}
					updateLiveDataRegistration(1, playerVmIsEnabled);

					// safeUnbox turns a null LiveData or a null value into false, so an unknown
					// downloadable state hides the icon.
					playerVmIsEnabledGet = ViewDataBinding.safeUnbox(playerVmIsEnabled != null ? playerVmIsEnabled.getValue() : null);
					if((dirtyFlags & 0x182L) != 0) {
						if(playerVmIsEnabledGet) {
								dirtyFlags |= 0x1000L;
						}
						else {
								dirtyFlags |= 0x800L;
						}
					}

					// INVISIBLE rather than GONE keeps the icon's space in the row while it is
					// hidden.
					secondaryImageVisibility = ((playerVmIsEnabledGet) ? (View.VISIBLE) : (View.INVISIBLE));
				}
				// isLive, getPlaybackState and isSeekable share mask 0x1b4 because all three feed
				// the single setPlaybackState call; a change to any one rereads all three.
				if((dirtyFlags & 0x1b4L) != 0) {
					if(playerVm != null) {
						playerVmItemSelected = playerVm.isLive();
						playerVmStatus = playerVm.getPlaybackState();
						playerVmIsLoading = playerVm.isSeekable();
					}
					updateLiveDataRegistration(2, playerVmItemSelected);
					updateLiveDataRegistration(4, playerVmStatus);
					updateLiveDataRegistration(5, playerVmIsLoading);

					java.lang.Boolean playerVmItemSelectedValue = playerVmItemSelected != null ? playerVmItemSelected.getValue() : null;
					if(playerVmStatus != null) {
						playerVmStatusValue = playerVmStatus.getValue();
					}
					java.lang.Boolean playerVmIsLoadingValue = playerVmIsLoading != null ? playerVmIsLoading.getValue() : null;
					playerVmItemSelectedGet = ViewDataBinding.safeUnbox(playerVmItemSelectedValue);
					playerVmIsLoadingGet = ViewDataBinding.safeUnbox(playerVmIsLoadingValue);
				}
				if((dirtyFlags & 0x188L) != 0) {
					if(playerVm != null) {
						playerVmCount = playerVm.getProgress();
					}
					updateLiveDataRegistration(3, playerVmCount);

					// A null count unboxes to 0, so the horizontal panel then shows zero progress.
					playerVmCountGet = ViewDataBinding.safeUnbox(playerVmCount != null ? playerVmCount.getValue() : null);
				}
			}
			if((dirtyFlags & 0x1c0L) != 0) {
				if(itemVmVmState != null) {
					itemVmVmStateIconVisible = itemVmVmState.getLocked();
				}
				// Slot 6 watches getLocked on the nested item view model, not on the player view
				// model.
				updateLiveDataRegistration(6, itemVmVmStateIconVisible);

				itemVmVmStateIconVisibleGet = ViewDataBinding.safeUnbox(itemVmVmStateIconVisible != null ? itemVmVmStateIconVisible.getValue() : null);
				if((dirtyFlags & 0x1c0L) != 0) {
					if(itemVmVmStateIconVisibleGet) {
							dirtyFlags |= 0x400L;
					}
					else {
							dirtyFlags |= 0x200L;
					}
				}

				// Unlike the downloadable icon, the locked icon uses GONE, so it takes no room
				// while false.
				tertiaryImageVisibility = ((itemVmVmStateIconVisibleGet) ? (View.VISIBLE) : (View.GONE));
			}
		}

		// batch finished
		if((dirtyFlags & 0x180L) != 0) {

			// Tint, content descriptions, images, colours and fonts all use the 0x180 values, so
			// they are applied only on a view model change or a full invalidation.
			PlayAndProgressButtonExtKt.setTintColor(this.playAndProgressButton, accentColor);
			PlayAndProgressButtonExtKt.setContentDescriptions(this.playAndProgressButton, itemVmStringsAccess_home_play_button, itemVmStringsAccess_home_pause_button, itemVmStringsAccess_home_stop_button);
			// Passes the item image URL, the feed thumbnail URL and the getBookmarkId value as the
			// first three arguments, and leaves the remaining options null.
			ImageExtensionsKt.loadImage(this.primaryImage, itemImageUrl, feedThumbnailImageUrl, itemVmVmStatePlaceholder, null, null, null, null, null, null, null);
			ImageViewExtKt.setTintColor(this.secondaryImage, accentColor);
			ImageViewExtKt.setTintColor(this.tertiaryImage, accentColor);
			ColorBindingAdapter.setBackgroundColor(this.topFrame, listSeparatorColor);
			ColorBindingAdapter.setBackgroundColor(this.verticalProgress, accentColor);
			ColorBindingAdapter.setBackgroundColor(this.horizontalProgress, accentColor);
			// titleText receives the getDate value with the detail colour and size, while
			// subtitleText below receives getTitle with the list title colour and size.
			TextBindingAdapter.setText(this.titleText, itemVmVmStateSubtitle);
			ColorBindingAdapter.setTextColor(this.titleText, listDetailTextColor);
			FontSizeBindingAdapter.setFontSize(this.titleText, listDetailFontSize);
			TextBindingAdapter.setText(this.subtitleText, itemVmVmStateTitle);
			ColorBindingAdapter.setTextColor(this.subtitleText, listTitleTextColor);
			FontSizeBindingAdapter.setFontSize(this.subtitleText, listTitleFontSize);
			// Guard on the API level at which setContentDescription is available.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				// api target 4

				this.topLayout.setContentDescription(itemVmStringsAccess_more_options);
			}
		}
		// Only invalidateAll sets 0x100, so the three listeners and the middle frame's enabled
		// option are applied once per full invalidation, never on a view model swap.
		if((dirtyFlags & 0x100L) != 0) {

			this.playAndProgressButton.setOnClickListener(itemClickListener);
			this.topLayout.setOnClickListener(infoClickListener);
			EnabledBindingAdapter.applyViewOptions(this.middleFrame, java.lang.Boolean.TRUE, null, null, null);
			this.rootLayout.setOnClickListener(moreClickListener);
		}
		if((dirtyFlags & 0x1b4L) != 0) {

			// Receives the raw playback state, which may be null, plus the live and seekable
			// flags, each unboxed to false when missing.
			PlayAndProgressButtonExtKt.setPlaybackState(this.playAndProgressButton, playerVmStatusValue, playerVmItemSelectedGet, playerVmIsLoadingGet);
		}
		if((dirtyFlags & 0x182L) != 0) {

			this.secondaryImage.setVisibility(secondaryImageVisibility);
		}
		if((dirtyFlags & 0x1c0L) != 0) {

			this.tertiaryImage.setVisibility(tertiaryImageVisibility);
		}
		if((dirtyFlags & 0x181L) != 0) {

			// The vertical panel takes the Float download progress as is, null included; the
			// horizontal one gets the unboxed Integer from getProgress.
			ProgressBindingAdapter.setProgress(this.verticalProgress, playerVmProgressValue);
		}
		if((dirtyFlags & 0x188L) != 0) {

			ProgressBindingAdapter.setProgress(this.horizontalProgress, playerVmCountGet);
		}
	}
}
