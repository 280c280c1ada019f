/*
 * Binds a track list item to a VeltaRioTrackItemVM and the TrackItemVM it exposes. It observes
 * four LiveData values: now-playing flag, preview playback state, preview progress and favourite
 * state. The vm is the only settable variable, and three click listeners route taps back to the
 * track view model. Each change sets a bit in mDirtyFlags. executeBindings snapshots and clears
 * those bits, reads only what the set bits require, and records derived choices such as favourite
 * or not as extra high bits. It then updates each view group whose mask matches. Bits 0x1, 0x2,
 * 0x4 and 0x8 stand for LiveData slots 0 to 3, 0x10 for vm and 0x20 for full invalidation.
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
import androidx.lifecycle.LiveData;

import app.media.PlayerViewModel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.view.view.TrackPreviewView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;
import app.ui.listeners.ClickListeners;
import playback3.AudioEvent;
import app.binding.images.ImageBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.theme.ColorCode;
import app.binding.adapters.TrackPreviewViewBindingsKt;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import app.generated.ActionIcon;
import app.generated.BR;

public class VeltaRioTrackItemBinding4 extends VeltaRioTrackItemBinding3 implements ClickListeners.OnClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two views are located by id rather than by tag and placed in slots 11 and 12 of the
        // thirteen-slot array; they go to the superclass and are not among the views whose tags
        // are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.frameLayoutId, 11);
        sViewsWithIds.put(app.generated.R.id.relativeLayoutId, 12);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RelativeLayout mainLayout;
    @NonNull
    private final TrackPreviewView trackPreview;
    // listeners
    @NonNull
    private final View.OnClickListener callback1;
    @NonNull
    private final View.OnClickListener callback2;
    @NonNull
    private final View.OnClickListener callback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the root into thirteen slots, 0 to 10 from tagged views and 11 and 12 from the id table
     * above.
     */
    public VeltaRioTrackItemBinding4(@NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VeltaRioTrackItemBinding4(DataBindingComponent bindingComponent,
                                         View root,
                                         Object[] bindings) {
        // The 4 is the count of observed LiveData fields, matching local ids 0 to 3 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (AIMImageButton) bindings[9]
                , (ImageButton) bindings[10]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[12]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[5]
                , (AimTextView) bindings[4]
                , (AimTextView) bindings[7]
                , (AimTextView) bindings[8]
                , (AimTextView) bindings[6]
        );

        this.actionButton.setTag(null);
        this.moreButton.setTag(null);
        this.artworkView.setTag(null);
        this.infoLayout.setTag(null);
        // Slots 0, 1 and 3 (root frame, main relative layout and preview view) are held in this
        // class rather than passed to the superclass.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.trackPreview = (TrackPreviewView) bindings[3];
        this.trackPreview.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.durationText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // listeners
        callback1 = new ClickListeners(this, 1);
        callback2 = new ClickListeners(this, 2);
        callback3 = new ClickListeners(this, 3);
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
            // Assigns 0x20, which is inside every mask, so each view is rebound; the listeners and
            // the main layout's corners depend on this bit alone.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateLiveDataRegistration: 0 is the now-playing flag, 1 the preview
        // playback state, 2 the preview progress and 3 the favourite state.
        switch (localFieldId) {
            case 0:
                return onChangeIsPlaying((LiveData) object, fieldId);
            case 1:
                return onChangeTrackLive((LiveData) object, fieldId);
            case 2:
                return onChangeTrackPosition((LiveData) object, fieldId);
            case 3:
                return onChangeFlagBit3((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsPlaying(LiveData<Boolean> object, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and returns true so the base class
        // schedules a rebind; other field ids are ignored. The three handlers below do the same
        // for bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackLive(LiveData<AudioEvent.PlaybackState> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackPosition(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagBit3(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads vm at click time and calls the track view model only when both vm and
        // its TrackItemVM are non-null, so a tap while either is null does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                VeltaRioTrackItemVM vm = this.vm;
                boolean vmJavaLangObjectNull = false;
                // vm.getTrackItemVM()
                TrackItemVM vmTrackItemVm = null;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmTrackItemVm = vm.getTrackItemVM();

                    vmJavaLangObjectNull = (vmTrackItemVm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmTrackItemVm.previewTrack();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                VeltaRioTrackItemVM vm = this.vm;
                boolean vmJavaLangObjectNull = false;
                // vm.getTrackItemVM()
                TrackItemVM vmTrackItemVm = null;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmTrackItemVm = vm.getTrackItemVM();

                    vmJavaLangObjectNull = (vmTrackItemVm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmTrackItemVm.openTrack();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                VeltaRioTrackItemVM vm = this.vm;
                boolean vmJavaLangObjectNull = false;
                // vm.getTrackItemVM()
                TrackItemVM vmTrackItemVm = null;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmTrackItemVm = vm.getTrackItemVM();

                    vmJavaLangObjectNull = (vmTrackItemVm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmTrackItemVm.onMoreClicked();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setVm(@Nullable VeltaRioTrackItemVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x10 is inside every data mask, so a new vm rereads strings, the track item, all
            // four LiveData and the favourite state, but it does not reattach listeners, which
            // depend on 0x20 only.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock means a change made during the pass sets new bits for
            // another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        VeltaRioTrackItemVM vm = this.vm;
        Languages.Language.Strings vmStrings;
        AudioEvent.PlaybackState previewState;
        int previewProgress;
        Styles.Style trackStyle;
        int actionButtonVisibility;
        boolean isFavourite;
        Integer placeholder;
        String moreButtonDescription;
        int previewVisibility;
        int labelBackgroundColor;
        String title;
        String fallbackImageUrl;
        String nowPlayingLabel;
        String previewValue;
        String blockLabelTextColor;
        Float blockLabelFontSize;
        Float trackArtistFontSize;
        String trackArtistTextColor;
        String artist;
        String imageUrl;
        String startTimeStr;
        int labelVisibility;
        String trackTitleTextColor;
        Float trackTitleFontSize;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // Strings are read only for a new vm or full invalidation; otherwise vmStrings stays
            // null here and is reread further down if a favourite description needs it.
            if ((dirtyFlags & 0x30L) != 0L) {
                if (vm != null) {
                    vmStrings = vm.getStrings();
                } else {
                    vmStrings = null;
                }
                if (vmStrings != null) {
                    moreButtonDescription = vmStrings.getAccess_home_more_button();
                } else {
                    moreButtonDescription = null;
                }
            } else {
                vmStrings = null;
                moreButtonDescription = null;
            }
            TrackItemVM trackItemVm;
            // trackItemVm is read on any input bit, because every observed LiveData and every item
            // field comes from it.
            if (vm != null) {
                trackItemVm = vm.getTrackItemVM();
            } else {
                trackItemVm = null;
            }
            // The preview player is fetched when either its playback state (mask 0x32) or its
            // progress (mask 0x34) must be rebound.
            if ((dirtyFlags & 0x36L) != 0L) {
                PlayerViewModel previewPlayer;
                if (trackItemVm != null) {
                    previewPlayer = trackItemVm.getPlayableItemVM();
                } else {
                    previewPlayer = null;
                }
                if ((dirtyFlags & 0x32L) != 0L) {
                    LiveData previewStateData;
                    if (previewPlayer != null) {
                        previewStateData = previewPlayer.getPlaybackState();
                    } else {
                        previewStateData = null;
                    }
                    // Registering slot 1 with the current data replaces any earlier observation,
                    // and null stops observing when there is no player.
                    updateLiveDataRegistration(1, previewStateData);
                    if (previewStateData != null) {
                        previewState = (AudioEvent.PlaybackState) previewStateData.getValue();
                    } else {
                        previewState = null;
                    }
                } else {
                    previewState = null;
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    LiveData previewProgressData;
                    if (previewPlayer != null) {
                        previewProgressData = previewPlayer.getProgress();
                    } else {
                        previewProgressData = null;
                    }
                    updateLiveDataRegistration(2, previewProgressData);
                    // A missing player or an unset value unboxes to a progress of 0.
                    previewProgress = ViewDataBinding.safeUnbox(previewProgressData != null ? (Integer) previewProgressData.getValue() : null);
                } else {
                    previewProgress = 0;
                }
            } else {
                previewProgress = 0;
                previewState = null;
            }
            long nowPlayingFlags = dirtyFlags & 0x31L;
            // Defaults to 8 (View.GONE) and becomes 0 only when the track reports a preview URL.
            previewVisibility = 8;
            if (nowPlayingFlags != 0L) {
                LiveData nowPlayingData;
                if (trackItemVm != null) {
                    nowPlayingData = trackItemVm.getNowPlayingState();
                } else {
                    nowPlayingData = null;
                }
                updateLiveDataRegistration(0, nowPlayingData);
                boolean nowPlaying = ViewDataBinding.safeUnbox(nowPlayingData != null ? (Boolean) nowPlayingData.getValue() : null);
                if (nowPlayingFlags != 0L) {
                    dirtyFlags |= nowPlaying ? 128L : 64L;
                }
                // A null or unset now-playing value unboxes to false and hides the label; for
                // example, false gives labelVisibility 8 and true gives 0.
                if (!nowPlaying) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                labelVisibility = 0;
            }
            long itemFlags = dirtyFlags & 0x30L;
            // All plain item fields (style, track, strings and colours) are read together under
            // 0x30, since they change only with a new vm or invalidation and not with any
            // LiveData.
            if (itemFlags != 0L) {
                boolean favouriteEnabled;
                TrackType track;
                Languages.Language.Strings trackStrings;
                ColorCode previewData;
                Integer labelBackground;
                if (trackItemVm != null) {
                    placeholder = trackItemVm.getFeatureColor();
                    // The value from isFavourite() only sets actionButtonVisibility (true gives 0,
                    // false gives 8); the icon and description come from the slot 3 LiveData
                    // further down.
                    favouriteEnabled = trackItemVm.isFavourite();
                    trackStyle = trackItemVm.getStyle();
                    track = trackItemVm.getTrack();
                    fallbackImageUrl = trackItemVm.getTrackKey();
                    trackStrings = trackItemVm.getStrings();
                    previewData = trackItemVm.getPrimaryColor();
                    labelBackground = trackItemVm.getOverlayColor();
                } else {
                    favouriteEnabled = false;
                    placeholder = null;
                    trackStyle = null;
                    track = null;
                    fallbackImageUrl = null;
                    trackStrings = null;
                    previewData = null;
                    labelBackground = null;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= favouriteEnabled ? 2048L : 1024L;
                }
                actionButtonVisibility = favouriteEnabled ? 0 : 8;
                // A null overlay colour unboxes to 0, which as an ARGB colour is fully transparent
                // when used as the label background.
                labelBackgroundColor = ViewDataBinding.safeUnbox(labelBackground);
                Styles.StyleType styleType;
                if (trackStyle != null) {
                    blockLabelTextColor = trackStyle.getBlockLabelTextColor();
                    blockLabelFontSize = trackStyle.getBlockLabelFontSize();
                    trackArtistFontSize = trackStyle.getTrackArtistFontSize();
                    trackTitleFontSize = trackStyle.getTrackTitleFontSize();
                    styleType = trackStyle.getType();
                    trackArtistTextColor = trackStyle.getTrackArtistTextColor();
                    trackTitleTextColor = trackStyle.getTrackTitleTextColor();
                } else {
                    styleType = null;
                    blockLabelTextColor = null;
                    blockLabelFontSize = null;
                    trackArtistFontSize = null;
                    trackTitleFontSize = null;
                    trackArtistTextColor = null;
                    trackTitleTextColor = null;
                }
                boolean hasPreviewUrl;
                if (track != null) {
                    artist = track.getArtist();
                    imageUrl = track.getImageUrl();
                    startTimeStr = track.getStartTimeStr();
                    hasPreviewUrl = track.hasPreviewUrl();
                    title = track.getTitle();
                } else {
                    title = null;
                    artist = null;
                    imageUrl = null;
                    startTimeStr = null;
                    hasPreviewUrl = false;
                }
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= hasPreviewUrl ? 32768L : 16384L;
                }
                if (trackStrings != null) {
                    nowPlayingLabel = trackStrings.getSchedule_programme_nowplaying();
                } else {
                    nowPlayingLabel = null;
                }
                if (previewData != null) {
                    previewValue = previewData.getColor();
                } else {
                    previewValue = null;
                }
                // A null style or null type counts as not dark.
                boolean isDark = styleType == Styles.StyleType.DARK;
                if (hasPreviewUrl) {
                    previewVisibility = 0;
                }
                // the dark/light bits decide below whether the secondary background colour is read
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= isDark ? 8192L : 4096L;
                }
            } else {
                actionButtonVisibility = 0;
                placeholder = null;
                previewVisibility = 0;
                labelBackgroundColor = 0;
                trackStyle = null;
                title = null;
                fallbackImageUrl = null;
                nowPlayingLabel = null;
                previewValue = null;
                blockLabelTextColor = null;
                blockLabelFontSize = null;
                trackArtistFontSize = null;
                trackTitleFontSize = null;
                trackArtistTextColor = null;
                trackTitleTextColor = null;
                artist = null;
                imageUrl = null;
                startTimeStr = null;
            }
            // Favourite state is reread on its own LiveData bit, a new vm or full invalidation.
            long favouriteFlags = dirtyFlags & 0x38L;
            if (favouriteFlags != 0L) {
                LiveData favouriteData;
                if (trackItemVm != null) {
                    favouriteData = trackItemVm.getTrackState();
                } else {
                    favouriteData = null;
                }
                updateLiveDataRegistration(3, favouriteData);
                isFavourite = ViewDataBinding.safeUnbox(favouriteData != null ? (Boolean) favouriteData.getValue() : null);
                // A favourite sets 0x200 (remove description) and 0x20000 (remove icon), while a
                // non-favourite sets 0x100 and 0x10000 for the add pair; a null or unset state
                // counts as not favourite.
                if (favouriteFlags != 0L) {
                    if (isFavourite) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x10000L;
                    }
                }
            } else {
                isFavourite = false;
            }
        } else {
            vmStrings = null;
            labelVisibility = 0;
            actionButtonVisibility = 0;
            moreButtonDescription = null;
            isFavourite = false;
            previewState = null;
            previewProgress = 0;
            previewVisibility = 0;
            labelBackgroundColor = 0;
            trackStyle = null;
            imageUrl = null;
            fallbackImageUrl = null;
            placeholder = null;
            title = null;
            nowPlayingLabel = null;
            previewValue = null;
            blockLabelTextColor = null;
            blockLabelFontSize = null;
            trackArtistFontSize = null;
            trackTitleFontSize = null;
            trackArtistTextColor = null;
            trackTitleTextColor = null;
            artist = null;
            startTimeStr = null;
        }
        // The icon constants are resolved from the bits set above, so after a favourite pass at
        // most one of them is non-zero.
        int addIcon = (dirtyFlags & 0x10000L) != 0L ? ActionIcon.addFavouriteIcon : 0;
        int actionIcon = (dirtyFlags & 0x20000L) != 0L ? ActionIcon.removeFavouriteIcon : 0;
        String actionDescription;
        String removeFavouriteDescription;
        if ((dirtyFlags & 0x300L) != 0L) {
            // vmStrings is reread here because it was left null when only the favourite bit
            // changed. For example, dirtyFlags 0x8 with a favourite track sets 0x200, so the
            // remove-from-favourites text is fetched from vm.
            if (vm != null) {
                vmStrings = vm.getStrings();
            }
            actionDescription = (dirtyFlags & 0x100L) != 0L && vmStrings != null ? vmStrings.getAccessibility_add_to_favourites() : null;
            if ((dirtyFlags & 0x200L) != 0L && vmStrings != null) {
                removeFavouriteDescription = vmStrings.getAccessibility_remove_from_favourites();
            } else {
                removeFavouriteDescription = null;
            }
        } else {
            actionDescription = null;
            removeFavouriteDescription = null;
        }
        // Both the dark bit (0x2000) and the light bit (0x1000) lie inside 0x3000, so after any
        // item pass with a non-null style the secondary background colour is read regardless of
        // style type.
        String secondaryBackgroundColor = (dirtyFlags & 0x3000L) != 0L && trackStyle != null ? trackStyle.getSecondaryBackgroundColor() : null;
        long favouriteBindFlags = 0x38L & dirtyFlags;
        // For a favourite, actionIcon already holds the remove icon and the remove description is
        // swapped in. Otherwise actionDescription already holds the add text and the add icon is
        // copied in. With no favourite bits both are cleared and the button is left untouched.
        if (favouriteBindFlags != 0L) {
            if (isFavourite) {
                actionDescription = removeFavouriteDescription;
            }
            if (!isFavourite) {
                actionIcon = addIcon;
            }
        } else {
            actionDescription = null;
            actionIcon = 0;
        }
        long itemBindFlags = dirtyFlags & 0x30L;
        // The info layout's background is applied only under 0x30 and is null when the style is
        // null.
        String infoBackgroundColor = itemBindFlags != 0L ? secondaryBackgroundColor : null;
        // Listeners and the main layout's corners depend only on full invalidation, so they are
        // set once per invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.actionButton.setOnClickListener(callback2);
            this.moreButton.setOnClickListener(callback3);
            EnabledBindingAdapter.applyCorners(this.mainLayout, true, null, null, null);
            this.trackPreview.setOnClickListener(callback1);
        }
        if (favouriteBindFlags != 0L) {
            ImageButtonExtKt.setIcon(this.actionButton, actionIcon);
            // The content description is set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.actionButton.setContentDescription(actionDescription);
            }
        }
        if (itemBindFlags != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
            // Artwork is loaded from imageUrl, with fallbackImageUrl and placeholder as further
            // arguments and the remaining options passed as null.
            ImageBindingAdapter.loadImage(this.artworkView, imageUrl, fallbackImageUrl, placeholder, null, null, null, null, null, null, null);
            ColorBindingAdapter.setBackground(this.infoLayout, infoBackgroundColor);
            TrackPreviewViewBindingsKt.setStrings(this.trackPreview, vmStrings);
            TrackPreviewViewBindingsKt.setProgressColorHex(this.trackPreview, previewValue);
            this.trackPreview.setVisibility(previewVisibility);
            // titleText carries the now-playing label with the block-label style. subtitleText
            // carries the track title and durationText the start time, both using the track-title
            // colour and size.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nowPlayingLabel);
            this.titleText.setBackgroundColor(labelBackgroundColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, blockLabelFontSize);
            ColorBindingAdapter.setTextColor(this.titleText, blockLabelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, artist);
            ColorBindingAdapter.setTextColor(this.artistText, trackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.artistText, trackArtistFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, startTimeStr);
            ColorBindingAdapter.setTextColor(this.durationText, trackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.durationText, trackTitleFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            ColorBindingAdapter.setTextColor(this.subtitleText, trackTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, trackTitleFontSize);

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.moreButton.setContentDescription(moreButtonDescription);
            }
        }
        // Each preview LiveData updates only its own property, so a progress change (0x4) rebinds
        // the progress without touching text or images.
        if ((dirtyFlags & 0x32L) != 0L) {
            TrackPreviewViewBindingsKt.setPlaybackState(this.trackPreview, previewState);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TrackPreviewViewBindingsKt.setProgress(this.trackPreview, previewProgress);
        }
        // Label visibility follows the now-playing bit, a new vm or full invalidation.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.titleText.setVisibility(labelVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // vm is the only variable this layout accepts, and any other id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((VeltaRioTrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
