/*
 * Binds a play bar list item to a flippable card. Plain item fields fill the texts, the content
 * descriptions and the second button's visibility, and the item's expanded LiveData drives the
 * card flip. The player view model, reached through the item, its play bar and TAPlayBarVM,
 * supplies the title, the artwork and one subtitle source. Four click listeners route back into
 * onItemClick, which calls the item or its play bar. Changes only set bits in mDirtyFlags: 1–32
 * for local fields 0–5, 64 for a new item and 128 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.CardFlipperBindingKt;
import app.binding.images.ImageExtensionsKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMCardView;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.CardFlipper;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;

import playback.PlayerViewModel;
import app.binding.TextBindingAdapter;

public class PlayBarItemBinding2 extends PlayBarItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two cards are looked up by id into slots 12 and 13, so they have no binding tags to
        // clear.
        sViewsWithIds.put(app.generated.R.id.firstCard, 12);
        sViewsWithIds.put(app.generated.R.id.secondCard, 13);
    }

    @NonNull
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    @NonNull
    private final CardFlipper flipper;
    @NonNull
    private final TextView nowPlayingText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView titleText;
    /**
     * Each listener wraps this binding with a number that onItemClick switches on; that number
     * decides the action.
     */
    private final View.OnClickListener mCallbackMore;
    private final View.OnClickListener mCallbackPlay;
    private final View.OnClickListener mCallbackStop;
    private final View.OnClickListener mCallbackFirst;
    private long mDirtyFlags = -1L;

    public PlayBarItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 the flipper, 1 the aspect-ratio layout, 2 the artwork, 3, 4, 10 and 11 the
        // buttons, 5–9 the text views, and 12–13 the cards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlayBarItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable fields, ids 0–5, matching the registrations in executeBindings.
        super(bindingComponent, root, 6, (AIMCardView) bindings[12], (AIMCardView) bindings[13], (AIMImageButton) bindings[11], (AIMImageButton) bindings[3], (AIMImageButton) bindings[10], (AIMImageButton) bindings[4], (ImageView) bindings[2]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.artwork.setTag(null);
        this.flipper = (CardFlipper) bindings[0];
        this.flipper.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[1];
        this.aspectRatioLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.nowPlayingText = (TextView) bindings[7];
        this.nowPlayingText.setTag(null);
        this.timeText = (TextView) bindings[8];
        this.timeText.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        setRootTag(root);
        // The listeners are created here, before invalidateAll, so the first bind has listeners to
        // attach.
        this.mCallbackMore = new ClickListener(this, 3);
        this.mCallbackPlay = new ClickListener(this, 1);
        this.mCallbackStop = new ClickListener(this, 2);
        this.mCallbackFirst = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 falls inside every mask below, including the setup of the click listeners
            // and the aspect ratio.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations in executeBindings: 0 is the expanded flag (bit 1), 1 the
        // art image URL (bit 2), 2 the player title (bit 4), 3 the player subtitle (bit 8), 4 the
        // art error URL (bit 16) and 5 the art error resource (bit 32). Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((MutableLiveData) object, fieldId);
            case 1:
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeNowPlaying((MutableLiveData) object, fieldId);
            case 3:
                return onChangeStatus((MutableLiveData) object, fieldId);
            case 4:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 5:
                return onChangeTimeLabel((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsLoading(MutableLiveData<Boolean> isLoading, int fieldId) {
        // Only whole-value notifications (BR._all) mark the item dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSubtitle(MutableLiveData<String> subtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeNowPlaying(MutableLiveData<String> nowPlaying, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeStatus(MutableLiveData<String> status, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeTimeLabel(MutableLiveData<Integer> timeLabel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void onItemClick(int flag, View view) {
        switch (flag) {
            case 1:
                PlayBarItemVM playBarItemVM = this.mItem;
                boolean itemNotNull = playBarItemVM != null;
                if (itemNotNull) {
                    playBarItemVM.toggleExpanded();
                    return;
                }
                return;
            case 2:
                playBarItemVM = this.mItem;
                itemNotNull = playBarItemVM != null;
                if (itemNotNull) {
                    PhoneAndTabletPlayBarVM playBar = playBarItemVM.getPlayBar();
                    boolean playBarNotNull = playBar != null;
                    if (playBarNotNull) {
                        playBar.playItem(playBarItemVM);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                playBarItemVM = this.mItem;
                itemNotNull = playBarItemVM != null;
                if (itemNotNull) {
                    playBarItemVM.toggleExpanded();
                    return;
                }
                return;
            case 4:
                playBarItemVM = this.mItem;
                itemNotNull = playBarItemVM != null;
                if (itemNotNull) {
                    playBarItemVM.onTap();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout variable id is viewModel, but it sets the item; any other id returns false.
        if (BR.viewModel == variableId) {
            setItem((PlayBarItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PlayBarItemVM item) {
        // Bit 64 reaches every block in executeBindings except the listener and aspect-ratio
        // setup, so a new item re-reads all values and registers its LiveData again under the same
        // ids.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means changes that arrive during binding set
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlayBarItemVM item = this.mItem;
        Boolean isLoading;
        String subtitle;
        PhoneAndTabletPlayBarVM playBar;
        TAPlayBarVM tapPlayBar;
        PlayerViewModel playerViewModel;
        Integer artImageErrorResValue;
        String title;
        boolean onDemand;
        String nowPlaying;
        String accessibilityAccessHomeMoreButton;
        String accessibilityButtonInfo;
        String accessibilityMaximize;
        String artImageUrlValue;
        int accessibilityPlayLabelVisibility;
        String statusDescription;
        String artImageErrorUrlValue;
        String accessibilityButtonBack;
        // 255 covers every bit that can be set on entry; the later bits 256–2048 are chosen inside
        // this block.
        if ((dirtyFlags & 255) != 0) {
            // 193 means a refresh, a new item or a change of the expanded LiveData (field 0),
            // which feeds bindFlip.
            if ((dirtyFlags & 193) != 0) {
                LiveData isLoadingData;
                if (item != null) {
                    isLoadingData = item.getExpanded();
                } else {
                    isLoadingData = null;
                }
                updateLiveDataRegistration(0, isLoadingData);
                if (isLoadingData != null) {
                    isLoading = (Boolean) isLoadingData.getValue();
                } else {
                    isLoading = null;
                }
            } else {
                isLoading = null;
            }
            // 192 means a full refresh or a new item. Only then are the item's plain getters and
            // its strings read again, since they are not LiveData and have no bit of their own.
            long itemFlags = dirtyFlags & 192;
            if (itemFlags != 0) {
                Languages.Language.Strings strings;
                if (item != null) {
                    nowPlaying = item.getTitle();
                    strings = item.getStrings();
                    subtitle = item.getSubtitle();
                    statusDescription = item.getDescription();
                } else {
                    nowPlaying = null;
                    strings = null;
                    subtitle = null;
                    statusDescription = null;
                }
                if (strings != null) {
                    accessibilityAccessHomeMoreButton = strings.getAccess_home_more_button();
                    accessibilityButtonInfo = strings.getAccessibility_button_info();
                    accessibilityMaximize = strings.getAccessibility_maximize();
                    accessibilityButtonBack = strings.getAccess_button_back();
                } else {
                    accessibilityButtonBack = null;
                    accessibilityAccessHomeMoreButton = null;
                    accessibilityButtonInfo = null;
                    accessibilityMaximize = null;
                }
            } else {
                nowPlaying = null;
                accessibilityButtonBack = null;
                subtitle = null;
                statusDescription = null;
                accessibilityAccessHomeMoreButton = null;
                accessibilityButtonInfo = null;
                accessibilityMaximize = null;
            }
            // 246 covers a refresh, the item and the player LiveData fields 1, 2, 4 and 5. A null
            // anywhere along the item, play bar and TAPlayBarVM chain leaves the rest null.
            if ((dirtyFlags & 246) != 0) {
                if (item != null) {
                    playBar = item.getPlayBar();
                } else {
                    playBar = null;
                }
                if (playBar != null) {
                    tapPlayBar = playBar.getTapPlayBarVm();
                } else {
                    tapPlayBar = null;
                }
                if (tapPlayBar != null) {
                    playerViewModel = tapPlayBar.getViewModel();
                } else {
                    playerViewModel = null;
                }
                if ((dirtyFlags & 242) != 0) {
                    LiveData artImageUrl;
                    LiveData artImageErrorUrl;
                    LiveData artImageErrorRes;
                    if (playerViewModel != null) {
                        artImageUrl = playerViewModel.getArtImageUrl();
                        artImageErrorUrl = playerViewModel.getArtImageErrorUrl();
                        artImageErrorRes = playerViewModel.getArtImageErrorRes();
                    } else {
                        artImageUrl = null;
                        artImageErrorUrl = null;
                        artImageErrorRes = null;
                    }
                    // Registering the three art LiveData under ids 1, 4 and 5 makes any of them
                    // run loadImage again, because its mask 242 includes bits 2, 16 and 32.
                    updateLiveDataRegistration(1, artImageUrl);
                    updateLiveDataRegistration(4, artImageErrorUrl);
                    updateLiveDataRegistration(5, artImageErrorRes);
                    if (artImageUrl != null) {
                        artImageUrlValue = (String) artImageUrl.getValue();
                    } else {
                        artImageUrlValue = null;
                    }
                    artImageErrorUrlValue = artImageErrorUrl != null ? (String) artImageErrorUrl.getValue() : null;
                    if (artImageErrorRes != null) {
                        artImageErrorResValue = (Integer) artImageErrorRes.getValue();
                    } else {
                        artImageErrorResValue = null;
                    }
                } else {
                    artImageUrlValue = null;
                    artImageErrorUrlValue = null;
                    artImageErrorResValue = null;
                }
                if ((dirtyFlags & 196) != 0) {
                    LiveData titleData;
                    if (playerViewModel != null) {
                        titleData = playerViewModel.getTitle();
                    } else {
                        titleData = null;
                    }
                    updateLiveDataRegistration(2, titleData);
                    if (titleData != null) {
                        title = (String) titleData.getValue();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
            } else {
                title = null;
                artImageUrlValue = null;
                artImageErrorUrlValue = null;
                artImageErrorResValue = null;
                playBar = null;
                tapPlayBar = null;
                playerViewModel = null;
            }
            // 200 (128, 64, 8) covers whatever can change the subtitle: a refresh, a new item, or
            // the player's subtitle LiveData (field 3).
            if ((dirtyFlags & 200) != 0) {
                if (item != null) {
                    onDemand = item.isOnDemand();
                } else {
                    onDemand = false;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= onDemand ? 512 : 256;
                }
                // onDemand picks the subtitle source: bit 2048 takes the item's own subtitle,
                // while bit 1024 reads and registers the player's subtitle LiveData below.
                if ((dirtyFlags & 200) != 0) {
                    if (onDemand) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((dirtyFlags & 192) != 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the second button shows only for
                    // on-demand items.
                    accessibilityPlayLabelVisibility = onDemand ? 0 : 8;
                } else {
                    accessibilityPlayLabelVisibility = 0;
                }
            } else {
                onDemand = false;
                accessibilityPlayLabelVisibility = 0;
            }
        } else {
            isLoading = null;
            title = null;
            nowPlaying = null;
            accessibilityAccessHomeMoreButton = null;
            accessibilityButtonInfo = null;
            accessibilityPlayLabelVisibility = 0;
            accessibilityButtonBack = null;
            artImageErrorResValue = null;
            statusDescription = null;
            artImageUrlValue = null;
            artImageErrorUrlValue = null;
            subtitle = null;
            playBar = null;
            tapPlayBar = null;
            playerViewModel = null;
            onDemand = false;
            accessibilityMaximize = null;
        }
        String subTitleValue;
        // Walks the item, play bar and TAPlayBarVM chain again, because a pass with only bit 8 set
        // skips the 246 block and leaves playerViewModel null.
        if ((dirtyFlags & 1024) != 0) {
            if (item != null) {
                playBar = item.getPlayBar();
            }
            if (playBar != null) {
                tapPlayBar = playBar.getTapPlayBarVm();
            }
            if (tapPlayBar != null) {
                playerViewModel = tapPlayBar.getViewModel();
            }
            LiveData subTitleData;
            if (playerViewModel != null) {
                subTitleData = playerViewModel.getSubTitle();
            } else {
                subTitleData = null;
            }
            // Registered as field 3 only for items that are not on demand, so the player's
            // subtitle updates reach them through bit 8.
            updateLiveDataRegistration(3, subTitleData);
            if (subTitleData != null) {
                subTitleValue = (String) subTitleData.getValue();
            } else {
                subTitleValue = null;
            }
        } else {
            subTitleValue = null;
        }
        // Example: an on-demand item with the subtitle "Episode 3" sets 2048, so both timeText and
        // subtitleText show "Episode 3". A live item sets 1024, so subtitleText shows the player's
        // subtitle while timeText still gets the item's subtitle.
        String displayedTimeValue = (dirtyFlags & 2048) != 0 && item != null ? item.getSubtitle() : subtitle;
        long onDemandFlags = dirtyFlags & 200;
        if (onDemandFlags != 0) {
            // On-demand items show their own subtitle, otherwise the player's subtitle is shown
            if (onDemand) {
                subTitleValue = displayedTimeValue;
            }
        } else {
            // With none of the bits in 200 set, the subtitle text is left untouched, so this null
            // is never applied.
            subTitleValue = null;
        }
        // Bit 128 is set only by invalidateAll, so the listeners and the square 1.0 aspect ratio
        // are applied once per full refresh.
        if ((dirtyFlags & 128) != 0) {
            this.firstButton.setOnClickListener(this.mCallbackFirst);
            this.secondButton.setOnClickListener(this.mCallbackPlay);
            this.thirdButton.setOnClickListener(this.mCallbackMore);
            this.fourthButton.setOnClickListener(this.mCallbackStop);
            this.aspectRatioLayout.setAspectRatio(1.0f);
        }
        if ((dirtyFlags & 192) != 0) {
            // setContentDescription needs API level 4 or higher, so older builds get only the
            // visibility and the texts.
            if (getBuildSdkInt() >= 4) {
                this.firstButton.setContentDescription(accessibilityMaximize);
                this.secondButton.setContentDescription(accessibilityButtonInfo);
                this.thirdButton.setContentDescription(accessibilityButtonBack);
                this.fourthButton.setContentDescription(accessibilityAccessHomeMoreButton);
            }
            this.secondButton.setVisibility(accessibilityPlayLabelVisibility);
            // Texts tied to plain item getters are set only under 192, since nothing else can
            // change them.
            TextBindingAdapter.setText(this.nowPlayingText, nowPlaying);
            TextBindingAdapter.setText(this.timeText, displayedTimeValue);
            TextBindingAdapter.setText(this.statusText, statusDescription);
        }
        if ((dirtyFlags & 242) != 0) {
            ImageExtensionsKt.loadImage(this.artwork, artImageUrlValue, artImageErrorUrlValue, artImageErrorResValue, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 193) != 0) {
            // bindFlip gets the expanded value, which is null when there is no item or the value
            // is unset.
            CardFlipperBindingKt.bindFlip(this.flipper, isLoading);
        }
        if ((dirtyFlags & 196) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if (onDemandFlags != 0) {
            TextBindingAdapter.setText(this.subtitleText, subTitleValue);
        }
    }

}
