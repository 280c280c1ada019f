/*
 * Binds one catch-up schedule list row to a ScheduleCatchupListItemVM: it fills the image, two
 * text views, a play/progress button and a progress panel, and routes clicks on the info area to
 * the episode's play-or-retry action. A long bit mask records what changed: bits 0 to 3 belong to
 * four LiveData values observed on the episode's PlayerViewModel, bit 4 to a new view model, and
 * bit 5 to a full invalidation. Setters and LiveData callbacks only set bits and request a rebind.
 * executeBindings later takes the mask atomically, re-reads just the sources whose bits are set
 * and pushes results into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.ColorBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.ui.listeners.ClickListener;
import app.media.PlayerViewModel;
import playback3.AudioEvent;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;

public class ScheduleCatchupListItemBinding2 extends ScheduleCatchupListItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Public entry point; mapBindings collects the 9 tagged views of the inflated row into an
     * array indexed by their tag number, with no included layouts and no id-only views.
     */
    public ScheduleCatchupListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScheduleCatchupListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observable local fields, matching local ids 0 to 3
        // used in onFieldChange and updateLiveDataRegistration; the array casts must match the
        // layout's tag order.
        super(bindingComponent, root, 4
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (AIMPlayAndProgressButton) bindings[4]
            , (AIMHorizontalProgressPanel) bindings[8]
            , (AimTextView) bindings[6]
            , (AimTextView) bindings[5]
            );
        // Tags were only needed by mapBindings to locate the views, so they are cleared once each
        // view is held in a field.
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.itemLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playButton.setTag(null);
        this.progressPanel.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Runs after the field initializer, so the mask starts as just the full-refresh bit 0x20
        // and the first executeBindings sets every view.
        invalidateAll();
    }
    // Invalidate flag setter
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is covered by every mask tested in
                // executeBindings, so all views refresh regardless of other bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, from a setter, a LiveData callback or invalidateAll, means executeBindings
        // has not yet consumed it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void bindViewModel(@Nullable ScheduleCatchupListItemVM ViewModel) {
        // The field is written before the bit so a rebind triggered by the bit reads the new
        // model; bit 0x10 falls within the 0x30, 0x3b and 0x34 masks, so a new model refreshes
        // every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; returning false for other ids tells the caller this
        // binding has no such variable.
        if (BR.viewModel == variableId) {
            bindViewModel((ScheduleCatchupListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 is the loading
        // LiveData, 1 playback, 2 position and 3 the value read through isSeekable; an unknown
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPlayback((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 2 :
                return onChangeVmPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        // LiveData changes arrive as BR._all; only then is the bit set, and returning true lets
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayback(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> VmPlayback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVisible, int fieldId) {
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
        // Copying and zeroing under the lock means changes flagged while views are being updated
        // land in a fresh mask and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleCatchupListItemVM ViewModel = mViewModel;
        java.lang.String ViewModelDateTimeText = null;
        java.lang.String stopAccess = null;
        java.lang.String stylesListSeparatorColor = null;
        java.lang.String vmScheduleEpisodeEpisodeTitle = null;
        java.lang.String playAccess = null;
        java.lang.Float listTitleFontSize = null;
        java.lang.String stylesListTitleTextColor = null;
        boolean vmLoadingValue = false;
        boolean vmVisibleValue = false;
        java.lang.String episodeVmScheduleEpisodeDateText = null;
        java.lang.String colorCode = null;
        java.lang.Float listDetailFontSize = null;
        AudioEvent.PlaybackState vmPlaybackValue = null;
        java.lang.Integer featureColor = null;
        java.lang.String stylesListDetailTextColor = null;
        java.lang.String vmScheduleEpisodeEpisodeWidescreenImage = null;
        int vmPositionValue = 0;
        java.lang.String pauseAccess = null;

        // 0x3f is every bit, so this block always runs when anything is dirty; each inner block
        // then re-reads only the sources its own mask covers.
        if ((dirtyFlags & 0x3fL) != 0) {
            ScheduleEpisodeVM vmScheduleEpisode = null;
            if (ViewModel != null) {
                // read viewModel.vm_scheduleEpisode
                vmScheduleEpisode = ViewModel.getScheduleEpisodeVm();
            }
            // Static episode data (image, date text, feature color, title, primary color) only
            // changes with a new model or a full refresh, i.e. bits 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {
                Episode vmScheduleEpisodeEpisode = null;
                ColorCode vmScheduleEpisodePrimaryColor = null;
                if (vmScheduleEpisode != null) {
                    // read viewModel.vm_scheduleEpisode.dateText
                    episodeVmScheduleEpisodeDateText = vmScheduleEpisode.getDateText();
                    // read viewModel.vm_scheduleEpisode.featureColor
                    featureColor = vmScheduleEpisode.getFeatureColor();
                    // read viewModel.vm_scheduleEpisode.episode
                    vmScheduleEpisodeEpisode = vmScheduleEpisode.getEpisode();
                    // read viewModel.vm_scheduleEpisode.primaryColor
                    vmScheduleEpisodePrimaryColor = vmScheduleEpisode.getPrimaryColor();
                }
                if (vmScheduleEpisodeEpisode != null) {
                    // read viewModel.vm_scheduleEpisode.episode.episodeTitle
                    vmScheduleEpisodeEpisodeTitle = vmScheduleEpisodeEpisode.getEpisodeTitle();
                    // read viewModel.vm_scheduleEpisode.episode.widescreenImage
                    vmScheduleEpisodeEpisodeWidescreenImage = vmScheduleEpisodeEpisode.getWidescreenImage();
                }
                if (vmScheduleEpisodePrimaryColor != null) {
                    // read viewModel.vm_scheduleEpisode.primaryColor.colorCode
                    colorCode = vmScheduleEpisodePrimaryColor.getColor();
                }
            }

            // The PlayerViewModel is read unconditionally here because both LiveData blocks below
            // need it.
            PlayerViewModel vmEpisodeVm = null;
            if (vmScheduleEpisode != null) {
                // read viewModel.vm_scheduleEpisode.episodeVm
                vmEpisodeVm = vmScheduleEpisode.getEpisodeVm();
            }

            // 0x3b combines the loading, playback and seekable bits with the model and
            // full-refresh bits; position (0x4) is left out, so progress ticks don't recompute the
            // button state.
            if ((dirtyFlags & 0x3bL) != 0) {
                androidx.lifecycle.LiveData ViewModelVmLoading = null;
                androidx.lifecycle.LiveData ViewModelVmPlayback = null;
                androidx.lifecycle.LiveData ViewModelVmVisible = null;
                if (vmEpisodeVm != null) {
                    // read viewModel.vm_scheduleEpisode.episodeVm.isLoading
                    ViewModelVmLoading = vmEpisodeVm.isLive();
                    // read viewModel.vm_scheduleEpisode.episodeVm.playbackState
                    ViewModelVmPlayback = vmEpisodeVm.getPlaybackState();
                    // read viewModel.vm_scheduleEpisode.episodeVm.isVisible
                    ViewModelVmVisible = vmEpisodeVm.isSeekable();
                }
                // Re-registering swaps the observer onto the current LiveData objects; passing
                // null when there is no episode model drops the old observation so stale players
                // stop triggering rebinds.
                updateLiveDataRegistration(0, ViewModelVmLoading);
                updateLiveDataRegistration(1, ViewModelVmPlayback);
                updateLiveDataRegistration(3, ViewModelVmVisible);

                java.lang.Boolean ViewModelVmLoadingGetValue = ViewModelVmLoading != null ? (java.lang.Boolean) ViewModelVmLoading.getValue() : null;
                if (ViewModelVmPlayback != null) {
                    vmPlaybackValue = (AudioEvent.PlaybackState) ViewModelVmPlayback.getValue();
                }
                java.lang.Boolean ViewModelVmVisibleGetValue = ViewModelVmVisible != null ? (java.lang.Boolean) ViewModelVmVisible.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing player or an unset
                // LiveData shows the button as not loading and not seekable.
                vmLoadingValue = ViewDataBinding.safeUnbox(ViewModelVmLoadingGetValue);
                vmVisibleValue = ViewDataBinding.safeUnbox(ViewModelVmVisibleGetValue);
            }
            // 0x34 is position plus model and full refresh, so a position change alone updates
            // only the progress panel.
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData ViewModelVmPosition = null;
                if (vmEpisodeVm != null) {
                    // read viewModel.vm_scheduleEpisode.episodeVm.position
                    ViewModelVmPosition = vmEpisodeVm.getProgress();
                }
                updateLiveDataRegistration(2, ViewModelVmPosition);
                // A null position LiveData or value unboxes to 0, resetting the progress panel to
                // empty.
                vmPositionValue = ViewDataBinding.safeUnbox(ViewModelVmPosition != null ? (java.lang.Integer) ViewModelVmPosition.getValue() : null);
            }
            // Accessibility strings, style colors, font sizes and the date-time text come from the
            // outer view model, not the episode, and only change with bits 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {
                Languages.Language.Strings ViewModelStrings = null;
                Styles.Style ViewModelStyle = null;
                if (ViewModel != null) {
                    // read viewModel.strings
                    ViewModelStrings = ViewModel.getStrings();
                    // read viewModel.style
                    ViewModelStyle = ViewModel.getStyle();
                    // read viewModel.dateTimeText
                    ViewModelDateTimeText = ViewModel.getDateTimeText();
                }
                if (ViewModelStrings != null) {
                    playAccess = ViewModelStrings.getAccess_home_play_button();
                    pauseAccess = ViewModelStrings.getAccess_home_pause_button();
                    stopAccess = ViewModelStrings.getAccess_home_stop_button();
                }
                if (ViewModelStyle != null) {
                    stylesListDetailTextColor = ViewModelStyle.getListDetailTextColor();
                    listTitleFontSize = ViewModelStyle.getListTitleFontSize();
                    listDetailFontSize = ViewModelStyle.getListDetailFontSize();
                    stylesListTitleTextColor = ViewModelStyle.getListTitleTextColor();
                    stylesListSeparatorColor = ViewModelStyle.getListSeparatorColor();
                }
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {
                // The date text and feature color are passed alongside the image URL; the
                // remaining adapter arguments are left null.
                ImageBindingAdapter.loadImage(this.imageView, vmScheduleEpisodeEpisodeWidescreenImage, episodeVmScheduleEpisodeDateText, featureColor, null, null, null, null, null, null, null);
                ColorBindingAdapter.setBackgroundHex(this.container, stylesListSeparatorColor);
                PlayAndProgressButtonExtKt.setProgressColor(this.playButton, colorCode);
                PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, playAccess, pauseAccess, stopAccess);
                ColorBindingAdapter.setBackgroundHex(this.progressPanel, colorCode);
                // titleView receives the date-time text and detail styling, while dateView below
                // receives the episode title and title styling.
                TextBindingAdapter.setText(this.titleView, ViewModelDateTimeText);
                FontSizeBindingAdapter.setFontSize(this.titleView, listDetailFontSize);
                ColorBindingAdapter.setTextColorHex(this.titleView, stylesListDetailTextColor);
                TextBindingAdapter.setText(this.dateView, vmScheduleEpisodeEpisodeTitle);
                FontSizeBindingAdapter.setFontSize(this.dateView, listTitleFontSize);
                ColorBindingAdapter.setTextColorHex(this.dateView, stylesListTitleTextColor);
                // setContentDescription is only called when the build SDK level is at least 4; on
                // lower levels the button keeps whatever description the adapter call above set.
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.playButton.setContentDescription(playAccess);
                }
        }
        // Enabling the row and attaching the click listener never depend on model data, so this
        // runs only on a full refresh, normally once after construction.
        if ((dirtyFlags & 0x20L) != 0) {
                EnabledBindingAdapter.setEnabled(this.itemLayout, java.lang.Boolean.TRUE, null, null, null);
                this.infoLayout.setOnClickListener(mCallback1);
        }
        // Playback state, the loading value and the seekable value are applied together because
        // setState needs all three; nulls from a missing player reach it as null state and false
        // flags.
        if ((dirtyFlags & 0x3bL) != 0) {
                PlayAndProgressButtonExtKt.setState(this.playButton, vmPlaybackValue, vmLoadingValue, vmVisibleValue);
        }
        // Uses vmPositionValue, which stays 0 when the position block was skipped, but the masks
        // match so this line only runs when that block ran.
        if ((dirtyFlags & 0x34L) != 0) {
                ProgressBindingAdapter.setProgress(this.progressPanel, vmPositionValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
            // localize variables for thread safety
            ScheduleCatchupListItemVM viewModel = this.mViewModel;
            // The model is read once into a local, and each link is null-checked, so a click on a
            // row whose model or episode is missing does nothing.
            if (viewModel != null) {
                ScheduleEpisodeVM vmScheduleEpisode = viewModel.getScheduleEpisodeVm();
                if (vmScheduleEpisode != null) {
                    vmScheduleEpisode.playOrRetry();
                }
            }
        }
    /* flag mapping
        flag 0 (0x1L): viewModel.vm_scheduleEpisode.episodeVm.isLoading
        flag 1 (0x2L): viewModel.vm_scheduleEpisode.episodeVm.playbackState
        flag 2 (0x4L): viewModel.vm_scheduleEpisode.episodeVm.position
        flag 3 (0x8L): viewModel.vm_scheduleEpisode.episodeVm.isVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
