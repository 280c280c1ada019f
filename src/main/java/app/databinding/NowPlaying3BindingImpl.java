/*
 * Turns changes in the view model's twenty LiveData values into view updates through a dirty-bit
 * scheme. Reading a value registers it under a bit, a change to it sets that bit and asks for a
 * rebind, and executeBindings clears the bits and redraws only the views whose bits were set.
 * Setting a new view model or invalidating everything sets a high bit that makes every block run.
 * Clicks on the check box and the more button come back through onItemClick, which reads the view
 * model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import aim.ui.ext.ProgressBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.generated.BR;
import app.generated.R;
import app.ui.listeners.ClickListener;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM;

/**
 * Binds the now-playing hero layout (home_hero_now_playing3) to a NowPlaying3VM: the background,
 * slide, track, episode and thumbnail images, the section visibilities, the texts, the favourite
 * check box, the more button and the progress panel. Bit N of dirtyFlags is LiveData local field N
 * (0 to 19), 0x100000 means the view model was replaced and 0x200000 a full rebind.
 */
public class NowPlaying3BindingImpl extends NowPlaying3Binding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** The views only located by id; slots 19 to 37 follow the 18 tagged views and the root. */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.slideIcon1, 19);
        viewsWithIds.put(R.id.slideIcon2, 20);
        viewsWithIds.put(R.id.trackImage, 21);
        viewsWithIds.put(R.id.episodeImage, 22);
        viewsWithIds.put(R.id.iconOne, 23);
        viewsWithIds.put(R.id.iconTwo, 24);
        viewsWithIds.put(R.id.trackPlayButton, 25);
        viewsWithIds.put(R.id.episodePlayButton, 26);
        viewsWithIds.put(R.id.heroPlayButton, 27);
        viewsWithIds.put(R.id.trackArtLayout, 28);
        viewsWithIds.put(R.id.episodeArtLayout, 29);
        viewsWithIds.put(R.id.heroLayout, 30);
        viewsWithIds.put(R.id.heroArtLayout, 31);
        viewsWithIds.put(R.id.textLayout, 32);
        viewsWithIds.put(R.id.trackFrame, 33);
        viewsWithIds.put(R.id.episodeFrame, 34);
        viewsWithIds.put(R.id.trackTitleLabel, 35);
        viewsWithIds.put(R.id.trackArtistLabel, 36);
        viewsWithIds.put(R.id.heroTimeLabel, 37);
    }

    /**
     * Bits 20 (view model replaced) and 21 (full rebind); dirty() adds them to every test, so
     * either one refreshes every view.
     */
    private static final long VM_OR_ALL = 0x300000L;

    // The numbers passed to the listeners pick the case in onItemClick.
    private final View.OnClickListener checkBoxClickListener;
    private final View.OnClickListener imageButtonClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public NowPlaying3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: the root, 18 tagged views and 19 views found by id, matching the indexes cast
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includes, viewsWithIds));
    }

    private NowPlaying3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of LiveData local fields, ids 0 to 19, each owning the matching bit of
        // dirtyFlags.
        super(bindingComponent, root, 20
                , (com.renvolia.framework.mvvvm.view.AIMCheckBox) bindings[15]
                , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[16]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[1]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[5]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[21]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (com.renvolia.framework.mvvvm.view.AIMPlayButton) bindings[25]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[4]
                , (com.renvolia.framework.mvvvm.view.AIMPlayButton) bindings[26]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[8]
                , (com.renvolia.framework.mvvvm.view.AIMPlayButton) bindings[27]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[3]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[28]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[30]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.FrameLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[14]
                , (com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel) bindings[17]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[12]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[13]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[9]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[10]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[35]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[36]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[37]
        );
        // Clearing the tags stops the binding tags from later being read as view state.
        this.heroImage.setTag(null);
        this.heroSlideLayout.setTag(null);
        this.trackLayout.setTag(null);
        this.trackArt.setTag(null);
        this.heroThumbnail.setTag(null);
        this.heroIconLayout.setTag(null);
        this.episodeLayout.setTag(null);
        this.episodeArt.setTag(null);
        this.episodeTitleLabel.setTag(null);
        this.episodeTimeLabel.setTag(null);
        this.controlsLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.favouritesLayout.setTag(null);
        this.checkBox.setTag(null);
        this.imageButton.setTag(null);
        this.progressPanel.setTag(null);
        this.heroArt.setTag(null);
        setRootTag(root);
        checkBoxClickListener = new ClickListener(this, 1);
        imageButtonClickListener = new ClickListener(this, 2);
        // Marks a full rebind, so the first executeBindings loads every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards every write to dirtyFlags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since the full-rebind bit alone already makes every
                // block run.
                dirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData whose change marks its own bit.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 20) {
            synchronized(this) {
                // Returning true tells the base class a rebind is needed; any other field id
                // leaves the flags alone and returns false.
                dirtyFlags |= 1L << localFieldId;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        NowPlaying3VM vm = mViewModel;
        // A click that arrives before a view model is set, or after it is cleared, is ignored.
        if (vm == null) {
            return;
        }
        // 1 comes from the check box listener and opens the track picker; 2 comes from the image
        // button and calls onMoreClicked; any other position does nothing.
        switch(position) {
            case 1:
                vm.showTrackPicker();
                break;
            case 2:
                vm.onMoreClicked();
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable is known here, and false for any other id tells the caller
        // it was not handled; an object that is not a NowPlaying3VM throws ClassCastException at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NowPlaying3VM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NowPlaying3VM viewModel) {
        // Null is allowed: every later read then gives null, which hides the sections, clears the
        // texts and unchecks the box.
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 20 makes the next pass read every LiveData again from the new model.
                dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** Registers the LiveData under its local field id and reads it; null without one. */
    private <T> T read(int localFieldId, @Nullable LiveData<T> data) {
        // Registering under the id is what lets a later change to this LiveData set the same bit
        // through onFieldChange; passing null drops any earlier registration for that id.
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    private static int visibility(@Nullable Boolean visible) {
        // safeUnbox turns null into false, so an unset flag hides the view, and GONE means it
        // takes no space either.
        return ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE;
    }

    private static boolean dirty(long dirtyFlags, long bits) {
        // Example: with only 0x4 set, dirty(flags, 0x4) is true and dirty(flags, 0x8) is false;
        // with bit 20 or 21 set, both are true.
        return (dirtyFlags & (bits | VM_OR_ALL)) != 0L;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared in one locked step, so a change that arrives mid-binding sets a
            // fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        NowPlaying3VM vm = mViewModel;
        boolean hasVm = vm != null;
        // The background and the slide art fall back to the hero's bundled image (heroTheme).
        if (dirty(dirtyFlags, 0x3L) || dirty(dirtyFlags, 0x80002L)) {
            // heroTheme (bit 1) feeds both images, so it is read whenever either must load; a
            // change to bit 0 alone reloads only the background, and bit 19 alone only the hero
            // art.
            Integer heroTheme = read(1, hasVm ? vm.getHeroTheme() : null);
            if (dirty(dirtyFlags, 0x3L)) {
                ImageExtensionsKt.loadImage(this.heroImage, read(0, hasVm ? vm.getBackgroundImage() : null),
                        null, heroTheme, null, null, null, null, null, null, null);
            }
            if (dirty(dirtyFlags, 0x80002L)) {
                ImageExtensionsKt.loadImage(this.heroArt, read(19, hasVm ? vm.getHeroImageUrl() : null),
                        null, heroTheme, null, null, null, null, null, null, null);
            }
        }
        if (dirty(dirtyFlags, 0x4L)) {
            this.heroSlideLayout.setVisibility(visibility(read(2, hasVm ? vm.getHeroSlideVisible() : null)));
        }
        if (dirty(dirtyFlags, 0x8L)) {
            this.trackLayout.setVisibility(visibility(read(3, hasVm ? vm.getTrackHeroVisible() : null)));
        }
        // The track art falls back to the thumbnail, which the hero's icon shows too.
        if (dirty(dirtyFlags, 0x30L)) {
            // The thumbnail (bit 5) is read for both views, while a track-image change (bit 4)
            // alone reloads only the track art.
            String thumbnailUrl = read(5, hasVm ? vm.getThumbnailUrl() : null);
            ImageExtensionsKt.loadImage(this.trackArt, read(4, hasVm ? vm.getTrackImageUrl() : null),
                    thumbnailUrl, null, null, null, null, null, null, null, null);
            if (dirty(dirtyFlags, 0x20L)) {
                ImageExtensionsKt.loadImage(this.heroThumbnail, thumbnailUrl,
                        null, null, null, null, null, null, null, null, null);
            }
        }
        if (dirty(dirtyFlags, 0x40L)) {
            this.heroIconLayout.setVisibility(visibility(read(6, hasVm ? vm.getHeroIconVisible() : null)));
        }
        if (dirty(dirtyFlags, 0x80L)) {
            this.episodeLayout.setVisibility(visibility(read(7, hasVm ? vm.getEpisodeHeroVisible() : null)));
        }
        if (dirty(dirtyFlags, 0x100L)) {
            ImageExtensionsKt.loadImage(this.episodeArt, read(8, hasVm ? vm.getWidescreenImage() : null),
                    null, null, null, null, null, null, null, null, null);
        }
        if (dirty(dirtyFlags, 0x200L)) {
            TextViewBindingAdapter.setText(this.episodeTitleLabel, read(9, hasVm ? vm.getEpisodeTitle() : null));
        }
        if (dirty(dirtyFlags, 0x400L)) {
            TextViewBindingAdapter.setText(this.episodeTimeLabel, read(10, hasVm ? vm.getEpisodeTime() : null));
        }
        if (dirty(dirtyFlags, 0x800L)) {
            this.controlsLayout.setVisibility(visibility(read(11, hasVm ? vm.getPlayStateVisible() : null)));
        }
        if (dirty(dirtyFlags, 0x1000L)) {
            TextViewBindingAdapter.setText(this.titleLabel, read(12, hasVm ? vm.getTitleText() : null));
        }
        if (dirty(dirtyFlags, 0x2000L)) {
            TextViewBindingAdapter.setText(this.descriptionLabel, read(13, hasVm ? vm.getDescriptionText() : null));
        }
        if (dirty(dirtyFlags, 0x4000L)) {
            this.favouritesLayout.setVisibility(visibility(read(14, hasVm ? vm.getShowTrackFeature() : null)));
        }
        if (dirty(dirtyFlags, 0x8000L)) {
            // A null isExpanded leaves the box unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox,
                    ViewDataBinding.safeUnbox(read(15, hasVm ? vm.isExpanded() : null)));
        }
        // Live shows the current episode's progress, anything else the player's on-demand progress.
        if (dirty(dirtyFlags, 0x70000L)) {
            // A null live flag counts as not live, and only the chosen progress value is read in
            // this pass. Example: live with an episode progress of 40 draws 40, and a null
            // progress becomes 0.
            boolean live = ViewDataBinding.safeUnbox(read(16, hasVm ? vm.isLive() : null));
            Integer progress = live ? read(17, hasVm ? vm.getProgress() : null)
                    : read(18, hasVm ? vm.getProgressValue() : null);
            ProgressBindingAdapter.setProgress(this.progressPanel, ViewDataBinding.safeUnbox(progress));
        }
        // Listeners are set once, on the full rebind the constructor starts.
        if ((dirtyFlags & 0x200000L) != 0L) {
            // The listeners call onItemClick, which reads the current view model on each click, so
            // a replaced view model needs no new listeners.
            this.checkBox.setOnClickListener(checkBoxClickListener);
            this.imageButton.setOnClickListener(imageButtonClickListener);
        }
    }
}
