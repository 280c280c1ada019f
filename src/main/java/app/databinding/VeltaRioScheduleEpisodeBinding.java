/*
 * Binds an episode tile in a schedule row to a VeltaRioScheduleEpisodeVM: an image, two text views
 * and a clickable frame. setVm sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads
 * the vm's style and its schedule episode model and applies text, colors, font sizes and the image
 * whenever either bit is set. The click listener and enabled state are applied only on a full
 * invalidation, since they do not depend on the vm. Clicks arrive through onItemClick, which
 * forwards them to the current vm.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;

public class VeltaRioScheduleEpisodeBinding extends VeltaRioScheduleEpisodeItemBinding implements app.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout episodeRoot;
    private final FrameLayout episodeClickTarget;
    /**
     * Holds a ClickListener built in the constructor with this binding as handler and id 1.
     */
    private final android.view.View.OnClickListener callback;
    private long dirtyFlags = -1;

    public VeltaRioScheduleEpisodeBinding(DataBindingComponent bindingComponent, View root) {
        // Five mapped views: 0 is the root frame, 1 the click target, 2 the image, and 3 and 4 the
        // two text views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5,
                        sIncludes, sViewsWithIds));
    }

    private VeltaRioScheduleEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids: no LiveData is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (AIMImageView) bindings[2],
                (AimTextView) bindings[4],
                (AimTextView) bindings[3]);
        this.imageView.setTag(null);
        this.episodeRoot = (FrameLayout) bindings[0];
        this.episodeRoot.setTag(null);
        this.episodeClickTarget = (FrameLayout) bindings[1];
        this.episodeClickTarget.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first pass, which is the pass that attaches
        // it to the click target.
        callback = new ClickListener(this, 1);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // vm
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Neither the first argument nor the clicked view is used. A click while no vm is set does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onItemClicked();
        }
    }

    @Override
    public void setVm(VeltaRioScheduleEpisodeVM vm) {
        this.vm = vm;
        synchronized (this) {
            // Bit 0x1 is part of the 0x3 mask, so a new vm re-reads every displayed value. It does
            // not re-attach the click listener.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmStyleComingUpTitleTextColor = null;
        java.lang.String vmScheduleEpisodeVmDateText = null;
        java.lang.Float vmStyleComingUpTimeFontSize = null;
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM vm = this.vm;
        java.lang.String vmScheduleEpisodeVmTimeText = null;
        java.lang.Float vmStyleComingUpTitleFontSize = null;
        com.renvolia.templateapp.core.styles.Styles.Style vmStyle = null;
        java.lang.Integer vmScheduleEpisodeVmFeatureColor = null;
        java.lang.String vmStyleComingUpTimeTextColor = null;
        com.renvolia.templateapp.core.schedule.Episode vmScheduleEpisodeVmEpisode = null;
        java.lang.String vmScheduleEpisodeVmEpisodeWidescreenImage = null;
        java.lang.String vmScheduleEpisodeVmEpisodeEpisodeTitle = null;
        com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM vmScheduleEpisodeVm = null;

        // Runs for a new vm or a full invalidation. Changes inside the style or episode model
        // appear only after the vm is set again or everything is invalidated, since none of them
        // is observed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.scheduleEpisodeVm
                    vmScheduleEpisodeVm = vm.getScheduleEpisodeVm();
                }


                // A null style leaves all colors and font sizes null, and those nulls are still
                // passed to the adapters below.
                if (vmStyle != null) {
                    // read vm.style.comingUpTitleTextColor
                    vmStyleComingUpTitleTextColor = vmStyle.getComingUpTitleTextColor();
                    // read vm.style.comingUpTimeFontSize
                    vmStyleComingUpTimeFontSize = vmStyle.getComingUpTimeFontSize();
                    // read vm.style.comingUpTimeTextColor
                    vmStyleComingUpTimeTextColor = vmStyle.getComingUpTimeTextColor();
                    // read vm.style.comingUpTitleFontSize
                    vmStyleComingUpTitleFontSize = vmStyle.getComingUpTitleFontSize();
                }
                if (vmScheduleEpisodeVm != null) {
                    // read vm.scheduleEpisodeVm.dateText
                    vmScheduleEpisodeVmDateText = vmScheduleEpisodeVm.getDateText();
                    // read vm.scheduleEpisodeVm.featureColor
                    vmScheduleEpisodeVmFeatureColor = vmScheduleEpisodeVm.getFeatureColor();
                    // read vm.scheduleEpisodeVm.episode
                    vmScheduleEpisodeVmEpisode = vmScheduleEpisodeVm.getEpisode();
                    // read vm.scheduleEpisodeVm.timeText
                    vmScheduleEpisodeVmTimeText = vmScheduleEpisodeVm.getTimeText();
                }
            // The episode is null when either the vm or its schedule model is null, which leaves
            // both the title and the image null.
            if(vmScheduleEpisodeVmEpisode != null) {
                // read vm.scheduleEpisodeVm.episode.episodeTitle
                vmScheduleEpisodeVmEpisodeEpisodeTitle = vmScheduleEpisodeVmEpisode.getEpisodeTitle();
                // read vm.scheduleEpisodeVm.episode.widescreenImage
                vmScheduleEpisodeVmEpisodeWidescreenImage = vmScheduleEpisodeVmEpisode.getWidescreenImage();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The date text and feature color are passed along with the image URL; the remaining
            // seven parameters are null.
            app.binding.images.ImageExtensionsKt.loadImage(this.imageView, vmScheduleEpisodeVmEpisodeWidescreenImage, vmScheduleEpisodeVmDateText, vmScheduleEpisodeVmFeatureColor, null, null, null, null, null, null, null);
            // The subtitle view takes the comingUpTitle color and size and shows the episode
            // title. The title view takes the comingUpTime color and size and shows the time text.
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.subtitleText, vmStyleComingUpTitleTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.subtitleText, vmStyleComingUpTitleFontSize);
            app.binding.text.ColorBindingAdapter.setTextColorHex(this.titleText, vmStyleComingUpTimeTextColor);
            aim.ui.ext.FontSizeBindingAdapter.setFontSize(this.titleText, vmStyleComingUpTimeFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vmScheduleEpisodeVmEpisodeEpisodeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmScheduleEpisodeVmTimeText);
        }
        // Only the invalidation bit applies here. The listener and enabled state are set on the
        // first pass and after invalidateAll, never on a vm change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.episodeClickTarget.setOnClickListener(callback);
            view.corners.EnabledBindingAdapter.setEnabled(this.episodeClickTarget, true, null, null, null);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the vm id is accepted; any other id returns false to report that the variable was
        // not set.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((VeltaRioScheduleEpisodeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
