/*
 * Binds the play bar layout, with its toolbar actions, expandable card and two DVR control
 * includes, to a PhoneAndTabletPlayBarVM, a station color, a strings object and a toolbar view
 * model. The constructor unpacks every view and child binding from the array filled by
 * mapBindings, then calls invalidateAll so the first pass redoes everything. Changes to observed
 * LiveData arrive at onFieldChange, and variable changes arrive at the four setters; both only OR
 * bits into dirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits, reads only the values whose bits are set, updates the matching views and then
 * runs the child bindings. Clicks carry fixed integer ids through ClickListener into onItemClick,
 * which calls the play bar VM or walks down to the player view models.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.TextBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.binding.adapters.PlayBarCallback;
import app.binding.adapters.PlayBarCarouselKt;
import app.binding.adapters.FlashingTextBindingKt;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.ImageViewExtKt;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMSeekBar;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.framework.mvvvm.view.SeekBarExtKt;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.FlashingTextView;
import com.renvolia.templateapp.view.view.PlayBarCarousel;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;
import playback.PlayerViewModel;
import playback3.AudioEvent;
import nowplaying.QueueEntry;

import java.util.List;

/**
 * Uses 31 binding slots: 0 to 26 are views of this layout and 27 to 30 are the four included child
 * bindings. Slot 7 is passed to the superclass constructor as an AimTextView; playBarActions and
 * scheduleText are inherited fields, not declared here.
 */
@SuppressWarnings("unchecked")
public class PlayBarBinding extends PlayBarToolbarBinding implements ClickListener.ClickHandler {
  /**
   * For each include, records its host view slot, its layout name, the slot its child binding
   * lands in and its layout resource.
   */
  private static final ViewDataBinding.IncludedLayouts sBindingIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The 31 here and the 31 passed to mapBindings in the public constructor describe the same
    // array, slots 0 to 30.
    sBindingIncludes = new ViewDataBinding.IncludedLayouts(31);
    // The included layout sits in view slot 3 (toolbarLayout), and its binding is stored at slot
    // 27. Slot 27 is what the super constructor receives as playBarActions.
    sBindingIncludes.setIncludes(3, new String[] {"toolbar_common_actions"}, new int[] {27}, new int[] {app.generated.R.layout.toolbar_common_actions});
    // The expandable card is hosted by frameTop at slot 12 and its binding becomes
    // expandableCardBinding.
    sBindingIncludes.setIncludes(12, new String[] {"playbar_expandable_card"}, new int[] {28}, new int[] {app.generated.R.layout.playbar_expandable_card});
    // Both back_to_start and back_to_live yield BackToLiveBinding objects, hosted by
    // frameBackToStart at slot 21 and frameBackToLive at slot 25; only the text set on them in
    // executeBindings differs.
    sBindingIncludes.setIncludes(21, new String[] {"back_to_start"}, new int[] {29}, new int[] {app.generated.R.layout.back_to_start});
    sBindingIncludes.setIncludes(25, new String[] {"back_to_live"}, new int[] {30}, new int[] {app.generated.R.layout.back_to_live});
    // With no id table, every view is found through its binding tag alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout frameRoot;

  /**
   * Reports click id 1, and is VISIBLE only while the play bar VM has a selected item, INVISIBLE
   * otherwise.
   */
  @NonNull
  private final FrameLayout playFrame;

  /**
   * Shows the player view model's title, observed under local field id 12.
   */
  @NonNull
  private final AimTextView titleText;

  /**
   * Shows the player view model's subtitle, observed under local field id 18.
   */
  @NonNull
  private final AimTextView subtitleText;

  /**
   * Host view for the playbar_expandable_card include.
   */
  @NonNull
  private final FrameLayout frameTop;

  /**
   * Its vm is set to the play bar VM on every pass where that variable or the all bit is dirty.
   */
  @NonNull
  private final PhoneAndTabletPlayBarBinding2 expandableCardBinding;

  /**
   * Receives the queue items, callback and play bar VM; while an item is selected it is hidden
   * from accessibility together with its descendants.
   */
  @NonNull
  private final PlayBarCarousel playBarCarousel;

  /**
   * VISIBLE only while playbackVm.isLive() holds true; INVISIBLE otherwise, so it keeps its space.
   */
  @NonNull
  private final LinearLayout cardLayout;

  /**
   * Shows the current-time text observed under local field id 11.
   */
  @NonNull
  private final AimTextView statusText;

  /**
   * Shows the duration text observed under id 2; INVISIBLE while the station-item flag is true.
   */
  @NonNull
  private final AimTextView durationText;

  /**
   * Click id 5, which calls onBackToLiveClick; given a white background once, and VISIBLE only
   * while the station-item flag is true.
   */
  @NonNull
  private final FrameLayout frameProgress;

  /**
   * Shows the getPlayer_dvr_control_live text from the play bar strings and flashes only while
   * progress is at least 99 and the state is PLAYING.
   */
  @NonNull
  private final FlashingTextView flashingText;

  /**
   * Bound to playbackVm, with progress and secondary progress forced to 0 while hasProgress is
   * false.
   */
  @NonNull
  private final AIMSeekBar seekBar;

  /**
   * Click id 2; its content description comes from the play bar VM's strings.
   */
  @NonNull
  private final ImageView collapseButton;

  /**
   * Click id 6; dimmed to half alpha and disabled when there is no previous item, GONE while the
   * station-item flag is true.
   */
  @NonNull
  private final ImageView skipBackwardButton;

  /**
   * Click id 7; enabled and VISIBLE only when both hasProgress and isLive are true, otherwise
   * disabled and GONE.
   */
  @NonNull
  private final FrameLayout frameBackToStart;

  /**
   * Child binding of the back_to_start include, given the getPlayer_dvr_control_start text.
   */
  @NonNull
  private final BackToLiveBinding backToStartBinding;

  /**
   * Click id 8; INVISIBLE and disabled when playback is not seekable.
   */
  @NonNull
  private final ImageView seekBackwardButton;

  /**
   * Click id 9; its color follows the station and its state follows playback state, hasProgress
   * and canSeek.
   */
  @NonNull
  private final AIMPlayAndProgressButton playAndProgressButton;

  /**
   * Click id 10; follows the same seekable rule as seekBackwardButton.
   */
  @NonNull
  private final ImageView seekForwardButton;

  /**
   * Click id 11; shares the enabled and visibility rule of frameBackToStart.
   */
  @NonNull
  private final FrameLayout frameBackToLive;

  /**
   * Child binding of the back_to_live include, given the same live label as flashingText.
   */
  @NonNull
  private final BackToLiveBinding backToLiveBinding;

  /**
   * Click id 12; half alpha and disabled when there is no next item, GONE while the station-item
   * flag is true.
   */
  @NonNull
  private final ImageView skipForwardButton;

  /**
   * Host view for the toolbar_common_actions include; nothing else is set on it here.
   */
  @NonNull
  private final LinearLayoutCompat toolbarLayout;

  /**
   * Click id 3; GONE unless the sleep timer flag is true.
   */
  @NonNull
  private final FrameLayout frameSleepTimer;

