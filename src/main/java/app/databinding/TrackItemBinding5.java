/*
 * Binds one track row layout to a TrackItemVM. It maps thirteen views from the root, routes three
 * click sources back to the view model, and copies the track, style, strings and player state into
 * those views. Bits 0x1-0x8 of mDirtyFlags come from four LiveData sources registered as local
 * fields 0-3. Bit 0x10 comes from bindViewModel and 0x20 from invalidateAll. Each change sets a
 * bit and requests a rebind. executeBindings then takes and clears the bits under the object lock
 * and refreshes only the views whose masks they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

import app.binding.adapters.TrackPreviewViewBindingsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import app.generated.ActionIcon;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import view.corners.EnabledBindingAdapter;
import app.ui.listeners.ClickListener;
import app.media.PlayerViewModel;
import playback3.AudioEvent;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;

/**
 * ClickListener objects built with this as handler call back into onItemClick, which switches on
 * the source id each listener was created with.
 */
public class TrackItemBinding5 extends TrackItemBinding4 implements ClickListener.ClickHandler {

    /**
     * No included layouts and no id-only views are declared, so mapBindings receives null for both
     * tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The three listeners are created once in the constructor and attached only on a pass where
     * 0x20 is set; the id each carries selects the branch in onItemClick.
     */
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener rootClickListener;
    /**
     * rootLayout2 is bindings[0], the outermost FrameLayout. The parent class receives only the
     * views at indices 3 and 5-12, so this class keeps indices 0, 1, 2 and 4 itself.
     */
    private final android.widget.FrameLayout rootLayout2;
    private final android.view.View.OnClickListener previewClickListener;
    private final android.widget.LinearLayout controlsLayout;
    private final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout artworkFrame;
    private final com.renvolia.templateapp.view.view.TrackPreviewView previewView;

