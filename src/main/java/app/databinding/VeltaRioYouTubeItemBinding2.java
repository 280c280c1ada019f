/*
 * Exposes the views of a YouTube item in the VeltaRio section: a thumbnail, an image, a frame, a
 * relative layout, a linear layout and a title. It also holds the VeltaRioYouTubeItemVM that a
 * concrete binding sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM;

public abstract class VeltaRioYouTubeItemBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * thumbnail is a plain ImageView, while imageView is an AIMImageView; the names alone do not
     * tell them apart.
     */
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final AIMImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final AimTextView titleText;
    @Bindable
    protected VeltaRioYouTubeItemVM mViewModel;
    protected VeltaRioYouTubeItemBinding2(@Nullable final Object bindingComponent, @NonNull final View root,
                                             final int localFieldCount, @NonNull final ImageView thumbnail, @NonNull final AIMImageView imageView, @NonNull final FrameLayout frameLayout, @NonNull final RelativeLayout relativeLayout, @NonNull final LinearLayout linearLayout, @NonNull final AimTextView titleText) {
        // All six views arrive already located in the inflated layout and are stored as final
        // public fields, in the order they are passed.
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable VeltaRioYouTubeItemVM viewModel);
}
