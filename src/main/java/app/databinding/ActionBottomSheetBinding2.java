/*
 * Binds an action bottom sheet layout to its view model and a footer lifecycle owner. Each setter
 * stores its value, raises a dirty bit and schedules a rebind; executeBindings later reads and
 * clears those bits and pushes values into the views. The view model supplies header and
 * empty-state flags, a metadata object for the icon and texts, a style for text colours and sizes,
 * and the action list. The action list goes to the recycler together with the footer. Visibility
 * of the button row, separator, title and subtitle follows those flags and whether each text is
 * empty.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.ActionBottomSheetRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM;

import java.util.List;

import app.binding.adapters.VeltaRioBindingKt;
import app.binding.TextBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.generated.DimenRes;
import aim.ui.ext.FontSizeBindingAdapter;
import banner.BannerAction;
import banner.BannerInfo;

/**
 * Supplies the concrete views and binding logic for the variables declared in
 * ActionBottomSheetBinding; iconView, recyclerView, subtitleView and titleView are inherited from
 * that base.
 */
@SuppressWarnings({"unchecked","deprecation"}) public class ActionBottomSheetBinding2 extends ActionBottomSheetBinding   {
    // Both are null: there are no included layouts, and no view is located only by its id, so
    // every bound view is found through its binding tag.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout buttonLayout;
    @NonNull
    private final FrameLayout separatorLayout;

