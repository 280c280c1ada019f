/*
 * Binds a play bar's expanded card, title, subtitle and artist texts, and a play button to a
 * PhoneAndTabletPlayBarVM. It also observes the view model's selected-item LiveData, so a new
 * selection refreshes the card and texts. Three bits in mDirtyFlags record what changed: selected
 * item, view model and initial pass. setVm and the LiveData callback set bits and request a
 * rebind, and executeBindings consumes the mask under the instance lock and updates only the views
 * whose inputs changed. The play button's listener is built with this object as its ClickHandler,
 * whose onItemClick clears the selected item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.PlayBarExpandedCardBindingsKt;
import app.binding.TextBindingAdapter;
import app.generated.BR;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.PlayBarExpandedCard;
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;

public class PhoneAndTabletPlayBarBinding3 extends PhoneAndTabletPlayBarBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView titleText;
    private final PlayBarExpandedCard expandedCard;
    private final TextView subtitleText;
    private final TextView artistText;
    // 0x1: selected item changed, 0x2: view model changed, 0x4: initial binding
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public PhoneAndTabletPlayBarBinding3(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: slot 0 is the expanded card, slots 1 to 3 are the title, subtitle
        // and artist texts, and slot 4 is the play button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PhoneAndTabletPlayBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the selected-item LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (AIMImageButton) bindings[4]
        );
        this.playButton.setTag(null);
        this.expandedCard = (PlayBarExpandedCard) bindings[0];
        this.expandedCard.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.artistText = (TextView) bindings[3];
        this.artistText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onPlayBarItemChanged(androidx.lifecycle.MutableLiveData<PlayBarItemVM> localLiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the selected-item bit. Any other field id
        // returns false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to the initial bit 0x4 alone. Because 0x4 falls within both the 0x7
            // and 0x6 tests, this attaches the click listener again and re-reads every value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the selected-item LiveData, is the only registered field; any other local id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onPlayBarItemChanged((androidx.lifecycle.MutableLiveData<PlayBarItemVM>) object
                        , fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The click is ignored when no view model has been set; the position and view arguments
        // aren't used.
        final boolean hasViewModel = mViewModel != null;
        if (hasViewModel) {
            mViewModel.clearSelectedItem();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The viewModel variable id is routed to setVm, which keeps the model in mViewModel.
            setVm((PhoneAndTabletPlayBarVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(PhoneAndTabletPlayBarVM vm) {
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 0x2 feeds both the 0x7 text refresh and the 0x6 content-description refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Languages.Language.Strings stringsMinimize = null;

        androidx.lifecycle.LiveData<PlayBarItemVM> selectedItemLiveData = null;
        PlayBarItemVM itemValue = null;
        String stringsAccessibilityMinimize = null;
        String title = null;
        String subtitle = null;
        String description = null;

        final PhoneAndTabletPlayBarVM vm = this.mViewModel;
        // Any of the three bits re-reads the selected item. After a LiveData change the mask is
        // 0x1, and 0x1 & 0x7 = 0x1, so the texts refresh, while 0x1 & 0x6 = 0 skips the strings.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                selectedItemLiveData = vm.getSelectedItemLiveData();
            }

            // Registering on every pass moves the observer to the current LiveData. Passing null
            // when there's no view model drops the old registration, so a replaced model stops
            // driving this bar.
            updateLiveDataRegistration(0, selectedItemLiveData);

            if (selectedItemLiveData != null) {
                itemValue = (PlayBarItemVM) selectedItemLiveData.getValue();
            }
            // With no selected item, title, subtitle and description stay null and the texts are
            // cleared.
            if (itemValue != null) {
                description = itemValue.getDescription();
                title = itemValue.getTitle();
                subtitle = itemValue.getSubtitle();
            }

            // The minimize label depends only on the view model, so it is skipped when only the
            // selected item changed (mask 0x1).
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    stringsMinimize = vm.getStrings();
                }
                if (stringsMinimize != null) {
                    stringsAccessibilityMinimize = stringsMinimize.getAccessibility_minimize();
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on the initial or invalidateAll pass.
            this.playButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Content description is set only when the SDK level reported by getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.playButton.setContentDescription(stringsAccessibilityMinimize);
            }

        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The expanded card is shown only while a selected item exists, and hidden when
            // itemValue is null.
            PlayBarExpandedCardBindingsKt.setExpandedVisible(this.expandedCard, itemValue != null);

            TextBindingAdapter.setText(this.titleText, title);

            TextBindingAdapter.setText(this.subtitleText, subtitle);

            TextBindingAdapter.setText(this.artistText, description);
        }
    }


}
