/*
 * Binds a detail page for one episode. A view-model supplies the header episode (image, title,
 * description, date), style colours and font sizes, a localized heading and the episode list for a
 * catch-up list, and a lifecycle owner is passed on to that list. Setters mark dirty bits and
 * request a rebind. executeBindings snapshots and clears the bits, derives visibilities, and
 * pushes values to the views: a view-model change refreshes everything, while an owner change only
 * rebinds the catch-up list. The floating action button's listener routes back to onClick, which
 * asks the view-model's player to play or retry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.schedule.Episode;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM;
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM;

import app.binding.adapters.CatchupBindingKt;
import app.binding.adapters.CatchupCallback;
import app.binding.text.ColorBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListeners;
import app.media.PlayerViewModel;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import view.corners.EnabledBindingAdapter;

import java.util.List;

public class ScheduleDetailFragmentBinding2 extends ScheduleDetailFragmentBinding implements ClickListeners.OnClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The horizontalProgress id is registered for slot 14 of the bindings array, so that view
        // is found by its id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.horizontalProgress, 14);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final com.renvolia.templateapp.view.view.CatchupItemRecyclerView catchupRecyclerView;
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Bits are 0x1 for the owner, 0x2 for the view-model and 0x4 for a full rebind.
     * executeBindings also ORs higher bits into its local copy to record which branch each derived
     * value took.
     */
    private long mDirtyFlags = -1L;

    public ScheduleDetailFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 15 slots, one for each view cast in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ScheduleDetailFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[3]
            , (com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel) bindings[10]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[7]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[8]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[9]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
            );
        this.fab.setTag(null);
        this.imageView.setTag(null);
        this.horizontalProgress.setTag(null);
        this.linearLayout.setTag(null);
        this.relativeLayout.setTag(null);
        this.aspectRatioFrame.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.catchupRecyclerView = (com.renvolia.templateapp.view.view.CatchupItemRecyclerView) bindings[13];
        this.catchupRecyclerView.setTag(null);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.appBar.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.mOwner = owner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    public void setVm(ScheduleDetailFragmentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (BR.vm == variableId) {
            setVm((ScheduleDetailFragmentVM) variable);
        } else {
            // An unknown id leaves the binding untouched and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The page sets the binding's lifecycle owner; the catch-up list is bound with that owner too.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Routing through setOwner also marks bit 0x1 and requests a rebind, so a new owner
        // reaches the catch-up list on the next pass.
        setOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock. A setter that runs during binding therefore
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner owner = mOwner;
        ScheduleDetailFragmentVM vm = mVm;
        List<Episode> vmEpisodes = null;
        CatchupCallback vmDisposeListener = null;
        boolean vmEpisodesNull = false;
        String vmDateTime = null;
        String vmPrimaryColorColorCode = null;
        String vmStringsCatchupLatestEpisodes = null;
        String vmEpisodeVMDateText = null;
        Integer vmEpisodeVMFeatureColor = null;
        Episode vmEpisodeVMEpisode = null;
        String rssDetailBackgroundColor = null;
        String rssDetailDateTextColor = null;
        Float rssDetailTitleFontSize = null;
        String primaryBackgroundColor = null;
        String rssDetailTitleTextColor = null;
        Float rssDetailBodyFontSize = null;
        String rssDetailBodyTextColor = null;
        Float rssDetailDateFontSize = null;
        String episodeTitle = null;
        String episodeDescription = null;
        String widescreenImage = null;
        boolean inPast = false;
        boolean hasCatchupAudio = false;
        boolean noEpisodes = false;
        int playVisibility = 0;
        int headingVisibility = 0;

        // Any bit, including an owner-only change, fetches the list and the dispose listener,
        // because the catch-up list depends on the owner as well as the view-model.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmEpisodes = vm.getEpisodeList();
                vmDisposeListener = vm.getDisposeListener();
            }

            // Only a view-model change or a full rebind recomputes header state. For an owner-only
            // change (0x1) this is skipped: vmEpisodesNull stays false, and neither 0x20 nor 0x40
            // is set.
            if ((dirtyFlags & 0x6L) != 0) {
                vmEpisodesNull = vmEpisodes == null;
                if (vmEpisodesNull) {
                    // 0x40 marks a null list and 0x20 a non-null one. Only 0x20 leads on to the
                    // size check below.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                ColorCode vmPrimaryColor = null;
                ScheduleEpisodeVM vmEpisodeVM = null;
                Languages.Language.Strings vmStrings = null;
                Styles.Style vmStyle = null;
                if (vm != null) {
                    vmPrimaryColor = vm.getPrimaryColor();
                    vmEpisodeVM = vm.getEpisodeVM();
                    vmStrings = vm.getStrings();
                    vmStyle = vm.getStyle();
                    vmDateTime = vm.getDateTimeStr();
                }

                if (vmPrimaryColor != null) {
                    vmPrimaryColorColorCode = vmPrimaryColor.getColor();
                }

                // Title, description, image and past flag all come from the episode under the
                // episode view-model. If either object is null, these values stay null and inPast
                // stays false.
                if (vmEpisodeVM != null) {
                    vmEpisodeVMDateText = vmEpisodeVM.getDateText();
                    vmEpisodeVMFeatureColor = vmEpisodeVM.getFeatureColor();
                    vmEpisodeVMEpisode = vmEpisodeVM.getEpisode();
                }

                if (vmStrings != null) {
                    vmStringsCatchupLatestEpisodes = vmStrings.getCatchup_latest_episodes();
                }

                if (vmStyle != null) {
                    rssDetailDateTextColor = vmStyle.getRssDetailDateTextColor();
                    rssDetailTitleFontSize = vmStyle.getRssDetailTitleFontSize();
                    primaryBackgroundColor = vmStyle.getPrimaryBackgroundColor();
                    rssDetailTitleTextColor = vmStyle.getRssDetailTitleTextColor();
                    rssDetailBodyFontSize = vmStyle.getRssDetailBodyFontSize();
                    rssDetailBodyTextColor = vmStyle.getRssDetailBodyTextColor();
                    rssDetailDateFontSize = vmStyle.getRssDetailDateFontSize();
                    rssDetailBackgroundColor = vmStyle.getRssDetailBackgroundColor();
                }

                if (vmEpisodeVMEpisode != null) {
                    episodeTitle = vmEpisodeVMEpisode.getEpisodeTitle();
                    episodeDescription = vmEpisodeVMEpisode.getEpisodeDescription();
                    widescreenImage = vmEpisodeVMEpisode.getWidescreenImage();
                    inPast = vmEpisodeVMEpisode.isInPast();
                }

                // 0x10 records a past episode and gates the catch-up audio lookup. A missing
                // episode counts as not past and sets 0x8.
                if (inPast) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // Audio is looked up only for past episodes, so a future episode never reads its catch-up
        // URL and hasCatchupAudio stays false.
        if ((dirtyFlags & 0x10L) != 0) {
            String catchupAudioUrl = null;
            if (vmEpisodeVMEpisode != null) {
                catchupAudioUrl = vmEpisodeVMEpisode.getCatchupAudioUrl();
            }
            hasCatchupAudio = catchupAudioUrl != null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // A list with zero items counts as empty. For example, an empty list makes noEpisodes
            // true and hides the heading, while a list of 3 keeps it visible.
            noEpisodes = (vmEpisodes != null ? vmEpisodes.size() : 0) == 0;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // the play button is only shown for past episodes that have catchup audio
            boolean showPlay = inPast && hasCatchupAudio;
            // The heading over the catch-up list hides when the list is null or empty. With a null
            // view-model, both values fall back: inPast is false so the fab is GONE, and the list
            // is null so the heading is GONE.
            boolean hideHeading = vmEpisodesNull || noEpisodes;
            if (showPlay) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            if (hideHeading) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            playVisibility = showPlay ? android.view.View.VISIBLE : android.view.View.GONE;
            headingVisibility = hideHeading ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // All header views are rebound together on a view-model change or full rebind. Null values
        // are passed straight to the adapters and are not skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.fab.setVisibility(playVisibility);
            ImageBindingAdapter.loadImage(this.imageView, widescreenImage, vmEpisodeVMDateText, vmEpisodeVMFeatureColor,
                    null, null, null, null, null, null, null);
            ColorBindingAdapter.setBackgroundHex(this.horizontalProgress, primaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.linearLayout, rssDetailBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.relativeLayout, primaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.rootLayout, primaryBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.appBar, vmPrimaryColorColorCode);
            ColorBindingAdapter.setTextColorHex(this.text1, rssDetailDateTextColor);
            FontSizeBindingAdapter.setFontSize(this.text1, rssDetailDateFontSize);
            TextBindingAdapter.setText(this.text1, vmDateTime);
            ColorBindingAdapter.setTextColorHex(this.text2, rssDetailBodyTextColor);
            FontSizeBindingAdapter.setFontSize(this.text2, rssDetailBodyFontSize);
            TextBindingAdapter.setText(this.text2, episodeDescription);
            ColorBindingAdapter.setTextColorHex(this.text3, rssDetailTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.text3, rssDetailBodyFontSize);
            TextBindingAdapter.setText(this.text3, vmStringsCatchupLatestEpisodes);
            this.text3.setVisibility(headingVisibility);
            TextBindingAdapter.setText(this.text4, episodeTitle);
            ColorBindingAdapter.setTextColorHex(this.text4, rssDetailTitleTextColor);
            FontSizeBindingAdapter.setFontSize(this.text4, rssDetailTitleFontSize);
        }
        // This one-time setup is applied only on a full rebind (the constructor or invalidateAll).
        // It sets the fab's click listener, a fixed aspect ratio of 1.6 on the image frame, and
        // the enabled state of the collapsing toolbar.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fab.setOnClickListener(mCallback21);
            this.aspectRatioFrame.setAspectRatio((float) 1.6);
            EnabledBindingAdapter.setEnabled(this.collapsingToolbar, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on every pass, owner-only changes included, so the list receives the
            // current owner together with the current episodes and dispose listener.
            CatchupBindingKt.bindCatchup(this.catchupRecyclerView, vmEpisodes, owner, vmDisposeListener, true);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        ScheduleDetailFragmentVM vm = mVm;
        // The callback id is not checked, because only the fab gets a listener here. A null
        // view-model or player makes the click do nothing.
        if (vm != null) {
            PlayerViewModel vmPlayerVM = vm.getPlayerVM();
            if (vmPlayerVM != null) {
                vmPlayerVM.playOrRetry();
            }
        }
    }

}
