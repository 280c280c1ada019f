/*
 * Binds a Tracks1VM to a hero layout: a follow checkbox, a more button, a hero image, a cover
 * icon, a container with model-driven visibility, and three styled text views. Nine LiveData
 * values are watched in slots 0 to 8, and each change sets bit 1 << slot in dirtyFlags;
 * setViewModel adds 0x200 and invalidateAll uses 0x400. executeBindings snapshots the mask, then
 * re-reads and re-registers only the LiveData whose bits are set. It then updates each view under
 * its own mask. Clicks and checkbox toggles flow back to the view model through onItemClick and
 * checkedListener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM;

import app.binding.CheckedBinder;
import app.binding.TextBindingAdapter;
import app.ui.listeners.ClickListener;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import aim.ui.ext.BackgroundBindings;
import app.generated.ActionIcon;
import app.generated.BR;
import app.generated.DimenRes;
import app.generated.R;
import app.binding.images.ImageBindingAdapter;
import app.theme.ColorCode;
import app.theme.ColorInt;
import view.corners.EnabledBindingAdapter;

public class Tracks1Binding extends Tracks1ItemBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts are handled.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tracksLayout is the only view looked up by id, and it sits at index 9 of the ten-slot
        // array from mapBindings.
        sViewsWithIds.put(R.id.tracksLayout, 9);
    }

    /**
     * Kept in this class rather than the superclass; its visibility follows the slot 2 LiveData.
     */
    private final android.widget.LinearLayout containerLayout;
    /**
     * The ids match onItemClick: 2 for moreClickListener on favouriteButton, and 1 for
     * followClickListener on checkBox.
     */
    private final android.view.View.OnClickListener moreClickListener;
    private final android.view.View.OnClickListener followClickListener;
    // pushes the checkbox state back into the view model
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the checkbox reports a change; a null view model or null favourite
            // LiveData drops the value. setValue notifies the observer registered in slot 0, which
            // sets bit 0x1, so the next bind writes the value back through
            // CheckedBinder.setChecked.
            boolean checked = Tracks1Binding.this.checkBox.isChecked();
            Tracks1VM vm = Tracks1Binding.this.mViewModel;
            if (vm != null) {
                MutableLiveData<Boolean> favouriteLiveData = vm.getFavourite();
                if (favouriteLiveData != null) {
                    favouriteLiveData.setValue(checked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 stand for slots 0 to 8, 0x200 for a new view model and 0x400 for a full
     * rebind. Bits from 0x800 up appear only on the local copy in executeBindings. The constructor
     * replaces the initial all-ones value with 0x400.
     */
    private long dirtyFlags = -1L;

    public Tracks1Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 9 as the local field count, one per LiveData slot. It then casts the mapped views
     * into the superclass fields, clears their tags, tags the root and builds both click
     * listeners, and only then does invalidateAll queue the first full bind.
     */
    private Tracks1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (com.renvolia.framework.mvvvm.view.AIMCheckBox) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[8]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
        );
        this.checkBox.setTag(null);
        this.favouriteButton.setTag(null);
        this.heroImageView.setTag(null);
        this.iconView.setTag(null);
        this.ratioLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        moreClickListener = new ClickListener(this, 2);
        followClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x400 passes every apply mask in executeBindings, so earlier
            // bits would add nothing.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, from a LiveData change or a new view model, is waiting for
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
    ) {
        // Slots as registered in executeBindings: 0 getFavourite, 1 getTypeLabel, 2 getHasTrack, 3
        // getArtist, 4 getFavouritesAvailable, 5 getImageUrl, 6 getLoaded, 7 getTrackTitle, 8
        // getIconColor. Each handler only sets bit 1 << slot, so go by the slot number rather than
        // the handler's name. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onTitleChanged(
                        (MutableLiveData<String>) object, fieldId);
            case 2:
                return onLoadingChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onSubtitleChanged(
                        (MutableLiveData<String>) object, fieldId);
            case 4:
                return onVisibleChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onDescriptionChanged(
                        (MutableLiveData<String>) object, fieldId);
            case 6:
                return onSelectedChanged(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onImageUrlChanged(
                        (MutableLiveData<String>) object, fieldId);
            case 8:
                return onCountChanged(
                        (MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(
            MutableLiveData<Boolean> object, int variableId
    ) {
        // As in every handler below, only BR._all marks the bit, and returning true lets the base
        // class schedule a rebind.
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(
            MutableLiveData<String> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(
            MutableLiveData<Boolean> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(
            MutableLiveData<String> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(
            MutableLiveData<Boolean> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(
            MutableLiveData<String> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(
            MutableLiveData<Boolean> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(
            MutableLiveData<String> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(
            MutableLiveData<Integer> object, int variableId
    ) {
        if (variableId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 (checkBox) calls toggleFavourite and source 2 (favouriteButton) calls
        // onMoreClicked. A missing view model, or any other id, does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM viewModel = this.mViewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull0 = false;

                androidxDatabindingViewDataBindingSafeUnboxViewModelNull0 = (viewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull0) {
                    viewModel.toggleFavourite();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM viewModel = this.mViewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull1 = false;

                androidxDatabindingViewDataBindingSafeUnboxViewModelNull1 = (viewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull1) {
                    viewModel.onMoreClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM viewModel) {
        // mViewModel is written before bit 0x200 is set, so the rebind reads the new model. A null
        // model makes the next pass register null in all nine slots, dropping their observers and
        // clearing the bound values.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits raised while binding are kept for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Tracks1VM viewModel = this.mViewModel;
        // 0x600 means a new view model or a full rebind; style, strings, colours and the follow
        // icons are computed only then.
        long styleDirtyFlags = dirtyFlags & 0x600L;
        Drawable followIconDrawable;
        Drawable followingIconDrawable;
        if (styleDirtyFlags != 0L) {
            // Both drawables are loaded from the root view's context on each such pass and are
            // used only as the checkbox's checked and unchecked images.
            int followIcon = ActionIcon.iconFollow;
            int followingIcon = ActionIcon.iconFollowing;
            followIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), followIcon);
            followingIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), followingIcon);
        } else {
            followIconDrawable = null;
            followingIconDrawable = null;
        }
        // Stays 0.0F unless the cover block runs. iconView is loaded under the same 0x762 mask, so
        // it never receives this default.
        float coverImageSize = 0.0F;
        int iconColor;
        String labelBackgroundColor;
        String fallbackImageUrl;
        int followVisibility;
        String showTimeTextColor;
        String imageUrl;
        String showName;
        String moreButtonDescription;
        int coverRoundCorner;
        Float blockLabelFontSize;
        int containerVisibility;
        String blockLabelTextColor;
        Integer placeholder;
        String showTime;
        boolean favourite;
        String nowPlayingLabel;
        Float showNameFontSize;
        String showNameTextColor;
        Float showTimeFontSize;
        // 0x7ff covers every input bit. With none set, all locals take defaults and no view is
        // touched, because every apply mask below lies inside this one.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            if (styleDirtyFlags != 0L) {
                ColorInt colorInt;
                ColorCode colorCode;
                Languages.Language.Strings strings;
                Styles.Style style;
                if (viewModel != null) {
                    colorInt = viewModel.getHeroIconColor();
                    colorCode = viewModel.getPrimaryColor();
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                } else {
                    colorInt = null;
                    colorCode = null;
                    strings = null;
                    style = null;
                }
                // A missing hero icon colour becomes 0. That value is passed as both checkbox
                // tints and as the more-button tint.
                if (colorInt != null) {
                    iconColor = colorInt.getColor();
                } else {
                    iconColor = 0;
                }
                labelBackgroundColor = colorCode != null ? colorCode.getColor() : null;
                if (strings != null) {
                    moreButtonDescription = strings.getAccess_home_more_button();
                    nowPlayingLabel = strings.getSchedule_programme_nowplaying();
                } else {
                    nowPlayingLabel = null;
                    moreButtonDescription = null;
                }
                if (style != null) {
                    showTimeFontSize = style.getShowTimeFontSize();
                    showTimeTextColor = style.getShowTimeTextColor();
                    blockLabelTextColor = style.getBlockLabelTextColor();
                    blockLabelFontSize = style.getBlockLabelFontSize();
                    showNameFontSize = style.getShowNameFontSize();
                    showNameTextColor = style.getShowNameTextColor();
                } else {
                    showNameTextColor = null;
                    showTimeFontSize = null;
                    showTimeTextColor = null;
                    blockLabelTextColor = null;
                    blockLabelFontSize = null;
                    showNameFontSize = null;
                }
            } else {
                iconColor = 0;
                labelBackgroundColor = null;
                nowPlayingLabel = null;
                showNameTextColor = null;
                moreButtonDescription = null;
                showTimeFontSize = null;
                showTimeTextColor = null;
                blockLabelTextColor = null;
                blockLabelFontSize = null;
                showNameFontSize = null;
            }
            // Slot 0 is re-read for its own bit or a new model, and it drives only the checkbox's
            // checked state.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<Boolean> favouriteData;
                if (viewModel != null) {
                    favouriteData = viewModel.getFavourite();
                } else {
                    favouriteData = null;
                }
                updateLiveDataRegistration(0, favouriteData);
                favourite = ViewDataBinding.safeUnbox(favouriteData != null ? favouriteData.getValue() : null);
            } else {
                favourite = false;
            }
            // 0x762 joins slots 1, 5, 6 and 8 (0x2, 0x20, 0x40, 0x100) with 0x600. Any of them
            // re-reads all four LiveData, because both image loads take these values together.
            long coverDirtyFlags = dirtyFlags & 0x762L;
            if (coverDirtyFlags != 0L) {
                LiveData<String> fallbackImageUrlData;
                LiveData<String> imageUrlData;
                LiveData<Boolean> customCoverSizeData;
                LiveData<Integer> placeholderData;
                if (viewModel != null) {
                    fallbackImageUrlData = viewModel.getTypeLabel();
                    imageUrlData = viewModel.getImageUrl();
                    customCoverSizeData = viewModel.getLoaded();
                    placeholderData = viewModel.getIconColor();
                } else {
                    customCoverSizeData = null;
                    fallbackImageUrlData = null;
                    imageUrlData = null;
                    placeholderData = null;
                }
                // Re-registers each slot to the current model's LiveData; a null model passes
                // null, which drops the previous observer.
                updateLiveDataRegistration(1, fallbackImageUrlData);
                updateLiveDataRegistration(5, imageUrlData);
                updateLiveDataRegistration(6, customCoverSizeData);
                updateLiveDataRegistration(8, placeholderData);
                if (fallbackImageUrlData != null) {
                    fallbackImageUrl = fallbackImageUrlData.getValue();
                } else {
                    fallbackImageUrl = null;
                }
                if (imageUrlData != null) {
                    imageUrl = imageUrlData.getValue();
                } else {
                    imageUrl = null;
                }
                Boolean customCoverSizeValue = customCoverSizeData != null ? customCoverSizeData.getValue() : null;
                placeholder = placeholderData != null ? placeholderData.getValue() : null;
                boolean customCoverSize = ViewDataBinding.safeUnbox(customCoverSizeValue);
                // Branch bits: 0x1000 and 0x4000 record a custom cover size, while 0x800 and
                // 0x2000 record the default.
                if (coverDirtyFlags != 0L) {
                    if (customCoverSize) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Example: getLoaded true gives corner 10 and the coverImageSize dimension, which
                // is passed twice to the iconView load. False or null gives -1 and -1.0F.
                coverRoundCorner = customCoverSize ? 10 : -1;
                coverImageSize = customCoverSize ? iconView.getResources().getDimension(DimenRes.coverImageSize) : -1.0F;
            } else {
                fallbackImageUrl = null;
                imageUrl = null;
                placeholder = null;
                coverRoundCorner = 0;
            }
            // Runs for slot 2 (getHasTrack) or a new model. True shows containerLayout; false or
            // null makes it GONE.
            long containerDirtyFlags = dirtyFlags & 0x604L;
            if (containerDirtyFlags != 0L) {
                LiveData<Boolean> showContentData;
                if (viewModel != null) {
                    showContentData = viewModel.getHasTrack();
                } else {
                    showContentData = null;
                }
                updateLiveDataRegistration(2, showContentData);
                boolean showContent = ViewDataBinding.safeUnbox(showContentData != null ? showContentData.getValue() : null);
                if (containerDirtyFlags != 0L) {
                    dirtyFlags |= showContent ? 0x10000L : 0x8000L;
                }
                containerVisibility = showContent ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                containerVisibility = 0;
            }
            // Slot 3 (getArtist) supplies the text for subtitleView.
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<String> showTimeData;
                if (viewModel != null) {
                    showTimeData = viewModel.getArtist();
                } else {
                    showTimeData = null;
                }
                updateLiveDataRegistration(3, showTimeData);
                if (showTimeData != null) {
                    showTime = showTimeData.getValue();
                } else {
                    showTime = null;
                }
            } else {
                showTime = null;
            }
            // Slot 4 (getFavouritesAvailable) decides whether the checkbox is VISIBLE or GONE;
            // null counts as false.
            long followDirtyFlags = dirtyFlags & 0x610L;
            if (followDirtyFlags != 0L) {
                LiveData<Boolean> showFavouriteData;
                if (viewModel != null) {
                    showFavouriteData = viewModel.getFavouritesAvailable();
                } else {
                    showFavouriteData = null;
                }
                updateLiveDataRegistration(4, showFavouriteData);
                boolean showFavourite = ViewDataBinding.safeUnbox(showFavouriteData != null ? showFavouriteData.getValue() : null);
                if (followDirtyFlags != 0L) {
                    dirtyFlags |= showFavourite ? 0x40000L : 0x20000L;
                }
                followVisibility = showFavourite ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                followVisibility = 0;
            }
            // Slot 7 (getTrackTitle) supplies the text for detailView.
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<String> showNameData;
                if (viewModel != null) {
                    showNameData = viewModel.getTrackTitle();
                } else {
                    showNameData = null;
                }
                updateLiveDataRegistration(7, showNameData);
                if (showNameData != null) {
                    showName = showNameData.getValue();
                } else {
                    showName = null;
                }
            } else {
                showName = null;
            }
        } else {
            showTimeFontSize = null;
            followVisibility = 0;
            showTimeTextColor = null;
            blockLabelTextColor = null;
            favourite = false;
            iconColor = 0;
            nowPlayingLabel = null;
            labelBackgroundColor = null;
            showNameTextColor = null;
            blockLabelFontSize = null;
            showNameFontSize = null;
            showName = null;
            showTime = null;
            containerVisibility = 0;
            coverRoundCorner = 0;
            moreButtonDescription = null;
            imageUrl = null;
            placeholder = null;
            fallbackImageUrl = null;
        }
        // Updated under its own bit, so a favourite change does not reload images or restyle text.
        if ((dirtyFlags & 0x601L) != 0L) {
            CheckedBinder.setChecked(this.checkBox, favourite);
        }
        // Wiring done only on a full rebind: both click listeners, the inverse checked listener,
        // enabled states and a 1.6 aspect ratio. The hero image also gets darker_gray as the last
        // setEnabled argument.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.checkBox.setOnClickListener(followClickListener);
            CheckedBinder.setCheckedListener(this.checkBox, null, checkedListener);
            this.favouriteButton.setOnClickListener(moreClickListener);
            AIMImageView imageViewView = this.heroImageView;
            Boolean enabled = Boolean.TRUE;
            EnabledBindingAdapter.setEnabled(imageViewView, enabled, null, null, getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            this.ratioLayout.setAspectRatio(1.6F);
            EnabledBindingAdapter.setEnabled(this.ratioLayout, enabled, null, null, null);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.checkBox.setVisibility(followVisibility);
        }
        // Applies the values read straight from the view model rather than from LiveData. A change
        // to them shows only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x600L) != 0L) {
            BackgroundBindings.bindCheckDrawables(this.checkBox, followingIconDrawable, followIconDrawable, iconColor, iconColor);
            ImageButtonExtKt.setTint(this.favouriteButton, iconColor);
            TextBindingAdapter.setText(this.titleView, nowPlayingLabel);
            ColorBindingAdapter.setBackgroundColor(this.titleView, labelBackgroundColor);
            ColorBindingAdapter.setTextColor(this.titleView, blockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, blockLabelFontSize);
            ColorBindingAdapter.setTextColor(this.subtitleView, showTimeTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, showTimeFontSize);
            ColorBindingAdapter.setTextColor(this.detailView, showNameTextColor);
            FontSizeBindingAdapter.setFontSize(this.detailView, showNameFontSize);
            // The content description is set only when getBuildSdkInt reports API level 4 or
            // higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.favouriteButton.setContentDescription(moreButtonDescription);
            }
        }
        // 0x722 is 0x762 without slot 6. getLoaded only changes the corner radius and size, and
        // the hero load takes neither.
        if ((dirtyFlags & 0x722L) != 0L) {
            ImageBindingAdapter.loadImage(this.heroImageView, imageUrl, fallbackImageUrl, placeholder, null, null, null, null, null, null, null);
        }
        // This load also takes the corner radius and the cover size, so a slot 6 change reloads
        // only this image.
        if ((dirtyFlags & 0x762L) != 0L) {
            ImageBindingAdapter.loadImage(this.iconView, imageUrl, fallbackImageUrl, placeholder, coverRoundCorner, coverImageSize, coverImageSize, null, null, null, null);
        }
        // These views are written under the same masks that computed their values, so a value
        // skipped in the compute step is never applied.
        if ((dirtyFlags & 0x604L) != 0L) {
            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.subtitleView.setText(showTime);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            this.detailView.setText(showName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((Tracks1VM) variable);
            return true;
        }
        return false;
    }
}
