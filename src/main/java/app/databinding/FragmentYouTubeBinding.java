/*
 * Binds a layout of four views (a root LinearLayout, an app bar, a tab strip and a pager) to a
 * fragment adapter and a YouTubeFragmentVM. Each setter stores its value, sets one dirty bit under
 * the object lock and requests a rebind. executeBindings then takes and clears the mask and
 * recomputes only the outputs whose masks overlap it. The view model supplies the background
 * colour, the tab indicator colour and the feed list whose size decides whether the tabs show. It
 * also supplies the feature, listener and style that go, together with the adapter, to the pager
 * setup. No observable fields are tracked, so updates arrive only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM;

import app.binding.adapters.YouTubeTabCallback;
import app.binding.adapters.YouTubeBindings;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import aim.ui.ext.ImageBindingAdapters;

import java.util.List;

public class FragmentYouTubeBinding extends YouTubeFragmentBinding {

    /**
     * There are no included layouts and no views found only by id, so the bindings array holds
     * just the tagged views that the private constructor casts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root LinearLayout comes from binding index 0. executeBindings paints it with the same
     * background colour as the app bar.
     */
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 marks the adapter as changed. Only the pager setup tests a mask with 0x1 in it
     * (0x7), so a new adapter on its own re-runs setYouTubeFeeds and leaves the colours and tab
     * visibility untouched.
     */
    @Override
    public void setFragmentAdapter(androidx.fragment.app.Fragment FragmentAdapter) {
        this.mFragmentAdapter = FragmentAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragmentAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies in both the 0x6 and the 0x7 masks, so a new view model recomputes every output.
     * The change is announced as BR.vm, the same id that setVariable maps to this setter.
     */
    @Override
    public void setYouTubeVM(YouTubeFragmentVM YouTubeVM) {
        this.mYouTubeVM = YouTubeVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    /**
     * mapBindings walks the root's hierarchy and gathers four views into an array indexed by their
     * binding tags. The private constructor below unpacks that array.
     */
    public FragmentYouTubeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentYouTubeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding tracks, which is why onFieldChange
        // has no case to handle.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMTabLayout) bindings[2]
        );
        this.appBar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting mask with only the full-refresh bit 0x4 and
        // schedules the first pass, so the views are filled even before any setter runs.
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }

        @Override
    public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
                }
            requestRebind();
        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The mask is copied and zeroed inside the lock, so a setter running during this pass
            // sets its bit on the fresh mask and causes a later pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            // fragmentAdapter
            androidx.fragment.app.Fragment fragmentAdapter = mFragmentAdapter;
            // youTubeVM
            YouTubeFragmentVM youTubeVM = mYouTubeVM;
            int dynamicFeatureAdapterRegularVisibility = 0;
            // youTubeVM.style
            Styles.Style youTubeVMStyle = null;
            String stylePrimaryBackgroundColor = null;
            // youTubeVM.primaryColor
            ColorCode youTubeVMPrimaryColor = null;
            YouTubeTabCallback youTubeVMDisposableListener = null;
            // youTubeVM.primaryColor.colorCode
            String youTubeVMPrimaryColorColorCode = null;
            // youTubeVM.feature
            Startup.Station.Feature youTubeVMFeature = null;
            // youTubeVM.feature.feeds
            List<Startup.Station.Feed> youTubeVMFeatureFeeds = null;
            // youTubeVM.feature.feeds.size
            int youTubeVMFeatureFeedsSize = 0;
            // youTubeVM.feature.feeds.size < 2
            boolean youTubeVMFeatureFeedsSizeInt2 = false;

            // Style, feature and listener are read whenever any bit is set, because the pager
            // setup at the end needs them even when only the adapter changed.
            if ((dirtyFlags & 0x7L) != 0) {



                    // read youTubeVM.style
                    youTubeVMStyle = youTubeVM != null ? youTubeVM.getStyle() : null;
                    // read youTubeVM.feature
                    youTubeVMFeature = youTubeVM != null ? youTubeVM.getFeature() : null;
                    // read youTubeVM.disposableListener
                    youTubeVMDisposableListener = youTubeVM != null ? youTubeVM.getDisposableListener() : null;


                if ((dirtyFlags & 0x6L) != 0) {
                        if(youTubeVMStyle != null) {
                            // read youTubeVM.style.primaryBackgroundColor
                            stylePrimaryBackgroundColor = youTubeVMStyle.getPrimaryBackgroundColor();
                        }

                        if(youTubeVMFeature != null) {
                            // read youTubeVM.feature.feeds
                            youTubeVMFeatureFeeds = youTubeVMFeature.getFeeds();
                        }


                        // A null view model, feature or feed list leaves the size at 0, which
                        // counts as fewer than two. For example, one feed gives 1 < 2 and the tabs
                        // become GONE, while three feeds give VISIBLE.
                        if(youTubeVMFeatureFeeds != null) {
                            // read youTubeVM.feature.feeds.size
                            youTubeVMFeatureFeedsSize = youTubeVMFeatureFeeds.size();
                        }
                        // read youTubeVM.feature.feeds.size < 2
                        youTubeVMFeatureFeedsSizeInt2 = (youTubeVMFeatureFeedsSize) < (2);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(youTubeVMFeatureFeedsSizeInt2) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read youTubeVM.feature.feeds.size < 2 ? View.GONE : View.VISIBLE
                        dynamicFeatureAdapterRegularVisibility = ((youTubeVMFeatureFeedsSizeInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // When the view model or its primary colour is missing, the colour code stays
                // null, and that null is still passed to the indicator adapter below.
                if ((dirtyFlags & 0x6L) != 0) {
                        if(youTubeVM != null) {
                            // read youTubeVM.primaryColor
                            youTubeVMPrimaryColor = youTubeVM.getPrimaryColor();
                        }


                        if(youTubeVMPrimaryColor != null) {
                            // read youTubeVM.primaryColor.colorCode
                            youTubeVMPrimaryColorColorCode = youTubeVMPrimaryColor.getColor();
                        }
                }
            }
            // The backgrounds, indicator colour and tab visibility are applied only on a
            // view-model change or a full refresh. appBar and the root share one background
            // colour.
            if ((dirtyFlags & 0x6L) != 0) {

                ColorBindingAdapter.setBackgroundHex(this.appBar, stylePrimaryBackgroundColor);
                ColorBindingAdapter.setBackgroundHex(this.mboundView0, stylePrimaryBackgroundColor);
                ImageBindingAdapters.bindIndicatorColor(this.tabs, youTubeVMPrimaryColorColorCode);
                this.tabs.setVisibility(dynamicFeatureAdapterRegularVisibility);
            }
            if ((dirtyFlags & 0x7L) != 0) {

                // Runs on any bit, including an adapter-only change. The tab layout is passed
                // along with the feature, adapter, listener and style.
                YouTubeBindings.setYouTubeFeeds(this.pager, youTubeVMFeature, fragmentAdapter, youTubeVMDisposableListener, youTubeVMStyle, this.tabs);
            }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fragmentAdapter == variableId) {
            setFragmentAdapter((androidx.fragment.app.Fragment) variable);
        }
        else if (BR.vm == variableId) {
            setYouTubeVM((YouTubeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
