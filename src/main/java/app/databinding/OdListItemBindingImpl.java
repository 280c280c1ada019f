/*
 * Binds one list row to an ODListItemVM, covering the artwork, thumbnail, lock badge, two progress
 * panels, two texts, a play-and-progress button and three click targets. Item data, style and
 * accessibility strings come from plain getters. Seven LiveData, six from the item's
 * PlayerDownloadViewModel and one from the item VM, are each observed under their own local id and
 * dirty bit, 0x1 to 0x40. Bit 0x80 marks setVm and 0x100 marks invalidateAll. executeBindings
 * recomputes only values whose bits are set, and clicks route through onItemClick to the view
 * model current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.media.PlayerDownloadViewModel;
import playback3.AudioEvent;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;
import view.corners.VisibilityBindingAdapter;

public class OdListItemBindingImpl extends OdListItemBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id rather than binding tag and fill slots 12 to 15; none
        // of them is untagged below or bound in executeBindings.
        sViewsWithIds.put(app.generated.R.id.overlay, 12);
        sViewsWithIds.put(app.generated.R.id.menuButton, 13);
        sViewsWithIds.put(app.generated.R.id.image, 14);
        sViewsWithIds.put(app.generated.R.id.bottomRow, 15);
    }
    /**
     * The root row; it has no public field but takes the whole-row click listener, source 1.
     */
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public OdListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OdListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per LiveData id 0 to 6 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 7
            , (AIMPlayAndProgressButton) bindings[5]
            , (ImageButton) bindings[13]
            , (AIMImageView) bindings[3]
            , (AIMImageView) bindings[9]
            , (AIMImageView) bindings[6]
            , (ImageView) bindings[14]
            , (FrameLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[15]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[12]
            , (AIMVerticalProgressPanel) bindings[4]
            , (AIMHorizontalProgressPanel) bindings[11]
            , (AimTextView) bindings[8]
            , (AimTextView) bindings[7]
            );
        this.playButton.setTag(null);
        this.artwork.setTag(null);
        this.thumbnail.setTag(null);
        this.badge.setTag(null);
        this.progressContainer.setTag(null);
        this.topRow.setTag(null);
        this.flagContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verticalProgress.setTag(null);
        this.horizontalProgress.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Source ids 1, 2 and 3 are the cases onItemClick switches on; the listeners are built
        // once here and attached only when the invalidate bit is set.
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Overwrites the all-ones initial flags with only 0x100; that bit is part of every mask in
        // executeBindings, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean some change has not yet reached the views; executeBindings clears
        // them at its start.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the LiveData registered under it in executeBindings: 0
        // getDownloadProgress, 1 isDownloadable, 2 isLive, 3 getProgress, 4 getPlaybackState, 5
        // isSeekable, 6 the item VM's getLocked.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressValueDownloadProgress((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeProgressValuePlayingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeProgressValueVisibleFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeProgressValueProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeProgressValuePlayerState((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 5 :
                return onChangeProgressValueLoadingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeProgressValueStationFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressValueDownloadProgress(androidx.lifecycle.MutableLiveData<Float> viewModelProgressValueDownloadProgress, int fieldId) {
        // Marks bit 0x1 only for BR._all and returns true so the base schedules a rebind; the
        // handlers below follow the same pattern with bits 0x2 to 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValuePlayingFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelProgressValuePlayingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValueVisibleFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelProgressValueVisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValueProgress(androidx.lifecycle.MutableLiveData<Integer> viewModelProgressValueProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValuePlayerState(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> viewModelProgressValuePlayerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValueLoadingFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelProgressValueLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValueStationFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelProgressValueStationFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // vm is the only variable of this layout, so any other id returns false.
        if (BR.vm == variableId) {
            setVm((ODListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(ODListItemVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x80 covers every value read through plain getters, and together with 0x100 it
            // forms mask 0x180.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a LiveData change during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one object even if
        // setVm runs meanwhile.
        ODListItemVM vm = this.mVm;
        String vmStringsAccessHomeStopButton;
        int vmOdItemVMLockedVisibility;
        int thumbnailVisibility;
        boolean visibleFlag;
        AudioEvent.PlaybackState playerState;
        boolean loadingFlag;
        String vmStringsAccessMoreOptions;
        String vmStringsAccessHomePlayButton;
        String vmStringsAccessHomePauseButton;
        String vmOdItemVMImageUrl;
        String vmOdItemVMTitle;
        String vmOdItemVMDate;
        String vmOdItemVMOdItemFeedThumbnailImageUrl;
        String vmOdItemVMListDetailTextColor;
        Float vmOdItemVMListDetailFontSize;
        String vmOdItemVMListTitleTextColor;
        Integer vmOdItemVMBookmarkId;
        int progressValue;
        Float vmOdItemVMListTitleFontSize;
        String vmOdItemVMListSeparatorColor;
        Float downloadProgressValue;
        String vmOdItemVMPrimaryColorColorCode;

        // 0x1ff is every input bit; with none set, all values keep their defaults and no view is
        // touched.
        if ((dirtyFlags & 0x1ffL) != (0L)) {
            // dirtyVm is nonzero only for setVm or invalidateAll, the two cases in which the plain
            // getters may return new values.
            long dirtyVm = dirtyFlags & 0x180L;
            // When the strings object is present, break skips the null assignments at the end of
            // this labeled block; a null vm, null strings or a clean vm bit all fall through and
            // clear the four labels.
            readStrings: {
                if (dirtyVm != 0L) {
                    Languages.Language.Strings vmStrings;
                    if (vm != null) {
                        vmStrings = vm.getStrings();
                    } else {
                        vmStrings = null;
                    }
                    if (vmStrings != null) {
                        vmStringsAccessMoreOptions = vmStrings.getAccess_more_options();
                        vmStringsAccessHomePlayButton = vmStrings.getAccess_home_play_button();
                        vmStringsAccessHomePauseButton = vmStrings.getAccess_home_pause_button();
                        vmStringsAccessHomeStopButton = vmStrings.getAccess_home_stop_button();
                        break readStrings;
                    }
                }
                vmStringsAccessHomeStopButton = null;
                vmStringsAccessMoreOptions = null;
                vmStringsAccessHomePlayButton = null;
                vmStringsAccessHomePauseButton = null;
            }
            ODItemVM vmOdItemVM;
            // The item VM is fetched on every pass, not only for vm bits, because the LiveData
            // blocks below reach the player view model and the locked flag through it.
            if (vm != null) {
                vmOdItemVM = vm.getOdItemVM();
            } else {
                vmOdItemVM = null;
            }
            if (dirtyVm != 0L) {
                ODItem vmOdItem;
                Styles.Style vmOdItemVMStyle;
                ColorCode vmOdItemVMPrimaryColor;
                // A null item VM nulls the bookmark id, item, style, colour, title and date, and
                // these nulls carry on into the feed, both image URLs and every style value below.
                if (vmOdItemVM != null) {
                    vmOdItemVMBookmarkId = vmOdItemVM.getBookmarkId();
                    vmOdItem = vmOdItemVM.getOdItem();
                    vmOdItemVMStyle = vmOdItemVM.getStyle();
                    vmOdItemVMPrimaryColor = vmOdItemVM.getPrimaryColor();
                    vmOdItemVMTitle = vmOdItemVM.getTitle();
                    vmOdItemVMDate = vmOdItemVM.getDate();
                } else {
                    vmOdItemVMBookmarkId = null;
                    vmOdItem = null;
                    vmOdItemVMStyle = null;
                    vmOdItemVMPrimaryColor = null;
                    vmOdItemVMTitle = null;
                    vmOdItemVMDate = null;
                }
                Startup.Station.Feed vmOdItemVMOdItemFeed;
                if (vmOdItem != null) {
                    vmOdItemVMOdItemFeed = vmOdItem.getFeed();
                    vmOdItemVMImageUrl = vmOdItem.getImageUrl();
                } else {
                    vmOdItemVMImageUrl = null;
                    vmOdItemVMOdItemFeed = null;
                }
                if (vmOdItemVMStyle != null) {
                    vmOdItemVMListDetailTextColor = vmOdItemVMStyle.getListDetailTextColor();
                    vmOdItemVMListDetailFontSize = vmOdItemVMStyle.getListDetailFontSize();
                    vmOdItemVMListTitleTextColor = vmOdItemVMStyle.getListTitleTextColor();
                    vmOdItemVMListSeparatorColor = vmOdItemVMStyle.getListSeparatorColor();
                    vmOdItemVMListTitleFontSize = vmOdItemVMStyle.getListTitleFontSize();
                } else {
                    vmOdItemVMListTitleFontSize = null;
                    vmOdItemVMListDetailTextColor = null;
                    vmOdItemVMListDetailFontSize = null;
                    vmOdItemVMListTitleTextColor = null;
                    vmOdItemVMListSeparatorColor = null;
                }
                // The colour object is reduced to its string code, the form taken by the tint,
                // background and progress-colour setters.
                vmOdItemVMPrimaryColorColorCode = vmOdItemVMPrimaryColor != null ? vmOdItemVMPrimaryColor.getColor() : null;
                if (vmOdItemVMOdItemFeed != null) {
                    vmOdItemVMOdItemFeedThumbnailImageUrl = vmOdItemVMOdItemFeed.getThumbnailImageUrl();
                } else {
                    vmOdItemVMOdItemFeedThumbnailImageUrl = null;
                }
            } else {
                vmOdItemVMBookmarkId = null;
                vmOdItemVMImageUrl = null;
                vmOdItemVMListTitleFontSize = null;
                vmOdItemVMPrimaryColorColorCode = null;
                vmOdItemVMTitle = null;
                vmOdItemVMDate = null;
                vmOdItemVMOdItemFeedThumbnailImageUrl = null;
                vmOdItemVMListDetailTextColor = null;
                vmOdItemVMListDetailFontSize = null;
                vmOdItemVMListTitleTextColor = null;
                vmOdItemVMListSeparatorColor = null;
            }
            // Mask 0x1bf is every bit except 0x40, the locked flag, which is not read from the
            // player view model.
            if ((dirtyFlags & 0x1bfL) != (0L)) {
                PlayerDownloadViewModel vmOdItemVMPlayerViewModel;
                if (vmOdItemVM != null) {
                    vmOdItemVMPlayerViewModel = vmOdItemVM.getPlayerViewModel();
                } else {
                    vmOdItemVMPlayerViewModel = null;
                }
                if ((dirtyFlags & 0x181L) != (0L)) {
                    LiveData viewModelProgressValueDownloadProgress;
                    if (vmOdItemVMPlayerViewModel != null) {
                        viewModelProgressValueDownloadProgress = vmOdItemVMPlayerViewModel.getDownloadProgress();
                    } else {
                        viewModelProgressValueDownloadProgress = null;
                    }
                    // Registration under id 0 follows the current player view model; a null one
                    // passes null and drops the previous observation, so the row stops reacting to
                    // the earlier item's LiveData.
                    updateLiveDataRegistration(0, viewModelProgressValueDownloadProgress);
                    if (viewModelProgressValueDownloadProgress != null) {
                        downloadProgressValue = (Float) viewModelProgressValueDownloadProgress.getValue();
                    } else {
                        downloadProgressValue = null;
                    }
                } else {
                    downloadProgressValue = null;
                }
                // Mask 0x182 reacts to the isDownloadable LiveData (bit 0x2), setVm and
                // invalidateAll.
                long dirtyPlayingFlag = dirtyFlags & 0x182L;
                if (dirtyPlayingFlag != 0L) {
                    LiveData viewModelProgressValuePlayingFlag;
                    if (vmOdItemVMPlayerViewModel != null) {
                        viewModelProgressValuePlayingFlag = vmOdItemVMPlayerViewModel.isDownloadable();
                    } else {
                        viewModelProgressValuePlayingFlag = null;
                    }
                    updateLiveDataRegistration(1, viewModelProgressValuePlayingFlag);
                    boolean playingFlag = ViewDataBinding.safeUnbox(viewModelProgressValuePlayingFlag != null ? (Boolean) viewModelProgressValuePlayingFlag.getValue() : null);
                    if (dirtyPlayingFlag != 0L) {
                        dirtyFlags |= playingFlag ? 0x1000L : 0x800L;
                    }
                    // Example: an isDownloadable that is null, unset or false unboxes to false and
                    // gives INVISIBLE, which hides the thumbnail but keeps its space; true gives
                    // VISIBLE.
                    if (!playingFlag) {
                        thumbnailVisibility = View.INVISIBLE;
                    } else {
                        thumbnailVisibility = View.VISIBLE;
                    }
                } else {
                    // 0 equals View.VISIBLE but is never applied, because the setVisibility call
                    // below uses the same mask as the branch that computes the real value.
                    thumbnailVisibility = 0;
                }
                // Mask 0x1b4 groups isLive (0x4), playback state (0x10) and isSeekable (0x20), the
                // three inputs of setPlaybackState; a change in any one re-reads and re-registers
                // all three.
                if ((dirtyFlags & 0x1b4L) != (0L)) {
                    LiveData viewModelProgressValueVisibleFlag;
                    LiveData viewModelProgressValuePlayerState;
                    LiveData viewModelProgressValueLoadingFlag;
                    if (vmOdItemVMPlayerViewModel != null) {
                        viewModelProgressValueVisibleFlag = vmOdItemVMPlayerViewModel.isLive();
                        viewModelProgressValuePlayerState = vmOdItemVMPlayerViewModel.getPlaybackState();
                        viewModelProgressValueLoadingFlag = vmOdItemVMPlayerViewModel.isSeekable();
                    } else {
                        viewModelProgressValueVisibleFlag = null;
                        viewModelProgressValuePlayerState = null;
                        viewModelProgressValueLoadingFlag = null;
                    }
                    updateLiveDataRegistration(2, viewModelProgressValueVisibleFlag);
                    updateLiveDataRegistration(4, viewModelProgressValuePlayerState);
                    updateLiveDataRegistration(5, viewModelProgressValueLoadingFlag);
                    Boolean visibleFlagValue = viewModelProgressValueVisibleFlag != null ? (Boolean) viewModelProgressValueVisibleFlag.getValue() : null;
                    if (viewModelProgressValuePlayerState != null) {
                        playerState = (AudioEvent.PlaybackState) viewModelProgressValuePlayerState.getValue();
                    } else {
                        playerState = null;
                    }
                    Boolean loadingFlagValue = viewModelProgressValueLoadingFlag != null ? (Boolean) viewModelProgressValueLoadingFlag.getValue() : null;
                    // Null values become false, while playerState stays null and reaches
                    // setPlaybackState as is.
                    visibleFlag = ViewDataBinding.safeUnbox(visibleFlagValue);
                    loadingFlag = ViewDataBinding.safeUnbox(loadingFlagValue);
                } else {
                    visibleFlag = false;
                    playerState = null;
                    loadingFlag = false;
                }
                if ((dirtyFlags & 0x188L) != (0L)) {
                    LiveData viewModelProgressValueProgress;
                    if (vmOdItemVMPlayerViewModel != null) {
                        viewModelProgressValueProgress = vmOdItemVMPlayerViewModel.getProgress();
                    } else {
                        viewModelProgressValueProgress = null;
                    }
                    updateLiveDataRegistration(3, viewModelProgressValueProgress);
                    // A null progress holder or value unboxes to 0.
                    progressValue = ViewDataBinding.safeUnbox(viewModelProgressValueProgress != null ? (Integer) viewModelProgressValueProgress.getValue() : null);
                } else {
                    progressValue = 0;
                }
            } else {
                progressValue = 0;
                downloadProgressValue = null;
                thumbnailVisibility = 0;
                visibleFlag = false;
                playerState = null;
                loadingFlag = false;
            }
            // Mask 0x1c0 reacts to the locked LiveData (0x40), setVm and invalidateAll.
            long dirtyLocked = dirtyFlags & 0x1c0L;
            if (dirtyLocked != 0L) {
                LiveData vmOdItemVMLocked;
                if (vmOdItemVM != null) {
                    vmOdItemVMLocked = vmOdItemVM.getLocked();
                } else {
                    vmOdItemVMLocked = null;
                }
                // The locked LiveData comes from the item VM rather than the player view model and
                // is observed under id 6.
                updateLiveDataRegistration(6, vmOdItemVMLocked);
                boolean locked = ViewDataBinding.safeUnbox(vmOdItemVMLocked != null ? (Boolean) vmOdItemVMLocked.getValue() : null);
                if (dirtyLocked != 0L) {
                    dirtyFlags |= locked ? 0x400L : 0x200L;
                }
                // Example: locked true shows the badge, while false or null removes it with GONE
                // and frees its space, unlike the thumbnail's INVISIBLE.
                vmOdItemVMLockedVisibility = locked ? View.VISIBLE : View.GONE;
            } else {
                vmOdItemVMLockedVisibility = 0;
            }
        } else {
            vmOdItemVMTitle = null;
            vmOdItemVMListSeparatorColor = null;
            vmOdItemVMListTitleFontSize = null;
            vmStringsAccessHomeStopButton = null;
            vmOdItemVMPrimaryColorColorCode = null;
            vmOdItemVMDate = null;
            vmStringsAccessHomePlayButton = null;
            vmOdItemVMListTitleTextColor = null;
            vmOdItemVMListDetailTextColor = null;
            vmOdItemVMListDetailFontSize = null;
            vmStringsAccessHomePauseButton = null;
            vmOdItemVMImageUrl = null;
            vmOdItemVMOdItemFeedThumbnailImageUrl = null;
            vmOdItemVMBookmarkId = null;
            progressValue = 0;
            downloadProgressValue = null;
            vmOdItemVMLockedVisibility = 0;
            thumbnailVisibility = 0;
            playerState = null;
            loadingFlag = false;
            visibleFlag = false;
            vmStringsAccessMoreOptions = null;
        }
        // Every value from plain getters is applied under 0x180; nulls from a missing vm, item VM
        // or style are passed straight to the setters.
        if ((dirtyFlags & 0x180L) != (0L)) {
            PlayAndProgressButtonExtKt.setProgressColorFromString(this.playButton, vmOdItemVMPrimaryColorColorCode);
            // The play, pause and stop labels come from the view model strings and are null when
            // those strings are missing.
            PlayAndProgressButtonExtKt.setAccessibilityLabels(this.playButton, vmStringsAccessHomePlayButton, vmStringsAccessHomePauseButton, vmStringsAccessHomeStopButton);
            // The feed thumbnail URL is the fallback for the item image URL, and the feed's default
            // image the error drawable.
            ImageExtensionsKt.loadImage(this.artwork, vmOdItemVMImageUrl, vmOdItemVMOdItemFeedThumbnailImageUrl, vmOdItemVMBookmarkId, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.thumbnail, vmOdItemVMPrimaryColorColorCode);
            ImageViewExtKt.setTintColor(this.badge, vmOdItemVMPrimaryColorColorCode);
            // The separator colour fills the progress container's background, while both progress
            // panels take the primary colour.
            ViewExtensionsKt.setBackgroundHex(this.progressContainer, vmOdItemVMListSeparatorColor);
            ViewExtensionsKt.setBackgroundHex(this.verticalProgress, vmOdItemVMPrimaryColorColorCode);
            ViewExtensionsKt.setBackgroundHex(this.horizontalProgress, vmOdItemVMPrimaryColorColorCode);
            TextBindingAdapter.setText(this.title, vmOdItemVMDate);
            // As in the other themes' rows, the lower text (title) shows the date in the detail
            // colour and size and the upper one (subtitle) the episode title in the title ones.
            ViewExtensionsKt.setTextColorHex(this.title, vmOdItemVMListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.title, vmOdItemVMListDetailFontSize);
            TextBindingAdapter.setText(this.subtitle, vmOdItemVMTitle);
            ViewExtensionsKt.setTextColorHex(this.subtitle, vmOdItemVMListTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitle, vmOdItemVMListTitleFontSize);
            // The content description is set only when getBuildSdkInt reports 4 or higher; it
            // labels the top row, which also takes the more-options click.
            if((ViewDataBinding.getBuildSdkInt()) >= (4)) {
                this.topRow.setContentDescription(vmStringsAccessMoreOptions);
            }
        }
        if ((dirtyFlags & 0x100L) != (0L)) {
            // Listeners and the fixed flag-container style need no view-model input, so they are
            // set only on the first pass and after invalidateAll: the play button is source 3, the
            // top row source 2, the root source 1.
            this.playButton.setOnClickListener(mCallback3);
            this.topRow.setOnClickListener(mCallback2);
            VisibilityBindingAdapter.applyStyle(this.flagContainer, Boolean.TRUE, null, null, null);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1b4L) != (0L)) {
            // Example: a new playback state sets only 0x10, which matches this mask and no other
            // apply mask, so this is the only view call in that pass.
            PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, playerState, visibleFlag, loadingFlag);
        }
        if ((dirtyFlags & 0x182L) != (0L)) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != (0L)) {
            this.badge.setVisibility(vmOdItemVMLockedVisibility);
        }
        if ((dirtyFlags & 0x181L) != (0L)) {
            // Download progress goes to the vertical panel as a Float that may be null, while
            // playback progress goes to the horizontal panel as an int that defaults to 0.
            ProgressBindingAdapter.setProgress(this.verticalProgress, downloadProgressValue);
        }
        if ((dirtyFlags & 0x188L) != (0L)) {
            ProgressBindingAdapter.setProgress(this.horizontalProgress, progressValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read from mVm at click time, so clicks follow the latest setVm; a null
        // vm, or for source 3 a null item VM, makes the click do nothing.
        ODItemVM vmOdItemVM = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        ODListItemVM vm1 = this.mVm;
        // vm != null
        boolean vmJavaLangObjectNull1 = false;

        // Ids other than 1, 2 and 3 match no case, so the click has no effect.
        switch(sourceId) {
            case 1: {
                // Source 1 is the whole-row listener and calls onItemClicked.
                vmJavaLangObjectNull = (vm1) != (null);
                if (vmJavaLangObjectNull) {
                    vm1.onItemClicked();
                }
                break;
            }
            case 2: {
                // Source 2 is the top row and calls onMoreClicked.
                vmJavaLangObjectNull1 = (vm1) != (null);
                if (vmJavaLangObjectNull1) {
                    vm1.onMoreClicked();
                }
                break;
            }
            case 3: {
                // Source 3 is the play button, and the play goes to the item VM rather than the
                // row view model.
                vmJavaLangObjectNull = (vm1) != (null);
                if (vmJavaLangObjectNull) {
                    vmOdItemVM = vm1.getOdItemVM();
                    if (vmOdItemVM != null) {
                        vmOdItemVM.onPlayClicked();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
