/*
 * Binds a control view model's LiveData to a TV now-playing card: the play, skip, seek, refresh
 * and retry buttons, the seek bar, the buffering spinner, the two time texts and the art/title
 * view. A long bit mask records what needs rebinding. Bits 0 to 15 each stand for one observed
 * LiveData (bit = 1 << its registration slot), bit 16 for a new view model and bit 17 for the
 * setup pass. Change callbacks and setViewModel set bits and request a rebind, and executeBindings
 * takes and clears the mask, then re-reads and applies only the groups whose mask it matches.
 * Values come down a chain of view model, then repository, then service-state player, where a null
 * link yields null, false or 0, and every button click resolves that same chain through one
 * callback keyed by source id.
 */
package app.tv.player;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import aim.ui.ext.ProgressBindingAdapter;
import app.binding.TextBindingAdapter;
import app.generated.BR;
import playback3.AudioEvent;
import callback.ClickCallback;
import com.renvolia.framework.mvvvm.view.AIMProgressBar;
import com.renvolia.framework.mvvvm.view.AIMSeekBar;
import com.renvolia.framework.mvvvm.view.SeekBarExtKt;
import com.renvolia.framework.tv.view.view.AIMTVImageButton;
import com.renvolia.framework.tv.view.view.AIMTVNowPlayingView;
import com.renvolia.framework.tv.view.view.AIMTVPlayButton;
import playback.PlayerViewModel;
import tvui.NowPlayingViewKt;
import aim.ui.ext.PlayButtonExtKt;
import aim.ui.ext.ProgressBarExtKt;
import viewmodels.ControlViewModel;