    // mapBindings walks the root and fills a 7-slot array. Slots 0 to 2 are the header, button and
    // separator layouts kept here. Slots 3 to 6 go to the base class as the icon, recycler,
    // subtitle and title views.
    public ActionBottomSheetBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AIMImageView) bindings[3]
            , (ActionBottomSheetRecyclerView) bindings[6]
            , (AimTextView) bindings[5]
            , (AimTextView) bindings[4]
            );
        // Each located view has its tag cleared once it is held in a field.
        this.iconView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[1];
        this.buttonLayout.setTag(null);
        this.separatorLayout = (FrameLayout) bindings[2];
        this.separatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, and schedules the first full bind with flag
        // 0x4.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the setters use. Any set bit means a bind is still
        // due, including the all-ones start value.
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
                // This assigns the flag rather than ORing it. 0x4 alone is enough, because every
                // mask tested in executeBindings (0x7, 0x6, 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than footer and viewModel, so the caller knows the
        // variable is not used by this layout. A value of the wrong type throws ClassCastException
        // at the cast.
        if (BR.footer == variableId) {
            setFooter((LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ActionBottomSheetFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFooter(@Nullable LifecycleOwner footer) {
        // The field is written before the bit is raised, so the pass that consumes 0x1 sees the
        // new owner. Listeners of BR.footer are then told, and a rebind is scheduled.
        this.mFooter = footer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.footer);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ActionBottomSheetFragmentVM ViewModel) {
        // Same pattern as setFooter, with bit 0x2; any change to the view model's own properties
        // is not observed and needs another call to this setter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs after this point raises its bit
        // again and schedules another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwner footer = mFooter;
        ActionBottomSheetFragmentVM viewModel = mViewModel;
        // Starts at 0; it only reaches the view when 0x6 is set, and that branch always assigns
        // it.
        int buttonLayoutVisibility = 0;
        int separatorVisibility;
        int subtitleVisibility;
        int titleVisibility;
        String subtitle;
        String title;
        String imageUrl;
        String errorImageUrl;
        Integer imageResId;
        String actionSheetSubTitleFontColor;
        Float actionSheetSubTitleFontSize;
        String actionSheetTitleFontColor;
        Float actionSheetTitleFontSize;
        List<BannerAction> actions;

        // 0x7 is any of the footer, the view model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                // Header, text and style values depend only on the view model. A footer-only
                // change (0x1) takes the else branch, and those defaults are never applied,
                // because the view updates below also require 0x6.
                if((dirtyFlags & 0x6L) != 0) {
                        boolean headerEmpty;
                        BannerInfo metadata;
                        Styles.Style style;
                        boolean emptyState;

                        // A null view model acts as a non-empty header with no empty state, no
                        // metadata and no style.
                        if (viewModel != null) {
                            headerEmpty = viewModel.getHeaderEmpty();
                            metadata = viewModel.getMetadata();
                            style = viewModel.getStyle();
                            emptyState = viewModel.getEmptyState();
                        }
                        else {
                            headerEmpty = false;
                            emptyState = false;
                            metadata = null;
                            style = null;
                        }

                        if((dirtyFlags & 0x6L) != 0) {
                            if(headerEmpty) {
                                dirtyFlags |= 0x400L;
                            }
                            else {
                                dirtyFlags |= 0x200L;
                            }
                        }

                        if((dirtyFlags & 0x6L) != 0) {
                            if(emptyState) {
                                dirtyFlags |= 0x40L;
                            }
                            else {
                                dirtyFlags |= 0x20L;
                            }
                        }

                        // Example: headerEmpty true with emptyState false shows the separator
                        // (VISIBLE) and hides the button row (GONE).
                        separatorVisibility = (headerEmpty) ? (View.VISIBLE) : (View.GONE);
                        buttonLayoutVisibility = (emptyState) ? (View.VISIBLE) : (View.GONE);

                        // With null metadata, every image and text value stays null, which hides
                        // both the title and the subtitle below.
                        if(metadata != null) {
                            subtitle = metadata.getSubTitle();
                            imageUrl = metadata.getImageUrl();
                            title = metadata.getTitle();
                            errorImageUrl = metadata.getErrorImageUrl();
                            imageResId = metadata.getErrorImageRes();
                        }
                        else {
                            imageResId = null;
                            subtitle = null;
                            imageUrl = null;
                            title = null;
                            errorImageUrl = null;
                        }

                        if(style != null) {
                            actionSheetSubTitleFontSize = style.getActionSheetSubTitleFontSize();
                            actionSheetTitleFontColor = style.getActionSheetTitleFontColor();
                            actionSheetTitleFontSize = style.getActionSheetTitleFontSize();
                            actionSheetSubTitleFontColor = style.getActionSheetSubTitleFontColor();
                        }
                        else {
                            actionSheetSubTitleFontColor = null;
                            actionSheetSubTitleFontSize = null;
                            actionSheetTitleFontColor = null;
                            actionSheetTitleFontSize = null;
                        }

                        // TextUtils.isEmpty treats null and zero-length strings alike, so a
                        // missing text and an empty one both hide their view.
                        boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                        boolean titleEmpty = TextUtils.isEmpty(title);

                        if((dirtyFlags & 0x6L) != 0) {
                            if(subtitleEmpty) {
                                dirtyFlags |= 0x10L;
                            }
                            else {
                                dirtyFlags |= 0x8L;
                            }
                        }
                        if((dirtyFlags & 0x6L) != 0) {
                            if(titleEmpty) {
                                dirtyFlags |= 0x100L;
                            }
                            else {
                                dirtyFlags |= 0x80L;
                            }
                        }

                        // Example: a title of "News" with a null subtitle gives titleVisibility
                        // VISIBLE and subtitleVisibility GONE.
                        subtitleVisibility = (subtitleEmpty) ? (View.GONE) : (View.VISIBLE);
                        titleVisibility = (titleEmpty) ? (View.GONE) : (View.VISIBLE);
                }
                else {
                        titleVisibility = 0;
                        separatorVisibility = 0;
                        subtitleVisibility = 0;
                        imageResId = null;
                        actionSheetSubTitleFontColor = null;
                        subtitle = null;
                        imageUrl = null;
                        title = null;
                        errorImageUrl = null;
                        actionSheetSubTitleFontSize = null;
                        actionSheetTitleFontColor = null;
                        actionSheetTitleFontSize = null;
                }

                // The action list is read on every pass through this block, including footer-only
                // changes, because the recycler binding below needs it together with the footer.
                if (viewModel != null) {
                    actions = viewModel.getActions();
                }
                else {
                    actions = null;
                }
        }
        else {
                subtitleVisibility = 0;
                separatorVisibility = 0;
                titleVisibility = 0;
                actionSheetSubTitleFontSize = null;
                actionSheetTitleFontColor = null;
                actionSheetSubTitleFontColor = null;
                subtitle = null;
                title = null;
                imageUrl = null;
                errorImageUrl = null;
                imageResId = null;
                actionSheetTitleFontSize = null;
                actions = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // loadImage gets the image URL, the fallback URL and the fallback resource id, and its
            // remaining seven arguments are null. The header updates share the 0x6 gate, so they
            // all repeat whenever the view model is replaced, passing null colours and sizes
            // through unchanged.
            ImageExtensionsKt.loadImage(this.iconView, imageUrl, errorImageUrl, imageResId, null, null, null, null, null, null, null);
            this.buttonLayout.setVisibility(buttonLayoutVisibility);
            this.separatorLayout.setVisibility(separatorVisibility);
            this.subtitleView.setVisibility(subtitleVisibility);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
            ViewExtensionsKt.setTextColorHex(this.subtitleView, actionSheetSubTitleFontColor);
            FontSizeBindingAdapter.setFontSize(this.subtitleView, actionSheetSubTitleFontSize);
            this.titleView.setVisibility(titleVisibility);
            TextBindingAdapter.setText(this.titleView, title);
            ViewExtensionsKt.setTextColorHex(this.titleView, actionSheetTitleFontColor);
            FontSizeBindingAdapter.setFontSize(this.titleView, actionSheetTitleFontSize);
        }
        // The border depends on no bindable value, so it is only drawn on a full invalidation such
        // as the first bind. Its width comes from DimenRes.separatorBorderWidth and its colour
        // from the platform's darker_gray.
        if ((dirtyFlags & 0x4L) != 0) {
            View separator = this.separatorLayout;
            EnabledBindingAdapter.setBorder(separator, null, separator.getResources().getDimension(DimenRes.separatorBorderWidth), null, getRoot().getContext().getResources().getColor(android.R.color.darker_gray));
        }
        // Any flag rebinds the recycler with the current actions, footer and view model; with a
        // null view model, the actions are null.
        if ((dirtyFlags & 0x7L) != 0) {
            VeltaRioBindingKt.bindVeltaRio(this.recyclerView, actions, footer, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: footer
        0x2L: viewModel
        0x4L: invalidate all
    */
}
