/*
 * Typed references to a YouTube list item's icon, thumbnail, outer and info containers, and title
 * text, bound to a YouTubeListItemVM. The views are fixed once constructed. The model goes in
 * through the abstract setViewModel and is kept in the protected mViewModel field, which has no
 * getter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM;

public abstract class YouTubeListItemBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView icon;
    /**
     * An AIMImageView, whereas icon is a plain ImageView, so the two cannot be swapped in the
     * constructor.
     */
    @NonNull
    public final AIMImageView thumbnail;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final AimTextView title;
    protected YouTubeListItemVM mViewModel;

    protected YouTubeListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , AIMImageView thumbnail
            , LinearLayout container
            , LinearLayout infoContainer
            , AimTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.container = container;
        this.infoContainer = infoContainer;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable YouTubeListItemVM viewModel);
}
