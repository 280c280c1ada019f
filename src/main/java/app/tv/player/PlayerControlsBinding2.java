/*
 * Binds a TV player control row to a FlagViewModel through Android data binding. It maps ten
 * inflated views and observes eleven LiveData values reached through the view model's repository
 * and that repository's service state. It pushes their values into four buttons, a now-playing
 * view, a circular progress indicator and a loading bar. Each observed value owns one bit of
 * dirtyFlags, with 0x800 for a new view model and 0x1000 for a full invalidation. Change callbacks
 * and setters only set bits and request a rebind, and executeBindings later reads just the sources
 * whose bits are set. Clicks return through onCallbackClick, which forwards them to the view model
 * or its service state.
 */
package app.tv.player;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renvolia.framework.mvvvm.view.AIMProgressBar;
import com.renvolia.framework.tv.view.view.AIMTVImageButton;
import com.renvolia.framework.tv.view.view.AIMTVNowPlayingView;
import com.renvolia.framework.tv.view.view.AIMTVPlayButton;

import app.generated.BR;
import callback.ClickCallback;
import playback3.AudioEvent;
import playback.PlayerViewModel;
import tvui.NowPlayingViewKt;
import aim.ui.ext.PlayButtonExtKt;
import aim.ui.ext.ProgressBarExtKt;
import viewmodels.FlagViewModel;

