/*
 * Binds one list row layout to an ODListItemVM, filling its views with titles, dates, style
 * colours and font sizes, tints, images, accessibility strings, playback state and progress.
 * Changes arrive through setVm or through seven LiveData sources, read from the item's player view
 * model and from its locked flag. Each change sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose bit
 * masks are hit, re-registers the LiveData it read and updates only the affected views. Click
 * listeners made in the constructor pass clicks to onItemClick, which forwards them to the view
 * model by listener id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.generated.R;
import app.media.PlayerDownloadViewModel;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ProgressBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.ui.listeners.ClickListener;
import playback3.AudioEvent;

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

/**
 * Dirty bits: 0x1 to 0x40 belong to LiveData slots 0 to 6, 0x80 to the vm variable and 0x100 to a
 * full invalidation. Every mask tested in executeBindings includes 0x180, so a new vm or a full
 * invalidation refreshes every binding.
 */
public class OdListItemBinding4 extends ODListItemBinding implements ClickListener.ClickHandler{

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of four views to slots 12 to 15 of the bindings array; slots 0 to 11 are
     * the tagged views that get data bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowLayout, 12);
        sViewsWithIds.put(R.id.actionButton, 13);
        sViewsWithIds.put(R.id.iconImage, 14);
        sViewsWithIds.put(R.id.detailLayout, 15);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each listener carries the id that onItemClick switches on: this one sends 2, which reaches
     * onMoreClicked.
     */
    private final View.OnClickListener mOnStateClickListener;
    /**
     * Sends id 3, which reaches onPlayClicked on the item view model; executeBindings attaches it
     * to playButton.
     */
    private final View.OnClickListener mOnMoreClickListener;
    /**
     * Sends id 1, which reaches onItemClicked; executeBindings attaches it to the root
     * LinearLayout.
     */
    private final View.OnClickListener mOnRowClickListener;

    /**
     * Public entry point: mapBindings walks the 16-view hierarchy once and hands the array of
     * found views to the private constructor.
     */
    public OdListItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array indices must match the layout's tags and sViewsWithIds; a mismatch puts
     * the wrong view, or a failed cast, into a superclass field.
     */
    private OdListItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local slots, matching ids 0 to 6 in onFieldChange and
        // updateLiveDataRegistration.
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
        // Binding tags are cleared once the views are mapped, so they are not mistaken for unbound
        // tags later.
        this.playButton.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.frame1.setTag(null);
        this.relative1.setTag(null);
        this.frame2.setTag(null);
        // The root has no field in the superclass, so it is kept here for its click listener.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verticalProgress.setTag(null);
        this.horizontalProgress.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        // Tags the root so this binding can be found again from the inflated view.
        setRootTag(root);
        // listeners
        mOnStateClickListener = new ClickListener(this, 2);
        mOnMoreClickListener = new ClickListener(this, 3);
        // Listeners are created before invalidateAll so that the first executeBindings can attach
        // them under the 0x100 bit.
        mOnRowClickListener = new ClickListener(this, 1);
        // Schedules the first full bind, which also registers the LiveData observers.
        invalidateAll();
    }

    /**
     * Sets only 0x100, not every bit; the masks in executeBindings treat 0x100 as "refresh
     * everything".
     */
    @Override
    public void invalidateAll() {
        // Locked because LiveData callbacks and setVm can change mDirtyFlags while a binding pass
        // reads and clears it.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Called outside the lock so the rebind request does not run while this binding's monitor
        // is held.
        requestRebind();
    }
    /**
     * True from the constructor until the first executeBindings clears the flags, and again after
     * any later change.
     */
    @Override

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting the same vm again still marks 0x80 and rebinds all vm-derived views.
     */
    @Override
    public void setVm(@Nullable ODListItemVM Vm) {
        // Assigned before the flag is set, so a pass started by the flag always sees the new vm.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called with the slot id passed to updateLiveDataRegistration; each helper below sets one
     * dirty bit and returns true, so a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 download progress to 0x1, 1 downloadable to 0x2, 2 seekable to 0x4, 3
        // progress to 0x8, 4 playback state to 0x10, 5 live to 0x20, 6 locked to 0x40.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onPlayingChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSelectedChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPositionChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onStateChanged((MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 5 :
                return onEnabledChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onVisibleChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slot ids report no change, so no rebind follows.
        return false;
    }
    /**
     * Only a BR._all notification counts; any other field id returns false and leaves the flags as
     * they are.
     */
    private boolean onProgressChanged(MutableLiveData<java.lang.Float> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(MutableLiveData<java.lang.Boolean> ViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositionChanged(MutableLiveData<java.lang.Integer> ViewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData<AudioEvent.PlaybackState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: progress emits, so slot 3 sets 0x8. Here dirtyFlags is 0x8: the vm block is skipped
     * because 0x8 & 0x180 is 0, the player block runs because 0x8 & 0x1bf is not 0, only the 0x188
     * branch re-reads progress, and only horizontalProgress is updated.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together, so a change that arrives mid-pass sets new bits
        // and starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local, so a setVm call during binding cannot mix two view models
        // in one pass.
        ODListItemVM vm = this.vm;
        // Every local gets a value on every path, because the Java compiler requires it before
        // use; values from branches that were skipped are never applied to views.
        java.lang.String vmStringsAccess_home_stop_button;
        int vmLockedVisibility;
        int vmDownloadableVisibility;
        boolean vmIsSeekableValue;
        AudioEvent.PlaybackState vmStateValue;
        boolean vmIsLiveValue;
        java.lang.String vmStringsAccess_more_options;
        java.lang.String vmStringsAccess_home_play_button;
        java.lang.String vmStringsAccess_home_pause_button;
        java.lang.String vmOdItemImageUrl;
        java.lang.String vmOdItemVMDate;
        java.lang.String vmOdItemVMTitle;
        java.lang.String vmOdItemFeedThumbnailImageUrl;
        java.lang.String vmOdItemVMStyleListDetailTextColor;
        java.lang.Float vmOdItemVMStyleListDetailFontSize;
        java.lang.String vmOdItemVMStyleListTitleTextColor;
        java.lang.Integer vmOdItemVMBookmarkId;
        int vmProgressValue;
        java.lang.Float vmOdItemVMStyleListTitleFontSize;
        java.lang.String vmOdItemVMStyleListSeparatorColor;
        java.lang.Float vmDownloadProgressValue;
        java.lang.String vmOdItemVMPrimaryColorColorCode;

        // 0x1ff covers every bit; with no bits set, all locals take defaults and no view is
        // touched.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Non-zero when a new vm was set or on a full invalidation; only then are the strings,
            // style, colours and text read again.
            long dirtyVm = dirtyFlags & 0x180L;
            // The labeled break leaves the block once all four strings are read, skipping the null
            // assignments below.
            readStrings: {
                if (dirtyVm != 0) {
                    // read vm.strings
                    Languages.Language.Strings vmStrings = vm != null ? vm.getStrings() : null;
                    // A null vm or null strings leaves all four accessibility strings null.
                    if (vmStrings != null) {
                        vmStringsAccess_more_options = vmStrings.getAccess_more_options();
                        vmStringsAccess_home_play_button = vmStrings.getAccess_home_play_button();
                        vmStringsAccess_home_pause_button = vmStrings.getAccess_home_pause_button();
                        vmStringsAccess_home_stop_button = vmStrings.getAccess_home_stop_button();
                        break readStrings;
                    }
                }
                // Reached when vm is not dirty, or when vm or its strings are null.
                vmStringsAccess_home_stop_button = null;
                vmStringsAccess_more_options = null;
                vmStringsAccess_home_play_button = null;
                vmStringsAccess_home_pause_button = null;
            }
            // read vm.odItemVM
            ODItemVM vmOdItemVM = vm != null ? vm.getOdItemVM() : null;

            // The item view model itself is read for any dirty bit, because player and locked
            // LiveData hang off it; its static fields are read only when the vm is dirty.
            if (dirtyVm != 0) {
                ODItem vmOdItem;
                Styles.Style vmOdItemVMStyle;
                ColorCode vmOdItemVMPrimaryColor;
                if (vmOdItemVM != null) {
                    vmOdItemVMBookmarkId = vmOdItemVM.getBookmarkId();
                    vmOdItem = vmOdItemVM.getOdItem();
                    vmOdItemVMStyle = vmOdItemVM.getStyle();
                    vmOdItemVMPrimaryColor = vmOdItemVM.getPrimaryColor();
                    vmOdItemVMDate = vmOdItemVM.getDate();
                    vmOdItemVMTitle = vmOdItemVM.getTitle();
                } else {
                    vmOdItemVMBookmarkId = null;
                    vmOdItem = null;
                    vmOdItemVMStyle = null;
                    vmOdItemVMPrimaryColor = null;
                    vmOdItemVMDate = null;
                    vmOdItemVMTitle = null;
                }
                Startup.Station.Feed vmOdItemFeed;
                // A null item leaves both the image URL and the feed null, so the thumbnail URL is
                // null as well.
                if (vmOdItem != null) {
                    // read vm.odItemVM.odItem.feed
                    vmOdItemFeed = vmOdItem.getFeed();
                    // read vm.odItemVM.odItem.imageUrl
                    vmOdItemImageUrl = vmOdItem.getImageUrl();
                } else {
                    vmOdItemImageUrl = null;
                    vmOdItemFeed = null;
                }
                // A null style leaves all five style values null, and they are passed on as null
                // to the colour and font-size adapters.
                if (vmOdItemVMStyle != null) {
                    vmOdItemVMStyleListDetailTextColor = vmOdItemVMStyle.getListDetailTextColor();
                    vmOdItemVMStyleListDetailFontSize = vmOdItemVMStyle.getListDetailFontSize();
                    vmOdItemVMStyleListTitleTextColor = vmOdItemVMStyle.getListTitleTextColor();
                    vmOdItemVMStyleListSeparatorColor = vmOdItemVMStyle.getListSeparatorColor();
                    vmOdItemVMStyleListTitleFontSize = vmOdItemVMStyle.getListTitleFontSize();
                } else {
                    vmOdItemVMStyleListTitleFontSize = null;
                    vmOdItemVMStyleListDetailTextColor = null;
                    vmOdItemVMStyleListDetailFontSize = null;
                    vmOdItemVMStyleListTitleTextColor = null;
                    vmOdItemVMStyleListSeparatorColor = null;
                }
                // read vm.odItemVM.primaryColor.colorCode
                vmOdItemVMPrimaryColorColorCode = vmOdItemVMPrimaryColor != null ? vmOdItemVMPrimaryColor.getColor() : null;
                // The thumbnail URL is the last link of the chain vm, odItemVM, odItem, feed; any
                // null link gives null.
                if (vmOdItemFeed != null) {
                    // read vm.odItemVM.odItem.feed.thumbnailImageUrl
                    vmOdItemFeedThumbnailImageUrl = vmOdItemFeed.getThumbnailImageUrl();
                } else {
                    vmOdItemFeedThumbnailImageUrl = null;
                }
            } else {
                // vm not dirty: these values are never applied, because the view updates that use
                // them share the 0x180 mask.
                vmOdItemVMBookmarkId = null;
                vmOdItemImageUrl = null;
                vmOdItemVMStyleListTitleFontSize = null;
                vmOdItemVMPrimaryColorColorCode = null;
                vmOdItemVMDate = null;
                vmOdItemVMTitle = null;
                vmOdItemFeedThumbnailImageUrl = null;
                vmOdItemVMStyleListDetailTextColor = null;
                vmOdItemVMStyleListDetailFontSize = null;
                vmOdItemVMStyleListTitleTextColor = null;
                vmOdItemVMStyleListSeparatorColor = null;
            }
            // 0x1bf is every bit except locked (0x40), so the player view model is fetched only
            // when one of its LiveData, the vm, or a full invalidation needs it.
            if ((dirtyFlags & 0x1bfL) != 0) {
                // read vm.odItemVM.playerViewModel
                PlayerDownloadViewModel vmPlayerViewModel = vmOdItemVM != null ? vmOdItemVM.getPlayerViewModel() : null;
                // 0x181: download progress changed, or vm or full invalidation; registering into
                // slot 0 swaps the observer over to whatever LiveData the current player exposes,
                // including null.
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<java.lang.Float> vmDownloadProgress = vmPlayerViewModel != null ? vmPlayerViewModel.getDownloadProgress() : null;
                    updateLiveDataRegistration(0, vmDownloadProgress);
                    vmDownloadProgressValue = vmDownloadProgress != null ? vmDownloadProgress.getValue() : null;
                } else {
                    vmDownloadProgressValue = null;
                }
                // 0x182: downloadable changed, or vm or full invalidation.
                long dirtyDownloadable = dirtyFlags & 0x182L;
                if (dirtyDownloadable != 0) {
                    LiveData<java.lang.Boolean> vmDownloadable = vmPlayerViewModel != null ? vmPlayerViewModel.isDownloadable() : null;
                    updateLiveDataRegistration(1, vmDownloadable);
                    // safeUnbox turns a null LiveData or null value into false, so a missing
                    // player shows image2 as INVISIBLE.
                    boolean vmDownloadableValue = ViewDataBinding.safeUnbox(vmDownloadable != null ? vmDownloadable.getValue() : null);
                    if (dirtyDownloadable != 0) {
                        dirtyFlags |= vmDownloadableValue ? 4096L : 2048L;
                    }
                    // INVISIBLE, not GONE, keeps image2's space in the row when it is hidden.
                    vmDownloadableVisibility = vmDownloadableValue ? View.VISIBLE : View.INVISIBLE;
                } else {
                    vmDownloadableVisibility = 0;
                }
                // 0x1b4 joins seekable (0x4), state (0x10), live (0x20), vm and full invalidation,
                // because setState needs all three together.
                if ((dirtyFlags & 0x1b4L) != 0) {
                    LiveData<java.lang.Boolean> vmIsSeekable;
                    LiveData<AudioEvent.PlaybackState> vmState;
                    LiveData<java.lang.Boolean> vmIsLive;
                    if (vmPlayerViewModel != null) {
                        vmIsSeekable = vmPlayerViewModel.isSeekable();
                        vmState = vmPlayerViewModel.getPlaybackState();
                        vmIsLive = vmPlayerViewModel.isLive();
                    } else {
                        vmIsSeekable = null;
                        vmState = null;
                        vmIsLive = null;
                    }
                    // All three observers are re-registered together when any one of them changes,
                    // so each slot follows the current player.
                    updateLiveDataRegistration(2, vmIsSeekable);
                    updateLiveDataRegistration(4, vmState);
                    updateLiveDataRegistration(5, vmIsLive);
                    java.lang.Boolean vmIsSeekableBoxed = vmIsSeekable != null ? vmIsSeekable.getValue() : null;
                    vmStateValue = vmState != null ? vmState.getValue() : null;
                    java.lang.Boolean vmIsLiveBoxed = vmIsLive != null ? vmIsLive.getValue() : null;
                    // A null seekable or live value counts as false.
                    vmIsSeekableValue = ViewDataBinding.safeUnbox(vmIsSeekableBoxed);
                    vmIsLiveValue = ViewDataBinding.safeUnbox(vmIsLiveBoxed);
                } else {
                    vmIsSeekableValue = false;
                    vmStateValue = null;
                    vmIsLiveValue = false;
                }
                // 0x188: playback progress changed, or vm or full invalidation.
                if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<java.lang.Integer> vmProgress = vmPlayerViewModel != null ? vmPlayerViewModel.getProgress() : null;
                    updateLiveDataRegistration(3, vmProgress);
                    // A null progress becomes 0.
                    vmProgressValue = ViewDataBinding.safeUnbox(vmProgress != null ? vmProgress.getValue() : null);
                } else {
                    vmProgressValue = 0;
                }
            } else {
                vmProgressValue = 0;
                vmDownloadProgressValue = null;
                vmDownloadableVisibility = 0;
                vmIsSeekableValue = false;
                vmStateValue = null;
                vmIsLiveValue = false;
            }
            // 0x1c0: locked changed, or vm or full invalidation; locked comes from the item view
            // model, not from the player.
            long dirtyLocked = dirtyFlags & 0x1c0L;
            if (dirtyLocked != 0) {
                // read vm.odItemVM.locked
                LiveData<java.lang.Boolean> vmLocked = vmOdItemVM != null ? vmOdItemVM.getLocked() : null;
                updateLiveDataRegistration(6, vmLocked);
                // A null locked value counts as false, so image3 is GONE.
                boolean vmLockedValue = ViewDataBinding.safeUnbox(vmLocked != null ? vmLocked.getValue() : null);
                if (dirtyLocked != 0) {
                    dirtyFlags |= vmLockedValue ? 1024L : 512L;
                }
                // GONE, unlike image2, removes image3 from the layout when it is not locked.
                vmLockedVisibility = vmLockedValue ? View.VISIBLE : View.GONE;
            } else {
                vmLockedVisibility = 0;
            }
        } else {
            // No bits dirty: defaults only, and every view update below is skipped.
            vmOdItemVMDate = null;
            vmOdItemVMStyleListSeparatorColor = null;
            vmOdItemVMStyleListTitleFontSize = null;
            vmStringsAccess_home_stop_button = null;
            vmOdItemVMPrimaryColorColorCode = null;
            vmOdItemVMTitle = null;
            vmStringsAccess_home_play_button = null;
            vmOdItemVMStyleListTitleTextColor = null;
            vmOdItemVMStyleListDetailTextColor = null;
            vmOdItemVMStyleListDetailFontSize = null;
            vmStringsAccess_home_pause_button = null;
            vmOdItemImageUrl = null;
            vmOdItemFeedThumbnailImageUrl = null;
            vmOdItemVMBookmarkId = null;
            vmProgressValue = 0;
            vmDownloadProgressValue = null;
            vmLockedVisibility = 0;
            vmDownloadableVisibility = 0;
            vmStateValue = null;
            vmIsLiveValue = false;
            vmIsSeekableValue = false;
            vmStringsAccess_more_options = null;
        }
        // batch finished

        if ((dirtyFlags & 0x180L) != 0) {
            // The primary colour tints the play button, both icons and both progress panels, so
            // all of them change together when the vm is replaced.
            PlayAndProgressButtonExtKt.setTintColor(this.playButton, vmOdItemVMPrimaryColorColorCode);
            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, vmStringsAccess_home_play_button, vmStringsAccess_home_pause_button, vmStringsAccess_home_stop_button);
            // Passes the item image URL, the feed thumbnail URL and the bookmark id; every other
            // argument of loadImage is null.
            ImageExtensionsKt.loadImage(this.image1, vmOdItemImageUrl, vmOdItemFeedThumbnailImageUrl, vmOdItemVMBookmarkId, null, null, null, null, null, null, null);
            ImageViewExtKt.setTint(this.image2, vmOdItemVMPrimaryColorColorCode);
            ImageViewExtKt.setTint(this.image3, vmOdItemVMPrimaryColorColorCode);
            ColorBindingAdapter.setBackgroundColor(this.frame1, vmOdItemVMStyleListSeparatorColor);
            ColorBindingAdapter.setBackgroundColor(this.verticalProgress, vmOdItemVMPrimaryColorColorCode);
            ColorBindingAdapter.setBackgroundColor(this.horizontalProgress, vmOdItemVMPrimaryColorColorCode);
            TextBindingAdapter.setText(this.text1, vmOdItemVMDate);
            ColorBindingAdapter.setTextColor(this.text1, vmOdItemVMStyleListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.text1, vmOdItemVMStyleListDetailFontSize);
            TextBindingAdapter.setText(this.text2, vmOdItemVMTitle);
            ColorBindingAdapter.setTextColor(this.text2, vmOdItemVMStyleListTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.text2, vmOdItemVMStyleListTitleFontSize);
            // content descriptions need API level 4
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.relative1.setContentDescription(vmStringsAccess_more_options);
            }
        }
        // Runs only on invalidateAll, so listeners and the enabled state of frame2 are set once
        // rather than on every vm change.
        if ((dirtyFlags & 0x100L) != 0) {
            // playButton gets the id-3 listener, so tapping it reaches onPlayClicked.
            this.playButton.setOnClickListener(mOnMoreClickListener);
            // relative1 gets the id-2 listener, which reaches onMoreClicked, and it uses the
            // more-options string as its content description.
            this.relative1.setOnClickListener(mOnStateClickListener);
            EnabledBindingAdapter.setEnabled(this.frame2, java.lang.Boolean.TRUE, null, null, null);
            // A tap anywhere else on the row reaches onItemClicked.
            this.mboundView0.setOnClickListener(mOnRowClickListener);
        }
        // Same mask as the block that reads the three values, so setState always gets values read
        // in this pass.
        if ((dirtyFlags & 0x1b4L) != 0) {
            PlayAndProgressButtonExtKt.setState(this.playButton, vmStateValue, vmIsSeekableValue, vmIsLiveValue);
        }
        // Each remaining block uses exactly the mask that computed its value, so defaults such as
        // visibility 0 are never applied.
        if ((dirtyFlags & 0x182L) != 0) {
            this.image2.setVisibility(vmDownloadableVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.image3.setVisibility(vmLockedVisibility);
        }
        // Download progress fills the vertical panel; a null value is passed through to the
        // adapter.
        if ((dirtyFlags & 0x181L) != 0) {
            ProgressBindingAdapter.setProgress(this.verticalProgress, vmDownloadProgressValue);
        }
        // Playback progress fills the horizontal panel, with 0 when the value is null.
        if ((dirtyFlags & 0x188L) != 0) {
            ProgressBindingAdapter.setProgress(this.horizontalProgress, vmProgressValue);
        }
    }

    /**
     * position is the id given to ClickListener, not an adapter position; this.vm is read into a
     * local so a concurrent setVm cannot null it between the check and the call.
     */
    @Override
    public final void onItemClick(int position, @Nullable View view) {
        switch (position) {
            // id 1 comes from the root row listener.
            case 1: {
                // row click
                ODListItemVM vm = this.vm;
                if (vm != null) {
                    vm.onItemClicked();
                }
                break;
            }
            // id 2 comes from the listener set on relative1.
            case 2: {
                // more options click
                ODListItemVM vm = this.vm;
                if (vm != null) {
                    vm.onMoreClicked();
                }
                break;
            }
            // id 3 comes from the listener set on playButton; nothing happens if the vm or its
            // item view model is null.
            case 3: {
                // play button click
                ODListItemVM vm = this.vm;
                if (vm != null) {
                    ODItemVM vmOdItemVM = vm.getOdItemVM();
                    if (vmOdItemVM != null) {
                        vmOdItemVM.onPlayClicked();
                    }
                }
                break;
            }
        }
    }

    /**
     * Generic entry used by the data binding framework; vm is the only variable this layout
     * declares.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((ODListItemVM) variable);
            return true;
        }
        // False tells the caller the variable id does not belong to this layout.
        return false;
    }
}
