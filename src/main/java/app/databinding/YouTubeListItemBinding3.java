/*
 * Binds a video list item: it locates the item's views, pulls display data out of a
 * YouTubeListItemVM, writes that data into the views, and forwards clicks back to the model. The
 * dirtyFlags bitmask records what changed: the model being set, the item's locked LiveData
 * changing, or a full invalidation. executeBindings takes and clears that mask under the object
 * lock and re-applies only the view groups whose bits are set. The locked LiveData is observed
 * through local field slot 0, so its changes come back in through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;

import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import view.corners.VisibilityBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import youtube3.VideoEntry;

public class YouTubeListItemBinding3 extends YouTubeListItemBinding2
        implements ClickListener.ClickHandler {

    /**
     * No layouts are included in this item, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Holds views found by id rather than by binding tag; video_layout lands at index 7 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(app.generated.R.id.video_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container4;
    /**
     * Gets the click listener and forced visibility only in a full-invalidation pass.
     */
    @NonNull
    private final android.widget.FrameLayout clickableContainer;
    /**
     * Gets a fixed aspect ratio of 1.6 once, in the full-invalidation pass.
     */
    @NonNull
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    // variables
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * mapBindings walks the view tree into an eight-slot array, indices 0 to 7, filled from
     * binding tags and from viewsWithIds.
     */
    public YouTubeListItemBinding3(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 8, includes, viewsWithIds));
    }
    /**
     * Slot 0 is the root FrameLayout, slot 1 the clickable container and slot 2 the aspect-ratio
     * layout. Slots 3 to 7 go to the parent constructor with a local field count of 1, for the one
     * observed LiveData. A view type other than these casts throws ClassCastException.
     */
    private YouTubeListItemBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
                , (android.widget.ImageView) bindings[3]
                , (AIMImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (AimTextView) bindings[6]
        );
        // Clears the binding tags now that mapBindings has used them to find the views.
        this.icon.setTag(null);
        this.thumbnail.setTag(null);
        this.infoContainer.setTag(null);
        this.container4 = (android.widget.FrameLayout) bindings[0];
        this.container4.setTag(null);
        this.clickableContainer = (android.widget.FrameLayout) bindings[1];
        this.clickableContainer.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[2];
        this.aspectRatioLayout.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Replaces the initial -1 (all bits set) with 0x4 and schedules the first bind, so the
        // first pass runs every view group, including the one-time setup.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped. Nothing is lost, since
            // 0x4 alone satisfies the 0x7, 0x6 and 0x4 guards in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock executeBindings uses to take and clear the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the only observed field, the item's locked LiveData. Any other id returns false,
     * so no rebind is requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, variableId);
        }
        return false;
    }
    /**
     * LiveData changes arrive as BR._all, which sets bit 0x1 and returns true so ViewDataBinding
     * schedules a rebind. Other ids are ignored.
     */
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> liveData, int variableId) {
        switch (variableId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, notifies BR.viewModel listeners and requests a rebind. With a null model the
     * next pass hands null to every adapter and hides the thumbnail, because locked unboxes to
     * false.
     */
    @Override
    public void setViewModel(@Nullable YouTubeListItemVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YouTubeListItemVM viewModel = mViewModel;
        boolean thumbnailUrlIsNull = false;
        int lockedVisibility;
        Styles.Style style;
        VideoEntry item;
        String thumbnailUrl;
        String colorCode;
        String feedThumbnailImageUrl;
        String rssTitleTextColor;
        String videoTitle;
        Float rssTitleFontSize;

        // Bits 0x1 model-independent LiveData, 0x2 model set and 0x4 full invalidation all require
        // the item model to be re-read. During the pass, 0x8 or 0x10 (non-dark or dark style),
        // 0x20 or 0x40 (unlocked or locked) and 0x80 or 0x100 (thumbnail url present or absent)
        // are added to this local copy only.
        if ((dirtyFlags & 0x7L) != 0) {
            YouTubeItemVM itemVM;
            if (viewModel != null) {
                // read viewModel.itemVM
                itemVM = viewModel.getItemVM();
            } else {
                itemVM = null;
            }

            // A LiveData-only change (0x1) skips this block and leaves style, item, colour and
            // feed null. The later 0x6 guards keep those nulls away from the views.
            if ((dirtyFlags & 0x6L) != 0) {
                ColorCode primaryColor;
                Startup.Station.Feed feed;
                if (itemVM != null) {
                    style = itemVM.getStyle();
                    item = itemVM.getItem();
                    primaryColor = itemVM.getPrimaryColor();
                    feed = itemVM.getFeed();
                } else {
                    style = null;
                    item = null;
                    primaryColor = null;
                    feed = null;
                }

                Styles.StyleType styleType;
                if (style != null) {
                    rssTitleFontSize = style.getRssTitleFontSize();
                    styleType = style.getType();
                    rssTitleTextColor = style.getRssTitleTextColor();
                } else {
                    styleType = null;
                    rssTitleFontSize = null;
                    rssTitleTextColor = null;
                }

                if (item != null) {
                    videoTitle = item.getTitle();
                    thumbnailUrl = item.getThumbnailUrl();
                } else {
                    videoTitle = null;
                    thumbnailUrl = null;
                }

                colorCode = primaryColor != null ? primaryColor.getColor() : null;
                feedThumbnailImageUrl = feed != null ? feed.getThumbnailImageUrl() : null;

                // These branch bits steer which getters run further down, such as the image-url
                // fallback under 0x100 and the background colour under 0x18.
                boolean styleTypeIsDark = styleType == Styles.StyleType.DARK;
                thumbnailUrlIsNull = thumbnailUrl == null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (styleTypeIsDark) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (thumbnailUrlIsNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                style = null;
                item = null;
                colorCode = null;
                feedThumbnailImageUrl = null;
                rssTitleFontSize = null;
                rssTitleTextColor = null;
                videoTitle = null;
                thumbnailUrl = null;
            }

            LiveData lockedLiveData;
            if (itemVM != null) {
                // read viewModel.itemVM.lockedLiveData
                lockedLiveData = itemVM.getLockedLiveData();
            } else {
                lockedLiveData = null;
            }
            // Re-registering slot 0 each pass moves the observer to the current model's LiveData,
            // or drops it when itemVM or its LiveData is null, so an item rebound to a new model
            // stops following the old one.
            updateLiveDataRegistration(0, lockedLiveData);

            // safeUnbox turns a null value or a missing LiveData into false. A value of TRUE gives
            // VISIBLE; null or FALSE gives GONE.
            boolean locked = safeUnbox(lockedLiveData != null ? (Boolean) lockedLiveData.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (locked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            lockedVisibility = locked ? View.VISIBLE : View.GONE;
        } else {
            // The VISIBLE default is never applied, because the thumbnail visibility step also
            // needs one of the 0x7 bits.
            lockedVisibility = View.VISIBLE;
            colorCode = null;
            rssTitleFontSize = null;
            rssTitleTextColor = null;
            videoTitle = null;
            style = null;
            item = null;
            thumbnailUrl = null;
            feedThumbnailImageUrl = null;
        }

        // the item's image url is only read when it has no thumbnail url
        String imageUrl = (dirtyFlags & 0x100L) != 0 && item != null ? item.getImageUrl() : null;
        // Either style-type bit allows the read, so the colour is fetched whenever the style block
        // ran, dark or not; it is null without a style.
        String secondaryBackgroundColor = (dirtyFlags & 0x18L) != 0 && style != null ? style.getSecondaryBackgroundColor() : null;
        String displayedImageUrl;
        // Example: a null thumbnailUrl sets 0x100, so the item's image url was read above and is
        // shown instead. A non-null thumbnailUrl is used directly, and the image url is never
        // read.
        if ((dirtyFlags & 0x6L) != 0) {
            displayedImageUrl = thumbnailUrlIsNull ? imageUrl : thumbnailUrl;
        } else {
            // Outside a 0x6 pass both are nulled; the view updates that use them sit behind the
            // same guard.
            secondaryBackgroundColor = null;
            displayedImageUrl = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The icon gets the chosen url, with the feed's thumbnail url as the second argument
            // and the rest null. The thumbnail view is tinted with the primary colour.
            ImageExtensionsKt.loadImage(this.icon, displayedImageUrl, feedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.thumbnail, colorCode);
            ViewExtensionsKt.setBackgroundHex(this.infoContainer, secondaryBackgroundColor);
            TextBindingAdapter.setText(this.title, videoTitle);
            ViewExtensionsKt.setTextColorHex(this.title, rssTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.title, rssTitleFontSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The only view step a LiveData-only change (0x1) reaches.
            this.thumbnail.setVisibility(lockedVisibility);
        }
        // Runs only on full invalidation. It attaches the click listener, binds visibility to TRUE
        // and sets the 1.6 ratio, none of which depend on the model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickableContainer.setOnClickListener(clickListener);
            VisibilityBindingAdapter.bindVisibility(this.clickableContainer, Boolean.TRUE, null, null, null);
            this.aspectRatioLayout.setAspectRatio(1.6f);
        }
    }

    /**
     * sourceId is ignored because only source id 1 exists. The click is dropped when no model is
     * bound; otherwise the model read into a local gets onItemClicked.
     */
    @Override
    public final void onItemClick(int sourceId, View itemView) {

        YouTubeListItemVM viewModel = mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked();
        }
    }

    /**
     * Only BR.viewModel is accepted, and the cast throws ClassCastException for a value that is
     * not a YouTubeListItemVM. Other ids return false to report the variable as unused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((YouTubeListItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
