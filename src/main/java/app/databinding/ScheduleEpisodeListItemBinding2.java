/*
 * Binds one schedule episode row to a ScheduleEpisodeListItemVM. It fills images, texts, colors
 * and font sizes from the view model, its style and its strings, shows a catch-up button for past
 * episodes, and labels the row as on air or now playing. Changes arrive in three ways:
 * bindViewModel, the two observed LiveData values (playback state as field 0, progress as field 1)
 * through onFieldChange, and invalidateAll. Each of these sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object lock and re-evaluates
 * just the parts whose mask they hit. Clicks on the two wired views come back through onClick with
 * ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;

import app.media.PlayerViewModel;
import app.ui.listeners.ClickListeners;
import playback3.AudioEvent;
import app.binding.images.ImageBindingAdapter;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;
import app.generated.BR;

/**
 * Acts as its own click handler: the two ClickListeners created in the constructor forward to
 * onClick with their id.
 */
public class ScheduleEpisodeListItemBinding2 extends ScheduleEpisodeListItemBinding implements ClickListeners.OnClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds the one view found by resource id rather than by binding tag, textScrollContent,
        // at slot 10 of the 11-slot array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.textScrollContent, 10);
    }

    /**
     * Listener id 1, attached to progressLayout; it opens the episode through onClick.
     */
    private final View.OnClickListener onClickListener1;
    /**
     * Listener id 2, attached to toggleButton; it starts or retries playback through onClick.
     */
    private final View.OnClickListener onClickListener2;
    /**
     * Slot 0 of the bindings array; its background follows the on-air state.
     */
    private final LinearLayout rootLayout;
    /**
     * Slot 2; it gets a fixed 1.6 aspect ratio on full rebinds.
     */
    private final AIMAspectRatioFrameLayout aspectFrame;
    // 0x1: playback state, 0x2: progress, 0x4: view model, 0x8: listeners and fixed attributes
    private long dirtyFlags;

    public ScheduleEpisodeListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects the row's 11 views into an array first, so the private constructor can cast
        // each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScheduleEpisodeListItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 2 is the number of observable slots this binding tracks, matching field ids 0 and 1
        // in onFieldChange; each array index is cast to the view type the base class expects.
        super(bindingComponent, root, 2, (AIMImageButton) bindings[7], (AIMImageView) bindings[3],
                (FrameLayout) bindings[8], (RelativeLayout) bindings[10],
                (LinearLayout) bindings[1], (AIMHorizontalProgressPanel) bindings[9],
                (AimTextView) bindings[4], (AimTextView) bindings[6], (AimTextView) bindings[5]
        );

        // Marks everything dirty during construction; invalidateAll at the end narrows this to bit
        // 0x8, which hits the 0xe, 0xc and 0xd masks as well as its own.
        dirtyFlags = -1L;

        // Clears the tags that mapBindings used to locate these views.
        toggleButton.setTag(null);
        itemImage.setTag(null);
        itemFrame.setTag(null);
        progressLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        aspectFrame = (AIMAspectRatioFrameLayout) bindings[2];
        aspectFrame.setTag(null);
        progressPanel.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        durationText.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);

        // The integer passed here is the id that onClick switches on.
        onClickListener1 = new ClickListeners(this, 1);
        onClickListener2 = new ClickListeners(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings swaps the flags to zero.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone reaches every top-level branch in
            // executeBindings, so the whole row, including listeners and fixed attributes, is
            // rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateLiveDataRegistration calls in executeBindings: 0 is playback
        // state and 1 is progress; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlaybackState((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);

            case 1:
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModelPlaybackState(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> liveData, int fieldId) {
        // Only a whole-object change counts; returning true makes the base class schedule a
        // rebind, while false leaves it alone.
        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            // Bit 0x1 reruns the playback- and on-air-dependent parts (mask 0xd) without reloading
            // style or progress.
            dirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            // Bit 0x2 hits only the 0xf and 0xe masks, so a progress tick updates just the
            // progress panel.
            dirtyFlags |= 0x2L;
        }

        return true;
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1: {
                // Works on a local copy of the view model; a click before any view model is bound
                // does nothing.
                ScheduleEpisodeListItemVM vm = mViewModel;
                boolean vmIsNotNull = vm != null;
                if (vmIsNotNull) {
                    vm.openEpisode();
                }
                break;
            }

            case 2: {
                ScheduleEpisodeListItemVM vm = mViewModel;
                boolean vmIsNotNull = vm != null;
                if (vmIsNotNull) {
                    // Uses the view model's own episode player, the one that also supplies
                    // progress, not the one reached through the schedule episode.
                    PlayerViewModel playbackViewModel = vm.getEpisodeVm();
                    boolean playbackViewModelIsNotNull = playbackViewModel != null;
                    if (playbackViewModelIsNotNull) {
                        playbackViewModel.playOrRetry();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows it was not applied.
        if (BR.viewModel == variableId) {
            bindViewModel((ScheduleEpisodeListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(ScheduleEpisodeListItemVM vm) {
        // Sets the field before raising 0x4, so the coming executeBindings sees the new view
        // model.
        this.mViewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Local snapshot. After the field is cleared, bits above 0x8 are added to this copy only,
        // recording which side of each branch was taken so later steps can read it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ScheduleEpisodeListItemVM vm = mViewModel;
        // Each value keeps its default unless its mask is hit, and is written to a view only under
        // that same mask.
        int currentProgress = 0;

        int overlayForeColor = 0;
        Styles.Style style = null;
        Languages.Language.Strings strings = null;
        String accessCatchupButtonDescription = null;

        String listDetailTextColor = null;
        String blockLabelTextColor = null;
        Float blockLabelFontSize = null;
        Float listTitleFontSize = null;
        Float listDetailFontSize = null;
        String listTitleTextColor = null;
        String listSeparatorColor = null;

        ScheduleEpisodeVM scheduleEpisodeVM = null;
        Episode episode = null;
        PlayerViewModel episodePlaybackViewModel = null;
        androidx.lifecycle.LiveData<AudioEvent.PlaybackState> observablePlaybackState = null;
        AudioEvent.PlaybackState playbackState = null;
        boolean playerIsPlaying = false;

        String placeholderText = null;
        Integer placeholderColor = null;
        String timeRange = null;
        String colorCode = null;
        String episodeTitle = null;
        String imageUrl = null;

        boolean isOnAir = false;
        boolean isInPast = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                // Progress comes from vm.getEpisodeVm(). Registering it under id 1 moves the
                // observer to the current LiveData, or drops it when null; a null LiveData or
                // value unboxes to 0.
                PlayerViewModel playbackViewModel = ((vm) != null) ? vm.getEpisodeVm() : null;
                androidx.lifecycle.LiveData<Integer> observableProgress = ((playbackViewModel) != null) ? playbackViewModel.getProgress() : null;
                updateLiveDataRegistration(1, observableProgress);

                currentProgress = ViewDataBinding.safeUnbox(((observableProgress) != null) ? observableProgress.getValue() : null);
            }

            if ((dirtyFlags & 0xcL) != 0) {
                Integer overlayForeColorNullable = null;
                if (vm != null) {
                    overlayForeColorNullable = vm.getOverlayColor();
                    strings = vm.getStrings();
                    style = vm.getStyle();
                }

                // A null overlay color unboxes to 0, a fully transparent background for titleText.
                overlayForeColor = ViewDataBinding.safeUnbox(overlayForeColorNullable);

                accessCatchupButtonDescription = (strings != null) ? strings.getAccess_schedule_catchup_button() : null;

                if (style != null) {
                    listDetailTextColor = style.getListDetailTextColor();
                    blockLabelTextColor = style.getBlockLabelTextColor();
                    blockLabelFontSize = style.getBlockLabelFontSize();
                    listTitleFontSize = style.getListTitleFontSize();
                    listDetailFontSize = style.getListDetailFontSize();
                    listTitleTextColor = style.getListTitleTextColor();
                    listSeparatorColor = style.getListSeparatorColor();
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // Playback state and on-air status come through the schedule episode, so this
                // block also runs on a bare playback change (bit 0x1).
                scheduleEpisodeVM = ((vm) != null) ? vm.getScheduleEpisodeVm() : null;

                if ((dirtyFlags & 0xcL) != 0) {
                    ColorCode scheduleEpisodeInfo = null;
                    if (scheduleEpisodeVM != null) {
                        placeholderText = scheduleEpisodeVM.getDateText();
                        placeholderColor = scheduleEpisodeVM.getFeatureColor();
                        timeRange = scheduleEpisodeVM.getTimeText();
                        scheduleEpisodeInfo = scheduleEpisodeVM.getPrimaryColor();
                    }

                    if (scheduleEpisodeInfo != null) {
                        colorCode = scheduleEpisodeInfo.getColor();
                    }
                }

                if (scheduleEpisodeVM != null) {
                    episode = scheduleEpisodeVM.getEpisode();
                    episodePlaybackViewModel = scheduleEpisodeVM.getEpisodeVm();
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (episode != null) {
                        episodeTitle = episode.getEpisodeTitle();
                        imageUrl = episode.getWidescreenImage();
                        isInPast = episode.isInPast();
                    }

                    // 0x80 marks a past episode and 0x40 any other; 0x80 gates the catch-up check
                    // below.
                    dirtyFlags |= isInPast ? 0x80L : 0x40L;
                }

                isOnAir = (episode != null) && episode.isOnAir();

                if ((dirtyFlags & 0xcL) != 0) {
                    // 0x20 selects the secondary background for an on-air row, 0x10 the primary.
                    dirtyFlags |= isOnAir ? 0x20L : 0x10L;
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isOnAir ? 0x8000L : 0x4000L;
                }

                observablePlaybackState = ((episodePlaybackViewModel) != null) ? episodePlaybackViewModel.getPlaybackState() : null;
                // Field id 0 now tracks this episode player's playback state, so its later changes
                // arrive in onChangeViewModelPlaybackState.
                updateLiveDataRegistration(0, observablePlaybackState);

                playbackState = ((observablePlaybackState) != null) ? observablePlaybackState.getValue() : null;
                playerIsPlaying = playbackState == AudioEvent.PlaybackState.PLAYING;

                if ((dirtyFlags & 0x400dL) != 0) {
                    // 0x4000 is set only inside this same block, so 0x400d is hit exactly when 0xd
                    // is; 0x1000 means not playing and triggers the paused check.
                    dirtyFlags |= playerIsPlaying ? 0x2000L : 0x1000L;
                }
            }
        }

        // Catch-up is offered only for a past episode that has a catch-up audio URL.
        boolean hasCatchup = (dirtyFlags & 0x80L) != 0
                && (episode != null ? episode.getCatchupAudioUrl() : null) != null;
        String primaryBackgroundColor = (dirtyFlags & 0x10L) != 0 && style != null ? style.getPrimaryBackgroundColor() : null;
        String secondaryBackgroundColor = (dirtyFlags & 0x20L) != 0 && style != null ? style.getSecondaryBackgroundColor() : null;

        boolean playerIsPaused = false;
        // Reads the playback chain again from vm and keeps the id 0 registration on it; a missing
        // link leaves the earlier value in place.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (vm != null) {
                scheduleEpisodeVM = vm.getScheduleEpisodeVm();
            }
            if (scheduleEpisodeVM != null) {
                episodePlaybackViewModel = scheduleEpisodeVM.getEpisodeVm();
            }
            if (episodePlaybackViewModel != null) {
                observablePlaybackState = episodePlaybackViewModel.getPlaybackState();
            }
            updateLiveDataRegistration(0, observablePlaybackState);
            if (observablePlaybackState != null) {
                playbackState = observablePlaybackState.getValue();
            }
            playerIsPaused = playbackState == AudioEvent.PlaybackState.PAUSED;
        }

        String rootBackgroundColor = null;
        int catchupButtonVisibility = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            rootBackgroundColor = isOnAir ? secondaryBackgroundColor : primaryBackgroundColor;
            if (!isInPast) {
                hasCatchup = false;
            }

            // INVISIBLE rather than GONE, so the row keeps the button's space either way.
            dirtyFlags |= hasCatchup ? 0x800L : 0x400L;

            catchupButtonVisibility = hasCatchup ? View.VISIBLE : View.INVISIBLE;
        }

        boolean playingOrPaused = false;
        if ((dirtyFlags & 0x400dL) != 0) {
            playingOrPaused = playerIsPlaying || playerIsPaused;
            // 0x10000 means neither playing nor paused; in that case buffering alone can still
            // show the now-playing label.
            dirtyFlags |= playingOrPaused ? 0x20000L : 0x10000L;
        }

        int labelVisibility = View.VISIBLE;
        boolean showNowPlaying = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (vm != null) {
                scheduleEpisodeVM = vm.getScheduleEpisodeVm();
            }
            if (scheduleEpisodeVM != null) {
                episodePlaybackViewModel = scheduleEpisodeVM.getEpisodeVm();
            }
            if (episodePlaybackViewModel != null) {
                observablePlaybackState = episodePlaybackViewModel.getPlaybackState();
            }
            updateLiveDataRegistration(0, observablePlaybackState);
            // When no LiveData is found, the earlier playbackState value is compared instead.
            showNowPlaying = (observablePlaybackState != null ? observablePlaybackState.getValue() : playbackState)
                    == AudioEvent.PlaybackState.BUFFERING;
        }

        // Example: an on-air episode with an idle player sets 0x1000 and 0x10000, and
        // showNowPlaying stays false, so 0x100 picks the on-air label and showLabel is true. With
        // the player PLAYING, showNowPlaying becomes true and 0x200 picks the now-playing label. A
        // row neither on air nor active gets INVISIBLE.
        if ((dirtyFlags & 0x400dL) != 0) {
            if (playingOrPaused) {
                showNowPlaying = true;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= showNowPlaying ? 0x200L : 0x100L;

                boolean showLabel = isOnAir || showNowPlaying;
                dirtyFlags |= showLabel ? 0x80000L : 0x40000L;
                if (!showLabel) {
                    labelVisibility = View.INVISIBLE;
                }
            }
        } else {
            showNowPlaying = false;
        }

        String onAirLabel = null;
        String nowPlayingLabel = null;
        // Strings are read again from vm here because on a playback-only change the 0xc block that
        // loads them was skipped.
        if ((dirtyFlags & 0x300L) != 0) {
            if (vm != null) {
                strings = vm.getStrings();
            }
            onAirLabel = (dirtyFlags & 0x100L) != 0 && strings != null ? strings.getSchedule_programme_onair() : null;
            nowPlayingLabel = (dirtyFlags & 0x200L) != 0 && strings != null ? strings.getSchedule_programme_nowplaying() : null;
        }

        String labelText = null;
        if ((dirtyFlags & 0xdL) != 0) {
            // When the label is hidden, it still receives onAirLabel as its text.
            labelText = showNowPlaying ? nowPlayingLabel : onAirLabel;
        }

        // Fixed parts, written only on a full rebind: click wiring, the 1.6 aspect ratio and
        // enabling aspectFrame.
        if ((dirtyFlags & 0x8L) != 0) {
            toggleButton.setOnClickListener(onClickListener2);
            progressLayout.setOnClickListener(onClickListener1);
            aspectFrame.setAspectRatio(1.6f);
            EnabledBindingAdapter.setEnabled(aspectFrame, Boolean.TRUE, null, null, null);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // setContentDescription is called only on API level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                toggleButton.setContentDescription(accessCatchupButtonDescription);
            }
            toggleButton.setVisibility(catchupButtonVisibility);

            // The episode's primary color string tints both the catch-up button and the progress
            // panel.
            ImageButtonExtKt.setBackgroundHex(toggleButton, colorCode);
            // Loads the widescreen image, using the date text and feature color as its
            // placeholder.
            ImageBindingAdapter.loadImage(itemImage, imageUrl, placeholderText, placeholderColor, null, null, null, null, null, null, null);
            ColorBindingAdapter.setBackgroundHex(itemFrame, listSeparatorColor);
            ColorBindingAdapter.setBackgroundHex(rootLayout, rootBackgroundColor);

            ColorBindingAdapter.setBackgroundHex(progressPanel, colorCode);

            // titleText carries the on-air or now-playing label in block-label styling,
            // subtitleText the time range, and durationText the episode title in list-title
            // styling.
            titleText.setBackgroundColor(overlayForeColor);

            ColorBindingAdapter.setTextColorHex(titleText, blockLabelTextColor);

            FontSizeBindingAdapter.setFontSize(titleText, blockLabelFontSize);

            TextBindingAdapter.setText(subtitleText, timeRange);
            ColorBindingAdapter.setTextColorHex(subtitleText, listDetailTextColor);

            FontSizeBindingAdapter.setFontSize(subtitleText, listDetailFontSize);

            TextBindingAdapter.setText(durationText, episodeTitle);
            ColorBindingAdapter.setTextColorHex(durationText, listTitleTextColor);

            FontSizeBindingAdapter.setFontSize(durationText, listTitleFontSize);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Runs on progress, view-model or full rebinds; a missing player or value shows 0.
            ProgressBindingAdapter.setProgress(progressPanel, currentProgress);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Label text and visibility follow playback and on-air state, so they also update on a
            // bare 0x1 change.
            TextBindingAdapter.setText(titleText, labelText);
            titleText.setVisibility(labelVisibility);
        }
    }
}
