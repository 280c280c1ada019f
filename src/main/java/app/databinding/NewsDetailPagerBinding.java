/*
 * Binds a news detail pager layout: it keeps the single ViewPager2 and two bound variables, the
 * news detail view model and a Fragment stored as the fragment adapter. Both variables have plain
 * getters and abstract setters, so the concrete binding decides how each new value is applied to
 * the pager.
 */
package app.databinding;

import android.view.View;

public abstract class NewsDetailPagerBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.viewpager2.widget.ViewPager2 pager;
    protected com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM mNewsDetailVM;
    protected androidx.fragment.app.Fragment mFragmentAdapter;
    protected NewsDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
    public com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM getNewsDetailVM() { return mNewsDetailVM; }
    public androidx.fragment.app.Fragment getFragmentAdapter() { return mFragmentAdapter; }
    public abstract void setNewsDetailVM(com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM newsDetailVM);
    public abstract void setFragmentAdapter(androidx.fragment.app.Fragment fragmentAdapter);
}
