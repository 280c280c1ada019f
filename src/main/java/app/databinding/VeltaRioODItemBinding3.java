/*
 * Binds one on-demand item row to its VeltaRioODItemVM, writing strings, colours, fonts, text and
 * images into the row's views and keeping the play button and artwork visibility in step with four
 * observed LiveData values. Setters and LiveData callbacks only set bits in dirtyFlags and request
 * a rebind, and executeBindings later reads the bits and reapplies only the affected groups of
 * views. setVm marks everything except the click listeners, while invalidateAll marks everything
 * including them. The root and play-button clicks come back through onItemClick and are forwarded
 * to the view model.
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
import androidx.lifecycle.LiveData;

import view.corners.EnabledBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.generated.BR;
import app.generated.R;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListener;
import app.media.PlayerViewModel;
import playback3.AudioEvent;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;

public class VeltaRioODItemBinding3 extends VeltaRioODItemBinding2 implements ClickListener.ClickHandler {

    /**
     * No included layouts are bound here, so the view mapping only needs the ID map below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Covers views that have an id but no binding tag; artworkForeground lands in slot 8 of the
     * nine-slot bindings array.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.artworkForeground, 8);
    }

    /**
     * Both listeners route to onItemClick with ids 1 and 2; they are created once and attached
     * only during a full invalidation.
     */
    private final View.OnClickListener playButtonListener;
    private final View.OnClickListener pauseButtonListener;
    private final FrameLayout frameLayout;
    private final RelativeLayout backgroundLayout;

    /**
     * Bits: 0x1 isLive, 0x2 playbackState, 0x4 isSeekable and 0x8 locked (LiveData slots 0–3),
     * 0x10 vm set, 0x20 full invalidation; the constructor's invalidateAll replaces the initial -1
     * with 0x20.
     */
    private long dirtyFlags = -1;

    public VeltaRioODItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated hierarchy once and collects the nine views into an array indexed by
        // their binding slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    private VeltaRioODItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData slots to reserve for
        // updateLiveDataRegistration; the cast order must match the slot each view was mapped to.
        super(bindingComponent, root, 4
                , (AIMPlayAndProgressButton) bindings[5]
                , (ImageView) bindings[3]
                , (AIMImageView) bindings[4]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (AimTextView) bindings[7]
                , (AimTextView) bindings[6]
        );
        // Clearing the binding tags left over from inflation keeps them from being taken as user
        // tags.
        this.playButton.setTag(null);
        this.artworkOverlay.setTag(null);
        this.artwork.setTag(null);
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 pick the branch in onItemClick.
        playButtonListener = new ClickListener(this, 1);
        pauseButtonListener = new ClickListener(this, 2);
        // The first pass must bind every group, including the click listeners that only 0x20
        // triggers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because LiveData callbacks and setVm can write the flags while a rebind reads
        // them.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is inside every mask tested in executeBindings (0x3f, 0x30, 0x37, 0x38), so one
            // full pass rebinds all views and reattaches listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                return onPlayingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onPlaybackStateChanged((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
            case 2:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onBufferingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // field id 0

    private boolean onPlayingChanged(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Slot 0 is the isLive LiveData registered in executeBindings; only a whole-value change
        // (BR._all) sets bit 0x1, which reruns the play-button block.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // field id 1

    private boolean onPlaybackStateChanged(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> object, int fieldId) {
        // Slot 1 holds playbackState; its bit 0x2 falls inside mask 0x37 and updates the play
        // button.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // field id 2

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Slot 2 is the isSeekable LiveData, so bit 0x4 also reruns only the play-button block.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // field id 3

    private boolean onBufferingChanged(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Slot 3 is the locked LiveData; bit 0x8 reruns the artwork-visibility block under mask
        // 0x38.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 comes from the root layout's listener and calls onItemClicked, id 2 from the play
     * button's listener and calls refresh; with no view model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int id, View v_1) {
        switch (id) {
            case 1: {
                boolean androidAppViewmodelJavaLangObjectNull = false;
                VeltaRioODItemVM vm = mVm;
                androidAppViewmodelJavaLangObjectNull = (vm) != (null);
                if (androidAppViewmodelJavaLangObjectNull) {
                    vm.onItemClicked();
                }
                break;
            }
            case 2: {
                boolean androidAppViewmodelJavaLangObjectNull = false;
                VeltaRioODItemVM vm = mVm;
                androidAppViewmodelJavaLangObjectNull = (vm) != (null);
                if (androidAppViewmodelJavaLangObjectNull) {
                    vm.refresh();
                }
                break;
            }
        }
    }

    /**
     * Only BR.vm is accepted; any other id returns false so the caller knows this binding has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.vm == variableId) {
            setVm((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reruns every data group but not the listener group, since the listeners read mVm at
     * click time and need no rebinding.
     */
    @Override
    public void setVm(VeltaRioODItemVM Vm) {
        mVm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        // The rebind is posted, not run inline, so several setter calls before the next frame are
        // merged into one executeBindings pass.
        super.requestRebind();
    }

    /**
     * A null view model leaves every value null or false: the play button gets a null state, the
     * texts and images get nulls and the artwork is hidden.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed together, so any change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Float viewStyleFontProperty = null;
        java.lang.String viewStringsAccessHomePlayButton = null;
        java.lang.String viewStringsAccessHomePauseButton = null;
        java.lang.Integer viewModelOdItemVmBookmarkId = null;
        ODItemVM vmOdItemVm = null;
        ColorCode vmOdItemVmPrimaryColor = null;
        Startup.Station.Feed viewModelOdItemVmOdItemFeed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked = false;
        java.lang.String viewModelOdItemVmTitle = null;
        java.lang.String viewModelOdItemVmOdItemImageUrl = null;
        java.lang.String viewFeedThumbnailImageUrl = null;
        int androidxDatabindingViewViewGONE = 0;
        boolean androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekable = false;
        java.lang.Float viewStyleFontProperty2 = null;
        java.lang.String viewStringsAccessHomeStopButton = null;
        java.lang.String viewStyleStringProperty = null;
        AudioEvent.PlaybackState androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackStateVmOdItemVmPlayerViewModelViewGetValue = null;
        java.lang.String viewModelOdItemVmDate = null;
        java.lang.String viewStyleStringProperty1 = null;
        java.lang.String viewStyleStringProperty2 = null;
        java.lang.Boolean androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked1 = false;
        LiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLive = null;
        LiveData<AudioEvent.PlaybackState> androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackState = null;
        LiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelView = null;
        java.lang.Boolean androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLiveGetValue = null;
        PlayerViewModel vmOdItemVmPlayerViewModel = null;
        LiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmLocked = null;
        // Read once into a local so the whole pass sees one view model even if setVm runs
        // meanwhile.
        VeltaRioODItemVM vm = mVm;
        java.lang.String viewColorViewBackgroundHex = null;
        ODItem vmOdItemVmOdItem = null;
        Languages.Language.Strings viewModelOdItemVmStrings = null;
        Styles.Style viewStyle = null;

        // 0x3f is the union of every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Strings, colours, styles and texts are read only on a vm change or full
            // invalidation; a LiveData change alone leaves them untouched.
            if ((dirtyFlags & 0x30L) != 0) {
                // read vm.strings
                viewModelOdItemVmStrings = (vm)!=null?vm.getStrings():null;
                if(viewModelOdItemVmStrings != null) {
                    // read vm.strings.accessHomePlayButton
                    viewStringsAccessHomePlayButton = viewModelOdItemVmStrings.getAccess_home_play_button();
                    // read vm.strings.accessHomePauseButton
                    viewStringsAccessHomePauseButton = viewModelOdItemVmStrings.getAccess_home_pause_button();
                    // read vm.strings.accessHomeStopButton
                    viewStringsAccessHomeStopButton = viewModelOdItemVmStrings.getAccess_home_stop_button();
                }
            }
            // read vm.odItemVm
            vmOdItemVm = (vm)!=null?vm.odItemVm():null;
            // Each lookup below is guarded against null, so a missing style, colour, item or feed
            // just leaves its value null and the adapters below receive null.
            if ((dirtyFlags & 0x30L) != 0) {
                if(vmOdItemVm != null) {
                    // read vmOdItemVm.bookmarkId
                    viewModelOdItemVmBookmarkId = vmOdItemVm.getBookmarkId();
                    // read vmOdItemVm.odItem
                    vmOdItemVmOdItem = vmOdItemVm.getOdItem();
                    // read vmOdItemVm.style
                    viewStyle = vmOdItemVm.getStyle();
                    // read vmOdItemVm.primaryColor
                    vmOdItemVmPrimaryColor = vmOdItemVm.getPrimaryColor();
                    // read vmOdItemVm.date
                    viewModelOdItemVmDate = vmOdItemVm.getDate();
                    // read vmOdItemVm.title
                    viewModelOdItemVmTitle = vmOdItemVm.getTitle();
                }
                if(vmOdItemVmOdItem != null) {
                    // read vmOdItemVm.odItem.feed
                    viewModelOdItemVmOdItemFeed = vmOdItemVmOdItem.getFeed();
                    // read vmOdItemVm.odItem.imageUrl
                    viewModelOdItemVmOdItemImageUrl = vmOdItemVmOdItem.getImageUrl();
                }
                if(viewStyle != null) {
                    // read vmOdItemVm.style.trackArtistFontSize
                    viewStyleFontProperty2 = viewStyle.getTrackArtistFontSize();
                    // read vmOdItemVm.style.trackTitleFontSize
                    viewStyleFontProperty = viewStyle.getTrackTitleFontSize();
                    // read vmOdItemVm.style.trackTitleTextColor
                    viewStyleStringProperty2 = viewStyle.getTrackTitleTextColor();
                    // read vmOdItemVm.style.trackArtistTextColor
                    viewStyleStringProperty1 = viewStyle.getTrackArtistTextColor();
                    // read vmOdItemVm.style.secondaryBackgroundColor
                    viewStyleStringProperty = viewStyle.getSecondaryBackgroundColor();
                }
                if(vmOdItemVmPrimaryColor != null) {
                    // read vmOdItemVm.primaryColor.hex
                    viewColorViewBackgroundHex = vmOdItemVmPrimaryColor.getColor();
                }
                if(viewModelOdItemVmOdItemFeed != null) {
                    // read vmOdItemVm.odItem.feed.thumbnailImageUrl
                    viewFeedThumbnailImageUrl = viewModelOdItemVmOdItemFeed.getThumbnailImageUrl();
                }
            }
            // Mask 0x37 = isLive, playbackState, isSeekable, vm or full; e.g. playbackState alone
            // (0x2) enters here but not the 0x30 block.
            if ((dirtyFlags & 0x37L) != 0) {
                // read vmOdItemVm.playerViewModel
                vmOdItemVmPlayerViewModel = (vmOdItemVm)!=null?vmOdItemVm.getPlayerViewModel():null;
                if(vmOdItemVmPlayerViewModel != null) {
                    // read vmOdItemVm.playerViewModel.isLive
                    androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLive = vmOdItemVmPlayerViewModel.isLive();
                    // read vmOdItemVm.playerViewModel.playbackState
                    androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackState = vmOdItemVmPlayerViewModel.getPlaybackState();
                    // read vmOdItemVm.playerViewModel.isSeekable
                    androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelView = vmOdItemVmPlayerViewModel.isSeekable();
                }
                // Each call moves the observer in slots 0–2 to the current player LiveData and
                // drops the old one, so a new player view model stops updating this row; the slot
                // numbers must match the cases in onFieldChange.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLive);
                updateLiveDataRegistration(1, androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackState);
                updateLiveDataRegistration(2, androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelView);

                if(androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLive != null) {
                    // read vmOdItemVm.playerViewModel.isLive.getValue()
                    androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLiveGetValue = androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLive.getValue();
                }
                if(androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackState != null) {
                    // read vmOdItemVm.playerViewModel.playbackState.getValue()
                    androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackStateVmOdItemVmPlayerViewModelViewGetValue = androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackState.getValue();
                }
                if(androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelView != null) {
                    // read vmOdItemVm.playerViewModel.isSeekable.getValue()
                    androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekableGetValue = androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelView.getValue();
                }
                // read safeUnbox(vmOdItemVm.playerViewModel.isLive.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsLiveGetValue);
                // read safeUnbox(vmOdItemVm.playerViewModel.isSeekable.getValue())
                androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekable = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekableGetValue);
            }
            // Mask 0x38 = locked, vm or full; if the locked LiveData emits true (0x8), only this
            // block and the artwork update run.
            if ((dirtyFlags & 0x38L) != 0) {
                // read vmOdItemVm.locked
                androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmLocked = (vmOdItemVm) != (null) ? vmOdItemVm.getLocked() : null;

                // Slot 3 follows whichever locked LiveData the current item view model exposes.
                updateLiveDataRegistration(3, androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmLocked);

                // read safeUnbox(vmOdItemVm.locked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked1 = ViewDataBinding.safeUnbox((androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmLocked != null) ? androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmLocked.getValue() : null);
                // The value is unboxed with safeUnbox, so a null LiveData or null value counts as
                // false and the artwork becomes GONE.
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read safeUnbox(vmOdItemVm.locked.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewViewGONE = androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked1 ? View.VISIBLE : View.GONE;
            }
        }
        // The play button background and the artwork both use the primary colour hex; the title
        // view shows the item's date and the subtitle view its title.
        if ((dirtyFlags & 0x30L) != 0) {
            PlayAndProgressButtonExtKt.setDrawableViewBackground(this.playButton, viewColorViewBackgroundHex);
            PlayAndProgressButtonExtKt.setStrings(this.playButton, viewStringsAccessHomePlayButton, viewStringsAccessHomePauseButton, viewStringsAccessHomeStopButton);
            // Passes the item image URL, the feed thumbnail URL and the bookmark id; all other
            // loader arguments are null.
            ImageBindingAdapter.loadImage(this.artworkOverlay, viewModelOdItemVmOdItemImageUrl, viewFeedThumbnailImageUrl, viewModelOdItemVmBookmarkId, null, null, null, null, null, null, null);
            ImageViewExtKt.setColorHex(this.artwork, viewColorViewBackgroundHex);
            ViewExtensionsKt.setBackgroundHex(this.backgroundLayout, viewStyleStringProperty);
            FontSizeBindingAdapter.setFontSize(this.title, viewStyleFontProperty);
            ViewExtensionsKt.setTextColorHex(this.title, viewStyleStringProperty2);
            TextBindingAdapter.setText(this.title, viewModelOdItemVmDate);
            FontSizeBindingAdapter.setFontSize(this.subtitle, viewStyleFontProperty2);
            ViewExtensionsKt.setTextColorHex(this.subtitle, viewStyleStringProperty1);
            TextBindingAdapter.setText(this.subtitle, viewModelOdItemVmTitle);
        }
        // Only a full invalidation reaches here, which is why the listeners survive vm changes
        // without being reset.
        if ((dirtyFlags & 0x20L) != 0) {
            // The play button gets the id-2 listener (refresh) and the whole row gets the id-1
            // listener (onItemClicked).
            this.playButton.setOnClickListener(this.pauseButtonListener);
            this.rootLayout.setOnClickListener(this.playButtonListener);
            // Applied with a constant true, so the background layout's enabled state never follows
            // any view model value.
            EnabledBindingAdapter.bind(this.backgroundLayout, true, null, null, null);
        }
        // The play button state takes the playback state plus the unboxed isLive and isSeekable
        // flags, so any of the three emitting redraws it.
        if ((dirtyFlags & 0x37L) != 0) {
            PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, androidxLifecycleLiveDataComRenvoliaTemplatePlayback3AudioEventPlaybackStateVmOdItemVmPlayerViewModelViewGetValue, androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanLocked, androidxLifecycleLiveDataJavaLangBooleanVmOdItemVmPlayerViewModelViewIsSeekable);
        }
        // Shows the artwork when locked is true and hides it (GONE, so it takes no space) when
        // locked is false or null.
        if ((dirtyFlags & 0x38L) != 0) {
            this.artwork.setVisibility(androidxDatabindingViewViewGONE);
        }
    }
}
