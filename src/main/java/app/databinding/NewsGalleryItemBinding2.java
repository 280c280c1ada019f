/*
 * Binds a NewsGalleryItemFragmentVM to a gallery item, which is an aspect-ratio frame holding a
 * video view, two image views and a play/progress button. executeBindings registers three LiveData
 * from the view model's audio player (isLive, isSeekable, playbackState) as local fields 0–2.
 * Their changes come back through onFieldChange and set bits 0x1, 0x2 and 0x4, while setVm sets
 * 0x10 and invalidateAll sets 0x20. executeBindings takes those bits and shows the video view, the
 * image or the play button according to the media item's type. It then feeds playback state to the
 * button. A click on the play button goes through ClickListener to onItemClick, which calls
 * playOrRetry on the audio player.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.videoplayer.AIMVideoView;
import com.renvolia.framework.videoplayer.VideoPlayerConfig;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM;
import app.ui.listeners.ClickListener;
import app.media.PlayerViewModel;
import app.theme.ColorCode;
import rss.NewsFeatureItem;
import playback3.AudioEvent;
import app.generated.BR;
import app.player4.PlayerExtensionsKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import app.binding.images.ImageExtensionsKt;

public class NewsGalleryItemBinding2 extends NewsGalleryItemBinding
    implements ClickListener.ClickHandler {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  // views
  @NonNull
  private final AIMAspectRatioFrameLayout aspectRatioFrame;
  @NonNull
  private final AIMVideoView videoView;
  @NonNull
  private final ImageView playIcon;
  @NonNull
  private final ImageView pauseIcon;
  // listeners
  @Nullable
  private final View.OnClickListener clickListener;

  // dirty bits: 0x1-0x4 observed live data, 0x10 vm, 0x20 full rebind
  private long pendingFlags = -1L;

  /**
   * Collects the views into a five-slot array: 0 frame, 1 video view, 2 and 3 the two image views,
   * 4 play button.
   */
  public NewsGalleryItemBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private NewsGalleryItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 3 reserves the observer slots 0–2 that executeBindings fills with the
    // player's LiveData.
    super(bindingComponent, root, 3
        , (AIMPlayAndProgressButton) bindings[4]);
    this.playButton.setTag(null);
    this.aspectRatioFrame = (AIMAspectRatioFrameLayout) bindings[0];
    this.aspectRatioFrame.setTag(null);
    this.videoView = (AIMVideoView) bindings[1];
    this.videoView.setTag(null);
    this.playIcon = (ImageView) bindings[2];
    this.playIcon.setTag(null);
    this.pauseIcon = (ImageView) bindings[3];
    this.pauseIcon.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 0x1);
    // The listener created just above, with id 0x1, sends clicks to onItemClick. invalidateAll
    // sets 0x20, so the first pass attaches it to the play button.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 lies inside the 0x37, 0x30 and 0x20 masks, so a full rebind runs every step in
      // executeBindings.
      this.pendingFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local field id is the index given to updateLiveDataRegistration in executeBindings, so
    // case 0 is isLive, 1 is isSeekable and 2 is playbackState.
    switch (localFieldId) {
    case 0: {
      return onPlayingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    case 1: {
      return onBufferingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    case 2: {
      return onStateChanged((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object
          , fieldId);
    }
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) sets the bit. Returning true tells the base class that a
   * rebind is needed; other ids are ignored.
   */
  private boolean onPlayingChanged(final androidx.lifecycle.MutableLiveData<Boolean> vm, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles slot 1, the isSeekable LiveData, by setting bit 0x2.
   */
  private boolean onBufferingChanged(final androidx.lifecycle.MutableLiveData<Boolean> vm, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles slot 2, the playback-state LiveData, by setting bit 0x4.
   */
  private boolean onStateChanged(
      final androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> vm, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(final int localFieldId, final View view) {
    final NewsGalleryItemFragmentVM vm = this.vm;
    if (vm != null) {
      final PlayerViewModel vmAudioPlayer = vm.getAudioPlayer();
      if (vmAudioPlayer != null) {
        vmAudioPlayer.playOrRetry();
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.vm is accepted; any other id returns false without changing state.
    if (BR.vm == variableId) {
      setVm((NewsGalleryItemFragmentVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable final NewsGalleryItemFragmentVM Vm) {
    // Bit 0x10 passes the 0x37 and 0x30 tests but not 0x20, so a new view model refreshes content
    // and playback state without reattaching the click listener or reapplying the aspect ratio.
    this.vm = Vm;
    synchronized (this) {
      this.pendingFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits under the lock keeps a change that arrives during this pass
      // for the next pass.
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    final NewsGalleryItemFragmentVM Vm = this.vm;

    // This is not final because only the view-model branch below assigns it; in every other path
    // it stays null.
    @Nullable String vmPrimaryColorColorCode = null;
    final boolean vmIsSeekable;
    final int videoViewVisibility;
    @Nullable final AudioEvent.PlaybackState vmPlaybackState;
    final int playIconVisibility;
    @Nullable final String vmStrings0AccessHomeStopButton;
    @androidx.annotation.Nullable final VideoPlayerConfig vmVideoConfig;
    @Nullable final String vmMediaItemUrl;
    @Nullable final String vmStrings0AccessHomePlayButton;
    @Nullable final String vmStrings0AccessHomePauseButton;
    final boolean vmIsLive;
    final int pauseIconVisibility;

    // Runs for any player LiveData bit or a view-model or full-rebind bit. For example, if only
    // isSeekable changes, dirty is 0x2: this block runs, the 0x30 block is skipped, and only
    // setPlaybackState is applied.
    if ((dirtyFlags & 0x37L) != 0) {
      final PlayerViewModel vmAudioPlayer;
      if (Vm != null) {
        vmAudioPlayer = Vm.getAudioPlayer();
      } else {
        vmAudioPlayer = null;
      }
      final androidx.lifecycle.LiveData vmAudioPlayerIsLive;
      final androidx.lifecycle.LiveData vmAudioPlayerIsSeekable;
      final androidx.lifecycle.LiveData vmAudioPlayerPlaybackState;
      if (vmAudioPlayer != null) {
        vmAudioPlayerIsLive = vmAudioPlayer.isLive();
        vmAudioPlayerIsSeekable = vmAudioPlayer.isSeekable();
        vmAudioPlayerPlaybackState = vmAudioPlayer.getPlaybackState();
      } else {
        vmAudioPlayerPlaybackState = null;
        vmAudioPlayerIsLive = null;
        vmAudioPlayerIsSeekable = null;
      }
      // Registering on every pass keeps slots 0–2 pointing at the current player's LiveData after
      // the view model or its player is replaced.
      this.updateLiveDataRegistration(0x0, vmAudioPlayerIsLive);
      this.updateLiveDataRegistration(0x1, vmAudioPlayerIsSeekable);
      this.updateLiveDataRegistration(0x2, vmAudioPlayerPlaybackState);
      // safeUnbox turns a null value, such as a LiveData with nothing posted yet, into false.
      final Boolean vmAudioPlayerIsLiveValue =
          vmAudioPlayerIsLive != null ? (Boolean) vmAudioPlayerIsLive.getValue() : null;
      final Boolean vmAudioPlayerIsSeekableValue =
          vmAudioPlayerIsSeekable != null ? (Boolean) vmAudioPlayerIsSeekable.getValue() : null;
      if (vmAudioPlayerPlaybackState != null) {
        vmPlaybackState = (AudioEvent.PlaybackState) vmAudioPlayerPlaybackState.getValue();
      } else {
        vmPlaybackState = null;
      }
      vmIsLive = androidx.databinding.ViewDataBinding.safeUnbox(vmAudioPlayerIsLiveValue);
      vmIsSeekable = androidx.databinding.ViewDataBinding.safeUnbox(vmAudioPlayerIsSeekableValue);

      // These are only the view-model and full-rebind bits, which decide whether text, color,
      // media and visibilities must be recomputed.
      final long vmDirtyFlags = dirtyFlags & 0x30L;
      if (vmDirtyFlags != 0) {
        final Languages.Language.Strings vmStrings;
        final ColorCode vmPrimaryColor;
        final NewsFeatureItem vmMediaItem;
        if (Vm != null) {
          vmStrings = Vm.getStrings();
          vmVideoConfig = Vm.getVideoConfig();
          vmPrimaryColor = Vm.getPrimaryColor();
          vmMediaItem = Vm.getMediaItem();
        } else {
          vmStrings = null;
          vmVideoConfig = null;
          vmPrimaryColor = null;
          vmMediaItem = null;
        }
        if (vmStrings != null) {
          vmStrings0AccessHomePlayButton = vmStrings.getAccess_home_play_button();
          vmStrings0AccessHomePauseButton = vmStrings.getAccess_home_pause_button();
          vmStrings0AccessHomeStopButton = vmStrings.getAccess_home_stop_button();
        } else {
          vmStrings0AccessHomeStopButton = null;
          vmStrings0AccessHomePlayButton = null;
          vmStrings0AccessHomePauseButton = null;
        }
        vmPrimaryColorColorCode = vmPrimaryColor != null ? vmPrimaryColor.getColor() : null;
        // A null media item leaves the type null, so all three type checks below are false and
        // every type-dependent view gets GONE.
        NewsFeatureItem.MediaType vmMediaItemType = null;
        if (vmMediaItem != null) {
          vmMediaItemType = vmMediaItem.mediaType();
          vmMediaItemUrl = vmMediaItem.mediaUrl();
        } else {
          vmMediaItemUrl = null;
        }
        final boolean isAudio = vmMediaItemType == NewsFeatureItem.MediaType.AUDIO;
        final boolean isVideo = vmMediaItemType == NewsFeatureItem.MediaType.VIDEO;
        final boolean isImage = vmMediaItemType == NewsFeatureItem.MediaType.IMAGE;
        // branch bits for the visibility expressions
        if (vmDirtyFlags != 0) {
          dirtyFlags |= isAudio ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0x30L) != 0) {
          dirtyFlags |= isVideo ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x30L) != 0) {
          dirtyFlags |= isImage ? 0x200L : 0x100L;
        }
        // For example, a VIDEO item shows only the video view, an IMAGE item shows the image view
        // loaded from the item's URL, and an AUDIO item shows the second image view and the play
        // button.
        videoViewVisibility = isVideo ? View.VISIBLE : View.GONE;
        playIconVisibility = isImage ? View.VISIBLE : View.GONE;
        pauseIconVisibility = isAudio ? View.VISIBLE : View.GONE;
      } else {
        vmStrings0AccessHomePlayButton = null;
        vmStrings0AccessHomePauseButton = null;
        vmStrings0AccessHomeStopButton = null;
        vmVideoConfig = null;
        vmMediaItemUrl = null;
        // A 0 would mean View.VISIBLE, but these values are applied only under the 0x30 mask,
        // which this branch excludes.
        videoViewVisibility = 0;
        playIconVisibility = 0;
        pauseIconVisibility = 0;
      }
    } else {
      // None of the 0x37 bits are set, so none of these defaults reach a view.
      vmStrings0AccessHomePlayButton = null;
      vmStrings0AccessHomePauseButton = null;
      vmStrings0AccessHomeStopButton = null;
      vmVideoConfig = null;
      vmMediaItemUrl = null;
      vmPlaybackState = null;
      videoViewVisibility = 0;
      playIconVisibility = 0;
      pauseIconVisibility = 0;
      vmIsSeekable = false;
      vmIsLive = false;
    }
    // Applied only on a full rebind: the click listener and a fixed aspect ratio of 1.6 for the
    // frame.
    if ((dirtyFlags & 0x20L) != 0) {
      this.playButton.setOnClickListener(this.clickListener);
      this.aspectRatioFrame.setAspectRatio(1.6f);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      PlayAndProgressButtonExtKt.setProgressColorFromString(this.playButton, vmPrimaryColorColorCode);
      // The button reuses the AUDIO visibility, so it appears only together with the second image
      // view, for audio items.
      this.playButton.setVisibility(pauseIconVisibility);
      PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton,
          vmStrings0AccessHomePlayButton, vmStrings0AccessHomePauseButton,
          vmStrings0AccessHomeStopButton);
      this.videoView.setVisibility(videoViewVisibility);
      // The view model itself is passed along with the video config.
      PlayerExtensionsKt.bindPlayer(this.videoView, vmVideoConfig, Vm);
      this.playIcon.setVisibility(playIconVisibility);
      // The media URL is loaded into the image view; the remaining ten optional arguments are all
      // passed as null.
      ImageExtensionsKt.loadImage(this.playIcon, vmMediaItemUrl, null, null, null, null, null, null,
          null, null, null);
      this.pauseIcon.setVisibility(pauseIconVisibility);
    }
    // This runs under the widest mask, so a change to live, seekable or playback state alone
    // updates the button without touching the other views.
    if ((dirtyFlags & 0x37L) != 0) {
      PlayAndProgressButtonExtKt.setPlaybackState(this.playButton, vmPlaybackState, vmIsLive,
          vmIsSeekable);
    }
  }

}
