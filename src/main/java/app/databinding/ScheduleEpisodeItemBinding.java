/*
 * Binds a schedule episode list item from a VeltaRioScheduleEpisodeVM: a thumbnail, a time line
 * and an episode title styled from the item's style, plus a click handler on the item container.
 * Nothing is observed, so the view changes only when setViewModel or invalidateAll marks a dirty
 * bit. executeBindings then reloads every value together, and clicks are forwarded to
 * onItemClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;
import app.ui.listeners.ClickListeners;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;

public class ScheduleEpisodeItemBinding extends VeltaRioScheduleEpisodeBinding4 implements ClickListeners.OnClickHandler {

    /**
     * Both stay null (see the static block), so mapBindings finds all five views by their binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    private final View.OnClickListener clickListener;
    /**
     * Bit 0x01 means a new view model and 0x02 a full refresh; the field starts at -1 until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScheduleEpisodeItemBinding(DataBindingComponent atainingComponent, View v) {
        // Five slots: two frames, the thumbnail and two text views.
        this(atainingComponent, v, ViewDataBinding.mapBindings(atainingComponent, v, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x02 lies inside both masks executeBindings tests, so overwriting the other bits
            // loses nothing.
            mDirtyFlags = 0x02L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // No LiveData is registered (the base receives 0 fields), so no field change can arrive
        // here.
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {

        // There is only one listener, so viewId is not checked; a null view model makes the click
        // a no-op.
        VeltaRioScheduleEpisodeVM scheduleVariableVM = mViewModel;
        boolean notNull = scheduleVariableVM != null;
        if (notNull)
            scheduleVariableVM.onItemClicked();
    }

    @Override
    public void setViewModel(VeltaRioScheduleEpisodeVM scheduleVariableVM) {
        mViewModel = scheduleVariableVM;
        synchronized (this) {
            // Bit 0x01 re-runs the value block but not the listener block, which needs 0x02.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            // Copy and clear under the lock so a concurrent setViewModel is picked up by a
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String comingUpTimeTextColor = null;
        Float comingUpTxtFontSize = null;

        Float comingUpTitleFontSize = null;
        String comingUpTitleTextColor = null;

        String episodeTitle = null;
        String widescreenImage = null;

        String epImageFallback = null;
        Integer epImagePlaceholder = null;
        String timeText = null;

        VeltaRioScheduleEpisodeVM scheduleVariableVM = mViewModel;

        // 0x03 means either a new view model or a full refresh. Any null link leaves its values
        // null, and those nulls are still passed to the setters below.
        if ((dirtyFlags & 0x03L) != 0L) {

            Styles.Style style = null;
            ScheduleEpisodeVM scheduleEpisodeVM = null;
            if (scheduleVariableVM != null) {
                style = scheduleVariableVM.getStyle();
                scheduleEpisodeVM = scheduleVariableVM.getScheduleEpisodeVm();
            }

            if (style != null) {

                comingUpTitleTextColor = style.getComingUpTitleTextColor();
                comingUpTxtFontSize = style.getComingUpTimeFontSize();
                comingUpTimeTextColor = style.getComingUpTimeTextColor();
                comingUpTitleFontSize = style.getComingUpTitleFontSize();
            }

            Episode episodeEnclosedTypeVariableVM = null;
            if (scheduleEpisodeVM != null) {

                epImageFallback = scheduleEpisodeVM.getDateText();
                epImagePlaceholder = scheduleEpisodeVM.getFeatureColor();
                episodeEnclosedTypeVariableVM = scheduleEpisodeVM.getEpisode();
                // Here the time line comes from the schedule episode VM's getTimeText, and the
                // title from getEpisodeTitle.
                timeText = scheduleEpisodeVM.getTimeText();
            }

            if (episodeEnclosedTypeVariableVM != null) {
                episodeTitle = episodeEnclosedTypeVariableVM.getEpisodeTitle();
                widescreenImage = episodeEnclosedTypeVariableVM.getWidescreenImage();
            }
        }

        // Same mask as the block above, so values are applied only in the pass that just computed
        // them.
        if ((dirtyFlags & 0x03L) != 0L) {

            ImageExtensionsKt.loadImage(thumbnail, widescreenImage, epImageFallback, epImagePlaceholder,
                    null, null, null, null, null, null, null);

            // titleText gets the time and subtitleText the episode title, with the style's
            // non-inverse coming-up colours and sizes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, timeText);
            ViewExtensionsKt.setTextColorHex(titleText, comingUpTimeTextColor);
            FontSizeBindingAdapter.setFontSize(titleText, comingUpTxtFontSize);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, episodeTitle);
            ViewExtensionsKt.setTextColorHex(subtitleText, comingUpTitleTextColor);
            FontSizeBindingAdapter.setFontSize(subtitleText, comingUpTitleFontSize);
        }

        // Listener and enabled state are set only on a full refresh; a new view model leaves them
        // as they are.
        if ((dirtyFlags & 0x02L) != 0x00L) {

            mboundView1.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(mboundView1, Boolean.TRUE, null, null, null);
        }
    }

    private ScheduleEpisodeItemBinding(DataBindingComponent atainingComponent, View v, Object[] oArray) {
        // 0 LiveData fields; slots 2 to 4 are cast to the base class's thumbnail and two text
        // views.
        super(atainingComponent, v, 0,
                (AIMImageView) oArray[2],
                (AimTextView) oArray[4],
                (AimTextView) oArray[3]
        );

        this.thumbnail.setTag(null);

        this.mboundView0 = (FrameLayout) oArray[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (FrameLayout) oArray[1];
        this.mboundView1.setTag(null);

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(v);
        clickListener = new ClickListeners(this, 1);
        // The listener is created before this first full pass, which attaches it.
        invalidateAll();
    }

    static {

        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioScheduleEpisodeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
