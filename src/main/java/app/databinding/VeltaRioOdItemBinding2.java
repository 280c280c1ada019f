/*
 * Binds an item row to a VeltaRioODItemVM and the ODItemVM that it exposes. The row covers
 * artwork, a tinted thumbnail, a title, a date subtitle, styling, and a play/progress button whose
 * state follows three observed player LiveData values. A fourth observed LiveData, read from the
 * item view model, sets the thumbnail's visibility. Setting the view model or any LiveData change
 * ORs a bit into mDirtyFlags under the lock and requests a rebind, and executeBindings then
 * refreshes only the matching views. Bits 0x1 to 0x8 stand for LiveData slots 0 to 3, 0x10 for the
 * view model and 0x20 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import view.corners.VisibilityBindingAdapter;
import app.generated.BR;
import app.generated.R;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;
import playback3.AudioEvent;

public class VeltaRioOdItemBinding2 extends VeltaRioOdItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the badge is found by id instead of by binding tag, and it lands in slot 8. It is
     * handed to the superclass, but executeBindings gives it no values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge, 8);
    }
    // views
    private final FrameLayout frameLayout;
    /**
     * The root FrameLayout and this RelativeLayout are held only by this class. The RelativeLayout
     * takes the style's secondary background colour.
     */
    private final RelativeLayout relativeLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Both listeners are built once in the constructor and are attached only on a full rebind.
     */
    private final View.OnClickListener mCallback2;

    /**
     * Starts with all bits set and is replaced by 0x20 when the constructor calls invalidateAll.
     * Every later access happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;


    public VeltaRioOdItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VeltaRioOdItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, which matches cases 0 to 3 in onFieldChange.
        // In the bindings array, slot 0 is the FrameLayout, 1 the RelativeLayout, 2 the
        // ConstraintLayout, 5 the play button and 8 the badge.
        super(bindingComponent, root, 4
            , (AIMPlayAndProgressButton) bindings[5]
            , (ImageView) bindings[3]
            , (AIMImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (AimTextView) bindings[7]
            , (AimTextView) bindings[6]

        );
        this.playButton.setTag(null);
        this.artwork.setTag(null);
        this.thumbnail.setTag(null);
        this.contentLayout.setTag(null);
        // These two views are cast from the same array and have their tags cleared like the views
        // held by the superclass.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // source id 2: play button, source id 1: item
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 alone passes every mask used in executeBindings (0x30, 0x37, 0x38 and
                // 0x3f), so nothing else needs to be set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the player's isLive LiveData, slot 1 its getPlaybackState, slot 2 its
        // isSeekable, and slot 3 the item's getLocked. Any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeVmIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeVmProgress((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
        case 2 :
            return onChangeVmIsPaused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeVmIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice marks the slot dirty. The true result asks the base class
            // for a rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsPaused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Id 1 comes from the content-area listener and id 2 from the play-button listener. Any
        // other id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                VeltaRioODItemVM vm = this.mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onItemClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                VeltaRioODItemVM vm = this.mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Relies on odItemVm() returning a value, because only vm itself is
                    // null-checked here.
                    vm.odItemVm().onPlayClicked();
                }
                break;
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // vm is the only variable this layout accepts. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((VeltaRioODItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(VeltaRioODItemVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 passes the 0x30, 0x37 and 0x38 masks, so a new view model refreshes every
            // view and re-registers all four LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a copy of the bits and clears them under the lock. Changes that arrive during
            // binding then set new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        VeltaRioODItemVM vm = this.mVm;
        String valueAccessHomeStopButton = null;
        String valueItemFeedThumbnailImageUrl = null;
        String valueAccessHomePlayButton = null;
        String valueAccessHomePauseButton = null;
        String valueItemImageUrl = null;
        String valueItemTitle = null;
        java.lang.Float valueTrackArtistFont = null;
        java.lang.String valueTrackArtistTextColor = null;
        int valueIsVisibleViewVISIBLEViewGONE = 0;
        java.lang.Integer valuePlaceholder = null;
        boolean valuePlayerIsPlaying = false;
        String valueColor = null;
        java.lang.String valueItemDescription = null;
        java.lang.String valueTrackTitleTextColor = null;
        boolean valuePlayerIsPaused = false;
        java.lang.Float valueTrackTitleFont = null;
        AudioEvent.PlaybackState valuePlayerProgress = null;
        java.lang.String valueSecondaryBackgroundColor = null;

        // For example, if only the slot-2 LiveData fires, dirtyFlags is 0x4. The 0x30 and 0x38
        // masks miss and 0x37 hits, so only the player branch runs and setPlaybackState is the
        // only call made below.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (((dirtyFlags & 0x30L)) != (0)) {
                    Languages.Language.Strings tvModel = null;
                    if (vm != null) {
                        tvModel = vm.getStrings();
                    }


                    // If the view model or its strings object is missing, all three content
                    // descriptions stay null.
                    if (tvModel != null) {
                        valueAccessHomePlayButton = tvModel.getAccess_home_play_button();
                        valueAccessHomePauseButton = tvModel.getAccess_home_pause_button();
                        valueAccessHomeStopButton = tvModel.getAccess_home_stop_button();
                    }
            }

                // vmItem is fetched outside the masked branches because the style, player and
                // getLocked branches all read from it.
                ODItemVM vmItem = null;
                if (vm != null) {
                    vmItem = vm.odItemVm();
                }

            if (((dirtyFlags & 0x30L)) != (0)) {
                    ODItem valueItem = null;
                    Styles.Style valueStyle = null;
                    ColorCode valueColorCode = null;
                    Startup.Station.Feed valueItemFeed = null;
                    if (vmItem != null) {
                        // The getBookmarkId value is what loadImage later receives as its
                        // placeholder argument.
                        valuePlaceholder = vmItem.getBookmarkId();
                        valueItem = vmItem.getOdItem();
                        valueStyle = vmItem.getStyle();
                        valueColorCode = vmItem.getPrimaryColor();
                        valueItemTitle = vmItem.getTitle();
                        // The subtitle text comes from getDate(), held in valueItemDescription.
                        valueItemDescription = vmItem.getDate();
                    }


                    if (valueItem != null) {
                        valueItemFeed = valueItem.getFeed();
                        valueItemImageUrl = valueItem.getImageUrl();
                    }


                    if (valueStyle != null) {
                        valueTrackArtistFont = valueStyle.getTrackArtistFontSize();
                        valueTrackTitleFont = valueStyle.getTrackTitleFontSize();
                        valueTrackTitleTextColor = valueStyle.getTrackTitleTextColor();
                        valueTrackArtistTextColor = valueStyle.getTrackArtistTextColor();
                        valueSecondaryBackgroundColor = valueStyle.getSecondaryBackgroundColor();
                    }


                    if (valueColorCode != null) {
                        valueColor = valueColorCode.getColor();
                    }


                    if (valueItemFeed != null) {
                        // The feed's thumbnail URL is passed to loadImage as a second URL, after
                        // the item's own image URL.
                        valueItemFeedThumbnailImageUrl = valueItemFeed.getThumbnailImageUrl();
                    }
            }
            // 0x37 covers player slots 0 to 2 plus the view model and full-rebind bits. All three
            // values are re-read together because setPlaybackState needs all of them in one call.
            if (((dirtyFlags & 0x37L)) != (0)) {
                    PlayerViewModel valuePlayer = null;
                    if (vmItem != null) {
                        valuePlayer = vmItem.getPlayerViewModel();
                    }


                    androidx.lifecycle.LiveData liveDataValuePlayerIsPlaying = null;
                    androidx.lifecycle.LiveData liveDataValuePlayerProgress = null;
                    androidx.lifecycle.LiveData liveDataValuePlayerIsPaused = null;
                    if (valuePlayer != null) {
                        liveDataValuePlayerIsPlaying = valuePlayer.isLive();
                        liveDataValuePlayerProgress = valuePlayer.getPlaybackState();
                        liveDataValuePlayerIsPaused = valuePlayer.isSeekable();
                    }
                    // Each call moves observation of its slot to the current player's LiveData, or
                    // drops it when there is no player. After the view model changes, updates from
                    // the old player therefore stop reaching this binding.
                    updateLiveDataRegistration(0, liveDataValuePlayerIsPlaying);
                    updateLiveDataRegistration(1, liveDataValuePlayerProgress);
                    updateLiveDataRegistration(2, liveDataValuePlayerIsPaused);


                    java.lang.Boolean valueIsPlaying = liveDataValuePlayerIsPlaying != null ? (java.lang.Boolean) liveDataValuePlayerIsPlaying.getValue() : null;
                    valuePlayerProgress = liveDataValuePlayerProgress != null ? (AudioEvent.PlaybackState) liveDataValuePlayerProgress.getValue() : null;
                    java.lang.Boolean valueIsPaused = liveDataValuePlayerIsPaused != null ? (java.lang.Boolean) liveDataValuePlayerIsPaused.getValue() : null;


                    // safeUnbox maps a null or missing value to false, so without a player both
                    // flags are false and the progress value is null.
                    valuePlayerIsPlaying = ViewDataBinding.safeUnbox(valueIsPlaying);
                    valuePlayerIsPaused = ViewDataBinding.safeUnbox(valueIsPaused);
            }
            if (((dirtyFlags & 0x38L)) != (0)) {
                    androidx.lifecycle.LiveData tvModelIsVisible = null;
                    if (vmItem != null) {
                        tvModelIsVisible = vmItem.getLocked();
                    }
                    updateLiveDataRegistration(3, tvModelIsVisible);


                    // Slot 3 follows getLocked, and its value alone decides the thumbnail's
                    // visibility.
                    boolean valueIsVisible = ViewDataBinding.safeUnbox(tvModelIsVisible != null ? (java.lang.Boolean) tvModelIsVisible.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(valueIsVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // true shows the thumbnail. false, or a null value, removes it with GONE.
                    valueIsVisibleViewVISIBLEViewGONE = ((valueIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // Every value derived from the style, strings and item is written together here. Any
            // piece that could not be reached arrives as null.
            PlayAndProgressButtonExtKt.setProgressColorFromString(this.playButton, valueColor);
            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, valueAccessHomePlayButton, valueAccessHomePauseButton, valueAccessHomeStopButton);
            ImageExtensionsKt.loadImage(this.artwork, valueItemImageUrl, valueItemFeedThumbnailImageUrl, valuePlaceholder, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.thumbnail, valueColor);
            ViewExtensionsKt.setBackgroundHex(this.relativeLayout, valueSecondaryBackgroundColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, valueTrackTitleFont);
            ViewExtensionsKt.setTextColorHex(this.titleView, valueTrackTitleTextColor);
            TextBindingAdapter.setText(this.titleView, valueItemTitle);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, valueTrackArtistFont);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, valueTrackArtistTextColor);
            TextBindingAdapter.setText(this.subtitleView, valueItemDescription);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listeners and the fixed visibility binding depend on no variable, so they
            // are set only on a full rebind.
            this.playButton.setOnClickListener(mCallback1);
            this.contentLayout.setOnClickListener(mCallback2);
            VisibilityBindingAdapter.bindVisibility(this.relativeLayout, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, valuePlayerProgress, valuePlayerIsPlaying, valuePlayerIsPaused);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.thumbnail.setVisibility(valueIsVisibleViewVISIBLEViewGONE);
        }
    }
}