  /**
   * Tinted white once and described by the sleep timer accessibility string.
   */
  @NonNull
  private final AIMImageView sleepTimerImage;

  /**
   * INVISIBLE unless the station-item flag observed under id 6 is true.
   */
  @NonNull
  private final LinearLayout scheduleLayout;

  /**
   * Click id 4; gets a rounded gray background built once per full pass.
   */
  @NonNull
  private final FrameLayout frameSchedule;

  /**
   * Loads the player's art image URL, its error URL and its error resource.
   */
  @NonNull
  private final AIMImageView scheduleImage;
  // listeners
  private final View.OnClickListener seekForwardClickListener;
  /**
   * Each listener here forwards to onItemClick with the fixed id it was built with; ids 1 to 12
   * are each used exactly once.
   */
  private final View.OnClickListener backToLiveClickListener;
  private final View.OnClickListener seekBackwardClickListener;
  private final View.OnClickListener sleepTimerClickListener;
  private final View.OnClickListener playClickListener;
  private final View.OnClickListener scheduleClickListener;
  private final View.OnClickListener skipBackwardClickListener;
  private final View.OnClickListener playFrameClickListener;
  private final View.OnClickListener backToStartClickListener;
  private final View.OnClickListener collapseClickListener;
  private final View.OnClickListener skipForwardClickListener;
  private final View.OnClickListener frameClickListener;
  // dirty flag
  private long dirtyFlags = -1L;
  /**
   * mapBindings walks the root, fills a 31-slot array with tagged views and include bindings as
   * described by sBindingIncludes, and the private constructor unpacks it.
   */
  public PlayBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sBindingIncludes, sViewsWithIds));
  }
  private PlayBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 20 is the number of local field ids, 0 to 19, that this binding observes; onFieldChange
    // handles exactly those ids.
    super(bindingComponent, root, 20
        , (ToolbarCommonActionsBinding) bindings[27]
        , (AimTextView) bindings[7]
        );
    // Every view is cast from a fixed slot, so moving a view to another slot or changing its type
    // makes these casts fail when the binding is built; setTag(null) clears the binding tag once
    // the view has been found.
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.playFrame = (FrameLayout) bindings[1];
    this.playFrame.setTag(null);
    this.titleText = (AimTextView) bindings[10];
    this.titleText.setTag(null);
    this.subtitleText = (AimTextView) bindings[11];
    this.subtitleText.setTag(null);
    this.frameTop = (FrameLayout) bindings[12];
    this.frameTop.setTag(null);
    this.expandableCardBinding = (PhoneAndTabletPlayBarBinding2) bindings[28];
    // Ties the child to this binding, which then drives it through invalidateAll,
    // hasPendingBindings, setLifecycleOwner and executeBindingsOn.
    setContainedBinding(this.expandableCardBinding);
    this.playBarCarousel = (PlayBarCarousel) bindings[13];
    this.playBarCarousel.setTag(null);
    this.cardLayout = (LinearLayout) bindings[14];
    this.cardLayout.setTag(null);
    this.statusText = (AimTextView) bindings[15];
    this.statusText.setTag(null);
    this.durationText = (AimTextView) bindings[16];
    this.durationText.setTag(null);
    this.frameProgress = (FrameLayout) bindings[17];
    this.frameProgress.setTag(null);
    this.flashingText = (FlashingTextView) bindings[18];
    this.flashingText.setTag(null);
    this.seekBar = (AIMSeekBar) bindings[19];
    this.seekBar.setTag(null);
    this.collapseButton = (ImageView) bindings[2];
    this.collapseButton.setTag(null);
    this.skipBackwardButton = (ImageView) bindings[20];
    this.skipBackwardButton.setTag(null);
    this.frameBackToStart = (FrameLayout) bindings[21];
    this.frameBackToStart.setTag(null);
    this.backToStartBinding = (BackToLiveBinding) bindings[29];
    setContainedBinding(this.backToStartBinding);
    this.seekBackwardButton = (ImageView) bindings[22];
    this.seekBackwardButton.setTag(null);
    this.playAndProgressButton = (AIMPlayAndProgressButton) bindings[23];
    this.playAndProgressButton.setTag(null);
    this.seekForwardButton = (ImageView) bindings[24];
    this.seekForwardButton.setTag(null);
    this.frameBackToLive = (FrameLayout) bindings[25];
    this.frameBackToLive.setTag(null);
    this.backToLiveBinding = (BackToLiveBinding) bindings[30];
    setContainedBinding(this.backToLiveBinding);
    this.skipForwardButton = (ImageView) bindings[26];
    this.skipForwardButton.setTag(null);
    this.toolbarLayout = (LinearLayoutCompat) bindings[3];
    this.toolbarLayout.setTag(null);
    this.frameSleepTimer = (FrameLayout) bindings[4];
    this.frameSleepTimer.setTag(null);
    this.sleepTimerImage = (AIMImageView) bindings[5];
    this.sleepTimerImage.setTag(null);
    this.scheduleLayout = (LinearLayout) bindings[6];
    this.scheduleLayout.setTag(null);
    this.frameSchedule = (FrameLayout) bindings[8];
    this.frameSchedule.setTag(null);
    this.scheduleImage = (AIMImageView) bindings[9];
    this.scheduleImage.setTag(null);
    // playBarActions is the inherited child from slot 27 and needs the same registration as the
    // other three includes.
    setContainedBinding(playBarActions);
    this.scheduleText.setTag(null);
    // Links the root view back to this binding.
    setRootTag(root);
    // listeners
    this.seekForwardClickListener = new ClickListener(this, 10);
    // The listeners must exist before invalidateAll, because the first full pass attaches them to
    // their views.
    this.backToLiveClickListener = new ClickListener(this, 11);
    this.seekBackwardClickListener = new ClickListener(this, 8);
    this.sleepTimerClickListener = new ClickListener(this, 3);
    this.playClickListener = new ClickListener(this, 9);
    this.scheduleClickListener = new ClickListener(this, 4);
    this.skipBackwardClickListener = new ClickListener(this, 6);
    this.playFrameClickListener = new ClickListener(this, 1);
    this.backToStartClickListener = new ClickListener(this, 7);
    this.collapseClickListener = new ClickListener(this, 2);
    this.skipForwardClickListener = new ClickListener(this, 12);
    this.frameClickListener = new ClickListener(this, 5);
    // Runs last because it reaches into all four child bindings; it replaces the -1 start value of
    // dirtyFlags with the single all bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs: bit 0x1000000 is part of every mask built from field and
        // variable bits, so on its own it makes executeBindings recompute everything, including
        // the one-time setup that tests only this bit.
        dirtyFlags = 0x1000000L;
    }
    // Children are invalidated outside the lock, after this binding's own bits are set.
    playBarActions.invalidateAll();
    expandableCardBinding.invalidateAll();
    backToStartBinding.invalidateAll();
    backToLiveBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or any of its four children still has work; only this binding's
    // own flags are read under the lock.
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (playBarActions.hasPendingBindings()) {
        return true;
    }
    if (expandableCardBinding.hasPendingBindings()) {
        return true;
    }
    if (backToStartBinding.hasPendingBindings()) {
        return true;
    }
    if (backToLiveBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the local field id passed to updateLiveDataRegistration in executeBindings,
    // casting to the kind of object registered under that id; id 17 is the playBarActions child
    // binding, not a LiveData. Unknown ids return false and leave dirtyFlags untouched.
    switch (localFieldId) {
      case 0 :
        return onItemsChanged((androidx.lifecycle.MutableLiveData<List<QueueEntry>>) object, fieldId);
      case 1 :
        return onIntegerBChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onStringCChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 3 :
        return onFlagGChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onPlayBarItemChanged((androidx.lifecycle.MutableLiveData<PlayBarItemVM>) object, fieldId);
      case 5 :
        return onIntegerCChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 6 :
        return onFlagDChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 7 :
        return onFlagEChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 8 :
        return onFlagBChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 9 :
        return onStringAChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 10 :
        return onStringBChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 11 :
        return onStringDChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 12 :
        return onStringFChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 13 :
        return onPlayStateChanged((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
      case 14 :
        return onFlagCChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 15 :
        return onIntegerFlagChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 16 :
        return onFlagFChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 17 :
        return onToolbarCommonActionsChanged((ToolbarCommonActionsBinding) object, fieldId);
      case 18 :
        return onStringEChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 19 :
        return onFlagAChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * No view update in executeBindings tests bit 0x20000, so this change only schedules a pass in
   * which the child bindings run.
   */
  private boolean onToolbarCommonActionsChanged(ToolbarCommonActionsBinding ToolbarCommonActions, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 4 is the selected-item LiveData; bit 0x10 re-evaluates playFrame visibility and carousel
   * accessibility.
   */
  private boolean onPlayBarItemChanged(androidx.lifecycle.MutableLiveData<PlayBarItemVM> PlayBarItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 19 is getHasNextLiveData; bit 0x80000 feeds the 0x1880000 mask for skip-forward alpha and
   * enabled state.
   */
  private boolean onFlagAChanged(androidx.lifecycle.MutableLiveData<Boolean> flagA, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 8 is getHasPreviousLiveData; bit 0x100 feeds the 0x1800100 mask for skip-backward alpha and
   * enabled state.
   */
  private boolean onFlagBChanged(androidx.lifecycle.MutableLiveData<Boolean> flagB, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 14 is isStationItemLiveData read as isLive; bit 0x4000 drives the duration, progress frame,
   * skip button and DVR frame updates.
   */
  private boolean onFlagCChanged(androidx.lifecycle.MutableLiveData<Boolean> flagC, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 6 is the same isStationItemLiveData read for schedule visibility; bit 0x40 only affects
   * scheduleLayout.
   */
  private boolean onFlagDChanged(androidx.lifecycle.MutableLiveData<Boolean> flagD, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 0 is the queue item list; bit 0x1 re-runs carousel setup.
   */
  private boolean onItemsChanged(androidx.lifecycle.MutableLiveData<List<QueueEntry>> items, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 7 is the sleep timer LiveData; bit 0x80 only affects frameSleepTimer visibility.
   */
  private boolean onFlagEChanged(androidx.lifecycle.MutableLiveData<Boolean> flagE, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 15 is the art image error resource; with ids 9 and 10 it re-runs the image load.
   */
  private boolean onIntegerFlagChanged(androidx.lifecycle.MutableLiveData<Integer> integer_flag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 9 is the art image URL, part of mask 0x1808600.
   */
  private boolean onStringAChanged(androidx.lifecycle.MutableLiveData<String> stringA, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 10 is the art image error URL, part of mask 0x1808600.
   */
  private boolean onStringBChanged(androidx.lifecycle.MutableLiveData<String> stringB, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 1 is the buffer progress, registered only on passes where hasProgress was true; bit 0x2
   * recomputes the seek bar's secondary progress.
   */
  private boolean onIntegerBChanged(androidx.lifecycle.MutableLiveData<Integer> IntegerB, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 16 is playbackVm.isLive() read as hasProgress; bit 0x10000 affects the card, both seek bar
   * progress values, the DVR frames and the state button.
   */
  private boolean onFlagFChanged(androidx.lifecycle.MutableLiveData<Boolean> flagF, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 3 is isSeekable; bit 0x8 affects the seek buttons and the play button state.
   */
  private boolean onFlagGChanged(androidx.lifecycle.MutableLiveData<Boolean> flagG, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 2 is the duration text.
   */
  private boolean onStringCChanged(androidx.lifecycle.MutableLiveData<String> STRING_C, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 13 is the playback state; bit 0x2000 updates the play button state and, through isPlaying,
   * the flashing label.
   */
  private boolean onPlayStateChanged(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> playState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 5 is the progress value; bit 0x20 recomputes progressAtEnd, flashing and the seek bar
   * progress.
   */
  private boolean onIntegerCChanged(androidx.lifecycle.MutableLiveData<Integer> INTEGER_C, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 11 is the current-time text shown in statusText.
   */
  private boolean onStringDChanged(androidx.lifecycle.MutableLiveData<String> stringD, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 18 is the subtitle.
   */
  private boolean onStringEChanged(androidx.lifecycle.MutableLiveData<String> STRING_E, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 12 is the title.
   */
  private boolean onStringFChanged(androidx.lifecycle.MutableLiveData<String> stringF, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwards the owner to all four children so their LiveData registrations observe under the
    // same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    playBarActions.setLifecycleOwner(lifecycleOwner);
    expandableCardBinding.setLifecycleOwner(lifecycleOwner);
    backToStartBinding.setLifecycleOwner(lifecycleOwner);
    backToLiveBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onItemClick(int itemId, View callbackArg_0) {
    switch(itemId) {
      case 1: {
        // Each case reads mPlayBarVm at click time, so a click after the VM is cleared does
        // nothing.
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onPlayFrameClick();
        }
        break;
      }
      case 2: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onCollapseClick();
        }
        break;
      }
      case 3: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onSleepTimerClick();
        }
        break;
      }
      case 4: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onScheduleClick();
        }
        break;
      }
      // Reached from frameProgress through frameClickListener; it makes the same call as id 11
      // from frameBackToLive.
      case 5: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onBackToLiveClick();
        }
        break;
      }
      case 6: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onSkipBackwardClick();
        }
        break;
      }
      case 7: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onBackToStartClick();
        }
        break;
      }
      // Walks play bar VM, then TAPlayBarVM, then PlayerViewModel; seekBackward is skipped if any
      // step is null.
      case 8: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          TAPlayBarVM taPlayBarVm = playBarVm.getTapPlayBarVm();
          if (taPlayBarVm != null) {
            PlayerViewModel playerVm = taPlayBarVm.getViewModel();
            if (playerVm != null) {
              playerVm.seekBackward();
            }
          }
        }
        break;
      }
      // The play click reaches the app.media.PlayerViewModel through four nested VMs. A null at any step
      // makes it a no-op.
      case 9: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          TAPlayBarVM taPlayBarVm = playBarVm.getTapPlayBarVm();
          if (taPlayBarVm != null) {
            PlayerViewModel playerVm = taPlayBarVm.getViewModel();
            if (playerVm != null) {
              app.media.PlayerViewModel playbackVm = playerVm.getServiceState();
              if (playbackVm != null) {
                playbackVm.playOrRetry();
              }
            }
          }
        }
        break;
      }
      // Same walk as id 8, ending in seekForward.
      case 10: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          TAPlayBarVM taPlayBarVm = playBarVm.getTapPlayBarVm();
          if (taPlayBarVm != null) {
            PlayerViewModel playerVm = taPlayBarVm.getViewModel();
            if (playerVm != null) {
              playerVm.seekForward();
            }
          }
        }
        break;
      }
      case 11: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onBackToLiveClick();
        }
        break;
      }
      // Reached only from skipForwardButton, even while that button is disabled in the view.
      case 12: {
        PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;
        if (playBarVm != null) {
          playBarVm.onSkipForwardClick();
        }
        break;
      }
    }
  }
  @Override
  public void setStation(ColorCode Station) {
    // Stores the inherited field, then sets bit 0x100000, which gates the station color read and
    // the play button color; notifyPropertyChanged lets observers of this binding hear BR.station.
    this.mStation = Station;
    synchronized(this) {
        dirtyFlags |= 0x100000L;
    }
    notifyPropertyChanged(BR.station);
    super.requestRebind();
  }
  @Override
  public void setStrings(Languages.Language.Strings Strings) {
    // Bit 0x200000 gates the nine accessibility strings and the play button descriptions.
    this.mStrings = Strings;
    synchronized(this) {
        dirtyFlags |= 0x200000L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }
  @Override
  public void setToolbarVm(ToolbarViewVM ToolbarVm) {
    // Bit 0x400000 only gates handing the toolbar view model to playBarActions.
    this.mToolbarVm = ToolbarVm;
    synchronized(this) {
        dirtyFlags |= 0x400000L;
    }
    notifyPropertyChanged(BR.toolbarVm);
    super.requestRebind();
  }
  @Override
  public void setPlayBarVm(PhoneAndTabletPlayBarVM PlayBarVm) {
    // Bit 0x800000 is in every mask except those for station, strings and toolbarVm, so a new play
    // bar VM recomputes almost the whole bar and re-registers every LiveData id.
    this.mPlayBarVm = PlayBarVm;
    synchronized(this) {
        dirtyFlags |= 0x800000L;
    }
    notifyPropertyChanged(BR.playBarVm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
      // bits for the next pass instead of being lost; bits ORed in below go to the local copy
      // only.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The four variables are read once so a setter call during the pass cannot mix old and new
    // objects.
    ColorCode station = mStation;
    Languages.Language.Strings strings = mStrings;
    ToolbarViewVM toolbarVm = mToolbarVm;
    PhoneAndTabletPlayBarVM playBarVm = mPlayBarVm;

    String stationColor = null;
    // Mask 0x1100000 is the station bit or the all bit; a null station leaves the color null.
    if ((dirtyFlags & 0x1100000L) != 0L && station != null) {
      stationColor = station.getColor();
    }
    String stringsGetAccess_HOME_STOP_BUTTON = null;
    String stringsGetAccessibility_SEEK_FORWARD = null;
    String stringsGetAccess_HOME_PLAY_BUTTON = null;
    String stringsGetAccess_HOME_PAUSE_BUTTON = null;
    String stringsGetAccessibility_SKIP_FORWARD = null;
    String stringsGetSCHEDULE_PROGRAMME_NOWPLAYING = null;
    String stringsGetAccessibility_SKIP_BACKWARD = null;
    String stringsGetAccess_BUTTON_SLEEP_TIMER = null;
    String stringsGetAccessibility_SEEK_BACKWARD = null;
    // When strings is null all nine values stay null, and those nulls are still pushed to the
    // views under mask 0x1200000.
    if ((dirtyFlags & 0x1200000L) != 0L && strings != null) {
      stringsGetAccess_HOME_STOP_BUTTON = strings.getAccess_home_stop_button();
      stringsGetAccessibility_SEEK_FORWARD = strings.getAccessibility_seek_forward();
      stringsGetAccess_HOME_PLAY_BUTTON = strings.getAccess_home_play_button();
      stringsGetAccess_HOME_PAUSE_BUTTON = strings.getAccess_home_pause_button();
      stringsGetAccessibility_SKIP_FORWARD = strings.getAccessibility_skip_forward();
      stringsGetSCHEDULE_PROGRAMME_NOWPLAYING = strings.getSchedule_programme_nowplaying();
      stringsGetAccessibility_SKIP_BACKWARD = strings.getAccessibility_skip_backward();
      stringsGetAccess_BUTTON_SLEEP_TIMER = strings.getAccess_button_sleep_timer();
      stringsGetAccessibility_SEEK_BACKWARD = strings.getAccessibility_seek_backward();
    }

    // Each local keeps its default when the block that would set it is skipped.
    boolean hasProgress = false;
    boolean isLive = false;
    float skipForwardAlpha = 0.0F;
    String subtitle = null;
    int playFrameVisibility = 0;
    int progressFrameVisibility = 0;
    int durationVisibility = 0;
    List<QueueEntry> items = null;
    String duration = null;
    String secondaryImageUrl = null;
    app.media.PlayerViewModel playbackVm = null;
    LiveData<?> progressLiveData = null;
    String elapsed = null;
    float skipBackwardAlpha = 0.0F;
    boolean skipBackwardEnabled = false;
    int cardVisibility = 0;
    String nowPlayingLabel = null;
    boolean progressAtEnd = false;
    int carouselAccessibility = 0;
    String playerDvrControlStart = null;
    boolean skipForwardEnabled = false;
    Integer imagePlaceholder = null;
    Integer progress = null;
    LiveData<?> playbackStateLiveData = null;
    String playerDvrControlLive = null;
    String title = null;
    int sleepTimerVisibility = 0;
    int scheduleVisibility = 0;
    String imageUrl = null;
    String accessibilityCollapsePlayer = null;
    PlayBarCallback playBarCallback = null;
    AudioEvent.PlaybackState playbackState = null;
    Float blockLabelFontSize = null;
    int skipButtonsVisibility = 0;
    int seekButtonsVisibility = 0;
    boolean canSeek = false;

    // bits above 0x1000000L record which branch each conditional took
    if ((dirtyFlags & 0x18dffffL) != 0L) {
      // Mask 0x1800001 is all, play bar VM or items; playBarCallback is read only here and is not
      // observed.
      if ((dirtyFlags & 0x1800001L) != 0L) {
        LiveData<?> itemsLiveData = null;
        if (playBarVm != null) {
          itemsLiveData = playBarVm.getPlayBarItemsLiveData();
          playBarCallback = playBarVm.getPlayBarListener();
        }
        // Passing null drops any earlier observer on id 0, so a null VM stops item updates.
        updateLiveDataRegistration(0, itemsLiveData);
        if (itemsLiveData != null) {
          items = (List<QueueEntry>) itemsLiveData.getValue();
        }
      }
      // Mask 0x185fe2e gathers every bit whose value is reached through taPlayBarVm: ids 1, 2, 3,
      // 5, 9 to 16 and 18, plus the play bar VM and all bits.
      if ((dirtyFlags & 0x185fe2eL) != 0L) {
        TAPlayBarVM taPlayBarVm = null;
        if (playBarVm != null) {
          taPlayBarVm = playBarVm.getTapPlayBarVm();
        }
        // The label and font size are read only on VM or full passes and are not observed, so
        // changes to them alone do not refresh the view.
        if ((dirtyFlags & 0x1800000L) != 0L) {
          Languages.Language.Strings taStrings = null;
          Styles.Style style = null;
          if (taPlayBarVm != null) {
            taStrings = taPlayBarVm.getStrings();
            style = taPlayBarVm.getStyle();
          }
          if (taStrings != null) {
            nowPlayingLabel = taStrings.getSchedule_programme_nowplaying();
          }
          if (style != null) {
            blockLabelFontSize = style.getBlockLabelFontSize();
          }
        }
        PlayerViewModel playerVm = null;
        if (taPlayBarVm != null) {
          playerVm = taPlayBarVm.getViewModel();
        }
        // Covers ids 9, 10 and 15; all three are re-registered together so the image load sees a
        // consistent set.
        if ((dirtyFlags & 0x1808600L) != 0L) {
          LiveData<?> imageUrlLiveData = null;
          LiveData<?> secondaryImageUrlLiveData = null;
          LiveData<?> imagePlaceholderLiveData = null;
          if (playerVm != null) {
            imageUrlLiveData = playerVm.getArtImageUrl();
            secondaryImageUrlLiveData = playerVm.getArtImageErrorUrl();
            imagePlaceholderLiveData = playerVm.getArtImageErrorRes();
          }
          updateLiveDataRegistration(9, imageUrlLiveData);
          updateLiveDataRegistration(10, secondaryImageUrlLiveData);
          updateLiveDataRegistration(15, imagePlaceholderLiveData);
          if (imageUrlLiveData != null) {
            imageUrl = (String) imageUrlLiveData.getValue();
          }
          if (secondaryImageUrlLiveData != null) {
            secondaryImageUrl = (String) secondaryImageUrlLiveData.getValue();
          }
          if (imagePlaceholderLiveData != null) {
            imagePlaceholder = (Integer) imagePlaceholderLiveData.getValue();
          }
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
          LiveData<?> titleLiveData = null;
          if (playerVm != null) {
            titleLiveData = playerVm.getTitle();
          }
          updateLiveDataRegistration(12, titleLiveData);
          if (titleLiveData != null) {
            title = (String) titleLiveData.getValue();
          }
        }
        // playbackVm is fetched only under mask 0x181682e and stays null otherwise, which the
        // later blocks test before reading from it.
        if ((dirtyFlags & 0x181682eL) != 0L) {
          if (playerVm != null) {
            playbackVm = playerVm.getServiceState();
          }
          if ((dirtyFlags & 0x1800004L) != 0L) {
            LiveData<?> durationLiveData = null;
            if (playbackVm != null) {
              durationLiveData = playbackVm.getDurationText();
            }
            updateLiveDataRegistration(2, durationLiveData);
            if (durationLiveData != null) {
              duration = (String) durationLiveData.getValue();
            }
          }
          // Mask 0x1812008 covers canSeek, playback state and hasProgress, the three inputs of the
          // play button state.
          if ((dirtyFlags & 0x1812008L) != 0L) {
            LiveData<?> canSeekLiveData = null;
            if (playbackVm != null) {
              canSeekLiveData = playbackVm.isSeekable();
              playbackStateLiveData = playbackVm.getPlaybackState();
            }
            updateLiveDataRegistration(3, canSeekLiveData);
            updateLiveDataRegistration(13, playbackStateLiveData);
            // A null LiveData or a null value gives canSeek false through safeUnbox.
            Boolean canSeekValue = canSeekLiveData != null ? (Boolean) canSeekLiveData.getValue() : null;
            if (playbackStateLiveData != null) {
              playbackState = (AudioEvent.PlaybackState) playbackStateLiveData.getValue();
            }
            canSeek = safeUnbox(canSeekValue);
            if ((dirtyFlags & 0x1800008L) != 0L) {
              dirtyFlags |= canSeek ? 68719476736L : 34359738368L;
            }
            // For example canSeek false with bit 0x8 or a VM change gives 4, INVISIBLE, so the
            // seek buttons keep their space.
            if ((dirtyFlags & 0x1800008L) != 0L && !canSeek) {
              seekButtonsVisibility = 4;
            } else {
              seekButtonsVisibility = 0;
            }
          }
          // Mask 0x1802020 covers the progress value and the playback state, the two inputs of
          // flashing.
          long progressFlags = dirtyFlags & 0x1802020L;
          if (progressFlags != 0L) {
            if (playbackVm != null) {
              progressLiveData = playbackVm.getProgress();
            }
            updateLiveDataRegistration(5, progressLiveData);
            if (progressLiveData != null) {
              progress = (Integer) progressLiveData.getValue();
            }
            // For example a progress of 99 or 100 gives true and 98 gives false; a null value
            // unboxes to 0 and gives false. True sets bit 0x40000000000, which enables the
            // isPlaying read further down.
            progressAtEnd = safeUnbox(progress) >= 99;
            if (progressFlags != 0L) {
              if (progressAtEnd) {
                dirtyFlags |= 0x40000000000L;
              } else {
                dirtyFlags |= 0x20000000000L;
              }
            }
          }
          // Mask 0x1800800 covers only the current-time text.
          if ((dirtyFlags & 0x1800800L) != 0L) {
            LiveData<?> elapsedLiveData = null;
            if (playbackVm != null) {
              elapsedLiveData = playbackVm.getCurrentTimeText();
            }
            updateLiveDataRegistration(11, elapsedLiveData);
            if (elapsedLiveData != null) {
              elapsed = (String) elapsedLiveData.getValue();
            }
          }
          // Mask 0x181602a covers every value that depends on hasProgress.
          if ((dirtyFlags & 0x181602aL) != 0L) {
            LiveData<?> hasProgressLiveData = null;
            if (playbackVm != null) {
              hasProgressLiveData = playbackVm.isLive();
            }
            updateLiveDataRegistration(16, hasProgressLiveData);
            // hasProgress is taken from playbackVm.isLive(); a null LiveData or value gives false.
            hasProgress = safeUnbox(hasProgressLiveData != null ? (Boolean) hasProgressLiveData.getValue() : null);
            if ((dirtyFlags & 0x1810020L) != 0L) {
              // Bit 0x400000000, set only when hasProgress is true, is what lets the current
              // progress block below read the progress value.
              if (hasProgress) {
                dirtyFlags |= 0x400000000L;
              } else {
                dirtyFlags |= 0x200000000L;
              }
            }
            if ((dirtyFlags & 0x1814000L) != 0L) {
              dirtyFlags |= hasProgress ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x1810002L) != 0L) {
              // Bit 0x100000000000000, set only when hasProgress is true, gates the buffer
              // progress read below.
              if (hasProgress) {
                dirtyFlags |= 0x100000000000000L;
              } else {
                dirtyFlags |= 0x80000000000000L;
              }
            }
            if ((dirtyFlags & 0x1810000L) != 0L) {
              dirtyFlags |= hasProgress ? 288230376151711744L : 144115188075855872L;
            }
            // For example hasProgress true gives 0, VISIBLE, and false gives 4, INVISIBLE; the
            // fallback 0 is not applied because the card update uses the same mask.
            if ((dirtyFlags & 0x1810000L) != 0L) {
              cardVisibility = hasProgress ? 0 : 4;
            } else {
              cardVisibility = 0;
            }
          }
        }
        // Mask 0x1840000 covers only the subtitle.
        if ((dirtyFlags & 0x1840000L) != 0L) {
          LiveData<?> subtitleLiveData = null;
          if (playerVm != null) {
            subtitleLiveData = playerVm.getSubTitle();
          }
          updateLiveDataRegistration(18, subtitleLiveData);
          if (subtitleLiveData != null) {
            subtitle = (String) subtitleLiveData.getValue();
          }
        }
      }
      // Mask 0x1800010 covers the selected item; selectedItemFlags is computed once and tested
      // twice.
      long selectedItemFlags = dirtyFlags & 0x1800010L;
      if (selectedItemFlags != 0L) {
        LiveData<?> selectedItemLiveData = null;
        if (playBarVm != null) {
          selectedItemLiveData = playBarVm.getSelectedItemLiveData();
        }
        updateLiveDataRegistration(4, selectedItemLiveData);
        // A null LiveData or a null item both count as no selection.
        boolean hasSelectedItem = (selectedItemLiveData != null ? (PlayBarItemVM) selectedItemLiveData.getValue() : null) != null;
        if (selectedItemFlags != 0L) {
          if (hasSelectedItem) {
            dirtyFlags = dirtyFlags | 0x4000000L | 17592186044416L;
          } else {
            dirtyFlags = dirtyFlags | 0x2000000L | 8796093022208L;
          }
        }
        // For example with an item selected, playFrame gets 0, VISIBLE, and the carousel gets 4,
        // hiding it and its descendants from accessibility; with none, playFrame gets INVISIBLE
        // and the carousel 1, important for accessibility.
        playFrameVisibility = hasSelectedItem ? 0 : 4;
        carouselAccessibility = hasSelectedItem ? 4 : 1;
      }
      long scheduleFlags = dirtyFlags & 0x1800040L;
      if (scheduleFlags != 0L) {
        LiveData<?> showScheduleLiveData = null;
        if (playBarVm != null) {
          showScheduleLiveData = playBarVm.isStationItemLiveData();
        }
        // Registered under id 6 here and again under id 14 below for the same getter, so either id
        // firing marks its own blocks.
        updateLiveDataRegistration(6, showScheduleLiveData);
        boolean showSchedule = safeUnbox(showScheduleLiveData != null ? (Boolean) showScheduleLiveData.getValue() : null);
        if (scheduleFlags != 0L) {
          dirtyFlags |= showSchedule ? 1125899906842624L : 562949953421312L;
        }
        // For example a false or missing flag gives 4, INVISIBLE.
        scheduleVisibility = !showSchedule ? 4 : 0;
      }
      long sleepTimerFlags = dirtyFlags & 0x1800080L;
      if (sleepTimerFlags != 0L) {
        LiveData<?> showSleepTimerLiveData = null;
        if (playBarVm != null) {
          showSleepTimerLiveData = playBarVm.getSleepTimerEnabledLiveData();
        }
        updateLiveDataRegistration(7, showSleepTimerLiveData);
        boolean showSleepTimer = safeUnbox(showSleepTimerLiveData != null ? (Boolean) showSleepTimerLiveData.getValue() : null);
        if (sleepTimerFlags != 0L) {
          dirtyFlags |= showSleepTimer ? 18014398509481984L : 9007199254740992L;
        }
        // For example a false or missing flag gives 8, GONE, so unlike the schedule it gives up
        // its space.
        sleepTimerVisibility = !showSleepTimer ? 8 : 0;
      }
      long skipBackwardFlags = dirtyFlags & 0x1800100L;
      if (skipBackwardFlags != 0L) {
        LiveData<?> skipBackwardLiveData = null;
        if (playBarVm != null) {
          skipBackwardLiveData = playBarVm.getHasPreviousLiveData();
        }
        updateLiveDataRegistration(8, skipBackwardLiveData);
        skipBackwardEnabled = safeUnbox(skipBackwardLiveData != null ? (Boolean) skipBackwardLiveData.getValue() : null);
        if (skipBackwardFlags != 0L) {
          dirtyFlags |= skipBackwardEnabled ? 268435456L : 134217728L;
        }
        // For example no previous item gives alpha 0.5 and a disabled button; the alpha is applied
        // only where the platform level allows it.
        skipBackwardAlpha = skipBackwardEnabled ? 1.0F : 0.5F;
      }
      if ((dirtyFlags & 0x1814000L) != 0L) {
        LiveData<?> isLiveLiveData = null;
        if (playBarVm != null) {
          // Same isStationItemLiveData as the schedule block, registered under id 14.
          isLiveLiveData = playBarVm.isStationItemLiveData();
        }
        updateLiveDataRegistration(14, isLiveLiveData);
        isLive = safeUnbox(isLiveLiveData != null ? (Boolean) isLiveLiveData.getValue() : null);
        if ((dirtyFlags & 0x1804000L) != 0L) {
          if (isLive) {
            dirtyFlags = dirtyFlags | 0x4000000000L | 281474976710656L;
          } else {
            dirtyFlags = dirtyFlags | 0x2000000000L | 140737488355328L;
          }
        }
        if ((dirtyFlags & 0x1814000L) != 0L) {
          dirtyFlags |= isLive ? 4503599627370496L : 2251799813685248L;
        }
        long liveFlags = dirtyFlags & 0x1804000L;
        if (liveFlags != 0L) {
          // For example isLive true gives frameProgress VISIBLE, durationText INVISIBLE and both
          // skip buttons GONE; false gives the reverse, with the skip buttons VISIBLE.
          progressFrameVisibility = isLive ? 0 : 4;
          durationVisibility = isLive ? 4 : 0;
          boolean notLive = !isLive;
          if (liveFlags != 0L) {
            dirtyFlags |= notLive ? 1073741824L : 536870912L;
          }
          skipButtonsVisibility = notLive ? 0 : 8;
        }
      }
      // These three strings are read from the play bar VM only on VM or full passes and are not
      // observed.
      if ((dirtyFlags & 0x1800000L) != 0L) {
        Languages.Language.Strings playBarStrings = null;
        if (playBarVm != null) {
          playBarStrings = playBarVm.getStrings();
        }
        if (playBarStrings != null) {
          accessibilityCollapsePlayer = playBarStrings.getAccessibility_collapse_player();
          playerDvrControlLive = playBarStrings.getPlayer_dvr_control_live();
          playerDvrControlStart = playBarStrings.getPlayer_dvr_control_start();
        }
      }
      long skipForwardFlags = dirtyFlags & 0x1880000L;
      if (skipForwardFlags != 0L) {
        LiveData<?> skipForwardLiveData = null;
        if (playBarVm != null) {
          skipForwardLiveData = playBarVm.getHasNextLiveData();
        }
        updateLiveDataRegistration(19, skipForwardLiveData);
        skipForwardEnabled = safeUnbox(skipForwardLiveData != null ? (Boolean) skipForwardLiveData.getValue() : null);
        if (skipForwardFlags != 0L) {
          dirtyFlags |= skipForwardEnabled ? 1099511627776L : 549755813888L;
        }
        // Same pattern as skip backward: missing next item gives alpha 0.5 and a disabled button.
        skipForwardAlpha = skipForwardEnabled ? 1.0F : 0.5F;
      }
    }
    int secondaryProgress = 0;
    // Runs only when hasProgress was true above; otherwise secondaryProgress stays 0 and the
    // registration for id 1 is left as it was.
    if ((dirtyFlags & 0x100000000000000L) != 0L) {
      LiveData<?> secondaryProgressLiveData = null;
      if (playbackVm != null) {
        secondaryProgressLiveData = playbackVm.getBufferProgress();
      }
      updateLiveDataRegistration(1, secondaryProgressLiveData);
      secondaryProgress = safeUnbox(secondaryProgressLiveData != null ? (Integer) secondaryProgressLiveData.getValue() : null);
    }
    int currentProgress = 0;
    if ((dirtyFlags & 0x400000000L) != 0L) {
      // Falls back to progressLiveData, which is also null whenever playbackVm is null, and then
      // to progress, which is null too in that case, so the result is 0.
      LiveData<?> currentProgressLiveData = playbackVm != null ? playbackVm.getProgress() : progressLiveData;
      updateLiveDataRegistration(5, currentProgressLiveData);
      currentProgress = safeUnbox(currentProgressLiveData != null ? (Integer) currentProgressLiveData.getValue() : progress);
    }
    boolean isPlaying = false;
    // Runs only when progressAtEnd was true; otherwise isPlaying stays false and id 13 keeps the
    // registration made above.
    if ((dirtyFlags & 0x40000000000L) != 0L) {
      LiveData<?> stateLiveData = playbackVm != null ? playbackVm.getPlaybackState() : playbackStateLiveData;
      updateLiveDataRegistration(13, stateLiveData);
      playbackState = stateLiveData != null ? (AudioEvent.PlaybackState) stateLiveData.getValue() : playbackState;
      isPlaying = playbackState == AudioEvent.PlaybackState.PLAYING;
    }
    long dvrFlags = dirtyFlags & 0x1814000L;
    boolean dvrControlsEnabled = false;
    int dvrControlsVisibility = 0;
    if (dvrFlags != 0L) {
      // For example hasProgress and isLive both true give enabled and VISIBLE; either false gives
      // disabled and GONE.
      dvrControlsEnabled = hasProgress ? isLive : false;
      boolean dvrControlsShown = isLive ? hasProgress : false;
      if (dvrFlags != 0L) {
        dirtyFlags |= dvrControlsShown ? 4294967296L : 2147483648L;
      }
      dvrControlsVisibility = dvrControlsShown ? 0 : 8;
    }
    long seekProgressFlags = dirtyFlags & 0x1810020L;
    int seekBarProgress = 0;
    if (seekProgressFlags != 0L) {
      // For example hasProgress false gives 0 whatever the progress; true with progress 42 gives
      // 42.
      seekBarProgress = !hasProgress ? 0 : currentProgress;
    }
    long flashingFlags = dirtyFlags & 0x1802020L;
    boolean flashing = false;
    if (flashingFlags != 0L) {
      // For example progress 99 while PLAYING gives true; 99 while paused, or 50 while playing,
      // gives false.
      flashing = !progressAtEnd ? false : isPlaying;
    }
    long secondaryProgressFlags = dirtyFlags & 0x1810002L;
    int seekBarSecondaryProgress = 0;
    if (secondaryProgressFlags != 0L) {
      seekBarSecondaryProgress = !hasProgress ? 0 : secondaryProgress;
    }

    // Runs only on full passes, which the constructor guarantees for the first pass: it attaches
    // all twelve listeners and applies fixed colors.
    if ((dirtyFlags & 0x1000000L) != 0L) {
      this.playFrame.setOnClickListener(playFrameClickListener);
      this.frameProgress.setOnClickListener(frameClickListener);
      ViewExtensionsKt.setBackgroundHex(this.frameProgress, "#FFFFFF");
      this.collapseButton.setOnClickListener(collapseClickListener);
      this.skipBackwardButton.setOnClickListener(skipBackwardClickListener);
      this.frameBackToStart.setOnClickListener(backToStartClickListener);
      this.seekBackwardButton.setOnClickListener(seekBackwardClickListener);
      this.playAndProgressButton.setOnClickListener(playClickListener);
      this.seekForwardButton.setOnClickListener(seekForwardClickListener);
      this.frameBackToLive.setOnClickListener(backToLiveClickListener);
      this.skipForwardButton.setOnClickListener(skipForwardClickListener);
      this.frameSleepTimer.setOnClickListener(sleepTimerClickListener);
      ImageViewExtKt.setTintColor(this.sleepTimerImage, "#FFFFFF");
      this.frameSchedule.setOnClickListener(scheduleClickListener);
      View scheduleFrame = this.frameSchedule;
      // A new rounded drawable is built on each full pass, with corners from
      // background_corner_radius and the platform darker_gray color.
      android.graphics.drawable.GradientDrawable scheduleBackground = new android.graphics.drawable.GradientDrawable();
      scheduleBackground.setCornerRadius(scheduleFrame.getResources().getDimension(app.generated.R.dimen.background_corner_radius));
      scheduleBackground.setColor(getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
      scheduleFrame.setBackground(scheduleBackground);
      // The cast button is reached through the inherited child binding and colored white.
      this.playBarActions.castButton.setIconColor(android.graphics.Color.WHITE);
      ViewExtensionsKt.setTextColorHex(this.scheduleText, "#FFFFFF");
    }
    // Applies the selection results; the accessibility call is skipped below platform level 16.
    if ((dirtyFlags & 0x1800010L) != 0L) {
      this.playFrame.setVisibility(playFrameVisibility);
      if (getBuildSdkInt() >= 16) {
        this.playBarCarousel.setImportantForAccessibility(carouselAccessibility);
      }
    }
    if ((dirtyFlags & 0x1801000L) != 0L) {
      TextBindingAdapter.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0x1840000L) != 0L) {
      TextBindingAdapter.setText(this.subtitleText, subtitle);
    }
    // Pushes everything read only from the play bar VM and its nested objects, including the VM
    // itself into the expandable card.
    if ((dirtyFlags & 0x1800000L) != 0L) {
      this.expandableCardBinding.setVm(playBarVm);
      TextBindingAdapter.setText(this.flashingText, playerDvrControlLive);
      // The seek bar is bound to playbackVm only when the play bar VM changes. Swapping the
      // app.media.PlayerViewModel behind the same VM does not rebind it here.
      SeekBarExtKt.bindPlayback(this.seekBar, playbackVm);
      this.backToStartBinding.setText(playerDvrControlStart);
      this.backToLiveBinding.setText(playerDvrControlLive);
      TextBindingAdapter.setText(this.scheduleText, nowPlayingLabel);
      FontSizeBindingAdapter.setTextSize(this.scheduleText, blockLabelFontSize);
      if (getBuildSdkInt() >= 4) {
        this.collapseButton.setContentDescription(accessibilityCollapsePlayer);
      }
    }
    // Items, callback and VM are passed together; with a null VM the items and callback are null
    // too.
    if ((dirtyFlags & 0x1800001L) != 0L) {
      PlayBarCarouselKt.setupPlayBar(this.playBarCarousel, items, playBarCallback, playBarVm);
    }
    if ((dirtyFlags & 0x1810000L) != 0L) {
      this.cardLayout.setVisibility(cardVisibility);
    }
    if ((dirtyFlags & 0x1800800L) != 0L) {
      TextBindingAdapter.setText(this.statusText, elapsed);
    }
    if ((dirtyFlags & 0x1800004L) != 0L) {
      TextBindingAdapter.setText(this.durationText, duration);
    }
    // All four views follow isLive in one step, so they always agree with each other.
    if ((dirtyFlags & 0x1804000L) != 0L) {
      this.durationText.setVisibility(durationVisibility);
      this.frameProgress.setVisibility(progressFrameVisibility);
      this.skipBackwardButton.setVisibility(skipButtonsVisibility);
      this.skipForwardButton.setVisibility(skipButtonsVisibility);
    }
    if (flashingFlags != 0L) {
      FlashingTextBindingKt.setFlashing(this.flashingText, flashing);
    }
    // seekProgressFlags is the same mask used to compute seekBarProgress, so a default is never
    // written on its own.
    if (seekProgressFlags != 0L) {
      this.seekBar.setProgress(seekBarProgress);
    }
    if (secondaryProgressFlags != 0L) {
      this.seekBar.setSecondaryProgress(seekBarSecondaryProgress);
    }
    if ((dirtyFlags & 0x1800100L) != 0L) {
      if (getBuildSdkInt() >= 11) {
        this.skipBackwardButton.setAlpha(skipBackwardAlpha);
      }
      this.skipBackwardButton.setEnabled(skipBackwardEnabled);
    }
    if ((dirtyFlags & 0x1200000L) != 0L) {
      if (getBuildSdkInt() >= 4) {
        // Null strings clear these descriptions rather than leaving the old ones.
        this.skipBackwardButton.setContentDescription(stringsGetAccessibility_SKIP_BACKWARD);
        this.seekBackwardButton.setContentDescription(stringsGetAccessibility_SEEK_BACKWARD);
        this.seekForwardButton.setContentDescription(stringsGetAccessibility_SEEK_FORWARD);
        this.skipForwardButton.setContentDescription(stringsGetAccessibility_SKIP_FORWARD);
        this.sleepTimerImage.setContentDescription(stringsGetAccess_BUTTON_SLEEP_TIMER);
        this.frameSchedule.setContentDescription(stringsGetSCHEDULE_PROGRAMME_NOWPLAYING);
      }
      // The play, pause and stop descriptions are handed over together; the button picks among
      // them itself.
      PlayAndProgressButtonExtKt.setContentDescriptions(this.playAndProgressButton, stringsGetAccess_HOME_PLAY_BUTTON, stringsGetAccess_HOME_PAUSE_BUTTON, stringsGetAccess_HOME_STOP_BUTTON);
    }
    if ((dirtyFlags & 0x1814000L) != 0L) {
      // Both DVR frames share one enabled value and one visibility value.
      this.frameBackToStart.setEnabled(dvrControlsEnabled);
      this.frameBackToStart.setVisibility(dvrControlsVisibility);
      this.frameBackToLive.setEnabled(dvrControlsEnabled);
      this.frameBackToLive.setVisibility(dvrControlsVisibility);
    }
    if ((dirtyFlags & 0x1800008L) != 0L) {
      // Both seek buttons take visibility and enabled state from canSeek in the same step.
      this.seekBackwardButton.setVisibility(seekButtonsVisibility);
      this.seekBackwardButton.setEnabled(canSeek);
      this.seekForwardButton.setVisibility(seekButtonsVisibility);
      this.seekForwardButton.setEnabled(canSeek);
    }
    if ((dirtyFlags & 0x1100000L) != 0L) {
      PlayAndProgressButtonExtKt.setColor(this.playAndProgressButton, stationColor);
    }
    if ((dirtyFlags & 0x1812008L) != 0L) {
      // Takes playback state, hasProgress and canSeek together, all of which were computed under
      // the 0x1812008 mask.
      PlayAndProgressButtonExtKt.setState(this.playAndProgressButton, playbackState, hasProgress, canSeek);
    }
    if ((dirtyFlags & 0x1880000L) != 0L) {
      if (getBuildSdkInt() >= 11) {
        this.skipForwardButton.setAlpha(skipForwardAlpha);
      }
      this.skipForwardButton.setEnabled(skipForwardEnabled);
    }
    if ((dirtyFlags & 0x1800080L) != 0L) {
      this.frameSleepTimer.setVisibility(sleepTimerVisibility);
    }
    if ((dirtyFlags & 0x1800040L) != 0L) {
      this.scheduleLayout.setVisibility(scheduleVisibility);
    }
    if ((dirtyFlags & 0x1808600L) != 0L) {
      // Passes the art URL, the error URL and the placeholder resource, leaving the remaining
      // options null.
      ImageExtensionsKt.loadImage(this.scheduleImage, imageUrl, secondaryImageUrl, imagePlaceholder, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0x1400000L) != 0L) {
      // Mask 0x1400000 is the toolbarVm bit or the all bit.
      this.playBarActions.setViewModel(toolbarVm);
    }
    // Children run last so the values set on them above, through setVm, setText and setViewModel,
    // take effect in the same pass.
    executeBindingsOn(playBarActions);
    executeBindingsOn(expandableCardBinding);
    executeBindingsOn(backToStartBinding);
    executeBindingsOn(backToLiveBinding);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.station == variableId) {
      setStation((ColorCode) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((Languages.Language.Strings) variable);
    }
    else if (BR.toolbarVm == variableId) {
      setToolbarVm((ToolbarViewVM) variable);
    }
    else if (BR.playBarVm == variableId) {
      setPlayBarVm((PhoneAndTabletPlayBarVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
