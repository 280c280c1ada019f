/*
 * Binds a track list row to a TrackItemVM. It observes five LiveData values and records which ones
 * changed as bits in mDirtyFlags. On the next rebind, executeBindings recomputes only the affected
 * values and pushes them to the title, subtitle, duration, status, artwork, favourite button and
 * preview view. Clicks on the preview, favourite and overflow views go through ClickListeners back
 * into onClick, which calls the view model. bindViewModel or setVariable supplies the view model,
 * and invalidateAll forces a full rebind, which is also when the listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.view.view.TrackPreviewView;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import app.generated.ActionIcon;
import app.generated.BR;
import app.binding.adapters.TrackPreviewViewBindingsKt;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import app.ui.listeners.ClickListeners;
import view.corners.EnabledBindingAdapter;
import playback3.AudioEvent;
import app.binding.TextBindingAdapter;

public class TrackItemBinding3 extends TrackItemBinding2 implements ClickListeners.OnClickHandler {
    /**
     * There are no included layouts, so mapBindings receives null and resolves views only from
     * this row's own hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; only the
     * overflow view is found this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * These listeners are built once in the constructor with ids 1, 2 and 3, which onClick uses to
     * tell the preview, favourite and overflow clicks apart.
     */
    private final View.OnClickListener mPlayClickListener;
    private final View.OnClickListener mFavouriteClickListener;
    private final View.OnClickListener mMoreClickListener;
    private final LinearLayout mRootLayout;
    private final FrameLayout mRootFrame;
    private final TrackPreviewView mPreviewView;
    // Bits 1, 2, 4, 8 and 16 follow the observed live data in slots 0 to 4, 32 the view model, 64 a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // Slot 11 of the twelve-entry array holds the view with id more, which the constructor
        // passes to the base class as the ImageButton.
        sViewsWithIds.put(app.generated.R.id.more, 11);
    }

    public TrackItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Twelve slots are resolved, numbered 0 to 11. The private constructor then casts each
        // slot to its view type, so a layout change that moves a view into another slot would fail
        // with a ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TrackItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching slots 0 to 4 handled in
        // onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 5, (AIMImageButton) bindings[4], (ImageButton) bindings[11], (AIMImageView) bindings[2], (FrameLayout) bindings[10], (RelativeLayout) bindings[9], (AimTextView) bindings[5], (AimTextView) bindings[7], (AimTextView) bindings[8], (AimTextView) bindings[6]);
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.favouriteButton.setTag((Object) null);
        this.artworkView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.overflowButton.setTag((Object) null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.mRootFrame = (FrameLayout) bindings[1];
        this.mRootFrame.setTag((Object) null);
        this.mPreviewView = (TrackPreviewView) bindings[3];
        this.mPreviewView.setTag((Object) null);
        this.statusView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.durationView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        this.mPlayClickListener = new ClickListeners(this, 1);
        this.mFavouriteClickListener = new ClickListeners(this, 2);
        this.mMoreClickListener = new ClickListeners(this, 3);
        // Overwrites the initial -1 with only the full-rebind bit and requests the first binding
        // pass.
        invalidateAll();
    }

    /**
     * Counts only whole-value notifications (BR._all); any other field id returns false, which
     * tells the base class not to rebind. Bit 1 is then consumed by masks 97 and 127 in
     * executeBindings.
     */
    private boolean onChangeVmPlaying(androidx.lifecycle.LiveData<Boolean> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Follows the same pattern for slot 2; its bit 4 is picked up by the favourite-icon mask 100.
     */
    private boolean onChangeVmFavourite(androidx.lifecycle.LiveData<Boolean> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 1 sets bit 2, which mask 98 reads to update the now-playing status visibility.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.LiveData<Boolean> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4 sets bit 16, which masks 112 and 120 read to refresh the playback state on the
     * preview view.
     */
    private boolean onChangeVmProgress(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 3 sets bit 8, which masks 104 and 120 read to refresh the progress value.
     */
    private boolean onChangeVmCount(androidx.lifecycle.LiveData<Integer> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed. executeBindings resets the field to 0 under
        // the same lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping the individual bits. That is enough because 64 is
            // in each of the masks 127, 97, 120, 104, 112, 98, 96 and 100, so a full rebind
            // recomputes everything.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch key is the slot number given at registration in executeBindings; any slot
        // outside 0 to 4 is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmPlaying((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeVmLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeVmFavourite((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeVmCount((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangeVmProgress((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel at click time, so a click before bindViewModel, or after it
        // was given null, does nothing.
        boolean hasViewModel = false;
        TrackItemVM vm;
        switch (sourceId) {
            case 1:
                vm = this.mViewModel;
                if (vm != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    vm.previewTrack();
                    return;
                }
                return;
            // Id 2 comes from mFavouriteClickListener on the favourite button, and this case calls
            // openTrack.
            case 2:
                vm = this.mViewModel;
                if (vm != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    vm.openTrack();
                    return;
                }
                return;
            case 3:
                vm = this.mViewModel;
                if (vm != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    vm.onMoreClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void bindViewModel(TrackItemVM viewModel) {
        // The field is written before the lock is taken. Bit 32 then makes every model-dependent
        // mask fire on the next pass, and notifyPropertyChanged tells this binding's observers
        // that viewModel changed.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a LiveData change that arrives during
        // this pass sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrackItemVM model = this.mViewModel;
        boolean isFavourite;
        int progress;
        AudioEvent.PlaybackState playbackState;
        int nowPlayingVisibility;
        String fallbackImageUrl;
        Integer fallbackImageRes;
        int previewVisibility;
        int favouriteVisibility;
        String imageUrl;
        boolean isFavouriteIcon;
        int nowPlayingBackgroundColor;
        String progressColor;
        String listSeparatorColor;
        String artist;
        String title;
        String startTimeStr;
        String moreButtonDescription;
        String nowPlayingText;
        String blockLabelTextColor;
        Float blockLabelFontSize;
        Float listTitleFontSize;
        String listTitleTextColor;
        Languages.Language.Strings strings;
        String listDescriptionTextColor;
        Float listDescriptionFontSize;

        // 127 covers bits 1 to 64. The derived bits from 128 upward are only ever added to this
        // local copy, never stored back in mDirtyFlags.
        if ((dirtyFlags & 127) != 0) {
            // 97 is bits 1, 32 and 64, so the slot-0 value is re-read when it changes, when the
            // view model changes, or on a full rebind.
            long trackStateFlags = dirtyFlags & 97;
            if (trackStateFlags != 0) {
                androidx.lifecycle.LiveData trackState;
                if (model != null) {
                    trackState = model.getTrackState();
                } else {
                    trackState = null;
                }
                // Registering in slot 0 replaces any earlier observer in that slot, so switching
                // view models stops updates from the old one. With a null model the slot is left
                // without a source.
                updateLiveDataRegistration(0, trackState);
                // safeUnbox turns a null or unset value into false.
                isFavourite = ViewDataBinding.safeUnbox(trackState != null ? (Boolean) trackState.getValue() : null);
                if (trackStateFlags != 0) {
                    // Bit 4096 or 2048 records the outcome for the content-description choice made
                    // later. For example, a true value sets 4096, which later selects the
                    // remove-from-favourites text.
                    if (isFavourite) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
            } else {
                isFavourite = false;
            }
            // 120 is bits 8, 16, 32 and 64, so the playable item is fetched only when progress or
            // playback state may need it. Example: a change in slot 3 alone gives dirty 8. Then 8
            // & 97 is 0, so the slot-0 branch is skipped; 8 & 120 fetches the item; 8 & 104
            // re-reads progress; 8 & 112 is 0; and at the end only setProgress runs.
            if ((dirtyFlags & 120) != 0) {
                PlayerViewModel playableItem;
                if (model != null) {
                    playableItem = model.getPlayableItemVM();
                } else {
                    playableItem = null;
                }
                if ((dirtyFlags & 104) != 0) {
                    androidx.lifecycle.LiveData progressData;
                    if (playableItem != null) {
                        progressData = playableItem.getProgress();
                    } else {
                        progressData = null;
                    }
                    updateLiveDataRegistration(3, progressData);
                    // A null LiveData or a null value unboxes to progress 0.
                    progress = ViewDataBinding.safeUnbox(progressData != null ? (Integer) progressData.getValue() : null);
                } else {
                    progress = 0;
                }
                if ((dirtyFlags & 112) != 0) {
                    androidx.lifecycle.LiveData playbackStateData;
                    if (playableItem != null) {
                        playbackStateData = playableItem.getPlaybackState();
                    } else {
                        playbackStateData = null;
                    }
                    updateLiveDataRegistration(4, playbackStateData);
                    // Unlike the booleans, the playback state stays null when absent, and that
                    // null is passed on to the preview view.
                    if (playbackStateData != null) {
                        playbackState = (AudioEvent.PlaybackState) playbackStateData.getValue();
                    } else {
                        playbackState = null;
                    }
                } else {
                    playbackState = null;
                }
            } else {
                playbackState = null;
                progress = 0;
            }
            // 98 is bits 2, 32 and 64.
            long nowPlayingFlags = dirtyFlags & 98;
            if (nowPlayingFlags != 0) {
                androidx.lifecycle.LiveData nowPlayingState;
                if (model != null) {
                    nowPlayingState = model.getNowPlayingState();
                } else {
                    nowPlayingState = null;
                }
                updateLiveDataRegistration(1, nowPlayingState);
                boolean isNowPlaying = ViewDataBinding.safeUnbox(nowPlayingState != null ? (Boolean) nowPlayingState.getValue() : null);
                if (nowPlayingFlags != 0) {
                    dirtyFlags |= isNowPlaying ? 256 : 128;
                }
                // Visibility 4 is View.INVISIBLE, so the status label keeps its space when nothing
                // is playing; 0 is View.VISIBLE.
                if (!isNowPlaying) {
                    nowPlayingVisibility = 4;
                } else {
                    nowPlayingVisibility = 0;
                }
            } else {
                nowPlayingVisibility = 0;
            }
            // 96 is bits 32 and 64. This block reads every non-live property of the view model,
            // and it runs only when the model itself changed or on a full rebind, never for a
            // LiveData update alone.
            long modelFlags = dirtyFlags & 96;
            if (modelFlags != 0) {
                boolean showFavourite;
                Integer nowPlayingColor;
                ColorCode primaryColor;
                TrackType track;
                Styles.Style style;
                if (model != null) {
                    showFavourite = model.isFavourite();
                    nowPlayingColor = model.getOverlayColor();
                    primaryColor = model.getPrimaryColor();
                    track = model.getTrack();
                    fallbackImageUrl = model.getTrackKey();
                    strings = model.getStrings();
                    style = model.getStyle();
                    fallbackImageRes = model.getFeatureColor();
                } else {
                    showFavourite = false;
                    nowPlayingColor = null;
                    primaryColor = null;
                    track = null;
                    fallbackImageUrl = null;
                    strings = null;
                    style = null;
                    fallbackImageRes = null;
                }
                if (modelFlags != 0) {
                    dirtyFlags |= showFavourite ? 65536 : 32768;
                }
                // Starts as 8, View.GONE, and becomes 0 further down only when the track has a
                // preview URL. With a null model or a null track it stays gone.
                previewVisibility = 8;
                // With a null model showFavourite is false, so the favourite button is removed
                // from the layout.
                favouriteVisibility = showFavourite ? 0 : 8;
                // A null overlay colour unboxes to 0, which is a fully transparent colour int.
                nowPlayingBackgroundColor = ViewDataBinding.safeUnbox(nowPlayingColor);
                if (primaryColor != null) {
                    progressColor = primaryColor.getColor();
                } else {
                    progressColor = null;
                }
                boolean hasPreviewUrl;
                if (track != null) {
                    artist = track.getArtist();
                    title = track.getTitle();
                    hasPreviewUrl = track.hasPreviewUrl();
                    startTimeStr = track.getStartTimeStr();
                    imageUrl = track.getImageUrl();
                } else {
                    imageUrl = null;
                    artist = null;
                    title = null;
                    hasPreviewUrl = false;
                    startTimeStr = null;
                }
                if ((dirtyFlags & 96) != 0) {
                    dirtyFlags |= hasPreviewUrl ? 1024 : 512;
                }
                // A null strings object leaves both labels null, and the status view then receives
                // null text.
                if (strings != null) {
                    moreButtonDescription = strings.getAccess_home_more_button();
                    nowPlayingText = strings.getSchedule_programme_nowplaying();
                } else {
                    moreButtonDescription = null;
                    nowPlayingText = null;
                }
                if (style != null) {
                    listDescriptionTextColor = style.getListDescriptionTextColor();
                    blockLabelTextColor = style.getBlockLabelTextColor();
                    blockLabelFontSize = style.getBlockLabelFontSize();
                    listTitleFontSize = style.getListTitleFontSize();
                    listDescriptionFontSize = style.getListDescriptionFontSize();
                    listTitleTextColor = style.getListTitleTextColor();
                    listSeparatorColor = style.getListSeparatorColor();
                } else {
                    listSeparatorColor = null;
                    listDescriptionTextColor = null;
                    blockLabelTextColor = null;
                    blockLabelFontSize = null;
                    listTitleFontSize = null;
                    listDescriptionFontSize = null;
                    listTitleTextColor = null;
                }
                if (hasPreviewUrl) {
                    previewVisibility = 0;
                }
            } else {
                // These defaults never reach a view, because every view update that uses them is
                // guarded by the same 96 mask.
                previewVisibility = 0;
                favouriteVisibility = 0;
                nowPlayingBackgroundColor = 0;
                progressColor = null;
                imageUrl = null;
                fallbackImageUrl = null;
                strings = null;
                listSeparatorColor = null;
                fallbackImageRes = null;
                artist = null;
                title = null;
                startTimeStr = null;
                moreButtonDescription = null;
                nowPlayingText = null;
                listDescriptionTextColor = null;
                blockLabelTextColor = null;
                blockLabelFontSize = null;
                listTitleFontSize = null;
                listDescriptionFontSize = null;
                listTitleTextColor = null;
            }
            // 100 is bits 4, 32 and 64. This branch calls the same getter as slot 0 and registers
            // the result again under slot 2, so a change reported in that slot updates the icon
            // through bit 4.
            long favouriteIconFlags = dirtyFlags & 100;
            if (favouriteIconFlags != 0) {
                androidx.lifecycle.LiveData favouriteState;
                if (model != null) {
                    favouriteState = model.getTrackState();
                } else {
                    favouriteState = null;
                }
                updateLiveDataRegistration(2, favouriteState);
                isFavouriteIcon = ViewDataBinding.safeUnbox(favouriteState != null ? (Boolean) favouriteState.getValue() : null);
                if (favouriteIconFlags != 0) {
                    // Bit 16384 or 8192 decides which ActionIcon constant is picked below.
                    if (isFavouriteIcon) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                isFavouriteIcon = false;
            }
        } else {
            // When no bit in 127 is set, no view update below runs, so these values only satisfy
            // Java's definite-assignment rule.
            playbackState = null;
            isFavouriteIcon = false;
            nowPlayingBackgroundColor = 0;
            previewVisibility = 0;
            favouriteVisibility = 0;
            isFavourite = false;
            progress = 0;
            nowPlayingVisibility = 0;
            imageUrl = null;
            fallbackImageUrl = null;
            strings = null;
            fallbackImageRes = null;
            progressColor = null;
            listSeparatorColor = null;
            artist = null;
            title = null;
            startTimeStr = null;
            moreButtonDescription = null;
            nowPlayingText = null;
            listDescriptionTextColor = null;
            blockLabelTextColor = null;
            blockLabelFontSize = null;
            listTitleFontSize = null;
            listDescriptionFontSize = null;
            listTitleTextColor = null;
        }
        int favouriteIconOff = (dirtyFlags & 8192) != 0 ? ActionIcon.favouriteUnselected : 0;
        int favouriteIconOn = (dirtyFlags & 16384) != 0 ? ActionIcon.favouriteSelected : 0;
        String favouriteDescription;
        String removeFromFavourites;
        // 6144 is bits 2048 and 4096, one of which was set whenever the slot-0 branch ran.
        if ((dirtyFlags & 6144) != 0) {
            // strings is fetched again because it is null whenever the 96 block was skipped, for
            // example on a pass triggered only by a slot-0 change (dirty 1).
            if (model != null) {
                strings = model.getStrings();
            }
            favouriteDescription = (2048 & dirtyFlags) != 0 && strings != null ? strings.getAccessibility_add_to_favourites() : null;
            if ((4096 & dirtyFlags) != 0 && strings != null) {
                removeFromFavourites = strings.getAccessibility_remove_from_favourites();
            } else {
                removeFromFavourites = null;
            }
        } else {
            favouriteDescription = null;
            removeFromFavourites = null;
        }
        // The 97 mask is unaffected by the bits added above 127. Trace: with a true slot-0 value,
        // bit 4096 yields the remove text and isFavourite keeps it; with a false value, bit 2048
        // yields the add text and it stays.
        long trackStateFlags = dirtyFlags & 97;
        if (trackStateFlags != 0) {
            if (isFavourite) {
                favouriteDescription = removeFromFavourites;
            }
        } else {
            // When slot 0 was not re-read, the description is cleared here but never applied,
            // because the content-description update below is guarded by the same mask.
            favouriteDescription = null;
        }
        long favouriteIconFlags = dirtyFlags & 100;
        // Example: a true slot-2 value sets 16384, so favouriteIconOn holds
        // ActionIcon.favouriteSelected and is chosen. A false value chooses favouriteUnselected
        // through 8192. With mask 100 clear, the icon is 0 and the button is left untouched.
        int favouriteIcon = favouriteIconFlags != 0 ? isFavouriteIcon ? favouriteIconOn : favouriteIconOff : 0;
        // Only invalidateAll sets bit 64, so the listeners and the root frame's enabled state are
        // applied once per full rebind, not on ordinary data updates.
        if ((dirtyFlags & 64) != 0) {
            this.favouriteButton.setOnClickListener(this.mFavouriteClickListener);
            this.overflowButton.setOnClickListener(this.mMoreClickListener);
            EnabledBindingAdapter.setEnabled(this.mRootFrame, Boolean.TRUE, null, null, null);
            this.mPreviewView.setOnClickListener(this.mPlayClickListener);
        }
        if (favouriteIconFlags != 0) {
            ImageButtonExtKt.setIcon(this.favouriteButton, favouriteIcon);
        }
        if ((dirtyFlags & 96) != 0) {
            this.favouriteButton.setVisibility(favouriteVisibility);
            // The artwork URL comes first, then the model's track key and feature colour values,
            // then seven nulls for options not bound here.
            ImageBindingAdapter.loadImageFromUrl(this.artworkView, imageUrl, fallbackImageUrl, fallbackImageRes, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.container, listSeparatorColor);
            this.mPreviewView.setVisibility(previewVisibility);
            TrackPreviewViewBindingsKt.setStrings(this.mPreviewView, strings);
            TrackPreviewViewBindingsKt.setProgressColorHex(this.mPreviewView, progressColor);
            TextBindingAdapter.setText(this.statusView, nowPlayingText);
            this.statusView.setBackgroundColor(nowPlayingBackgroundColor);
            ViewExtensionsKt.setTextColorHex(this.statusView, blockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(this.statusView, blockLabelFontSize);
            TextBindingAdapter.setText(this.subtitleView, artist);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, listDescriptionTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, listDescriptionFontSize);
            TextBindingAdapter.setText(this.durationView, startTimeStr);
            ViewExtensionsKt.setTextColorHex(this.durationView, listDescriptionTextColor);
            FontSizeBindingAdapter.setFontSize(this.durationView, listDescriptionFontSize);
            TextBindingAdapter.setText(this.titleView, title);
            ViewExtensionsKt.setTextColorHex(this.titleView, listTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, listTitleFontSize);
            // Content descriptions are applied only when the build SDK is at least 4, the level
            // where View.setContentDescription appeared.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.overflowButton.setContentDescription(moreButtonDescription);
            }
        }
        // Uses the 97 mask, so the description follows slot 0 even though the icon follows slot 2.
        if (trackStateFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.favouriteButton.setContentDescription(favouriteDescription);
        }
        // Each of these three updates runs only for its own slot bit or on a model change or full
        // rebind, so a progress tick touches only setProgress.
        if ((dirtyFlags & 112) != 0) {
            TrackPreviewViewBindingsKt.setPlaybackState(this.mPreviewView, playbackState);
        }
        if ((dirtyFlags & 104) != 0) {
            TrackPreviewViewBindingsKt.setProgress(this.mPreviewView, progress);
        }
        if ((dirtyFlags & 98) != 0) {
            this.statusView.setVisibility(nowPlayingVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, telling the caller
        // the variable does not belong to this binding.
        if (BR.viewModel == variableId) {
            bindViewModel((TrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
