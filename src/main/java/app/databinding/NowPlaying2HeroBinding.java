/*
 * Binds a now-playing hero layout of three images, a ratio frame, three column layouts, two option
 * strips, a progress panel and six text views to a NowPlaying2VM. Each LiveData the view model
 * exposes is registered under a slot index from 0 to 19. When one changes, onFieldChange routes
 * the slot to a handler that sets bit 1 << index in mDirtyFlags, and the base class schedules
 * executeBindings. setViewModel sets bit 20 and invalidateAll sets bit 21, and every mask that
 * reads the view model includes both, so either bit re-reads and re-registers all of its data.
 * executeBindings snapshots and clears the flags, computes only the values whose bits are set,
 * then pushes each value to its views under the same mask it was computed with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM;
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM;

import app.binding.images.ImageBindingAdapter;
import view.corners.CornerStyle;
import view.corners.VisibilityBindingAdapter;
import app.theme.ColorCode;
import app.binding.adapters.HeroOptions;
import app.binding.adapters.HeroOptionsBindings;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ProgressBindingAdapter;
import app.generated.BR;
import app.generated.DimenRes;
import app.generated.R;

/**
 * Data binding for the now playing 2 hero layout.
 */
public class NowPlaying2HeroBinding extends NowPlaying2Binding {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves only views
     * inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots in the array built by mapBindings. staticImage lands in slot 16 and
     * staticLayout in slot 17, and the private constructor passes those two slots to the
     * superclass with the rest.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // views that have an id but no bound expressions
        VIEW_IDS.put(R.id.staticImage, 16);
        VIEW_IDS.put(R.id.staticLayout, 17);
    }
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Resolves the layout's views into an 18-slot array, slots 0 to 17. It uses the layout's
     * binding tags plus the VIEW_IDS entries, then hands the array to the private constructor,
     * which casts each slot.
     */
    public NowPlaying2HeroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS)
        );
    }

    /**
     * Casts each slot to its view type in the order the superclass constructor takes them. Slot
     * numbers are fixed by the layout, so swapping two casts would attach the wrong view to a
     * field. The 20 matches the LiveData slots 0 to 19 that executeBindings registers and
     * onFieldChange routes.
     */
    private NowPlaying2HeroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
            root,
            20,
            (AIMImageView) bindings[13],
            (AIMImageView) bindings[7],
            (AIMImageView) bindings[1],
            (AIMImageView) bindings[16],
            (LinearLayout) bindings[17],
            (AIMAspectRatioFrameLayout) bindings[0],
            (LinearLayout) bindings[6],
            (LinearLayout) bindings[2],
            (LinearLayout) bindings[12],
            (HomeHeroOptionsHorizontal) bindings[14],
            (HomeHeroOptionsHorizontal) bindings[11],
            (AIMHorizontalProgressPanel) bindings[15],
            (AimTextView) bindings[4],
            (AimTextView) bindings[3],
            (AimTextView) bindings[5],
            (AimTextView) bindings[8],
            (AimTextView) bindings[10],
            (AimTextView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to find these sixteen views. staticImage
        // and staticLayout are found by id, so they are not in this list.
        this.backgroundImage.setTag(null);
        this.artImage.setTag(null);
        this.stationLogo.setTag(null);
        this.ratioLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.optionsLeft.setTag(null);
        this.optionsRight.setTag(null);
        this.progressPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.elapsedText.setTag(null);
        this.nextTimeText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the root
        // later.
        setRootTag(root);
        // Requests a full rebind, so the first executeBindings pass fills every view, including
        // the fixed setup that only bit 21 triggers.
        invalidateAll();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings. The lock matches the one
     * every writer of mDirtyFlags takes. The field starts at -1 with all bits set, so it reads as
     * pending until invalidateAll in the constructor replaces it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns bit 21 instead of ORing it in. Every view-model mask in executeBindings includes
     * that bit, so it alone recomputes and reapplies everything, and any per-slot bits already
     * pending would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Receives the slot index that a LiveData was registered under in executeBindings, and the
     * index picks the handler. Each handler sets 1 shifted left by its index; for example, slot 10
     * sets 0x400. The casts follow the LiveData type registered in each slot. An index outside 0
     * to 19 reports no change.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeImageUrl((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeShowTitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeLiveFlag((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeAnnotation((MutableLiveData<HeroOptions>) object, fieldId);
            case 4:
                return onChangeOnAirText((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeShowSubtitle((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeDurationText((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeTimeText((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeBlockVisible((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeScheduleText((MutableLiveData<String>) object, fieldId);
            case 10:
                return onChangeProgressPercent((MutableLiveData<Integer>) object, fieldId);
            case 11:
                return onChangeBlockLabelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeNextShowVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeShowBadge((MutableLiveData<String>) object, fieldId);
            case 14:
                return onChangeCarouselVisible((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeBadgeCount((MutableLiveData<Integer>) object, fieldId);
            case 16:
                return onChangeOptionsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeCarouselTitle((MutableLiveData<String>) object, fieldId);
            case 18:
                return onChangeHeroDetails((MutableLiveData<String>) object, fieldId);
            case 19:
                return onChangeLogoUrl((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 8, which drives ratioLayout's corner style. Only BR._all, meaning the LiveData
     * value itself changed, sets 0x100 and returns true so a rebind is requested. Any other field
     * id leaves the flags alone and returns false.
     */
    private boolean onChangeBlockVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 14, the flag that decides whether the station logo is loaded with rounded
     * corners. BR._all sets 0x4000; any other id returns false.
     */
    private boolean onChangeCarouselVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 15, the Integer passed as the station logo's placeholder argument. BR._all sets
     * 0x8000, which reloads the logo with all four of its inputs.
     */
    private boolean onChangeBadgeCount(MutableLiveData<Integer> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 18, the second URL given to the station logo load. BR._all sets 0x40000.
     */
    private boolean onChangeHeroDetails(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4, the first URL given to the station logo load. BR._all sets 0x10; other ids
     * return false.
     */
    private boolean onChangeOnAirText(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the menu items of the nested HomeHeroOptionsVM. BR._all sets 0x8, which
     * reapplies the item list to both option strips.
     */
    private boolean onChangeAnnotation(MutableLiveData<HeroOptions> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 12, which controls centerLayout's visibility. BR._all sets 0x1000.
     */
    private boolean onChangeNextShowVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the text shown in timeText. BR._all sets 0x2.
     */
    private boolean onChangeShowTitle(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 9, the text shown in elapsedText. BR._all sets 0x200.
     */
    private boolean onChangeScheduleText(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 11, which controls the progress panel's visibility. BR._all sets 0x800,
     * independent of the progress value in slot 10.
     */
    private boolean onChangeBlockLabelVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the second URL given to the background image load. BR._all sets 0x1, which
     * reloads the background with both of its URLs.
     */
    private boolean onChangeImageUrl(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 5, the first URL given to the background image load. BR._all sets 0x20. It
     * shares the background's 0x300021 mask with slot 0.
     */
    private boolean onChangeShowSubtitle(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, which controls rightLayout's visibility. BR._all sets 0x4.
     */
    private boolean onChangeLiveFlag(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 10, the progress value pushed to the progress panel. BR._all sets 0x400.
     */
    private boolean onChangeProgressPercent(MutableLiveData<Integer> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 19, the text shown in titleText. BR._all sets 0x80000.
     */
    private boolean onChangeLogoUrl(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 7, the second URL given to the art image load. BR._all sets 0x80.
     */
    private boolean onChangeTimeText(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 17, the first URL given to the art image load. BR._all sets 0x20000. It shares
     * the art image's 0x320080 mask with slot 7.
     */
    private boolean onChangeCarouselTitle(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 16, which controls leftLayout's visibility. BR._all sets 0x10000.
     */
    private boolean onChangeOptionsVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 6, the text shown in nextTimeText. BR._all sets 0x40.
     */
    private boolean onChangeDurationText(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 13, the text shown in statusText. BR._all sets 0x2000.
     */
    private boolean onChangeShowBadge(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view model before setting bit 20, so the scheduled pass reads the new instance.
     * Bit 20 is in every view-model mask, so each LiveData is fetched from the new instance and
     * re-registered in its slot, replacing the registration on the old one. The fixed setup that
     * only bit 21 triggers does not rerun. A null view model binds null, false or 0 everywhere.
     */
    @Override
    public void setViewModel(@Nullable NowPlaying2VM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from a single view model instance.
        NowPlaying2VM nowPlaying2VM = mViewModel;
        // Starts at 0 because only the station logo branch assigns it. It reaches a view only
        // under the same 0x34c010 mask that assigns it.
        float cornerRadius = 0.0F;
        String heroLargeUrl;
        String currentShowTitle;
        int cornerType;
        String schedule_programme_onair;
        String heroPrimaryUrl;
        CornerStyle cornerStyle;
        Float showTimeFontSize;
        Float blockLabelFontSize;
        String showNameTextColor;
        String showTimeTextColor;
        String blockLabelTextColor;
        Float showNameFontSize;
        String homeCarouselOnAirTextColor;
        String heroSmallUrl;
        String heroSecondaryUrl;
        int heroPercentage;
        String showImageUrl;
        Integer showImagePlaceholder;
        String showImageFallbackUrl;
        int progressPanelVisibility;
        int timeVisibility;
        int nextIsTodayVisibility;
        int albumArtVisibility;
        String scheduleTimeText;
        String carouselShowSubtitle;
        String heroDetails;
        String carouselShowTitle;
        HeroOptions heroOptions;
        HomeHeroOptionsVM heroOptionsVM;
        String themeColorHex;
        String homeCarouselShowTextColor;
        Float homeCarouselShowFontSize;
        // Mask 0x3fffff covers slot bits 0 to 19 plus bits 20 and 21. For example, a change in
        // slot 10 alone gives flags 0x400, so only the progress block computes and only
        // setProgress runs. The defaults set in the other else branches never reach a view,
        // because each apply step below tests the same mask as its compute step.
        if ((dirtyFlags & 0x3fffffL) != 0) {

            // Slots 0 and 5 feed a single image call, so a change to either re-reads both URLs. A
            // null view model or LiveData yields a null URL.
            if ((dirtyFlags & 0x300021L) != 0) {
                @Nullable final LiveData<String> viewModelGetHeroSmall = nowPlaying2VM != null ? nowPlaying2VM.getHeroImageUrl() : null;
                @Nullable final LiveData<String> viewModelGetHeroLarge = nowPlaying2VM != null ? nowPlaying2VM.getBackgroundImageUrl() : null;

                updateLiveDataRegistration(0, viewModelGetHeroSmall);
                updateLiveDataRegistration(5, viewModelGetHeroLarge);

                heroSmallUrl = viewModelGetHeroSmall != null ? viewModelGetHeroSmall.getValue() : null;
                heroLargeUrl = viewModelGetHeroLarge != null ? viewModelGetHeroLarge.getValue() : null;
            } else {
                heroSmallUrl = null;
                heroLargeUrl = null;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                @Nullable final LiveData<String> viewModelGetCurrentShowTitle = nowPlaying2VM != null ? nowPlaying2VM.getEpisodeTitle() : null;
                updateLiveDataRegistration(1, viewModelGetCurrentShowTitle);
                currentShowTitle = viewModelGetCurrentShowTitle != null ? viewModelGetCurrentShowTitle.getValue() : null;
            } else {
                currentShowTitle = null;
            }
            long timeFlags = dirtyFlags & 0x300004L;
            if (timeFlags != 0) {
                @Nullable final LiveData<Boolean> viewModelGetHasTime = nowPlaying2VM != null ? nowPlaying2VM.getSubtitleVisible() : null;
                updateLiveDataRegistration(2, viewModelGetHasTime);
                boolean hasTime = ViewDataBinding.safeUnbox(viewModelGetHasTime != null ? viewModelGetHasTime.getValue() : null);
                if (timeFlags != 0) {
                    dirtyFlags |= hasTime ? 0x20000000L : 0x10000000L;
                }
                // safeUnbox turns a null Boolean into false, so a missing value gives 8,
                // View.GONE, and true gives 0, View.VISIBLE.
                timeVisibility = hasTime ? 0 : 8;
            } else {
                timeVisibility = 0;
            }
            // Slots 4, 14, 15 and 18 feed the single station logo load. A change in any one
            // re-reads all four so the logo is reloaded with a complete set of arguments.
            long showImageFlags = dirtyFlags & 0x34c010L;
            if (showImageFlags != 0) {
                @Nullable final LiveData<String> viewModelGetShowImageUrl = nowPlaying2VM != null ? nowPlaying2VM.getPrimaryImageUrl() : null;
                @Nullable final LiveData<Boolean> viewModelGetShowImageRounded = nowPlaying2VM != null ? nowPlaying2VM.getHasFeature() : null;
                @Nullable final LiveData<Integer> viewModelGetShowImagePlaceholder = nowPlaying2VM != null ? nowPlaying2VM.getHeroId() : null;
                @Nullable final LiveData<String> viewModelGetShowImageFallbackUrl = nowPlaying2VM != null ? nowPlaying2VM.getSecondaryImageUrl() : null;

                updateLiveDataRegistration(4, viewModelGetShowImageUrl);
                updateLiveDataRegistration(14, viewModelGetShowImageRounded);
                updateLiveDataRegistration(15, viewModelGetShowImagePlaceholder);
                updateLiveDataRegistration(18, viewModelGetShowImageFallbackUrl);

                showImageUrl = viewModelGetShowImageUrl != null ? viewModelGetShowImageUrl.getValue() : null;
                Boolean roundedValue = viewModelGetShowImageRounded != null ? viewModelGetShowImageRounded.getValue() : null;
                showImagePlaceholder = viewModelGetShowImagePlaceholder != null ? viewModelGetShowImagePlaceholder.getValue() : null;
                showImageFallbackUrl = viewModelGetShowImageFallbackUrl != null ? viewModelGetShowImageFallbackUrl.getValue() : null;
                // A null rounding value unboxes to false and takes the unrounded branch.
                boolean rounded = ViewDataBinding.safeUnbox(roundedValue);
                if (showImageFlags != 0) {
                    if (rounded) {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L;
                    }
                }
                // When rounded, the radius is the artworkCornerRadius dimension in pixels, read
                // through stationLogo's resources, and the corner type is 10. Otherwise both are
                // -1. The same radius is passed for both radius arguments of loadImage.
                cornerRadius = rounded ? stationLogo.getResources().getDimension(DimenRes.artworkCornerRadius) : -1.0F;
                cornerType = rounded ? 10 : -1;
            } else {
                showImageUrl = null;
                cornerType = 0;
                showImagePlaceholder = null;
                showImageFallbackUrl = null;
            }
            // These values are plain getters, not LiveData, so nothing observes them and they
            // refresh only on bit 20 or 21. When a style exists, break styleBlock skips the null
            // resets below. If the view model or its style is null, the nine style values fall
            // through to null, while the color and on-air string keep whatever was read.
            styleBlock: {
                if ((dirtyFlags & 0x300000L) != 0) {
                    ColorCode themeColor;
                    Languages.Language.Strings strings;
                    Styles.Style style;
                    if (nowPlaying2VM != null) {
                        themeColor = nowPlaying2VM.getPrimaryColor();
                        strings = nowPlaying2VM.getStrings();
                        style = nowPlaying2VM.getStyle();
                    } else {
                        themeColor = null;
                        strings = null;
                        style = null;
                    }
                    themeColorHex = themeColor != null ? themeColor.getColor() : null;
                    schedule_programme_onair = strings != null ? strings.getSchedule_programme_onair() : null;
                    if (style != null) {
                        showTimeFontSize = style.getShowTimeFontSize();
                        blockLabelFontSize = style.getBlockLabelFontSize();
                        homeCarouselShowTextColor = style.getHomeCarouselShowTextColor();
                        showNameTextColor = style.getShowNameTextColor();
                        showTimeTextColor = style.getShowTimeTextColor();
                        blockLabelTextColor = style.getBlockLabelTextColor();
                        showNameFontSize = style.getShowNameFontSize();
                        homeCarouselOnAirTextColor = style.getHomeCarouselOnAirTextColor();
                        homeCarouselShowFontSize = style.getHomeCarouselShowFontSize();
                        break styleBlock;
                    }
                } else {
                    themeColorHex = null;
                    schedule_programme_onair = null;
                }
                homeCarouselShowFontSize = null;
                showTimeFontSize = null;
                blockLabelFontSize = null;
                homeCarouselShowTextColor = null;
                showNameTextColor = null;
                showTimeTextColor = null;
                blockLabelTextColor = null;
                showNameFontSize = null;
                homeCarouselOnAirTextColor = null;
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                @Nullable final LiveData<String> viewModelGetHeroDetails = nowPlaying2VM != null ? nowPlaying2VM.getDescription() : null;
                updateLiveDataRegistration(6, viewModelGetHeroDetails);
                heroDetails = viewModelGetHeroDetails != null ? viewModelGetHeroDetails.getValue() : null;
            } else {
                heroDetails = null;
            }
            // Slots 7 and 17 feed the art image together, so a change to either reloads it with
            // both URLs.
            if ((dirtyFlags & 0x320080L) != 0) {
                @Nullable final LiveData<String> viewModelGetHeroPrimary = nowPlaying2VM != null ? nowPlaying2VM.getThumbnailImageUrl() : null;
                @Nullable final LiveData<String> viewModelGetHeroSecondary = nowPlaying2VM != null ? nowPlaying2VM.getWidescreenImage() : null;

                updateLiveDataRegistration(7, viewModelGetHeroPrimary);
                updateLiveDataRegistration(17, viewModelGetHeroSecondary);

                heroPrimaryUrl = viewModelGetHeroPrimary != null ? viewModelGetHeroPrimary.getValue() : null;
                heroSecondaryUrl = viewModelGetHeroSecondary != null ? viewModelGetHeroSecondary.getValue() : null;
            } else {
                heroSecondaryUrl = null;
                heroPrimaryUrl = null;
            }
            // A true value gives ratioLayout TOP_CORNERS, and false or null gives ALL_CORNERS.
            long cornerFlags = dirtyFlags & 0x300100L;
            if (cornerFlags != 0) {
                @Nullable final LiveData<Boolean> viewModelGetCarouselVisible = nowPlaying2VM != null ? nowPlaying2VM.getShowWidescreen() : null;
                updateLiveDataRegistration(8, viewModelGetCarouselVisible);
                boolean carouselVisible = ViewDataBinding.safeUnbox(viewModelGetCarouselVisible != null ? viewModelGetCarouselVisible.getValue() : null);
                if (cornerFlags != 0) {
                    dirtyFlags |= carouselVisible ? 0x80000000L : 0x40000000L;
                }
                cornerStyle = carouselVisible ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS;
            } else {
                cornerStyle = null;
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                @Nullable final LiveData<String> viewModelGetCarouselScheduleTimeText = nowPlaying2VM != null ? nowPlaying2VM.getScheduleLabel() : null;
                updateLiveDataRegistration(9, viewModelGetCarouselScheduleTimeText);
                scheduleTimeText = viewModelGetCarouselScheduleTimeText != null ? viewModelGetCarouselScheduleTimeText.getValue() : null;
            } else {
                scheduleTimeText = null;
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                @Nullable final LiveData<Integer> viewModelGetHeroPct = nowPlaying2VM != null ? nowPlaying2VM.getProgress() : null;
                updateLiveDataRegistration(10, viewModelGetHeroPct);
                // A null progress unboxes to 0.
                heroPercentage = ViewDataBinding.safeUnbox(viewModelGetHeroPct != null ? viewModelGetHeroPct.getValue() : null);
            } else {
                heroPercentage = 0;
            }
            long badgeFlags = dirtyFlags & 0x300800L;
            if (badgeFlags != 0) {
                @Nullable final LiveData<Boolean> viewModelGetBadgeVisible = nowPlaying2VM != null ? nowPlaying2VM.getShowProgress() : null;
                updateLiveDataRegistration(11, viewModelGetBadgeVisible);
                boolean badgeVisible = ViewDataBinding.safeUnbox(viewModelGetBadgeVisible != null ? viewModelGetBadgeVisible.getValue() : null);
                if (badgeFlags != 0) {
                    dirtyFlags |= badgeVisible ? 0x800000000L : 0x400000000L;
                }
                // A false or null value gives 8, View.GONE, which removes the progress panel from
                // the layout.
                progressPanelVisibility = badgeVisible ? 0 : 8;
            } else {
                progressPanelVisibility = 0;
            }
            long nextIsTodayFlags = dirtyFlags & 0x301000L;
            if (nextIsTodayFlags != 0) {
                @Nullable final LiveData<Boolean> viewModelGetCarouselNextIsTodayVisible = nowPlaying2VM != null ? nowPlaying2VM.getShowOverlay() : null;
                updateLiveDataRegistration(12, viewModelGetCarouselNextIsTodayVisible);
                boolean nextIsTodayVisible = ViewDataBinding.safeUnbox(viewModelGetCarouselNextIsTodayVisible != null ? viewModelGetCarouselNextIsTodayVisible.getValue() : null);
                if (nextIsTodayFlags != 0) {
                    dirtyFlags |= nextIsTodayVisible ? 0x200000000L : 0x100000000L;
                }
                // hidden but still taking up space
                nextIsTodayVisibility = nextIsTodayVisible ? 0 : 4;
            } else {
                nextIsTodayVisibility = 0;
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                @Nullable final LiveData<String> viewModelGetCarouselShowSubtitle = nowPlaying2VM != null ? nowPlaying2VM.getTitle() : null;
                updateLiveDataRegistration(13, viewModelGetCarouselShowSubtitle);
                carouselShowSubtitle = viewModelGetCarouselShowSubtitle != null ? viewModelGetCarouselShowSubtitle.getValue() : null;
            } else {
                carouselShowSubtitle = null;
            }
            // heroOptionsVM is fetched here, yet the 0x300000 apply block also uses it. It is set
            // whenever that block runs, because any flags carrying bit 20 or 21 also pass
            // 0x300008. The menu items LiveData sits in slot 3, so replacing the list reapplies
            // items without rebinding the rest.
            if ((dirtyFlags & 0x300008L) != 0) {
                heroOptionsVM = nowPlaying2VM != null ? nowPlaying2VM.getHomeHeroOptionsVM() : null;
                @Nullable final LiveData<HeroOptions> data = heroOptionsVM != null ? heroOptionsVM.getMenuItems() : null;
                updateLiveDataRegistration(3, data);
                heroOptions = data != null ? data.getValue() : null;
            } else {
                heroOptions = null;
                heroOptionsVM = null;
            }
            long albumArtFlags = dirtyFlags & 0x310000L;
            if (albumArtFlags != 0) {
                @Nullable final LiveData<Boolean> viewModelGetCarouselAlbumArtVisible = nowPlaying2VM != null ? nowPlaying2VM.getShowArtwork() : null;
                updateLiveDataRegistration(16, viewModelGetCarouselAlbumArtVisible);
                boolean albumArtVisible = ViewDataBinding.safeUnbox(viewModelGetCarouselAlbumArtVisible != null ? viewModelGetCarouselAlbumArtVisible.getValue() : null);
                if (albumArtFlags != 0) {
                    dirtyFlags |= albumArtVisible ? 0x2000000L : 0x1000000L;
                }
                // A false or null value hides leftLayout with 8, View.GONE.
                albumArtVisibility = albumArtVisible ? 0 : 8;
            } else {
                albumArtVisibility = 0;
            }
            // Slot 19 supplies the text for titleText.
            if ((dirtyFlags & 0x380000L) != 0) {
                @Nullable final LiveData<String> viewModelGetCarouselShowTitle = nowPlaying2VM != null ? nowPlaying2VM.getEpisodeTime() : null;
                updateLiveDataRegistration(19, viewModelGetCarouselShowTitle);
                carouselShowTitle = viewModelGetCarouselShowTitle != null ? viewModelGetCarouselShowTitle.getValue() : null;
            } else {
                carouselShowTitle = null;
            }
        } else {
            // No relevant bit is set, so every value takes a default. No apply step below passes
            // either, because each apply mask lies inside 0x3fffff.
            carouselShowTitle = null;
            progressPanelVisibility = 0;
            heroSecondaryUrl = null;
            heroPrimaryUrl = null;
            timeVisibility = 0;
            nextIsTodayVisibility = 0;
            albumArtVisibility = 0;
            scheduleTimeText = null;
            heroOptionsVM = null;
            carouselShowSubtitle = null;
            heroDetails = null;
            heroOptions = null;
            cornerStyle = null;
            cornerType = 0;
            showImageUrl = null;
            showImageFallbackUrl = null;
            showImagePlaceholder = null;
            heroPercentage = 0;
            currentShowTitle = null;
            themeColorHex = null;
            schedule_programme_onair = null;
            heroLargeUrl = null;
            heroSmallUrl = null;
            homeCarouselShowFontSize = null;
            showTimeFontSize = null;
            blockLabelFontSize = null;
            homeCarouselShowTextColor = null;
            showNameTextColor = null;
            showTimeTextColor = null;
            blockLabelTextColor = null;
            showNameFontSize = null;
            homeCarouselOnAirTextColor = null;
        }
        // The URL from slot 5 is passed before the URL from slot 0. The remaining eight arguments
        // are null.
        if ((dirtyFlags & 0x300021L) != 0) {
            ImageBindingAdapter.loadImage
                (backgroundImage, heroLargeUrl, heroSmallUrl, null, null, null, null, null, null, null, null);
        }
        // Fixed setup that depends on no data, so it runs only on a full rebind from
        // invalidateAll. Both images get applyVisibility with the darker_gray system color, and
        // ratioLayout gets an aspect ratio of 1.6. A setViewModel call does not repeat it.
        if ((dirtyFlags & 0x200000L) != 0) {
            AIMImageView view = backgroundImage;
            Boolean enabled = Boolean.TRUE;
            VisibilityBindingAdapter.applyVisibility(view, enabled, null, null, getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            VisibilityBindingAdapter.applyVisibility(artImage, enabled, null, null, getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            ratioLayout.setAspectRatio(1.6f);
        }
        // The URL from slot 17 is passed before the URL from slot 7. The remaining arguments are
        // null.
        if ((dirtyFlags & 0x320080L) != 0) {
            ImageBindingAdapter.loadImage
                (artImage, heroSecondaryUrl, heroPrimaryUrl, null, null, null, null, null, null, null, null);
        }
        // Passes the two logo URLs, the placeholder, the corner type and the radius twice. Any of
        // the four source slots, or bits 20 and 21, triggers this call.
        if ((dirtyFlags & 0x34c010L) != 0) {
            ImageBindingAdapter.loadImage
                (stationLogo, showImageUrl, showImageFallbackUrl, showImagePlaceholder, cornerType, cornerRadius, cornerRadius, null, null, null, null);
        }
        // Only the corner style argument is given. The other arguments stay null, so this call
        // affects only ratioLayout's corners.
        if ((dirtyFlags & 0x300100L) != 0) {
            VisibilityBindingAdapter.applyVisibility(ratioLayout, null, null, cornerStyle, null);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            // Each column layout's visibility comes from its own slot: leftLayout from slot 16,
            // centerLayout from slot 12, rightLayout from slot 2. A change to one never touches
            // the others.
            this.leftLayout.setVisibility(albumArtVisibility);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            this.centerLayout.setVisibility(nextIsTodayVisibility);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            this.rightLayout.setVisibility(timeVisibility);
        }
        // Style, color and label values change only with the view model, so this block needs bit
        // 20 or 21. titleText, subtitleText and timeText share one font size. progressPanel and
        // elapsedText share the theme color background. Only optionsLeft receives heroOptionsVM as
        // its callback.
        if ((dirtyFlags & 0x300000L) != 0) {
            HeroOptionsBindings.bindHeroOptions(this.optionsLeft, heroOptionsVM);
            optionsLeft.setCallback(heroOptionsVM);
            HeroOptionsBindings.bindHeroOptions(this.optionsRight, heroOptionsVM);
            ViewExtensionsKt.setBackgroundHex(progressPanel, themeColorHex);
            ViewExtensionsKt.setTextColorHex(titleText, homeCarouselShowTextColor);
            FontSizeBindingAdapter.setFontSize(titleText, homeCarouselShowFontSize);
            // subtitleText shows the localized on-air string from the view model's strings, not a
            // LiveData value.
            subtitleText.setText(schedule_programme_onair);
            ViewExtensionsKt.setTextColorHex(subtitleText, homeCarouselOnAirTextColor);
            FontSizeBindingAdapter.setFontSize(subtitleText, homeCarouselShowFontSize);
            ViewExtensionsKt.setTextColorHex(timeText, homeCarouselShowTextColor);
            FontSizeBindingAdapter.setFontSize(timeText, homeCarouselShowFontSize);
            ViewExtensionsKt.setBackgroundHex(elapsedText, themeColorHex);
            ViewExtensionsKt.setTextColorHex(elapsedText, blockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(elapsedText, blockLabelFontSize);
            ViewExtensionsKt.setTextColorHex(nextTimeText, showTimeTextColor);
            FontSizeBindingAdapter.setFontSize(nextTimeText, showTimeFontSize);
            ViewExtensionsKt.setTextColorHex(statusText, showNameTextColor);
            FontSizeBindingAdapter.setFontSize(statusText, showNameFontSize);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            // Runs after bindHeroOptions in the same pass, so on a full rebind each strip is bound
            // to its view model before it gets items. Both strips receive the same item list.
            HeroOptionsBindings.setHeroOptions(this.optionsLeft, heroOptions);
            HeroOptionsBindings.setHeroOptions(this.optionsRight, heroOptions);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            // Visibility (slot 11) and progress (slot 10) are applied separately, so hiding the
            // panel leaves its last progress value in place.
            this.progressPanel.setVisibility(progressPanelVisibility);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            ProgressBindingAdapter.setProgress(progressPanel, heroPercentage);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            // Each text view's content comes from its own slot, so a text change rewrites only
            // that view: titleText from slot 19, timeText from slot 1, elapsedText from slot 9,
            // nextTimeText from slot 6, statusText from slot 13.
            titleText.setText(carouselShowTitle);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            timeText.setText(currentShowTitle);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            elapsedText.setText(scheduleTimeText);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            nextTimeText.setText(heroDetails);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            statusText.setText(carouselShowSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NowPlaying2VM) variable);
            return true;
        }
        return false;
    }
}
