/*
 * Binds a podcast hero slide: a view model exposes seven LiveData values plus fixed color, strings
 * and style, which drive artwork and logo images, two buttons, a progress panel, a label and a
 * subtitle. Each LiveData is observed in its own local field slot, 0 to 6, and its change sets the
 * matching dirty bit, 0x1 to 0x40; a new view model sets 0x80 and invalidateAll sets 0x100.
 * executeBindings snapshots and clears the bits, reads only the inputs whose bits are set, and
 * applies each view update under a mask joining its input bits with 0x180, so a new model or full
 * rebind refreshes everything. Button clicks come back through ClickListener with source ids 1 and
 * 2 and are forwarded to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ProgressBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import view.corners.CornerStyle;
import view.corners.EnabledBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.generated.DimenRes;
import app.generated.R;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM;

public class Podcasts1HeroBinding extends Podcasts1Binding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the linearLayout id to slot 9 of the mapped array, the slot handed to the superclass as
     * its LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 9);
    }
    /**
     * Every bit is set at construction; invalidateAll then narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mContainer;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public Podcasts1HeroBinding(DataBindingComponent bindings, @androidx.annotation.NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }
    private Podcasts1HeroBinding(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // Seven local field slots, one per observed LiveData; slot 3 of the mapped array stays
        // here as mContainer instead of going to the superclass.
        super(bindings, root, 7
            , (android.widget.ImageButton) bindingComponent[2]
            , (android.widget.ImageButton) bindingComponent[7]
            , (android.widget.ImageView) bindingComponent[4]
            , (android.widget.ImageView) bindingComponent[1]
            , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindingComponent[0]
            , (android.widget.LinearLayout) bindingComponent[9]
            , (com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel) bindingComponent[8]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindingComponent[5]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindingComponent[6]
        );
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.artwork.setTag(null);
        this.logo.setTag(null);
        this.artworkFrame.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindingComponent[3];
        this.mContainer.setTag(null);
        this.progressPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because every update mask in executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(Podcasts1VM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every update mask, so a new view model refreshes all derived values and
            // re-registers all seven LiveData slots.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of updateLiveDataRegistration: 0 progress, 1
        // isAvailable, 2 getTitle, 3 getThumbnail, 4 getHasDescription, 5 getImageUrl, 6
        // isPlaying.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIndex((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVmFlagE((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmLabel((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmTitleA((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeVmFlagD((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSubtitleB((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeVmFlagC((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the progress LiveData and 0x1 is read only for the progress panel; returning
     * true for BR._all makes the base class schedule a rebind.
     */
    private boolean onChangeVmIndex(MutableLiveData<Integer> VmIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds isAvailable; 0x2 drives the visibility of mContainer.
     */
    private boolean onChangeVmFlagE(MutableLiveData<Boolean> VmFlagE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getTitle; 0x4 updates subtitleText.
     */
    private boolean onChangeVmLabel(MutableLiveData<String> VmLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the thumbnail LiveData; 0x8 reloads both artwork and logo.
     */
    private boolean onChangeVmTitleA(MutableLiveData<String> VmTitleA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getHasDescription; 0x10 redraws the artwork frame outline.
     */
    private boolean onChangeVmFlagD(MutableLiveData<Boolean> VmFlagD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the image url LiveData; 0x20 reloads artwork and logo.
     */
    private boolean onChangeVmSubtitleB(MutableLiveData<String> VmSubtitleB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds isPlaying; 0x40 reloads only the logo, because the artwork mask 0x1a8 leaves it
     * out.
     */
    private boolean onChangeVmFlagC(MutableLiveData<Boolean> VmFlagC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes during this pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Podcasts1VM viewModel = this.viewModel;
        String primaryColor;
        String nowPlayingText;
        String fallbackImageUrl;
        int logoRounding;
        Float labelFontSize;
        String moreButtonDescription;
        float logoCornerSize;
        String imageUrl;
        String moreInfoDescription;
        String labelTextColor;
        String subtitle;
        int progress;
        int controlsVisibility;
        CornerStyle cornerStyle;

        // 0x1ff covers every input bit; when none is set, no view update below runs and the else
        // branch only gives the locals definite values.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: with only 0x20 dirty this read is skipped and progress stays 0, but the
            // panel is not touched either, since its update uses the same mask.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Integer> vmProgress;
                if (viewModel != null) {
                    vmProgress = viewModel.getProgress();
                } else {
                    vmProgress = null;
                }
                // Re-registering on each pass moves the observer to the current model's LiveData;
                // a null leaves the slot unobserved.
                updateLiveDataRegistration(0, vmProgress);
                // A missing model, LiveData or value unboxes to 0.
                progress = safeUnbox(vmProgress != null ? vmProgress.getValue() : null);
            } else {
                progress = 0;
            }
            long controlsDirty = dirtyFlags & 0x182L;
            if (controlsDirty != 0) {
                LiveData<Boolean> vmControlsVisible;
                if (viewModel != null) {
                    vmControlsVisible = viewModel.isAvailable();
                } else {
                    vmControlsVisible = null;
                }
                updateLiveDataRegistration(1, vmControlsVisible);
                // A missing value counts as false, so the container is hidden with GONE.
                boolean controlsVisible = safeUnbox(vmControlsVisible != null ? vmControlsVisible.getValue() : null);
                if (controlsDirty != 0) {
                    dirtyFlags |= controlsVisible ? 0x10000L : 0x8000L;
                }
                if (!controlsVisible) {
                    controlsVisibility = View.GONE;
                } else {
                    controlsVisibility = View.VISIBLE;
                }
            } else {
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> vmSubtitle;
                if (viewModel != null) {
                    vmSubtitle = viewModel.getTitle();
                } else {
                    vmSubtitle = null;
                }
                updateLiveDataRegistration(2, vmSubtitle);
                if (vmSubtitle != null) {
                    subtitle = vmSubtitle.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // Color, strings and style are plain getters, so they are read only on a new model or
            // full rebind.
            if ((dirtyFlags & 0x180L) != 0) {
                ColorCode colorCode;
                Languages.Language.Strings strings;
                Styles.Style style;
                if (viewModel != null) {
                    colorCode = viewModel.getPrimaryColor();
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                } else {
                    colorCode = null;
                    strings = null;
                    style = null;
                }
                if (colorCode != null) {
                    primaryColor = colorCode.getColor();
                } else {
                    primaryColor = null;
                }
                if (strings != null) {
                    moreInfoDescription = strings.getAccessibility_more_info();
                    moreButtonDescription = strings.getAccess_home_more_button();
                    nowPlayingText = strings.getSchedule_programme_nowplaying();
                } else {
                    nowPlayingText = null;
                    moreInfoDescription = null;
                    moreButtonDescription = null;
                }
                if (style != null) {
                    labelTextColor = style.getBlockLabelTextColor();
                    labelFontSize = style.getBlockLabelFontSize();
                } else {
                    labelFontSize = null;
                    labelTextColor = null;
                }
            } else {
                primaryColor = null;
                nowPlayingText = null;
                labelFontSize = null;
                moreInfoDescription = null;
                moreButtonDescription = null;
                labelTextColor = null;
            }
            // 0x1e8 joins fallback url (0x8), image url (0x20) and rounded logo (0x40, the view
            // model's isPlaying: the player's item is rounded, the slide's own image not), which
            // feed the logo load together.
            long imageDirty = dirtyFlags & 0x1e8L;
            // Example: a change to isPlaying alone (0x40) still reads and re-registers all three
            // LiveData, because the logo load needs both urls along with the rounding.
            if (imageDirty != 0) {
                LiveData<String> vmFallbackImageUrl;
                LiveData<String> vmImageUrl;
                LiveData<Boolean> vmRoundedLogo;
                if (viewModel != null) {
                    vmFallbackImageUrl = viewModel.getThumbnail();
                    vmImageUrl = viewModel.getImageUrl();
                    vmRoundedLogo = viewModel.isPlaying();
                } else {
                    vmRoundedLogo = null;
                    vmFallbackImageUrl = null;
                    vmImageUrl = null;
                }
                updateLiveDataRegistration(3, vmFallbackImageUrl);
                updateLiveDataRegistration(5, vmImageUrl);
                updateLiveDataRegistration(6, vmRoundedLogo);
                if (vmFallbackImageUrl != null) {
                    fallbackImageUrl = vmFallbackImageUrl.getValue();
                } else {
                    fallbackImageUrl = null;
                }
                imageUrl = vmImageUrl != null ? vmImageUrl.getValue() : null;
                boolean roundedLogo = safeUnbox(vmRoundedLogo != null ? vmRoundedLogo.getValue() : null);
                if (imageDirty != 0) {
                    if (roundedLogo) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }
                // When playing, the logo gets rounding 10 and the artworkCornerRadius dimension
                // for both corner arguments; otherwise -1 and -1.0F are passed.
                logoRounding = roundedLogo ? 10 : -1;
                logoCornerSize = roundedLogo ? this.logo.getResources().getDimension(DimenRes.artworkCornerRadius) : -1.0F;
            } else {
                logoCornerSize = 0.0F;
                fallbackImageUrl = null;
                imageUrl = null;
                logoRounding = 0;
            }
            long cornersDirty = dirtyFlags & 0x190L;
            if (cornersDirty != 0) {
                LiveData<Boolean> vmTopCornersOnly;
                if (viewModel != null) {
                    vmTopCornersOnly = viewModel.getHasDescription();
                } else {
                    vmTopCornersOnly = null;
                }
                updateLiveDataRegistration(4, vmTopCornersOnly);
                // True selects TOP_CORNERS; false or a missing value selects ALL_CORNERS for the
                // artwork frame outline.
                boolean topCornersOnly = safeUnbox(vmTopCornersOnly != null ? vmTopCornersOnly.getValue() : null);
                if (cornersDirty != 0) {
                    dirtyFlags |= topCornersOnly ? 0x4000L : 0x2000L;
                }
                if (topCornersOnly) {
                    cornerStyle = CornerStyle.TOP_CORNERS;
                } else {
                    cornerStyle = CornerStyle.ALL_CORNERS;
                }
            } else {
                cornerStyle = null;
            }
        } else {
            cornerStyle = null;
            controlsVisibility = 0;
            labelFontSize = null;
            progress = 0;
            moreInfoDescription = null;
            logoCornerSize = 0.0F;
            moreButtonDescription = null;
            fallbackImageUrl = null;
            subtitle = null;
            primaryColor = null;
            nowPlayingText = null;
            labelTextColor = null;
            logoRounding = 0;
            imageUrl = null;
        }
        // batch finished
        if (((dirtyFlags & 0x100L) != 0)) {
            this.playButton.setOnClickListener(mCallback1);
            this.pauseButton.setOnClickListener(mCallback2);
            EnabledBindingAdapter.setOutline(this.artwork, Boolean.TRUE, null, null,
                    getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            this.artworkFrame.setAspectRatio(1.6F);
        }
        if (((dirtyFlags & 0x180L) != 0)) {
                // Content descriptions are set only at build SDK level 4 or higher; playButton
                // gets the more-button text and pauseButton the more-info text.
                if (getBuildSdkInt() >= 4) {
                    // api target 4

                    this.playButton.setContentDescription(moreButtonDescription);
                    this.pauseButton.setContentDescription(moreInfoDescription);
                }
            // The primary color fills both the progress panel and the label background, and the
            // label shows the fixed now-playing string.
            app.binding.text.ColorBindingAdapter.setBackgroundColor(this.progressPanel, primaryColor);
            app.binding.text.ColorBindingAdapter.setTextColor(this.titleText, labelTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, labelFontSize);
            app.binding.text.ColorBindingAdapter.setBackgroundColor(this.titleText, primaryColor);
            this.titleText.setText(nowPlayingText);
        }
        // Mask 0x1a8 reloads the artwork on a new image url or thumbnail, without rounding
        // arguments.
        if (((dirtyFlags & 0x1a8L) != 0)) {
            ImageExtensionsKt.loadImage(this.artwork, imageUrl, fallbackImageUrl, null, null, null, null, null, null, null, null);
        }
        if (((dirtyFlags & 0x1e8L) != 0)) {
            // Same two urls as the artwork, plus the rounding and the corner size, which is passed
            // twice.
            ImageExtensionsKt.loadImage(this.logo, imageUrl, fallbackImageUrl, null, logoRounding, logoCornerSize, logoCornerSize, null, null, null, null);
        }
        if (((dirtyFlags & 0x190L) != 0)) {
            // Only the corner style is passed; the other outline arguments are null.
            EnabledBindingAdapter.setOutline(this.artworkFrame, null, null, cornerStyle, null);
        }
        if (((dirtyFlags & 0x182L) != 0)) {
            // Applies the isAvailable visibility to mContainer, the layout kept from slot 3.
            this.mContainer.setVisibility(controlsVisibility);
        }
        if (((dirtyFlags & 0x181L) != 0)) {
            // Pushes the progress integer read above under the same 0x181 mask.
            ProgressBindingAdapter.setProgress(this.progressPanel, progress);
        }
        if (((dirtyFlags & 0x184L) != 0)) {
            // The getTitle LiveData ends up in subtitleText.
            this.subtitleText.setText(subtitle);
        }
    }
    /**
     * Each branch reads the field once into a local; id 1 calls onMoreClicked, id 2 calls
     * onMoreInfoClicked, and nothing happens without a view model.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                Podcasts1VM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onMoreClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Podcasts1VM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onMoreInfoClicked();
                }
                break;
            }
        }
    }
}
