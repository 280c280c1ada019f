/*
 * Binds an on-demand detail screen's views to an OnDemandDetailFragmentVM and to the LiveData of
 * its item's player view model, recording which inputs changed as bits in mDirtyFlags. LiveData
 * callbacks, setViewModel and invalidateAll set bits under a lock and request a rebind.
 * executeBindings then takes and clears those bits, reads only the values that depend on them, and
 * pushes the results into the views through binding adapters. Taps reach onClick with an action
 * id: 1 forwards the FAB tap to the item view model's onPlayClicked, and 2 calls the view model's
 * refreshView. In the constructor, views are mapped and their tags cleared before invalidateAll
 * schedules the first full bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM;
import app.ui.listeners.ClickListeners;
import app.theme.ColorCode;
import app.player2.Service2;
import app.media.PlayerDownloadViewModel;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.ProgressBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.AlphaBindings;
import aim.ui.ext.ImageViewExtKt;
import playback3.AudioEvent;
import androidx.core.content.ContextCompat;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;

public class OnDemandDetailBinding extends OnDemandDetailFragmentBinding implements ClickListeners.OnClickHandler {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings treats no view as an
     * include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views listed here have an id but no binding tag, so mapBindings fills their slot by id
        // lookup; imageView lands in slot 16, the last of the 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.imageView, 16);
    }

    // views
    private final FrameLayout backgroundFrame;
    /**
     * Container views are kept here rather than in the superclass; executeBindings only gives them
     * background colours, an enabled state or a progress value.
     */
    private final AppBarLayout appBarLayout;
    private final RelativeLayout controlsLayout;
    private final FrameLayout separatorFrame;
    private final AIMHorizontalProgressPanel horizontalProgress;
    private final NestedScrollView contentScrollView;
    private final ConstraintLayout rootConstraintLayout;
    // listeners
    private final View.OnClickListener playClickListener;
    /**
     * Both listeners are created once in the constructor and attached only in the 0x40 setup
     * section; each calls back into onClick with its fixed action id.
     */
    private final View.OnClickListener moreClickListener;
    /**
     * Bit set of pending changes, guarded by synchronized(this); the bit meanings are listed in
     * the flag mapping at the end of the class. The all-ones starting value is replaced by 0x40
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and returns 17 slots, indices 0 to 16, which the private
     * constructor casts by fixed position.
     */
    public OnDemandDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private OnDemandDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching local field ids 0 to 3 in
        // onFieldChange; the following views are handed to the superclass, which exposes them as
        // fab, playButton and the other fields used below.
        super(bindingComponent, root, 4,
                (FloatingActionButton) bindings[9],
                (AIMImageButton) bindings[10],
                (AIMImageView) bindings[8],
                (AppCompatImageView) bindings[3],
                (ImageView) bindings[16],
                (AIMAspectRatioFrameLayout) bindings[2],
                (AIMVerticalProgressPanel) bindings[4],
                (AimTextView) bindings[7],
                (AimTextView) bindings[15],
                (AimTextView) bindings[6]);
        // Clears the tags that mapBindings used to find each view; bindings[16] is left alone
        // because it was found by id, not by tag.
        this.fab.setTag(null);
        this.playButton.setTag(null);
        this.artImage.setTag(null);
        this.actionIcon.setTag(null);
        this.backgroundFrame = (FrameLayout) bindings[0];
        this.backgroundFrame.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.controlsLayout = (RelativeLayout) bindings[11];
        this.controlsLayout.setTag(null);
        this.separatorFrame = (FrameLayout) bindings[12];
        this.separatorFrame.setTag(null);
        this.horizontalProgress = (AIMHorizontalProgressPanel) bindings[13];
        this.horizontalProgress.setTag(null);
        this.contentScrollView = (NestedScrollView) bindings[14];
        this.contentScrollView.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[5];
        this.rootConstraintLayout.setTag(null);
        this.ratioLayout.setTag(null);
        this.progressPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        playClickListener = new ClickListeners(this, 1);
        // ClickListeners calls onClick on this binding, passing the id given here: 1 for the FAB
        // and 2 for the play button.
        moreClickListener = new ClickListeners(this, 2);
        // Runs last because it may schedule executeBindings, which reads every view and listener
        // field assigned above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the lone 0x40 bit left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit is set, and any other pending bits are overwritten. This
            // is enough because every section mask in executeBindings (0x40, 0x60, 0x61, 0x62,
            // 0x64, 0x68) contains 0x40, so the next pass rebinds everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private boolean onChangeProgressValue(androidx.lifecycle.MutableLiveData<Float> ProgressValue, int fieldId) {
        // Only whole-object notifications (BR._all), the kind a LiveData change delivers, mark the
        // slot dirty. Any other field id returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x1 reaches only the download-progress read (mask 0x61) and the bindProgress
                // call at the end of executeBindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 selects the Downloadable read (mask 0x62), which decides whether artImage is
                // visible.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaybackState(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> PlaybackState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Slot 3 maps to bit 0x8 while slot 2 maps to 0x4, so slot numbers and bit
                // positions do not line up one to one.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIntValue(androidx.lifecycle.MutableLiveData<Integer> IntValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x4 selects the Progress read (mask 0x64), which feeds the horizontal progress
                // panel.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // download progress, 1 downloadable, 2 progress, 3 playback state. Any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressValue((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeIntValue((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangePlaybackState((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(final int action, final View callbackArg_0) {
        // The action ids are those given to ClickListeners in the constructor: 1 comes from the
        // FAB and 2 from the play button.
        switch (action) {
            case 1: {
                // localize variables for thread safety
                OnDemandDetailFragmentVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // With no view model set yet, or no item view model, a tap does nothing rather
                // than failing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItemVM()
                    ODItemVM viewModelItemVM = viewModel.getItemVM();
                    // viewModel.getItemVM() != null
                    boolean viewModelItemVMJavaLangObjectNull = false;
                    viewModelItemVMJavaLangObjectNull = (viewModelItemVM) != (null);
                    if (viewModelItemVMJavaLangObjectNull) {
                        // The FAB, whose icon shows play or pause, hands the tap to the item view
                        // model.
                        viewModelItemVM.onPlayClicked();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OnDemandDetailFragmentVM viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The play button is wired to action 2, so its tap refreshes the view instead
                    // of starting playback.
                    viewModel.refreshView();
                }
                break;
            }
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The superclass uses the owner to observe the registered LiveData slots; without an
        // owner, LiveData changes do not reach onFieldChange.
        super.setLifecycleOwner(owner);
        this.mLifecycleOwner = owner;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false, so the caller can
        // tell the variable is unknown to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((OnDemandDetailFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OnDemandDetailFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 matches every section mask except the bare 0x40 setup section. A new view model
            // therefore rereads all derived values but does not reattach listeners or reset the
            // aspect ratio.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change that arrives while this
            // pass runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so that the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        OnDemandDetailFragmentVM viewModel = this.mViewModel;
        Service2 viewModelOdItem = null;
        java.lang.String viewModelSubtitle = null;
        Languages.Language.Strings viewModelStrings = null;
        Styles.Style viewModelStyle = null;
        java.lang.Integer odItemImageErrorRes = null;
        java.lang.String odItemTitle = null;
        java.lang.String odItemImageErrorUrl = null;
        java.lang.String odItemDescription = null;
        java.lang.String odItemImageUrl = null;
        java.lang.String stringsAccessHomeMoreButton = null;
        java.lang.String viewModelStyleOnDemandChannelEpisodeFontColor = null;
        java.lang.String viewModelStyleOnDemandChannelDescriptionFontColor = null;
        java.lang.String viewModelStyleRssDetailDateTextColor = null;
        java.lang.Float viewModelStyleOnDemandChannelDescriptionFontSize = null;
        java.lang.String viewModelStylePrimaryBackgroundColor = null;
        java.lang.Float viewModelStyleRssDetailDateFontSize = null;
        java.lang.Float viewModelStyleOnDemandChannelEpisodeFontSize = null;
        ODItemVM viewModelItemVM = null;
        Styles.Style itemVMStyle = null;
        ColorCode itemVMPrimaryColor = null;
        java.lang.String viewModelStyleListSeparatorColor = null;
        java.lang.String stylePrimaryColor = null;
        PlayerDownloadViewModel itemVMPlayerViewModel = null;
        androidx.lifecycle.LiveData playerViewModelDownloadProgress = null;
        java.lang.Float viewModelProgressValue = null;
        androidx.lifecycle.LiveData viewModelDownloadable = null;
        java.lang.Boolean viewModelDownloadableValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadable = false;
        int videoImageArtImageVisibility = 0;
        androidx.lifecycle.LiveData playerViewModelProgress = null;
        java.lang.Integer viewModelIntProgressValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = 0;
        androidx.lifecycle.LiveData viewModelPlaybackState = null;
        AudioEvent.PlaybackState viewModelPlaybackStateValue = null;
        boolean playbackStateNotPlaying = false;
        Drawable playPauseDrawable = null;
        java.lang.String stringsAccessHomePlayButton = null;
        java.lang.String stringsAccessHomePauseButton = null;
        java.lang.String playPauseDescription = null;

        // 0x6f covers 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40, which are every bit that triggers a read
        // in this block.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Subtitle, strings, style and odItem depend only on the view model itself, so they
            // are reread just for 0x20 or 0x40. A bare LiveData change such as 0x1 skips them.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.odItem
                    viewModelOdItem = viewModel.getOdItem();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.strings
                    viewModelStrings = viewModel.getStrings();
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                }

                // If the view model or odItem is null, these stay null and the adapters in the
                // 0x60 section receive null.
                if (viewModelOdItem != null) {
                    // read odItem.ImageErrorRes
                    odItemImageErrorRes = viewModelOdItem.getImageErrorRes();
                    // read odItem.Title
                    odItemTitle = viewModelOdItem.getTitle();
                    // read odItem.ImageErrorUrl
                    odItemImageErrorUrl = viewModelOdItem.getImageErrorUrl();
                    // read odItem.Description
                    odItemDescription = viewModelOdItem.getDescription();
                    // read odItem.ImageUrl
                    odItemImageUrl = viewModelOdItem.getImageUrl();
                }

                if (viewModelStrings != null) {
                    // read strings.access_home_more_button
                    stringsAccessHomeMoreButton = viewModelStrings.getAccess_home_more_button();
                }

                if (viewModelStyle != null) {
                    // read style.OnDemandChannelEpisodeFontColor
                    viewModelStyleOnDemandChannelEpisodeFontColor = viewModelStyle.getOnDemandChannelEpisodeFontColor();
                    // read style.OnDemandChannelDescriptionFontColor
                    viewModelStyleOnDemandChannelDescriptionFontColor = viewModelStyle.getOnDemandChannelDescriptionFontColor();
                    // read style.RssDetailDateTextColor
                    viewModelStyleRssDetailDateTextColor = viewModelStyle.getRssDetailDateTextColor();
                    // read style.OnDemandChannelDescriptionFontSize
                    viewModelStyleOnDemandChannelDescriptionFontSize = viewModelStyle.getOnDemandChannelDescriptionFontSize();
                    // read style.PrimaryBackgroundColor
                    viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                    // read style.RssDetailDateFontSize
                    viewModelStyleRssDetailDateFontSize = viewModelStyle.getRssDetailDateFontSize();
                    // read style.OnDemandChannelEpisodeFontSize
                    viewModelStyleOnDemandChannelEpisodeFontSize = viewModelStyle.getOnDemandChannelEpisodeFontSize();
                }
            }

            // ItemVM is read for any dirty bit because each player LiveData branch below needs its
            // PlayerViewModel, even when only one value changed.
            if (viewModel != null) {
                // read viewModel.ItemVM
                viewModelItemVM = viewModel.getItemVM();
            }

            if ((dirtyFlags & 0x60L) != 0) {
                // Style and primary colour are taken from the item view model, not from
                // viewModel.getStyle().
                if (viewModelItemVM != null) {
                    // read viewModel.ItemVM.style
                    itemVMStyle = viewModelItemVM.getStyle();
                    // read viewModel.ItemVM.primaryColor
                    itemVMPrimaryColor = viewModelItemVM.getPrimaryColor();
                }

                if (itemVMStyle != null) {
                    // read viewModel.ItemVM.style.ListSeparatorColor
                    viewModelStyleListSeparatorColor = itemVMStyle.getListSeparatorColor();
                }

                // The ColorCode is unwrapped to its string; stylePrimaryColor tints artImage and
                // colours both progress panels.
                if (itemVMPrimaryColor != null) {
                    stylePrimaryColor = itemVMPrimaryColor.getColor();
                }
            }

            if (viewModelItemVM != null) {
                // read viewModel.ItemVM.PlayerViewModel
                itemVMPlayerViewModel = viewModelItemVM.getPlayerViewModel();
            }

            // Mask 0x61 runs for a download-progress change (0x1) and for a new view model or full
            // rebind (0x20, 0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                if (itemVMPlayerViewModel != null) {
                    // read viewModel.ItemVM.PlayerViewModel.DownloadProgress
                    playerViewModelDownloadProgress = itemVMPlayerViewModel.getDownloadProgress();
                }
                // Registering slot 0 again switches observation to the current LiveData. Passing
                // null when there is no player view model drops the earlier registration, so an
                // old item's values no longer mark this binding dirty.
                updateLiveDataRegistration(0, playerViewModelDownloadProgress);

                if (playerViewModelDownloadProgress != null) {
                    // read viewModel.ItemVM.PlayerViewModel.DownloadProgress.Value
                    viewModelProgressValue = (java.lang.Float) playerViewModelDownloadProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (itemVMPlayerViewModel != null) {
                    // read viewModel.ItemVM.PlayerViewModel.Downloadable
                    viewModelDownloadable = itemVMPlayerViewModel.isDownloadable();
                }
                // Slot 1 follows the Downloadable LiveData in the same way; its changes come back
                // as bit 0x2.
                updateLiveDataRegistration(1, viewModelDownloadable);

                if (viewModelDownloadable != null) {
                    // read viewModel.ItemVM.PlayerViewModel.Downloadable.value
                    viewModelDownloadableValue = (java.lang.Boolean) viewModelDownloadable.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ItemVM.PlayerViewModel.Downloadable.value)
                androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadable = ViewDataBinding.safeUnbox(viewModelDownloadableValue);
                // The 0x1000 and 0x800 bits are set only on the local copy and record which branch
                // was taken; mDirtyFlags is not touched. safeUnbox turns a null value into false,
                // so a missing or unset Downloadable makes artImage INVISIBLE, not GONE.
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ItemVM.PlayerViewModel.Downloadable.value) ? View.VISIBLE : View.INVISIBLE
                videoImageArtImageVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadable ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x64: a Progress change or a view-model/full rebind. safeUnbox turns a null
            // value into 0.
            if ((dirtyFlags & 0x64L) != 0) {
                if (itemVMPlayerViewModel != null) {
                    // read viewModel.ItemVM.PlayerViewModel.Progress
                    playerViewModelProgress = itemVMPlayerViewModel.getProgress();
                }
                // Slot 2 follows the Progress LiveData, and its changes come back as bit 0x4.
                updateLiveDataRegistration(2, playerViewModelProgress);

                if (playerViewModelProgress != null) {
                    // read viewModel.ItemVM.PlayerViewModel.Progress.Value
                    viewModelIntProgressValue = (java.lang.Integer) playerViewModelProgress.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ItemVM.PlayerViewModel.Progress.Value)
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = ViewDataBinding.safeUnbox(viewModelIntProgressValue);
            }

            // A null playback state, including the case with no player view model, does not equal
            // PLAYING, so it shows the play icon and the play label.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (itemVMPlayerViewModel != null) {
                        // read viewModel.ItemVM.PlayerViewModel.PlaybackState
                        viewModelPlaybackState = itemVMPlayerViewModel.getPlaybackState();
                    }
                    // Slot 3 follows the PlaybackState LiveData, and its changes come back as bit
                    // 0x8.
                    updateLiveDataRegistration(3, viewModelPlaybackState);

                    if (viewModelPlaybackState != null) {
                        // read viewModel.ItemVM.PlayerViewModel.PlaybackState.value
                        viewModelPlaybackStateValue = (AudioEvent.PlaybackState) viewModelPlaybackState.getValue();
                    }

                    // read viewModel.ItemVM.PlayerViewModel.PlaybackState.value != PlaybackState.PLAYING
                    playbackStateNotPlaying = (viewModelPlaybackStateValue) != (AudioEvent.PlaybackState.PLAYING);
                    // The 0x400 or 0x200 bit set here is what lets the 0x600 section below read
                    // the matching label. For example, state PLAYING gives 0x80 | 0x200, so only
                    // the pause label is read; any other state gives 0x100 | 0x400 and only the
                    // play label is read.
                    if((dirtyFlags & 0x68L) != 0) {
                        if(playbackStateNotPlaying) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // play icon while not playing, pause icon while playing
                    playPauseDrawable = ContextCompat.getDrawable(this.fab.getContext(), playbackStateNotPlaying ? app.generated.R.drawable.ic_play : app.generated.R.drawable.ic_pause);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {
            // Strings are read again here because the earlier read happens only for 0x60; a
            // playback-only change (0x8) arrives with viewModelStrings still null.
            if (viewModel != null) {
                // read viewModel.strings
                viewModelStrings = viewModel.getStrings();
            }

            // 0x400 is set only when the state is not PLAYING.
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelStrings != null) {
                    // read strings.access_home_play_button
                    stringsAccessHomePlayButton = viewModelStrings.getAccess_home_play_button();
                }
            }
            // 0x200 is set only when the state is PLAYING.
            if ((dirtyFlags & 0x200L) != 0) {
                if (viewModelStrings != null) {
                    // read strings.access_home_pause_button
                    stringsAccessHomePauseButton = viewModelStrings.getAccess_home_pause_button();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
                // not playing ? strings.access_home_play_button : strings.access_home_pause_button
                playPauseDescription = playbackStateNotPlaying ? stringsAccessHomePlayButton : stringsAccessHomePauseButton;
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // The content description is set only when the build SDK level is 4 or higher.
                this.fab.setContentDescription(playPauseDescription);
            }
            // The drawable was resolved from the FAB's own context in the 0x68 section, which
            // always runs together with this one.
            this.fab.setImageDrawable(playPauseDrawable);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.fab.setOnClickListener(this.playClickListener);
            // One-time wiring runs only on invalidateAll, since no other bit includes 0x40.
            this.playButton.setOnClickListener(this.moreClickListener);
            // The enabled state is forced to true, and the adapter's other arguments are passed as
            // null.
            EnabledBindingAdapter.setEnabled(this.controlsLayout, true, null, null, null);
            float __aspectRatio0 = (float) 1;
            // A ratio of 1 makes ratioLayout square.
            this.ratioLayout.setAspectRatio(__aspectRatio0);
            EnabledBindingAdapter.setEnabled(this.ratioLayout, true, null, null, null);
        }
        // Everything from here to the end of the section depends only on the view model and its
        // item, so it runs for 0x20 or 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // The play button is labelled with the 'more' string, which matches its tap
                // calling refreshView.
                this.playButton.setContentDescription(stringsAccessHomeMoreButton);
            }
            // artImage is tinted with the item view model's primary colour; a null colour is
            // passed through as null.
            ImageViewExtKt.setTintHex(this.artImage, stylePrimaryColor);
            // Loads the item's image into actionIcon, with an error URL and an error resource as
            // fallbacks; the remaining adapter options are null.
            ImageBindingAdapter.loadImage(this.actionIcon, odItemImageUrl, odItemImageErrorUrl, odItemImageErrorRes, null, null, null, null, null, null, null);
            // The same primary background colour is applied to the frame, the app bar, the scroll
            // view and the constraint layout.
            ColorBindingAdapter.setBackgroundHex(this.backgroundFrame, viewModelStylePrimaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.appBarLayout, viewModelStylePrimaryBackgroundColor);
            // The separator takes its colour from the item view model's style, while the other
            // backgrounds use the view model's own style.
            ColorBindingAdapter.setBackgroundHex(this.separatorFrame, viewModelStyleListSeparatorColor);
            // Both progress panels get the item's primary colour as their background.
            ColorBindingAdapter.setBackgroundHex(this.horizontalProgress, stylePrimaryColor);
            ColorBindingAdapter.setBackgroundHex(this.contentScrollView, viewModelStylePrimaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.rootConstraintLayout, viewModelStylePrimaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.progressPanel, stylePrimaryColor);
            // Views and values pair as written: titleText shows the view model's subtitle,
            // subtitleText shows odItem's description, and descriptionText shows odItem's title,
            // each with its own style colour and size.
            TextBindingAdapter.setText(this.titleText, viewModelSubtitle);
            ColorBindingAdapter.setTextColorHex(this.titleText, viewModelStyleRssDetailDateTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, viewModelStyleRssDetailDateFontSize);
            TextBindingAdapter.setText(this.subtitleText, odItemDescription);
            ColorBindingAdapter.setTextColorHex(this.subtitleText, viewModelStyleOnDemandChannelDescriptionFontColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, viewModelStyleOnDemandChannelDescriptionFontSize);
            TextBindingAdapter.setText(this.descriptionText, odItemTitle);
            ColorBindingAdapter.setTextColorHex(this.descriptionText, viewModelStyleOnDemandChannelEpisodeFontColor);
            FontSizeBindingAdapter.setFontSize(this.descriptionText, viewModelStyleOnDemandChannelEpisodeFontSize);
        }
        // Visibility is applied only when Downloadable changed or on a view-model or full rebind.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            this.artImage.setVisibility(videoImageArtImageVisibility);
        }
        // Receives the unboxed int, so an unset Progress shows as 0.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            ProgressBindingAdapter.setProgress(this.horizontalProgress, androidxDatabindingViewDataBindingSafeUnboxViewModelProgress);
        }
        // bindProgress receives the boxed Float as read, which is null when there is no player
        // view model or no value yet.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            AlphaBindings.bindProgress(this.progressPanel, viewModelProgressValue);
        }
    }
    /* flag mapping
        0x1L: viewModel.ItemVM.PlayerViewModel.DownloadProgress
        0x2L: viewModel.ItemVM.PlayerViewModel.Downloadable
        0x4L: viewModel.ItemVM.PlayerViewModel.Progress
        0x8L: viewModel.ItemVM.PlayerViewModel.PlaybackState
        0x20L: viewModel
        0x40L: invalidate all
        0x80L, 0x200L: playback state is PLAYING
        0x100L, 0x400L: playback state is not PLAYING
        0x800L: downloadable is false
        0x1000L: downloadable is true
    flag mapping end*/
}
