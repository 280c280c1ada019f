/*
 * Concrete binding for a play bar item built on a card flipper with two cards. It shows a
 * PlayBarItemVM's title, subtitle, description, artwork and on-demand controls, and flips
 * according to the view model's getExpanded LiveData. setViewModel, invalidateAll and the LiveData
 * observer set bits in dirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, then updates only the views that each bit affects. Every click on a button or the frame
 * goes through onItemClick, which switches on the number its ClickListener was created with and
 * calls the view model or its play bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMCardView;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.CardFlipper;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import app.binding.adapters.CardFlipperBindingKt;
import app.binding.images.ImageExtensionsKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import bindingadapters.TextBindingAdapter;
import nowplaying.QueueEntry;
import playback3.MediaService;

@SuppressWarnings("unchecked")
public class PlayBarItemBinding3 extends PlayBarItemBindingBase implements ClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the two cards are found by view id, in slots 12 and 13; slots 0 to 11 are filled by
     * mapBindings without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.first_card, 12);
        sViewsWithIds.put(app.generated.R.id.second_card, 13);
    }

    // views
    private final CardFlipper flipper;
    /**
     * Clickable container; only an invalidate-all pass gives it its click listener and the 1.0
     * aspect ratio.
     */
    private final AIMAspectRatioFrameLayout frame;
    /**
     * subtitleOne and subtitleTwo, one on each card, both receive the same subtitle text.
     */
    private final TextView subtitleOne;
    private final TextView subtitleTwo;
    /**
     * Shows the view model's getDescription value, not a time computed here.
     */
    private final TextView timeText;
    /**
     * titleOne and titleTwo, one on each card, both receive the same title.
     */
    private final TextView titleOne;
    private final TextView titleTwo;
    // listeners
    private final View.OnClickListener clickListener1;
    /**
     * Each listener is built once in the constructor and attached only during an invalidate-all
     * pass.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    // bit 0: expanded LiveData changed, bit 1: view model set, bit 2: invalidate all
    private long dirtyFlags = -1;

    public PlayBarItemBinding3(final DataBindingComponent bindingComponent, final View root) {
        // Fourteen slots, indexes 0 to 13; they must agree with the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    private PlayBarItemBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field: slot 0 is the expanded LiveData that executeBindings registers.
        super(bindingComponent, root, 1
                , (AIMCardView) bindings[12]
                , (AIMCardView) bindings[13]
                , (AIMImageButton) bindings[11]
                , (AIMImageButton) bindings[3]
                , (AIMImageButton) bindings[10]
                , (AIMImageButton) bindings[4]
                , (ImageView) bindings[2]
        );
        // Each mapped view's tag is reset to null once its reference is held.
        this.buttonPlay.setTag(null);
        this.buttonPause.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonPrevious.setTag(null);
        this.imageArtwork.setTag(null);
        // Slot 0 is the root CardFlipper and slot 1 the frame; the text views come from slots 5 to
        // 9.
        this.flipper = (CardFlipper) bindings[0];
        this.flipper.setTag(null);
        this.frame = (AIMAspectRatioFrameLayout) bindings[1];
        this.frame.setTag(null);
        this.subtitleOne = (TextView) bindings[7];
        this.subtitleOne.setTag(null);
        this.subtitleTwo = (TextView) bindings[8];
        this.subtitleTwo.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        this.titleOne = (TextView) bindings[5];
        this.titleOne.setTag(null);
        this.titleTwo = (TextView) bindings[6];
        this.titleTwo.setTag(null);
        // set the root
        setRootTag(root);
        // listeners
        clickListener1 = new ClickListener(this, 4);
        // The numbers match onItemClick cases. As attached in executeBindings, buttonNext gets 4,
        // buttonPause 2, buttonPlay 5, buttonPrevious 3 and the frame 1.
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 5);
        clickListener4 = new ClickListener(this, 3);
        clickListener5 = new ClickListener(this, 1);
        // data and invalidate all
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. Only a BR._all change marks bit 0x1, and that bit
     * makes executeBindings refresh only the LiveData registration and the flip state. Any other
     * field id returns false.
     */
    private boolean onChangeIsPlaying(final h0_2<Boolean> _lv, final int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this returns true from construction until the first
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4. Every mask in executeBindings includes that bit, so a full pass
            // runs, including the listener and aspect ratio setup.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only local field; the unchecked cast of its object is covered by the
        // class-level SuppressWarnings.
        switch (localFieldId) {
            case 0:
                return onChangeIsPlaying((h0_2<Boolean>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int id, final View view) {
        final PlayBarItemVM itemVM;
        // Each case reads mViewModel afresh and does nothing when it is null, so clicks before
        // setViewModel are ignored; an id with no case also does nothing.
        switch (id) {
            // Id 1 comes from the frame and calls playItem on the view model.
            case 1:
                itemVM = mViewModel;
                if (itemVM != null) {
                    itemVM.playItem();
                }
                break;
            // Id 3 comes from buttonPrevious. It needs both the view model and its play bar to be
            // non-null, then asks the play bar to play this item.
            case 3:
                itemVM = mViewModel;
                if (itemVM != null) {
                    final PhoneAndTabletPlayBarVM playBar = itemVM.getPlayBar();
                    if (playBar != null) {
                        playBar.playItem(itemVM);
                    }
                }
                break;
            // Id 5 comes from buttonPlay and calls onTap.
            case 5:
                itemVM = mViewModel;
                if (itemVM != null) {
                    itemVM.onTap();
                }
                break;
            // Ids 4 (buttonNext) and 2 (buttonPause) both call toggleExpanded.
            case 4:
                itemVM = mViewModel;
                if (itemVM != null) {
                    itemVM.toggleExpanded();
                }
                break;
            case 2:
                itemVM = mViewModel;
                if (itemVM != null) {
                    itemVM.toggleExpanded();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only BR.viewModel is accepted, and a value of the wrong type throws ClassCastException
        // at the cast; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlayBarItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // setter

    @Override
    public void setViewModel(final PlayBarItemVM viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 reruns the view-model parts of executeBindings but not the listener setup,
            // which needs 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // variables
        long dirtyFlags;
        int mboundView3VISIBLE = 0;
        String subtitleString = null;
        String timeTextString = null;
        String titleOneString = null;
        String videoUrlString = null;
        String accessButtonBackLANGSTRINGSaccessButtonBack = null;
        String accessHomeMoreButtonLANGSTRINGSaccessHomeMoreButton = null;
        String accessibilityButtonInfoLANGSTRINGSaccessibilityButtonInfo = null;
        String accessibilityMaximizeLANGSTRINGSaccessibilityMaximize = null;
        Languages.Language.Strings strings = null;
        QueueEntry queueEntry = null;
        boolean onDemand = false;
        // Holds the MediaService from getPlayBarSource, which is a separate object from itemVM1,
        // the view model.
        MediaService itemVM = null;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so later changes mark a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        // isPlayingLiveData holds what getExpanded returns, and isExpandedLiveData holds its
        // current Boolean value.
        e0_2<Boolean> isPlayingLiveData = null;
        final PlayBarItemVM itemVM1 = mViewModel;
        Boolean isExpandedLiveData = null;
        // Any dirty bit, including a LiveData-only change (0x1), re-reads the LiveData and
        // re-registers slot 0, so a new view model's LiveData replaces the old observation.
        if ((0x7L & dirtyFlags) != 0) {
            if (itemVM1 != null) {
                isPlayingLiveData = itemVM1.getExpanded();
            }
            // With a null view model, null is registered, which drops the previous observation.
            updateLiveDataRegistration(0, isPlayingLiveData);
            if (isPlayingLiveData != null) {
                isExpandedLiveData = isPlayingLiveData.getValue();
            }
        }
        // Example: setViewModel yields 0x2, and 0x6 & 0x2 is non-zero, so texts, descriptions,
        // visibility and artwork are recomputed. A LiveData-only change (0x1) gives 0 and skips
        // this block.
        if ((0x6L & dirtyFlags) != 0) {
            if (itemVM1 != null) {
                itemVM = itemVM1.getPlayBarSource();
                titleOneString = itemVM1.getTitle();
                strings = itemVM1.getStrings();
                onDemand = itemVM1.isOnDemand();
                subtitleString = itemVM1.getSubtitle();
                timeTextString = itemVM1.getDescription();
            }
            if ((0x6L & dirtyFlags) != 0) {
                if (onDemand) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The artwork URL needs both the source and its current entry; if either is null, the
            // URL stays null.
            if (itemVM != null) {
                queueEntry = itemVM.getCurrentEntry();
            }
            if (strings != null) {
                accessHomeMoreButtonLANGSTRINGSaccessHomeMoreButton = strings.getAccess_home_more_button();
                accessibilityButtonInfoLANGSTRINGSaccessibilityButtonInfo = strings.getAccessibility_button_info();
                accessibilityMaximizeLANGSTRINGSaccessibilityMaximize = strings.getAccessibility_maximize();
                accessButtonBackLANGSTRINGSaccessButtonBack = strings.getAccess_button_back();
            }
            // Example: when onDemand is true, buttonPause and buttonPrevious get View.VISIBLE.
            // When it is false, which includes a null view model, they get View.GONE.
            mboundView3VISIBLE = onDemand ? View.VISIBLE : View.GONE;
            if (queueEntry != null) {
                videoUrlString = queueEntry.getImageUrl();
            }
        }
        // Only invalidate-all (0x4) attaches the listeners and the 1.0 aspect ratio, since those
        // values never change.
        if ((0x4L & dirtyFlags) != 0) {
            this.buttonPlay.setOnClickListener(clickListener3);
            this.buttonPause.setOnClickListener(clickListener2);
            this.buttonNext.setOnClickListener(clickListener1);
            this.buttonPrevious.setOnClickListener(clickListener4);
            this.frame.setOnClickListener(clickListener5);
            this.frame.setAspectRatio(1.0f);
        }
        if ((0x6L & dirtyFlags) != 0) {
            // Descriptions are set only when the build SDK value is at least 4; with null strings,
            // each one becomes null.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.buttonPlay.setContentDescription(accessibilityMaximizeLANGSTRINGSaccessibilityMaximize);
                this.buttonPause.setContentDescription(accessibilityButtonInfoLANGSTRINGSaccessibilityButtonInfo);
                this.buttonNext.setContentDescription(accessButtonBackLANGSTRINGSaccessButtonBack);
                this.buttonPrevious.setContentDescription(accessHomeMoreButtonLANGSTRINGSaccessHomeMoreButton);
            }
            this.buttonPause.setVisibility(mboundView3VISIBLE);
            this.buttonPrevious.setVisibility(mboundView3VISIBLE);
            // Every optional argument is passed as null, and a null URL is passed through
            // unchanged.
            ImageExtensionsKt.loadImage(imageArtwork, videoUrlString, null, null, null, null, null, null, null, null, null);
            TextBindingAdapter.setText(this.titleOne, titleOneString);
            TextBindingAdapter.setText(this.titleTwo, titleOneString);
            TextBindingAdapter.setText(this.subtitleOne, subtitleString);
            TextBindingAdapter.setText(this.subtitleTwo, subtitleString);
            TextBindingAdapter.setText(this.timeText, timeTextString);
        }
        if ((0x7L & dirtyFlags) != 0) {
            // Runs for any dirty bit. isExpandedLiveData is null when the view model or its
            // LiveData is null, and bindFlip receives that null.
            CardFlipperBindingKt.bindFlip(this.flipper, isExpandedLiveData);
        }
    }
}
