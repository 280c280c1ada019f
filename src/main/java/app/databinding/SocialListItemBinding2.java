/*
 * Binds one social list row from a SocialListItemVM. Caption, text, time and fromName go into four
 * text views, the image URL and type icon go into two image views, and style colours and font
 * sizes are applied to them. No fields are observed, so a rebind comes only from setViewModel (bit
 * 0x1) or invalidateAll (bit 0x2). executeBindings takes a snapshot of those bits, reads the view
 * model once, derives visibilities from null checks and applies every value. Clicks on the
 * thumbnail frame and the share button come back through onItemClick as ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import app.ui.listeners.ClickListener;
import app.generated.BR;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM;
import com.renvolia.templateapp.viewmodel.adapter.social.SocialListItemVM;

public class SocialListItemBinding2 extends SocialListItemBinding implements ClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout root;
    
    private final View.OnClickListener mListener1;
    
    private final View.OnClickListener mListener2;
    // dirty flag
    private long dirtyFlags = -1;
    
    public SocialListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 is the root LinearLayout, and slots 1 to 9 become the named views held
        // by the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    
    private SocialListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change tracking.
        super(bindingComponent, root, 0, ((ImageButton) (bindings[6])), ((ImageView) (bindings[8])), ((AIMImageView) (bindings[2])), ((LinearLayout) (bindings[7])), ((FrameLayout) (bindings[1])), ((AimTextView) (bindings[9])), ((AimTextView) (bindings[5])), ((AimTextView) (bindings[3])), ((AimTextView) (bindings[4])));
        this.shareButton.setTag(null);
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.thumbnailFrame.setTag(null);
        // setRootTag below receives the constructor's View parameter named root, not this field.
        this.root = ((LinearLayout) (bindings[0]));
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onItemClick; both listeners exist before
        // invalidateAll so the first pass can attach them.
        this.mListener1 = new ClickListener(this, 1);
        this.mListener2 = new ClickListener(this, 2);
        // Replaces the initial -1 mask with 0x2, so the first pass attaches the listeners and
        // binds the current, possibly null, view model.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is nothing to match, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    public final void onItemClick(int id, View view) {
        SocialListItemVM viewModel;
        boolean viewModelNonNull;
        
        // Each case checks the view model first, so a click on a row without a view model does
        // nothing.
        switch (id) {
            case 1:
                viewModel = this.viewModel;
                viewModelNonNull = ((viewModel) != null);
                if (viewModelNonNull) {
                    viewModel.onItemClicked();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNonNull = ((viewModel) != null);
                if (viewModelNonNull) {
                    viewModel.onShareClicked();
                }
                break;
        }
    }
    
    @Override
    public void setViewModel(SocialListItemVM ViewModel) {
        // Bit 0x1 marks the new view model; requestRebind schedules the pass instead of running it
        // here.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        SocialListItemVM viewModel =
                this.viewModel;
        String viewModelFromName = null;
        Float viewModelSocialItemVMStyleListTitleFontSize = null;
        String viewModelSocialItemVMStyleSocialTitleTextColor = null;
        String viewModelSocialItemVMStyleListDetailTextColor = null;
        String viewModelSocialItemVMStyleSecondaryBackgroundColor = null;
        Integer viewModelTypeIcon = null;
        String viewModelSocialItemVMText = null;
        Float viewModelSocialItemVMStyleListDetailFontSize = null;
        String viewModelSocialItemVMTimeFromNow = null;
        String viewModelSocialItemVMStyleListTitleTextColor = null;
        String viewModelCaption = null;
        Float viewModelSocialItemVMStyleListDescriptionFontSize = null;
        String viewModelSocialItemVMImageUrl = null;
        int captionVisibility = 0;
        int textVisibility = 0;
        int imageVisibility = 0;
        // 0x3 means the view model or the reset bit is set; without either, nothing is read and
        // only the listener block can run.
        if ((dirtyFlags & 0x3L) != 0) {
            SocialItemVM viewModelSocialItemVM = null;
            Styles.Style viewModelSocialItemVMStyle = null;
            
                // With a null view model every value stays null; the caption, text and icon views
                // are all hidden and the text views receive null.
                if (viewModel != null) {
                    // read viewModel.typeIcon
                    viewModelTypeIcon = viewModel.getTypeIcon();
                    // read viewModel.socialItemVM
                    viewModelSocialItemVM = viewModel.getSocialItemVM();
                    // read viewModel.fromName
                    viewModelFromName = viewModel.getFromName();
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                }
            
            
                if (viewModelSocialItemVM != null) {
                    // read viewModel.socialItemVM.text
                    viewModelSocialItemVMText = viewModelSocialItemVM.getText();
                    // read viewModel.socialItemVM.timeFromNow
                    viewModelSocialItemVMTimeFromNow = viewModelSocialItemVM.getTimeFromNow();
                    // read viewModel.socialItemVM.style
                    viewModelSocialItemVMStyle = viewModelSocialItemVM.getStyle();
                    // read viewModel.socialItemVM.imageUrl
                    viewModelSocialItemVMImageUrl = viewModelSocialItemVM.getImageUrl();
                }
            
            
            // read viewModel.caption == null
            boolean captionNull = viewModelCaption == null;
            if ((dirtyFlags & 0x3L) != 0) {
                // The derived bits from 0x10 to 0x80 record which null case was taken for the
                // caption, text and image URL; the visibility values come from the same booleans.
                if (captionNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.socialItemVM.text == null
            boolean textNull = viewModelSocialItemVMText == null;
            // read viewModel.socialItemVM.imageUrl == null
            boolean imageUrlNull = viewModelSocialItemVMImageUrl == null;
            // Example: a caption "Hi" gives VISIBLE, a null caption gives GONE; an empty string is
            // not null and so stays VISIBLE.
            captionVisibility = captionNull ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (textNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (imageUrlNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // A missing style leaves every colour and font size null, and those nulls are passed
            // to the adapters below.
            if (viewModelSocialItemVMStyle != null) {
                viewModelSocialItemVMStyleListDetailTextColor = viewModelSocialItemVMStyle.getListDetailTextColor();
                viewModelSocialItemVMStyleSecondaryBackgroundColor = viewModelSocialItemVMStyle.getSecondaryBackgroundColor();
                viewModelSocialItemVMStyleListDescriptionFontSize = viewModelSocialItemVMStyle.getListDescriptionFontSize();
                viewModelSocialItemVMStyleSocialTitleTextColor = viewModelSocialItemVMStyle.getSocialTitleTextColor();
                viewModelSocialItemVMStyleListTitleFontSize = viewModelSocialItemVMStyle.getListTitleFontSize();
                viewModelSocialItemVMStyleListTitleTextColor = viewModelSocialItemVMStyle.getListTitleTextColor();
                viewModelSocialItemVMStyleListDetailFontSize = viewModelSocialItemVMStyle.getListDetailFontSize();
            }
            textVisibility = textNull ? View.GONE : View.VISIBLE;
            // imageVisibility starts at 0, which equals View.VISIBLE, so only a null image URL
            // changes it, to GONE.
            if (imageUrlNull) {
                imageVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only when 0x2 is set, as in the constructor's invalidateAll;
            // the share button reports id 2 and the thumbnail frame reports id 1.
            this.shareButton.setOnClickListener(mListener2);
            this.thumbnailFrame.setOnClickListener(mListener1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon view shows the social item's image URL and is hidden when that URL is null;
            // the image view below shows the type icon.
            this.iconView.setVisibility(imageVisibility);
            ImageBindingAdapter.loadImage(this.iconView, viewModelSocialItemVMImageUrl, null, null, null, null, null, null, null, null, null);
            ImageViewExtKt.setIconRes(this.imageView, viewModelTypeIcon);
            // The container takes its background from the secondary background colour and is also
            // given the social title text colour.
            ColorBindingAdapter.setBorderedBackgroundHex(this.container, viewModelSocialItemVMStyleSecondaryBackgroundColor, viewModelSocialItemVMStyleSocialTitleTextColor, 1);
            ColorBindingAdapter.setBackgroundHex(this.thumbnailFrame, viewModelSocialItemVMStyleSecondaryBackgroundColor);
            // Caption and text use the detail colour and description size, time uses the detail
            // colour and detail size, and fromName uses the list title colour and title size.
            TextBindingAdapter.setText(this.titleText, viewModelCaption);
            this.titleText.setVisibility(captionVisibility);
            ColorBindingAdapter.setTextColorHex(this.titleText, viewModelSocialItemVMStyleListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.titleText, viewModelSocialItemVMStyleListDescriptionFontSize);
            TextBindingAdapter.setText(this.subtitleText, viewModelSocialItemVMText);
            this.subtitleText.setVisibility(textVisibility);
            ColorBindingAdapter.setTextColorHex(this.subtitleText, viewModelSocialItemVMStyleListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleText, viewModelSocialItemVMStyleListDescriptionFontSize);
            TextBindingAdapter.setText(this.timeText, viewModelSocialItemVMTimeFromNow);
            ColorBindingAdapter.setTextColorHex(this.timeText, viewModelSocialItemVMStyleListDetailTextColor);
            FontSizeBindingAdapter.setFontSize(this.timeText, viewModelSocialItemVMStyleListDetailFontSize);
            TextBindingAdapter.setText(this.countText, viewModelFromName);
            ColorBindingAdapter.setTextColorHex(this.countText, viewModelSocialItemVMStyleListTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.countText, viewModelSocialItemVMStyleListTitleFontSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel; any other id is left unset and reported as false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SocialListItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