    /**
     * mapBindings walks the root and returns an array of 13 slots, which the private constructor
     * casts into typed views by fixed index.
     */
    public TrackItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TrackItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData local fields, matching the slots 0-3 used by onFieldChange
        // and updateLiveDataRegistration. Each cast index must match the view's position in the
        // layout.
        super(bindingComponent, root, 4
            , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[11]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[12]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[10]
            );
        // Each captured view's tag is reset to null after mapBindings has used the tags to locate
        // the views; setRootTag then records this binding on the root.
        this.actionButton.setTag(null);
        this.menuButton.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.textLayout.setTag(null);
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.controlsLayout = (android.widget.LinearLayout) bindings[1];
        this.controlsLayout.setTag(null);
        this.artworkFrame = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[2];
        this.artworkFrame.setTag(null);
        this.previewView = (com.renvolia.templateapp.view.view.TrackPreviewView) bindings[4];
        this.previewView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        playClickListener = new ClickListener(this, 2);
        // Id 2 goes to the action button, 3 to the root layout and 1 to the preview view.
        // onItemClick maps them to openTrack, onMoreClicked and previewTrack respectively.
        rootClickListener = new ClickListener(this, 3);
        previewClickListener = new ClickListener(this, 1);
        // Sets 0x20, so the first executeBindings attaches the listeners and fills every view.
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
            // Assigns 0x20 outright instead of OR-ing it in. Every mask tested in executeBindings
            // contains 0x20, so the next pass recomputes every view and reruns the listener setup.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the now-playing
        // state, 1 the track state, 2 the progress and 3 the playback state. Unknown slots return
        // false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFlagBit0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmFlagBit1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmProgress((androidx.lifecycle.LiveData<AudioEvent.PlaybackState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFlagBit0(androidx.lifecycle.LiveData<java.lang.Boolean> VmFlagBit0, int fieldId) {
        // Only a change reported with BR._all sets bit 0x1; any other fieldId returns false and
        // leaves the flags alone. The three handlers below follow the same rule for bits 0x2, 0x4
        // and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlagBit1(androidx.lifecycle.LiveData<java.lang.Boolean> VmFlagBit1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIndex(androidx.lifecycle.LiveData<java.lang.Integer> VmIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> VmProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read once into a local, so the null check and the call use the same
        // instance. With no view model bound, every click is ignored.
        com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM viewModel = mViewModel;
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openTrack();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMoreClicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.previewTrack();
                }
                break;
            }
        }
    }

    @Override
    public void bindViewModel(com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM ViewModel) {
        // Setting 0x10 makes the next pass re-read every view-model-dependent value. That pass
        // also re-registers the four LiveData slots against the new view model through
        // updateLiveDataRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A LiveData change that arrives during
            // this pass therefore sets fresh bits and leads to another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackItemVM vm = mViewModel;
        int vmProgressValue;
        AudioEvent.PlaybackState vmPlaybackStateValue;
        int nowPlayingVisibility;
        Styles.Style vmThemeStyle;
        int actionButtonVisibility;
        Float vmThemeListDescriptionFontSize;
        boolean vmIsActiveValue;
        int previewVisibility;
        int labelBackgroundColor;
        String previewColorCode;
        String vmDataArtist;
        String vmDataImageUrl;
        String vmPlaceholderUrl;
        Languages.Language.Strings vmThemeStrings;
        Integer vmPlaceholderRes;
        String vmDataTitle;
        String vmDataStartTimeStr;
        String vmThemeTileMoreAccessibility;
        String nowPlayingLabel;
        String vmThemeBlockLabelTextColor;
        Float vmThemeBlockLabelFontSize;
        Float vmThemeListTitleFontSize;
        String vmThemeTrackArtistTextColor;
        String vmThemeTrackTitleTextColorInverse;

        // 0x3f covers all six source bits. Bits from 0x40 upward are added only to the local copy
        // inside this pass, to record which branch a value took; for example, 0x100 or 0x200
        // records the track state.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // player progress (0x4) and playback state (0x8)
            if ((dirtyFlags & 0x3cL) != 0L) {
                PlayerViewModel vmPlayerViewModel;
                if (vm != null) {
                    // getPlayableItemVM supplies the player state. With no view model, both player
                    // slots below are registered with null, which drops any earlier registration.
                    vmPlayerViewModel = vm.getPlayableItemVM();
                } else {
                    vmPlayerViewModel = null;
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    androidx.lifecycle.LiveData vmProgress;
                    if (vmPlayerViewModel != null) {
                        vmProgress = vmPlayerViewModel.getProgress();
                    } else {
                        vmProgress = null;
                    }
                    // Registering slot 2 means a later progress change returns through
                    // onFieldChange as bit 0x4. A null LiveData or a null value unboxes to 0, so
                    // the preview gets progress 0.
                    updateLiveDataRegistration(2, vmProgress);
                    vmProgressValue = safeUnbox(vmProgress != null ? (Integer) vmProgress.getValue() : null);
                } else {
                    vmProgressValue = 0;
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    androidx.lifecycle.LiveData vmPlaybackState;
                    if (vmPlayerViewModel != null) {
                        vmPlaybackState = vmPlayerViewModel.getPlaybackState();
                    } else {
                        vmPlaybackState = null;
                    }
                    // Slot 3 registration. The playback state stays null when either the player
                    // view model or its value is missing, and that null is passed to
                    // setPlaybackState unchanged.
                    updateLiveDataRegistration(3, vmPlaybackState);
                    if (vmPlaybackState != null) {
                        vmPlaybackStateValue = (AudioEvent.PlaybackState) vmPlaybackState.getValue();
                    } else {
                        vmPlaybackStateValue = null;
                    }
                } else {
                    vmPlaybackStateValue = null;
                }
            } else {
                vmPlaybackStateValue = null;
                vmProgressValue = 0;
            }
            // 0x31 covers the now-playing LiveData, a new view model or invalidateAll. For
            // example, getNowPlayingState holding true sets 0x800 in the local copy and makes
            // titleText VISIBLE; false or null sets 0x400 and gives GONE.
            long nowPlayingFlags = dirtyFlags & 0x31L;
            if (nowPlayingFlags != 0L) {
                androidx.lifecycle.LiveData vmShowNowPlaying;
                if (vm != null) {
                    vmShowNowPlaying = vm.getNowPlayingState();
                } else {
                    vmShowNowPlaying = null;
                }
                updateLiveDataRegistration(0, vmShowNowPlaying);
                boolean vmShowNowPlayingValue = safeUnbox(vmShowNowPlaying != null ? (Boolean) vmShowNowPlaying.getValue() : null);
                if (nowPlayingFlags != 0L) {
                    dirtyFlags |= vmShowNowPlayingValue ? 2048L : 1024L;
                }
                if (!vmShowNowPlayingValue) {
                    nowPlayingVisibility = android.view.View.GONE;
                } else {
                    nowPlayingVisibility = android.view.View.VISIBLE;
                }
            } else {
                nowPlayingVisibility = 0;
            }
            long vmFlags = dirtyFlags & 0x30L;
            // 0x30 means the view model itself changed or everything was invalidated. The getters
            // below return plain values rather than LiveData, so they are re-read only in that
            // case.
            if (vmFlags != 0L) {
                boolean vmShowActionButton;
                Integer vmLabelBackgroundColor;
                ColorCode vmPreviewColor;
                TrackType vmData;
                if (vm != null) {
                    vmShowActionButton = vm.isFavourite();
                    vmLabelBackgroundColor = vm.getOverlayColor();
                    vmPreviewColor = vm.getPrimaryColor();
                    vmData = vm.getTrack();
                    vmPlaceholderUrl = vm.getTrackKey();
                    vmThemeStrings = vm.getStrings();
                    vmThemeStyle = vm.getStyle();
                    vmPlaceholderRes = vm.getFeatureColor();
                } else {
                    vmLabelBackgroundColor = null;
                    vmPreviewColor = null;
                    vmData = null;
                    vmPlaceholderUrl = null;
                    vmThemeStrings = null;
                    vmThemeStyle = null;
                    vmPlaceholderRes = null;
                    vmShowActionButton = false;
                }
                if (vmFlags != 0L) {
                    dirtyFlags |= vmShowActionButton ? 32768L : 16384L;
                }
                // isFavourite decides the action button's visibility: true gives VISIBLE, while
                // false or a missing view model gives GONE.
                actionButtonVisibility = vmShowActionButton ? android.view.View.VISIBLE : android.view.View.GONE;
                // A null overlay colour unboxes to 0, which as an ARGB value is fully transparent
                // when passed to setBackgroundColor.
                labelBackgroundColor = safeUnbox(vmLabelBackgroundColor);
                if (vmPreviewColor != null) {
                    previewColorCode = vmPreviewColor.getColor();
                } else {
                    previewColorCode = null;
                }
                boolean vmDataHasPreviewUrl;
                if (vmData != null) {
                    vmDataArtist = vmData.getArtist();
                    vmDataTitle = vmData.getTitle();
                    vmDataHasPreviewUrl = vmData.hasPreviewUrl();
                    vmDataStartTimeStr = vmData.getStartTimeStr();
                    vmDataImageUrl = vmData.getImageUrl();
                } else {
                    vmDataArtist = null;
                    vmDataImageUrl = null;
                    vmDataTitle = null;
                    vmDataStartTimeStr = null;
                    vmDataHasPreviewUrl = false;
                }
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= vmDataHasPreviewUrl ? 128L : 64L;
                }
                if (vmThemeStrings != null) {
                    vmThemeTileMoreAccessibility = vmThemeStrings.getAccess_home_more_button();
                    nowPlayingLabel = vmThemeStrings.getSchedule_programme_nowplaying();
                } else {
                    vmThemeTileMoreAccessibility = null;
                    nowPlayingLabel = null;
                }
                Styles.StyleType vmThemeType;
                if (vmThemeStyle != null) {
                    vmThemeBlockLabelTextColor = vmThemeStyle.getBlockLabelTextColor();
                    vmThemeBlockLabelFontSize = vmThemeStyle.getBlockLabelFontSize();
                    vmThemeListTitleFontSize = vmThemeStyle.getListTitleFontSize();
                    vmThemeTrackTitleTextColorInverse = vmThemeStyle.getTrackTitleTextColorInverse();
                    vmThemeType = vmThemeStyle.getType();
                    vmThemeListDescriptionFontSize = vmThemeStyle.getListDescriptionFontSize();
                    vmThemeTrackArtistTextColor = vmThemeStyle.getTrackArtistTextColor();
                } else {
                    vmThemeType = null;
                    vmThemeListDescriptionFontSize = null;
                    vmThemeBlockLabelTextColor = null;
                    vmThemeBlockLabelFontSize = null;
                    vmThemeListTitleFontSize = null;
                    vmThemeTrackTitleTextColorInverse = null;
                    vmThemeTrackArtistTextColor = null;
                }
                // The preview view is shown only when the track reports a preview URL; a missing
                // track counts as false and hides it.
                if (vmDataHasPreviewUrl) {
                    previewVisibility = android.view.View.VISIBLE;
                } else {
                    previewVisibility = android.view.View.GONE;
                }
                // Dark styles set 0x2000 and any other type sets 0x1000. Either bit later allows
                // the secondary background colour to be read, so the colour is taken for every
                // style type.
                boolean vmThemeTypeDark = vmThemeType == Styles.StyleType.DARK;
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= vmThemeTypeDark ? 8192L : 4096L;
                }
            } else {
                vmThemeListDescriptionFontSize = null;
                previewColorCode = null;
                vmDataArtist = null;
                vmDataImageUrl = null;
                vmPlaceholderUrl = null;
                vmThemeStrings = null;
                vmThemeStyle = null;
                vmPlaceholderRes = null;
                vmDataTitle = null;
                vmDataStartTimeStr = null;
                vmThemeTileMoreAccessibility = null;
                nowPlayingLabel = null;
                vmThemeBlockLabelTextColor = null;
                vmThemeBlockLabelFontSize = null;
                vmThemeListTitleFontSize = null;
                vmThemeTrackTitleTextColorInverse = null;
                vmThemeTrackArtistTextColor = null;
                actionButtonVisibility = 0;
                previewVisibility = 0;
                labelBackgroundColor = 0;
            }
            long isActiveFlags = dirtyFlags & 0x32L;
            // 0x32 covers the track state LiveData in slot 1. A true value sets 0x200, while false
            // or null sets 0x100, and those bits choose the action icon below.
            if (isActiveFlags != 0L) {
                androidx.lifecycle.LiveData vmIsActive;
                if (vm != null) {
                    vmIsActive = vm.getTrackState();
                } else {
                    vmIsActive = null;
                }
                updateLiveDataRegistration(1, vmIsActive);
                vmIsActiveValue = safeUnbox(vmIsActive != null ? (Boolean) vmIsActive.getValue() : null);
                if (isActiveFlags != 0L) {
                    if (vmIsActiveValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                vmIsActiveValue = false;
            }
        } else {
            // With no source bit set, every value falls back to null, false or 0. Each bind step
            // below is guarded by a mask inside 0x3f, so none of these defaults reach the views.
            vmPlaybackStateValue = null;
            previewColorCode = null;
            vmThemeListDescriptionFontSize = null;
            vmDataArtist = null;
            vmDataImageUrl = null;
            vmPlaceholderUrl = null;
            vmPlaceholderRes = null;
            vmThemeStyle = null;
            vmThemeStrings = null;
            vmDataTitle = null;
            vmDataStartTimeStr = null;
            vmThemeTileMoreAccessibility = null;
            nowPlayingLabel = null;
            vmThemeBlockLabelTextColor = null;
            vmThemeBlockLabelFontSize = null;
            vmThemeListTitleFontSize = null;
            vmThemeTrackTitleTextColorInverse = null;
            vmThemeTrackArtistTextColor = null;
            vmIsActiveValue = false;
            previewVisibility = 0;
            labelBackgroundColor = 0;
            vmProgressValue = 0;
            nowPlayingVisibility = 0;
            actionButtonVisibility = 0;
        }
        // Worked case: a true track state sets 0x200, so activeActionIcon is ActionIcon.iconOn and
        // replaces actionIcon. A false state sets 0x100 and leaves ActionIcon.iconOff. When 0x32
        // is clear the icon becomes 0, but it is not applied.
        int actionIcon = (dirtyFlags & 0x100L) != 0L ? ActionIcon.iconOff : 0;
        int activeActionIcon = (dirtyFlags & 0x200L) != 0L ? ActionIcon.iconOn : 0;
        // The colour is read only if a style-type bit was set in this pass, which happens on every
        // 0x30 pass; a null style yields null.
        String vmThemeSecondaryBackgroundColor = (dirtyFlags & 0x3000L) != 0L && vmThemeStyle != null ? vmThemeStyle.getSecondaryBackgroundColor() : null;
        long actionIconFlags = dirtyFlags & 0x32L;
        if (actionIconFlags != 0L) {
            if (vmIsActiveValue) {
                actionIcon = activeActionIcon;
            }
        } else {
            actionIcon = 0;
        }
        long themeBindFlags = dirtyFlags & 0x30L;
        String textLayoutBackgroundColor = themeBindFlags != 0L ? vmThemeSecondaryBackgroundColor : null;
        // 0x20 is only set by invalidateAll(), so these are bound once
        if ((dirtyFlags & 0x20L) != 0L) {
            this.actionButton.setOnClickListener(playClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
            EnabledBindingAdapter.setEnabled(this.controlsLayout, Boolean.TRUE, null, null, null);
            this.artworkFrame.setAspectRatio(1.0F);
            this.previewView.setOnClickListener(previewClickListener);
        }
        if (actionIconFlags != 0L) {
            // Applied only on 0x32 passes, so a track state change swaps the icon without
            // re-reading the rest of the view model.
            ImageButtonExtKt.setImageResourceId(this.actionButton, actionIcon);
        }
        if (themeBindFlags != 0L) {
            // Values from the plain getters are pushed here: titleText gets the now-playing label,
            // subtitleText the artist, timeText the start time and dateText the track title.
            // Colours are passed as strings and font sizes as nullable Floats.
            this.actionButton.setVisibility(actionButtonVisibility);
            // loadImage receives the track image URL, the track key and the feature colour after
            // the view; its remaining seven arguments are null.
            ImageExtensionsKt.loadImage(this.iconImage, vmDataImageUrl, vmPlaceholderUrl, vmPlaceholderRes, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.textLayout, textLayoutBackgroundColor);
            this.previewView.setVisibility(previewVisibility);
            TrackPreviewViewBindingsKt.setStrings(this.previewView, vmThemeStrings);
            TrackPreviewViewBindingsKt.setProgressColorHex(this.previewView, previewColorCode);
            TextBindingAdapter.setText(this.titleText, nowPlayingLabel);
            this.titleText.setBackgroundColor(labelBackgroundColor);
            ViewExtensionsKt.setTextColorHex(this.titleText, vmThemeBlockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, vmThemeBlockLabelFontSize);
            TextBindingAdapter.setText(this.subtitleText, vmDataArtist);
            ViewExtensionsKt.setTextColorHex(this.subtitleText, vmThemeTrackTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, vmThemeListDescriptionFontSize);
            TextBindingAdapter.setText(this.timeText, vmDataStartTimeStr);
            ViewExtensionsKt.setTextColorHex(this.timeText, vmThemeTrackTitleTextColorInverse);
            FontSizeBindingAdapter.setFontSize(this.timeText, vmThemeListDescriptionFontSize);
            TextBindingAdapter.setText(this.dateText, vmDataTitle);
            ViewExtensionsKt.setTextColorHex(this.dateText, vmThemeTrackArtistTextColor);
            FontSizeBindingAdapter.setFontSize(this.dateText, vmThemeListTitleFontSize);
            if(getBuildSdkInt() >= 4) {
                // View.setContentDescription needs SDK level 4, hence the guard around the menu
                // button's accessibility text.
                this.menuButton.setContentDescription(vmThemeTileMoreAccessibility);
            }
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // The LiveData-backed preview state is pushed under its own masks. A progress change
            // (0x4) therefore calls setProgress without touching texts, colours or images.
            TrackPreviewViewBindingsKt.setPlaybackState(this.previewView, vmPlaybackStateValue);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TrackPreviewViewBindingsKt.setProgress(this.previewView, vmProgressValue);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // titleText visibility follows only the now-playing LiveData. The view is hidden
            // whenever that state is false or null, even when a label is set.
            this.titleText.setVisibility(nowPlayingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            bindViewModel((com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
