/*
 * Binds a PlayerViewModel, a ColorCode station item and Strings to a compact player bar with album
 * art, a text line, previous, play and next buttons, and a time text from the superclass. The view
 * model's values come from eight holders registered in executeBindings under local field ids 0 to
 * 7; a change in holder n sets bit 1<<n. The three setters set 0x100, 0x200 and 0x400, and
 * invalidateAll sets 0x800. executeBindings takes a snapshot of the bits and recomputes only the
 * groups whose mask they hit. Clicks return through ClickListener to onItemClick, which forwards
 * them to the playlist or the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.templateapp.core.languages.Languages;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import playback3.AudioEvent;
import player.PlayerViewModel;
import playlist.Playlist;
import text.TextBindingAdapter;
import app.theme.ColorCode;

public class PlayerControlsBinding2 extends LanguagesBinding implements ClickListener.ClickHandler {

    private static final r.i_2 includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout frameLayout;
    private final AIMImageView albumArt;
    private final TextView titleText;
    private final ImageView previousButton;
    private final AIMPlayAndProgressButton playButton;
    private final ImageView nextButton;
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener previousClickListener;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x800, so
     * bindings are pending from creation.
     */
    private long dirtyFlags = -1L;

    public PlayerControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PlayerControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight local fields match the eight holder registrations, ids 0 to 7, made in
        // executeBindings; slot 2 of the seven mapped views goes to the superclass.
        super(bindingComponent, root, 8
                , (View) bindings[2]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.albumArt = (AIMImageView) bindings[1];
        this.albumArt.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.previousButton = (ImageView) bindings[4];
        this.previousButton.setTag(null);
        this.playButton = (AIMPlayAndProgressButton) bindings[5];
        this.playButton.setTag(null);
        this.nextButton = (ImageView) bindings[6];
        this.nextButton.setTag(null);
        this.marqueeText.setTag(null);
        setRootTag(root);
        // listeners
        this.playClickListener = new ClickListener(this, 2);
        this.nextClickListener = new ClickListener(this, 3);
        this.previousClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 album art, 1 isLive, 2
        // album-art URL, 3 isSeekable, 4 subtitle, 5 album-art error, 6 playback state, 7 title.
        // Whatever its name, each handler sets bit 1<<localFieldId.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((h0_2<String>) object, fieldId);
            case 1:
                return onPlayingChanged((h0_2<Boolean>) object, fieldId);
            case 2:
                return onSubtitleChanged((h0_2<String>) object, fieldId);
            case 3:
                return onEnabledChanged((h0_2<Boolean>) object, fieldId);
            case 4:
                return onDescriptionChanged((h0_2<String>) object, fieldId);
            case 5:
                return onPositionChanged((h0_2<Integer>) object, fieldId);
            case 6:
                return onPlaybackStateChanged((h0_2<AudioEvent.PlaybackState>) object, fieldId);
            case 7:
                return onTimeTextChanged((h0_2<String>) object, fieldId);
        }
        // Ids outside 0 to 7 are ignored and report no change.
        return false;
    }

    private boolean onTitleChanged(h0_2<String> viewModelTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayingChanged(h0_2<Boolean> viewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(h0_2<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(h0_2<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(h0_2<String> viewModelDescription,
                                         int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPositionChanged(h0_2<Integer> viewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlaybackStateChanged(h0_2<AudioEvent.PlaybackState> viewModelPlaybackState,
                                           int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onTimeTextChanged(h0_2<String> viewModelTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStationItem(ColorCode stationItem) {
        this.stationItem = stationItem;
        synchronized (this) {
            // The station item maps to 0x100, which joins 0x800 in mask 0x900 for the play button
            // colour.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.stationItem);
        super.requestRebind();
    }

    @Override
    public void setStrings(Languages.Language.Strings strings) {
        this.strings = strings;
        synchronized (this) {
            // 0x200 joins 0x800 in mask 0xa00, which refreshes only the play button's three
            // content descriptions.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every view-model mask (0xc25, 0xc4a, 0xc08, 0xc10, 0xc80), so a new
            // view model re-reads and re-registers all eight holders.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a holder change that arrives during the pass sets
        // fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorCode stationItem = this.stationItem;
        Languages.Language.Strings strings = this.strings;
        PlayerViewModel viewModel = this.viewModel;

        String stationItemColorCode = null;
        String stringsAccessHomePauseButton = null;
        String stringsAccessHomeStopButton = null;
        String stringsAccessHomePlayButton = null;
        float playlistIsSeekableAlpha = 0.0f;
        AudioEvent.PlaybackState viewModelPlaylistPlaybackStateGet = null;
        boolean playlistIsLive = false;
        boolean playlistIsSeekable = false;
        String viewModelTitleGet = null;
        String viewModelAlbumArtGet = null;
        String viewModelAlbumArtUrlGet = null;
        Integer viewModelAlbumArtErrorGet = null;
        String viewModelSubtitleGet = null;

        if ((dirtyFlags & 0x900L) != 0) {
            if (stationItem != null) {
                // read stationItem.getColorCode()
                stationItemColorCode = stationItem.getColorCode();
            }
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            if (strings != null) {
                stringsAccessHomePauseButton = strings.getAccess_home_pause_button();
                stringsAccessHomeStopButton = strings.getAccess_home_stop_button();
                stringsAccessHomePlayButton = strings.getAccess_home_play_button();
            }
        }
        // 0xcff is 0x800, 0x400 and all eight holder bits, so any view-model input enters this
        // block; the inner masks then choose which holders to read.
        if ((dirtyFlags & 0xcffL) != 0) {
            // 0xc25 covers holders 0, 2 and 5 plus the view model and a full rebind. For example,
            // an emission from the URL holder (field 2) sets 0x4, which hits 0xc25 but not 0xc4a,
            // 0xc10 or 0xc80, so only the album art is redone.
            if ((dirtyFlags & 0xc25L) != 0) {
                e0_2 viewModelAlbumArt = null;
                e0_2 viewModelAlbumArtUrl = null;
                e0_2 viewModelAlbumArtError = null;
                if (viewModel != null) {
                    viewModelAlbumArt = viewModel.getAlbumArt();
                    viewModelAlbumArtUrl = viewModel.getAlbumArtUrl();
                    viewModelAlbumArtError = viewModel.getAlbumArtError();
                }
                // Registering a null holder drops any earlier observation in that slot, so a null
                // view model stops updates from the previous one.
                updateLiveDataRegistration(0, viewModelAlbumArt);
                updateLiveDataRegistration(2, viewModelAlbumArtUrl);
                updateLiveDataRegistration(5, viewModelAlbumArtError);

                if (viewModelAlbumArt != null) {
                    viewModelAlbumArtGet = (String) viewModelAlbumArt.getValue();
                }
                if (viewModelAlbumArtUrl != null) {
                    viewModelAlbumArtUrlGet = (String) viewModelAlbumArtUrl.getValue();
                }
                if (viewModelAlbumArtError != null) {
                    viewModelAlbumArtErrorGet = (Integer) viewModelAlbumArtError.getValue();
                }
            }
            // 0xc4a groups holders 1, 3 and 6; all three come from the playlist, so a null view
            // model or playlist leaves them null.
            if ((dirtyFlags & 0xc4aL) != 0) {
                Playlist viewModelPlaylist = null;
                e0_2 viewModelPlaylistIsLive = null;
                e0_2 viewModelPlaylistIsSeekable = null;
                e0_2 viewModelPlaylistPlaybackState = null;
                if (viewModel != null) {
                    // read viewModel.playlist
                    viewModelPlaylist = viewModel.getPlaylist();
                }
                if (viewModelPlaylist != null) {
                    viewModelPlaylistIsLive = viewModelPlaylist.getIsLive();
                    viewModelPlaylistIsSeekable = viewModelPlaylist.getIsSeekable();
                    viewModelPlaylistPlaybackState = viewModelPlaylist.getPlaybackState();
                }
                updateLiveDataRegistration(1, viewModelPlaylistIsLive);
                updateLiveDataRegistration(3, viewModelPlaylistIsSeekable);
                updateLiveDataRegistration(6, viewModelPlaylistPlaybackState);

                Boolean viewModelPlaylistIsLiveGet = viewModelPlaylistIsLive != null
                        ? (Boolean) viewModelPlaylistIsLive.getValue() : null;
                Boolean viewModelPlaylistIsSeekableGet = viewModelPlaylistIsSeekable != null
                        ? (Boolean) viewModelPlaylistIsSeekable.getValue() : null;
                viewModelPlaylistPlaybackStateGet = viewModelPlaylistPlaybackState != null
                        ? (AudioEvent.PlaybackState) viewModelPlaylistPlaybackState.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing seekable value disables
                // the skip buttons and dims them to 0.5 alpha.
                playlistIsLive = ViewDataBinding.safeUnbox(viewModelPlaylistIsLiveGet);
                playlistIsSeekable = ViewDataBinding.safeUnbox(viewModelPlaylistIsSeekableGet);
                if ((dirtyFlags & 0xc08L) != 0) {
                    dirtyFlags |= playlistIsSeekable ? 0x2000L : 0x1000L;
                }
                // 0xc08 narrows the check to the seekable holder (0x8) plus the view model and a
                // full rebind, the only inputs the alpha and the enabled state depend on.
                if ((dirtyFlags & 0xc08L) != 0) {
                    // skip buttons are dimmed while they are disabled
                    playlistIsSeekableAlpha = playlistIsSeekable ? 1.0f : 0.5f;
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                e0_2 viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(4, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                e0_2 viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(7, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = (String) viewModelTitle.getValue();
                }
            }
        }

        // The URL, plain and error album-art values are passed in that order; the remaining seven
        // arguments are null.
        if ((dirtyFlags & 0xc25L) != 0) {
            ImageExtensionsKt.setImageUrl(this.albumArt,
                    viewModelAlbumArtUrlGet,
                    viewModelAlbumArtGet,
                    viewModelAlbumArtErrorGet,
                    null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The subtitle holder's value is what this binding shows in titleText.
            TextBindingAdapter
                    .setTextOrHide(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setAlpha runs only when r.B() returns at least 11, while setEnabled below runs in
            // every case.
            if (r.B() >= 11) {
                this.previousButton.setAlpha(playlistIsSeekableAlpha);
                this.nextButton.setAlpha(playlistIsSeekableAlpha);
            }
            this.previousButton.setEnabled(playlistIsSeekable);
            this.nextButton.setEnabled(playlistIsSeekable);
        }
        // The click listeners are final and never change, so they are attached only on a full
        // rebind (0x800).
        if ((dirtyFlags & 0x800L) != 0) {
            this.previousButton.setOnClickListener(previousClickListener);
            this.playButton.setOnClickListener(playClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            PlayAndProgressButtonExtKt.setColorCode(this.playButton,
                    stationItemColorCode);
        }
        if ((dirtyFlags & 0xc4aL) != 0) {
            // Playback state, live and seekable share mask 0xc4a, so a change in any of holders 1,
            // 3 or 6 sends all three again.
            PlayAndProgressButtonExtKt
                    .setPlaybackState(this.playButton,
                            viewModelPlaylistPlaybackStateGet, playlistIsLive, playlistIsSeekable);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            PlayAndProgressButtonExtKt
                    .setContentDescriptions(this.playButton,
                            stringsAccessHomePlayButton, stringsAccessHomePauseButton, stringsAccessHomeStopButton);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The title holder's value is shown in the superclass's timeText view.
            TextBindingAdapter
                    .setTextOrHide((TextView) this.timeText, viewModelTitleGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        // The view model is read once into a local so that the null check and the call use the
        // same reference.
        final PlayerViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        Playlist viewModelPlaylist = null;
        boolean viewModelJavaLangObjectNull1 = false;

        switch (sourceId) {
            // Play toggles playback on the view model's playlist; a null view model or playlist
            // makes the click do nothing.
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // read viewModel.playlist
                    viewModelPlaylist = viewModel.getPlaylist();

                    if (viewModelPlaylist != null) {
                        viewModelPlaylist.togglePlayback();
                    }
                }
                break;
            }
            // Next and previous call the view model directly and are skipped when no view model is
            // set.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.next();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.previous();
                }
                break;
            }
        }
    }
}
