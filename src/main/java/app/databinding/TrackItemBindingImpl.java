/*
 * Binds one track row to a TrackItemVM: artwork, three text lines, a now-playing label, favourite
 * and more buttons, and a preview view with playback state and progress. Setting the view model,
 * or a change in any of four observed LiveData (now-playing, selected, progress, playback state),
 * ORs a bit into mDirtyFlags; executeBindings takes and clears the bits and reapplies only the
 * affected views. Progress and playback state come from the object returned by getPlayableItemVM,
 * so they are rebound when either the view model or that LiveData changes. Clicks on the preview,
 * favourite button and row go through onClick by source id to previewTrack, openTrack and
 * onMoreClicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.tracks.TrackType;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;

import app.generated.BR;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import playback3.AudioEvent;

public class TrackItemBindingImpl extends TrackItemBinding6 implements app.ui.listeners.ClickListeners.OnClickHandler {

    /**
     * Only trackInfoLayout is looked up by id; it lands at index 11 of the bindings array, is
     * passed to the base binding and is not touched by executeBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.trackInfoLayout, 11);
    }
    // views
    @NonNull
    private final com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout mPreviewFrame;
    /**
     * mPreviewContainer (index 1) and mPreview (index 3), like mPreviewFrame (index 0), are held
     * privately here, so only the constructor and executeBindings reach them.
     */
    @NonNull
    private final android.widget.RelativeLayout mPreviewContainer;
    @NonNull
    private final com.renvolia.templateapp.view.view.TrackPreviewView mPreview;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener is paired with one view in the first binding pass: mCallback2 with
     * favoriteButton, mCallback3 with trackLayout and mCallback1 with mPreview.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills 12 slots, indices 0 to 11, which the private constructor casts to views by
     * position.
     */
    public TrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches registration slots 0 to 3 used in executeBindings;
        // the casts set the index of each view, e.g. index 8 becomes the AIMImageButton and index
        // 10 the plain ImageButton.
        super(bindingComponent, root, 4
            , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
            );
        // Tags are cleared once the views have been found, and setRootTag then links this binding
        // to the root view.
        this.favoriteButton.setTag(null);
        this.moreButton.setTag(null);
        this.artworkImage.setTag(null);
        this.trackLayout.setTag(null);
        // The preview frame, container and preview view come from indices 0, 1 and 3 and have
        // their tags cleared in the same way.
        this.mPreviewFrame = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0];
        this.mPreviewFrame.setTag(null);
        this.mPreviewContainer = (android.widget.RelativeLayout) bindings[1];
        this.mPreviewContainer.setTag(null);
        this.mPreview = (com.renvolia.templateapp.view.view.TrackPreviewView) bindings[3];
        this.mPreview.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.durationText.setTag(null);
        this.albumText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.listeners.ClickListeners(this, 3);
        mCallback2 = new app.ui.listeners.ClickListeners(this, 2);
        mCallback1 = new app.ui.listeners.ClickListeners(this, 1);
        // Runs after the three listeners are created, since the 0x20 pass attaches them to their
        // views.
        invalidateAll();
    }

    /**
     * Resets pending bits to 0x20 alone, overwriting the all-ones initial value during
     * construction; 0x20 is in every group mask, so the next pass rereads everything and also runs
     * the one-time setup block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears the field at the start of each pass.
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
     * Only the viewModel id is handled, by routing it to setTrackVm; any other id returns false,
     * and a wrong value type for that id throws at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setTrackVm((TrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets 0x10; every group except the 0x20-only setup block includes
     * 0x10, so all values and LiveData registrations follow the new item. The click handlers read
     * the field at click time, so they need no rebinding.
     */
    @Override
    public void setTrackVm(@Nullable TrackItemVM TrackVm) {
        this.trackVm = TrackVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a registered LiveData change to its flag: slot 0 now-playing (0x1), slot 1 selected
     * (0x2), slot 2 progress (0x4), slot 3 playback state (0x8), matching the
     * updateLiveDataRegistration calls; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavourite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTrackStatus((androidx.lifecycle.LiveData<AudioEvent.PlaybackState>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its flag and asks for a rebind only when fieldId equals BR._all; other
     * ids are ignored. Slot 0 sets 0x1, which only the 0x31 group reads, so just the now-playing
     * label visibility is redone.
     */
    private boolean onChangeViewModelIsFavourite(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A selection change sets 0x2, read by the 0x32 group and the icon choice, so only the
     * favourite button icon is redone.
     */
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A progress change sets 0x4, which reaches only the 0x3c and 0x34 groups, so a tick reruns
     * the getPlayableItemVM read, the progress read and setProgress on the preview.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A playback state change sets 0x8, reaching the 0x3c and 0x38 groups, so only
     * setPlaybackState on the preview is redone.
     */
    private boolean onChangeViewModelTrackStatus(androidx.lifecycle.LiveData<AudioEvent.PlaybackState> ViewModelTrackStatus, int fieldId) {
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
        // Copying and clearing the flags under one lock means a change arriving mid-pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // trackVm is read once so the whole pass uses one view model even if setTrackVm runs
        // meanwhile.
        TrackItemVM trackVm = this.trackVm;
        PlayerViewModel viewModelTrackStatus = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        java.lang.Integer viewModelProgressItemIntegerValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressItemIntegerValue = 0;
        androidx.lifecycle.LiveData<AudioEvent.PlaybackState> viewModelPlaybackState = null;
        AudioEvent.PlaybackState viewModelTrackStatusJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNowPlaying = null;
        java.lang.Boolean viewModelIsNowPlayingJavaLangBoolean = null;
        int ViewModelIsNowPlayingViewVISIBLEViewGONE = 0;
        boolean viewModelShowFavourite = false;
        int ViewModelShowFavouriteViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelPlayerBackgroundColor = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPlayerBackgroundColor = 0;
        ColorCode viewModelTrackPrimaryColorCode = null;
        java.lang.String colorCodePrimaryColor = null;
        TrackType viewModelTrack = null;
        java.lang.String viewModelTrackArtist = null;
        java.lang.String viewModelTrackTitle = null;
        java.lang.String viewModelTrackStartTimeStr = null;
        java.lang.String viewModelTrackImageUrl = null;
        boolean viewModelTrackHasPreviewUrl = false;
        int ViewModelTrackHasPreviewUrlViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFallbackImageUrl = null;
        java.lang.Integer viewModelTrackFeatureColor = null;
        Languages.Language.Strings viewModelStrings = null;
        java.lang.String viewModelStringsAccess_home_more_button = null;
        java.lang.String viewModelStringsSchedule_programme_nowplaying = null;
        Styles.Style viewModelStyle = null;
        java.lang.String viewModelBlockLabelTextColor = null;
        java.lang.Float viewModelBlockLabelTextSize = null;
        java.lang.Float viewModelStylesStyleListTitleFontSize = null;
        java.lang.String viewModelStylesStyleTrackTitleTextColorInverse1 = null;
        java.lang.Float viewModelStylesStyleListDescriptionFontSize2 = null;
        java.lang.String viewModelStylesStyleTrackArtistTextColorInverse = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedJavaLangBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelected = false;

        // 0x3f spans the six source flags 0x1 to 0x20; with none set nothing is read and no view
        // block below runs, as all their masks lie inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The object from getPlayableItemVM feeds both progress and playback state, so it is
            // fetched when the view model, either of those LiveData or a full rebind is dirty
            // (0x3c).
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (trackVm != null) {
                        // read trackVm.status
                        viewModelTrackStatus = trackVm.getPlayableItemVM();
                    }


                    // Progress is registered again in slot 2 each time this group runs, so the
                    // binding observes the LiveData of the current player object.
                    if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModelTrackStatus != null) {
                                // read trackVm.status.progress
                                viewModelProgress = viewModelTrackStatus.getProgress();
                            }
                            updateLiveDataRegistration(2, viewModelProgress);


                            if (viewModelProgress != null) {
                                // read trackVm.status.progress.getValue()
                                viewModelProgressItemIntegerValue = viewModelProgress.getValue();
                            }


                            // A null Integer unboxes to 0, so a missing view model, player object
                            // or value shows zero progress.
                            androidxDatabindingViewDataBindingSafeUnboxViewModelProgressItemIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressItemIntegerValue);
                    }
                    // The playback state is passed on as is, possibly null, since it is an object
                    // and needs no unboxing.
                    if ((dirtyFlags & 0x38L) != 0) {

                            if (viewModelTrackStatus != null) {
                                // read trackVm.status.playbackState
                                viewModelPlaybackState = viewModelTrackStatus.getPlaybackState();
                            }
                            updateLiveDataRegistration(3, viewModelPlaybackState);


                            if (viewModelPlaybackState != null) {
                                // read trackVm.status.playbackState.getValue()
                                viewModelTrackStatusJavaLangObjectNull = viewModelPlaybackState.getValue();
                            }
                    }
            }
            // Now-playing visibility for titleText: a LiveData holding true gives VISIBLE, while
            // null or false gives GONE.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (trackVm != null) {
                        // read trackVm.isNowPlaying
                        viewModelIsNowPlaying = trackVm.getNowPlayingState();
                    }
                    // Slot 0 is registered again with the LiveData from getNowPlayingState, so
                    // changes in it reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsNowPlaying);


                    if (viewModelIsNowPlaying != null) {
                        // read trackVm.isNowPlaying.getValue()
                        viewModelIsNowPlayingJavaLangBoolean = viewModelIsNowPlaying.getValue();
                    }


                    boolean viewModelIsNowPlayingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNowPlayingJavaLangBoolean);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsNowPlayingBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    ViewModelIsNowPlayingViewVISIBLEViewGONE = viewModelIsNowPlayingBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Everything that depends only on the view model itself is read under 0x30; a LiveData
            // change alone never reaches this block, so text, colors and artwork are not redone on
            // playback updates.
            if ((dirtyFlags & 0x30L) != 0) {


                    if (trackVm != null) {
                        // read trackVm.showFavourite
                        viewModelShowFavourite = trackVm.isFavourite();
                        // read trackVm.playerBackgroundColor
                        viewModelPlayerBackgroundColor = trackVm.getOverlayColor();
                        // read trackVm.primaryColor
                        viewModelTrackPrimaryColorCode = trackVm.getPrimaryColor();
                        // read trackVm.track
                        viewModelTrack = trackVm.getTrack();
                        // read trackVm.fallbackImageUrl
                        viewModelFallbackImageUrl = trackVm.getTrackKey();
                        // read trackVm.strings
                        viewModelStrings = trackVm.getStrings();
                        // read trackVm.style
                        viewModelStyle = trackVm.getStyle();
                        // read trackVm.trackFeatureColor
                        viewModelTrackFeatureColor = trackVm.getFeatureColor();
                    }
                    if((dirtyFlags & 0x30L) != 0) {
                        if(viewModelShowFavourite) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // The favourite button is shown only when isFavourite returns true, otherwise
                    // it is GONE.
                    ViewModelShowFavouriteViewVISIBLEViewGONE = viewModelShowFavourite ? android.view.View.VISIBLE : android.view.View.GONE;
                    // A null overlay color unboxes to 0, which setBackgroundColor applies to
                    // titleText as a fully transparent color.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPlayerBackgroundColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerBackgroundColor);
                    // The preview's progress color is the hex string of the primary ColorCode, and
                    // stays null when none is set.
                    if (viewModelTrackPrimaryColorCode != null) {
                        colorCodePrimaryColor = viewModelTrackPrimaryColorCode.getColor();
                    }
                    // Track fields are read only when getTrack returns non-null; otherwise the
                    // texts stay null and hasPreviewUrl stays false, which hides the preview.
                    if (viewModelTrack != null) {
                        // read track.artist
                        viewModelTrackArtist = viewModelTrack.getArtist();
                        // read track.title
                        viewModelTrackTitle = viewModelTrack.getTitle();
                        // read track.hasPreviewUrl()
                        viewModelTrackHasPreviewUrl = viewModelTrack.hasPreviewUrl();
                        // read track.startTimeStr
                        viewModelTrackStartTimeStr = viewModelTrack.getStartTimeStr();
                        // read track.imageUrl
                        viewModelTrackImageUrl = viewModelTrack.getImageUrl();
                    }
                    if((dirtyFlags & 0x30L) != 0) {
                        if(viewModelTrackHasPreviewUrl) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // The strings and style reads are each guarded, so a missing style leaves
                    // every color and size used below null.
                    if (viewModelStrings != null) {
                        // read strings.access_home_more_button
                        viewModelStringsAccess_home_more_button = viewModelStrings.getAccess_home_more_button();
                        // read strings.schedule_programme_nowplaying
                        viewModelStringsSchedule_programme_nowplaying = viewModelStrings.getSchedule_programme_nowplaying();
                    }
                    if (viewModelStyle != null) {
                        // read style.blockLabelTextColor
                        viewModelBlockLabelTextColor = viewModelStyle.getBlockLabelTextColor();
                        // read style.blockLabelFontSize
                        viewModelBlockLabelTextSize = viewModelStyle.getBlockLabelFontSize();
                        // read style.listTitleFontSize
                        viewModelStylesStyleListTitleFontSize = viewModelStyle.getListTitleFontSize();
                        // read style.trackTitleTextColorInverse
                        viewModelStylesStyleTrackTitleTextColorInverse1 = viewModelStyle.getTrackTitleTextColorInverse();
                        // read style.listDescriptionFontSize
                        viewModelStylesStyleListDescriptionFontSize2 = viewModelStyle.getListDescriptionFontSize();
                        // read style.trackArtistTextColorInverse
                        viewModelStylesStyleTrackArtistTextColorInverse = viewModelStyle.getTrackArtistTextColorInverse();
                    }
                    // The preview view is GONE unless the track reports a preview URL.
                    ViewModelTrackHasPreviewUrlViewVISIBLEViewGONE = viewModelTrackHasPreviewUrl ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Selection comes from getTrackState in slot 1; its unboxed value is kept in a
            // variable declared outside this group because the icon choice below reads it.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (trackVm != null) {
                        // read trackVm.isSelected
                        viewModelIsSelected = trackVm.getTrackState();
                    }
                    updateLiveDataRegistration(1, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read trackVm.isSelected.getValue()
                        viewModelIsSelectedJavaLangBoolean = viewModelIsSelected.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedJavaLangBoolean);
                // 0x800 or 0x400 records which icon the selection picked, for the icon choice just
                // below.
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // icon for the favourite button, chosen by trackVm.isSelected
        int ViewModelIsSelectedActionIconActiveActionIconInactive = ((dirtyFlags & 0x400L) != 0) ? app.generated.ActionIcon.inactive : 0;
        // Each icon id is taken only if its marker bit was set; for example selected true sets
        // 0x800, so actionIconActive holds ActionIcon.active and the check below copies it over
        // the inactive variable, which stayed 0, while false sets 0x400 and keeps
        // ActionIcon.inactive.
        int actionIconActive = ((dirtyFlags & 0x800L) != 0) ? app.generated.ActionIcon.active : 0;
        // Without 0x32 the icon value is reset to 0, but the icon block below then does not run
        // either, so the button keeps its previous icon.
        if ((dirtyFlags & 0x32L) != 0) {
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelected) {
                ViewModelIsSelectedActionIconActiveActionIconInactive = actionIconActive;
            }
        }
        else {
            ViewModelIsSelectedActionIconActiveActionIconInactive = 0;
        }
        // 0x20 comes only from invalidateAll, so the listeners, the 1.0 aspect ratio and the
        // container setup are applied on the first pass and after a full invalidation, not on view
        // model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.favoriteButton.setOnClickListener(mCallback2);
            this.trackLayout.setOnClickListener(mCallback3);
            this.mPreviewFrame.setAspectRatio(1.0f);
            view.corners.EnabledBindingAdapter.setEnabled(this.mPreviewContainer, java.lang.Boolean.TRUE, null, null, null);
            this.mPreview.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            aim.ui.ext.ImageButtonExtKt.setIconResource(this.favoriteButton, ViewModelIsSelectedActionIconActiveActionIconInactive);
        }
        // All view-model-only values are pushed together under 0x30: titleText shows the
        // now-playing string with block label style and overlay background, artistText the artist,
        // durationText the start time string and albumText the track title, with the artwork using
        // the getTrackKey value and feature color as fallbacks.
        if ((dirtyFlags & 0x30L) != 0) {

            this.favoriteButton.setVisibility(ViewModelShowFavouriteViewVISIBLEViewGONE);
            app.binding.images.ImageBindingAdapter.loadImage(this.artworkImage, viewModelTrackImageUrl, viewModelFallbackImageUrl, viewModelTrackFeatureColor, null, null, null, null, null, null, null);
            app.binding.adapters.TrackPreviewViewBindingsKt.setStrings(this.mPreview, viewModelStrings);
            app.binding.adapters.TrackPreviewViewBindingsKt.setProgressColorHex(this.mPreview, colorCodePrimaryColor);
            this.mPreview.setVisibility(ViewModelTrackHasPreviewUrlViewVISIBLEViewGONE);
            app.binding.TextBindingAdapter.setText(this.titleText, viewModelStringsSchedule_programme_nowplaying);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.titleText, viewModelBlockLabelTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.titleText, viewModelBlockLabelTextSize);
            this.titleText.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxViewModelPlayerBackgroundColor);
            app.binding.TextBindingAdapter.setText(this.artistText, viewModelTrackArtist);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.artistText, viewModelStylesStyleTrackTitleTextColorInverse1);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.artistText, viewModelStylesStyleListDescriptionFontSize2);
            app.binding.TextBindingAdapter.setText(this.durationText, viewModelTrackStartTimeStr);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.durationText, viewModelStylesStyleTrackTitleTextColorInverse1);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.durationText, viewModelStylesStyleListDescriptionFontSize2);
            app.binding.TextBindingAdapter.setText(this.albumText, viewModelTrackTitle);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.albumText, viewModelStylesStyleTrackArtistTextColorInverse);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.albumText, viewModelStylesStyleListTitleFontSize);
            // The more button's content description is set only on build SDK level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.moreButton.setContentDescription(viewModelStringsAccess_home_more_button);
            }
        }
        // Playback state and progress go to the preview in their own blocks, so LiveData updates
        // touch only that view.
        if ((dirtyFlags & 0x38L) != 0) {

            app.binding.adapters.TrackPreviewViewBindingsKt.setPlaybackState(this.mPreview, viewModelTrackStatusJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            app.binding.adapters.TrackPreviewViewBindingsKt.setProgress(this.mPreview, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressItemIntegerValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.titleText.setVisibility(ViewModelIsNowPlayingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was created with: 1 for mPreview, 2 for favoriteButton
        // and 3 for trackLayout; an unmatched id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // trackVm
                TrackItemVM trackVm = this.trackVm;
                // trackVm != null
                boolean trackVmJavaLangObjectNull = false;



                // Each case reads trackVm once and calls nothing while no view model is bound, so
                // a click before setTrackVm or after it was set to null is dropped.
                trackVmJavaLangObjectNull = (trackVm) != (null);
                if (trackVmJavaLangObjectNull) {


                    trackVm.openTrack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // trackVm
                TrackItemVM trackVm1 = this.trackVm;
                // trackVm != null
                boolean trackVmJavaLangObjectNull1 = false;



                trackVmJavaLangObjectNull1 = (trackVm1) != (null);
                if (trackVmJavaLangObjectNull1) {


                    trackVm1.onMoreClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // trackVm
                TrackItemVM trackVm2 = this.trackVm;
                // trackVm != null
                boolean trackVmJavaLangObjectNull2 = false;



                trackVmJavaLangObjectNull2 = (trackVm2) != (null);
                if (trackVmJavaLangObjectNull2) {


                    trackVm2.previewTrack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackVm.isNowPlaying
        flag 1 (0x2L): trackVm.isSelected
        flag 2 (0x4L): trackVm.status.progress
        flag 3 (0x8L): trackVm.status.playbackState
        flag 4 (0x10L): trackVm
        flag 5 (0x20L): null
        flag 6 (0x40L): trackVm.track.hasPreviewUrl() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): trackVm.track.hasPreviewUrl() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): trackVm.isNowPlaying ? View.VISIBLE : View.GONE
        flag 9 (0x200L): trackVm.isNowPlaying ? View.VISIBLE : View.GONE
        flag 10 (0x400L): trackVm.isSelected ? ActionIcon.active : ActionIcon.inactive
        flag 11 (0x800L): trackVm.isSelected ? ActionIcon.active : ActionIcon.inactive
        flag 12 (0x1000L): trackVm.showFavourite ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): trackVm.showFavourite ? View.VISIBLE : View.GONE
    flag mapping end*/
}
