/*
 * Binds a player bar: an artwork image, a text view, a marquee title and a play/progress button.
 * These are fed by a PlayerViewModel, a station ColorCode and a Strings bundle of accessibility
 * labels. Each of the eight LiveData slots, the three setters and invalidateAll owns one bit of
 * mDirtyFlags, and callbacks and setters only set bits and request a rebind. executeBindings takes
 * and clears the bits, then re-reads, re-registers and applies only the groups whose mask contains
 * a set bit. Tapping the button calls playOrRetry on the view model's service state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;

import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.binding.images.ImageExtensionsKt;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.binding.TextBindingAdapter;
import playback.PlayerViewModel;
import playback3.AudioEvent;

/**
 * Slots 0 to 7 use bits 0x1 to 0x80: 0 art error URL, 1 live, 2 art URL, 3 seekable, 4 subtitle, 5
 * art error resource, 6 playback state, 7 title. After those come 0x100 station item, 0x200
 * strings, 0x400 view model and 0x800 full invalidation.
 */
public class PlayerControlsBinding extends LanguagesBinding implements ClickListener.ClickHandler {

    // property ids
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so every view in the array is located through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final AIMImageView mImage;
    @NonNull
    private final AimTextView mTitle;
    @NonNull
    private final AIMPlayAndProgressButton mPlayButton;
    // listeners
    @NonNull
    private final View.OnClickListener mItemClickListener;
    // property flags
    private long mDirtyFlags = -1;

    // binding

