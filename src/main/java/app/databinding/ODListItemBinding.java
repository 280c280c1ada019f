/*
 * Abstract data-binding holder for an OD list row: a subclass constructor passes in fifteen views
 * (play and more buttons, thumbnail images and overlay, frames and relative layouts, vertical and
 * horizontal progress panels, title and subtitle), which are stored under shorter field names.
 * setVm, implemented by a subclass, supplies the row's view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class ODListItemBinding extends ViewDataBinding {


    protected ODListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton odButton
        , android.widget.ImageButton odMoreButton
        , com.renvolia.framework.mvvvm.view.AIMImageView odThumbnail
        , com.renvolia.framework.mvvvm.view.AIMImageView odThumbnailBorder
        , com.renvolia.framework.mvvvm.view.AIMImageView odThumbnailUnplayed
        , android.widget.ImageView odThumbnailUnplayedOverlay
        , android.widget.FrameLayout odThumbnailFrame
        , android.widget.RelativeLayout odThumbnailLayout
        , android.widget.RelativeLayout odTitleLayout
        , android.widget.FrameLayout odVerticalProgressFrame
        , android.widget.RelativeLayout odHolder
        , com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel odVerticalProgress
        , com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel odHorizontalProgress
        , com.renvolia.framework.mvvvm.view.AimTextView odTitle
        , com.renvolia.framework.mvvvm.view.AimTextView odSubtitle
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // Constructor parameters carry layout-style names and are stored under shorter fields:
        // odButton becomes playButton and odMoreButton becomes moreButton, and the thumbnail, its
        // border and its unplayed image become image1, image2 and image3 in that order.
        this.playButton = odButton;
        this.moreButton = odMoreButton;
        this.image1 = odThumbnail;
        this.image2 = odThumbnailBorder;
        this.image3 = odThumbnailUnplayed;
        // The unplayed overlay image is kept as icon.
        this.icon = odThumbnailUnplayedOverlay;
        // The frames and relative layouts are numbered by their order here: the thumbnail frame
        // becomes frame1, the thumbnail layout relative1, the title layout relative2, the vertical
        // progress frame frame2 and the holder relative3.
        this.frame1 = odThumbnailFrame;
        this.relative1 = odThumbnailLayout;
        this.relative2 = odTitleLayout;
        this.frame2 = odVerticalProgressFrame;
        this.relative3 = odHolder;
        this.verticalProgress = odVerticalProgress;
        this.horizontalProgress = odHorizontalProgress;
        // odTitle and odSubtitle become text1 and text2, so text1 is the title and text2 the
        // subtitle.
        this.text1 = odTitle;
        this.text2 = odSubtitle;




    }

    public final com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton playButton;
    public final android.widget.ImageButton moreButton;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image1;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image2;
    public final com.renvolia.framework.mvvvm.view.AIMImageView image3;
    public final android.widget.ImageView icon;
    public final android.widget.FrameLayout frame1;
    public final android.widget.RelativeLayout relative1;
    public final android.widget.RelativeLayout relative2;
    public final android.widget.FrameLayout frame2;
    public final android.widget.RelativeLayout relative3;
    public final com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel verticalProgress;
    public final com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel horizontalProgress;
    public final com.renvolia.framework.mvvvm.view.AimTextView text1;
    public final com.renvolia.framework.mvvvm.view.AimTextView text2;

    /**
     * Holds the row view model once a subclass's setVm stores it, and is null before that.
     */
    protected com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM vm;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM Vm);


}
