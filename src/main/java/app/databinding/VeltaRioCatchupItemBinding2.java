/*
 * Binds a catchup list item. A play button's colour, labels and state follow the episode and its
 * player, an indicator image shows the episode picture, and an artwork image's visibility follows
 * a locked-state LiveData. Two text views are styled from the item's style. Data flows from the
 * item view model through its ScheduleEpisodeVM and that object's PlayerViewModel. Four LiveData
 * slots are observed, and their emissions, setViewModel and invalidateAll OR bits into mDirtyFlags
 * so that executeBindings refreshes only the affected views. Taps on the stop frame and the play
 * button reach onItemClick through two ClickListener ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.generated.BR;
import app.ui.listeners.ClickListener;

public class VeltaRioCatchupItemBinding2 extends VeltaRioCatchupItemBinding implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout playFrame;
    private final android.widget.FrameLayout stopFrame;
    // listeners
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    public VeltaRioCatchupItemBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: 0 play frame, 1 stop frame, 2 indicator, 3 subtitle, 4 title, 5 play button
        // and 6 artwork.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VeltaRioCatchupItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Four observable fields, matching LiveData slots 0 to 3.
        super(bindingComponent, root, 4
                , (AIMPlayAndProgressButton) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (AIMImageView) bindings[6]
                , (AimTextView) bindings[4]
                , (AimTextView) bindings[3]
        );
        this.playButton.setTag(null);
        this.indicator.setTag(null);
        this.artwork.setTag(null);
        this.playFrame = (android.widget.FrameLayout) bindings[0];
        this.playFrame.setTag(null);
        this.stopFrame = (android.widget.FrameLayout) bindings[1];
        this.stopFrame.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListener(this, 2);
        // Id 2 is given to the play button and id 1 to the stop frame; these match the two cases
        // in onItemClick.
        primaryClickListener = new ClickListener(this, 1);
        // invalidate all binding variables.
        invalidateAll();
    }

    /**
     * Handler for slot 0, which executeBindings registers with the player's isLive() LiveData; an
     * emission with BR._all sets 0x1 and returns true to schedule a rebind.
     */
    private boolean onChangeIsSelectedLiveData(final androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, registered with the episode's locked-state LiveData; sets 0x2.
     */
    private boolean onChangeIsPlayingLiveData(final androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the player's playback-state LiveData; sets 0x4.
     */
    private boolean onChangeScheduleLiveData(final androidx.lifecycle.LiveData<playback3.AudioEvent.PlaybackState> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, registered with the player's isSeekable() LiveData; sets 0x8.
     */
    private boolean onChangeIsNewLiveData(final androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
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
            // 0x20 is in every mask used in executeBindings and is the only bit that attaches the
            // click listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An id outside 0 to 3 yields false and no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIsSelectedLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeScheduleLiveData((androidx.lifecycle.LiveData<playback3.AudioEvent.PlaybackState>) object, fieldId);
            case 3:
                return onChangeIsNewLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Id 1, from the stop frame, calls onItemClicked, and id 2, from the play button, calls
        // playOrRetry on the episode view model. Any null link in the chain makes the tap a no-op,
        // and other ids do nothing.
        switch (id) {
            case 1:
                final com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM VeltaRioCatchupItemVM =
                        this.viewModel;
                final boolean viewModelNotNull1 = (VeltaRioCatchupItemVM != null);
                if (viewModelNotNull1) {
                    VeltaRioCatchupItemVM.onItemClicked();
                }
                break;
            case 2:
                final com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM VeltaRioCatchupItemVM0 =
                        this.viewModel;
                final boolean viewModelNotNull0 = (VeltaRioCatchupItemVM0 != null);
                if (viewModelNotNull0) {
                    final com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM viewModel =
                            VeltaRioCatchupItemVM0.getScheduleEpisodeVm();
                    final boolean viewModelNotNull0_2 = (viewModel != null);
                    if (viewModelNotNull0_2) {
                        viewModel.playOrRetry();
                    }
                }
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in masks 0x3f, 0x32, 0x30 and 0x3d, so a new view model refreshes every view
            // but does not reattach the listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so changes arriving mid-pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM vm = viewModel;
        boolean playerIsBuffering = false;
        java.lang.String vmTimeText = null;
        java.lang.String playButtonStopLabel = null;
        java.lang.String vmStyleComingUpTimeTextColor = null;
        boolean playerIsPlaying = false;
        java.lang.String stateEpisodeTitle = null;
        java.lang.Float vmStyleComingUpTitleFontSize = null;
        java.lang.Float vmStyleComingUpTimeFontSize = null;
        java.lang.String scheduleEpisodeVMFallbackImage = null;
        java.lang.String scheduleEpisodeVMColorHex = null;
        java.lang.String vmStyleComingUpTitleTextColor = null;
        playback3.AudioEvent.PlaybackState playerPlaybackState = null;
        java.lang.Integer scheduleEpisodeVMPlaceholder = null;
        java.lang.String playButtonPauseLabel = null;
        java.lang.String stateEpisodeWidescreenImage = null;
        int artworkVisibleGone = 0;
        java.lang.String playButtonPlayLabel = null;

        final boolean vmNotNull2 = (vm != null);
        // Bits: 0x1 isLive, 0x2 locked state, 0x4 playback state, 0x8 isSeekable, 0x10 view model
        // and 0x20 full invalidation. Any of them enters this block, where the ScheduleEpisodeVM
        // is fetched once for all sub-steps.
        if ((dirtyFlags & 0x3fL) != 0) {
            final com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM scheduleEpisodeVM = (vmNotNull2) ? vm.getScheduleEpisodeVm() : null;
            final boolean scheduleEpisodeVMNotNull4 = (scheduleEpisodeVM != null);
            // Mask 0x32 covers locked state, view model and full invalidation. The LiveData is
            // re-registered in slot 1 and a null value unboxes to false, so the artwork is VISIBLE
            // only for a true value.
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> indicatorVisibleLiveData = (scheduleEpisodeVMNotNull4) ? scheduleEpisodeVM.getLockedState() : null;
                updateLiveDataRegistration(1, indicatorVisibleLiveData);
                boolean androidxDatabindingViewDataBindingSafeUnboxIndicatorVisibleLiveDataGet = androidx.databinding.ViewDataBinding.safeUnbox((indicatorVisibleLiveData != null) ? indicatorVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxIndicatorVisibleLiveDataGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                artworkVisibleGone = (androidxDatabindingViewDataBindingSafeUnboxIndicatorVisibleLiveDataGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x30 covers the episode data that has no LiveData. The date text feeds the
            // fallback and the feature colour the placeholder passed to loadImage, and title and
            // widescreen image stay null without an episode.
            if ((dirtyFlags & 0x30L) != 0) {
                com.renvolia.templateapp.core.schedule.Episode stateEpisode = null;
                app.theme.ColorCode scheduleEpisodeVMColorCode = null;
                if (scheduleEpisodeVMNotNull4) {
                    scheduleEpisodeVMFallbackImage = scheduleEpisodeVM.getDateText();
                    scheduleEpisodeVMPlaceholder = scheduleEpisodeVM.getFeatureColor();
                    stateEpisode = scheduleEpisodeVM.getEpisode();
                    scheduleEpisodeVMColorCode = scheduleEpisodeVM.getPrimaryColor();
                }
                if (stateEpisode != null) {
                    stateEpisodeTitle = stateEpisode.getTitle();
                    stateEpisodeWidescreenImage = stateEpisode.getWidescreenImage();
                }
                scheduleEpisodeVMColorHex = (scheduleEpisodeVMColorCode != null) ? scheduleEpisodeVMColorCode.getColor() : null;
            }
            // Mask 0x3d covers the three player slots plus view model and full invalidation, but
            // not the locked state 0x2. All three player LiveData are re-registered together, and
            // null values unbox to false.
            if ((dirtyFlags & 0x3dL) != 0) {
                final app.media.PlayerViewModel player = (scheduleEpisodeVMNotNull4) ? scheduleEpisodeVM.getEpisodeVm() : null;
                androidx.lifecycle.LiveData<java.lang.Boolean> playerIsPlayingLiveData = null;
                androidx.lifecycle.LiveData<playback3.AudioEvent.PlaybackState> playerPlaybackStateLiveData = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> playerIsBufferingLiveData = null;
                if (player != null) {
                    playerIsPlayingLiveData = player.isLive();
                    playerPlaybackStateLiveData = player.getPlaybackState();
                    playerIsBufferingLiveData = player.isSeekable();
                }
                // With no player these receive null, which drops the earlier observers in slots 0,
                // 2 and 3.
                updateLiveDataRegistration(0, playerIsPlayingLiveData);
                updateLiveDataRegistration(2, playerPlaybackStateLiveData);
                updateLiveDataRegistration(3, playerIsBufferingLiveData);
                java.lang.Boolean playerIsPlayingValue = (playerIsPlayingLiveData != null) ? playerIsPlayingLiveData.getValue() : null;
                playerPlaybackState = (playerPlaybackStateLiveData != null) ? playerPlaybackStateLiveData.getValue() : null;
                java.lang.Boolean playerIsBufferingValue = (playerIsBufferingLiveData != null) ? playerIsBufferingLiveData.getValue() : null;
                playerIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(playerIsPlayingValue);
                playerIsBuffering = androidx.databinding.ViewDataBinding.safeUnbox(playerIsBufferingValue);
            }
            // Still mask 0x30: the play button's accessibility labels, the subtitle text and the
            // fonts and colours, each null when strings or style is missing.
            if ((dirtyFlags & 0x30L) != 0) {
                com.renvolia.templateapp.core.languages.Languages.Language.Strings stateStrings = null;
                com.renvolia.templateapp.core.styles.Styles.Style stateStyle = null;
                if (vmNotNull2) {
                    stateStrings = vm.getStrings();
                    stateStyle = vm.getStyle();
                    vmTimeText = vm.getSubtitle();
                }
                if (stateStrings != null) {
                    playButtonPlayLabel = stateStrings.getAccess_home_play_button();
                    playButtonPauseLabel = stateStrings.getAccess_home_pause_button();
                    playButtonStopLabel = stateStrings.getAccess_home_stop_button();
                }
                if (stateStyle != null) {
                    vmStyleComingUpTitleFontSize = stateStyle.getComingUpTitleFontSize();
                    vmStyleComingUpTitleTextColor = stateStyle.getComingUpTitleTextColor();
                    vmStyleComingUpTimeFontSize = stateStyle.getComingUpTimeFontSize();
                    vmStyleComingUpTimeTextColor = stateStyle.getComingUpTimeTextColor();
                }
            }
        }
        // The title view gets the view model's subtitle with the coming-up time font and colour,
        // and the subtitle view gets the episode title with the coming-up title font and colour;
        // the indicator loads the widescreen image and the artwork is tinted with the episode
        // colour.
        if ((dirtyFlags & 0x30L) != 0) {
            aim.ui.ext.PlayAndProgressButtonExtKt.setColor(this.playButton, scheduleEpisodeVMColorHex);
            aim.ui.ext.PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, playButtonPlayLabel, playButtonPauseLabel, playButtonStopLabel);
            app.binding.images.ImageExtensionsKt.loadImage(this.indicator, stateEpisodeWidescreenImage, scheduleEpisodeVMFallbackImage, scheduleEpisodeVMPlaceholder, null, null, null, null, null, null, null);
            aim.ui.ext.ImageViewExtKt.setTint(this.artwork, scheduleEpisodeVMColorHex);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.title, vmStyleComingUpTimeFontSize);
            app.binding.text.ColorBindingAdapter.setTextColor(this.title, vmStyleComingUpTimeTextColor);
            app.binding.TextBindingAdapter.setText(this.title, vmTimeText);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.subtitle, vmStyleComingUpTitleFontSize);
            app.binding.text.ColorBindingAdapter.setTextColor(this.subtitle, vmStyleComingUpTitleTextColor);
            app.binding.TextBindingAdapter.setText(this.subtitle, stateEpisodeTitle);
        }
        // Only on full invalidation: listeners are attached and the stop frame is enabled, and a
        // later setViewModel does not repeat this.
        if ((dirtyFlags & 0x20L) != 0) {
            this.playButton.setOnClickListener(this.secondaryClickListener);
            this.stopFrame.setOnClickListener(this.primaryClickListener);
            view.corners.EnabledBindingAdapter.setEnabled(this.stopFrame, Boolean.TRUE, null, null, null);
        }
        // Example: a playback-state emission gives dirty 0x4; only the 0x3d reads and this call
        // run, passing the play button the new state plus the isLive and isSeekable booleans.
        if ((dirtyFlags & 0x3dL) != 0) {
            aim.ui.ext.PlayAndProgressButtonExtKt.setState(this.playButton, playerPlaybackState, playerIsPlaying, playerIsBuffering);
        }
        // GONE rather than INVISIBLE, so the artwork takes no layout space when the locked state
        // is false or missing.
        if ((dirtyFlags & 0x32L) != 0) {
            this.artwork.setVisibility(artworkVisibleGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
