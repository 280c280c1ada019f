/*
 * Binds a YouTube detail screen to a YouTubeDetailFragmentVM. The bound parts are the background
 * colour, a preview image, three styled text views, and a YouTube player view that receives two
 * listeners, a config and the view model. No field is observed, so the screen refreshes only after
 * setViewModel or invalidateAll marks mDirtyFlags and executeBindings runs. Bit 0x2 stands for the
 * view model and 0x4 for a full rebind. Both pass mask 0x6, so every view derived from the view
 * model is rewritten together, while the aspect ratio is set only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import view.corners.VisibilityBindingAdapter;
import app.generated.BR;
import aim.ui.ext.FontSizeBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.framework.youtube.AIMYouTubePlayerView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.youtube.YouTubeItem;
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM;
import youtube3.FullScreenListener;
import youtube3.PlayerConfig;
import youtube3.PlayerEventListener;
import youtube3.PlayerViewExtKt;
import youtube3.VideoEntry;

public class YouTubeDetailBinding extends YouTubeDetailFragmentBinding  {

    /**
     * There are no included layouts or views found by id alone; mapBindings locates all seven
     * views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameLayout;
    private final AIMAspectRatioFrameLayout aspectRatioLayout;
    private final AIMImageView imageView;
    private final AIMYouTubePlayerView playerView;

    /**
     * Starts with all bits set and becomes 0x4 when the constructor calls invalidateAll. Every
     * later access is synchronized.
     */
    private long mDirtyFlags = -1L;


    public YouTubeDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private YouTubeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed field slots. In the bindings array, slot 0 is the frame, 1 the aspect-ratio
        // layout, 2 the image, 3 the player, and 4 to 6 the three text views.
        super(bindingComponent, root, 0
            , (AimTextView) bindings[5]
            , (AimTextView) bindings[6]
            , (AimTextView) bindings[4]

        );
        // The frame, aspect-ratio layout, image and player are held only by this class. Like the
        // text views, they have their binding tags cleared.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.aspectRatioLayout = (AIMAspectRatioFrameLayout) bindings[1];
        this.aspectRatioLayout.setTag(null);
        this.imageView = (AIMImageView) bindings[2];
        this.imageView.setTag(null);
        this.playerView = (AIMYouTubePlayerView) bindings[3];
        this.playerView.setTag(null);
        this.mFirstText.setTag(null);
        this.mSecondText.setTag(null);
        this.mThirdText.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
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
                // 0x4 is the full-rebind bit and also passes mask 0x6, so the view-model block
                // runs as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so no slot can ever report a change.
        return false;
    }



    @Override
    public void setFragment(androidx.fragment.app.FragmentManager Fragment) {
        // Only stored. executeBindings never reads it, and setting it marks nothing dirty and
        // requests no rebind.
        this.mFragment = Fragment;

    }
    @Override
    public void setViewModel(YouTubeDetailFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes mask 0x6, so a new view model rewrites every bound value, but not the
            // aspect ratio.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a copy of the bits and clears them under the lock, so a setViewModel call that
            // arrives during binding schedules another pass.
            mDirtyFlags = 0;
        }
        YouTubeDetailFragmentVM vm = mViewModel;
        java.lang.String valueDateTextColor = null;
        java.lang.String valueBackgroundColor = null;
        java.lang.String valueDescription = null;
        java.lang.String valueTitleTextColor = null;
        java.lang.Float valueDateSize = null;
        VideoEntry tvModelItem = null;
        Styles.Style valueStyle = null;
        FullScreenListener valueFullScreenListener = null;
        PlayerEventListener valuePlaybackListener = null;
        java.lang.String valueDate = null;
        java.lang.String valueTitle = null;
        java.lang.Float valueBodyFont = null;
        java.lang.Float valueTitleFont = null;
        java.lang.String valueUrl = null;
        YouTubeItem tvModelPlayerItem = null;
        java.lang.String valueBodyTextColor = null;
        PlayerConfig valuePlayerConfig = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // Going by the declared types, getPlaybackListener() supplies the
                    // FullScreenListener and getFullScreenListener() supplies the
                    // PlayerEventListener.
                    valueFullScreenListener = vm.getPlaybackListener();
                    valuePlayerConfig = vm.getPlayerConfig();
                    valueStyle = vm.getStyle();
                    valuePlaybackListener = vm.getFullScreenListener();
                    valueDate = vm.getPublishedDate();
                    tvModelPlayerItem = vm.getYouTubeItem();
                }


                // Sizes and colours come from the style's RssDetail entries. A null style leaves
                // them all null.
                if (valueStyle != null) {
                    valueDateSize = valueStyle.getRssDetailDateFontSize();
                    valueDateTextColor = valueStyle.getRssDetailDateTextColor();
                    valueTitleFont = valueStyle.getRssDetailTitleFontSize();
                    valueBackgroundColor = valueStyle.getRssDetailBackgroundColor();
                    valueTitleTextColor = valueStyle.getRssDetailTitleTextColor();
                    valueBodyFont = valueStyle.getRssDetailBodyFontSize();
                    valueBodyTextColor = valueStyle.getRssDetailBodyTextColor();
                }


                // The title, description and image URL come from the video entry nested inside the
                // YouTube item. A null anywhere along vm, item or entry leaves them null.
                if (tvModelPlayerItem != null) {
                    tvModelItem = tvModelPlayerItem.getItem();
                }


                if (tvModelItem != null) {
                    valueDescription = tvModelItem.getDescription();
                    valueUrl = tvModelItem.getImageUrl();
                    valueTitle = tvModelItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, every adapter call and the player receive nulls.
            ViewExtensionsKt.setBackgroundHex(this.frameLayout, valueBackgroundColor);
            ImageExtensionsKt.loadImage(this.imageView, valueUrl, null, null, null, null, null, null, null, null, null);
            this.playerView.setPlayerFullScreenListener(valueFullScreenListener);
            this.playerView.setPlayerPlaybackEventListener(valuePlaybackListener);
            // attach receives the player config together with the view model itself.
            PlayerViewExtKt.attach(this.playerView, valuePlayerConfig, vm);
            // The first text view shows the published date, the second the description and the
            // third the title.
            TextBindingAdapter.setText(this.mFirstText, valueDate);
            ViewExtensionsKt.setTextColorHex(this.mFirstText, valueDateTextColor);
            FontSizeBindingAdapter.setFontSize(this.mFirstText, valueDateSize);
            TextBindingAdapter.setText(this.mSecondText, valueDescription);
            ViewExtensionsKt.setTextColorHex(this.mSecondText, valueBodyTextColor);
            FontSizeBindingAdapter.setFontSize(this.mSecondText, valueBodyFont);
            TextBindingAdapter.setText(this.mThirdText, valueTitle);
            ViewExtensionsKt.setTextColorHex(this.mThirdText, valueTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.mThirdText, valueTitleFont);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The 1.8 ratio depends on no variable, so it is applied only on a full rebind.
            this.aspectRatioLayout.setAspectRatio(1.8f);
            VisibilityBindingAdapter.bindVisibility(this.aspectRatioLayout, Boolean.TRUE, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // fragment and vm are the only accepted ids. Any other id returns false.
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.FragmentManager) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((YouTubeDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
