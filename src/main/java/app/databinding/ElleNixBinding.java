/*
 * Keeps a card's views in step with an ElleNix1VM and the item, player and download models reached
 * through it. Seven LiveData sources are observed under local field ids 0 to 6, and each change
 * sets one bit in dirtyFlags through onFieldChange. setVm adds 0x80, and invalidateAll resets the
 * mask to 0x100. executeBindings takes and clears that mask, re-reads only the sources whose bits
 * are set, re-registers their observers and pushes the values through the binding adapters. Clicks
 * on three views come back through onItemClick with ids 1 to 3 and are forwarded to the view model
 * when one is set.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ColorBindingAdapter;
import app.media.PlayerDownloadViewModel;
import app.theme.ColorCode;
import aim.ui.ext.AlphaBindings;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.ui.listeners.ClickListener;
import view.corners.CornerStyle;
import view.corners.VisibilityBindingAdapter;
import playback3.AudioEvent;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;

/**
 * The superclass holds the view fields and mVm; this class adds the dirty-bit tracking, click
 * routing and the binding pass that fills those views.
 */
public class ElleNixBinding extends ElleNix1Binding implements ClickListener.ClickHandler {
    
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    // Views with Android ID's
    private static final android.util.SparseIntArray viewsWithIds;
    
    // Pending changes, one bit per observable plus 0x80 for the VM and 0x100 for a full rebind
    private long dirtyFlags = -1L;
    
    // VM Click Listeners
    private final android.view.View.OnClickListener playClickListener;
    private final android.view.View.OnClickListener skipClickListener;
    private final android.view.View.OnClickListener infoClickListener;
    
    static {
        // Registers ids for slots 12 to 14 of the 15-slot bindings array so mapBindings can place
        // those views by their id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.generated.R.id.iconImage, 12);
        viewsWithIds.put(app.generated.R.id.infoLayout, 13);
        viewsWithIds.put(app.generated.R.id.backgroundImage, 14);
    }
    
    public ElleNixBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Walks the root's hierarchy into a 15-slot array, one slot per mapped view, and hands it
        // to the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    
    