    public PlayerControlsBinding(@NonNull final androidx.databinding.DataBindingComponent pComponent,
                                 @NonNull final View pRoot) {
        // 5 is the size of the view array: slot 0 is the root container, 1 the image, 2 the
        // marquee view, 3 the text view and 4 the button.
        this(pComponent, pRoot, androidx.databinding.ViewDataBinding.mapBindings(pComponent, pRoot, 5, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(@NonNull final androidx.databinding.DataBindingComponent pComponent,
                                  @NonNull final View pRoot,
                                  @NonNull final Object[] pBindings) {
        // 8 is the number of LiveData slots observed, matching ids 0 to 7 in executeBindings;
        // pBindings[2] becomes the base class's marqueeText.
        super(pComponent, pRoot, 8, (View) pBindings[2]);
        this.mContainer = (FrameLayout) pBindings[0];
        this.mContainer.setTag(null);
        this.mImage = (AIMImageView) pBindings[1];
        this.mImage.setTag(null);
        this.mTitle = (AimTextView) pBindings[3];
        this.mTitle.setTag(null);
        this.mPlayButton = (AIMPlayAndProgressButton) pBindings[4];
        this.mPlayButton.setTag(null);
        marqueeText.setTag(null);
        // The constructor then builds the listener with id 1 and calls invalidateAll. Its 0x800
        // bit lies in every mask, so the first pass binds all views and attaches the listener.
        setRootTag(pRoot);
        // listeners
        mItemClickListener = new ClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelIndex(MutableLiveData<Integer> pModelIndex, int pFieldId) {
        // Handles slot 5, the art error resource. Like every handler here, it counts only BR._all,
        // which is how a LiveData change arrives, and returns false for other field ids. Bit 0x20
        // falls only in the artwork mask 0xc25.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelTitle(MutableLiveData<String> pModelTitle, int pFieldId) {
        // Handles slot 0, the art error URL; bit 0x1 falls only in the artwork mask 0xc25.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelSubtitle(MutableLiveData<String> pModelSubtitle, int pFieldId) {
        // Handles slot 2, the art image URL; bit 0x4 also reloads only the artwork.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelPlaying(MutableLiveData<Boolean> pModelPlaying, int pFieldId) {
        // Handles slot 1, the live flag; bit 0x2 falls in the button-state mask 0xc4a.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelLoading(MutableLiveData<Boolean> pModelLoading, int pFieldId) {
        // Handles slot 3, the seekable flag; bit 0x8 also belongs to the button-state mask 0xc4a.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelProgress(MutableLiveData<AudioEvent.PlaybackState> pModelProgress, int pFieldId) {
        // Handles slot 6, the playback state; bit 0x40 re-sends the whole button state.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelLabel(MutableLiveData<String> pModelLabel, int pFieldId) {
        // Handles slot 4, the subtitle; bit 0x10 updates only mTitle.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return change has happened or not
     */
    private boolean onChangeModelDescription(MutableLiveData<String> pModelDescription, int pFieldId) {
        // Handles slot 7, the title; bit 0x80 updates only the marquee text.
        if (pFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags start at -1, so this returns true before the first bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The flags are replaced by 0x800 alone, which every mask includes, so the next pass rebinds
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * The index is the registration slot. For example, a playback-state emission arrives as slot 6
     * and ends in onChangeModelProgress.
     */
    @Override
    protected boolean onFieldChange(int pLocalFieldId, Object pObject, int pFieldId) {
        switch (pLocalFieldId) {
            case 0: {
                return onChangeModelTitle((MutableLiveData<String>) pObject, pFieldId);
            }
            case 1: {
                return onChangeModelPlaying((MutableLiveData<Boolean>) pObject, pFieldId);
            }
            case 2: {
                return onChangeModelSubtitle((MutableLiveData<String>) pObject, pFieldId);
            }
            case 3: {
                return onChangeModelLoading((MutableLiveData<Boolean>) pObject, pFieldId);
            }
            case 4: {
                return onChangeModelLabel((MutableLiveData<String>) pObject, pFieldId);
            }
            case 5: {
                return onChangeModelIndex((MutableLiveData<Integer>) pObject, pFieldId);
            }
            case 6: {
                return onChangeModelProgress((MutableLiveData<AudioEvent.PlaybackState>) pObject, pFieldId);
            }
            case 7: {
                return onChangeModelDescription((MutableLiveData<String>) pObject, pFieldId);
            }
        }
        return false;
    }

    /**
     * The view model is read at click time, so a click with no model or no service state does
     * nothing; pId and pView are unused.
     */
    @Override
    public final void onItemClick(final int pId, @NonNull final View pView) {
        final PlayerViewModel model = viewModel;
        final boolean modelHasPlayer = (model != null);
        if (modelHasPlayer) {
            final app.media.PlayerViewModel player = model.getServiceState();
            final boolean isPlayerZero = (player != null);
            if (isPlayerZero) {
                player.playOrRetry();
            }
        }
    }

    /**
     * Returns true for the three variables this layout takes, and false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.stationItem == variableId) {
            setStationItem((ColorCode) variable);
        } else if (BR.strings == variableId) {
            setStrings((Languages.Language.Strings) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PlayerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x100 lies only in the colour mask 0x900, so only the button colour is reapplied.
     */
    @Override
    public void setStationItem(@Nullable ColorCode pStationItem) {
        stationItem = pStationItem;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.stationItem);
        super.requestRebind();
    }

    /**
     * Bit 0x200 lies only in the 0xa00 mask, so only the button's content descriptions are
     * reapplied.
     */
    @Override
    public void setStrings(@Nullable Languages.Language.Strings pStrings) {
        strings = pStrings;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    /**
     * Bit 0x400 lies in every LiveData mask but not in the colour or strings masks. So all
     * LiveData are re-read and registrations move to the new model, while the colour and labels
     * stay as they are.
     */
    @Override
    public void setViewModel(@Nullable PlayerViewModel pPlayerViewModel) {
        viewModel = pPlayerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // data binding

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps any bits marked during this pass for
        // the next pass.
        final long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // entity
        final ColorCode stationColor = stationItem;
        final Languages.Language.Strings languageStrings = strings;
        // viewmodel
        final PlayerViewModel model = viewModel;
        // color
        final long colorFlags = 0x900L & flags;
        // For example, when only setStrings ran (0x200), colorFlags is 0 and setColor below is
        // skipped, so the button keeps its colour.
        final String stationColorValue = colorFlags != 0 && stationColor != null ? stationColor.getColor() : null;
        // language
        final long stringsFlags = 0xa00L & flags;
        final String pauseLabel;
        final String stopLabel;
        final String playLabel;
        if (stringsFlags != 0 && languageStrings != null) {
            pauseLabel = languageStrings.getAccess_home_pause_button();
            stopLabel = languageStrings.getAccess_home_stop_button();
            playLabel = languageStrings.getAccess_home_play_button();
        } else {
            playLabel = null;
            pauseLabel = null;
            stopLabel = null;
        }
        // fields
        boolean playerIsSeekable;
        boolean playerIsLive;
        String playerTitle;
        String artImageUrl;
        Integer artImageErrorRes;
        String artImageErrorUrl;
        String playerSubTitle;
        AudioEvent.PlaybackState playerProgress;
        // 0xcff covers all eight slot bits plus view model and invalidation, so a station or
        // strings change alone skips every LiveData read.
        if ((flags & 0xcffL) != 0) {
            // For example, after only the art URL changes (0x4), all three art values are re-read
            // so loadImage gets a consistent set, while the player, subtitle and title groups are
            // skipped.
            if ((flags & 0xc25L) != 0) {
                androidx.lifecycle.LiveData artImageErrorUrlData;
                androidx.lifecycle.LiveData artImageUrlData;
                androidx.lifecycle.LiveData artImageErrorResData;
                if (model != null) {
                    artImageErrorUrlData = model.getArtImageErrorUrl();
                    artImageUrlData = model.getArtImageUrl();
                    artImageErrorResData = model.getArtImageErrorRes();
                } else {
                    artImageErrorUrlData = null;
                    artImageUrlData = null;
                    artImageErrorResData = null;
                }
                // Registering before the values are read keeps each slot on the current model's
                // LiveData. With no model all three are null, and so are the values passed on.
                updateLiveDataRegistration(0, artImageErrorUrlData);
                updateLiveDataRegistration(2, artImageUrlData);
                updateLiveDataRegistration(5, artImageErrorResData);
                if (artImageErrorUrlData != null) {
                    artImageErrorUrl = (String) artImageErrorUrlData.getValue();
                } else {
                    artImageErrorUrl = null;
                }
                if (artImageUrlData != null) {
                    artImageUrl = (String) artImageUrlData.getValue();
                } else {
                    artImageUrl = null;
                }
                if (artImageErrorResData != null) {
                    artImageErrorRes = (Integer) artImageErrorResData.getValue();
                } else {
                    artImageErrorRes = null;
                }
            } else {
                artImageErrorUrl = null;
                artImageUrl = null;
                artImageErrorRes = null;
            }
            // Live, seekable and playback state come from the service state object, not from the
            // model itself, and the button takes all three together.
            if ((flags & 0xc4aL) != 0) {
                app.media.PlayerViewModel playerData;
                if (model != null) {
                    playerData = model.getServiceState();
                } else {
                    playerData = null;
                }
                androidx.lifecycle.LiveData playbackStateData;
                androidx.lifecycle.LiveData isLiveData;
                androidx.lifecycle.LiveData isSeekableData;
                if (playerData != null) {
                    isLiveData = playerData.isLive();
                    isSeekableData = playerData.isSeekable();
                    playbackStateData = playerData.getPlaybackState();
                } else {
                    isLiveData = null;
                    isSeekableData = null;
                    playbackStateData = null;
                }
                updateLiveDataRegistration(1, isLiveData);
                updateLiveDataRegistration(3, isSeekableData);
                updateLiveDataRegistration(6, playbackStateData);
                final Boolean isLive = isLiveData != null ? (Boolean) isLiveData.getValue() : null;
                final Boolean isSeekable = isSeekableData != null ? (Boolean) isSeekableData.getValue() : null;
                playerProgress = playbackStateData != null ? (AudioEvent.PlaybackState) playbackStateData.getValue() : null;
                // safeUnbox maps null to false, so a missing service state yields a button that is
                // neither live nor seekable and has a null playback state.
                playerIsLive = androidx.databinding.ViewDataBinding.safeUnbox(isLive);
                playerIsSeekable = androidx.databinding.ViewDataBinding.safeUnbox(isSeekable);
            } else {
                playerIsLive = false;
                playerIsSeekable = false;
                playerProgress = null;
            }
            if ((flags & 0xc10L) != 0) {
                androidx.lifecycle.LiveData subTitleData;
                if (model != null) {
                    subTitleData = model.getSubTitle();
                } else {
                    subTitleData = null;
                }
                updateLiveDataRegistration(4, subTitleData);
                if (subTitleData != null) {
                    playerSubTitle = (String) subTitleData.getValue();
                } else {
                    playerSubTitle = null;
                }
            } else {
                playerSubTitle = null;
            }
            // Slot 7 is registered only when its own bit, a new model or an invalidation is
            // present.
            if ((flags & 0xc80L) != 0) {
                androidx.lifecycle.LiveData titleData;
                if (model != null) {
                    titleData = model.getTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(7, titleData);
                if (titleData != null) {
                    playerTitle = (String) titleData.getValue();
                } else {
                    playerTitle = null;
                }
            } else {
                playerTitle = null;
            }
        } else {
            playerProgress = null;
            playerIsSeekable = false;
            playerTitle = null;
            playerSubTitle = null;
            playerIsLive = false;
            artImageUrl = null;
            artImageErrorUrl = null;
            artImageErrorRes = null;
        }
        if ((flags & 0xc25L) != 0) {
            // The error URL and error resource are passed beside the main URL; the other arguments
            // are null.
            ImageExtensionsKt.loadImage(mImage, artImageUrl, artImageErrorUrl, artImageErrorRes, null, null, null, null, null, null, null);
        }
        if ((flags & 0xc10L) != 0) {
            // mTitle shows the subtitle LiveData, while the marquee view below shows the title.
            TextBindingAdapter.setText(mTitle, playerSubTitle);
        }
        if ((flags & 0x800L) != 0) {
            // The listener never changes, so it is attached only on a full invalidation.
            mPlayButton.setOnClickListener(mItemClickListener);
        }
        if (colorFlags != 0) {
            PlayAndProgressButtonExtKt.setColor(mPlayButton, stationColorValue);
        }
        if ((flags & 0xc4aL) != 0) {
            // The three player values are always sent together, so a change in any one re-sends
            // all of them.
            PlayAndProgressButtonExtKt.setPlaybackState(mPlayButton, playerProgress, playerIsLive, playerIsSeekable);
        }
        if (stringsFlags != 0) {
            // The labels are null when no strings bundle is set.
            PlayAndProgressButtonExtKt.setContentDescriptions(mPlayButton, playLabel, pauseLabel, stopLabel);
        }
        if ((flags & 0xc80L) != 0) {
            TextBindingAdapter.setText((AimTextView) marqueeText, playerTitle);
        }
    }
}
