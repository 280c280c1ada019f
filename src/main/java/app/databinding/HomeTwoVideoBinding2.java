/*
 * Binds a card layout to a HomeTwoVideoVM, keeping its artwork, title and play button in step with
 * five LiveData sources. Each source is registered under a local field id 0 to 4, and a change to
 * it sets one dirty bit through onFieldChange. setVm adds 0x20 and invalidateAll resets the mask
 * to 0x40. executeBindings takes and clears the mask, re-reads only the dirty groups and applies
 * them to the views. A click on the play button opens the slide through onItemClick when a VM is
 * set.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.ui.listeners.ClickListener;
import view.corners.CornerStyle;
import view.corners.VisibilityBindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM;

/**
 * Adds two views the superclass does not expose, container and aspectFrame, to the superclass's
 * playButton, artwork and title.
 */
public class HomeTwoVideoBinding2 extends HomeTwoVideoBinding implements ClickListener.ClickHandler {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    // Views with Android ID's
    private static final android.util.SparseIntArray viewsWithIds;
    
    // Pending changes, one bit per observable plus 0x20 for the VM and 0x40 for a full rebind
    private long dirtyFlags = -1L;
    
    /**
     * Slot 0 of the bindings array; its corner style follows the image-visible LiveData.
     */
    private final FrameLayout container;
    /**
     * Slot 1; its aspect ratio is set to 1.0 on each full rebind.
     */
    private final AIMAspectRatioFrameLayout aspectFrame;
    
    // VM Click Listeners
    private final android.view.View.OnClickListener clickListener;
    
    static {
        // This layout has no id table, so mapBindings locates views without one.
        viewsWithIds = null;
    }
    
    public HomeTwoVideoBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Maps the hierarchy into a five-slot array and passes it to the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    
    
