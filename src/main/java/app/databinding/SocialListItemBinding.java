/*
 * Abstract binding for a social list item that exposes its nine views as public final fields,
 * fixed once by the constructor. setViewModel is left to subclasses, and getViewModel returns the
 * protected viewModel field. That field is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.social.SocialListItemVM;

public abstract class SocialListItemBinding extends ViewDataBinding {
    public final ImageButton shareButton;
    public final ImageView iconView;
    public final AIMImageView imageView;
    public final LinearLayout container;
    public final FrameLayout thumbnailFrame;
    public final AimTextView titleText;
    public final AimTextView subtitleText;
    public final AimTextView timeText;
    public final AimTextView countText;
    protected SocialListItemVM viewModel;

    protected SocialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton shareButton, ImageView iconView, AIMImageView imageView,
            LinearLayout container, FrameLayout thumbnailFrame,
                                    AimTextView titleText, AimTextView subtitleText, AimTextView timeText,
                                    AimTextView countText) {
        // The local field count comes from the concrete subclass and is passed unchanged to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.iconView = iconView;
        this.imageView = imageView;
        this.container = container;
        this.thumbnailFrame = thumbnailFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
    }

    public abstract void setViewModel(SocialListItemVM viewModel);

    /**
     * Returns whatever was last stored in the protected field, or null before any assignment; no
     * setter body is declared here.
     */
    public SocialListItemVM getViewModel() {
        return viewModel;
    }
}
