/*
 * Binds a station switcher's background layout and section title to a StationSwitcherVM, applying
 * the background color, title text, title color and font size from the view model's style. The
 * recycler view is looked up by id but gets no bound values. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings consumes the mask under the instance
 * lock, then reads the style and title and applies them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import app.generated.BR;
import aim.ui.ext.FontSizeBindingAdapter;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.StationSwitcherRecyclerView;
import com.renvolia.templateapp.viewmodel.view.StationSwitcherVM;

public class StationSwitcherBinding2 extends StationSwitcherBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id map lets mapBindings find the recycler view by resource id and put it in slot 2,
     * beside the layout in slot 0 and the title in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.generated.R.id.stationSwitcherRecyclerView, 2);
    }

    // 0x1: view model changed, 0x2: initial binding
    private long mDirtyFlags = -1L;

    public StationSwitcherBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StationSwitcherBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (StationSwitcherRecyclerView) bindings[2]
                , (AimTextView) bindings[1]
        );
        // Only the layout and title have their tags cleared; the recycler view, found by id, is
        // left as is.
        this.layout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves only the initial-binding bit 0x2 set, so the first pass applies colors, text and
        // font size even before a view model is set, using nulls.
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so field changes never schedule a rebind
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((StationSwitcherVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StationSwitcherVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the new model; both 0x1 and 0x2 fall within the 0x3 test that drives
            // the only update block.
            mDirtyFlags |= 0x1L;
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
        Styles.Style viewModelStyle = null;
        Float value = null;
        String viewModelStyleMenuOtherStationsBackgroundColor = null;
        String viewModelTitle = null;
        String viewModelStyleSectionHeaderTextColor = null;
        final StationSwitcherVM viewModel = this.viewModel;
        // Either bit refreshes everything. After setViewModel the mask is 0x1, and 0x1 & 0x3 =
        // 0x1, so the style and title are re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelStyle = null;
            viewModelTitle = null;
            if (viewModel != null) {
                viewModelStyle = viewModel.getStyle();
                viewModelTitle = viewModel.getTitle();
            }
            // Without a style, the font size and both colors stay null, but the title can still
            // come from the view model.
            if (viewModelStyle != null) {
                value = viewModelStyle.getSectionHeaderFontSize();
                viewModelStyleMenuOtherStationsBackgroundColor = viewModelStyle.getMenuOtherStationsBackgroundColor();
                viewModelStyleSectionHeaderTextColor = viewModelStyle.getSectionHeaderTextColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setBackgroundHex(this.layout, viewModelStyleMenuOtherStationsBackgroundColor);
            TextBindingAdapter.setText(this.title, viewModelTitle);
            ViewExtensionsKt.setTextColorHex(this.title, viewModelStyleSectionHeaderTextColor);
            // value is a boxed Float that is null when there's no style, and it is passed on as
            // is.
            FontSizeBindingAdapter.setFontSize(this.title, value);
        }

    }

}