    // HomeTwoVideoVM Observables
    private boolean onChangeAutoPlay(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x1 for field 0, which is registered with the VM's image-visible LiveData, so it
        // only drives the corner step under mask 0x61; only BR._all changes count, and a true
        // return makes the base class request a rebind.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> vmObservable, int fieldId) {
        // Marks 0x10 for field 4, the icon URL, which re-runs the image load under mask 0x74.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> vmObservable, int fieldId) {
        // Marks 0x4 for field 2, the image URL, which shares mask 0x74 with the icon URL.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<String> vmObservable, int fieldId) {
        // Marks 0x8 for field 3, the title text, read under mask 0x68.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<Boolean> vmObservable, int fieldId) {
        // Marks 0x2 for field 1, the title-visible LiveData, read under mask 0x62.
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Because dirtyFlags starts at -1L, a new binding reports pending until its first
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Replaces the mask with 0x40, which every mask in executeBindings includes, so everything is
     * recomputed and the one-time setup runs again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    /**
     * Routes a callback by the local id used in updateLiveDataRegistration; ids 0 to 4 match the
     * five fields declared to the superclass, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeAutoPlay((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1 : {
                return onChangeVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2 : {
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3 : {
                return onChangeDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4 : {
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    
    
    /**
     * viewId is ignored because only one ClickListener, id 1, exists; a click with no VM is
     * dropped.
     */
    @Override
    public final void onItemClick(int viewId, android.view.View view) {
        if (mVm != null) {
            mVm.openSlide();
        }
    }
    
    
    // Update the Binding Variable
    @Override
    public void setVm(@androidx.annotation.Nullable HomeTwoVideoVM VM) {
        // Stores the VM before setting 0x20 so the scheduled pass reads it; a null VM makes that
        // pass register null for all five fields and bind default values.
        this.mVm = VM;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(app.generated.BR.vm);
        super.requestRebind();
    }
    
    
    /**
     * For example a new image URL sets 0x4, which passes only 0x7f and 0x74, so both URLs are
     * re-read and the artwork reloads while corners, title text and visibility stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dLocal;
        // Snapshot and clear under the handlers' lock, so a change arriving during the pass sets a
        // fresh bit and schedules another pass.
        synchronized(this) {
            dLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        HomeTwoVideoVM vm = mVm;
        
        int titleVisibility = 0;
        CornerStyle cornerStyle = null;
        java.lang.String playDesc = null;
        java.lang.String headColor = null;
        java.lang.Float headSize = null;
        java.lang.String viewHomeTitle = null;
        java.lang.String imageUrl = null;
        java.lang.String thumbnailUrl = null;
        
        if ((dLocal & 0x7fL) != 0) {
            if ((dLocal & 0x61L) != 0) {
                LiveData<java.lang.Boolean> cornersLiveData = null;
                if (vm != null) {
                    cornersLiveData = vm.getImageVisible();
                }
                updateLiveDataRegistration(0, cornersLiveData);
                // safeUnbox treats null or unset as false, giving ALL_CORNERS on the container.
                boolean topCornersOnly = safeUnbox(cornersLiveData != null ? cornersLiveData.getValue() : null);
                if ((dLocal & 0x61L) != 0) {
                    dLocal |= topCornersOnly ? 0x100L : 0x80L;
                }
                cornerStyle = topCornersOnly ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS;
            }
            if ((dLocal & 0x62L) != 0) {
                LiveData<java.lang.Boolean> visibleLiveData = null;
                if (vm != null) {
                    visibleLiveData = vm.getTitleVisible();
                }
                updateLiveDataRegistration(1, visibleLiveData);
                // An unset or false title-visible value hides the title with GONE.
                boolean isVisible = safeUnbox(visibleLiveData != null ? visibleLiveData.getValue() : null);
                if ((dLocal & 0x62L) != 0) {
                    dLocal |= isVisible ? 0x400L : 0x200L;
                }
                titleVisibility = isVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Image and icon URLs share one mask because both feed one loadImage call, so a change
            // to either re-reads both and re-registers fields 2 and 4.
            if ((dLocal & 0x74L) != 0) {
                LiveData<java.lang.String> imageLiveData = null;
                LiveData<java.lang.String> thumbnailLiveData = null;
                if (vm != null) {
                    imageLiveData = vm.getImageUrl();
                    thumbnailLiveData = vm.getIconUrl();
                }
                updateLiveDataRegistration(2, imageLiveData);
                updateLiveDataRegistration(4, thumbnailLiveData);
                imageUrl = imageLiveData != null ? imageLiveData.getValue() : null;
                thumbnailUrl = thumbnailLiveData != null ? thumbnailLiveData.getValue() : null;
            }
            // Strings and style come from plain getters, so they refresh only on a new VM or a
            // full rebind.
            if ((dLocal & 0x60L) != 0) {
                Languages.Language.Strings strings = null;
                Styles.Style style = null;
                if (vm != null) {
                    strings = vm.getStrings();
                    style = vm.getStyle();
                }
                playDesc = strings != null ? strings.getAccess_home_play_button() : null;
                if (style != null) {
                    headColor = style.getSectionHeaderTextColor();
                    headSize = style.getSectionHeaderFontSize();
                }
            }
            if ((dLocal & 0x68L) != 0) {
                LiveData<java.lang.String> titleLiveData = null;
                if (vm != null) {
                    titleLiveData = vm.getTitleText();
                }
                updateLiveDataRegistration(3, titleLiveData);
                if (titleLiveData != null) {
                    viewHomeTitle = titleLiveData.getValue();
                }
            }
        }
        
        // setContentDescription exists from API level 4; the title's colour and size come from the
        // style's section-header values.
        if ((dLocal & 0x60L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.playButton.setContentDescription(playDesc);
            }
            ViewExtensionsKt.setTextColorHex(this.title, headColor);
            FontSizeBindingAdapter.setFontSize(this.title, headSize);
        }
        // One time bindings after invalidateAll
        if ((dLocal & 0x40L) != 0) {
            // Set only on a full rebind: the play button's listener, the artwork's rounded-corner
            // setup with the platform darker gray colour, and aspectFrame's ratio.
            this.playButton.setOnClickListener(this.clickListener);
            VisibilityBindingAdapter.setRoundedCorners(this.artwork, java.lang.Boolean.valueOf(true), null, null, this.getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
            this.aspectFrame.setAspectRatio(1.0f);
        }
        if ((dLocal & 0x74L) != 0) {
            // Either URL may be null; both are passed on as they are.
            ImageExtensionsKt.loadImage(this.artwork, imageUrl, thumbnailUrl, null, null, null, null, null, null, null, null);
        }
        if ((dLocal & 0x61L) != 0) {
            VisibilityBindingAdapter.setRoundedCorners(this.container, null, null, cornerStyle, null);
        }
        if ((dLocal & 0x68L) != 0) {
            TextBindingAdapter.setText(this.title, viewHomeTitle);
        }
        if ((dLocal & 0x62L) != 0) {
            this.title.setVisibility(titleVisibility);
        }
    }
    
    
    private HomeTwoVideoBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, @androidx.annotation.NonNull Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4; slots 2 to 4 go to the
        // superclass's views, and slots 0 and 1 to container and aspectFrame below.
        super(bindingComponent, root, 5, (android.widget.ImageButton) bindings[3], (android.widget.ImageView) bindings[2], (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]);
        
        // View Variable Members
        this.playButton.setTag(null);
        this.artwork.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.aspectFrame = (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[1];
        this.aspectFrame.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Its id 1 is not read by onItemClick; the listener is attached to the play button on the
        // first full rebind.
        clickListener = new app.ui.listeners.ClickListener(this, 1);
        
        // Invalidation
        invalidateAll();
    }
    

    /**
     * Returns true only for BR.vm; a null value is passed on to setVm and clears the VM.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.generated.BR.vm == variableId) {
            setVm((HomeTwoVideoVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
