/*
 * Binds one channel row to its view model. The item view model supplies the artwork, tint colours,
 * title, episode-count text, fonts and colours, and its locked-state LiveData drives the logo
 * image's visibility. Setters and the LiveData callback only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and refreshes only the views each bit
 * covers. Bits: 0x1 means the lock LiveData changed, 0x2 means the view model was replaced, 0x4
 * means full invalidation. A click on the row container calls openFeed on the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM;

import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

/**
 * Extends the abstract row binding, which declares the view fields and mViewModel, and also serves
 * as the click handler for its own listener.
 */
public class ChannelListItemBinding extends ODChannelListItemBinding implements ClickListeners.OnClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps the expander container's id to index 7, so mapBindings stores that untagged view at
        // bindings[7] and it reaches the superclass as its LinearLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.expander_container, 7);
    }
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ChannelListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: indices 0 to 6 come from tagged views and index 7
        // comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private ChannelListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot; only slot 0, the locked-state LiveData, is ever registered.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[1]
            , (AIMImageView) bindings[2]
            , (AIMImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (AimTextView) bindings[4]
            , (AimTextView) bindings[3]
            );
        // Each tag is cleared once its view has been looked up, which leaves the views' tags free.
        this.artImage.setTag(null);
        this.logoImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.logoFrame.setTag(null);
        // bindings[0] is the row's root container; it is kept here because the click listener is
        // attached to it.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // Queues the first full bind so that every view, the listener and the corner style get
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone matches every mask in executeBindings (0x7,
                // 0x6 and 0x4), so any other pending bits become redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ODChannelListItemViewVM ViewModel) {
        // The field is written before the request, so the bind it triggers sees the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside masks 0x7 and 0x6 but not 0x4. A new view model therefore
            // refreshes every data-driven view but does not reattach the click listener or reapply
            // the corner style.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds whatever LiveData executeBindings registered there, which is the item's
        // locked state. Any other slot reports no change, so no rebind follows.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        // Only whole-object notifications (BR._all) mark the binding dirty; a property-specific id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Example: a lock toggle sets only 0x1. That passes 0x7 but fails 0x6, so the next
                // bind re-reads the locked value and updates only logoImage's visibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under one lock, so a change arriving mid-bind sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ODChannelListItemViewVM viewModel = mViewModel;
        int descriptionTextVisibility = 0;
        int logoImageVisibility = 0;
        java.lang.String viewModelPrimaryColor = null;
        java.lang.String styleListTitleTextColor = null;
        java.lang.String styleListDescriptionTextColor = null;
        java.lang.String title = null;
        java.lang.String episodeCountText = null;
        java.lang.String styleListSeparatorColor = null;
        java.lang.Float listDescriptionFontSize = null;
        java.lang.Float styleListTitleFontSize = null;
        java.lang.Integer viewModelItemViewModelUnreadCount = null;
        java.lang.String cover = null;

        // 0x7 covers all three bits, so the item view model is fetched whenever anything changed.
        if ((dirtyFlags & 0x7L) != 0) {
            ODChannelItemViewVM viewModelItemViewModel = null;

                if (viewModel != null) {
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }


                // Appearance and text values are read only for a new view model or a full
                // invalidation. The apply block below uses the same 0x6 mask, so after a lock
                // change alone the null defaults are never written to the views.
                if ((dirtyFlags & 0x6L) != 0) {
                    ColorCode viewModelItemViewModelPrimaryColor = null;
                    Styles.Style viewModelStyle = null;
                    boolean viewModelItemViewModelHasEpisodes = false;

                    if (viewModelItemViewModel != null) {
                        // read viewModel.itemViewModel.unreadCount
                        viewModelItemViewModelUnreadCount = viewModelItemViewModel.getUnreadCount();
                        // read viewModel.itemViewModel.primaryColor
                        viewModelItemViewModelPrimaryColor = viewModelItemViewModel.getPrimaryColor();
                        // read viewModel.itemViewModel.style
                        viewModelStyle = viewModelItemViewModel.getStyle();
                        // read viewModel.itemViewModel.title
                        title = viewModelItemViewModel.getTitle();
                        // read viewModel.itemViewModel.cover
                        cover = viewModelItemViewModel.getThumbnailUrl();
                        // read viewModel.itemViewModel.hasEpisodes
                        viewModelItemViewModelHasEpisodes = viewModelItemViewModel.getHasEpisodes();
                        // read viewModel.itemViewModel.episodeCountText
                        episodeCountText = viewModelItemViewModel.getEpisodeCountLabel();
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelItemViewModelHasEpisodes) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // Without a primary colour, both tint calls receive null.
                    if (viewModelItemViewModelPrimaryColor != null) {
                        // read viewModel.itemViewModel.primaryColor.colorCode
                        viewModelPrimaryColor = viewModelItemViewModelPrimaryColor.getColor();
                    }
                    // A null style leaves every font size and colour null for the adapters.
                    if (viewModelStyle != null) {
                        // read viewModel.itemViewModel.style.listTitleTextColor
                        styleListTitleTextColor = viewModelStyle.getListTitleTextColor();
                        // read viewModel.itemViewModel.style.listSeparatorColor
                        styleListSeparatorColor = viewModelStyle.getListSeparatorColor();
                        // read viewModel.itemViewModel.style.listDescriptionFontSize
                        listDescriptionFontSize = viewModelStyle.getListDescriptionFontSize();
                        // read viewModel.itemViewModel.style.listTitleFontSize
                        styleListTitleFontSize = viewModelStyle.getListTitleFontSize();
                        // read viewModel.itemViewModel.style.listDescriptionTextColor
                        styleListDescriptionTextColor = viewModelStyle.getListDescriptionTextColor();
                    }
                    // read viewModel.itemViewModel.hasEpisodes ? View.VISIBLE : View.GONE
                    descriptionTextVisibility = viewModelItemViewModelHasEpisodes ? View.VISIBLE : View.GONE;
                }


                // The lock LiveData is re-registered on every pass, so slot 0 always observes the
                // current item's LiveData; a null item passes null and drops the previous
                // observer.
                LiveData viewModelIsLocked = null;
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.isLocked
                    viewModelIsLocked = viewModelItemViewModel.getLockedState();
                }
                // After registration, a missing LiveData or a null value unboxes to false, which
                // hides logoImage with GONE.
                updateLiveDataRegistration(0, viewModelIsLocked);

                // read ViewDataBinding.safeUnbox(viewModel.itemViewModel.isLocked.getValue())
                boolean isLocked = ViewDataBinding.safeUnbox(viewModelIsLocked != null ? (java.lang.Boolean) viewModelIsLocked.getValue() : null);
                if ((dirtyFlags & 0x7L) != 0) {
                    if(isLocked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read ViewDataBinding.safeUnbox(viewModel.itemViewModel.isLocked.getValue()) ? View.VISIBLE : View.GONE
                logoImageVisibility = isLocked ? View.VISIBLE : View.GONE;
        }
        // These views receive only values freshly read in this pass, because the read block above
        // has the same mask.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadImage(this.artImage, cover, null, viewModelItemViewModelUnreadCount, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.logoImage, viewModelPrimaryColor);
            ImageViewExtKt.setTintColor(this.backgroundImage, viewModelPrimaryColor);
            ColorBindingAdapter.setBackgroundHex(this.logoFrame, styleListSeparatorColor);
            TextBindingAdapter.setText(this.descriptionText, episodeCountText);
            FontSizeBindingAdapter.setFontSize(this.descriptionText, listDescriptionFontSize);
            ColorBindingAdapter.setTextColorHex(this.descriptionText, styleListDescriptionTextColor);
            this.descriptionText.setVisibility(descriptionTextVisibility);
            TextBindingAdapter.setText(this.nameText, title);
            FontSizeBindingAdapter.setFontSize(this.nameText, styleListTitleFontSize);
            ColorBindingAdapter.setTextColorHex(this.nameText, styleListTitleTextColor);
        }
        // Bit 0x4 comes only from invalidateAll, so the corner style and click listener are set on
        // the first bind and after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            EnabledBindingAdapter.setCornerStyle(this.artImage, java.lang.Boolean.TRUE, null, null, null);
            this.container.setOnClickListener(clickListener);
        }
        // Runs for any bit, because the lock state is read on every pass.
        if ((dirtyFlags & 0x7L) != 0) {
            this.logoImage.setVisibility(logoImageVisibility);
        }
    }

    /**
     * sourceId is ignored, and when no view model is set the click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ODChannelListItemViewVM viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {
            viewModel.openFeed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ODChannelListItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
