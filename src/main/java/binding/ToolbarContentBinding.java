/*
 * Binding for a layout holding a toolbar and a container, whose views are found by view id. The
 * layout has no bound expressions, so executeBindings only clears dirtyFlags and setViewModel only
 * stores the Connector.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import session2.Connector;

public class ToolbarContentBinding extends ToolbarBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to positions in the array returned by mapBindings: the toolbar goes to index
     * 1, the container to index 2, and the root sits at index 0.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(app.generated.R.id.toolbar, 1);
        viewIdMap.put(app.generated.R.id.container, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout linearLayout;

    public ToolbarContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ToolbarContentBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero observed-field slots, since nothing is observed. The view at index 2 becomes
        // frameLayout and the view at index 1 becomes toolbar.
        super(_bindingComponent, _root, 0
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(_root);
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
            // 0x2 is the only flag used here; hasPendingBindings reports true until
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * 执行绑定，此布局只需清除脏标记
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Called when locals change values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever needs a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((Connector) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(Connector viewModel) {
        // The Connector is only stored: no dirty bit is set and no rebind is requested, since no
        // view in this layout reads it.
        this.viewModel = viewModel;
    }
}
