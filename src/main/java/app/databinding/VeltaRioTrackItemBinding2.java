/*
 * Binds one track row to a VeltaRioTrackItemVM. The constructor maps the inflated views into
 * slots, wires three click listeners and marks everything dirty. Changes arrive through setVm,
 * which sets bit 0x10, and through four observed LiveData values (now-playing, playback state,
 * progress, track state), which set bits 0x1 to 0x8 in onFieldChange; each change requests a
 * rebind. executeBindings then takes and clears the collected bit mask under the object lock,
 * recomputes only the values whose bits are set and pushes them into the views. Clicks on the
 * preview, on playButton and on menuButton go back to the current vm's TrackItemVM through
 * onClick.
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

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.view.view.TrackPreviewView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.media.PlayerViewModel;
import playback3.AudioEvent;
import app.binding.adapters.TrackPreviewViewBindingsKt;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;

/**
 * Implements the click handler interface so the three listeners built in the constructor can call
 * back into onClick with their source ids.
 */
public class VeltaRioTrackItemBinding2 extends VeltaRioTrackItemBinding implements ClickListeners.OnClickHandler {

    /**
     * Null because the layout has no included sub-layouts; mapBindings receives it as-is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts NO_BINDING_INCLUDES = null;
    /**
     * Maps the ids of two views that have no binding expressions to fixed slots 11 and 12 of the
     * bindings array, so the constructor can still pass them to the superclass.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(app.generated.R.id.frameLayout, 11);
        VIEW_ID_MAP.put(app.generated.R.id.relativeLayout, 12);
    }
    // views
    @NonNull
    private final TrackPreviewView trackPreview;
    /**
     * Slot 0 of the bindings array, the root of the row.
     */
    @NonNull
    private final FrameLayout mediaFrame;
    @NonNull
    private final RelativeLayout controlsContainer;
    /**
     * Source id 1, attached to trackPreview; onClick sends it to previewTrack.
     */
    @Nullable
    private final View.OnClickListener playClickListener;
    /**
     * Source id 2, attached to playButton; onClick sends it to openTrack.
     */
    @Nullable
    private final View.OnClickListener trackClickListener;
    /**
     * Source id 3, attached to menuButton; onClick sends it to onMoreClicked.
     */
    @Nullable
    private final View.OnClickListener moreClickListener;

