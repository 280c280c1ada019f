/*
 * Binds a news-detail screen to its view model by pushing view-model data into views and routing
 * view clicks back into the view model. Changes to the fragment, the view model and six observed
 * LiveData sources each set a bit in a shared dirty mask. executeBindings later takes that mask
 * and re-applies only the view groups whose bits are set. The type of the news item (YouTube,
 * text, gallery, audio or video) decides which media views are visible and which image URLs get
 * loaded. Clicks on four views reach onItemClick through ClickListener ids 1 to 4, and each click
 * is ignored while no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import rss.NewsArticle;
import rss.NewsFeatureItem;
import app.ui.listeners.ClickListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AIMNestedWebViewAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.framework.videoplayer.AIMVideoView;
import com.renvolia.framework.youtube.AIMYouTubePlayerView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.news.NewsItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.NewsDetailNestedWebView;
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.PlayAndProgressButtonExtKt;
import aim.ui.ext.WebViewBindingAdapter;
import aim.ui.ext.WebViewCallback;
import app.binding.adapters.DisposableCallback;
import app.binding.adapters.NewsGalleryBindings;
import app.generated.BR;
import app.generated.R;
import app.binding.images.ImageExtensionsKt;
import java.util.List;
import playback3.AudioEvent;
import app.media.PlayerViewModel;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import app.player4.PlayerExtensionsKt;
import view.corners.VisibilityBindingAdapter;
import web.WebViewModel;
import youtube3.FullScreenListener;
import youtube3.PlayerConfig;
import youtube3.PlayerEventListener;
import youtube3.PlayerInitListener;
import youtube3.PlayerViewExtKt;

/**
 * Extends the binding class that holds the shared view fields (collapsingToolbar, playButton,
 * webView and others) and adds the views that only this layout binds. Implementing ClickHandler
 * lets one onItemClick method serve all four click listeners.
 */
