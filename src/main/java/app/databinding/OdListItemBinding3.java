/*
 * Declares the binding contract for a list item layout with fifteen views. These are play and menu
 * buttons, artwork, thumbnail and badge images, an icon, top and bottom rows, progress, flag and
 * overlay containers, vertical and horizontal progress panels, and title and subtitle texts. Each
 * view is given once to the constructor and kept in a public final field, so callers reach it
 * directly rather than by lookup. The ODListItemVM lives in mVm and is supplied through the
 * abstract setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;

public abstract class OdListItemBinding3 extends ViewDataBinding {

    @NonNull
    public final AIMPlayAndProgressButton playButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final AIMImageView artwork;

    @NonNull
    public final AIMImageView thumbnail;

    @NonNull
    public final AIMImageView badge;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final RelativeLayout topRow;

    @NonNull
    public final RelativeLayout bottomRow;

    @NonNull
    public final FrameLayout flagContainer;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final AIMVerticalProgressPanel verticalProgress;

    @NonNull
    public final AIMHorizontalProgressPanel horizontalProgress;

    @NonNull
    public final AimTextView title;

    @NonNull
    public final AimTextView subtitle;

    /**
     * Protected so a concrete subclass can store and read the item's view model; nothing in this
     * class assigns it.
     */
    protected ODListItemVM mVm;

    /**
     * Only stores references; _localFieldCount passes to ViewDataBinding unchanged and sets how
     * many observable slots the subclass may register.
     */
    protected OdListItemBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AIMPlayAndProgressButton playButton,
        @NonNull ImageButton menuButton, @NonNull AIMImageView artwork, @NonNull AIMImageView thumbnail,
        @NonNull AIMImageView badge, @NonNull ImageView icon, @NonNull FrameLayout progressContainer,
        @NonNull RelativeLayout topRow, @NonNull RelativeLayout bottomRow, @NonNull FrameLayout flagContainer,
        @NonNull RelativeLayout overlay, @NonNull AIMVerticalProgressPanel verticalProgress,
        @NonNull AIMHorizontalProgressPanel horizontalProgress, @NonNull AimTextView title,
        @NonNull AimTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.artwork = artwork;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.icon = icon;
        this.progressContainer = progressContainer;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.flagContainer = flagContainer;
        this.overlay = overlay;
        this.verticalProgress = verticalProgress;
        this.horizontalProgress = horizontalProgress;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Abstract, so the concrete binding decides how a new or null ODListItemVM is stored and
     * applied to the views.
     */
    public abstract void setVm(@Nullable ODListItemVM vm);

}
