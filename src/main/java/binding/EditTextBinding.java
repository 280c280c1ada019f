/*
 * Two-way data binding between an AIMEditText and a PasscodeViewModel's passcodeData LiveData.
 * executeBindings writes the LiveData value into the field, and textAttrChanged writes user edits
 * back into the LiveData. A FunctionCallback with source id 1 is passed to setDoneListener and
 * calls checkPasscode. The dirtyFlags bits 0x1 (LiveData changed), 0x2 (view model replaced) and
 * 0x4 (full invalidate) decide what each pass refreshes; the constructor's invalidateAll triggers
 * the first pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.passcode.PasscodeViewModel;
import kotlin.jvm.functions.Function0;
import callback.FunctionCallback;
import com.renvolia.framework.mvvvm.view.AIMEditText;
import com.renvolia.framework.mvvvm.view.AIMEditTextKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import app.generated.BR;

public class EditTextBinding extends PanelBindingBase implements FunctionCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;

    private final LinearLayout rootLayout;
    private final AIMEditText editText;
    /**
     * Runs through the text watcher installed in executeBindings. The edit is dropped when there
     * is no view model or its passcodeData is null.
     */
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passcodeData.value
            String value = TextViewBindingAdapter.getTextString(editText);
            PasscodeViewModel viewModel = EditTextBinding.this.viewModel;
            if ((viewModel != null) ? true : false) {
                MutableLiveData<String> passcodeData = viewModel.getPasscodeData();
                if ((passcodeData != null) ? true : false) {
                    passcodeData.setValue(value);
                }
            }
        }
    };
    private long dirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1; onCallbackInvoke does not check the id
     * because this is the only callback.
     */
    private final Function0<Unit> listener;

    public EditTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 2 views: index 0 is the root LinearLayout and index 1 is the edit
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private EditTextBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (AIMEditText) bindings[1];
        this.editText.setTag(null);
        setRootTag(_root);
        this.listener = new FunctionCallback(this,1);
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
     * 执行绑定，把数据和监听器写入各个view
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so that changes during this pass set new bits for
            // a further rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasscodeViewModel viewModel = this.viewModel;
        String panelDataViewModelPasscodeDataGetValue = null;
        MutableLiveData<String> viewModelPasscodeData = null;

        if ((dirtyFlags & 7) != 0) {
            viewModelPasscodeData = viewModel != null ? viewModel.getPasscodeData() : null;
            // Slot 0 tracks passcodeData, so a new value reaches onFieldChange and marks bit 0x1.
            updateLiveDataRegistration(0, viewModelPasscodeData);

            // read viewModel.passcodeData.value
            panelDataViewModelPasscodeDataGetValue = viewModelPasscodeData != null ? viewModelPasscodeData.getValue() : null;
        }
        if ((dirtyFlags & 7) != 0) {
            // TextViewBindingAdapter.setText skips the update when the contents already match.
            // This stops an edit written back through textAttrChanged from being set on the view
            // again.
            TextViewBindingAdapter.setText(this.editText, panelDataViewModelPasscodeDataGetValue);
        }
        // The done listener and text watcher are attached only on full invalidation, because
        // listener and textAttrChanged are fixed objects.
        if ((dirtyFlags & 0x4L) != 0) {
            AIMEditTextKt.setDoneListener(this.editText, listener);
            // The three nulls pass no before, on or after text callbacks, so only the inverse
            // listener is notified of edits.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textAttrChanged);
        }
    }

    /**
     * Called when locals change values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStringChanged(((MutableLiveData<String>) object), fieldId);
        }
        return false;
    }

    private boolean onStringChanged(MutableLiveData<String> String, int fieldId) {
        // Only BR._all marks the LiveData dirty; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PasscodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PasscodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final Unit onCallbackInvoke(int sourceId) {
        PasscodeViewModel viewModel = this.viewModel;
        // A done action with no view model bound does nothing.
        if (viewModel != null) {
            viewModel.checkPasscode();
        }
        return null;
    }
}
