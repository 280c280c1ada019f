/*
 * Declares the binding for a news detail screen. Its final fields give direct access to the
 * collapsing app bar, toolbar, back and play buttons, title, date and source texts, a pager and a
 * nested web view. Getters read back the fragment, the fragment manager and the view model, while
 * the matching setters are abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvolia.framework.mvvvm.view.AIMNestedWebViewAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.NewsDetailNestedWebView;
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM;

public abstract class NewsDetailBinding extends ViewDataBinding {
    public final AIMNestedWebViewAppBarLayout appBarLayout;
    public final ImageButton backButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AimTextView dateView;
    public final CoordinatorLayout coordinatorLayout;
    public final AIMPlayAndProgressButton playButton;
    public final AimTextView sourceView;
    public final Toolbar toolbar;
    public final AimTextView titleView;
    public final ViewPager2 viewPager;
    public final NewsDetailNestedWebView webView;
    /**
     * Nothing in this class assigns these three fields, so each getter below returns null until a
     * subclass stores a value.
     */
    protected androidx.fragment.app.FragmentManager mPagerFragment;
    protected androidx.fragment.app.Fragment mFragment;
    protected NewsDetailFragmentVM mViewModel;

    /**
     * Parameters arrive in a different order from the field declarations, and each is assigned to
     * its field by name. A caller must pass the views in exactly this sequence: swapping two
     * AimTextView arguments would still compile but bind the wrong text views.
     */
    protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AIMNestedWebViewAppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, AIMPlayAndProgressButton playButton, ImageButton backButton, CoordinatorLayout coordinatorLayout, ViewPager2 viewPager, Toolbar toolbar, AimTextView titleView, AimTextView dateView, AimTextView sourceView, NewsDetailNestedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.playButton = playButton;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.dateView = dateView;
        this.sourceView = sourceView;
        this.webView = webView;
    }

    public androidx.fragment.app.Fragment getFragment() { return mFragment; }

    public androidx.fragment.app.FragmentManager getPagerFragment() { return mPagerFragment; }

    /**
     * Returns the stored view model without any check, so a null result means none has been stored
     * yet.
     */
    public NewsDetailFragmentVM getViewModel() { return mViewModel; }

    public abstract void setFragment(androidx.fragment.app.Fragment fragment);

    public abstract void setPagerFragment(androidx.fragment.app.FragmentManager pagerFragment);

    public abstract void setViewModel(NewsDetailFragmentVM newsDetailFragmentVM);
}
