/*
 * Binds one track row. It fills the artwork, four text views, the play and menu buttons and a
 * TrackPreviewView from a VeltaRioTrackItemVM and its TrackItemVM. Taps on the play button, menu
 * button and preview are forwarded to that TrackItemVM. Four LiveData values (now-playing state,
 * playback state, progress and track state) are observed as local fields 0 to 3. Their changes,
 * setViewModel and invalidateAll each OR a bit into dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, reloads only the values whose masks
 * are dirty, and writes only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.generated.ActionIcon;
import app.generated.BR;
import app.generated.R;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import playback3.AudioEvent;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import app.binding.adapters.TrackPreviewViewBindingsKt;
import view.corners.EnabledBindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.view.view.TrackPreviewView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

public class VeltaRioTrackItemBinding6 extends VeltaRioTrackItemBinding5 implements ClickListeners.OnClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// These two ids have no binding expressions. Listing them lets mapBindings place
		// previewContainer in slot 10 and trackPreview in slot 11.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.previewContainer, 10);
		sViewsWithIds.put(R.id.trackPreview, 11);
	}

	private final FrameLayout mboundView0;
	private final RelativeLayout mboundView1;
	/**
	 * Despite its name, this holds slot 3, the TrackPreviewView that receives playback state,
	 * progress, strings and the preview tap. Slot 11 is the LinearLayout handed to the base class.
	 */
	private final TrackPreviewView mboundView11;
	private final View.OnClickListener mCallback1;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback5;

	/**
	 * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
	 * 0x20.
	 */
	private long dirtyFlags = -1;

	public VeltaRioTrackItemBinding6(DataBindingComponent bindingComponent, View root) {
		// Twelve slots: 0 to 9 are views with bindings, and 10 and 11 are the id-only views from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private VeltaRioTrackItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the count of local field ids, 0 to 3, handled in onFieldChange.
		super(bindingComponent, root, 4
				, (AIMImageButton) bindings[4]
				, (ImageButton) bindings[5]
				, (ImageView) bindings[2]
				, (RelativeLayout) bindings[10]
				, (LinearLayout) bindings[11]
				, (AimTextView) bindings[6]
				, (AimTextView) bindings[8]
				, (AimTextView) bindings[9]
				, (AimTextView) bindings[7]
		);
		this.playButton.setTag(null);
		this.menuButton.setTag(null);
		this.artwork.setTag(null);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (RelativeLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView11 = (TrackPreviewView) bindings[3];
		this.mboundView11.setTag(null);
		this.title.setTag(null);
		this.subtitle.setTag(null);
		this.duration.setTag(null);
		this.status.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new ClickListeners(this, 2);
		mCallback4 = new ClickListeners(this, 3);
		mCallback5 = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only 0x20. Every view-writing mask below includes 0x20 or a bit derived
				// inside a 0x20-covered block, so this one bit forces a complete pass.
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each local field id is the first argument of an updateLiveDataRegistration call in
		// executeBindings and maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8.
		// Unknown ids report no change.
		switch (localFieldId) {
			case 0 :
				return onChangeNowPlayingState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangePlaybackState((androidx.lifecycle.LiveData<AudioEvent.PlaybackState>) object, fieldId);
			case 2 :
				return onChangeProgress((androidx.lifecycle.LiveData<Integer>) object, fieldId);
			case 3 :
				return onChangeTrackState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeNowPlayingState(androidx.lifecycle.LiveData<Boolean> ViewModel, int fieldId) {
		// Only a whole-value change (BR._all) sets the bit. Returning true tells the base class
		// that a rebind is needed. The other three handlers follow the same rule with their own
		// bits.
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePlaybackState(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> ViewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeProgress(androidx.lifecycle.LiveData<Integer> ViewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTrackState(androidx.lifecycle.LiveData<Boolean> ViewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// trackItemVM != null
		boolean trackItemVMJavaLangObjectNull = false;
		// viewModel
		VeltaRioTrackItemVM viewModel = this.viewModel;

		// Each branch reads viewModel and its TrackItemVM fresh and skips the action if either is
		// null, so a tap on an unbound row does nothing.
		switch(sourceId) {
			case 1: {
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {
						TrackItemVM trackItemVM = viewModel.getTrackItemVM();

						trackItemVMJavaLangObjectNull = (trackItemVM) != (null);
						if (trackItemVMJavaLangObjectNull) {
							trackItemVM.previewTrack();
						}
					}
					break;
				}
			case 2: {
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {
						TrackItemVM trackItemVM = viewModel.getTrackItemVM();

						trackItemVMJavaLangObjectNull = (trackItemVM) != (null);
						if (trackItemVMJavaLangObjectNull) {
							trackItemVM.openTrack();
						}
					}
					break;
				}
			case 3: {
					viewModelJavaLangObjectNull = (viewModel) != (null);
					if (viewModelJavaLangObjectNull) {
						TrackItemVM trackItemVM = viewModel.getTrackItemVM();

						trackItemVMJavaLangObjectNull = (trackItemVM) != (null);
						if (trackItemVMJavaLangObjectNull) {
							trackItemVM.onMoreClicked();
						}
					}
					break;
				}
		}
	}

	@Override
	public void setViewModel(VeltaRioTrackItemVM ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Writing the field happens outside the lock and only the flag update is synchronized.
			// executeBindings reads viewModel once into a local, so one pass never mixes two view
			// models.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Snapshots and clears the flags under the lock. Bits set by LiveData or setViewModel
		// during this pass therefore survive for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel
		VeltaRioTrackItemVM viewModel = this.viewModel;
		// viewModel.strings
		Languages.Language.Strings viewModelStrings = null;
		// viewModel.trackItemVM.playableItemVM.playbackState.value
		AudioEvent.PlaybackState viewModelTrackItemVMPlayableItemVMPlaybackStateF = null;
		// viewModel.trackItemVM.playableItemVM.progress.value
		int viewModelTrackItemVMPlayableItemVMProgressF = 0;
		// viewModel.trackItemVM.nowPlayingState.value ? View.VISIBLE : View.GONE
		int isNowPlayingViewVISIBLEViewGONE = 0;
		// viewModel.trackItemVM.isFavourite ? View.VISIBLE : View.GONE
		int viewModelTrackItemVMIsFavouriteViewVISIBLEViewGONE = 0;
		// viewModel.trackItemVM.trackState.value
		boolean trackStateFBoolean = false;
		// viewModel.strings.access_home_more_button
		String viewModelStringsAccessHomeMoreButton = null;
		// viewModel.trackItemVM.track.hasPreviewUrl ? View.VISIBLE : View.GONE
		int viewModelTrackItemVMHasPreviewUrlViewVISIBLEViewGONE = 0;
		// viewModel.trackItemVM.overlayColor
		int viewModelTrackItemVMOverlayColor = 0;
		// viewModel.trackItemVM.track.title
		String viewModelTrackItemVMTrackTitle = null;
		// viewModel.trackItemVM.trackKey
		String viewModelTrackItemVMTrackKey = null;
		// viewModel.trackItemVM.strings.schedule_programme_nowplaying
		String viewModelStringsScheduleProgrammeNowplaying = null;
		// viewModel.trackItemVM.primaryColorStr.colorCode
		String viewModelTrackItemVMPrimaryColorStrColorCode = null;
		// viewModel.trackItemVM.style.trackArtistTextColorInverse
		String viewModelTrackItemVMTrackArtistTextColorInverse = null;
		// viewModel.trackItemVM.style.blockLabelTextColor
		String viewModelTrackItemVMStyleBlockLabelTextColor = null;
		// viewModel.trackItemVM.style.blockLabelFontSize
		Float viewModelTrackItemVMStyleBlockLabelFontSize = null;
		// viewModel.trackItemVM.style.trackArtistFontSize
		Float viewModelTrackItemVMStyleTrackArtistFontSize = null;
		// viewModel.trackItemVM.track.artist
		String viewModelTrackItemVMTrackArtist = null;
		// viewModel.trackItemVM.track.imageUrl
		String viewModelTrackItemVMTrackImageURL = null;
		// viewModel.trackItemVM.track.startTimeStr
		String viewModelTrackItemVMTrackStartTimeStr = null;
		// viewModel.trackItemVM.featureColor
		Integer viewModelTrackItemVMFeatureColor = null;
		// viewModel.trackItemVM.style.trackTitleTextColorInverse
		String viewModelTrackItemVMTrackTitleTextColorInverse = null;
		// viewModel.trackItemVM.style.trackTitleFontSize
		Float viewModelTrackItemVMStyleTrackTitleFontSize = null;

		// Input bits: 0x1 now-playing, 0x2 playback state, 0x4 progress, 0x8 track state, 0x10 new
		// view model, 0x20 full invalidation. Each sub-block tests its own LiveData bit together
		// with 0x30.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x30L) != 0) {
				if (viewModel != null) {
					// read viewModel.strings
					viewModelStrings = viewModel.getStrings();
				}
				if (viewModelStrings != null) {
					// read viewModel.strings.access_home_more_button
					viewModelStringsAccessHomeMoreButton = viewModelStrings.getAccess_home_more_button();
				}
			}
			// viewModel.trackItemVM
			TrackItemVM trackItemVM = null;
			// trackItemVM is read whenever this block runs, because all four observed LiveData
			// objects hang off it.
			if (viewModel != null) {
				trackItemVM = viewModel.getTrackItemVM();
			}
			// 0x36 covers both player LiveData values. The player view model is fetched once and
			// shared by the two sub-blocks below.
			if ((dirtyFlags & 0x36L) != 0) {
				// viewModel.trackItemVM.playableItemVM
				PlayerViewModel viewModelTrackItemVMPlayableItemVM = null;
				if (trackItemVM != null) {
					viewModelTrackItemVMPlayableItemVM = trackItemVM.getPlayableItemVM();
				}
				if ((dirtyFlags & 0x32L) != 0) {
					// viewModel.trackItemVM.playableItemVM.playbackState
					LiveData viewModelTrackItemVMPlayableItemVMPlaybackState = null;
					if (viewModelTrackItemVMPlayableItemVM != null) {
						viewModelTrackItemVMPlayableItemVMPlaybackState = viewModelTrackItemVMPlayableItemVM.getPlaybackState();
					}
					// Re-points local field 1 at the current playback LiveData. After a view model
					// change, observation moves to the new object. A null source leaves nothing
					// observed for that id.
					updateLiveDataRegistration(1, viewModelTrackItemVMPlayableItemVMPlaybackState);
					if (viewModelTrackItemVMPlayableItemVMPlaybackState != null) {
						viewModelTrackItemVMPlayableItemVMPlaybackStateF = (AudioEvent.PlaybackState) viewModelTrackItemVMPlayableItemVMPlaybackState.getValue();
					}
				}
				if ((dirtyFlags & 0x34L) != 0) {
					// viewModel.trackItemVM.playableItemVM.progress
					LiveData viewModelTrackItemVMPlayableItemVMProgress = null;
					if (viewModelTrackItemVMPlayableItemVM != null) {
						viewModelTrackItemVMPlayableItemVMProgress = viewModelTrackItemVMPlayableItemVM.getProgress();
					}
					updateLiveDataRegistration(2, viewModelTrackItemVMPlayableItemVMProgress);
					// safeUnbox turns a missing LiveData or a null value into 0, so the preview
					// then receives 0 progress.
					viewModelTrackItemVMPlayableItemVMProgressF = ViewDataBinding.safeUnbox(viewModelTrackItemVMPlayableItemVMProgress != null ? (Integer) viewModelTrackItemVMPlayableItemVMProgress.getValue() : null);
				}
			}
			if ((dirtyFlags & 0x31L) != 0) {
				// viewModel.trackItemVM.nowPlayingState
				LiveData isNowPlaying = null;
				if (trackItemVM != null) {
					isNowPlaying = trackItemVM.getNowPlayingState();
				}
				updateLiveDataRegistration(0, isNowPlaying);
				// A null LiveData or null value counts as false, which hides the now-playing title
				// with GONE.
				boolean isNowPlayingF = ViewDataBinding.safeUnbox(isNowPlaying != null ? (Boolean) isNowPlaying.getValue() : null);
				if ((dirtyFlags & 0x31L) != 0) {
					dirtyFlags |= isNowPlayingF ? 0x80L : 0x40L;
				}
				isNowPlayingViewVISIBLEViewGONE = isNowPlayingF ? View.VISIBLE : View.GONE;
			}
			// The static row content depends only on the view model, so it is reloaded only on
			// 0x10 or 0x20, never on a LiveData tick.
			if ((dirtyFlags & 0x30L) != 0) {
				// viewModel.trackItemVM.isFavourite
				boolean viewModelTrackItemVMIsFavourite = false;
				// viewModel.trackItemVM.style
				Styles.Style viewModelTrackItemVMStyle = null;
				// viewModel.trackItemVM.track
				TrackType viewModelTrackItemVMTrack = null;
				// viewModel.trackItemVM.strings
				Languages.Language.Strings viewModelTrackItemVMStrings = null;
				// viewModel.trackItemVM.primaryColorStr
				ColorCode viewModelTrackItemVMPrimaryColorStr = null;
				// viewModel.trackItemVM.overlayColor
				Integer viewModelTrackItemVMOverlayColorBoxed = null;
				if (trackItemVM != null) {
					viewModelTrackItemVMFeatureColor = trackItemVM.getFeatureColor();
					viewModelTrackItemVMIsFavourite = trackItemVM.isFavourite();
					viewModelTrackItemVMStyle = trackItemVM.getStyle();
					viewModelTrackItemVMTrack = trackItemVM.getTrack();
					viewModelTrackItemVMTrackKey = trackItemVM.getTrackKey();
					viewModelTrackItemVMStrings = trackItemVM.getStrings();
					viewModelTrackItemVMPrimaryColorStr = trackItemVM.getPrimaryColor();
					viewModelTrackItemVMOverlayColorBoxed = trackItemVM.getOverlayColor();
				}
			if((dirtyFlags & 0x30L) != 0) {
				if(viewModelTrackItemVMIsFavourite) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}
				viewModelTrackItemVMIsFavouriteViewVISIBLEViewGONE = viewModelTrackItemVMIsFavourite ? View.VISIBLE : View.GONE;
				// A null overlay colour unboxes to 0, which as a colour int is fully transparent,
				// and becomes the title background.
				viewModelTrackItemVMOverlayColor = ViewDataBinding.safeUnbox(viewModelTrackItemVMOverlayColorBoxed);
				if (viewModelTrackItemVMStyle != null) {
					viewModelTrackItemVMTrackArtistTextColorInverse = viewModelTrackItemVMStyle.getTrackArtistTextColorInverse();
					viewModelTrackItemVMStyleBlockLabelTextColor = viewModelTrackItemVMStyle.getBlockLabelTextColor();
					viewModelTrackItemVMTrackTitleTextColorInverse = viewModelTrackItemVMStyle.getTrackTitleTextColorInverse();
					viewModelTrackItemVMStyleBlockLabelFontSize = viewModelTrackItemVMStyle.getBlockLabelFontSize();
					viewModelTrackItemVMStyleTrackArtistFontSize = viewModelTrackItemVMStyle.getTrackArtistFontSize();
					viewModelTrackItemVMStyleTrackTitleFontSize = viewModelTrackItemVMStyle.getTrackTitleFontSize();
				}
				// viewModel.trackItemVM.track.hasPreviewUrl
				boolean viewModelTrackItemVMHasPreviewUrl = false;
				// A null track leaves artist, image, start time and title null and hasPreviewUrl
				// false, so the preview view is hidden.
				if (viewModelTrackItemVMTrack != null) {
					// read viewModel.trackItemVM.track.artist
					viewModelTrackItemVMTrackArtist = viewModelTrackItemVMTrack.getArtist();
					// read viewModel.trackItemVM.track.imageUrl
					viewModelTrackItemVMTrackImageURL = viewModelTrackItemVMTrack.getImageUrl();
					// read viewModel.trackItemVM.track.startTimeStr
					viewModelTrackItemVMTrackStartTimeStr = viewModelTrackItemVMTrack.getStartTimeStr();
					viewModelTrackItemVMHasPreviewUrl = viewModelTrackItemVMTrack.hasPreviewUrl();
					// read viewModel.trackItemVM.track.title
					viewModelTrackItemVMTrackTitle = viewModelTrackItemVMTrack.getTitle();
				}
			if((dirtyFlags & 0x30L) != 0) {
				if(viewModelTrackItemVMHasPreviewUrl) {
						dirtyFlags |= 0x2000L;
				}
				else {
						dirtyFlags |= 0x1000L;
				}
			}
				if (viewModelTrackItemVMStrings != null) {
					// read viewModel.trackItemVM.strings.schedule_programme_nowplaying
					viewModelStringsScheduleProgrammeNowplaying = viewModelTrackItemVMStrings.getSchedule_programme_nowplaying();
				}
				if (viewModelTrackItemVMPrimaryColorStr != null) {
					// read viewModel.trackItemVM.primaryColorStr.colorCode
					viewModelTrackItemVMPrimaryColorStrColorCode = viewModelTrackItemVMPrimaryColorStr.getColor();
				}
				// read viewModel.trackItemVM.track.hasPreviewUrl ? View.VISIBLE : View.GONE
				viewModelTrackItemVMHasPreviewUrlViewVISIBLEViewGONE = ((viewModelTrackItemVMHasPreviewUrl) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0x38L) != 0) {
				// viewModel.trackItemVM.trackState
				LiveData viewModelTrackItemVMTrackState = null;
				if (trackItemVM != null) {
					viewModelTrackItemVMTrackState = trackItemVM.getTrackState();
				}
				// Track state drives both the play button icon and its content description. The
				// bits set just below select which pair is used.
				updateLiveDataRegistration(3, viewModelTrackItemVMTrackState);
				trackStateFBoolean = ViewDataBinding.safeUnbox(viewModelTrackItemVMTrackState != null ? (Boolean) viewModelTrackItemVMTrackState.getValue() : null);
			if((dirtyFlags & 0x38L) != 0) {
				if(trackStateFBoolean) {
						// True sets 0x200 (remove string) and 0x8000 (remove icon). False sets
						// 0x100 and 0x4000 for the add pair.
						dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
				}
				else {
						dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
				}
			}
			}
		}
		// trackState.value ? ActionIcon.REMOVE_FAVOURITE : ActionIcon.ADD_FAVOURITE
		int addFavouriteIcon = (dirtyFlags & 0x4000L) != 0 ? ActionIcon.ADD_FAVOURITE : 0;
		// Only the icon whose bit was set gets a real value; the other stays 0. Example:
		// trackState true sets 0x8000, so removeFavouriteIcon is REMOVE_FAVOURITE,
		// addFavouriteIcon is 0, and the selection below picks removeFavouriteIcon.
		int removeFavouriteIcon = (dirtyFlags & 0x8000L) != 0 ? ActionIcon.REMOVE_FAVOURITE : 0;
		// viewModel.strings.accessibility_add_to_favourites
		String viewModelStringsAccessibilityAddToFavourites = null;
		// viewModel.strings.accessibility_remove_from_favourites
		String viewModelStringsAccessibilityRemoveFromFavourites = null;
		// These bits exist only after the track state block ran. The strings are therefore fetched
		// here, outside the 0x30 guard, so a track state tick alone still finds them, and only the
		// one needed string is read.
		if ((dirtyFlags & 0x300L) != 0) {
				if (viewModel != null) {
					// read viewModel.strings
					viewModelStrings = viewModel.getStrings();
				}
				if ((dirtyFlags & 0x100L) != 0 && viewModelStrings != null) {
					viewModelStringsAccessibilityAddToFavourites = viewModelStrings.getAccessibility_add_to_favourites();
				}
				if ((dirtyFlags & 0x200L) != 0 && viewModelStrings != null) {
					viewModelStringsAccessibilityRemoveFromFavourites = viewModelStrings.getAccessibility_remove_from_favourites();
				}
		}
		// trackState.value ? accessibility_remove_from_favourites : accessibility_add_to_favourites
		String trackStateFBooleanContentDescription = null;
		// trackState.value ? ActionIcon.REMOVE_FAVOURITE : ActionIcon.ADD_FAVOURITE
		int trackStateFBooleanActionIconREMOVEFAVOURITEActionIconADDFAVOURITE = 0;
		// Both candidates were already narrowed by the bits above, so each ternary simply picks
		// the side that was filled.
		if ((dirtyFlags & 0x38L) != 0) {
				trackStateFBooleanContentDescription = trackStateFBoolean ? viewModelStringsAccessibilityRemoveFromFavourites : viewModelStringsAccessibilityAddToFavourites;
				trackStateFBooleanActionIconREMOVEFAVOURITEActionIconADDFAVOURITE = trackStateFBoolean ? removeFavouriteIcon : addFavouriteIcon;
		}
		// batch finished
		if ((dirtyFlags & 0x20L) != 0) {
			// Listeners and the enabled state are attached only on a full invalidation. onClick
			// reads the view model at tap time, so a later setViewModel needs no re-attach.
			this.playButton.setOnClickListener(mCallback1);
			this.menuButton.setOnClickListener(mCallback4);
			EnabledBindingAdapter.setEnabled(this.mboundView1, Boolean.TRUE, null, null, null);
			this.mboundView11.setOnClickListener(mCallback5);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			this.playButton.setImageResource(trackStateFBooleanActionIconREMOVEFAVOURITEActionIconADDFAVOURITE);
			// The content description is written only when the build SDK level reported by
			// ViewDataBinding is 4 or higher.
			if(ViewDataBinding.getBuildSdkInt() >= 4) {
					this.playButton.setContentDescription(trackStateFBooleanContentDescription);
			}
		}
		if ((dirtyFlags & 0x30L) != 0) {
			// The play button is shown only for favourite tracks; for other tracks it is set to
			// GONE.
			this.playButton.setVisibility(viewModelTrackItemVMIsFavouriteViewVISIBLEViewGONE);
			// The track key is passed with the image URL and feature colour, and the remaining
			// optional arguments stay null.
			ImageBindingAdapter.loadImage(this.artwork, viewModelTrackItemVMTrackImageURL, viewModelTrackItemVMTrackKey, viewModelTrackItemVMFeatureColor, null, null, null, null, null, null, null);
				// The preview receives the outer view model's strings, from
				// viewModel.getStrings(), not the TrackItemVM strings used for the title text.
				TrackPreviewViewBindingsKt.setStrings(this.mboundView11, viewModelStrings);
				TrackPreviewViewBindingsKt.setProgressColorHex(this.mboundView11, viewModelTrackItemVMPrimaryColorStrColorCode);
				this.mboundView11.setVisibility(viewModelTrackItemVMHasPreviewUrlViewVISIBLEViewGONE);
				// The title is the now-playing label: the TrackItemVM's now-playing string on the
				// overlay colour. Its visibility is set separately from the now-playing LiveData
				// at the end of this method.
				TextBindingAdapter.setText(this.title, viewModelStringsScheduleProgrammeNowplaying);
				this.title.setBackgroundColor(viewModelTrackItemVMOverlayColor);
			FontSizeBindingAdapter.setFontSize(this.title, viewModelTrackItemVMStyleBlockLabelFontSize);
			ColorBindingAdapter.setTextColorHex(this.title, viewModelTrackItemVMStyleBlockLabelTextColor);
				// The subtitle carries the artist, duration the start time, and status the track
				// title. Duration and status share the track-title colour and font size.
				TextBindingAdapter.setText(this.subtitle, viewModelTrackItemVMTrackArtist);
			ColorBindingAdapter.setTextColorHex(this.subtitle, viewModelTrackItemVMTrackArtistTextColorInverse);
			FontSizeBindingAdapter.setFontSize(this.subtitle, viewModelTrackItemVMStyleTrackArtistFontSize);
				TextBindingAdapter.setText(this.duration, viewModelTrackItemVMTrackStartTimeStr);
			ColorBindingAdapter.setTextColorHex(this.duration, viewModelTrackItemVMTrackTitleTextColorInverse);
			FontSizeBindingAdapter.setFontSize(this.duration, viewModelTrackItemVMStyleTrackTitleFontSize);
				TextBindingAdapter.setText(this.status, viewModelTrackItemVMTrackTitle);
			ColorBindingAdapter.setTextColorHex(this.status, viewModelTrackItemVMTrackTitleTextColorInverse);
			FontSizeBindingAdapter.setFontSize(this.status, viewModelTrackItemVMStyleTrackTitleFontSize);
			if(ViewDataBinding.getBuildSdkInt() >= 4) {
					this.menuButton.setContentDescription(viewModelStringsAccessHomeMoreButton);
			}
		}
		// Playback state and progress update the preview separately, so a progress tick rewrites
		// only the progress.
		if ((dirtyFlags & 0x32L) != 0) {
			TrackPreviewViewBindingsKt.setPlaybackState(this.mboundView11, viewModelTrackItemVMPlayableItemVMPlaybackStateF);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			TrackPreviewViewBindingsKt.setProgress(this.mboundView11, viewModelTrackItemVMPlayableItemVMProgressF);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// Now-playing ticks touch only the title's visibility, leaving its text and colours as
			// last bound.
			this.title.setVisibility(isNowPlayingViewVISIBLEViewGONE);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that this layout does not
        // own that variable.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioTrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