public class PlayerControlsBinding2 extends PlayerControlsBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Spacer and buttonRow are found by resource id and land in slots 8 and 9 of the bindings
        // array. No layouts are included, so sIncludes stays null.
        sViewIds = new SparseIntArray();
        sViewIds.put(devicecontext.R.id.spacer, 8);
        sViewIds.put(devicecontext.R.id.buttonRow, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final AIMTVNowPlayingView nowPlayingView;
    @NonNull
    private final CircularProgressIndicator progressIndicator;
    @NonNull
    private final AIMProgressBar loadingBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener stopClickListener;
    @Nullable
    private final android.view.View.OnClickListener previousClickListener;
    @Nullable
    private final android.view.View.OnClickListener playClickListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;
    /**
     * Starts as all ones so the first hasPendingBindings() reports pending work before invalidateAll() has run.
     */
    private long dirtyFlags = -1L;

    /**
     * Takes the first view of the root array as the binding root and resolves ten view slots from
     * the array before handing them to the private constructor.
     */
    public PlayerControlsBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }

    /**
     * Slots 1, 3, 6, 7, 8 and 9 go to the base class constructor, while slots 0, 2, 4 and 5 are
     * kept here as private fields.
     */
    private PlayerControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Eleven local fields, one per observed LiveData id 0 to 10 used by updateLiveDataRegistration() and onFieldChange().
        super(bindingComponent, root[0], 11
                , (AIMTVImageButton) bindings[3]
                , (AIMTVImageButton) bindings[7]
                , (AIMTVPlayButton) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (AIMTVImageButton) bindings[1]
                , (android.widget.Space) bindings[8]
                );
        // Clears the binding tags set in the layout, now that each view has been located.
        this.optionsButton.setTag(null);
        this.playButton.setTag(null);
        this.stopButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nowPlayingView = (AIMTVNowPlayingView) bindings[2];
        this.nowPlayingView.setTag(null);
        this.progressIndicator = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4];
        this.progressIndicator.setTag(null);
        this.loadingBar = (com.renvolia.framework.mvvvm.view.AIMProgressBar) bindings[5];
        this.loadingBar.setTag(null);
        this.backButton.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        this.stopClickListener = new ClickCallback(this, 4);
        this.previousClickListener = new ClickCallback(this, 2);
        this.playClickListener = new ClickCallback(this, 1);
        this.nextClickListener = new ClickCallback(this, 3);
        // Sets only the 0x1000 bit and schedules the first executeBindings, which wires the
        // listeners and reads every source.
        invalidateAll();
    }

    /**
     * Reads under the same lock the setters use, so a bit set on another thread is seen here. The
     * extra bits executeBindings ORs into its local copy never reach this field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags rather than ORing them. 0x1000 alone is enough because each 0x1xxx mask
     * tested in executeBindings includes it, so every source is read and every view written.
     */
    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "RestrictedApi"})
    public void invalidateAll(){
        synchronized(this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so slot 4, registered for the
     * playback state, lands in onPlayerStateChanged. An unknown id returns false and nothing is
     * marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onVisibleFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onPlayingFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onPlayerStateChanged((MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 5 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onIndexChanged((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onImageUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to BR._all. It sets its own bit, doubling from 0x1 for
     * this one up to 0x400 for the image URL, and returns true so the base class schedules a
     * rebind. Any other fieldId returns false.
     */
    private boolean onEnabledChanged(MutableLiveData<Boolean> EnabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(MutableLiveData<Integer> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleFlagChanged(MutableLiveData<Boolean> VisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingFlagChanged(MutableLiveData<Boolean> PlayingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the stop button's state, the loading bar visibility and the progress
     * indicator visibility.
     */
    private boolean onPlayerStateChanged(MutableLiveData<AudioEvent.PlaybackState> PlayerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered to isSeekable. Bit 0x20 is part of the 0x1830 mask, so a change there
     * recomputes the progress indicator's visibility.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives only the progress value, through the 0x1a00 mask, and a refetch of the
     * service state.
     */
    private boolean onIndexChanged(MutableLiveData<Integer> Index, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageUrlChanged(MutableLiveData<String> ImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and casts without checking, so a value of another type throws
     * ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FlagViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is in every 0x1xxx mask, so swapping the view model rereads all sources and moves
     * each LiveData registration to the new objects. For example, flags 0x800 pass the 0x1804
     * test, so the play button's visibility is recomputed.
     */
    public void setViewModel(FlagViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "RestrictedApi"})
    protected void executeBindings() {
        // Snapshots the flags and clears the field under the lock, so changes arriving during this
        // pass set fresh bits for the next one. The higher bits ORed into the local copy below
        // never reach the field.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // context vars from outside
        final FlagViewModel vm = this.viewModel;
        // local vars
        int playButtonVisibility = 0;
        int optionsButtonVisibility = 0;
        String subtitle = null;
        String name = null;
        String imageUrl = null;
        String title = null;
        Integer count = null;
        app.media.PlayerViewModel controls = null;
        boolean enabled = false;
        AudioEvent.PlaybackState playerState = null;
        boolean playing = false;
        int progress = 0;
        int loadingBarVisibility = 0;

        // 0x1fff joins all thirteen bits a change can set, from 0x1 up to 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1804L) != 0) {
                // With no view model the source is null, safeUnbox gives false, and the play
                // button is hidden with GONE.
                LiveData visibleFlag = vm != null ? vm.getRepository().getCanGoNext() : null;
                // Registering under slot 2 makes later changes of this LiveData arrive in
                // onFieldChange as local field 2, which sets bit 0x4.
                updateLiveDataRegistration(2, visibleFlag);
                boolean visible = safeUnbox(visibleFlag != null ? (Boolean) visibleFlag.getValue() : null);
                dirtyFlags |= visible ? 0x100000L : 0x80000L;
                playButtonVisibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // Slot 3 observes getCanGoPrevious, and its value sets the options button's
                // visibility.
                LiveData playingFlag = vm != null ? vm.getRepository().getCanGoPrevious() : null;
                updateLiveDataRegistration(3, playingFlag);
                boolean optionsVisible = safeUnbox(playingFlag != null ? (Boolean) playingFlag.getValue() : null);
                dirtyFlags |= optionsVisible ? 0x1000000L : 0x800000L;
                optionsButtonVisibility = optionsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1ff3 is every bit except 0x4 and 0x8, which belong only to the two visibility
            // reads above.
            if ((dirtyFlags & 0x1ff3L) != 0) {
                // read vm.player
                PlayerViewModel player = vm != null ? vm.getRepository() : null;
                // 0x1dc2 groups the five now-playing values (bits 0x2, 0x40, 0x80, 0x100 and
                // 0x400) with 0x800 and 0x1000. All five are re-registered and reread together
                // even when only one changed.
                if ((dirtyFlags & 0x1dc2L) != 0) {
                    LiveData countData = null;
                    LiveData subtitleData = null;
                    LiveData titleData = null;
                    LiveData nameData = null;
                    LiveData imageUrlData = null;
                    // With no player all five stay null, and passing null to
                    // updateLiveDataRegistration drops the earlier observer in slots 1, 6, 7, 8
                    // and 10.
                    if (player != null) {
                        countData = player.getArtImageErrorRes();
                        subtitleData = player.getSubTitle();
                        titleData = player.getTitle();
                        nameData = player.getArtImageErrorUrl();
                        imageUrlData = player.getArtImageUrl();
                    }
                    updateLiveDataRegistration(1, countData);
                    updateLiveDataRegistration(6, subtitleData);
                    updateLiveDataRegistration(7, titleData);
                    updateLiveDataRegistration(8, nameData);
                    updateLiveDataRegistration(10, imageUrlData);
                    count = countData != null ? (Integer) countData.getValue() : null;
                    subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
                    title = titleData != null ? (String) titleData.getValue() : null;
                    name = nameData != null ? (String) nameData.getValue() : null;
                    imageUrl = imageUrlData != null ? (String) imageUrlData.getValue() : null;
                }
                // 0x1a31 joins every field read through player.getServiceState(). If any of them is
                // dirty, controls is fetched again, since a later step reads loading from it as
                // well.
                if ((dirtyFlags & 0x1a31L) != 0) {
                    controls = player != null ? player.getServiceState() : null;
                    // 0x1811 reads isLive into enabled, which PlayButtonExtKt.setState applies to
                    // stopButton along with the playback state.
                    if ((dirtyFlags & 0x1811L) != 0) {
                        LiveData enabledData = controls != null ? controls.isLive() : null;
                        updateLiveDataRegistration(0, enabledData);
                        enabled = safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
                    }
                    // 0x1831 is a superset of 0x1830 and 0x1811, so playerState is freshly read
                    // whenever the paused, playingOrPaused or stop button steps below run.
                    if ((dirtyFlags & 0x1831L) != 0) {
                        LiveData stateData = controls != null ? controls.getPlaybackState() : null;
                        updateLiveDataRegistration(4, stateData);
                        playerState = stateData != null ? (AudioEvent.PlaybackState) stateData.getValue() : null;
                        if ((dirtyFlags & 0x1830L) != 0) {
                            playing = playerState == AudioEvent.PlaybackState.PLAYING;
                            // Bit 0x20000 marks the not-playing case and gates the paused check
                            // after the branches. A PAUSED state sets 0x20000, so paused becomes
                            // true.
                            dirtyFlags |= playing ? 0x40000L : 0x20000L;
                        }
                        if ((dirtyFlags & 0x1810L) != 0) {
                            // Only BUFFERING shows the loading bar. Any other state, or null,
                            // makes it INVISIBLE, which keeps its layout space, unlike GONE.
                            boolean buffering = playerState == AudioEvent.PlaybackState.BUFFERING;
                            dirtyFlags |= buffering ? 0x10000L : 0x8000L;
                            loadingBarVisibility = buffering ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                        }
                    }
                    if ((dirtyFlags & 0x1a00L) != 0) {
                        // Slot 9 observes getProgress, and a null value unboxes to 0.
                        LiveData indexData = controls != null ? controls.getProgress() : null;
                        updateLiveDataRegistration(9, indexData);
                        progress = safeUnbox(indexData != null ? (Integer) indexData.getValue() : null);
                    }
                }
            }
        }

        // the paused state is only looked at when the player is not playing
        boolean paused = (dirtyFlags & 0x20000L) != 0 && playerState == AudioEvent.PlaybackState.PAUSED;
        boolean playingOrPaused = false;
        if ((dirtyFlags & 0x1830L) != 0) {
            playingOrPaused = playing || paused;
            dirtyFlags |= playingOrPaused ? 0x4000L : 0x2000L;
        }
        boolean loading = false;
        // isSeekable is read and observed under slot 5 only when bit 0x4000 was set, that is when
        // playingOrPaused came out true. Otherwise loading stays false.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData loadingData = controls != null ? controls.isSeekable() : null;
            updateLiveDataRegistration(5, loadingData);
            loading = safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
        }
        int progressVisibility = 0;
        // Worked case: PAUSED with isSeekable true gives playing false, paused true,
        // playingOrPaused true, bit 0x4000, loading true and a VISIBLE indicator. BUFFERING gives
        // playingOrPaused false and GONE.
        if ((dirtyFlags & 0x1830L) != 0) {
            boolean showProgress = playingOrPaused && loading;
            dirtyFlags |= showProgress ? 0x400000L : 0x200000L;
            progressVisibility = showProgress ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x1808L) != 0) {
            this.optionsButton.setVisibility(optionsButtonVisibility);
        }
        // Runs only on a full invalidation, so listeners and the loading bar tint are set once.
        // optionsButton calls vm.prev(), playButton vm.next(), stopButton the service state's
        // stop(), and backButton vm.playOrPause(), following the ids handled in onCallbackClick.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.optionsButton.setOnClickListener(this.previousClickListener);
            this.playButton.setOnClickListener(this.stopClickListener);
            this.stopButton.setOnClickListener(this.nextClickListener);
            ProgressBarExtKt.tintIndeterminateFromString(this.loadingBar, "#FFFFFF");
            this.backButton.setOnClickListener(this.playClickListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.playButton.setVisibility(playButtonVisibility);
        }
        if ((dirtyFlags & 0x1811L) != 0) {
            PlayButtonExtKt.setState(this.stopButton, playerState, enabled);
        }
        if ((dirtyFlags & 0x1dc2L) != 0) {
            // All five values go in one call, so a change to any one of them rebinds the whole
            // now-playing view.
            NowPlayingViewKt.bindNowPlaying(this.nowPlayingView, title, subtitle, imageUrl, name, count);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.progressIndicator.setProgress(progress);
        }
        if ((dirtyFlags & 0x1830L) != 0) {
            this.progressIndicator.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
    }

    /**
     * Each case reads viewModel at click time and does nothing if it is null. Case 3 walks from
     * the repository to the service state and stops at the first null link.
     */
    @Override
    public final void onCallbackClick(int i, View view) {
        // callbacks
        switch (i) {
                case 1: {
                    FlagViewModel vm = this.viewModel;
                    if ((vm) != null) {
                            vm.playOrPause();
                    }
                    break;
                }
                case 2: {
                    FlagViewModel vm = this.viewModel;
                    if ((vm) != null) {
                            vm.prev();
                    }
                    break;
                }
                case 4: {
                    FlagViewModel vm = this.viewModel;
                    if ((vm) != null) {
                            vm.next();
                    }
                    break;
                }
                case 3: {
                    // viewModel.player.playback.stop()
                    FlagViewModel vm = this.viewModel;
                    if ((vm) != null) {
                        PlayerViewModel player = vm.getRepository();

                        if ((player) != null) {
                            app.media.PlayerViewModel controls = player.getServiceState();

                            if ((controls) != null) {
                                controls.stop();
                            }
                        }
                    }
                    break;
                }
            }
    }

}
