/*
 * Binds a schedule hero card. Eight view-model LiveData values each get one observer slot, and
 * slot n sets bit 1<<n (0x1 to 0x80); style, icon colour and accessibility strings are read
 * directly. setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings snapshots the
 * bits and tests each group against its slot bit plus 0x300, so a LiveData change touches only its
 * own views while a new view model or invalidation redoes every group. Clicks on the play and
 * action buttons are forwarded to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM;

import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageButtonExtKt;
import aim.ui.ext.ProgressBindingAdapter;
import app.generated.BR;
import app.generated.DimenRes;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.theme.ColorCode;
import app.theme.ColorInt;
import view.corners.CornerStyle;
import view.corners.EnabledBindingAdapter;

/**
 * Extends the abstract card binding that declares the view fields and mViewModel, and handles
 * clicks for both button listeners.
 */
public class ScheduleHeroItemBinding extends Schedule1Binding implements ClickListeners.OnClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // There are no untagged views; every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    private final View.OnClickListener secondaryClickListener;
    /**
     * Attached to playButton; its id 1 routes to onMoreClicked.
     */
    private final View.OnClickListener primaryClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ScheduleHeroItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten indices: 0 to 7 and 9 go to the superclass, and 8 is the container kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private ScheduleHeroItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observer slots, one per LiveData registered in executeBindings.
        super(bindingComponent, root, 8
            , (AIMImageButton) bindings[2]
            , (ImageButton) bindings[7]
            , (ImageView) bindings[1]
            , (AIMAspectRatioFrameLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (AIMHorizontalProgressPanel) bindings[9]
            , (AimTextView) bindings[4]
            , (AimTextView) bindings[6]
            , (AimTextView) bindings[5]
            );
        this.playButton.setTag(null);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.aspectFrame.setTag(null);
        this.linearLayout.setTag(null);
        // bindings[8] is the LinearLayout whose side margins follow the has-description flag.
        this.container = (LinearLayout) bindings[8];
        this.container.setTag(null);
        this.progressPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListeners(this, 2);
        primaryClickListener = new ClickListeners(this, 1);
        // Queues a full first bind, so the listeners, aspect ratio and every value get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone satisfies 0x3ff and every 0x3xx mask below, so it forces a complete
                // rebind.
                mDirtyFlags = 0x200L;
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
        // Any other id returns false and nothing changes.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable Schedule1VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every 0x3xx mask, so a new view model re-reads each LiveData and
            // re-registers all eight observers. The 0x200-only block with the listeners and aspect
            // ratio is skipped.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registration order in executeBindings: 0 time, 1 slide URL, 2
        // image URL, 3 title, 4 has-description, 5 on-air label, 6 progress, 7 has-episode.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelPrimaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelTopCorners((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelTertiaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        case 7 :
            return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Like every handler below, this one marks the binding dirty only for BR._all. Its bit 0x1
        // then passes 0x3ff and 0x301 but fails 0x300, so only the time is re-read and only
        // subtitleText's text is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x2 reaches mask 0x306, so a slide URL change reloads the image.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x4 also reaches 0x306; both URLs are re-read and the image reloads once.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x8 reaches mask 0x308, so only timeText's text updates.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopCorners(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTopCorners, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x10 reaches 0x310, so the corner style and container margins are recomputed.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTertiaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTertiaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x20 reaches 0x320, so only titleText's text updates.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x40 reaches 0x340, so only the progress panel updates.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x80 reaches 0x380, so only linearLayout's visibility updates.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so bits set during the bind survive to
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Schedule1VM viewModel = mViewModel;
        java.lang.String viewModelTitleValue = null;
        CornerStyle corners = null;
        int viewModelProgressValue = 0;
        java.lang.String stylePrimaryButtonContentDescription = null;
        java.lang.String showNameTextColor = null;
        java.lang.String styleSecondaryButtonContentDescription = null;
        java.lang.Float showTimeFontSize = null;
        java.lang.String showTimeTextColor = null;
        java.lang.String blockLabelTextColor = null;
        java.lang.Float blockLabelFontSize = null;
        java.lang.Float showNameFontSize = null;
        java.lang.String viewModelSlideUrlValue = null;
        java.lang.String viewModelImageUrlValue = null;
        java.lang.String blockLabelText = null;
        java.lang.String stylePrimaryButtonColor = null;
        int iconColor = 0;
        int linearLayoutVisibility = 0;
        java.lang.String viewModelTimeValue = null;
        float topCornerRadius = 0f;

        // 0x3ff is the union of all ten bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Values here are not observed, so they are re-read only for a new view model or a
            // full invalidation.
            if ((dirtyFlags & 0x300L) != 0) {
                ColorInt viewModelHeroIconColor = null;
                ColorCode viewModelPrimaryColor = null;
                Languages.Language.Strings viewModelStrings = null;
                Styles.Style viewModelStyle = null;

                if (viewModel != null) {
                    // read viewModel.heroIconColor
                    viewModelHeroIconColor = viewModel.getHeroIconColor();
                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                    // read viewModel.strings
                    viewModelStrings = viewModel.getStrings();
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                }
                // Without an icon colour, the int stays 0 and setButtonColor receives 0.
                if(viewModelHeroIconColor != null) {
                    // read viewModel.heroIconColor.color
                    iconColor = viewModelHeroIconColor.getColor();
                }
                if(viewModelPrimaryColor != null) {
                    // read viewModel.primaryColor.colorCode
                    stylePrimaryButtonColor = viewModelPrimaryColor.getColor();
                }
                // A null strings object leaves both content descriptions null.
                if(viewModelStrings != null) {
                    // read viewModel.strings.access_home_more_button
                    stylePrimaryButtonContentDescription = viewModelStrings.getAccess_home_more_button();
                    // read viewModel.strings.accessibility_more_info
                    styleSecondaryButtonContentDescription = viewModelStrings.getAccessibility_more_info();
                }
                if(viewModelStyle != null) {
                    // read viewModel.style.showTimeFontSize
                    showTimeFontSize = viewModelStyle.getShowTimeFontSize();
                    // read viewModel.style.showTimeTextColor
                    showTimeTextColor = viewModelStyle.getShowTimeTextColor();
                    // read viewModel.style.blockLabelTextColor
                    blockLabelTextColor = viewModelStyle.getBlockLabelTextColor();
                    // read viewModel.style.blockLabelFontSize
                    blockLabelFontSize = viewModelStyle.getBlockLabelFontSize();
                    // read viewModel.style.showNameFontSize
                    showNameFontSize = viewModelStyle.getShowNameFontSize();
                    // read viewModel.style.showNameTextColor
                    showNameTextColor = viewModelStyle.getShowNameTextColor();
                }
            }


            // Each group re-registers its slot whenever its own bit or 0x300 is set, so the
            // observer follows the current view model's LiveData; a null view model registers
            // null.
            if((dirtyFlags & 0x301L) != 0) {
                LiveData viewModelTime = null;

                if(viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
                updateLiveDataRegistration(0, viewModelTime);

                if(viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeValue = (java.lang.String) viewModelTime.getValue();
                }
            }


            // Slide and image URLs share one group, so a change to either re-reads both.
            if((dirtyFlags & 0x306L) != 0) {
                LiveData viewModelSlideUrl = null;
                LiveData viewModelImageUrl = null;

                if(viewModel != null) {
                    // read viewModel.slideUrl
                    viewModelSlideUrl = viewModel.getSlideUrl();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(1, viewModelSlideUrl);
                updateLiveDataRegistration(2, viewModelImageUrl);

                if(viewModelSlideUrl != null) {
                    // read viewModel.slideUrl.getValue()
                    viewModelSlideUrlValue = (java.lang.String) viewModelSlideUrl.getValue();
                }
                if(viewModelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrlValue = (java.lang.String) viewModelImageUrl.getValue();
                }
            }


            if((dirtyFlags & 0x308L) != 0) {
                LiveData viewModelTitle = null;

                if(viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelTitle);

                if(viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = (java.lang.String) viewModelTitle.getValue();
                }
            }


            if((dirtyFlags & 0x310L) != 0) {
                LiveData viewModelTopCorners = null;

                if(viewModel != null) {
                    // read viewModel.hasDescription
                    viewModelTopCorners = viewModel.getHasDescription();
                }
                // A missing LiveData or a null value unboxes to false, which selects ALL_CORNERS
                // and the full-radius dimension.
                updateLiveDataRegistration(4, viewModelTopCorners);

                // read ViewDataBinding.safeUnbox(viewModel.hasDescription.getValue())
                boolean hasDescription = ViewDataBinding.safeUnbox(viewModelTopCorners != null ? (java.lang.Boolean) viewModelTopCorners.getValue() : null);
                if((dirtyFlags & 0x310L) != 0) {
                    if(hasDescription) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // top corners only when there is a description below the image
                topCornerRadius = container.getResources().getDimension(hasDescription ? DimenRes.rounded_image_radius_top : DimenRes.rounded_image_radius);
                corners = hasDescription ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS;
            }


            if((dirtyFlags & 0x320L) != 0) {
                LiveData viewModelOnAirLabel = null;

                if(viewModel != null) {
                    // read viewModel.onAirLabel
                    viewModelOnAirLabel = viewModel.getOnAirLabel();
                }
                updateLiveDataRegistration(5, viewModelOnAirLabel);

                if(viewModelOnAirLabel != null) {
                    // read viewModel.onAirLabel.getValue()
                    blockLabelText = (java.lang.String) viewModelOnAirLabel.getValue();
                }
            }


            // With no progress LiveData or value, progress unboxes to 0.
            if((dirtyFlags & 0x340L) != 0) {
                LiveData viewModelProgress = null;

                if(viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                updateLiveDataRegistration(6, viewModelProgress);

                // read ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                viewModelProgressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? (java.lang.Integer) viewModelProgress.getValue() : null);
            }


            // A false or missing has-episode value hides linearLayout with GONE.
            if((dirtyFlags & 0x380L) != 0) {
                LiveData viewModelHasEpisode = null;

                if(viewModel != null) {
                    // read viewModel.hasEpisode
                    viewModelHasEpisode = viewModel.getHasEpisode();
                }
                updateLiveDataRegistration(7, viewModelHasEpisode);

                // read ViewDataBinding.safeUnbox(viewModel.hasEpisode.getValue())
                boolean hasEpisode = ViewDataBinding.safeUnbox(viewModelHasEpisode != null ? (java.lang.Boolean) viewModelHasEpisode.getValue() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(hasEpisode) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.hasEpisode.getValue()) ? View.VISIBLE : View.GONE
                linearLayoutVisibility = hasEpisode ? View.VISIBLE : View.GONE;
            }
        }
        // Bit 0x200 comes only from invalidateAll, so the listeners and the 1.6 aspect ratio are
        // applied on the first bind and after full invalidations, not on view-model swaps.
        if ((dirtyFlags & 0x200L) != 0) {
            this.playButton.setOnClickListener(primaryClickListener);
            this.actionButton.setOnClickListener(secondaryClickListener);
            this.aspectFrame.setAspectRatio(1.6f);
        }
        // progressPanel and titleText both take the primary colour as their background. titleText
        // uses the block-label colour and size, subtitleText the show-time style, and timeText the
        // show-name style.
        if ((dirtyFlags & 0x300L) != 0) {
            ImageButtonExtKt.setButtonColor(this.playButton, iconColor);
            ColorBindingAdapter.setBackgroundHex(this.progressPanel, stylePrimaryButtonColor);
            ColorBindingAdapter.setBackgroundHex(this.titleText, stylePrimaryButtonColor);
            ColorBindingAdapter.setTextColorHex(this.titleText, blockLabelTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, blockLabelFontSize);
            ColorBindingAdapter.setTextColorHex(this.subtitleText, showTimeTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, showTimeFontSize);
            ColorBindingAdapter.setTextColorHex(this.timeText, showNameTextColor);
            FontSizeBindingAdapter.setFontSize(this.timeText, showNameFontSize);
                // setContentDescription exists from API level 4 onward, hence the check.
                if(getBuildSdkInt() >= 4) {
            this.playButton.setContentDescription(stylePrimaryButtonContentDescription);
            this.actionButton.setContentDescription(styleSecondaryButtonContentDescription);
                }
        }
        // Both URLs are passed; any that is absent arrives as null.
        if ((dirtyFlags & 0x306L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, viewModelImageUrlValue, viewModelSlideUrlValue, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            EnabledBindingAdapter.setCornerStyle(this.aspectFrame, null, null, corners, null);
            // The radius dimension, in pixels from Resources.getDimension, is reused as the
            // container's start and end margins.
            view.corners.VisibilityBindingAdapter.setMarginStart(this.container, topCornerRadius);
            view.corners.VisibilityBindingAdapter.setMarginEnd(this.container, topCornerRadius);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.linearLayout.setVisibility(linearLayoutVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ProgressBindingAdapter.setProgress(this.progressPanel, viewModelProgressValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // titleText shows the on-air label.
            this.titleText.setText(blockLabelText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // subtitleText shows the time value.
            this.subtitleText.setText(viewModelTimeValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // timeText shows the title value.
            this.timeText.setText(viewModelTitleValue);
        }
    }

    /**
     * Ids other than 1 and 2 fall through and do nothing, and a null view model ignores the click.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        Schedule1VM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // Reached from playButton.
                    viewModel.onMoreClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // Reached from actionButton.
                    viewModel.onMoreInfoClicked();
                }
                break;
            }
        }
    }
}
