/*
 * Keeps a hero card's views in step with a NowPlaying1VM and sends the card's clicks back to it.
 * setViewModel and invalidateAll set bits in dirtyFlags and request a rebind, and each observed
 * LiveData change sets one more bit through onFieldChange. executeBindings takes and clears those
 * bits. It re-reads only the view model values whose bits are set, re-registers their observers,
 * and then writes to the views whose masks match. Three ClickListener instances route clicks into
 * onItemClick, and the check box's checked state is also written back into the view model's
 * favourite LiveData. All reads and writes of dirtyFlags are guarded by synchronized(this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.BackgroundBindings;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;
import app.generated.ActionIcon;
import app.generated.BR;
import app.generated.DimenRes;
import app.generated.R;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.theme.ColorCode;
import app.theme.ColorInt;
import view.corners.CornerStyle;
import view.corners.VisibilityBindingAdapter;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM;

/**
 * The views (checkBox, playButton, favouriteButton, logo, icon, aspectFrame, progressPanel, title,
 * subtitle, time) and the viewModel field come from NowPlaying1Binding. Implementing ClickHandler
 * lets the three click listeners built in the constructor report to onItemClick.
 */
public class NowPlaying1Binding2 extends NowPlaying1Binding implements ClickListener.ClickHandler {

    /**
     * No included layouts are bound, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still puts them in a
     * slot of the bindings array.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The actions layout ends up at index 10, which the constructor casts to LinearLayout.
        viewsWithIds.put(R.id.actionsLayout, 10);
    }

    /**
     * Wraps this binding with id 1, which onItemClick turns into onFavouriteClicked; it is
     * attached to the check box.
     */
    private final android.view.View.OnClickListener checkBoxClickListener;
    /**
     * Wraps this binding with id 2, which onItemClick turns into onMoreClicked; it is attached to
     * the play button.
     */
    private final android.view.View.OnClickListener imageButtonClickListener;
    // Writes the check box state back into the view model
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user toggles the check box, once the listener has been installed
            // during the first full rebind.
            boolean newValue = checkBox.isChecked();
            NowPlaying1VM vm = NowPlaying1Binding2.this.viewModel;
            boolean isVmNotNull = vm != null;
            // With no view model, or no favourite LiveData, the new state is dropped and the next
            // rebind puts the box back to the bound value.
            if (isVmNotNull) {
                MutableLiveData<Boolean> favourite = vm.isFavourite();
                boolean isFavouriteNotNull = favourite != null;
                if (isFavouriteNotNull) {
                    // Setting the value notifies the observer for local field 16, which sets bit
                    // 0x10000 and leads to another setChecked pass with the same state.
                    favourite.setValue(newValue);
                }

            }
        }
    };
    /**
     * Wraps this binding with id 3, which onItemClick turns into onMoreInfoClicked; it is attached
     * to the favourite button.
     */
    private final android.view.View.OnClickListener moreInfoClickListener;
    /**
     * Bit n (0 to 19) marks a change in the LiveData registered under local field n. Bit 20
     * (0x100000) marks a new view model and bit 21 (0x200000) a full rebind. Bits above 21 are set
     * only inside executeBindings, where they record which branch was chosen. The -1 start value
     * is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public NowPlaying1Binding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 11 slots. Indexes 0 to 9 come
        // from the layout's binding tags, and index 10 comes from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private NowPlaying1Binding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of local field ids (0 to 19) this binding can observe, which is why
        // onFieldChange switches over exactly that range.
        super(bindingComponent, root, 20
                , (com.renvolia.framework.mvvvm.view.AIMCheckBox) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[10]
                , (com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel) bindings[9]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
        );
        // Clears the tags that were used to locate each view once the views have been picked out
        // of the bindings array.
        this.checkBox.setTag(null);
        this.playButton.setTag(null);
        this.favouriteButton.setTag(null);
        this.logo.setTag(null);
        this.icon.setTag(null);
        this.aspectFrame.setTag(null);
        this.progressPanel.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        moreInfoClickListener = new ClickListener(this, 3);
        // The ids 1, 2 and 3 must stay in line with the cases in onItemClick, or a click would
        // call the wrong view model method or none at all.
        checkBoxClickListener = new ClickListener(this, 1);
        imageButtonClickListener = new ClickListener(this, 2);
        // Schedules the first binding pass with the full-rebind bit, so every view and listener is
        // set up before the card is shown.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setters and executeBindings use, so a bit set on another
        // thread is seen.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR: bit 21 alone is enough, because every view mask in
                // executeBindings includes it. It is also the only path that reaches the one-time
                // listener setup.
                dirtyFlags = 0x200000L;
        }
        // Only requests a pass; the views change when executeBindings later runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to a handler that marks bit 1 shifted by that id. For example,
        // a header text change under id 6 sets 0x40 and only the title text is rewritten. Any id
        // outside 0 to 19 is ignored.
        switch (localFieldId) {
            case 0 :
                return onVmFieldChanged0((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onVmFieldChanged1((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onVmFieldChanged2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onVmFieldChanged3((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onVmFieldChanged4((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onVmFieldChanged5((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onVmFieldChanged6((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onVmFieldChanged7((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onVmFieldChanged8((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onVmFieldChanged9((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onVmFieldChanged10((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onVmFieldChanged11((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onVmFieldChanged12((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onVmFieldChanged13((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onVmFieldChanged14((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onVmFieldChanged15((MutableLiveData<String>) object, fieldId);
            case 16 :
                return onVmFieldChanged16((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onVmFieldChanged17((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onVmFieldChanged18((MutableLiveData<Integer>) object, fieldId);
            case 19 :
                return onVmFieldChanged19((MutableLiveData<Boolean>) object, fieldId);
        }
        // Returning false tells the caller that no rebind is needed for this change.
        return false;
    }

    /**
     * Id 0 holds the LiveData from getProgressValue. A change sets bit 0x1, which is part of the
     * progress mask 0x300121.
     */
    private boolean onVmFieldChanged0(MutableLiveData<Integer> vmSeekProgress, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that case marks the bit. Any other
        // fieldId leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 holds getSubtitleText, and its bit 0x2 drives the subtitle view's text.
     */
    private boolean onVmFieldChanged1(MutableLiveData<String> vmShowImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 holds getTitleText, and its bit 0x4 drives the text of the view named time.
     */
    private boolean onVmFieldChanged2(MutableLiveData<String> vmShowThumbnailUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 holds getImageId, whose bit 0x8 is part of the icon mask 0x308c08 but not of the logo
     * mask 0x308400.
     */
    private boolean onVmFieldChanged3(MutableLiveData<Integer> vmShowImageId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onVmFieldChanged4(MutableLiveData<Boolean> vmShowRoundedCorners, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onVmFieldChanged5(MutableLiveData<Boolean> vmShowTimerCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 holds getHeaderText, and its bit 0x40 drives the title view's text.
     */
    private boolean onVmFieldChanged6(MutableLiveData<String> vmShowTimerStartLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 holds getActionsEnabled, and its bit 0x80 drives the favourite button's visibility.
     */
    private boolean onVmFieldChanged7(MutableLiveData<Boolean> vmShowControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 8 holds getProgress2. It is registered only when the secondary-progress branch in
     * executeBindings is taken.
     */
    private boolean onVmFieldChanged8(MutableLiveData<Integer> vmShowTimeTicker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 9 holds getProgressVisible, and its bit 0x200 drives the progress panel's visibility.
     */
    private boolean onVmFieldChanged9(MutableLiveData<Boolean> vmShowProgressPanelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 holds getThumbnailUrl, the fallback URL passed to both image loads.
     */
    private boolean onVmFieldChanged10(MutableLiveData<String> vmShowControlsImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onVmFieldChanged11(MutableLiveData<Boolean> vmShowControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 12 holds getShowControls, and its bit 0x1000 drives the logo's visibility.
     */
    private boolean onVmFieldChanged12(MutableLiveData<Boolean> vmShowControlsLogoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 13 holds getTitleVisible, and its bit 0x2000 drives the time view's visibility.
     */
    private boolean onVmFieldChanged13(MutableLiveData<Boolean> vmShowControlsTimeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 14 holds getSubtitleVisibleFlag, and its bit 0x4000 drives the subtitle view's
     * visibility.
     */
    private boolean onVmFieldChanged14(MutableLiveData<Boolean> vmShowControlsSubtitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 15 holds getImageUrl, the main URL passed to both the logo and the icon image loads.
     */
    private boolean onVmFieldChanged15(MutableLiveData<String> vmShowControlsLogoImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 16 holds isFavourite, the same LiveData the check box writes into, and its bit 0x10000
     * drives setChecked.
     */
    private boolean onVmFieldChanged16(MutableLiveData<Boolean> vmCheckedVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 17 holds isOnAir, and its bit 0x20000 drives the title view's visibility.
     */
    private boolean onVmFieldChanged17(MutableLiveData<Boolean> vmShowControlsTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onVmFieldChanged18(MutableLiveData<Integer> vmShowControlsSubtitleMaxLines, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 19 holds isPlayVisible, and its bit 0x80000 drives the check box's visibility.
     */
    private boolean onVmFieldChanged19(MutableLiveData<Boolean> vmCheckBoxVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position is the id given to each ClickListener in the constructor. Clicks that come
        // before a view model is set do nothing.
        switch(position) {
            case 1: {
                NowPlaying1VM vm = viewModel;
                boolean isVmNotNull = vm != null;
                if (isVmNotNull) {
                    vm.onFavouriteClicked();
                }
                break;
            }
            case 2: {
                NowPlaying1VM vm = viewModel;
                boolean isVmNotNull = vm != null;
                if (isVmNotNull) {
                    vm.onMoreClicked();
                }
                break;
            }
            case 3: {
                NowPlaying1VM vm = viewModel;
                boolean isVmNotNull = vm != null;
                if (isVmNotNull) {
                    vm.onMoreInfoClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the viewModel variable. Any other id returns false, so the caller can tell
        // that this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((NowPlaying1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NowPlaying1VM viewModel) {
        // The field is assigned before the bit is set, so a pass started by the flag already sees
        // the new view model.
        this.viewModel = viewModel;
        synchronized(this) {
                // Bit 20 joins bit 21 in every view mask, so a new view model rewrites every bound
                // view, but not the one-time listener setup.
                dirtyFlags |= 0x100000L;
        }
        // Also lets anything observing this binding's viewModel property learn about the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the flags and zeroes them in one locked step. A change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NowPlaying1VM vm = viewModel;
        // Non-zero when the view model was replaced or a full rebind was asked for, which are the
        // only cases where the style, strings and colours are re-read.
        long vmDirty = dirtyFlags & 0x300000L;
        Drawable checkedDrawable;
        Drawable uncheckedDrawable;
        // The check box drawables are loaded from the root view's context only in that case;
        // otherwise they stay null and are not used, because their view block uses the same mask.
        if (vmDirty != 0L) {
            int checkedIcon = ActionIcon.checked;
            int uncheckedIcon = ActionIcon.unchecked;
            checkedDrawable = ContextCompat.getDrawable(getRoot().getContext(), checkedIcon);
            uncheckedDrawable = ContextCompat.getDrawable(getRoot().getContext(), uncheckedIcon);
        } else {
            checkedDrawable = null;
            uncheckedDrawable = null;
        }
        // Every local starts with a default, so views whose masks are not matched are never
        // written with stale values.
        float imageCornerRadius = 0.0F;
        int checkBoxVisibility;
        String showName;
        Float blockLabelFontSize;
        String blockLabelTextColor;
        boolean useSecondaryProgress;
        int moreInfoVisibility;
        int progressVisibility;
        int showNameMaxLines;
        String moreButtonDescription;
        Integer imageResource;
        CornerStyle cornerStyle;
        int logoVisibility;
        int showNameVisibility;
        int showTimeVisibility;
        String imageUrl;
        String imageFallbackUrl;
        int blockLabelVisibility;
        String showTime;
        Float showTimeFontSize;
        int imageRoundness;
        boolean checked;
        String colorCode;
        String showTimeTextColor;
        String blockLabel;
        String moreInfoDescription;
        int themeColor;
        String showNameTextColor;
        Float showNameFontSize;
        // 0x3fffff covers bits 0 to 21. When none are set, for example on a pass started with no
        // pending change, all values take the defaults in the else branch.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // Each block below checks its own bit plus 0x300000, so it runs on its own LiveData
            // change, on a new view model, or on a full rebind.
            if ((dirtyFlags & 0x300002L) != 0L) {
                LiveData<String> showTimeData;
                if (vm != null) {
                    showTimeData = vm.getSubtitleText();
                } else {
                    showTimeData = null;
                }
                // Registers an observer on the current LiveData under id 1, replacing any earlier
                // one. With a null view model it passes null, which removes the old observer.
                // LiveData is observed only while the binding has a lifecycle owner.
                updateLiveDataRegistration(1, showTimeData);
                if (showTimeData != null) {
                    showTime = showTimeData.getValue();
                } else {
                    showTime = null;
                }
            } else {
                showTime = null;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                LiveData<String> showNameData;
                if (vm != null) {
                    showNameData = vm.getTitleText();
                } else {
                    showNameData = null;
                }
                updateLiveDataRegistration(2, showNameData);
                if (showNameData != null) {
                    showName = showNameData.getValue();
                } else {
                    showName = null;
                }
            } else {
                showName = null;
            }
            // Colours, strings and style are plain getters, not LiveData, so they are only
            // refreshed when the view model itself changes.
            if (vmDirty != 0L) {
                ColorCode vmColorCode;
                ColorInt vmThemeColor;
                Languages.Language.Strings strings;
                Styles.Style style;
                if (vm != null) {
                    vmColorCode = vm.getPrimaryColor();
                    vmThemeColor = vm.getHeroIconColor();
                    strings = vm.getStrings();
                    style = vm.getStyle();
                } else {
                    vmColorCode = null;
                    vmThemeColor = null;
                    strings = null;
                    style = null;
                }
                colorCode = vmColorCode != null ? vmColorCode.getColor() : null;
                // 0 is used when the view model has no hero icon colour, and that value then goes
                // into both check box tints and the play button tint.
                themeColor = vmThemeColor != null ? vmThemeColor.getColor() : 0;
                if (strings != null) {
                    moreInfoDescription = strings.getAccessibility_more_info();
                    moreButtonDescription = strings.getAccess_home_more_button();
                } else {
                    moreButtonDescription = null;
                    moreInfoDescription = null;
                }
                if (style != null) {
                    showTimeFontSize = style.getShowTimeFontSize();
                    blockLabelFontSize = style.getBlockLabelFontSize();
                    showNameTextColor = style.getShowNameTextColor();
                    showTimeTextColor = style.getShowTimeTextColor();
                    blockLabelTextColor = style.getBlockLabelTextColor();
                    showNameFontSize = style.getShowNameFontSize();
                } else {
                    showNameFontSize = null;
                    showTimeFontSize = null;
                    blockLabelFontSize = null;
                    showNameTextColor = null;
                    showTimeTextColor = null;
                    blockLabelTextColor = null;
                }
            } else {
                colorCode = null;
                themeColor = 0;
                moreButtonDescription = null;
                showNameFontSize = null;
                moreInfoDescription = null;
                showTimeFontSize = null;
                blockLabelFontSize = null;
                showNameTextColor = null;
                showTimeTextColor = null;
                blockLabelTextColor = null;
            }
            // The image mask joins ids 3, 10, 11 and 15 with the view model bits. A change in any
            // of the image URL, fallback URL or image id reloads the icon.
            long imageDirty = dirtyFlags & 0x308c08L;
            if (imageDirty != 0L) {
                LiveData<Integer> imageResourceData;
                LiveData<String> imageFallbackUrlData;
                LiveData<Boolean> roundImageData;
                LiveData<String> imageUrlData;
                if (vm != null) {
                    imageResourceData = vm.getImageId();
                    imageFallbackUrlData = vm.getThumbnailUrl();
                    roundImageData = null;
                    imageUrlData = vm.getImageUrl();
                } else {
                    imageUrlData = null;
                    imageResourceData = null;
                    imageFallbackUrlData = null;
                    roundImageData = null;
                }
                updateLiveDataRegistration(3, imageResourceData);
                updateLiveDataRegistration(10, imageFallbackUrlData);
                updateLiveDataRegistration(11, roundImageData);
                updateLiveDataRegistration(15, imageUrlData);
                if (imageResourceData != null) {
                    imageResource = imageResourceData.getValue();
                } else {
                    imageResource = null;
                }
                imageFallbackUrl = imageFallbackUrlData != null ? imageFallbackUrlData.getValue() : null;
                Boolean roundImageValue = roundImageData != null ? roundImageData.getValue() : null;
                imageUrl = imageUrlData != null ? imageUrlData.getValue() : null;
                // safeUnbox turns a null Boolean into false.
                boolean roundImage = ViewDataBinding.safeUnbox(roundImageValue);
                if (imageDirty != 0L) {
                    long withRadiusFlag;
                    long withRoundnessFlag;
                    if (roundImage) {
                        withRadiusFlag = dirtyFlags | 0x2000000L;
                        withRoundnessFlag = 536870912L;
                    } else {
                        withRadiusFlag = dirtyFlags | 0x1000000L;
                        withRoundnessFlag = 268435456L;
                    }
                    dirtyFlags = withRadiusFlag | withRoundnessFlag;
                }
                // A round image gets the iconSize dimension as its corner radius and a roundness
                // of 10. Otherwise both are -1.
                imageCornerRadius = roundImage ? icon.getResources().getDimension(DimenRes.iconSize) : -1.0F;
                imageRoundness = roundImage ? 10 : -1;
            } else {
                imageResource = null;
                imageUrl = null;
                imageFallbackUrl = null;
                // With no image change the radius keeps the 0.0F default from above, but the icon
                // load that would use it is skipped under the same mask.
                imageRoundness = 0;
            }
            long cornersDirty = dirtyFlags & 0x300010L;
            if (cornersDirty != 0L) {
                LiveData<Boolean> topCornersData;
                if (vm != null) {
                    topCornersData = null;
                } else {
                    topCornersData = null;
                }
                updateLiveDataRegistration(4, topCornersData);
                boolean topCornersOnly = ViewDataBinding.safeUnbox(topCornersData != null ? topCornersData.getValue() : null);
                if (cornersDirty != 0L) {
                    dirtyFlags |= topCornersOnly ? 2147483648L : 1073741824L;
                }
                // ALL_CORNERS is used whenever the flag is false or its value is null.
                if (topCornersOnly) {
                    cornerStyle = CornerStyle.TOP_CORNERS;
                } else {
                    cornerStyle = CornerStyle.ALL_CORNERS;
                }
            } else {
                cornerStyle = null;
            }
            // Bits 0, 5 and 8 plus the view model bits decide whether the progress source is
            // re-read. The flag chosen below then selects which progress LiveData is read further
            // down.
            long progressSourceDirty = dirtyFlags & 0x300121L;
            if (progressSourceDirty != 0L) {
                LiveData<Boolean> useSecondaryProgressData;
                if (vm != null) {
                    useSecondaryProgressData = null;
                } else {
                    useSecondaryProgressData = null;
                }
                updateLiveDataRegistration(5, useSecondaryProgressData);
                useSecondaryProgress = ViewDataBinding.safeUnbox(useSecondaryProgressData != null ? useSecondaryProgressData.getValue() : null);
                if (progressSourceDirty != 0L) {
                    // marks which progress value is read below
                    if (useSecondaryProgress) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                useSecondaryProgress = false;
            }
            // Id 6, the header text, ends up in the title view.
            if ((dirtyFlags & 0x300040L) != 0L) {
                LiveData<String> blockLabelData;
                if (vm != null) {
                    blockLabelData = vm.getHeaderText();
                } else {
                    blockLabelData = null;
                }
                updateLiveDataRegistration(6, blockLabelData);
                if (blockLabelData != null) {
                    blockLabel = blockLabelData.getValue();
                } else {
                    blockLabel = null;
                }
            } else {
                blockLabel = null;
            }
            // Visibility values follow View constants: 0 for VISIBLE and 8 for GONE. For example,
            // if getActionsEnabled holds false or null, the favourite button is removed from
            // layout.
            long moreInfoDirty = dirtyFlags & 0x300080L;
            if (moreInfoDirty != 0L) {
                LiveData<Boolean> moreInfoVisibleData;
                if (vm != null) {
                    moreInfoVisibleData = vm.getActionsEnabled();
                } else {
                    moreInfoVisibleData = null;
                }
                updateLiveDataRegistration(7, moreInfoVisibleData);
                boolean moreInfoVisible = ViewDataBinding.safeUnbox(moreInfoVisibleData != null ? moreInfoVisibleData.getValue() : null);
                if (moreInfoDirty != 0L) {
                    dirtyFlags |= moreInfoVisible ? 134217728L : 67108864L;
                }
                if (!moreInfoVisible) {
                    moreInfoVisibility = 8;
                } else {
                    moreInfoVisibility = 0;
                }
            } else {
                moreInfoVisibility = 0;
            }
            // If getProgressVisible holds false or null, the progress panel becomes GONE (8).
            long progressVisibleDirty = dirtyFlags & 0x300200L;
            if (progressVisibleDirty != 0L) {
                LiveData<Boolean> progressVisibleData;
                if (vm != null) {
                    progressVisibleData = vm.getProgressVisible();
                } else {
                    progressVisibleData = null;
                }
                updateLiveDataRegistration(9, progressVisibleData);
                boolean progressVisible = ViewDataBinding.safeUnbox(progressVisibleData != null ? progressVisibleData.getValue() : null);
                if (progressVisibleDirty != 0L) {
                    dirtyFlags |= progressVisible ? 2199023255552L : 1099511627776L;
                }
                if (!progressVisible) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // The logo uses 4 (INVISIBLE) when getShowControls is false or null, so it keeps its
            // space in the layout, unlike the GONE used by the other views.
            long logoVisibleDirty = dirtyFlags & 0x301000L;
            if (logoVisibleDirty != 0L) {
                LiveData<Boolean> logoVisibleData;
                if (vm != null) {
                    logoVisibleData = vm.getShowControls();
                } else {
                    logoVisibleData = null;
                }
                updateLiveDataRegistration(12, logoVisibleData);
                boolean logoVisible = ViewDataBinding.safeUnbox(logoVisibleData != null ? logoVisibleData.getValue() : null);
                if (logoVisibleDirty != 0L) {
                    dirtyFlags |= logoVisible ? 8589934592L : 4294967296L;
                }
                if (!logoVisible) {
                    logoVisibility = 4;
                } else {
                    logoVisibility = 0;
                }
            } else {
                logoVisibility = 0;
            }
            // getTitleVisible controls the visibility of the view named time, which also shows
            // getTitleText.
            long showNameVisibleDirty = dirtyFlags & 0x302000L;
            if (showNameVisibleDirty != 0L) {
                LiveData<Boolean> showNameVisibleData;
                if (vm != null) {
                    showNameVisibleData = vm.getTitleVisible();
                } else {
                    showNameVisibleData = null;
                }
                updateLiveDataRegistration(13, showNameVisibleData);
                boolean showNameVisible = ViewDataBinding.safeUnbox(showNameVisibleData != null ? showNameVisibleData.getValue() : null);
                if (showNameVisibleDirty != 0L) {
                    dirtyFlags |= showNameVisible ? 549755813888L : 274877906944L;
                }
                if (!showNameVisible) {
                    showNameVisibility = 8;
                } else {
                    showNameVisibility = 0;
                }
            } else {
                showNameVisibility = 0;
            }
            // getSubtitleVisibleFlag controls the visibility of the subtitle view.
            long showTimeVisibleDirty = dirtyFlags & 0x304000L;
            if (showTimeVisibleDirty != 0L) {
                LiveData<Boolean> showTimeVisibleData;
                if (vm != null) {
                    showTimeVisibleData = vm.getSubtitleVisibleFlag();
                } else {
                    showTimeVisibleData = null;
                }
                updateLiveDataRegistration(14, showTimeVisibleData);
                boolean showTimeVisible = ViewDataBinding.safeUnbox(showTimeVisibleData != null ? showTimeVisibleData.getValue() : null);
                if (showTimeVisibleDirty != 0L) {
                    dirtyFlags |= showTimeVisible ? 8796093022208L : 4398046511104L;
                }
                if (!showTimeVisible) {
                    showTimeVisibility = 8;
                } else {
                    showTimeVisibility = 0;
                }
            } else {
                showTimeVisibility = 0;
            }
            // A null isFavourite value unboxes to false, so the box shows unchecked.
            if ((dirtyFlags & 0x310000L) != 0L) {
                LiveData<Boolean> checkedData;
                if (vm != null) {
                    checkedData = vm.isFavourite();
                } else {
                    checkedData = null;
                }
                updateLiveDataRegistration(16, checkedData);
                checked = ViewDataBinding.safeUnbox(checkedData != null ? checkedData.getValue() : null);
            } else {
                checked = false;
            }
            // isOnAir controls whether the title view, which shows the header text, is visible.
            long blockLabelVisibleDirty = dirtyFlags & 0x320000L;
            if (blockLabelVisibleDirty != 0L) {
                LiveData<Boolean> blockLabelVisibleData;
                if (vm != null) {
                    blockLabelVisibleData = vm.isOnAir();
                } else {
                    blockLabelVisibleData = null;
                }
                updateLiveDataRegistration(17, blockLabelVisibleData);
                boolean blockLabelVisible = ViewDataBinding.safeUnbox(blockLabelVisibleData != null ? blockLabelVisibleData.getValue() : null);
                if (blockLabelVisibleDirty != 0L) {
                    dirtyFlags |= blockLabelVisible ? 8388608L : 4194304L;
                }
                if (!blockLabelVisible) {
                    blockLabelVisibility = 8;
                } else {
                    blockLabelVisibility = 0;
                }
            } else {
                blockLabelVisibility = 0;
            }
            // A missing limit unboxes to 0, and the view step below skips any limit that is not
            // positive.
            if ((dirtyFlags & 0x340000L) != 0L) {
                LiveData<Integer> maxLinesData;
                if (vm != null) {
                    maxLinesData = null;
                } else {
                    maxLinesData = null;
                }
                updateLiveDataRegistration(18, maxLinesData);
                showNameMaxLines = ViewDataBinding.safeUnbox(maxLinesData != null ? maxLinesData.getValue() : null);
            } else {
                showNameMaxLines = 0;
            }
            // isPlayVisible controls the check box's visibility: 0 when true, 8 when false or
            // null.
            long checkBoxVisibleDirty = dirtyFlags & 0x380000L;
            if (checkBoxVisibleDirty != 0L) {
                LiveData<Boolean> checkBoxVisibleData;
                if (vm != null) {
                    checkBoxVisibleData = vm.isPlayVisible();
                } else {
                    checkBoxVisibleData = null;
                }
                updateLiveDataRegistration(19, checkBoxVisibleData);
                boolean checkBoxVisible = ViewDataBinding.safeUnbox(checkBoxVisibleData != null ? checkBoxVisibleData.getValue() : null);
                if (checkBoxVisibleDirty != 0L) {
                    dirtyFlags |= checkBoxVisible ? 137438953472L : 68719476736L;
                }
                checkBoxVisibility = checkBoxVisible ? 0 : 8;
            } else {
                checkBoxVisibility = 0;
            }
        } else {
            // All defaults: no view block below has a matching mask, because they all test bits
            // from the same low range.
            imageCornerRadius = 0.0F;
            useSecondaryProgress = false;
            checkBoxVisibility = 0;
            showNameTextColor = null;
            showTimeFontSize = null;
            showTimeTextColor = null;
            blockLabelTextColor = null;
            colorCode = null;
            showNameFontSize = null;
            checked = false;
            blockLabelFontSize = null;
            showNameVisibility = 0;
            showTimeVisibility = 0;
            showTime = null;
            themeColor = 0;
            imageRoundness = 0;
            blockLabelVisibility = 0;
            blockLabel = null;
            progressVisibility = 0;
            cornerStyle = null;
            logoVisibility = 0;
            moreInfoVisibility = 0;
            moreInfoDescription = null;
            imageResource = null;
            moreButtonDescription = null;
            imageUrl = null;
            imageFallbackUrl = null;
            showNameMaxLines = 0;
            showName = null;
        }
        Integer progress;
        // 0x400000000 is set above only when the primary progress source was chosen, so
        // getProgressValue is registered under id 0 only in that case.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            LiveData<Integer> progressData;
            if (vm != null) {
                progressData = vm.getProgressValue();
            } else {
                progressData = null;
            }
            updateLiveDataRegistration(0, progressData);
            if (progressData != null) {
                progress = progressData.getValue();
            } else {
                progress = null;
            }
        } else {
            progress = null;
        }
        Integer secondaryProgress;
        // 0x800000000 marks the secondary source, which registers getProgress2 under id 8 instead.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            LiveData<Integer> secondaryProgressData;
            if (vm != null) {
                secondaryProgressData = vm.getProgress2();
            } else {
                secondaryProgressData = null;
            }
            updateLiveDataRegistration(8, secondaryProgressData);
            if (secondaryProgressData != null) {
                secondaryProgress = secondaryProgressData.getValue();
            } else {
                secondaryProgress = null;
            }
        } else {
            secondaryProgress = null;
        }
        // Uses the same mask as the progress source check, so the panel is updated exactly when a
        // progress source was read. For example, a primary value of 42 sets the panel to 42, and a
        // null value sets it to 0.
        long progressDirty = dirtyFlags & 0x300121L;
        int progressValue;
        if (progressDirty != 0L) {
            progressValue = ViewDataBinding.safeUnbox(useSecondaryProgress ? secondaryProgress : progress);
        } else {
            progressValue = 0;
        }
        // Driven by isFavourite. The library adapter only calls setChecked when the state differs,
        // so the write-back listener does not keep firing on unchanged values.
        if ((dirtyFlags & 0x310000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Runs only with bit 21 (invalidateAll), so listeners, the logo's fixed binding and the
        // 1.6 aspect ratio are applied once and again on each full rebind, not on every data
        // change.
        if ((0x200000L & dirtyFlags) != 0L) {
            checkBox.setOnClickListener(checkBoxClickListener);
            // Installs the inverse listener that copies user toggles into isFavourite. The check
            // box also keeps its click listener, so a tap reaches both paths.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedChangeListener);
            playButton.setOnClickListener(imageButtonClickListener);
            favouriteButton.setOnClickListener(moreInfoClickListener);
            VisibilityBindingAdapter.bind(this.logo, Boolean.TRUE, null, null,
                    getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            this.aspectFrame.setAspectRatio(1.6F);
        }
        if ((dirtyFlags & 0x380000L) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        // Style, colour, font and accessibility text are applied together because they were all
        // read under the same view model mask.
        if ((0x300000L & dirtyFlags) != 0L) {
            // The same theme colour is passed for both states, so checked and unchecked icons get
            // one tint.
            BackgroundBindings.bindCheckDrawables(this.checkBox, checkedDrawable, uncheckedDrawable, themeColor, themeColor);
            ImageButtonExtKt.setTintColor(this.playButton, themeColor);
            ColorBindingAdapter.setBackgroundColor(this.progressPanel, colorCode);
            ColorBindingAdapter.setBackgroundColor(this.title, colorCode);
            ColorBindingAdapter.setTextColor(this.title, blockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(this.title, blockLabelFontSize);
            ColorBindingAdapter.setTextColor(this.subtitle, showTimeTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitle, showTimeFontSize);
            ColorBindingAdapter.setTextColor(this.time, showNameTextColor);
            FontSizeBindingAdapter.setFontSize(this.time, showNameFontSize);
            // setContentDescription is applied only when the build SDK level reported by the
            // binding library is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.playButton.setContentDescription(moreButtonDescription);
                this.favouriteButton.setContentDescription(moreInfoDescription);
            }
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            this.favouriteButton.setVisibility(moreInfoVisibility);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            this.logo.setVisibility(logoVisibility);
        }
        // The logo loads only the image URL with its fallback, without the image id or rounding
        // used for the icon.
        if ((0x308400L & dirtyFlags) != 0L) {
            ImageExtensionsKt.loadImage(this.logo, imageUrl, imageFallbackUrl, null, null, null, null, null, null, null, null);
        }
        // The icon load also gets the image resource and the rounding values, so it runs on the
        // wider mask that includes ids 3 and 11.
        if ((dirtyFlags & 0x308c08L) != 0L) {
            ImageExtensionsKt.loadImage(this.icon, imageUrl, imageFallbackUrl, imageResource, imageRoundness,
                    imageCornerRadius, imageCornerRadius, null, null, null, null);
        }
        // Applies the corner style to the aspect frame. With no corner change the style stays null
        // and this is skipped under the same mask.
        if ((dirtyFlags & 0x300010L) != 0L) {
            VisibilityBindingAdapter.bind(this.aspectFrame, null, null, cornerStyle, null);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            this.progressPanel.setVisibility(progressVisibility);
        }
        if (progressDirty != 0L) {
            ProgressBindingAdapter.setProgress(this.progressPanel, progressValue);
        }
        // The header text goes to the title view, and isOnAir decides the title view's visibility
        // just below.
        if ((dirtyFlags & 0x300040L) != 0L) {
            TextViewBindingAdapter.setText(this.title, blockLabel);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            this.title.setVisibility(blockLabelVisibility);
        }
        // The subtitle text from the view model is shown in the subtitle view.
        if ((dirtyFlags & 0x300002L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, showTime);
        }
        if ((0x304000L & dirtyFlags) != 0L) {
            this.subtitle.setVisibility(showTimeVisibility);
        }
        if ((0x340000L & dirtyFlags) != 0L) {
            // The view model gives no line limit (0): the view keeps its own.
            if (showNameMaxLines > 0) this.time.setMaxLines(showNameMaxLines);
        }
        // getTitleText is written to the view named time, whose visibility follows getTitleVisible
        // below.
        if ((dirtyFlags & 0x300004L) != 0L) {
            TextViewBindingAdapter.setText(this.time, showName);
        }
        if ((dirtyFlags & 0x302000L) != 0L) {
            this.time.setVisibility(showNameVisibility);
        }
    }
}