    /**
     * Mask of what must be rebound. Bits 0x1 to 0x8 are the four observed LiveData slots, 0x10 is
     * the vm variable and 0x20 is a full rebind. Higher bits are set only on the local copy inside
     * executeBindings. Every access to this field is synchronized on this, and the initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 13-slot array with the tagged views plus those listed
     * in VIEW_ID_MAP.
     */
    public VeltaRioTrackItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, NO_BINDING_INCLUDES, VIEW_ID_MAP));
    }
    private VeltaRioTrackItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange; the
        // array indices decide which view each superclass field receives.
        super(bindingComponent, root, 4
            , (AIMImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (AimTextView) bindings[4]
            , (AimTextView) bindings[7]
            , (AimTextView) bindings[8]
            , (AimTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the views.
        this.playButton.setTag(null);
        this.menuButton.setTag(null);
        this.artwork.setTag(null);
        this.info.setTag(null);
        this.mediaFrame = (android.widget.FrameLayout) bindings[0];
        this.mediaFrame.setTag(null);
        this.controlsContainer = (android.widget.RelativeLayout) bindings[1];
        this.controlsContainer.setTag(null);
        this.trackPreview = (com.renvolia.templateapp.view.view.TrackPreviewView) bindings[3];
        this.trackPreview.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        this.date.setTag(null);
        // Stores this binding as the root's tag so it can be found again from the root view.
        setRootTag(root);

        playClickListener = new ClickListeners(this, 1);
        trackClickListener = new ClickListeners(this, 2);
        moreClickListener = new ClickListeners(this, 3);

        // Schedules the first full bind; without it the views would stay empty until a variable or
        // LiveData changed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked, because there are no included child bindings.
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
                // Assigns rather than ORs. 0x20 is part of every mask executeBindings tests
                // against the six base bits, so it forces a full recompute.
                dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // now-playing, 1 playback state, 2 progress, 3 track state. An unknown slot returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagBit0((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTrackData((androidx.lifecycle.LiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 2 :
                return onChangeTrackPosition((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeFlagBit3((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 3 is the track state; bit 0x8 drives the favourite icon and its content description.
     */
    private boolean onChangeFlagBit3(androidx.lifecycle.LiveData<Boolean> FlagBit3, int fieldId) {
        // Only BR._all counts as a change. Returning true lets the change trigger a rebind; any
        // other field id leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is now-playing; bit 0x1 only reruns the title-visibility work.
     */
    private boolean onChangeFlagBit0(androidx.lifecycle.LiveData<Boolean> FlagBit0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1; bit 0x2 makes executeBindings re-read the playback state and pass it to
     * trackPreview.
     */
    private boolean onChangeTrackData(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> TrackData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2; bit 0x4 makes executeBindings re-read the progress for trackPreview.
     */
    private boolean onChangeTrackPosition(androidx.lifecycle.LiveData<Integer> TrackPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; ids other than 1 to 3 do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // A click with no vm, or a vm without a TrackItemVM, is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    TrackItemVM vmTrackItemVM = vm.getTrackItemVM();
                    if (vmTrackItemVM != null) {
                        vmTrackItemVM.previewTrack();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Source 2 is the listener set on playButton.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    TrackItemVM vmTrackItemVM = vm.getTrackItemVM();
                    if (vmTrackItemVM != null) {
                        vmTrackItemVM.openTrack();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Source 3 is the listener set on menuButton.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    TrackItemVM vmTrackItemVM = vm.getTrackItemVM();
                    if (vmTrackItemVM != null) {
                        vmTrackItemVM.onMoreClicked();
                    }
                }
                break;
            }
        }
    }
    @Override
    public void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM Vm) {
        // Only the dirty bit is written under the lock. notifyPropertyChanged reports BR.vm to
        // observers of this binding, and requestRebind then schedules executeBindings with 0x10
        // set.
        this.mVm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // Reads the view model values selected by the dirty flags and applies them to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a change arriving during the
            // bind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // vm is read once, and every value below comes from this snapshot.
        VeltaRioTrackItemVM vm = mVm;
        Languages.Language.Strings vmStrings;
        AudioEvent.PlaybackState playbackState;
        int progress;
        int nowPlayingVisibility;
        int favouriteVisibility;
        boolean trackState;
        String accessHomeMoreButton;
        int previewVisibility;
        int frameColor;
        String title;
        String trackKey;
        String nowPlayingLabel;
        String colorCode;
        String blockLabelTextColor;
        Float blockLabelFontSize;
        Float trackArtistFontSize;
        String secondaryBackgroundColor;
        String trackArtistTextColor;
        String artist;
        String imageUrl;
        String startTimeStr;
        Integer overlayColor;
        String trackTitleTextColor;
        Float trackTitleFontSize;
        // 0x3f covers the six base bits. If none is set, all values fall to the defaults in the
        // else branch and no derived bits are added.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // The menu-button description string is re-read only when the vm changed or on a full
            // rebind.
            if ((dirtyFlags & 0x30L) != 0L) {
                if (vm != null) {
                    vmStrings = vm.getStrings();
                } else {
                    vmStrings = null;
                }
                if (vmStrings != null) {
                    accessHomeMoreButton = vmStrings.getAccess_home_more_button();
                } else {
                    accessHomeMoreButton = null;
                }
            } else {
                vmStrings = null;
                accessHomeMoreButton = null;
            }
            TrackItemVM vmTrackItemVM;
            // Several later blocks depend on the TrackItemVM, so it is fetched whenever any base
            // bit is set.
            if (vm != null) {
                vmTrackItemVM = vm.getTrackItemVM();
            } else {
                vmTrackItemVM = null;
            }
            // 0x36 means vm change, full rebind, playback state or progress, the only cases that
            // need the PlayerViewModel.
            if ((dirtyFlags & 0x36L) != 0L) {
                PlayerViewModel playableItemVM;
                if (vmTrackItemVM != null) {
                    playableItemVM = vmTrackItemVM.getPlayableItemVM();
                } else {
                    playableItemVM = null;
                }
                if ((dirtyFlags & 0x32L) != 0L) {
                    androidx.lifecycle.LiveData playbackStateLiveData;
                    if (playableItemVM != null) {
                        playbackStateLiveData = playableItemVM.getPlaybackState();
                    } else {
                        playbackStateLiveData = null;
                    }
                    // Points slot 1 at the current LiveData before its value is read, so later
                    // changes arrive in onFieldChange with localFieldId 1.
                    updateLiveDataRegistration(1, playbackStateLiveData);
                    if (playbackStateLiveData != null) {
                        playbackState = (AudioEvent.PlaybackState) playbackStateLiveData.getValue();
                    } else {
                        playbackState = null;
                    }
                } else {
                    playbackState = null;
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    androidx.lifecycle.LiveData progressLiveData;
                    if (playableItemVM != null) {
                        progressLiveData = playableItemVM.getProgress();
                    } else {
                        progressLiveData = null;
                    }
                    updateLiveDataRegistration(2, progressLiveData);
                    // safeUnbox turns a missing LiveData or a null value into 0.
                    progress = androidx.databinding.ViewDataBinding.safeUnbox(progressLiveData != null ? (Integer) progressLiveData.getValue() : null);
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
                playbackState = null;
            }
            // 0x31 means now-playing changed, vm changed or full rebind.
            long nowPlayingFlags = dirtyFlags & 0x31L;
            if (nowPlayingFlags != 0L) {
                androidx.lifecycle.LiveData nowPlayingLiveData;
                if (vmTrackItemVM != null) {
                    nowPlayingLiveData = vmTrackItemVM.getNowPlayingState();
                } else {
                    nowPlayingLiveData = null;
                }
                updateLiveDataRegistration(0, nowPlayingLiveData);
                boolean nowPlaying = androidx.databinding.ViewDataBinding.safeUnbox(nowPlayingLiveData != null ? (Boolean) nowPlayingLiveData.getValue() : null);
                if (nowPlayingFlags != 0L) {
                    // Derived bits go only into the local mask. The field was already zeroed, so
                    // they never carry into the next pass.
                    dirtyFlags |= nowPlaying ? 128L : 64L;
                }
                // False, or a null value that unboxes to false, hides the title view (GONE, 8);
                // true shows it (VISIBLE, 0).
                if (!nowPlaying) {
                    nowPlayingVisibility = 8;
                } else {
                    nowPlayingVisibility = 0;
                }
            } else {
                nowPlayingVisibility = 0;
            }
            // Style, texts, colours and artwork are recomputed only on a vm change or full rebind
            // (0x30).
            long trackFlags = dirtyFlags & 0x30L;
            if (trackFlags != 0L) {
                boolean favourite;
                Styles.Style style;
                TrackType track;
                Languages.Language.Strings trackStrings;
                ColorCode primaryColor;
                Integer frameColorValue;
                if (vmTrackItemVM != null) {
                    overlayColor = vmTrackItemVM.getOverlayColor();
                    favourite = vmTrackItemVM.isFavourite();
                    style = vmTrackItemVM.getStyle();
                    track = vmTrackItemVM.getTrack();
                    trackKey = vmTrackItemVM.getTrackKey();
                    trackStrings = vmTrackItemVM.getStrings();
                    primaryColor = vmTrackItemVM.getPrimaryColor();
                    frameColorValue = vmTrackItemVM.getFeatureColor();
                } else {
                    favourite = false;
                    overlayColor = null;
                    style = null;
                    track = null;
                    trackKey = null;
                    trackStrings = null;
                    primaryColor = null;
                    frameColorValue = null;
                }
                if (trackFlags != 0L) {
                    dirtyFlags |= favourite ? 2048L : 1024L;
                }
                // Favourite false gives 8 (GONE) for playButton; true gives 0.
                favouriteVisibility = favourite ? 0 : 8;
                // A null feature colour unboxes to 0, a fully transparent background.
                frameColor = androidx.databinding.ViewDataBinding.safeUnbox(frameColorValue);
                if (style != null) {
                    blockLabelTextColor = style.getBlockLabelTextColor();
                    blockLabelFontSize = style.getBlockLabelFontSize();
                    trackArtistFontSize = style.getTrackArtistFontSize();
                    trackTitleFontSize = style.getTrackTitleFontSize();
                    secondaryBackgroundColor = style.getSecondaryBackgroundColor();
                    trackArtistTextColor = style.getTrackArtistTextColor();
                    trackTitleTextColor = style.getTrackTitleTextColor();
                } else {
                    trackTitleTextColor = null;
                    blockLabelTextColor = null;
                    blockLabelFontSize = null;
                    trackArtistFontSize = null;
                    trackTitleFontSize = null;
                    secondaryBackgroundColor = null;
                    trackArtistTextColor = null;
                }
                boolean hasPreviewUrl;
                // Without a track every text is null and hasPreviewUrl is false, so the preview
                // ends up hidden.
                if (track != null) {
                    artist = track.getArtist();
                    imageUrl = track.getImageUrl();
                    startTimeStr = track.getStartTimeStr();
                    hasPreviewUrl = track.hasPreviewUrl();
                    title = track.getTitle();
                } else {
                    hasPreviewUrl = false;
                    title = null;
                    artist = null;
                    imageUrl = null;
                    startTimeStr = null;
                }
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= hasPreviewUrl ? 8192L : 4096L;
                }
                if (trackStrings != null) {
                    nowPlayingLabel = trackStrings.getSchedule_programme_nowplaying();
                } else {
                    nowPlayingLabel = null;
                }
                if (primaryColor != null) {
                    colorCode = primaryColor.getColor();
                } else {
                    colorCode = null;
                }
                if (hasPreviewUrl) {
                    previewVisibility = 0;
                } else {
                    previewVisibility = 8;
                }
            } else {
                // These defaults never reach the views, because the view block testing 0x30 runs
                // only when this branch was not taken.
                favouriteVisibility = 0;
                previewVisibility = 0;
                frameColor = 0;
                overlayColor = null;
                trackTitleTextColor = null;
                title = null;
                trackKey = null;
                nowPlayingLabel = null;
                colorCode = null;
                blockLabelTextColor = null;
                blockLabelFontSize = null;
                trackArtistFontSize = null;
                trackTitleFontSize = null;
                secondaryBackgroundColor = null;
                trackArtistTextColor = null;
                artist = null;
                imageUrl = null;
                startTimeStr = null;
            }
            // 0x38 means track state changed, vm changed or full rebind.
            long trackStateFlags = dirtyFlags & 0x38L;
            if (trackStateFlags != 0L) {
                androidx.lifecycle.LiveData trackStateLiveData;
                if (vmTrackItemVM != null) {
                    trackStateLiveData = vmTrackItemVM.getTrackState();
                } else {
                    trackStateLiveData = null;
                }
                updateLiveDataRegistration(3, trackStateLiveData);
                // A missing LiveData or a null value unboxes to false.
                trackState = androidx.databinding.ViewDataBinding.safeUnbox(trackStateLiveData != null ? (Boolean) trackStateLiveData.getValue() : null);
                if (trackStateFlags != 0L) {
                    // True adds 0x200 (remove-from-favourites text) and 0x8000 (favouriteOn icon);
                    // false adds 0x100 and 0x4000. Exactly one pair is set, so only one icon and
                    // one description below resolve to a value.
                    if (trackState) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                    }
                }
            } else {
                trackState = false;
            }
        } else {
            // No base bit is set, so none of the blocks below that test base-bit masks touch the
            // views.
            vmStrings = null;
            playbackState = null;
            accessHomeMoreButton = null;
            imageUrl = null;
            trackKey = null;
            overlayColor = null;
            trackTitleTextColor = null;
            title = null;
            nowPlayingLabel = null;
            colorCode = null;
            blockLabelTextColor = null;
            blockLabelFontSize = null;
            trackArtistFontSize = null;
            trackTitleFontSize = null;
            secondaryBackgroundColor = null;
            trackArtistTextColor = null;
            artist = null;
            startTimeStr = null;
            progress = 0;
            nowPlayingVisibility = 0;
            favouriteVisibility = 0;
            trackState = false;
            previewVisibility = 0;
            frameColor = 0;
        }
        // Each icon id is non-zero only if its derived bit was set above. For example, trackState
        // true gives favouriteOnIcon = favouriteOn and favouriteOffIcon = 0.
        int favouriteOffIcon = (dirtyFlags & 0x4000L) != 0L ? generated.R.drawable.favouriteOff : 0;
        int favouriteOnIcon = (dirtyFlags & 0x8000L) != 0L ? generated.R.drawable.favouriteOn : 0;
        String favouriteDescription;
        String removeFavouriteDescription;
        // 0x300 can only be set when the track-state block ran.
        if ((dirtyFlags & 0x300L) != 0L) {
            if (vm != null) {
                // vmStrings may still be null here if 0x30 was clear, so it is fetched again. With
                // a null vm it stays null and both descriptions are null.
                vmStrings = vm.getStrings();
            }
            favouriteDescription = (dirtyFlags & 0x100L) != 0L && vmStrings != null ? vmStrings.getAccessibility_add_to_favourites() : null;
            removeFavouriteDescription = (0x200L & dirtyFlags) != 0L && vmStrings != null ? vmStrings.getAccessibility_remove_from_favourites() : null;
        } else {
            favouriteDescription = null;
            removeFavouriteDescription = null;
        }
        long favouriteFlags = dirtyFlags & 0x38L;
        int favouriteIcon;
        // Worked case: only slot 3 fires, with true. Mask 0x8 skips the 0x30, 0x36 and 0x31
        // blocks, reads trackState true and adds 0x200 and 0x8000. vmStrings is re-fetched at the
        // 0x300 check, so the description is the remove-from-favourites text and the icon is
        // favouriteOn.
        if (favouriteFlags != 0L) {
            if (trackState) {
                // When true, the remove text replaces the add text; when false, the add text
                // computed above is kept.
                favouriteDescription = removeFavouriteDescription;
            }
            favouriteIcon = trackState ? favouriteOnIcon : favouriteOffIcon;
        } else {
            favouriteDescription = null;
            favouriteIcon = 0;
        }
        // Listeners and the enabled state depend on nothing variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.playButton.setOnClickListener(this.trackClickListener);
            this.menuButton.setOnClickListener(this.moreClickListener);
            EnabledBindingAdapter.setEnabledState(this.controlsContainer, Boolean.TRUE, null, null, null);
            this.trackPreview.setOnClickListener(this.playClickListener);
        }
        if (favouriteFlags != 0L) {
            this.playButton.setImageResource(favouriteIcon);
            // Content descriptions are set only when the build SDK level is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.playButton.setContentDescription(favouriteDescription);
            }
        }
        // Applies all vm-derived view state. It runs on a vm change or full rebind, exactly when
        // the 0x30 branch computed these values.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.playButton.setVisibility(favouriteVisibility);
            // The overlay colour tints the artwork (it is a colour, not an error image resource).
            ImageBindingAdapter.loadImage(this.artwork, imageUrl, trackKey, null, null, null, null, overlayColor, null, null, null);
            ColorBindingAdapter.setBackgroundColor(this.info, secondaryBackgroundColor);
            TrackPreviewViewBindingsKt.setStrings(this.trackPreview, vmStrings);
            TrackPreviewViewBindingsKt.setProgressColorHex(this.trackPreview, colorCode);
            this.trackPreview.setVisibility(previewVisibility);
            // The title view holds the now-playing label on a feature-colour background; its
            // visibility is set separately, from the now-playing state.
            TextBindingAdapter.setText(this.title, nowPlayingLabel);
            this.title.setBackgroundColor(frameColor);
            FontSizeBindingAdapter.setFontSize(this.title, blockLabelFontSize);
            ColorBindingAdapter.setTextColor(this.title, blockLabelTextColor);
            // The subtitle view shows the artist, and the duration view shows the start time.
            TextBindingAdapter.setText(this.subtitle, artist);
            ColorBindingAdapter.setTextColor(this.subtitle, trackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitle, trackArtistFontSize);
            TextBindingAdapter.setText(this.duration, startTimeStr);
            ColorBindingAdapter.setTextColor(this.duration, trackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.duration, trackTitleFontSize);
            // The date view shows the track title, using the same colour and size as duration.
            TextBindingAdapter.setText(this.date, title);
            ColorBindingAdapter.setTextColor(this.date, trackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.date, trackTitleFontSize);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.menuButton.setContentDescription(accessHomeMoreButton);
            }
        }
        // Playback state and progress are pushed to trackPreview on their own, so a progress
        // change (0x4) does not reapply the styling.
        if ((0x32L & dirtyFlags) != 0L) {
            TrackPreviewViewBindingsKt.setPlaybackState(this.trackPreview, playbackState);
        }
        if ((0x34L & dirtyFlags) != 0L) {
            TrackPreviewViewBindingsKt.setProgress(this.trackPreview, progress);
        }
        // Title visibility follows now-playing (0x1), a vm change or a full rebind.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.title.setVisibility(nowPlayingVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.vm is accepted; any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A variable of another type fails in this cast with ClassCastException.
            setVm((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