public class NewsDetailFragmentBindingImpl extends NewsDetailBinding implements ClickListener.ClickHandler {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, so mapBindings also puts them into
     * the bindings array: the app bar goes to slot 21 and the toolbar to slot 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
    }
    /**
     * Bit 0x1 is the page label, 0x2 the page index, 0x4 the web HTML, 0x8 isSeekable, 0x10
     * isLive, 0x20 the playback state, 0x40 the fragment, 0x100 the view model and 0x200 a full
     * invalidation. It starts with every bit set, but the constructor replaces it through
     * invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final AIMImageView backImage;
    @NonNull
    private final AimTextView titleText;
    @NonNull
    private final AIMImageView closeButtonImage;
    @NonNull
    private final AIMAspectRatioFrameLayout videoFrame;
    @NonNull
    private final AIMImageView photoImage;
    @NonNull
    private final AIMYouTubePlayerView youTubePlayer;
    @NonNull
    private final RelativeLayout bottomBar;
    @NonNull
    private final AIMAspectRatioFrameLayout mediaFrame;
    @NonNull
    private final AIMVideoView videoPlayer;
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final ImageView audioIcon;
    @NonNull
    private final FrameLayout galleryContainer;
    // listeners
    private final View.OnClickListener imageClickListener;
    /**
     * Each of these four listeners wraps this binding with a fixed source number. onItemClick
     * switches on that number, so changing an id here requires matching the case there.
     */
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener backClickListener;

    /**
     * mapBindings walks the root's view tree into a 23-slot array. Slots 0 to 20 are views with
     * binding expressions and slots 21 and 22 come from sViewsWithIds.
     */
    public NewsDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of local observable slots, matching the registration ids
     * 0 to 5 used with updateLiveDataRegistration and handled in onFieldChange.
     */
    private NewsDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (AIMNestedWebViewAppBarLayout) bindings[21]
            , (CollapsingToolbarLayout) bindings[1]
            , (AIMPlayAndProgressButton) bindings[7]
            , (ImageButton) bindings[16]
            , (CoordinatorLayout) bindings[0]
            , (ViewPager2) bindings[9]
            , (Toolbar) bindings[22]
            , (AimTextView) bindings[18]
            , (AimTextView) bindings[19]
            , (AimTextView) bindings[17]
            , (NewsDetailNestedWebView) bindings[20]
            );
        // Clears the binding tags placed in the layout once each view is captured, so the views no
        // longer carry those marker tags.
        this.collapsingToolbar.setTag(null);
        this.playButton.setTag(null);
        this.backButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.backImage = (AIMImageView) bindings[10];
        this.backImage.setTag(null);
        this.titleText = (AimTextView) bindings[11];
        this.titleText.setTag(null);
        this.closeButtonImage = (AIMImageView) bindings[12];
        this.closeButtonImage.setTag(null);
        this.videoFrame = (AIMAspectRatioFrameLayout) bindings[13];
        this.videoFrame.setTag(null);
        this.photoImage = (AIMImageView) bindings[14];
        this.photoImage.setTag(null);
        this.youTubePlayer = (AIMYouTubePlayerView) bindings[15];
        this.youTubePlayer.setTag(null);
        this.bottomBar = (RelativeLayout) bindings[2];
        this.bottomBar.setTag(null);
        this.mediaFrame = (AIMAspectRatioFrameLayout) bindings[3];
        this.mediaFrame.setTag(null);
        this.videoPlayer = (AIMVideoView) bindings[4];
        this.videoPlayer.setTag(null);
        this.thumbnailImage = (ImageView) bindings[5];
        this.thumbnailImage.setTag(null);
        this.audioIcon = (ImageView) bindings[6];
        this.audioIcon.setTag(null);
        this.galleryContainer = (FrameLayout) bindings[8];
        this.galleryContainer.setTag(null);
        this.viewPager.setTag(null);
        this.dateView.setTag(null);
        this.sourceView.setTag(null);
        this.titleView.setTag(null);
        this.webView.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        imageClickListener = new ClickListener(this, 2);
        // Source numbers: 1 is the play button, 2 the back image, 3 the close-button image and 4
        // the back button.
        closeClickListener = new ClickListener(this, 3);
        playClickListener = new ClickListener(this, 1);
        backClickListener = new ClickListener(this, 4);
        // Runs last so that every view field and listener already exists when the first binding
        // pass is requested.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them, so a pending
     * bit set from another thread is not missed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x200 is enough to refresh everything, because every mask tested in
                // executeBindings (0x37f, 0x304, 0x301, 0x340, 0x300, 0x302, 0x338, 0x200)
                // contains that bit. The assignment also drops any bits that were already pending.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public void setPagerFragment(@Nullable androidx.fragment.app.FragmentManager PagerFragment) {
        this.mPagerFragment = PagerFragment;
    }
    /**
     * Accepts only the fragment and view-model variable ids and returns false for any other id, so
     * callers can tell whether this layout uses the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((NewsDetailFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 feeds only the gallery masks 0x340 and 0x37f, so a new fragment re-reads
            // the gallery inputs and calls setNewsGalleryItems again. The visibility and style
            // block, which needs 0x300, is not re-run.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NewsDetailFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings. A
     * true result marks the mask dirty so the base class schedules a rebind, and a false result
     * for an unknown slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIntegerValue((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWebViewModelHtml((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPlayerViewModelBuffering((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayerViewModelLive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPlaybackStatus((androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id a LiveData change reports, and sets 0x1. For example, a new
     * page label leaves only bit 0x1 set, so the next pass enters just the 0x301 block and updates
     * titleText alone.
     */
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntegerValue(androidx.lifecycle.MutableLiveData<Integer> ViewModelIntegerValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebViewModelHtml(androidx.lifecycle.MutableLiveData<String> ViewModelWebViewModelHtml, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerViewModelBuffering(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPlayerViewModelBuffering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerViewModelLive(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPlayerViewModelLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaybackStatus(androidx.lifecycle.MutableLiveData<AudioEvent.PlaybackState> ViewModelPlaybackStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the click's thread and reads mViewModel at click time, so a click before
     * setViewModel, or after it was set to null, does nothing.
     */
    @Override
    public final void onItemClick(int sourceNo, View callbackView) {
        switch(sourceNo) {
            // Play button: reaches the audio player view model and calls playOrRetry. Both the
            // view model and getAudioDetail's result are null-checked, so a missing player makes
            // the click a no-op.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewsDetailFragmentVM viewModel = mViewModel;
                // viewModel.playerViewModel != null
                boolean viewModelPlayerViewModelJavaLangObjectNull = false;
                // viewModel.playerViewModel
                PlayerViewModel viewModelPlayerViewModel = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelPlayerViewModel = viewModel.getAudioDetail();

                    viewModelPlayerViewModelJavaLangObjectNull = (viewModelPlayerViewModel) != (null);
                    if (viewModelPlayerViewModelJavaLangObjectNull) {




                        viewModelPlayerViewModel.playOrRetry();
                    }
                }
                break;
            }
            // Back image (source 2) steps the gallery back by one item.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewsDetailFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showPreviousGalleryItem();
                }
                break;
            }
            // Close-button image (source 3) advances the gallery by one item.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewsDetailFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showNextGalleryItem();
                }
                break;
            }
            // Back button (source 4) calls setupOptionsMenu on the view model.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewsDetailFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The toolbar button opens the article's options: its banner with Share and
                    // Open link.
                    viewModel.setupOptionsMenu();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears mDirtyFlags under the lock before doing any work. A change that arrives
     * during the pass therefore sets fresh bits and triggers another pass instead of being cleared
     * with this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragment = mFragment;
        NewsDetailFragmentVM viewModel = mViewModel;
        // 0x340 covers the fragment bit, the view-model bit and the full-invalidation bit, which
        // are the inputs the gallery pager depends on.
        long galleryDirtyFlags = dirtyFlags & 0x340L;
        Startup.Station.Feed viewModelFeed = null;
        Startup.Station.Feature viewModelFeature = null;
        DisposableCallback viewModelDisposableCallback = null;
        List<NewsFeatureItem> viewModelGalleryItems = null;
        String articleThumbnailUrl = null;
        int galleryVisibility = 0;
        String articleDate = null;
        FullScreenListener viewModelFullScreenListener = null;
        com.renvolia.framework.videoplayer.VideoPlayerConfig viewModelVideoPlayerConfig = null;
        String stopContentDescription = null;
        String pauseContentDescription = null;
        Float titleFontSize = null;
        String titleTextColor = null;
        int videoVisibility = 0;
        boolean playerBuffering = false;
        String newsItemId = null;
        String viewModelTitleText = null;
        int youTubeGoneVisibility = 0;
        int audioVisibility = 0;
        boolean articleThumbnailUrlNull = false;
        String viewModelSource = null;
        String playContentDescription = null;
        String newsItemImageUrl = null;
        String feedThumbnailImageUrl = null;
        PlayerInitListener viewModelPlayerInitListener = null;
        NewsArticle newsArticle = null;
        int viewModelPagerPosition = 0;
        WebViewCallback webViewCallback = null;
        boolean typeAudio = false;
        PlayerEventListener viewModelPlayerEventListener = null;
        boolean typeText = false;
        String backgroundColor = null;
        AudioEvent.PlaybackState playbackState = null;
        String progressColor = null;
        boolean playerLive = false;
        String articleTitle = null;
        String webViewHtml = null;
        int youTubeVisibility = 0;
        PlayerConfig viewModelPlayerConfig = null;
        Integer viewModelCurrentPage = null;
        String dateTextColor = null;
        Float dateFontSize = null;

        // 0x37f is the union of the observed LiveData bits and the variable bits. If none of them
        // is set, for example when only a local branch bit is set, all view-model reads are
        // skipped.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Runs for an HTML change (0x4) or a new view model. The HTML and callback stay null
            // when the view model or its WebViewModel is absent.
            if ((dirtyFlags & 0x304L) != 0) {
                    WebViewModel viewModelWebViewModel = null;
                    androidx.lifecycle.LiveData webViewModelHtml = null;

                    if (viewModel != null) {
                        // read viewModel.webViewModel
                        viewModelWebViewModel = viewModel.getWebViewModel();
                    }
                    if (viewModelWebViewModel != null) {
                        webViewModelHtml = viewModelWebViewModel.getHtml();
                        webViewCallback = viewModelWebViewModel.getListener();
                    }
                    // Re-registers slot 2 against the current LiveData, which may be a different
                    // object or null after the view model changes, so later HTML updates reach
                    // onChangeViewModelWebViewModelHtml.
                    updateLiveDataRegistration(2, webViewModelHtml);

                    if (webViewModelHtml != null) {
                        webViewHtml = (String) webViewModelHtml.getValue();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    androidx.lifecycle.LiveData titleTextData = null;

                    if (viewModel != null) {
                        // read viewModel.titleText
                        titleTextData = viewModel.getPageLabel();
                    }
                    updateLiveDataRegistration(0, titleTextData);


                    if (titleTextData != null) {
                        viewModelTitleText = (String) titleTextData.getValue();
                    }
            }
            // The gallery inputs (feed, feature, index, disposer, items) are read here so that
            // both the 0x300 branch and the final setNewsGalleryItems call see the same values.
            if (galleryDirtyFlags != 0) {
                    NewsItem newsItem = null;

                    if (viewModel != null) {
                        newsItem = viewModel.getNewsItem();
                        viewModelFeed = viewModel.getFeed();
                        viewModelFeature = viewModel.getFeature();
                        viewModelPagerPosition = viewModel.getCurrentIndex();
                        viewModelDisposableCallback = viewModel.getDisposerProvider();
                        viewModelGalleryItems = viewModel.getGalleryItems();
                    }


                    // Only a new view model or a full invalidation re-derives the item type. A
                    // fragment change alone (0x40) skips this and keeps the gallery-only path.
                    if ((dirtyFlags & 0x300L) != 0) {
                            NewsItem.NewsType newsType = null;
                            Startup.Station.Feed newsItemFeed = null;

                            if (newsItem != null) {
                                newsType = newsItem.getNewsType();
                                newsArticle = newsItem.getItem();
                                newsItemImageUrl = newsItem.getImageUrl();
                                newsItemFeed = newsItem.getFeed();
                            }


                            // A null news type makes every type flag false. The result is YouTube
                            // views gone, back button and media frame visible, and gallery, audio
                            // and video views gone.
                            boolean typeYouTube = newsType == NewsItem.NewsType.YOUTUBE;
                            typeText = newsType == NewsItem.NewsType.TEXT;
                            boolean typeGallery = newsType == NewsItem.NewsType.GALLERY;
                            typeAudio = newsType == NewsItem.NewsType.AUDIO;
                            boolean typeVideo = newsType == NewsItem.NewsType.VIDEO;
                            // The bits set from here to the thumbnail check live only in the local
                            // copy of the mask and record which branch was taken. Of these, only
                            // 0x80000 is read again, to choose the thumbnail fallback.
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (typeYouTube) {
                                        dirtyFlags |= 0x20000L;
                                        dirtyFlags |= 0x200000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                        dirtyFlags |= 0x100000L;
                                }
                            }
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (typeText) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (typeGallery) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                            }
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (typeAudio) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (typeVideo) {
                                        dirtyFlags |= 0x800000L;
                                }
                                else {
                                        dirtyFlags |= 0x400000L;
                                }
                            }

                            // newsArticle is non-null only when newsItem was, which in turn
                            // requires a non-null viewModel, so the unchecked getFormattedDate
                            // call below cannot hit a null view model.
                            if (newsArticle != null) {
                                articleThumbnailUrl = newsArticle.getThumbnailUrl();
                                articleDate = viewModel.getFormattedDate();
                                articleTitle = newsArticle.getTitle();
                            }
                            if (newsItemFeed != null) {
                                feedThumbnailImageUrl = newsItemFeed.getThumbnailImageUrl();
                            }


                            // YouTube items show videoFrame and hide the back button and the media
                            // frame. Every other type shows the back button and the media frame
                            // and hides videoFrame.
                            youTubeGoneVisibility = typeYouTube ? View.GONE : View.VISIBLE;
                            youTubeVisibility = typeYouTube ? View.VISIBLE : View.GONE;
                            galleryVisibility = typeGallery ? View.VISIBLE : View.GONE;
                            audioVisibility = typeAudio ? View.VISIBLE : View.GONE;
                            videoVisibility = typeVideo ? View.VISIBLE : View.GONE;
                            // A null thumbnail, including the case where there is no article, sets
                            // local bit 0x80000. The fallback that follows uses that bit to decide
                            // whether to fetch the article's image.
                            articleThumbnailUrlNull = articleThumbnailUrl == null;
                            if ((dirtyFlags & 0x300L) != 0) {
                                if (articleThumbnailUrlNull) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                            }
                    }

                    if (newsItem != null) {
                        newsItemId = newsItem.getId();
                    }
            }
            // Player configs, listeners, accessibility strings, colours and font sizes change only
            // with the view model, so they are read only for 0x300. When the view model is null
            // they all stay null and are passed to the adapters as null.
            if ((dirtyFlags & 0x300L) != 0) {
                    ColorCode viewModelColorCode = null;
                    Languages.Language.Strings viewModelStrings = null;
                    Styles.Style viewModelStyle = null;

                    if (viewModel != null) {
                        viewModelFullScreenListener = viewModel.getPlaybackListener();
                        viewModelPlayerConfig = viewModel.getYouTubePlayer();
                        viewModelColorCode = viewModel.getPrimaryColor();
                        viewModelVideoPlayerConfig = viewModel.getVideoPlayerConfig();
                        // The source label is the feed's title, or null when there is no feed.
                        viewModelSource = viewModel.getFeed() != null ? viewModel.getFeed().getTitle() : null;
                        viewModelPlayerInitListener = viewModel.getYouTubeListener();
                        viewModelStrings = viewModel.getStrings();
                        viewModelStyle = viewModel.getStyle();
                        viewModelPlayerEventListener = viewModel.getFullScreenListener();
                    }

                    if (viewModelColorCode != null) {
                        progressColor = viewModelColorCode.getColor();
                    }
                    if (viewModelStrings != null) {
                        playContentDescription = viewModelStrings.getAccess_home_play_button();
                        pauseContentDescription = viewModelStrings.getAccess_home_pause_button();
                        stopContentDescription = viewModelStrings.getAccess_home_stop_button();
                    }
                    if (viewModelStyle != null) {
                        dateTextColor = viewModelStyle.getRssDetailDateTextColor();
                        titleFontSize = viewModelStyle.getRssDetailTitleFontSize();
                        titleTextColor = viewModelStyle.getRssDetailTitleTextColor();
                        backgroundColor = viewModelStyle.getRssDetailBackgroundColor();
                        dateFontSize = viewModelStyle.getRssDetailDateFontSize();
                    }
            }
            // Slot 1 tracks the gallery page index. A change there (0x2) moves the pager without
            // rebuilding its items.
            if ((dirtyFlags & 0x302L) != 0) {
                    androidx.lifecycle.LiveData currentPageData = null;

                    if (viewModel != null) {
                        currentPageData = viewModel.getPageIndex();
                    }
                    updateLiveDataRegistration(1, currentPageData);

                    if (currentPageData != null) {
                        viewModelCurrentPage = (Integer) currentPageData.getValue();
                    }
            }
            // 0x338 covers the three player LiveData bits plus the view-model bits. Any one of
            // them re-reads all three values, because bindPlaybackState needs them together.
            if ((dirtyFlags & 0x338L) != 0) {
                    PlayerViewModel viewModelPlayerViewModel = null;
                    androidx.lifecycle.LiveData bufferingData = null;
                    androidx.lifecycle.LiveData liveData = null;
                    androidx.lifecycle.LiveData playbackStateData = null;

                    if (viewModel != null) {
                        // read viewModel.playerViewModel
                        viewModelPlayerViewModel = viewModel.getAudioDetail();
                    }
                    if (viewModelPlayerViewModel != null) {
                        // The value of isSeekable is what ends up as the last (buffering) argument
                        // of bindPlaybackState.
                        bufferingData = viewModelPlayerViewModel.isSeekable();
                        liveData = viewModelPlayerViewModel.isLive();
                        playbackStateData = viewModelPlayerViewModel.getPlaybackState();
                    }
                    // All three slots are re-registered on every entry. A missing player registers
                    // null, which drops the old observers so a replaced player stops driving this
                    // view.
                    updateLiveDataRegistration(3, bufferingData);
                    updateLiveDataRegistration(4, liveData);
                    updateLiveDataRegistration(5, playbackStateData);

                    // A null LiveData or an unset value gives a null Boolean here. safeUnbox then
                    // turns it into false, so an unknown live or seekable state binds as false.
                    Boolean bufferingValue = bufferingData != null ? (Boolean) bufferingData.getValue() : null;
                    Boolean liveValue = liveData != null ? (Boolean) liveData.getValue() : null;
                    playbackState = playbackStateData != null ? (AudioEvent.PlaybackState) playbackStateData.getValue() : null;
                    playerBuffering = safeUnbox(bufferingValue);
                    playerLive = safeUnbox(liveValue);
            }
        }
        // The thumbnail is shown for text and audio items only. For example, a VIDEO item gives
        // typeTextOrAudio false and thumbnailImage is GONE.
        long viewModelDirtyFlags = dirtyFlags & 0x300L;
        int thumbnailVisibility = 0;
        if (viewModelDirtyFlags != 0) {
            boolean typeTextOrAudio = typeText || typeAudio;
            if (viewModelDirtyFlags != 0) {
                if (typeTextOrAudio) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            thumbnailVisibility = typeTextOrAudio ? View.VISIBLE : View.GONE;
        }
        // fall back to the article's image when it has no thumbnail
        String articleImageUrl = (dirtyFlags & 0x80000L) != 0 && newsArticle != null ? newsArticle.getImageUrl() : null;
        // With no thumbnail the article's image URL takes its place, and it can itself be null.
        // Outside a 0x300 pass the value is cleared, but it is only used inside the 0x300 block.
        if ((dirtyFlags & 0x300L) != 0) {
            if (articleThumbnailUrlNull) {
                articleThumbnailUrl = articleImageUrl;
            }
        }
        else {
            articleThumbnailUrl = null;
        }
        // Every view that depends on the view model's type, style or strings is updated together.
        // A new view model therefore never leaves one view showing the old item's visibility or
        // colours.
        if ((dirtyFlags & 0x300L) != 0) {
            ColorBindingAdapter.setBackgroundColor(this.collapsingToolbar, backgroundColor);
            this.playButton.setVisibility(audioVisibility);
            PlayAndProgressButtonExtKt.setProgressColor(this.playButton, progressColor);
            PlayAndProgressButtonExtKt.setContentDescriptions(this.playButton, playContentDescription, pauseContentDescription, stopContentDescription);
            this.backButton.setVisibility(youTubeGoneVisibility);
            ColorBindingAdapter.setBackgroundColor(this.coordinatorLayout, backgroundColor);
            this.videoFrame.setVisibility(youTubeVisibility);
            // Passes only the URL and leaves every other option of loadImage null.
            ImageExtensionsKt.loadImage(this.photoImage, newsItemImageUrl, null, null, null, null, null, null, null, null, null);
            this.youTubePlayer.setPlayerFullScreenListener(viewModelFullScreenListener);
            this.youTubePlayer.setPlayerPlaybackEventListener(viewModelPlayerEventListener);
            PlayerViewExtKt.attach(this.youTubePlayer, viewModelPlayerConfig, viewModelPlayerInitListener);
            this.mediaFrame.setVisibility(youTubeGoneVisibility);
            this.videoPlayer.setVisibility(videoVisibility);
            PlayerExtensionsKt.bindPlayer(this.videoPlayer, viewModelVideoPlayerConfig, viewModel);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            // The feed's thumbnail is the second argument, after the article thumbnail or its
            // image fallback, so a feed image is still available when the article has neither.
            ImageExtensionsKt.loadImage(this.thumbnailImage, articleThumbnailUrl, feedThumbnailImageUrl, null, null, null, null, null, null, null, null);
            this.audioIcon.setVisibility(audioVisibility);
            this.galleryContainer.setVisibility(galleryVisibility);
            TextBindingAdapter.setText(this.dateView, articleDate);
            ColorBindingAdapter.setTextColor(this.dateView, dateTextColor);
            FontSizeBindingAdapter.setTextSize(this.dateView, dateFontSize);
            TextBindingAdapter.setText(this.sourceView, viewModelSource);
            ColorBindingAdapter.setTextColor(this.sourceView, dateTextColor);
            FontSizeBindingAdapter.setTextSize(this.sourceView, dateFontSize);
            TextBindingAdapter.setText(this.titleView, articleTitle);
            ColorBindingAdapter.setTextColor(this.titleView, titleTextColor);
            FontSizeBindingAdapter.setTextSize(this.titleView, titleFontSize);
        }
        // Runs only on a full invalidation, which the constructor triggers once, because
        // listeners, aspect ratios and the bottom bar's hidden state never depend on data.
        if ((dirtyFlags & 0x200L) != 0) {
            this.playButton.setOnClickListener(playClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.backImage.setOnClickListener(imageClickListener);
            this.closeButtonImage.setOnClickListener(closeClickListener);
            this.videoFrame.setAspectRatio(1.8f);
            VisibilityBindingAdapter.setGone(this.bottomBar, Boolean.TRUE, null, null, null);
            this.mediaFrame.setAspectRatio(1.6f);
            // A colour of 0 is fully transparent, so the coordinator's background colour shows
            // through the web view.
            this.webView.setBackgroundColor(0);
        }
        // Re-runs whenever any of the three player values or the view model changes, so the play
        // button always reflects all three current values.
        if ((dirtyFlags & 0x338L) != 0) {
            PlayAndProgressButtonExtKt.bindPlaybackState(this.playButton, playbackState, playerLive, playerBuffering);
        }
        // Only slot 0 and the view-model bits reach the title, so other data changes leave
        // titleText untouched.
        if ((dirtyFlags & 0x301L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        // A null page index is passed through unchanged, leaving its handling to setPagerIndex.
        if ((dirtyFlags & 0x302L) != 0) {
            NewsGalleryBindings.setPagerIndex(this.viewPager, viewModelCurrentPage);
        }
        // Rebuilds the gallery pager from the same fragment, feature, feed, item id, items, start
        // index and disposer read above. A fragment change alone also lands here, because 0x40 is
        // in this mask.
        if ((dirtyFlags & 0x340L) != 0) {
            NewsGalleryBindings.setNewsGalleryItems(this.viewPager, viewModelFeature, viewModelFeed, newsItemId, viewModelGalleryItems, viewModelPagerPosition, fragment, viewModelDisposableCallback);
        }
        // Runs for an HTML change (0x4) or a new view model, and passes the WebViewModel's
        // callback alongside the HTML.
        if ((dirtyFlags & 0x304L) != 0) {
            WebViewBindingAdapter.setHtml(this.webView, webViewHtml, webViewCallback);
        }
    }
}
