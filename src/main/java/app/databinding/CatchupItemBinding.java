/*
 * Binds a catch-up episode list item to a VeltaRioCatchupItemVM. It fills a thumbnail, a tinted
 * logo, two styled text lines, the info background and a play/progress button. Dirty bits record
 * which inputs changed: the view model, a full refresh, or one of four observed LiveData (the
 * locked state plus the player's live, playback and seekable state). executeBindings reads back
 * only the values those bits require and applies them under the same masks. Clicks on the item
 * container call onItemClicked, and clicks on the play button reach the player view model's
 * playOrRetry through the nested view models.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import app.ui.listeners.ClickListeners;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import playback3.AudioEvent;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;

public class CatchupItemBinding extends VeltaRioCatchupItemBinding3 implements ClickListeners.OnClickHandler {

    /**
     * No included layouts, so mapBindings relies only on its binding tags and the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag: blackSquare lands in slot 8 and
     * playButtonContainer in slot 9 of the 10-slot array passed to the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.blackSquare, 8);
        sViewsWithIds.put(app.generated.R.id.playButtonContainer, 9);
    }

    /**
     * The root frame (slot 0) is kept only so its tag can be cleared; slot 1 is the clickable
     * container.
     */
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    /**
     * Both are built in the constructor, primary with id 1 and secondary with id 2, and onClick
     * switches on those same ids.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Pending-update bits: 0x01 isLive, 0x02 locked state, 0x04 playback state, 0x08 isSeekable,
     * 0x10 new view model, 0x20 full refresh. Bits 0x40/0x80 and 0x100/0x200 are only ever set on
     * the local copy in executeBindings. The field starts at -1 (every bit) until the
     * constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view into 10 slots, which the private constructor then casts.
     */
    public CatchupItemBinding(DataBindingComponent atainingComponent, View v) {
        this(atainingComponent, v, ViewDataBinding.mapBindings(atainingComponent, v, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 1, the LiveData from getLockedState. Only BR._all, the id a LiveData
     * change reports, marks bit 0x02; any other id returns false, so no rebind is requested.
     */
    private boolean onChangeIsPlaying(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 0, the player's isLive LiveData; bit 0x01 falls only under the 0x3f and
     * 0x3d masks, so it re-applies just the play button state.
     */
    private boolean onChangeIsLive(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 3, which executeBindings registers with the player's isSeekable
     * LiveData; bit 0x08 is covered by the same 0x3d mask.
     */
    private boolean onChangeIsStarted(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 2, the playback state LiveData, marking bit 0x04.
     */
    private boolean onChangeStyle(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 start value; this layout has no child
        // bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops other pending bits, but 0x20 lies inside every mask
            // executeBindings tests (0x3f, 0x32, 0x30, 0x3d), so the full pass covers them.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // Local ids match the updateLiveDataRegistration calls: 0 isLive, 1 locked state, 2
        // playback state, 3 isSeekable; unknown ids return false.
        if (localFieldId == 0) {
            return onChangeIsLive((androidx.lifecycle.LiveData) object, localFieldId2);
        }
        if (localFieldId == 1) {
            return onChangeIsPlaying((androidx.lifecycle.LiveData) object, localFieldId2);
        }
        if (localFieldId == 2) {
            return onChangeStyle((androidx.lifecycle.LiveData) object, localFieldId2);
        }
        if (localFieldId == 3) {
            return onChangeIsStarted((androidx.lifecycle.LiveData) object, localFieldId2);
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {

        // Case 1 matches the listener set on the item container, case 2 the one on the play
        // button; any other id does nothing.
        switch (viewId) {
            case 1: {

                VeltaRioCatchupItemVM catchupVariableVM = mViewModel;
                boolean notNull = catchupVariableVM != null;
                if (notNull) {
                    catchupVariableVM.onItemClicked();
                }
                break;
            }
            case 2: {

                VeltaRioCatchupItemVM catchupVariableVM = mViewModel;
                boolean notNull = catchupVariableVM != null;
                if (notNull) {
                    // Each link of the chain is null-checked in turn; a null at any step turns the
                    // play click into a no-op.
                    ScheduleEpisodeVM scheduleEpisodeVm = catchupVariableVM.getScheduleEpisodeVm();
                    notNull = scheduleEpisodeVm != null;
                    if (notNull) {
                        PlayerViewModel playbackViewModel = scheduleEpisodeVm.getEpisodeVm();
                        notNull = playbackViewModel != null;
                        if (notNull) {
                            playbackViewModel.playOrRetry();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(VeltaRioCatchupItemVM catchupVariableVM) {
        // mViewModel is read again only when executeBindings runs, so with several quick calls the
        // latest value is the one bound.
        mViewModel = catchupVariableVM;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Bit 0x10 is already set, so the scheduled pass reloads every value except the click
        // listeners, which need 0x20.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            // Copy and clear under the lock: a change arriving during this pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VeltaRioCatchupItemVM catchupVariableVM = mViewModel;

        // These defaults are what the setters receive for any block skipped below, but each value
        // is only applied under the mask that computed it.
        int isViewVisibility = View.VISIBLE;
        AudioEvent.PlaybackState playbackState = null;
        boolean catchupVariableVmIsLive = false;
        boolean catchupVariableVmIsSeekable = false;

        Styles.Style style = null;
        String timeText = null;
        String epTitle = null;
        String epImage = null;
        String epImageFallback = null;
        Integer epImagePlaceholder = null;
        String epColor = null;
        String playLabel = null;
        String pauseLabel = null;
        String stopLabel = null;
        Float comingUpTitleFontSize = null;
        Float comingUpTimeFontSize = null;
        String comingUpTimeTextColorInverse = null;
        String comingUpTitleTextColorInverse = null;

        if ((dirtyFlags & 0x3fL) != 0L) {

            ScheduleEpisodeVM catchupVariableVmEpisodeVm;

            if (catchupVariableVM != null) {
                catchupVariableVmEpisodeVm = catchupVariableVM.getScheduleEpisodeVm();
            }
            else {
                catchupVariableVmEpisodeVm = null;
            }

            // 0x32 is the locked-state bit plus 0x10 and 0x20. Re-registering field 1 moves the
            // observer to the current LiveData, or drops it when the chain yields null.
            if ((dirtyFlags & 0x32L) != 0x00L) {

                androidx.lifecycle.LiveData catchupVariableVmEpisodeVmIsFirst = null;
                if (catchupVariableVmEpisodeVm != null) {
                    catchupVariableVmEpisodeVmIsFirst = catchupVariableVmEpisodeVm.getLockedState();
                }

                updateLiveDataRegistration(1, catchupVariableVmEpisodeVmIsFirst);

                // safeUnbox turns a missing LiveData or a null value into false, which hides the
                // logo (GONE).
                boolean isFirst = ViewDataBinding.safeUnbox(catchupVariableVmEpisodeVmIsFirst != null
                        ? (Boolean) catchupVariableVmEpisodeVmIsFirst.getValue() : null);

                if ((dirtyFlags & 0x32L) != 0x00L) {
                    if (isFirst) {
                        // The 0x80/0x40 result bits live only in the local copy; nothing later in
                        // this method tests them.
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                isViewVisibility = isFirst ? View.VISIBLE : View.GONE;
            }

            // Episode text, image and logo colour are read straight from the view models, not from
            // LiveData, so they refresh only on 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0L) {

                Episode episode = null;
                ColorCode logoColor = null;
                if (catchupVariableVmEpisodeVm != null) {
                    epImageFallback = catchupVariableVmEpisodeVm.getDateText();
                    epImagePlaceholder = catchupVariableVmEpisodeVm.getFeatureColor();
                    episode = catchupVariableVmEpisodeVm.getEpisode();
                    logoColor = catchupVariableVmEpisodeVm.getPrimaryColor();
                }

                if (episode != null) {
                    epTitle = episode.getTitle();
                    epImage = episode.getWidescreenImage();
                }

                if (logoColor != null) {
                    epColor = logoColor.getColor();
                }
            }

            // 0x3d is the three player LiveData bits plus 0x10 and 0x20, excluding the
            // locked-state bit. For example, an isLive change gives 0x01: it passes 0x3f and 0x3d
            // but fails 0x32 and 0x30, so only the play button state is re-applied.
            if ((dirtyFlags & 0x3dL) != 0L) {

                PlayerViewModel nullabeCatchupVariableVmIsLive;
                if (catchupVariableVmEpisodeVm != null) {
                    nullabeCatchupVariableVmIsLive = catchupVariableVmEpisodeVm.getEpisodeVm();
                }
                else {
                    nullabeCatchupVariableVmIsLive = null;
                }
                androidx.lifecycle.LiveData ct_vm_is_live = null;
                androidx.lifecycle.LiveData ct_vm_get_playback_state = null;
                androidx.lifecycle.LiveData ct_vm_is_seekable = null;
                if (nullabeCatchupVariableVmIsLive != null) {

                    ct_vm_is_live = nullabeCatchupVariableVmIsLive.isLive();
                    ct_vm_get_playback_state = nullabeCatchupVariableVmIsLive.getPlaybackState();
                    ct_vm_is_seekable = nullabeCatchupVariableVmIsLive.isSeekable();
                }

                // All three are re-registered together, even when only one changed, so each
                // observer tracks the current player's LiveData and a null player removes all
                // three.
                updateLiveDataRegistration(0, ct_vm_is_live);
                updateLiveDataRegistration(2, ct_vm_get_playback_state);
                updateLiveDataRegistration(3, ct_vm_is_seekable);

                Boolean isLiveValue = ct_vm_is_live != null ? (Boolean) ct_vm_is_live.getValue() : null;
                playbackState = ct_vm_get_playback_state != null
                        ? (AudioEvent.PlaybackState) ct_vm_get_playback_state.getValue() : null;
                Boolean isSeekableValue = ct_vm_is_seekable != null ? (Boolean) ct_vm_is_seekable.getValue() : null;

                // A missing flag becomes false, while a missing playback state stays null and is
                // passed on as is.
                catchupVariableVmIsLive = ViewDataBinding.safeUnbox(isLiveValue);
                catchupVariableVmIsSeekable = ViewDataBinding.safeUnbox(isSeekableValue);
            }

            // Labels, style and subtitle come from the item view model itself, not from the
            // schedule episode VM.
            if ((dirtyFlags & 0x30L) != 0L) {

                Languages.Language.Strings strings = null;
                if (catchupVariableVM != null) {
                    strings = catchupVariableVM.getStrings();
                    style = catchupVariableVM.getStyle();
                    timeText = catchupVariableVM.getSubtitle();
                }

                if (strings != null) {
                    playLabel = strings.getAccess_home_play_button();
                    pauseLabel = strings.getAccess_home_pause_button();
                    stopLabel = strings.getAccess_home_stop_button();
                }

                Styles.StyleType styleVariableStyleGetType = null;
                if (style != null) {
                    comingUpTitleFontSize = style.getComingUpTitleFontSize();
                    styleVariableStyleGetType = style.getType();
                    comingUpTimeFontSize = style.getComingUpTimeFontSize();
                    comingUpTimeTextColorInverse = style.getComingUpTimeTextColorInverse();
                    comingUpTitleTextColorInverse = style.getComingUpTitleTextColorInverse();
                }

                // A null style or null type counts as not dark and sets 0x100.
                boolean isDark = styleVariableStyleGetType == Styles.StyleType.DARK;
                if ((dirtyFlags & 0x30L) != 0L) {
                    if (isDark) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // dark and light styles both use the secondary background colour
        String secondaryBackGroundColor = (dirtyFlags & 0x300L) != 0L && style != null
                ? style.getSecondaryBackgroundColor() : null;
        // background stays null on passes without 0x10 or 0x20, but it is only applied inside the
        // 0x30 block, so LiveData-only passes leave the current background alone.
        String background = (dirtyFlags & 0x30L) != 0L ? secondaryBackGroundColor : null;

        // Runs only when 0x20 is set by invalidateAll, first from the constructor; a new view
        // model does not re-attach the listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            playButton.setOnClickListener(secondaryClickListener);

            mboundView1.setOnClickListener(primaryClickListener);
            EnabledBindingAdapter.setEnabled(this.mboundView1, Boolean.TRUE, null, null, null);
        }

        if ((dirtyFlags & 0x3dL) != 0L) {

            // The button state is derived from all three values in one call, so a change to any
            // one of them re-applies the whole state.
            PlayAndProgressButtonExtKt.setState(playButton, playbackState, catchupVariableVmIsLive, catchupVariableVmIsSeekable);
        }

        if ((dirtyFlags & 0x30L) != 0L) {

            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, playLabel, pauseLabel, stopLabel);
            // Only the image, fallback and placeholder are given; null is passed for every other
            // loadImage parameter.
            ImageExtensionsKt.loadImage(thumbnail, epImage, epImageFallback, epImagePlaceholder,
                    null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(channelLogo, epColor);
            ViewExtensionsKt.setBackgroundHex(infoLayout, background);
            // titleText shows the item's subtitle and subtitleText the episode title, each with
            // the style's inverse coming-up colour and size.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, timeText);
            ViewExtensionsKt.setTextColorHex(titleText, comingUpTimeTextColorInverse);
            FontSizeBindingAdapter.setFontSize(titleText, comingUpTimeFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, epTitle);
            ViewExtensionsKt.setTextColorHex(subtitleText, comingUpTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(subtitleText, comingUpTitleFontSize);
        }

        // Visibility depends on the locked state, so it uses the 0x32 mask rather than 0x30.
        if ((dirtyFlags & 0x32L) != 0x00L) {

            channelLogo.setVisibility(isViewVisibility);
        }

    }

    private CatchupItemBinding(DataBindingComponent atainingComponent, View v, Object[] oArray) {
        // The 4 is the number of LiveData fields this binding observes (ids 0 to 3); the slots are
        // cast in the order the base constructor takes them.
        super(atainingComponent, v, 4,
                (AIMPlayAndProgressButton) oArray[4],
                (ImageView) oArray[2],
                (AIMImageView) oArray[3],
                (RelativeLayout) oArray[9],
                (RelativeLayout) oArray[8],
                (LinearLayout) oArray[5],
                (AimTextView) oArray[7],
                (AimTextView) oArray[6]
        );

        // Clears the binding tags that mapBindings used to locate these views.
        this.playButton.setTag(null);
        this.thumbnail.setTag(null);
        this.channelLogo.setTag(null);
        this.infoLayout.setTag(null);

        this.mboundView0 = (FrameLayout) oArray[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (FrameLayout) oArray[1];
        this.mboundView1.setTag(null);

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(v);
        primaryClickListener = new ClickListeners(this, 1);
        secondaryClickListener = new ClickListeners(this, 2);
        // The listeners must exist first, because this initial full pass is what attaches them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; false for any other id tells the caller the variable does
        // not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioCatchupItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
