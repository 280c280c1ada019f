/*
 * Data binding between row LinearLayouts and a ContentViewModel. Clicks on three rows are
 * forwarded to view model methods, and a fourth row's visibility follows the view model's
 * detailRowVisible LiveData. Each change sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only what they cover. The click
 * listeners are ClickCallback objects tagged 1 to 3, which call back into onCallbackClick.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import content.ContentViewModel;
import app.generated.BR;

public class ButtonRowsBinding extends ContentBindingBase implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 0x1 is set by a LiveData change, 0x2 by setViewModel and 0x4 by invalidateAll. The
     * initial -1 is replaced with 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rowRoot;
    private final LinearLayout rowFirst;
    private final LinearLayout rowSecond;
    private final LinearLayout rowDetail;
    private final LinearLayout rowThird;
    private final View.OnClickListener clickListenerSecond;
    private final View.OnClickListener clickListenerThird;
    private final View.OnClickListener clickListenerFirst;

    public ButtonRowsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 5 views into an array. The private constructor reads index 0 as the
        // root and indexes 1 to 4 as the rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ButtonRowsBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is used as slot 0 for the detail-row
        // LiveData.
        super(_bindingComponent, _root, 1);
        this.rowRoot = (LinearLayout) bindings[0];
        this.rowRoot.setTag(null);
        this.rowFirst = (LinearLayout) bindings[1];
        this.rowFirst.setTag(null);
        this.rowSecond = (LinearLayout) bindings[2];
        this.rowSecond.setTag(null);
        this.rowDetail = (LinearLayout) bindings[3];
        this.rowDetail.setTag(null);
        this.rowThird = (LinearLayout) bindings[4];
        this.rowThird.setTag(null);
        setRootTag(_root);
        // The int passed to each ClickCallback is the sourceId that onCallbackClick switches on:
        // 1, 2 and 3 are the first, second and third rows.
        this.clickListenerSecond = new ClickCallback(this, 2);
        this.clickListenerThird = new ClickCallback(this, 3);
        this.clickListenerFirst = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * 判断是否有待执行的绑定
     *
     * @return 返回false则无需调用executeBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    /**
     * 将所有绑定标记为待更新并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * 执行绑定，把数据和点击事件写入各个view
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentViewModel viewModel = this.viewModel;
        int rowDetailVisibility = 0;
        boolean showDetailRow = false;

        // Mask 7 covers 0x1, 0x2 and 0x4. A LiveData change, a new view model or a full invalidate
        // each cause the LiveData to be read again.
        if ((dirtyFlags & 7) != 0) {

            LiveData<Boolean> viewModelDetailRowVisible = viewModel != null ? viewModel.getDetailRowVisible() : null;
            // Registers the LiveData in slot 0 so that its changes reach onFieldChange. With no
            // view model, null is registered, which drops the old observer.
            updateLiveDataRegistration(0, viewModelDetailRowVisible);
            // safeUnbox turns a missing view model, a missing LiveData or an unset value into
            // false. In that case the detail row ends up GONE.
            showDetailRow = ViewDataBinding.safeUnbox(viewModelDetailRowVisible != null ? viewModelDetailRowVisible.getValue() : null);
        if((dirtyFlags & 7) != 0) {
            if (showDetailRow) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }

            rowDetailVisibility = showDetailRow ? View.VISIBLE : View.GONE;
        }
        // Listeners are set only on the full-invalidate bit, which the constructor sets, because
        // the ClickCallback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rowFirst.setOnClickListener(clickListenerFirst);
            this.rowSecond.setOnClickListener(clickListenerSecond);
            this.rowThird.setOnClickListener(clickListenerThird);
        }
        if ((dirtyFlags & 7) != 0) {
            this.rowDetail.setVisibility(rowDetailVisibility);
        }
    }

    /**
     * Called when locals change values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable: the detailRowVisible LiveData.
                return onLiveDataChanged(((MutableLiveData<Boolean>) object), fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model at click time and ignores the click when none is set.
        switch (sourceId) {
            case 1: {
                ContentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFirstRowClick();
                }
                break;
            }
            case 2: {
                ContentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSecondRowClick();
                }
                break;
            }
            case 3: {
                ContentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onThirdRowClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ContentViewModel viewModel) {
        // Bit 0x2 makes the next pass re-register the new view model's LiveData. The property
        // notification and requestRebind then schedule that pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
