/*
 * Binds a channel list item to a VeltaRioODChannelItemViewVM. It reads the item's nested
 * ODChannelItemViewVM for a thumbnail, title, episode-count label, colours, font sizes and a
 * lockedState LiveData. Setting the outer view model marks bit 0x2, a lockedState change marks 0x1
 * and invalidateAll marks 0x4. executeBindings redoes the text, thumbnail and colour work only for
 * 0x2 or 0x4, while the lock-driven visibility of image is redone for any bit. A click on the
 * inner frame at binding index 1 is forwarded to onItemClicked, and one view is found by its id
 * rather than by a binding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM;
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.ui.listeners.ClickListeners;
import view.corners.EnabledBindingAdapter;

public class VeltaRioOdChannelItemBinding2 extends VeltaRioOdChannelItemBinding implements ClickListeners.OnClickHandler {

    /**
     * No included layouts. Only the id table below adds a view beyond the tagged ones.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the contentLayout id to array slot 6, so mapBindings also returns that view. It is
        // cast to the RelativeLayout passed to the parent, and executeBindings never touches it.
        sViewsWithIds.put(app.generated.R.id.contentLayout, 6);
    }
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final FrameLayout mboundView0;
    /**
     * Inner frame at binding index 1. It receives the click listener, and setEnabled is called on
     * it with true on each full refresh.
     */
    private final FrameLayout mboundView1;

    public VeltaRioOdChannelItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six views found by binding tag plus the contentLayout found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VeltaRioOdChannelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which executeBindings fills with the lockedState
        // LiveData.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[3]
        );
        this.logo.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first pass can attach it to mboundView1. The field
        // itself is declared further down.
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
            synchronized(this) {
                    // Resets the all-ones starting mask to the full-refresh bit 0x4 and schedules
                    // the first pass.
                    mDirtyFlags = 0x4L;
                }
            requestRebind();
        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeVmLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            return false;
        }
    /**
     * Handles slot 0, which holds lockedState. A BR._all change sets bit 0x1, which only the 0x7
     * masks include, so only the visibility of image is recomputed.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
        protected void executeBindings() {
            // The mask is taken and zeroed under the lock, so a bit set by the setter or a
            // LiveData callback during this pass causes a later pass.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            // channelItemVM.odChannelItemViewVM.unreadCount
            Integer channelItemVMOdChannelItemViewVMUnreadCount = null;
            // channelItemVM.odChannelItemViewVM.lockedState ? View.VISIBLE : View.GONE
            int channelItemVMOdChannelItemViewVMImageVisibility = 0;
            // channelItemVM.odChannelItemViewVM.thumbnailUrl
            String channelItemVMOdChannelItemViewVMThumbnailUrl = null;
            // channelItemVM.odChannelItemViewVM.primaryColor.colorCode
            String channelItemVMOdChannelItemViewVMLocationColorCode = null;
            ColorCode channelItemVMOdChannelItemViewVMPrimaryColor = null;
            int titleTextVisibility = 0;
            // channelItemVM.odChannelItemViewVM.lockedState
            androidx.lifecycle.LiveData<java.lang.Boolean> channelItemVMLoading = null;
            // channelItemVM.odChannelItemViewVM.style.listTitleFontSize
            Float channelItemVMOdChannelItemViewVMStyleListTitleFontSize = null;
            // channelItemVM.odChannelItemViewVM.episodeCountLabel
            String channelItemVMOdChannelItemViewVMEpisodeCountLabel = null;
            // channelItemVM.odChannelItemViewVM.style.trackArtistTextColorInverse
            String channelItemVMOdChannelItemViewVMStyleTrackArtistTextColorInverse = null;
            // channelItemVM.odChannelItemViewVM.style
            Styles.Style channelItemVMOdChannelItemViewVMStyle = null;
            // channelItemVM.odChannelItemViewVM
            ODChannelItemViewVM channelItemVMOdChannelItemViewVM = null;
            // channelItemVM.odChannelItemViewVM.style.listDescriptionFontSize
            Float channelItemVMOdChannelItemViewVMStyleListDescriptionFontSize = null;
            // channelItemVM.odChannelItemViewVM.title
            String channelItemVMOdChannelItemViewVMTitle = null;
            boolean channelItemVMLoadingGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableChannelItemVMLoadingGetValue = false;
            // channelItemVM.odChannelItemViewVM.lockedState.getValue
            Boolean channelItemVMLoadingGetValue = null;
            // channelItemVM
            VeltaRioODChannelItemViewVM channelItemVM = mChannelItemVM;
            // channelItemVM.odChannelItemViewVM.hasEpisodes
            boolean channelItemVMOdChannelItemViewVMHasEpisodes = false;
            // channelItemVM.odChannelItemViewVM.style.trackTitleTextColorInverse
            String channelItemVMOdChannelItemViewVMStyleTrackTitleTextColorInverse = null;

            if ((dirtyFlags & 0x7L) != 0) {



                    // read channelItemVM.odChannelItemViewVM
                    channelItemVMOdChannelItemViewVM = channelItemVM != null ? channelItemVM.getOdChannelItemViewVm() : null;


                // Text, colour, font and thumbnail values change only with the view model. A
                // lockedState change alone skips them, together with the block that applies them.
                if ((dirtyFlags & 0x6L) != 0) {
                        // Each property is read behind its own null check. With no nested view
                        // model, every value stays null and hasEpisodes stays false.
                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.unreadCount
                            channelItemVMOdChannelItemViewVMUnreadCount = channelItemVMOdChannelItemViewVM.getUnreadCount();
                        }

                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.primaryColor
                            channelItemVMOdChannelItemViewVMPrimaryColor = channelItemVMOdChannelItemViewVM.getPrimaryColor();
                        }

                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.style
                            channelItemVMOdChannelItemViewVMStyle = channelItemVMOdChannelItemViewVM.getStyle();
                        }

                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.title
                            channelItemVMOdChannelItemViewVMTitle = channelItemVMOdChannelItemViewVM.getTitle();
                        }

                        // hasEpisodes chooses titleText's visibility. true gives VISIBLE, and
                        // false, including a missing nested model, gives GONE, which removes the
                        // episode-count label from the layout.
                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.hasEpisodes
                            channelItemVMOdChannelItemViewVMHasEpisodes = channelItemVMOdChannelItemViewVM.getHasEpisodes();
                        }
                        if((dirtyFlags & 0x6L) != 0) {
                            if(channelItemVMOdChannelItemViewVMHasEpisodes) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }

                        // The colour code taken from primaryColor is what tints image below. A
                        // missing colour passes null.
                        if(channelItemVMOdChannelItemViewVMPrimaryColor != null) {
                            // read channelItemVM.odChannelItemViewVM.primaryColor.colorCode
                            channelItemVMOdChannelItemViewVMLocationColorCode = channelItemVMOdChannelItemViewVMPrimaryColor.getColor();
                        }

                        // The thumbnail URL goes to the logo view, and unreadCount is passed
                        // beside it as loadImage's fourth argument.
                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.thumbnailUrl
                            channelItemVMOdChannelItemViewVMThumbnailUrl = channelItemVMOdChannelItemViewVM.getThumbnailUrl();
                        }

                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.episodeCountLabel
                            channelItemVMOdChannelItemViewVMEpisodeCountLabel = channelItemVMOdChannelItemViewVM.getEpisodeCountLabel();
                        }

                        // Four style values are read. listDescriptionFontSize and
                        // trackTitleTextColorInverse go to titleText, and listTitleFontSize and
                        // trackArtistTextColorInverse go to subtitleText. A null style leaves all
                        // four null.
                        if(channelItemVMOdChannelItemViewVMStyle != null) {
                            // read channelItemVM.odChannelItemViewVM.style.listDescriptionFontSize
                            channelItemVMOdChannelItemViewVMStyleListDescriptionFontSize = channelItemVMOdChannelItemViewVMStyle.getListDescriptionFontSize();
                            // read channelItemVM.odChannelItemViewVM.style.listTitleFontSize
                            channelItemVMOdChannelItemViewVMStyleListTitleFontSize = channelItemVMOdChannelItemViewVMStyle.getListTitleFontSize();
                            // read channelItemVM.odChannelItemViewVM.style.trackTitleTextColorInverse
                            channelItemVMOdChannelItemViewVMStyleTrackTitleTextColorInverse = channelItemVMOdChannelItemViewVMStyle.getTrackTitleTextColorInverse();
                            // read channelItemVM.odChannelItemViewVM.style.trackArtistTextColorInverse
                            channelItemVMOdChannelItemViewVMStyleTrackArtistTextColorInverse = channelItemVMOdChannelItemViewVMStyle.getTrackArtistTextColorInverse();
                        }


                        // read channelItemVM.odChannelItemViewVM.hasEpisodes ? View.VISIBLE : View.GONE
                        titleTextVisibility = ((channelItemVMOdChannelItemViewVMHasEpisodes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                        // lockedState is fetched on every pass of the 0x7 block, so a new outer
                        // view model swaps which LiveData is observed.
                        if(channelItemVMOdChannelItemViewVM != null) {
                            // read channelItemVM.odChannelItemViewVM.lockedState
                            channelItemVMLoading = channelItemVMOdChannelItemViewVM.getLockedState();
                        }
                        // Registers the LiveData in slot 0, replacing any earlier one, so its
                        // changes reach onFieldChange. The data binding library observes it only
                        // while the binding has a lifecycle owner.
                        updateLiveDataRegistration(0, channelItemVMLoading);



                        // A null LiveData or a null value unboxes to false. For example,
                        // lockedState true shows image, while false or null hides it with GONE.
                        if(channelItemVMLoading != null) {
                            // read channelItemVM.odChannelItemViewVM.lockedState.getValue()
                            channelItemVMLoadingGetValue = (Boolean) channelItemVMLoading.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(channelItemVM.odChannelItemViewVM.lockedState.getValue())
                        channelItemVMLoadingGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableChannelItemVMLoadingGetValue = ViewDataBinding.safeUnbox(channelItemVMLoadingGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(channelItemVMLoadingGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableChannelItemVMLoadingGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(channelItemVM.odChannelItemViewVM.lockedState.getValue()) ? View.VISIBLE : View.GONE
                        channelItemVMOdChannelItemViewVMImageVisibility = ((channelItemVMLoadingGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableChannelItemVMLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // titleText shows the episode-count label and subtitleText the title, each with its
            // own inverse colour and font size. The logo loads the thumbnail URL, with every later
            // optional loadImage argument null.
            if ((dirtyFlags & 0x6L) != 0) {

                ImageBindingAdapter.loadImage(this.logo, channelItemVMOdChannelItemViewVMThumbnailUrl, null, channelItemVMOdChannelItemViewVMUnreadCount, null, null, null, null, null, null, null);
                ImageViewExtKt.setImageColorCode(this.image, channelItemVMOdChannelItemViewVMLocationColorCode);
                TextBindingAdapter.setText(this.titleText, channelItemVMOdChannelItemViewVMEpisodeCountLabel);
                ColorBindingAdapter.setTextColorHex(this.titleText, channelItemVMOdChannelItemViewVMStyleTrackTitleTextColorInverse);
                FontSizeBindingAdapter.setFontSize(this.titleText, channelItemVMOdChannelItemViewVMStyleListDescriptionFontSize);
                this.titleText.setVisibility(titleTextVisibility);
                TextBindingAdapter.setText(this.subtitleText, channelItemVMOdChannelItemViewVMTitle);
                ColorBindingAdapter.setTextColorHex(this.subtitleText, channelItemVMOdChannelItemViewVMStyleTrackArtistTextColorInverse);
                FontSizeBindingAdapter.setFontSize(this.subtitleText, channelItemVMOdChannelItemViewVMStyleListTitleFontSize);
            }
            // Applied on any bit, so a lockedState change updates image's visibility without
            // touching the rest.
            if ((dirtyFlags & 0x7L) != 0) {

                this.image.setVisibility(channelItemVMOdChannelItemViewVMImageVisibility);
            }
            // Runs only on a full refresh, because the listener and the fixed arguments to
            // setEnabled depend on no variable.
            if ((dirtyFlags & 0x4L) != 0) {

                this.mboundView1.setOnClickListener(mCallback);
                EnabledBindingAdapter.setEnabled(this.mboundView1, true, null, null, null);
            }
        }
    @Override
    public final void onClick(int positionClicked, View viewClicked) {
        // localize variables for thread safety
        // channelItemVM
        VeltaRioODChannelItemViewVM channelItemVM = mChannelItemVM;
        // channelItemVM != null
        boolean channelItemVMJavaLangObjectNull = false;



        channelItemVMJavaLangObjectNull = (channelItemVM) != (null);
        if (channelItemVMJavaLangObjectNull) {

            channelItemVM.onItemClicked();
        }
    }
    @Override
    public void setChannelItemVM(VeltaRioODChannelItemViewVM ChannelItemVM) {
        this.mChannelItemVM = ChannelItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Assigned once in the constructor, before invalidateAll, and reused on every full refresh.
     */
    private final View.OnClickListener mCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setChannelItemVM((VeltaRioODChannelItemViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
