/*
 * Binds an image and two text views from five values: each setter stores its value, sets its own
 * dirty bit and asks for a rebind, and executeBindings later takes and clears the bits under the
 * lock and refreshes only the views whose inputs changed. The image reloads from description,
 * footer and count, the title and subtitle views each from their own text, and invalidateAll
 * forces all three.
 */
package app.tv.player;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.binding.TextBindingAdapter;

public class ImageTextBinding extends AbstractTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;

    private final AIMImageView imageView;

    private final AimTextView titleView;

    private final AimTextView subtitleView;

    /**
     * Bits: 0x1 footer, 0x2 title, 0x4 description, 0x8 subtitle, 0x10 count, 0x20 full refresh;
     * starting at -1 keeps everything pending until invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public ImageTextBinding(DataBindingComponent component, View root) {
        // mapBindings returns an array of four views that the private constructor reads back by
        // index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(
            DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed, which is why onFieldChange returns
        // false.
        super(component, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (AIMImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (AimTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (AimTextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks every view dirty, so the first executeBindings fills all three.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x20 alone matches every mask in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each known id to its typed setter; a value of the wrong type throws on the cast,
        // and an unknown id returns false.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.descriptionText == variableId) {
            setDescriptionText((String) variable);
        } else if (BR.footerText == variableId) {
            setFooterText((String) variable);
        } else if (BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        } else if (BR.titleText == variableId) {
            setTitleText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCount(Integer newCount) {
        this.count = newCount;
        // The bit is set under the lock, so a concurrent executeBindings either picks it up now or
        // leaves it for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setDescriptionText(String newDescriptionText) {
        this.descriptionText = newDescriptionText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.descriptionText);
        super.requestRebind();
    }

    @Override
    public void setFooterText(String newFooterText) {
        this.footerText = newFooterText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.footerText);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String newSubtitleText) {
        this.subtitleText = newSubtitleText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String newTitleText) {
        this.titleText = newTitleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setter racing with this pass
            // keeps its bit for the following one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String footerText = this.footerText;
        final String titleText = this.titleText;
        final String descriptionText = this.descriptionText;
        final String subtitleText = this.subtitleText;
        final Integer count = this.count;

        // 0x35 covers full refresh, count, description or footer. Example: setTitleText then
        // setCount leave 0x12; 0x35&0x12=0x10 reloads the image, 0x22&0x12=0x2 sets the title, and
        // 0x28&0x12=0 skips the subtitle.
        if ((0x35L & dirtyFlags) != 0) {
            ImageExtensionsKt.loadImage(this.imageView, descriptionText, footerText, count, null, null, null, null, null, null, null);
        }
        if ((0x22L & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }
        if ((0x28L & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
}
