/*
 * Binds one catch-up row to a VeltaRioCatchupItemVM, reaching through its ScheduleEpisodeVM and
 * PlayerViewModel. The row has a play-and-progress button, a thumbnail, a tinted image view, two
 * text views and two frames. Four LiveData slots are observed: slot 0 holds isLive, slot 1 the
 * locked state, slot 2 the playback state and slot 3 isSeekable. A change in slot n sets dirty bit
 * 1 << n, bit 0x10 marks a new view model, and 0x20 marks a full invalidation. executeBindings
 * takes and clears the bits, re-reads only the chains a mask selects, and updates only the
 * matching views. Taps pass through two ClickListener instances into onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import playback3.AudioEvent;
import app.media.PlayerViewModel;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;
import view.corners.VisibilityBindingAdapter;

public class VeltaRioCatchupItemBindingImpl extends VeltaRioCatchupItemBinding4 implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout playFrame;
    private final FrameLayout pauseFrame;
    // OnClick listeners
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener pauseClickListener;
    /**
     * Replaced by 32 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VeltaRioCatchupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VeltaRioCatchupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observed-field slots 0 to 3, which onFieldChange and
        // updateLiveDataRegistration both index.
        super(bindingComponent, root, 4
            , (AIMPlayAndProgressButton) bindings[5]
            , (ImageView) bindings[2]
            , (AIMImageView) bindings[6]
            , (AimTextView) bindings[4]
            , (AimTextView) bindings[3]
        );
        this.playButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.imageView.setTag(null);
        this.playFrame = (FrameLayout) bindings[0];
        this.playFrame.setTag(null);
        this.pauseFrame = (FrameLayout) bindings[1];
        this.pauseFrame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        playClickListener = new ClickListener(this, 2);
        pauseClickListener = new ClickListener(this, 1);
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
                // 32 is bit 0x20, which is inside every mask in executeBindings. A full
                // invalidation therefore rebinds every view, and it is the only case that attaches
                // the click listeners.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        boolean itemVmJavaLangObjectNull = false;
        // The view model is read when the tap happens, not when the listener was made, so a row
        // rebound to another view model acts on the new one.
        VeltaRioCatchupItemVM androidViewViewonClickItemVm = mViewModel;
        itemVmJavaLangObjectNull = (androidViewViewonClickItemVm) != (null);
        // For example, a tap on the play button arrives as id 2 and walks from vm to
        // scheduleEpisodeVm to episodeVm. It calls playOrRetry only if none of them is null, so a
        // null anywhere makes the tap do nothing. Ids other than 1 and 2 are ignored.
        switch(callbackArg_0) {
            case 1: {
                if (itemVmJavaLangObjectNull) {
                    androidViewViewonClickItemVm.onItemClicked();
                }
                break;
            }
            case 2: {
                if (itemVmJavaLangObjectNull) {
                    ScheduleEpisodeVM androidViewViewonClickItemVmScheduleEpisodeVm = androidViewViewonClickItemVm.getScheduleEpisodeVm();
                    if (androidViewViewonClickItemVmScheduleEpisodeVm != null) {
                        PlayerViewModel androidViewViewonClickItemVmScheduleEpisodeVmEpisodeVm = androidViewViewonClickItemVmScheduleEpisodeVm.getEpisodeVm();
                        if (androidViewViewonClickItemVmScheduleEpisodeVmEpisodeVm != null) {
                            androidViewViewonClickItemVmScheduleEpisodeVmEpisodeVm.playOrRetry();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setItemVm(VeltaRioCatchupItemVM ItemVm) {
        this.mViewModel = ItemVm;
        synchronized(this) {
            // Bit 0x10 is in every mask except 0x20. A new view model therefore refreshes all
            // values and views, but it leaves the listener and pause-frame step alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings are 0 for isLive, 1 for the locked state, 2 for
        // the playback state and 3 for isSeekable. Each handler below marks bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeIsAvailable((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeProgress((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeIsCompleted((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(androidx.lifecycle.LiveData<Boolean> IsPlaying, int fieldId) {
        // Only a whole-value notification sets the bit and returns true to request a rebind. Any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAvailable(androidx.lifecycle.LiveData<Boolean> IsAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCompleted(androidx.lifecycle.LiveData<Boolean> IsCompleted, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioCatchupItemVM vm = mViewModel;
        boolean vmScheduleEpisodeVmEpisodeVmIsSeekable = false;
        boolean vmScheduleEpisodeVmEpisodeVmIsLive = false;
        String imageImageUrl = null;
        int videoVisibilityInt8Int0 = 0;
        String vmLanguageStringsAccessHomePlayButton = null;
        String vmLanguageStringsAccessHomePauseButton = null;
        String vmLanguageStringsAccessHomeStopButton = null;
        Float vmStyleComingUpTitleFontSize = null;
        String vmStyleComingUpTitleTextColor = null;
        Float vmStyleComingUpTimeFontSize = null;
        String vmStyleComingUpTimeTextColor = null;
        String vmScheduleEpisodeVmPrimaryColorColorCode = null;
        String vmScheduleEpisodeVmPlaceholderImage = null;
        Integer vmScheduleEpisodeVmPlaceholderResId = null;
        String vmScheduleEpisodeVmEpisodeTitle = null;
        AudioEvent.PlaybackState vmScheduleEpisodeVmEpisodeVmPlaybackStateValue = null;
        String vmSubtitle = null;

        // Masks used below: 0x32 is the locked state, view model or full invalidation; 0x30 is the
        // view model or full invalidation; 0x3d is isLive, playback state, isSeekable, view model
        // or full invalidation. For example, a playback state change gives 0x4. Since 0x4 & 0x3d =
        // 4, the player values are re-read and setPlaybackState runs. Since 0x4 & 0x32 and 0x4 &
        // 0x30 are both 0, the texts, images and image view visibility keep their values.
        if ((dirtyFlags & 0x3fL) != 0) {
                ScheduleEpisodeVM vmScheduleEpisodeVm = null;
                if (vm != null) {
                    // read vm.scheduleEpisodeVm
                    vmScheduleEpisodeVm = vm.getScheduleEpisodeVm();
                }

            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<Boolean> vmScheduleEpisodeVmLockedStateGet = null;
                if (vmScheduleEpisodeVm != null) {
                    // read vm.scheduleEpisodeVm.lockedState
                    vmScheduleEpisodeVmLockedStateGet = vmScheduleEpisodeVm.getLockedState();
                }
                // This runs even when the LiveData is null, which clears slot 1 instead of leaving
                // an older LiveData observed.
                updateLiveDataRegistration(1, vmScheduleEpisodeVmLockedStateGet);

                // read vm.scheduleEpisodeVm.lockedState.getValue()
                boolean androidVmIsLockedValue = androidx.databinding.ViewDataBinding.safeUnbox(vmScheduleEpisodeVmLockedStateGet != null ? vmScheduleEpisodeVmLockedStateGet.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= androidVmIsLockedValue ? 128L : 64L;
                }
                // the image view is visible only while the locked state is set
                videoVisibilityInt8Int0 = androidVmIsLockedValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                Episode vmScheduleEpisodeVmEpisode = null;
                ColorCode vmScheduleEpisodeVmPrimaryColor = null;
                if (vmScheduleEpisodeVm != null) {
                    // The date text and the feature color reach the thumbnail as the third and
                    // fourth arguments of loadImage.
                    vmScheduleEpisodeVmPlaceholderImage = vmScheduleEpisodeVm.getDateText();
                    vmScheduleEpisodeVmPlaceholderResId = vmScheduleEpisodeVm.getFeatureColor();
                    // read vm.scheduleEpisodeVm.episode
                    vmScheduleEpisodeVmEpisode = vmScheduleEpisodeVm.getEpisode();
                    // read vm.scheduleEpisodeVm.primaryColor
                    vmScheduleEpisodeVmPrimaryColor = vmScheduleEpisodeVm.getPrimaryColor();
                }

                // With no episode, the title and the widescreen image URL stay null, so the
                // subtitle view gets null text and loadImage gets a null URL.
                if (vmScheduleEpisodeVmEpisode != null) {
                    // read vm.scheduleEpisodeVm.episode.title
                    vmScheduleEpisodeVmEpisodeTitle = vmScheduleEpisodeVmEpisode.getTitle();
                    // read vm.scheduleEpisodeVm.episode.widescreenImage
                    imageImageUrl = vmScheduleEpisodeVmEpisode.getWidescreenImage();
                }

                // One color code feeds both the button's progress color and the image view's tint.
                if (vmScheduleEpisodeVmPrimaryColor != null) {
                    // read vm.scheduleEpisodeVm.primaryColor.colorCode
                    vmScheduleEpisodeVmPrimaryColorColorCode = vmScheduleEpisodeVmPrimaryColor.getColor();
                }
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                PlayerViewModel vmScheduleEpisodeVmEpisodeVm = null;
                if (vmScheduleEpisodeVm != null) {
                    // read vm.scheduleEpisodeVm.episodeVm
                    vmScheduleEpisodeVmEpisodeVm = vmScheduleEpisodeVm.getEpisodeVm();
                }

                androidx.lifecycle.LiveData<Boolean> vmScheduleEpisodeVmEpisodeVmIsLiveGet = null;
                androidx.lifecycle.LiveData<AudioEvent.PlaybackState> vmScheduleEpisodeVmEpisodeVmPlaybackStateGet = null;
                androidx.lifecycle.LiveData<Boolean> vmScheduleEpisodeVmEpisodeVmIsSeekableGet = null;
                if (vmScheduleEpisodeVmEpisodeVm != null) {
                    // read vm.scheduleEpisodeVm.episodeVm.isLive
                    vmScheduleEpisodeVmEpisodeVmIsLiveGet = vmScheduleEpisodeVmEpisodeVm.isLive();
                    // read vm.scheduleEpisodeVm.episodeVm.playbackState
                    vmScheduleEpisodeVmEpisodeVmPlaybackStateGet = vmScheduleEpisodeVmEpisodeVm.getPlaybackState();
                    // read vm.scheduleEpisodeVm.episodeVm.isSeekable
                    vmScheduleEpisodeVmEpisodeVmIsSeekableGet = vmScheduleEpisodeVmEpisodeVm.isSeekable();
                }
                // All three slots are re-registered whenever this block runs, so a change in any
                // one of them re-reads the other two as well. A null PlayerViewModel clears all
                // three.
                updateLiveDataRegistration(0, vmScheduleEpisodeVmEpisodeVmIsLiveGet);
                updateLiveDataRegistration(2, vmScheduleEpisodeVmEpisodeVmPlaybackStateGet);
                updateLiveDataRegistration(3, vmScheduleEpisodeVmEpisodeVmIsSeekableGet);

                // read vm.scheduleEpisodeVm.episodeVm.isLive.getValue()
                Boolean vmScheduleEpisodeVmEpisodeVmIsLiveGetValue = vmScheduleEpisodeVmEpisodeVmIsLiveGet != null ? vmScheduleEpisodeVmEpisodeVmIsLiveGet.getValue() : null;
                // read vm.scheduleEpisodeVm.episodeVm.playbackState.getValue()
                if (vmScheduleEpisodeVmEpisodeVmPlaybackStateGet != null) {
                    // The playback state may stay null and is passed to setPlaybackState as is,
                    // while isLive and isSeekable fall back to false through safeUnbox.
                    vmScheduleEpisodeVmEpisodeVmPlaybackStateValue = vmScheduleEpisodeVmEpisodeVmPlaybackStateGet.getValue();
                }
                // read vm.scheduleEpisodeVm.episodeVm.isSeekable.getValue()
                Boolean vmScheduleEpisodeVmEpisodeVmIsSeekableGetValue = vmScheduleEpisodeVmEpisodeVmIsSeekableGet != null ? vmScheduleEpisodeVmEpisodeVmIsSeekableGet.getValue() : null;

                vmScheduleEpisodeVmEpisodeVmIsLive = androidx.databinding.ViewDataBinding.safeUnbox(vmScheduleEpisodeVmEpisodeVmIsLiveGetValue);
                vmScheduleEpisodeVmEpisodeVmIsSeekable = androidx.databinding.ViewDataBinding.safeUnbox(vmScheduleEpisodeVmEpisodeVmIsSeekableGetValue);
            }
            // Strings, style and subtitle depend only on vm, so they are read only for a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {
                Languages.Language.Strings vmLanguageStrings = null;
                Styles.Style vmStyle = null;
                if (vm != null) {
                    // read vm.strings
                    vmLanguageStrings = vm.getStrings();
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.subtitle
                    vmSubtitle = vm.getSubtitle();
                }

                if (vmLanguageStrings != null) {
                    // read vm.strings.access_home_play_button
                    vmLanguageStringsAccessHomePlayButton = vmLanguageStrings.getAccess_home_play_button();
                    // read vm.strings.access_home_pause_button
                    vmLanguageStringsAccessHomePauseButton = vmLanguageStrings.getAccess_home_pause_button();
                    // read vm.strings.access_home_stop_button
                    vmLanguageStringsAccessHomeStopButton = vmLanguageStrings.getAccess_home_stop_button();
                }

                if (vmStyle != null) {
                    vmStyleComingUpTitleFontSize = vmStyle.getComingUpTitleFontSize();
                    vmStyleComingUpTitleTextColor = vmStyle.getComingUpTitleTextColor();
                    vmStyleComingUpTimeFontSize = vmStyle.getComingUpTimeFontSize();
                    vmStyleComingUpTimeTextColor = vmStyle.getComingUpTimeTextColor();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            PlayAndProgressButtonExtKt.setProgressColorFromString(this.playButton, vmScheduleEpisodeVmPrimaryColorColorCode);
            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, vmLanguageStringsAccessHomePlayButton, vmLanguageStringsAccessHomePauseButton, vmLanguageStringsAccessHomeStopButton);
            ImageExtensionsKt.loadImage(this.thumbnailImage, imageImageUrl, vmScheduleEpisodeVmPlaceholderImage, vmScheduleEpisodeVmPlaceholderResId, null, null, null, null, null, null, null);
            ImageViewExtKt.loadTintFromString(this.imageView, vmScheduleEpisodeVmPrimaryColorColorCode);
            // The title view takes the coming-up time font size and color with the row's subtitle.
            // The subtitle view takes the coming-up title font size and color with the episode
            // title.
            FontSizeBindingAdapter.setFontSize(this.titleView, vmStyleComingUpTimeFontSize);
            ViewExtensionsKt.setTextColorHex(this.titleView, vmStyleComingUpTimeTextColor);
            TextBindingAdapter.setText(this.titleView, vmSubtitle);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, vmStyleComingUpTitleFontSize);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, vmStyleComingUpTitleTextColor);
            TextBindingAdapter.setText(this.subtitleView, vmScheduleEpisodeVmEpisodeTitle);
        }
        // This runs only on bit 0x20. A later setItemVm keeps these listeners, which read
        // mViewModel at tap time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.playButton.setOnClickListener(playClickListener);
            this.pauseFrame.setOnClickListener(pauseClickListener);
            // Passes Boolean.TRUE with the other three arguments null. None of these arguments
            // depends on the view model, so this runs only on a full invalidation.
            VisibilityBindingAdapter.applyVisibility(this.pauseFrame, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, vmScheduleEpisodeVmEpisodeVmPlaybackStateValue, vmScheduleEpisodeVmEpisodeVmIsLive, vmScheduleEpisodeVmEpisodeVmIsSeekable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Visibility follows the locked state or a new view model, and is not touched by
            // playback, live or seekable changes.
            this.imageView.setVisibility(videoVisibilityInt8Int0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id, through setItemVm. Other ids return false.
        if (BR.viewModel == variableId) {
            setItemVm((VeltaRioCatchupItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