public class NowPlayingBinding extends PlayerControlsBinding3 implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array that mapBindings fills in.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the controls layout in slot 14, which the constructor passes to the superclass as
        // its LinearLayout.
        sViewsWithIds.put(app.generated.R.id.controls_layout, 14);
    }

    /**
     * These five views come from binding slots 1, 2, 4, 5 and 9. The remaining slots go straight
     * to the superclass constructor.
     */
    private final AIMTVNowPlayingView nowPlayingView;
    private final LinearLayout timeLayout;
    private final TextView currentTimeTextView;
    private final TextView durationTextView;
    private final AIMProgressBar progressBar;

    /**
     * Created once in the constructor and installed on the buttons only during a pass with the
     * setup bit (0x20000) set.
     */
    private final View.OnClickListener previousListener;
    private final View.OnClickListener nextListener;
    private final View.OnClickListener rewindListener;
    private final View.OnClickListener refreshListener;
    private final View.OnClickListener playListener;
    private final View.OnClickListener retryListener;
    private final View.OnClickListener fastForwardListener;

    /**
     * Pending-change bits, read and written only under synchronized(this). Bits 0 to 15 match
     * LiveData slots 0 to 15, 0x10000 means a new view model and 0x20000 means the setup pass.
     * executeBindings ORs higher bits into its local copy, not into this field.
     */
    private long mDirtyFlags;

    public NowPlayingBinding(DataBindingComponent component, View view) {
        // Fills a 15-element array (slots 0 to 14) with the views found in the layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private NowPlayingBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 16 is the number of LiveData registration slots, 0 to 15, which onFieldChange
        // switches on.
        super(component, view, 16, (CardView) bindings[0], (AIMTVImageButton) bindings[6], (AIMTVImageButton) bindings[13], (AIMTVPlayButton) bindings[10], (AIMTVImageButton) bindings[8], (AIMTVImageButton) bindings[11], (AIMTVImageButton) bindings[7], (AIMTVImageButton) bindings[12], (LinearLayout) bindings[14], (AIMSeekBar) bindings[3]);
        // Set to all ones here, but invalidateAll() at the end of the constructor replaces it with the setup
        // bit alone.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the layout tag that mapBindings used to find the view, so it
        // no longer sits on the view.
        this.card.setTag(null);
        this.stopButton.setTag(null);
        this.closeButton.setTag(null);
        this.playButton.setTag(null);
        this.fastForwardButton.setTag(null);
        this.fastRewindButton.setTag(null);
        this.skipForwardButton.setTag(null);
        this.skipBackButton.setTag(null);
        this.nowPlayingView = (AIMTVNowPlayingView) bindings[1];
        this.nowPlayingView.setTag(null);
        this.timeLayout = (LinearLayout) bindings[2];
        this.timeLayout.setTag(null);
        this.currentTimeTextView = (TextView) bindings[4];
        this.currentTimeTextView.setTag(null);
        this.durationTextView = (TextView) bindings[5];
        this.durationTextView.setTag(null);
        this.progressBar = (AIMProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.seekBar.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        // The second argument is the source id that onCallbackClick switches on. Each
        // button must keep the id its case expects: refresh 1, next 2, fast-forward 3, play 4,
        // rewind 5, previous 6, retry 7.
        this.previousListener = new ClickCallback(this, 6);
        this.nextListener = new ClickCallback(this, 2);
        this.rewindListener = new ClickCallback(this, 5);
        this.refreshListener = new ClickCallback(this, 1);
        this.playListener = new ClickCallback(this, 4);
        this.retryListener = new ClickCallback(this, 7);
        this.fastForwardListener = new ClickCallback(this, 3);
        // Called last, so every view and listener field is assigned before the first binding pass
        // is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Only the bit for the one-time setup (listeners, tint) is set here.
            this.mDirtyFlags = 131072;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object viewModelObj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelIsPlaying((MutableLiveData) viewModelObj, fieldId);
            case 1:
                return onChangeViewModelCurrentTimeText((MutableLiveData) viewModelObj, fieldId);
            case 2:
                return onChangeViewModelArtImageErrorRes((MutableLiveData) viewModelObj, fieldId);
            case 3:
                return onChangeViewModelRetryVisible((MutableLiveData) viewModelObj, fieldId);
            case 4:
                return onChangeViewModelRefreshVisible((MutableLiveData) viewModelObj, fieldId);
            case 5:
                return onChangeViewModelDurationText((MutableLiveData) viewModelObj, fieldId);
            case 6:
                return onChangeViewModelCanGoPrevious((MutableLiveData) viewModelObj, fieldId);
            case 7:
                return onChangeViewModelPlaybackState((MutableLiveData) viewModelObj, fieldId);
            case 8:
                return onChangeViewModelIsSeekable((MutableLiveData) viewModelObj, fieldId);
            case 9:
                return onChangeViewModelArtImageUrl((MutableLiveData) viewModelObj, fieldId);
            case 10:
                return onChangeViewModelArtImageErrorUrl((MutableLiveData) viewModelObj, fieldId);
            case 11:
                return onChangeViewModelTitle((MutableLiveData) viewModelObj, fieldId);
            case 12:
                return onChangeViewModelProgress((MutableLiveData) viewModelObj, fieldId);
            case 13:
                return onChangeViewModelCanGoNext((MutableLiveData) viewModelObj, fieldId);
            case 14:
                return onChangeViewModelSubTitle((MutableLiveData) viewModelObj, fieldId);
            case 15:
                return onChangeViewModelBufferProgress((MutableLiveData) viewModelObj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 4 holds the view model's refreshing LiveData. Bit 16 is read back by mask 0x30010,
     * which sets the stop button's visibility.
     */
    private boolean onChangeViewModelRefreshVisible(MutableLiveData<Boolean> viewModelRefreshVisible, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. Any other field id is
        // ignored and returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 3 holds the view model's loading LiveData. Bit 8 is read back by mask 0x30008, which
     * shows or hides the close button.
     */
    private boolean onChangeViewModelRetryVisible(MutableLiveData<Boolean> viewModelRetryVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 0, bit 1. This bit is in the play-button, progress and buffer masks, because all of
     * them depend on whether the player is playing.
     */
    private boolean onChangeViewModelIsPlaying(MutableLiveData<Boolean> viewModelIsPlaying, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, bit 2. It re-reads the current-time text under mask 0x30002.
     */
    private boolean onChangeViewModelCurrentTimeText(MutableLiveData<String> viewModelCurrentTimeText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 8, bit 256. Mask 0x30100 uses it to toggle the seek buttons and the time layout
     * together.
     */
    private boolean onChangeViewModelIsSeekable(MutableLiveData<Boolean> viewModelIsSeekable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 11, bit 2048. It is part of the now-playing group 0x34e04, so a title change rebinds
     * title, subtitle and all three art values at once.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 6, bit 64. It drives the skip-back button's visibility under mask 0x30040.
     */
    private boolean onChangeViewModelCanGoPrevious(MutableLiveData<Boolean> viewModelCanGoPrevious, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 12, bit 4096. The progress value is only re-read when the player reports playing;
     * otherwise the seek bar gets 0.
     */
    private boolean onChangeViewModelProgress(MutableLiveData<Integer> viewModelProgress, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 7, bit 128. It feeds both the play button state (mask 0x30081) and the buffering
     * spinner (mask 0x30080).
     */
    private boolean onChangeViewModelPlaybackState(MutableLiveData<AudioEvent.PlaybackState> viewModelPlaybackState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 9, bit 512. It belongs to the now-playing group 0x34e04.
     */
    private boolean onChangeViewModelArtImageUrl(MutableLiveData<String> viewModelArtImageUrl, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10, bit 1024. It belongs to the now-playing group 0x34e04.
     */
    private boolean onChangeViewModelArtImageErrorUrl(MutableLiveData<String> viewModelArtImageErrorUrl, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 2, bit 4. It belongs to the now-playing group 0x34e04.
     */
    private boolean onChangeViewModelArtImageErrorRes(MutableLiveData<Integer> viewModelArtImageErrorRes, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 13, bit 8192. It drives the skip-forward button's visibility under mask 0x32000.
     */
    private boolean onChangeViewModelCanGoNext(MutableLiveData<Boolean> viewModelCanGoNext, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 14, bit 16384. It belongs to the now-playing group 0x34e04.
     */
    private boolean onChangeViewModelSubTitle(MutableLiveData<String> viewModelSubTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Slot 5, bit 32. It re-reads the duration text under mask 0x30020.
     */
    private boolean onChangeViewModelDurationText(MutableLiveData<String> viewModelDurationText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 15, bit 32768. The buffer value only reaches the seek bar's secondary progress while
     * the player is playing.
     */
    private boolean onChangeViewModelBufferProgress(MutableLiveData<Integer> viewModelBufferProgress, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ControlViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ControlViewModel viewModel) {
        // Bit 0x10000 is in every group mask, so a new (or null) view model makes the next pass
        // re-read and re-register every LiveData. With null, each registration is replaced by
        // null.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        ControlViewModel viewModel;
        switch (sourceId) {
            case 1:
                // Id 1 comes from the refresh listener, which sits on the stop button.
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                    return;
                }
                return;
            case 2:
                // Id 2 comes from the skip-forward button and skips to the next item through the
                // repository.
                viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel repository = viewModel.getRepository();
                    if (repository != null) {
                        repository.skipNext();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel repository = viewModel.getRepository();
                    if (repository != null) {
                        repository.seekForward();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Id 4 comes from the play button. It goes one step deeper than the other cases:
                // repository, then its service state, then playOrRetry.
                viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel repository = viewModel.getRepository();
                    if (repository != null) {
                        app.media.PlayerViewModel player = repository.getServiceState();
                        if (player != null) {
                            player.playOrRetry();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel repository = viewModel.getRepository();
                    if (repository != null) {
                        repository.seekBackward();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel repository = viewModel.getRepository();
                    if (repository != null) {
                        repository.skipPrevious();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Id 7 comes from the retry listener, which sits on the close button.
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.retry();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ControlViewModel viewModel = this.viewModel;
        int retryButtonVisibility;
        int refreshButtonVisibility;
        String title;
        String subTitle;
        app.media.PlayerViewModel player;
        boolean playerIsPlaying;
        int seekButtonsVisibility;
        int previousButtonVisibility;
        int progressBarVisibility;
        String currentTimeText;
        String durationText;
        int nextButtonVisibility;
        int timeLayoutVisibility;
        AudioEvent.PlaybackState playbackState;
        Integer artImageErrorRes;
        String artImageUrl;
        String artImageErrorUrl;
        bindValues: {
            // Covers bits 0 to 17. When none is set, the else branch below gives every value its
            // default.
            if ((dirtyFlags & 0x3ffffL) != 0L) {
                // Retry covers slot 3, the view model and setup. Loading true gives visibility 0
                // (VISIBLE); false or null gives 8 (GONE), because safeUnbox turns null into
                // false.
                long retryFlags = dirtyFlags & 0x30008L;
                if (retryFlags != 0L) {
                    LiveData retryVisibleData;
                    if (viewModel != null) {
                        retryVisibleData = viewModel.getLoading();
                    } else {
                        retryVisibleData = null;
                    }
                    updateLiveDataRegistration(3, retryVisibleData);
                    boolean retryVisible = ViewDataBinding.safeUnbox(retryVisibleData != null ? (Boolean) retryVisibleData.getValue() : null);
                    if (retryFlags != 0L) {
                        dirtyFlags |= retryVisible ? 33554432L : 16777216L;
                    }
                    if (!retryVisible) {
                        retryButtonVisibility = 8;
                    } else {
                        retryButtonVisibility = 0;
                    }
                } else {
                    retryButtonVisibility = 0;
                }
                // Refresh follows the same rule from the refreshing LiveData: true shows the stop
                // button, and false or null hides it with GONE.
                long refreshFlags = dirtyFlags & 0x30010L;
                if (refreshFlags != 0L) {
                    LiveData refreshVisibleData;
                    if (viewModel != null) {
                        refreshVisibleData = viewModel.getRefreshing();
                    } else {
                        refreshVisibleData = null;
                    }
                    updateLiveDataRegistration(4, refreshVisibleData);
                    boolean refreshVisible = ViewDataBinding.safeUnbox(refreshVisibleData != null ? (Boolean) refreshVisibleData.getValue() : null);
                    if (refreshFlags != 0L) {
                        dirtyFlags |= refreshVisible ? 34359738368L : 17179869184L;
                    }
                    if (!refreshVisible) {
                        refreshButtonVisibility = 8;
                    } else {
                        refreshButtonVisibility = 0;
                    }
                } else {
                    refreshButtonVisibility = 0;
                }
                // Mask 0x3ffe7 is every bit except retry (8) and refresh (16), the only two values
                // that don't need the repository.
                if ((dirtyFlags & 0x3ffe7L) != 0L) {
                    PlayerViewModel repository;
                    if (viewModel != null) {
                        repository = viewModel.getRepository();
                    } else {
                        repository = null;
                    }
                    // Now-playing group: error resource, art URL, error URL, title and subtitle.
                    // All five are read and re-registered together, so a change to any one of them
                    // rebinds them all.
                    if ((dirtyFlags & 0x34e04L) != 0L) {
                        LiveData artImageErrorResData;
                        LiveData artImageUrlData;
                        LiveData artImageErrorUrlData;
                        LiveData titleData;
                        LiveData subTitleData;
                        if (repository != null) {
                            artImageErrorResData = repository.getArtImageErrorRes();
                            artImageUrlData = repository.getArtImageUrl();
                            artImageErrorUrlData = repository.getArtImageErrorUrl();
                            titleData = repository.getTitle();
                            subTitleData = repository.getSubTitle();
                        } else {
                            artImageUrlData = null;
                            titleData = null;
                            subTitleData = null;
                            artImageErrorResData = null;
                            artImageErrorUrlData = null;
                        }
                        updateLiveDataRegistration(2, artImageErrorResData);
                        updateLiveDataRegistration(9, artImageUrlData);
                        updateLiveDataRegistration(10, artImageErrorUrlData);
                        updateLiveDataRegistration(11, titleData);
                        updateLiveDataRegistration(14, subTitleData);
                        artImageErrorRes = artImageErrorResData != null ? (Integer) artImageErrorResData.getValue() : null;
                        artImageUrl = artImageUrlData != null ? (String) artImageUrlData.getValue() : null;
                        if (artImageErrorUrlData != null) {
                            artImageErrorUrl = (String) artImageErrorUrlData.getValue();
                        } else {
                            artImageErrorUrl = null;
                        }
                        title = titleData != null ? (String) titleData.getValue() : null;
                        subTitle = subTitleData != null ? (String) subTitleData.getValue() : null;
                    } else {
                        artImageUrl = null;
                        title = null;
                        subTitle = null;
                        artImageErrorRes = null;
                        artImageErrorUrl = null;
                    }
                    // Mask 0x391a3 gathers every value that comes from the player: playing, the
                    // time texts, playback state, seekable, progress and buffer.
                    if ((0x391a3L & dirtyFlags) != 0L) {
                        if (repository != null) {
                            player = repository.getServiceState();
                        } else {
                            player = null;
                        }
                        // Playing state is needed by the play button and by both seek-bar progress
                        // values.
                        if ((0x39081L & dirtyFlags) != 0L) {
                            LiveData isPlayingData;
                            if (player != null) {
                                isPlayingData = player.isPlaying();
                            } else {
                                isPlayingData = null;
                            }
                            updateLiveDataRegistration(0, isPlayingData);
                            playerIsPlaying = ViewDataBinding.safeUnbox(isPlayingData != null ? (Boolean) isPlayingData.getValue() : null);
                            // Records playing in bit 0x20000000 or not-playing in bit 0x10000000.
                            // Only 0x20000000 is tested later, to decide whether the buffer value
                            // is fetched.
                            if ((dirtyFlags & 0x38001L) != 0L) {
                                if (playerIsPlaying) {
                                    dirtyFlags |= 0x20000000L;
                                } else {
                                    dirtyFlags |= 0x10000000L;
                                }
                            }
                            // Same for progress: bit 0x200000000 later allows the progress
                            // LiveData to be read.
                            if ((dirtyFlags & 0x31001L) != 0L) {
                                if (playerIsPlaying) {
                                    dirtyFlags |= 0x200000000L;
                                } else {
                                    dirtyFlags |= 0x100000000L;
                                }
                            }
                        } else {
                            playerIsPlaying = false;
                        }
                        if ((dirtyFlags & 0x30002L) != 0L) {
                            LiveData currentTimeTextData;
                            if (player != null) {
                                currentTimeTextData = player.getCurrentTimeText();
                            } else {
                                currentTimeTextData = null;
                            }
                            updateLiveDataRegistration(1, currentTimeTextData);
                            if (currentTimeTextData != null) {
                                currentTimeText = (String) currentTimeTextData.getValue();
                            } else {
                                currentTimeText = null;
                            }
                        } else {
                            currentTimeText = null;
                        }
                        if ((dirtyFlags & 0x30020L) != 0L) {
                            LiveData durationTextData;
                            if (player != null) {
                                durationTextData = player.getDurationText();
                            } else {
                                durationTextData = null;
                            }
                            updateLiveDataRegistration(5, durationTextData);
                            if (durationTextData != null) {
                                durationText = (String) durationTextData.getValue();
                            } else {
                                durationText = null;
                            }
                        } else {
                            durationText = null;
                        }
                        // Playback state is read both for the play button and for the buffering
                        // check.
                        if ((dirtyFlags & 0x30081L) != 0L) {
                            LiveData playbackStateData;
                            if (player != null) {
                                playbackStateData = player.getPlaybackState();
                            } else {
                                playbackStateData = null;
                            }
                            updateLiveDataRegistration(7, playbackStateData);
                            if (playbackStateData != null) {
                                playbackState = (AudioEvent.PlaybackState) playbackStateData.getValue();
                            } else {
                                playbackState = null;
                            }
                            // Only BUFFERING shows the spinner (0). Every other state, or null,
                            // gives 4 (INVISIBLE), which keeps its space in the layout.
                            long bufferingFlags = dirtyFlags & 0x30080L;
                            if (bufferingFlags != 0L) {
                                int buffering;
                                if (playbackState == AudioEvent.PlaybackState.BUFFERING) {
                                    buffering = 1;
                                } else {
                                    buffering = 0;
                                }
                                if (bufferingFlags != 0L) {
                                    dirtyFlags |= buffering != 0 ? 8388608L : 4194304L;
                                }
                                if (buffering == 0) {
                                    progressBarVisibility = 4;
                                } else {
                                    progressBarVisibility = 0;
                                }
                            } else {
                                progressBarVisibility = 0;
                            }
                        } else {
                            playbackState = null;
                            progressBarVisibility = 0;
                        }
                        long seekableFlags = dirtyFlags & 0x30100L;
                        if (seekableFlags != 0L) {
                            LiveData isSeekableData;
                            if (player != null) {
                                isSeekableData = player.isSeekable();
                            } else {
                                isSeekableData = null;
                            }
                            updateLiveDataRegistration(8, isSeekableData);
                            Boolean isSeekable;
                            if (isSeekableData != null) {
                                isSeekable = (Boolean) isSeekableData.getValue();
                            } else {
                                isSeekable = null;
                            }
                            // Both values come from the same LiveData, so the seek buttons and the
                            // time layout are always shown or hidden together. Null counts as
                            // false, giving GONE (8).
                            boolean showTimeLayout = ViewDataBinding.safeUnbox(isSeekable);
                            boolean showSeekButtons = ViewDataBinding.safeUnbox(isSeekable);
                            if (seekableFlags != 0L) {
                                dirtyFlags |= showTimeLayout ? 134217728L : 67108864L;
                            }
                            if ((dirtyFlags & 0x30100L) != 0L) {
                                dirtyFlags |= showSeekButtons ? 524288L : 262144L;
                            }
                            if (showTimeLayout) {
                                timeLayoutVisibility = 0;
                            } else {
                                timeLayoutVisibility = 8;
                            }
                            if (!showSeekButtons) {
                                seekButtonsVisibility = 8;
                            } else {
                                seekButtonsVisibility = 0;
                            }
                        } else {
                            timeLayoutVisibility = 0;
                            seekButtonsVisibility = 0;
                        }
                    } else {
                        timeLayoutVisibility = 0;
                        seekButtonsVisibility = 0;
                        player = null;
                        playerIsPlaying = false;
                        playbackState = null;
                        progressBarVisibility = 0;
                        currentTimeText = null;
                        durationText = null;
                    }
                    // No previous item, or a null LiveData, hides the skip-back button with GONE.
                    long canGoPreviousFlags = dirtyFlags & 0x30040L;
                    if (canGoPreviousFlags != 0L) {
                        LiveData canGoPreviousData;
                        if (repository != null) {
                            canGoPreviousData = repository.getCanGoPrevious();
                        } else {
                            canGoPreviousData = null;
                        }
                        updateLiveDataRegistration(6, canGoPreviousData);
                        boolean canGoPrevious = ViewDataBinding.safeUnbox(canGoPreviousData != null ? (Boolean) canGoPreviousData.getValue() : null);
                        if (canGoPreviousFlags != 0L) {
                            dirtyFlags |= canGoPrevious ? 2147483648L : 1073741824L;
                        }
                        if (!canGoPrevious) {
                            previousButtonVisibility = 8;
                        } else {
                            previousButtonVisibility = 0;
                        }
                    } else {
                        previousButtonVisibility = 0;
                    }
                    // The same rule applies to the skip-forward button through canGoNext.
                    long canGoNextFlags = dirtyFlags & 0x32000L;
                    if (canGoNextFlags != 0L) {
                        LiveData canGoNextData;
                        if (repository != null) {
                            canGoNextData = repository.getCanGoNext();
                        } else {
                            canGoNextData = null;
                        }
                        updateLiveDataRegistration(13, canGoNextData);
                        boolean canGoNext = ViewDataBinding.safeUnbox(canGoNextData != null ? (Boolean) canGoNextData.getValue() : null);
                        if (canGoNextFlags != 0L) {
                            dirtyFlags |= canGoNext ? 2097152L : 1048576L;
                        }
                        nextButtonVisibility = canGoNext ? 0 : 8;
                    } else {
                        nextButtonVisibility = 0;
                    }
                    // Skips the default assignments below, keeping the values just computed.
                    break bindValues;
                }
                // Reached when only the retry or refresh bits are set. Values that needed the
                // repository get defaults, which their setters' masks then leave unused.
                nextButtonVisibility = 0;
                previousButtonVisibility = 0;
                timeLayoutVisibility = 0;
            } else {
                nextButtonVisibility = 0;
                previousButtonVisibility = 0;
                timeLayoutVisibility = 0;
                retryButtonVisibility = 0;
                refreshButtonVisibility = 0;
            }
            // Defaults for the paths that computed nothing here. Each setter below is guarded by
            // the same mask, so these values are not applied.
            playbackState = null;
            title = null;
            subTitle = null;
            artImageUrl = null;
            artImageErrorUrl = null;
            seekButtonsVisibility = 0;
            player = null;
            playerIsPlaying = false;
            artImageErrorRes = null;
            progressBarVisibility = 0;
            currentTimeText = null;
            durationText = null;
        }
        int progress;
        // Progress is fetched and its LiveData re-registered only while playing. For example, with
        // playing true and progress 37 the seek bar gets 37; with playing false this block is
        // skipped and the seek bar gets 0.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            LiveData progressData;
            if (player != null) {
                progressData = player.getProgress();
            } else {
                progressData = null;
            }
            updateLiveDataRegistration(12, progressData);
            progress = ViewDataBinding.safeUnbox(progressData != null ? (Integer) progressData.getValue() : null);
        } else {
            progress = 0;
        }
        int bufferProgress;
        // Buffer progress is fetched under the same rule, through bit 0x20000000.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            LiveData bufferProgressData;
            if (player != null) {
                bufferProgressData = player.getBufferProgress();
            } else {
                bufferProgressData = null;
            }
            updateLiveDataRegistration(15, bufferProgressData);
            bufferProgress = ViewDataBinding.safeUnbox(bufferProgressData != null ? (Integer) bufferProgressData.getValue() : null);
        } else {
            bufferProgress = 0;
        }
        long secondaryProgressFlags = dirtyFlags & 0x38001L;
        int secondaryProgress;
        if (secondaryProgressFlags != 0L) {
            // For example, playing with a buffer value of 60 gives a secondary progress of 60, and
            // paused gives 0.
            secondaryProgress = !playerIsPlaying ? 0 : bufferProgress;
        } else {
            secondaryProgress = 0;
        }
        long seekProgressFlags = dirtyFlags & 0x31001L;
        int seekProgress;
        if (seekProgressFlags != 0L) {
            seekProgress = playerIsPlaying ? progress : 0;
        } else {
            seekProgress = 0;
        }
        // The stop button's visibility follows the refreshing value.
        if ((dirtyFlags & 0x30010L) != 0L) {
            this.stopButton.setVisibility(refreshButtonVisibility);
        }
        // The setup pass installs all seven listeners and tints the spinner white. It runs again
        // on each invalidateAll.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.stopButton.setOnClickListener(this.refreshListener);
            this.closeButton.setOnClickListener(this.retryListener);
            this.playButton.setOnClickListener(this.playListener);
            this.fastForwardButton.setOnClickListener(this.fastForwardListener);
            this.fastRewindButton.setOnClickListener(this.rewindListener);
            this.skipForwardButton.setOnClickListener(this.nextListener);
            this.skipBackButton.setOnClickListener(this.previousListener);
            ProgressBarExtKt.tintIndeterminateFromString(this.progressBar, "#FFFFFF");
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            this.closeButton.setVisibility(retryButtonVisibility);
        }
        if ((0x30081L & dirtyFlags) != 0L) {
            // The play button gets both the playback state and the playing flag, so a change to
            // either one redraws it.
            PlayButtonExtKt.setState(this.playButton, playbackState, playerIsPlaying);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            this.fastForwardButton.setVisibility(seekButtonsVisibility);
            this.fastRewindButton.setVisibility(seekButtonsVisibility);
            this.timeLayout.setVisibility(timeLayoutVisibility);
        }
        if ((0x32000L & dirtyFlags) != 0L) {
            this.skipForwardButton.setVisibility(nextButtonVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.skipBackButton.setVisibility(previousButtonVisibility);
        }
        // The art, title and subtitle are pushed in one call, matching the group they were read
        // in.
        if ((dirtyFlags & 0x34e04L) != 0L) {
            NowPlayingViewKt.bindNowPlaying(this.nowPlayingView, title, subTitle, artImageUrl, artImageErrorUrl, artImageErrorRes);
        }
        if ((0x30002L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.currentTimeTextView, currentTimeText);
        }
        if ((0x30020L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.durationTextView, durationText);
        }
        // The spinner shows only while buffering, as computed from the playback state.
        if ((0x30080L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x30000L) != 0L) {
            // Runs whenever the view model or the setup bit changed. player is null here if the
            // view model, repository or service state is null.
            SeekBarExtKt.bindPlayback(this.seekBar, player);
        }
        if (seekProgressFlags != 0L) {
            // Progress and secondary progress are set last, after bindPlayback has received the
            // player.
            ProgressBindingAdapter.setProgress(this.seekBar, seekProgress);
        }
        if (secondaryProgressFlags != 0L) {
            this.seekBar.setSecondaryProgress(secondaryProgress);
        }
    }
}