    // ElleNix1VM Observables
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<String> vmObservable, int fieldId) {
        // Each onChange handler marks one dirty bit and returns true only for a whole-value change
        // (BR._all); returning true makes the base class request a rebind, while any other field
        // id returns false and changes nothing. This one marks 0x2, which the 0x182 mask reads to
        // refresh the date text on the subtitle.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x8; field 3 is registered with the VM's description-visible LiveData, so this bit
        // only re-runs the corner-style step under mask 0x188.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeSelected(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x40; field 6 is registered with the item VM's locked LiveData, so this bit only
        // re-runs the thumbnail visibility step under mask 0x1c0.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x4; field 2 is registered with the player model's isLive LiveData, one of the
        // three inputs to the play-button mode under mask 0x1b4.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x20; field 5 is registered with the player model's isSeekable LiveData, another
        // input to the play-button mode under mask 0x1b4.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<Float> vmObservable, int fieldId) {
        // Marks 0x1; field 0 is registered with the download progress LiveData, which only affects
        // the progress panel under mask 0x181.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangePlaybackState(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> vmObservable, int fieldId) {
        // Marks 0x10; field 4 is registered with the playback-state LiveData, the third input to
        // the play-button mode under mask 0x1b4.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Reports pending work while any dirty bit is set; because dirtyFlags starts at -1L, a new
     * binding reports pending until its first executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Replaces the mask with 0x100 rather than OR-ing it in; every mask tested in executeBindings
     * includes 0x100, so the next pass recomputes and re-registers everything and also re-runs the
     * one-time click and aspect-ratio setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    
    /**
     * Routes an observer callback by the local id it was registered under in
     * updateLiveDataRegistration; ids 0 to 6 match the seven observable fields declared to the
     * superclass, and an unknown id returns false so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1 : {
                return onChangeLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2 : {
                return onChangeEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3 : {
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4 : {
                return onChangePlaybackState((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5 : {
                return onChangeVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 6 : {
                return onChangeSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    
    
    /**
     * Receives clicks by the id each ClickListener was created with: 1 from the frame plays, 2
     * from playPauseButton downloads, 3 from menuButton opens more information. mVm is read once
     * into a local for the null check and the call, and with no VM or no item VM the click is
     * dropped.
     */
    @Override
    public final void onItemClick(int viewId, android.view.View view) {
        switch (viewId) {
            case 1 : {
                ElleNix1VM vm = mVm;
                if (vm != null) {
                    ODItemVM itemVm = vm.getOdItemVM();
                    if (itemVm != null) {
                        itemVm.onPlayClicked();
                    }
                }
                break;
            }
            case 2 : {
                ElleNix1VM vm = mVm;
                if (vm != null) {
                    ODItemVM itemVm = vm.getOdItemVM();
                    if (itemVm != null) {
                        itemVm.onDownloadClicked();
                    }
                }
                break;
            }
            case 3 : { // More information
                ElleNix1VM vm = mVm;
                if (vm != null) {
                    vm.openMoreInfo();
                }
                break;
            }
        }
    }
    
    
    // Update the Binding Variable
    @Override
    public void setVm(@androidx.annotation.Nullable ElleNix1VM VM) {
        // Stores the VM before setting 0x80 so the pass that requestRebind schedules reads the new
        // model. A null VM is accepted and makes the next pass register null for all seven fields
        // and bind null or default values.
        this.mVm = VM;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(app.generated.BR.vm);
        super.requestRebind();
    }
    
    
    /**
     * Every mask below includes 0x100 and 0x80, so a full rebind or a new VM refreshes every
     * value, while one observable change refreshes only its own group. For example a progress
     * update leaves only 0x1, which passes 0x1ff, 0x1f5, 0x1b5 and 0x181, so only the download
     * progress is re-read and bound.
     */
    @Override
    protected void executeBindings() {
        long dLocal;
        synchronized(this) {
            // Snapshot and clear under the same lock the handlers use, so a change that lands
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        ElleNix1VM vm = mVm;
        
        // Locals keep these null, false or 0 defaults when their group is not dirty or a model in
        // the chain is null; each value is applied only under the same mask that computes it.
        boolean isLv = false;
        boolean isSk = false;
        int vmIsVis = 0;
        
        java.lang.Float progVal = null;
        CornerStyle descCorners = null;
        java.lang.String labelVal = null;
        java.lang.String labelColorCode = null;
        java.lang.String playDesc = null;
        java.lang.String pauseDesc = null;
        java.lang.String stopDesc = null;
        java.lang.String infoDesc = null;
        java.lang.String episodeLabel = null;
        java.lang.Float timeSize = null;
        java.lang.String timeColor = null;
        java.lang.Float nameSize = null;
        java.lang.String labelColor = null;
        java.lang.Float labelSize = null;
        java.lang.String thumbVal = null;
        java.lang.Integer placeholder = null;
        java.lang.String podTitle = null;
        java.lang.String feedColor = null;
        java.lang.String posterVal = null;
        AudioEvent.PlaybackState tapState = null;
        
        // 0x1ff covers every bit the handlers, setVm and invalidateAll set, so this block is
        // skipped only when nothing is pending.
        if ((dLocal & 0x1ffL) != 0) {
            if ((dLocal & 0x182L) != 0) {
                LiveData<java.lang.String> labelLiveData = null;
                if (vm != null) {
                    labelLiveData = vm.getDateText();
                }
                // Registering under id 1 replaces any earlier observer for that id, so switching
                // VMs stops updates from the old LiveData; registering null only removes the old
                // observer.
                updateLiveDataRegistration(1, labelLiveData);
                if (labelLiveData != null) {
                    labelVal = labelLiveData.getValue();
                }
            }
            // These values come from plain getters, not observables, so they are refreshed only on
            // a new VM (0x80) or a full rebind (0x100); a changed colour, string or style on the
            // same VM is not picked up until then.
            if ((dLocal & 0x180L) != 0) {
                ColorCode vmLabelColor = null;
                Languages.Language.Strings strings = null;
                Styles.Style style = null;
                if (vm != null) {
                    vmLabelColor = vm.getPrimaryColor();
                    strings = vm.getStrings();
                    style = vm.getStyle();
                }
                if (vmLabelColor != null) {
                    labelColorCode = vmLabelColor.getColor();
                }
                if (strings != null) {
                    infoDesc = strings.getAccessibility_more_info();
                    playDesc = strings.getAccess_home_play_button();
                    episodeLabel = strings.getPodcasts_latest_episode();
                    pauseDesc = strings.getAccess_home_pause_button();
                    stopDesc = strings.getAccess_home_stop_button();
                }
                if (style != null) {
                    timeSize = style.getShowTimeFontSize();
                    timeColor = style.getShowTimeTextColor();
                    labelColor = style.getBlockLabelTextColor();
                    labelSize = style.getBlockLabelFontSize();
                    nameSize = style.getShowNameFontSize();
                }
            }
            if ((dLocal & 0x188L) != 0) {
                LiveData<java.lang.Boolean> cornersLiveData = null;
                if (vm != null) {
                    cornersLiveData = vm.getDescriptionVisible();
                }
                updateLiveDataRegistration(3, cornersLiveData);
                // safeUnbox turns a null or unset value into false, so a missing LiveData gives
                // ALL_CORNERS and true gives TOP_CORNERS.
                boolean topCornersOnly = safeUnbox(cornersLiveData != null ? cornersLiveData.getValue() : null);
                if ((dLocal & 0x188L) != 0) {
                    dLocal |= topCornersOnly ? 0x400L : 0x200L;
                }
                descCorners = topCornersOnly ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS;
            }
            // 0x1f5 joins every bit that depends on the item VM (fields 0, 2, 4, 5 and 6 plus 0x80
            // and 0x100), so getOdItemVM is called only when one of them is set; fields 1 and 3
            // hang off the VM itself.
            if ((dLocal & 0x1f5L) != 0) {
                ODItemVM feedVm = null;
                if (vm != null) {
                    feedVm = vm.getOdItemVM();
                }
                if ((dLocal & 0x180L) != 0) {
                    ODItem feedIt = null;
                    ColorCode itemColor = null;
                    Startup.Station.Feed feedOD = null;
                    if (feedVm != null) {
                        placeholder = feedVm.getBookmarkId();
                        feedIt = feedVm.getOdItem();
                        itemColor = feedVm.getPrimaryColor();
                        podTitle = feedVm.getTitle();
                    }
                    if (feedIt != null) {
                        feedOD = feedIt.getFeed();
                        posterVal = feedIt.getImageUrl();
                    }
                    if (itemColor != null) {
                        feedColor = itemColor.getColor();
                    }
                    if (feedOD != null) {
                        thumbVal = feedOD.getThumbnailImageUrl();
                    }
                }
                // 0x1b5 limits the player-model lookup to the progress bit and the three play-mode
                // bits; when feedVm or its player model is null, fields 0, 2, 4 and 5 are
                // registered with null and lose their old observers.
                if ((dLocal & 0x1b5L) != 0) {
                    PlayerDownloadViewModel downVm = null;
                    if (feedVm != null) {
                        downVm = feedVm.getPlayerViewModel();
                    }
                    if ((dLocal & 0x181L) != 0) {
                        LiveData<java.lang.Float> progressLiveData = null;
                        if (downVm != null) {
                            progressLiveData = downVm.getDownloadProgress();
                        }
                        updateLiveDataRegistration(0, progressLiveData);
                        if (progressLiveData != null) {
                            progVal = progressLiveData.getValue();
                        }
                    }
                    if ((dLocal & 0x1b4L) != 0) {
                        LiveData<java.lang.Boolean> enabledLiveData = null;
                        LiveData<AudioEvent.PlaybackState> stateLiveData = null;
                        LiveData<java.lang.Boolean> visibleLiveData = null;
                        if (downVm != null) {
                            enabledLiveData = downVm.isLive();
                            stateLiveData = downVm.getPlaybackState();
                            visibleLiveData = downVm.isSeekable();
                        }
                        updateLiveDataRegistration(2, enabledLiveData);
                        updateLiveDataRegistration(4, stateLiveData);
                        updateLiveDataRegistration(5, visibleLiveData);
                        // Three LiveData feed one setPlayButtonMode call, so a change to any of
                        // bits 0x4, 0x10 or 0x20 re-reads all three; a null playback state is
                        // passed on as null, while the two booleans default to false.
                        java.lang.Boolean enabled = enabledLiveData != null ? enabledLiveData.getValue() : null;
                        tapState = stateLiveData != null ? stateLiveData.getValue() : null;
                        java.lang.Boolean visible = visibleLiveData != null ? visibleLiveData.getValue() : null;
                        isLv = safeUnbox(enabled);
                        isSk = safeUnbox(visible);
                    }
                }
                if ((dLocal & 0x1c0L) != 0) {
                    LiveData<java.lang.Boolean> thumbLiveData = null;
                    if (feedVm != null) {
                        thumbLiveData = feedVm.getLocked();
                    }
                    updateLiveDataRegistration(6, thumbLiveData);
                    boolean thumbVisible = safeUnbox(thumbLiveData != null ? thumbLiveData.getValue() : null);
                    if ((dLocal & 0x1c0L) != 0) {
                        dLocal |= thumbVisible ? 0x1000L : 0x800L;
                    }
                    // A true locked value shows the thumbnail; false or unset hides it with GONE,
                    // which also takes it out of layout.
                    vmIsVis = thumbVisible ? View.VISIBLE : View.GONE;
                }
            }
        }
        
        // One time bindings after invalidateAll
        if ((dLocal & 0x100L) != 0) {
            // Listeners and aspect ratio do not depend on the VM, so they are set only on a full
            // rebind, which the constructor triggers; the listeners call onItemClick, which reads
            // mVm at click time.
            this.playPauseButton.setOnClickListener(this.skipClickListener);
            this.menuButton.setOnClickListener(this.infoClickListener);
            this.artworkFrame.setAspectRatio(1.6f);
            this.frame.setOnClickListener(this.playClickListener);
        }
        if ((dLocal & 0x180L) != 0) {
            // feedColor is the item VM's primary colour, while labelColorCode, used below as the
            // title background, is the VM's own primary colour.
            PlayAndProgressButtonExtKt.setPlayButtonColor(this.playButton, feedColor);
            PlayAndProgressButtonExtKt.setPlayButtonText(this.playButton, playDesc, pauseDesc, stopDesc);
            ImageExtensionsKt.loadImage(this.artwork, posterVal, thumbVal, placeholder, null, null, null, null, null, null, null);
            ImageExtensionsKt.loadImage(this.badge, posterVal, thumbVal, placeholder, Integer.valueOf(10), Float.valueOf(this.badge.getResources().getDimension(app.generated.DimenRes.badge_size)), Float.valueOf(this.badge.getResources().getDimension(app.generated.DimenRes.badge_size)), null, null, null, null);
            ImageViewExtKt.setThemedPlaceHolderColor(this.thumbnail, feedColor);
            ColorBindingAdapter.setBackgroundColor(this.progressPanel, feedColor);
            ColorBindingAdapter.setTextColor(this.title, labelColor);
            FontSizeBindingAdapter.setFontSize(this.title, labelSize);
            ColorBindingAdapter.setBackgroundColor(this.title, labelColorCode);
            TextBindingAdapter.setText(this.title, episodeLabel);
            ColorBindingAdapter.setTextColor(this.subtitle, timeColor);
            FontSizeBindingAdapter.setFontSize(this.subtitle, timeSize);
            ColorBindingAdapter.setTextColor(this.duration, timeColor);
            FontSizeBindingAdapter.setFontSize(this.duration, nameSize);
            TextBindingAdapter.setText(this.duration, podTitle);
            // setContentDescription exists from API level 4, so this guard only skips it on builds
            // older than that.
            if (getBuildSdkInt() >= 4) {
                this.menuButton.setContentDescription(infoDesc);
            }
        }
        if ((dLocal & 0x1b4L) != 0) {
            PlayAndProgressButtonExtKt.setPlayButtonMode(this.playButton, tapState, isLv, isSk);
        }
        if ((dLocal & 0x1c0L) != 0) {
            this.thumbnail.setVisibility(vmIsVis);
        }
        if ((dLocal & 0x188L) != 0) {
            VisibilityBindingAdapter.setRoundedCorners(this.artworkFrame, null, null, descCorners, null);
        }
        if ((dLocal & 0x181L) != 0) {
            // progVal may be null when there is no player model or no value yet; it is passed on
            // unchanged.
            AlphaBindings.bindProgress(this.progressPanel, progVal);
        }
        if ((dLocal & 0x182L) != 0) {
            // The subtitle takes its colour and size from the style under 0x180 but its text from
            // the date LiveData under 0x182, so a date change leaves its styling untouched.
            TextBindingAdapter.setText(this.subtitle, labelVal);
        }
    }
    
    
    private ElleNixBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, @androidx.annotation.NonNull Object[] bindings) {
        // 7 is the number of observable local fields, matching ids 0 to 6; the array slots are
        // cast in the order the superclass lists its view fields.
        super(bindingComponent, root, 7, (android.widget.ImageButton) bindings[10], (com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton) bindings[5], (android.widget.ImageButton) bindings[11], (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[1], (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[6], (android.widget.ImageView) bindings[12], (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0], (android.widget.FrameLayout) bindings[2], (android.widget.LinearLayout) bindings[13], (com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel) bindings[4], (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7], (com.renvolia.framework.mvvvm.view.AimTextView) bindings[9], (com.renvolia.framework.mvvvm.view.AimTextView) bindings[8]);
        
        // View Variable Members
        this.playPauseButton.setTag(null);
        // Clearing the tags used during mapping leaves the views untagged; setRootTag then ties
        // the root view to this binding.
        this.playButton.setTag(null);
        this.menuButton.setTag(null);
        this.artwork.setTag(null);
        this.badge.setTag(null);
        this.thumbnail.setTag(null);
        this.artworkFrame.setTag(null);
        this.frame.setTag(null);
        this.progressPanel.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        setRootTag(root);
        
        // VM (Click Listeners)
        playClickListener = new app.ui.listeners.ClickListener(this, 1);
        // Ids 1, 2 and 3 are the cases onItemClick switches on; these listeners are attached to
        // the frame, playPauseButton and menuButton on the first full rebind.
        skipClickListener = new app.ui.listeners.ClickListener(this, 2);
        infoClickListener = new app.ui.listeners.ClickListener(this, 3);
        
        // Invalidation
        invalidateAll();
    }
    
    /**
     * Accepts only BR.vm; any other id returns false to tell the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (app.generated.BR.vm == variableId) {
            setVm((ElleNix1VM) variable);
            return true;
        }
        return false;
    }
}
