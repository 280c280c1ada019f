/*
 * Keeps the record-message screen's views in step with a RecordMessageFragmentVM and its record
 * view model, using the androidx data binding runtime. Changes arrive through setViewModel or
 * through seven observed LiveData slots, and each sets one bit in mDirtyFlags. requestRebind then
 * leads to executeBindings, which takes and clears the flags, recomputes only the values whose
 * bits are set and pushes them to the views. Clicks and record-button events come back into
 * onItemClick, onPosition and onPosition2, which forward them to the view model. invalidateAll
 * must run once, and the constructor does this, so that the first pass attaches the listeners and
 * applies every style.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import aim.ui.ext.ButtonBindingsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import app.generated.ActionIcon;
import app.generated.BR;
import app.media.PlayerViewModel;
import app.record.RecordActionListener;
import app.record.RecordButtonKt;
import app.record.RecordStateListener;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.ui.listeners.IntActionRunnable;
import app.ui.listeners.IntTaskRunnable;
import sydarix.SydaRixViewModel;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.framework.record.microphone.view.AIMRecordButton;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM;
import playback3.AudioEvent;

/**
 * Acts as its own click and record-event handler: each listener object built in the constructor
 * carries an integer id and calls back into this instance, which chooses the action by that id.
 */
public class RecordMessageFragmentBinding extends RecordMessageBinding implements ClickListener.ClickHandler, IntActionRunnable.IntAction, IntTaskRunnable.IntTask {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * buttonLayout has no binding expression, so it is found by its resource id and stored at slot
     * 11 of the bindings array instead of through a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.buttonLayout, 11);
    }

    /**
     * Views held only by this class, each cast from the bindings slot that matches the number in
     * its name: 2 is the record button, 4 the play/progress button, 7 the container of the
     * re-record and send buttons, and 8 and 9 those two buttons.
     */
    private final FrameLayout mboundView0;
    private final AIMRecordButton mboundView2;
    private final AIMPlayAndProgressButton mboundView4;
    private final LinearLayout mboundView7;
    private final AimButton mboundView8;
    private final AimButton mboundView9;
    /**
     * Built once in the constructor and attached only on the invalidate-all pass, so each view
     * keeps the same listener instance across rebinds.
     */
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final RecordStateListener mCallback19;
    @Nullable
    private final RecordActionListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    // Bits 0-6: observed LiveData fields, bit 7: view model, bit 8: invalidate all.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects 12 views into an array, placed by their binding tags and
     * by sViewsWithIds. The private constructor then takes that array.
     */
    public RecordMessageFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RecordMessageFragmentBinding(final DataBindingComponent bindingComponent,
                                         final View root, final Object[] bindings) {
        // 7 is the number of LiveData slots the base class tracks for this binding, local field
        // ids 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[3]
                , (AimTextView) bindings[6]
                , (AimTextView) bindings[10]
                , (AimTextView) bindings[1]
                , (AimTextView) bindings[5]
        );
        // Binding tags are needed only to locate views during mapBindings; clearing them leaves
        // each bound view's tag null.
        this.contentFrame.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AIMRecordButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AIMPlayAndProgressButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AimButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AimButton) bindings[9];
        this.mboundView9.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.hintView.setTag(null);
        this.actionView.setTag(null);
        // Links the root view to this binding so the data binding library can look the binding up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback18 = new ClickListener(this, 3);
        mCallback21 = new ClickListener(this, 4);
        mCallback22 = new ClickListener(this, 5);
        mCallback19 = new IntActionRunnable(this, 1);
        mCallback20 = new IntTaskRunnable(this, 2);
        // Replaces the initial -1 with the invalidate-all bit and schedules the first pass, the
        // only pass that attaches these listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeatureEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRecordPlaybackState((MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 2 :
                return onChangeRecordStatus((MutableLiveData<SydaRixViewModel.RecorderState>) object, fieldId);
            case 3 :
                return onChangeFontSize((MutableLiveData<Float>) object, fieldId);
            case 4 :
                return onChangeCanReRecord((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeProgress((MutableLiveData<Float>) object, fieldId);
            case 6 :
                return onChangeShowDisclaimer((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.getPlaybackProgress(). Bit 0x8 falls only inside masks 0x1bc and
     * 0x1ac, so it ends up refreshing the record button's progress.
     */
    private boolean onChangeFontSize(final MutableLiveData<Float> ViewModelFontSize, final int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getRecordingFinished(). Bit 0x10 falls inside 0x190, 0x1bc and 0x194, so it
     * refreshes the description, the visibilities, the recorder-state read and the hint.
     */
    private boolean onChangeCanReRecord(final MutableLiveData<Boolean> ViewModelCanReRecord, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the player's isSeekable. Bit 0x40 falls only inside 0x1c3, so only the
     * play/progress button state is reapplied.
     */
    private boolean onChangeShowDisclaimer(final MutableLiveData<Boolean> ViewModelShowDisclaimer, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds the player's isLive. Bit 0x1 falls only inside 0x1c3, the play/progress button
     * state.
     */
    private boolean onChangeFeatureEnabled(final MutableLiveData<Boolean> ViewModelFeatureEnabled, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the player's playback state. Bit 0x2 falls only inside 0x1c3.
     */
    private boolean onChangeRecordPlaybackState(final MutableLiveData<AudioEvent.PlaybackState> ViewModelRecordPlaybackState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getRecordingProgress(). Bit 0x20 falls inside 0x1bc, 0x1ac and 0x1a0: the
     * countdown text and the record button's progress.
     */
    private boolean onChangeProgress(final MutableLiveData<Float> ViewModelProgress, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the recorder state. Bit 0x4 falls inside 0x1bc, 0x194 and 0x1ac, so it rechecks
     * whether recording is running, the hint visibility and which progress the record button
     * shows.
     */
    private boolean onChangeRecordStatus(final MutableLiveData<SydaRixViewModel.RecorderState> ViewModelRecordStatus, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        switch(position) {
            case 3: {
                RecordMessageFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    SydaRixViewModel recordViewModel = viewModel.getRecordViewModel();
                    if (recordViewModel != null) {
                        recordViewModel.playOrRetry();
                    }
                }
                break;
            }
            case 4: {
                RecordMessageFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.reset();
                }
                break;
            }
            case 5: {
                RecordMessageFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendRecording();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RecordMessageFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecordMessageFragmentVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onPosition2(int position) {
        RecordMessageFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            SydaRixViewModel recordViewModel = viewModel.getRecordViewModel();
            if (recordViewModel != null) {
                recordViewModel.pausePlayback();
            }
        }
    }

    @Override
    public final void onPosition(int position) {
        RecordMessageFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            SydaRixViewModel recordViewModel = viewModel.getRecordViewModel();
            if (recordViewModel != null) {
                recordViewModel.stopRecording();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change that arrives during this pass sets a fresh
        // bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecordMessageFragmentVM viewModel = mViewModel;
        // Bits 7 and 8 mean the view model was replaced or everything was invalidated. Style,
        // strings, colors and the record icon depend on nothing else.
        long viewModelFlags = dirtyFlags & 0x180L;
        int recordIcon;
        if (viewModelFlags != 0L) {
            // Because 0x100 lies inside 0x180, the invalidate-all pass that calls
            // applyInitialImage always passes ActionIcon.record, never 0.
            recordIcon = ActionIcon.record;
        } else {
            recordIcon = 0;
        }
        boolean hasDescription;
        SydaRixViewModel recordViewModel;
        boolean notFinished;
        Float recordCountdownFontSize;
        String recordSubTitleTextColor;
        String recordTitleTextColor;
        String recordDisclaimerTextColor;
        Float recordDisclaimerFontSize;
        String recordCountdownTextColor;
        Float recordMediumFontSize;
        String description;
        String record_message_terms;
        String record_send;
        String record_message_re_record;
        String countdownText;
        boolean isLive;
        String primaryBackgroundColor;
        String secondaryBackgroundColor;
        Boolean recordingFinishedValue;
        String record_press_record_start;
        boolean isSeekable;
        int actionVisibility;
        int playButtonSize;
        int contentFrameVisibility;
        String primaryColor;
        int reRecordVisibility;
        boolean isRecording;
        AudioEvent.PlaybackState playbackState;
        String access_home_stop_button;
        LiveData<Boolean> recordingFinishedLiveData;
        LiveData<Float> progressLiveData;
        Float progressValue;
        String access_home_play_button;
        String access_home_pause_button;
        Float recordLargeFontSize;
        String privacyButtonTextColor;
        // 0x1ff covers all nine stored bits, so the reading phase is skipped only when no flag is
        // set; the else branch then gives every local a neutral default.
        if ((0x1ffL & dirtyFlags) != 0L) {
            // When a style is present, the break jumps past the nulling at the end of the block.
            // With no style, a null view model or bits 7 and 8 clear, all style values fall
            // through to null.
            readStyle: {
                if (viewModelFlags != 0L) {
                    ColorCode colorCode;
                    Languages.Language.Strings strings;
                    Styles.Style style;
                    if (viewModel != null) {
                        colorCode = viewModel.getPrimaryColor();
                        
                        strings = viewModel.getStrings();
                        style = viewModel.getStyle();
                    } else {
                        colorCode = null;
                        playButtonSize = 0;
                        strings = null;
                        style = null;
                    }
                    // A null ColorCode gives a null primary color, which is passed as is to the
                    // tint and color helpers below.
                    primaryColor = colorCode != null ? colorCode.getColor() : null;
                    if (strings != null) {
                        record_press_record_start = strings.getRecord_press_record_start();
                        record_message_terms = strings.getRecord_message_terms();
                        record_send = strings.getRecord_send();
                        access_home_play_button = strings.getAccess_home_play_button();
                        record_message_re_record = strings.getRecord_message_re_record();
                        access_home_pause_button = strings.getAccess_home_pause_button();
                        access_home_stop_button = strings.getAccess_home_stop_button();
                    } else {
                        access_home_stop_button = null;
                        record_press_record_start = null;
                        record_message_terms = null;
                        record_send = null;
                        access_home_play_button = null;
                        record_message_re_record = null;
                        access_home_pause_button = null;
                    }
                    if (style != null) {
                        primaryBackgroundColor = style.getPrimaryBackgroundColor();
                        recordCountdownFontSize = style.getRecordCountdownFontSize();
                        recordSubTitleTextColor = style.getRecordSubTitleTextColor();
                        recordTitleTextColor = style.getRecordTitleTextColor();
                        recordDisclaimerTextColor = style.getRecordDisclaimerTextColor();
                        recordLargeFontSize = style.getRecordLargeFontSize();
                        recordDisclaimerFontSize = style.getRecordDisclaimerFontSize();
                        recordCountdownTextColor = style.getRecordCountdownTextColor();
                        recordMediumFontSize = style.getRecordMediumFontSize();
                        secondaryBackgroundColor = style.getSecondaryBackgroundColor();
                        privacyButtonTextColor = style.getPrivacyButtonTextColor();
                        break readStyle;
                    }
                    privacyButtonTextColor = null;
                } else {
                    primaryColor = null;
                    playButtonSize = 0;
                    access_home_stop_button = null;
                    privacyButtonTextColor = null;
                    record_press_record_start = null;
                    record_message_terms = null;
                    record_send = null;
                    access_home_play_button = null;
                    record_message_re_record = null;
                    access_home_pause_button = null;
                }
                primaryBackgroundColor = null;
                recordCountdownFontSize = null;
                recordSubTitleTextColor = null;
                recordTitleTextColor = null;
                recordDisclaimerTextColor = null;
                recordLargeFontSize = null;
                recordDisclaimerFontSize = null;
                recordCountdownTextColor = null;
                recordMediumFontSize = null;
                secondaryBackgroundColor = null;
            }
            // Runs for bits 4, 7 or 8. hasDescription only tests for null, so an empty description
            // still counts as present. The branch is recorded as 0x1000000 when a description
            // exists and 0x800000 when it does not.
            long descriptionFlags = dirtyFlags & 0x190L;
            if (descriptionFlags != 0L) {
                Startup.Station.Feature feature;
                if (viewModel != null) {
                    feature = viewModel.getFeature();
                } else {
                    feature = null;
                }
                if (feature != null) {
                    description = feature.getDescription();
                } else {
                    description = null;
                }
                hasDescription = description != null;
                if (descriptionFlags != 0L) {
                    dirtyFlags |= hasDescription ? 16777216L : 8388608L;
                }
            } else {
                description = null;
                hasDescription = false;
            }
            // Read whenever any bit is set, because the recorder state, finished flag, player and
            // progress LiveData below all come from it.
            if (viewModel != null) {
                recordViewModel = viewModel.getRecordViewModel();
            } else {
                recordViewModel = null;
            }
            if ((dirtyFlags & 0x1bcL) != 0L) {
                LiveData<SydaRixViewModel.RecorderState> stateLiveData;
                if (recordViewModel != null) {
                    stateLiveData = recordViewModel.getState();
                } else {
                    stateLiveData = null;
                }
                // Observes this LiveData under slot 2 and replaces whatever was registered there
                // before, so later changes come back through onFieldChange with id 2.
                updateLiveDataRegistration(2, stateLiveData);
                // True only for RECORDING; a null LiveData or a null value gives false. The branch
                // bits then pick what follows: 0x4000 or 0x2000 under mask 0x194. Under mask 0x1ac
                // they pick 0x100000, which rereads recording progress, or 0x80000, which reads
                // playback progress.
                isRecording = (stateLiveData != null ? stateLiveData.getValue() : null) == SydaRixViewModel.RecorderState.RECORDING;
                if ((dirtyFlags & 0x194L) != 0L) {
                    dirtyFlags |= isRecording ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1acL) != 0L) {
                    if (isRecording) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                isRecording = false;
            }
            long finishedFlags = dirtyFlags & 0x190L;
            if (finishedFlags != 0L) {
                if (recordViewModel != null) {
                    recordingFinishedLiveData = recordViewModel.getRecordingFinished();
                } else {
                    recordingFinishedLiveData = null;
                }
                updateLiveDataRegistration(4, recordingFinishedLiveData);
                if (recordingFinishedLiveData != null) {
                    recordingFinishedValue = recordingFinishedLiveData.getValue();
                } else {
                    recordingFinishedValue = null;
                }
                // A null value unboxes to false. Example: finished true gives content frame
                // visible (0), re-record controls visible (0) and action text gone (8). Finished
                // false gives content frame invisible (4), re-record controls gone (8) and action
                // text visible (0).
                boolean recordingFinished = ViewDataBinding.safeUnbox(recordingFinishedValue);
                if (finishedFlags != 0L) {
                    if (recordingFinished) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                    }
                }
                contentFrameVisibility = recordingFinished ? 0 : 4;
                notFinished = !recordingFinished;
                reRecordVisibility = recordingFinished ? 0 : 8;
                if ((dirtyFlags & 0x190L) != 0L) {
                    if (notFinished) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (!notFinished) {
                    actionVisibility = 8;
                } else {
                    actionVisibility = 0;
                }
            } else {
                // These defaults never reach the views: the visibilities are applied only under
                // mask 0x190, the same mask that guards their computation.
                contentFrameVisibility = 0;
                recordingFinishedLiveData = null;
                recordingFinishedValue = null;
                reRecordVisibility = 0;
                notFinished = false;
                actionVisibility = 0;
            }
            // isLive, playback state and isSeekable come from the record view model's
            // getWaveform() player and are registered in slots 0, 1 and 6. Null values unbox to
            // false, and a missing player gives a null playback state.
            if ((dirtyFlags & 0x1c3L) != 0L) {
                PlayerViewModel player;
                if (recordViewModel != null) {
                    player = recordViewModel.getWaveform();
                } else {
                    player = null;
                }
                LiveData<Boolean> isSeekableLiveData;
                LiveData<Boolean> isLiveLiveData;
                LiveData<AudioEvent.PlaybackState> playbackStateLiveData;
                if (player != null) {
                    isLiveLiveData = player.isLive();
                    playbackStateLiveData = player.getPlaybackState();
                    isSeekableLiveData = player.isSeekable();
                } else {
                    playbackStateLiveData = null;
                    isSeekableLiveData = null;
                    isLiveLiveData = null;
                }
                updateLiveDataRegistration(0, isLiveLiveData);
                updateLiveDataRegistration(1, playbackStateLiveData);
                updateLiveDataRegistration(6, isSeekableLiveData);
                Boolean isLiveValue = isLiveLiveData != null ? isLiveLiveData.getValue() : null;
                playbackState = playbackStateLiveData != null ? playbackStateLiveData.getValue() : null;
                Boolean isSeekableValue = isSeekableLiveData != null ? isSeekableLiveData.getValue() : null;
                isLive = ViewDataBinding.safeUnbox(isLiveValue);
                isSeekable = ViewDataBinding.safeUnbox(isSeekableValue);
            } else {
                isLive = false;
                isSeekable = false;
                playbackState = null;
            }
            // Recording progress becomes the countdown text through viewModel.formatProgress. A
            // null progress is formatted as 0f, and a null view model gives null text.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (recordViewModel != null) {
                    progressLiveData = recordViewModel.getRecordingProgress();
                } else {
                    progressLiveData = null;
                }
                updateLiveDataRegistration(5, progressLiveData);
                if (progressLiveData != null) {
                    progressValue = progressLiveData.getValue();
                } else {
                    progressValue = null;
                }
                float progress = ViewDataBinding.safeUnbox(progressValue);
                if (viewModel != null) {
                    countdownText = viewModel.formatProgress(progress);
                } else {
                    countdownText = null;
                }
            } else {
                progressValue = null;
                progressLiveData = null;
                countdownText = null;
            }
        } else {
            primaryBackgroundColor = null;
            access_home_stop_button = null;
            access_home_play_button = null;
            isRecording = false;
            reRecordVisibility = 0;
            primaryColor = null;
            contentFrameVisibility = 0;
            playButtonSize = 0;
            actionVisibility = 0;
            secondaryBackgroundColor = null;
            access_home_pause_button = null;
            recordingFinishedValue = null;
            progressValue = null;
            progressLiveData = null;
            recordingFinishedLiveData = null;
            countdownText = null;
            playbackState = null;
            isLive = false;
            isSeekable = false;
            record_press_record_start = null;
            record_message_terms = null;
            record_send = null;
            privacyButtonTextColor = null;
            recordLargeFontSize = null;
            record_message_re_record = null;
            recordViewModel = null;
            hasDescription = false;
            notFinished = false;
            recordCountdownFontSize = null;
            recordSubTitleTextColor = null;
            recordTitleTextColor = null;
            recordDisclaimerTextColor = null;
            recordDisclaimerFontSize = null;
            recordCountdownTextColor = null;
            recordMediumFontSize = null;
            description = null;
        }
        Float buttonProgressValue;
        // 0x80000 is set only when the recorder state is not RECORDING. The record button then
        // shows playback progress, and slot 3 is registered only in that case.
        if ((dirtyFlags & 0x80000L) != 0L) {
            LiveData<Float> buttonProgressLiveData;
            if (viewModel != null) {
                buttonProgressLiveData = viewModel.getPlaybackProgress();
            } else {
                buttonProgressLiveData = null;
            }
            updateLiveDataRegistration(3, buttonProgressLiveData);
            if (buttonProgressLiveData != null) {
                buttonProgressValue = buttonProgressLiveData.getValue();
            } else {
                buttonProgressValue = null;
            }
        } else {
            buttonProgressValue = null;
        }
        if ((dirtyFlags & 0x1004000L) != 0L) {
            if (recordViewModel != null) {
                // When recordViewModel is null, the LiveData from the earlier read is kept, and
                // the earlier unboxed value is the fallback.
                recordingFinishedLiveData = recordViewModel.getRecordingFinished();
            }
            updateLiveDataRegistration(4, recordingFinishedLiveData);
            boolean recordingFinished = ViewDataBinding.safeUnbox(recordingFinishedLiveData != null ? recordingFinishedLiveData.getValue() : recordingFinishedValue);
            if ((dirtyFlags & 0x190L) != 0L) {
                if (recordingFinished) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                }
            }
            notFinished = !recordingFinished;
            if ((dirtyFlags & 0x190L) != 0L) {
                dirtyFlags |= notFinished ? 65536L : 32768L;
            }
        }
        // While recording, the record button needs recording progress even when mask 0x1a0 missed,
        // for example when only bit 0x4 changed. This rereads it and keeps slot 5 registered.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (recordViewModel != null) {
                progressLiveData = recordViewModel.getRecordingProgress();
            }
            updateLiveDataRegistration(5, progressLiveData);
            if (progressLiveData != null) {
                progressValue = progressLiveData.getValue();
            }
        }
        long hintFlags = dirtyFlags & 0x194L;
        int hintVisibility;
        // The hint is visible (0) only while recording and not finished; otherwise it is INVISIBLE
        // (4) and still takes its space.
        if (hintFlags != 0L) {
            boolean showHint;
            if (isRecording) {
                showHint = notFinished;
            } else {
                showHint = false;
            }
            if (hintFlags != 0L) {
                dirtyFlags |= showHint ? 4194304L : 2097152L;
            }
            hintVisibility = showHint ? 0 : 4;
        } else {
            hintVisibility = 0;
        }
        float recordButtonProgress;
        if ((dirtyFlags & 0x1acL) != 0L) {
            // The source follows the recorder state: recording progress while recording, playback
            // progress otherwise. A null value becomes 0f.
            recordButtonProgress = ViewDataBinding.safeUnbox(isRecording ? progressValue : buttonProgressValue);
        } else {
            recordButtonProgress = 0.0F;
        }
        long titleFlags = dirtyFlags & 0x190L;
        int titleVisibility;
        // From here notFinished means "has a description and not finished". Example: description
        // present and finished false gives 0; null description gives 8 (GONE) whatever the
        // finished state.
        if (titleFlags != 0L) {
            if (!hasDescription) {
                notFinished = false;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= notFinished ? 1024L : 512L;
            }
            titleVisibility = notFinished ? 0 : 8;
        } else {
            titleVisibility = 0;
        }
        // Only the invalidate-all pass matches, so listeners and the initial icon are set once;
        // setViewModel sets only 0x80 and does not reattach them.
        if ((dirtyFlags & 0x100L) != 0L) {
            contentFrame.setOnClickListener(mCallback18);
            mboundView2.setOnStartListener(mCallback19);
            mboundView2.setOnStopListener(mCallback20);
            RecordButtonKt.applyInitialImage(mboundView2, recordIcon, -1, null);
            mboundView8.setOnClickListener(mCallback21);
            mboundView9.setOnClickListener(mCallback22);
        }
        // The re-record container and the re-record button share reRecordVisibility.
        if ((dirtyFlags & 0x190L) != 0L) {
            contentFrame.setVisibility(contentFrameVisibility);
            mboundView7.setVisibility(reRecordVisibility);
            mboundView8.setVisibility(reRecordVisibility);
            titleView.setVisibility(titleVisibility);
            actionView.setVisibility(actionVisibility);
        }
        // Runs on view-model replacement or invalidate-all. The re-record and send buttons receive
        // privacyButtonTextColor and primaryColor in opposite argument order. The title shows the
        // feature description, not a string resource.
        if ((0x180L & dirtyFlags) != 0L) {
            ViewExtensionsKt.tintBackgroundHex(contentFrame, primaryColor);
            ViewExtensionsKt.setBackgroundHex(mboundView0, primaryBackgroundColor);
            RecordButtonKt.applyProgressFillColor(mboundView2, primaryColor);
            RecordButtonKt.applyBorderColor(mboundView2, primaryColor);
            RecordButtonKt.applyInitialImageWithColors(mboundView2, recordIcon, primaryColor, secondaryBackgroundColor);
            PlayAndProgressButtonExtKt.setTintColor(mboundView4, primaryColor);
            PlayAndProgressButtonExtKt.setContentDescriptions(mboundView4, access_home_play_button, access_home_pause_button, access_home_stop_button);
            TextBindingAdapter.setText(mboundView8, record_message_re_record);
            ButtonBindingsKt.bindTextSize(mboundView8, recordLargeFontSize);
            ViewExtensionsKt.tintBackgroundHex(mboundView8, primaryColor);
            ButtonBindingsKt.bindTextColorsFromStrings(mboundView8, privacyButtonTextColor, primaryColor);
            TextBindingAdapter.setText(mboundView9, record_send);
            ButtonBindingsKt.bindTextSize(mboundView9, recordLargeFontSize);
            ViewExtensionsKt.tintBackgroundHex(mboundView9, primaryColor);
            ButtonBindingsKt.bindTextColorsFromStrings(mboundView9, primaryColor, privacyButtonTextColor);
            TextBindingAdapter.setText(titleView, description);
            ViewExtensionsKt.setTextColorHex(titleView, recordSubTitleTextColor);
            FontSizeBindingAdapter.setFontSize(titleView, recordMediumFontSize);
            TextBindingAdapter.setText(messageView, record_message_terms);
            ViewExtensionsKt.setTextColorHex(messageView, recordDisclaimerTextColor);
            FontSizeBindingAdapter.setFontSize(messageView, recordDisclaimerFontSize);
            ViewExtensionsKt.setTextColorHex(hintView, recordCountdownTextColor);
            FontSizeBindingAdapter.setFontSize(hintView, recordCountdownFontSize);
            TextBindingAdapter.setText(actionView, record_press_record_start);
            ViewExtensionsKt.setTextColorHex(actionView, recordTitleTextColor);
            FontSizeBindingAdapter.setFontSize(actionView, recordLargeFontSize);
        }
        if ((dirtyFlags & 0x1acL) != 0L) {
            // Pushes the progress chosen above, recording or playback, to the record button.
            RecordButtonKt.applyProgress(mboundView2, recordButtonProgress);
        }
        if ((dirtyFlags & 0x1c3L) != 0L) {
            // Applies playback state, seekability and live flag to the play/progress button
            // together, so a change to any one of them resends all three.
            PlayAndProgressButtonExtKt.setState(mboundView4, playbackState, isSeekable, isLive);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // Countdown text is refreshed only for recording-progress changes or a view-model
            // change.
            TextBindingAdapter.setText(hintView, countdownText);
        }
        if ((dirtyFlags & 0x194L) != 0L) {
            // Hint visibility follows the recorder state, the finished flag and view-model changes
            // (mask 0x194).
            hintView.setVisibility(hintVisibility);
        }
    }
}
