/*
 * Binds one list row from a view-model that yields an item view-model. The item's title, date,
 * image URLs, style and primary colour fill the row, while its player view-model and lock flag are
 * LiveData the row observes. Four LiveData slots (live, playback state, seekable, locked) each own
 * a dirty bit, so a change in one reruns only the bindings that depend on it; a view-model change
 * or full rebind reruns everything. The container and play button get listeners built with ids 1
 * and 2, which onClick tells apart and sends to the view-model's item-click and refresh methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;

import playback3.AudioEvent;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.generated.BR;
import app.generated.R;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.media.PlayerViewModel;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

public class VeltaRioOdItemBinding3 extends VeltaRioODItemBinding implements ClickListeners.OnClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The catchupIcon view is found by id into slot 8 rather than by a binding tag.
        sViewsWithIds.put(R.id.catchupIcon, 8);
    }
    // views
    private final android.widget.FrameLayout catchupRoot;
    private final android.widget.RelativeLayout secondaryBackgroundLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Bits 0x1 (live), 0x2 (playback state), 0x4 (seekable) and 0x8 (locked) match LiveData slots
     * 0 to 3. 0x10 is the view-model and 0x20 a full rebind. 0x40 and 0x80 are set only in the
     * local copy during binding.
     */
    private long mDirtyFlags = -1L;

    public VeltaRioOdItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VeltaRioOdItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the four ids used in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
            );
        this.playButton.setTag(null);
        this.image1.setTag(null);
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.catchupRoot = (android.widget.FrameLayout) bindings[0];
        this.catchupRoot.setTag(null);
        this.secondaryBackgroundLayout = (android.widget.RelativeLayout) bindings[1];
        this.secondaryBackgroundLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ClickListeners(this, 1);
        mCallback23 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It satisfies every mask in executeBindings,
                // including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // vm is the only variable here; any other id returns false.
        if (app.generated.BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(VeltaRioODItemVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration slot to its dirty bit. The slot numbers must match those
        // passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmODItemVmPlayerViewModelIsLive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmODItemVmPlayerViewModelPlaybackState((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 2 :
                return onChangeVmODItemVmPlayerViewModelIsSeekable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmODItemVmLocked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmODItemVmPlayerViewModelIsLive(androidx.lifecycle.MutableLiveData<Boolean> VmODItemVmPlayerViewModelIsLive, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. A true result tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmODItemVmPlayerViewModelPlaybackState(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> VmODItemVmPlayerViewModelPlaybackState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmODItemVmPlayerViewModelIsSeekable(androidx.lifecycle.MutableLiveData<Boolean> VmODItemVmPlayerViewModelIsSeekable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmODItemVmLocked(androidx.lifecycle.MutableLiveData<Boolean> VmODItemVmLocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any emission that arrives mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        VeltaRioODItemVM vm = this.vm;
        String accessHomeStopButton = null;
        String accessHomePlayButton = null;
        String accessHomePauseButton = null;
        String odItemVmOdItemFeedThumbnailImageUrl = null;
        String odItemVmOdItemImageUrl = null;
        String odItemVmTitle = null;
        String odItemVmDate = null;
        Integer odItemVmBookmarkId = null;
        String odItemVmPrimaryColorColorCode = null;
        Float trackTitleFontSize = null;
        Float trackArtistFontSize = null;
        String trackTitleTextColor = null;
        String trackArtistTextColor = null;
        String secondaryBackgroundColor = null;
        boolean isLive = false;
        boolean isSeekable = false;
        AudioEvent.PlaybackState playbackState = null;
        int lockedVisibility = 0;

        // 0x3f matches any bit, and the sub-blocks narrow it. For example, a playback-state
        // emission sets only 0x2, so styling (0x30) and the lock (0x38) are skipped; only the
        // player LiveData are re-read and the play button's state rebound.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                Languages.Language.Strings vmStrings = null;
                if (vm != null) {
                    vmStrings = vm.getStrings();
                }
                if (vmStrings != null) {
                    accessHomePlayButton = vmStrings.getAccess_home_play_button();
                    accessHomePauseButton = vmStrings.getAccess_home_pause_button();
                    accessHomeStopButton = vmStrings.getAccess_home_stop_button();
                }
            }

            ODItemVM odItemVm = null;
            if (vm != null) {
                // The item view-model is fetched on every pass, because the styling, player and
                // lock blocks all read from it.
                odItemVm = vm.odItemVm();
            }

            if ((dirtyFlags & 0x30L) != 0) {
                ODItem odItem = null;
                Styles.Style odItemVmStyle = null;
                ColorCode odItemVmPrimaryColor = null;
                // With no item view-model, title, date, bookmark id and image URL stay null and
                // are passed on as null.
                if (odItemVm != null) {
                    odItemVmBookmarkId = odItemVm.getBookmarkId();
                    odItem = odItemVm.getOdItem();
                    odItemVmStyle = odItemVm.getStyle();
                    odItemVmPrimaryColor = odItemVm.getPrimaryColor();
                    odItemVmTitle = odItemVm.getTitle();
                    odItemVmDate = odItemVm.getDate();
                }

                Startup.Station.Feed odItemVmOdItemFeed = null;
                if (odItem != null) {
                    odItemVmOdItemFeed = odItem.getFeed();
                    odItemVmOdItemImageUrl = odItem.getImageUrl();
                }

                if (odItemVmStyle != null) {
                    trackArtistFontSize = odItemVmStyle.getTrackArtistFontSize();
                    trackTitleFontSize = odItemVmStyle.getTrackTitleFontSize();
                    trackTitleTextColor = odItemVmStyle.getTrackTitleTextColor();
                    trackArtistTextColor = odItemVmStyle.getTrackArtistTextColor();
                    secondaryBackgroundColor = odItemVmStyle.getSecondaryBackgroundColor();
                }

                if (odItemVmPrimaryColor != null) {
                    odItemVmPrimaryColorColorCode = odItemVmPrimaryColor.getColor();
                }

                // The thumbnail URL comes from the item's feed and is passed as the second image
                // argument, beside the item's own image URL.
                if (odItemVmOdItemFeed != null) {
                    odItemVmOdItemFeedThumbnailImageUrl = odItemVmOdItemFeed.getThumbnailImageUrl();
                }
            }

            if ((dirtyFlags & 0x37L) != 0) {
                PlayerViewModel odItemVmPlayerViewModel = null;
                if (odItemVm != null) {
                    odItemVmPlayerViewModel = odItemVm.getPlayerViewModel();
                }
                LiveData<Boolean> isLiveData = null;
                LiveData<AudioEvent.PlaybackState> playbackStateData = null;
                LiveData<Boolean> isSeekableData = null;
                if (odItemVmPlayerViewModel != null) {
                    isLiveData = odItemVmPlayerViewModel.isLive();
                    playbackStateData = odItemVmPlayerViewModel.getPlaybackState();
                    isSeekableData = odItemVmPlayerViewModel.isSeekable();
                }
                // Re-registering on each pass keeps each slot on the current player's LiveData
                // after the view-model changes. A null source drops that slot's observer.
                updateLiveDataRegistration(0, isLiveData);
                updateLiveDataRegistration(1, playbackStateData);
                updateLiveDataRegistration(2, isSeekableData);
                Boolean isLiveValue = isLiveData != null ? isLiveData.getValue() : null;
                playbackState = playbackStateData != null ? playbackStateData.getValue() : null;
                Boolean isSeekableValue = isSeekableData != null ? isSeekableData.getValue() : null;
                // safeUnbox turns a null value into false, so a row with no player shows as
                // neither live nor seekable.
                isLive = ViewDataBinding.safeUnbox(isLiveValue);
                isSeekable = ViewDataBinding.safeUnbox(isSeekableValue);
            }

            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> odItemVmLocked = null;
                if (odItemVm != null) {
                    odItemVmLocked = odItemVm.getLocked();
                }
                updateLiveDataRegistration(3, odItemVmLocked);
                boolean locked = ViewDataBinding.safeUnbox(odItemVmLocked != null ? odItemVmLocked.getValue() : null);
                // A null lock LiveData or a null value counts as unlocked, which hides the
                // thumbnail.
                if (locked) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                lockedVisibility = locked ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Styling, text and images are rebound only on a view-model change or full rebind, never
        // on a LiveData emission alone.
        if ((dirtyFlags & 0x30L) != 0) {
            PlayAndProgressButtonExtKt.setColorHex(this.playButton, odItemVmPrimaryColorColorCode);
            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, accessHomePlayButton, accessHomePauseButton,
                    accessHomeStopButton);
            ImageBindingAdapter.loadImage(this.image1, odItemVmOdItemImageUrl, odItemVmOdItemFeedThumbnailImageUrl, odItemVmBookmarkId,
                    null, null, null, null, null, null, null);
            ImageViewExtKt.setTintHex(this.thumbnail, odItemVmPrimaryColorColorCode);
            ColorBindingAdapter.setBackgroundHex(this.secondaryBackgroundLayout, secondaryBackgroundColor);
            FontSizeBindingAdapter.setFontSize(this.title, trackTitleFontSize);
            ColorBindingAdapter.setTextColorHex(this.title, trackTitleTextColor);
            TextBindingAdapter.setText(this.title, odItemVmTitle);
            FontSizeBindingAdapter.setFontSize(this.subtitle, trackArtistFontSize);
            ColorBindingAdapter.setTextColorHex(this.subtitle, trackArtistTextColor);
            TextBindingAdapter.setText(this.subtitle, odItemVmDate);
        }
        // Listeners and the enabled state are set once, on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.playButton.setOnClickListener(mCallback23);
            this.container.setOnClickListener(mCallback22);
            EnabledBindingAdapter.setEnabled(this.secondaryBackgroundLayout, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // This runs for any player emission or view-model change and passes all three player
            // values together, so the button gets them as one set.
            PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, playbackState, isLive, isSeekable);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.thumbnail.setVisibility(lockedVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        VeltaRioODItemVM vm = this.vm;

        // Id 1 is the container's listener and id 2 the play button's. A null view-model makes
        // either click do nothing.
        switch(callbackId) {
            case 1: {
                if (vm != null) {
                    vm.onItemClicked();
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.refresh();
                }
                break;
            }
        }
    }

}
