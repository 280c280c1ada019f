/*
 * Binds the navigation drawer layout to a DrawerVM. Setting the view model, setting the lifecycle
 * owner, or a change in any of four observed LiveData values ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, then refreshes only the
 * view groups whose masks overlap them. During that pass it re-registers observers on the
 * alarm-enabled, no-alarm, menu-items and station-switcher LiveData, so later changes come back
 * through onFieldChange. Clicks on the background, logo and avatar go through ClickListener ids
 * into onItemClick, which calls the matching view model action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapters.CallbackHost;
import app.binding.adapters.DrawerBindingKt;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.drawer.stationitem.StationSwitcherItem;
import app.generated.BR;
import app.navigation.DefaultNavigator;
import app.theme.ColorCode;
import aim.ui.ext.ImageViewExtKt;
import app.ui.listeners.ClickListener;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.DrawerRecyclerView;
import com.renvolia.templateapp.viewmodel.view.DrawerVM;

import java.util.ArrayList;

public class DrawerBinding2 extends DrawerBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by resource id rather than by binding tag: the station-switcher
        // wrapper lands in slot 7 and the drawer frame in slot 11 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.lytStationSwitcherWrapper, 7);
        sViewsWithIds.put(app.generated.R.id.drawerFrame, 11);
    }

    @NonNull
    private final View separatorView;
    @NonNull
    private final View.OnClickListener callback2;
    @NonNull
    private final View.OnClickListener callback3;
    @NonNull
    private final View.OnClickListener callback1;
    /**
     * Dirty bits: 0x1 alarm-enabled LiveData, 0x2 no-alarm LiveData, 0x4 menu items, 0x8
     * station-switcher visibility, 0x10 lifecycle owner, 0x20 view model, 0x40 full invalidation.
     * Higher bits are set only inside executeBindings to pick branch values. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x40.
     */
    private long mDirtyFlags = -1;

    public DrawerBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Twelve slots are mapped from the view tree, and the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));

    }

    private DrawerBinding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {

        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange. Slot
        // 7 is wrapped in a ViewStubProxy so the lazily inflated station switcher can be handled
        // both before and after inflation.
        super(bindingComponent, root, 4,

                (AIMImageView) bindings[2],
                (AIMImageView) bindings[4],
                (ImageView) bindings[3],
                (AIMImageView) bindings[5],
                (FrameLayout) bindings[1],
                (ConstraintLayout) bindings[0],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[7]),
                (DrawerRecyclerView) bindings[9],
                (FrameLayout) bindings[11],
                (View) bindings[6],
                (View) bindings[10]
        );
        // Clears the tags mapBindings used to locate each view. Slot 8 is kept in this class as
        // separatorView rather than passed to the parent.
        drawerBackground.setTag(null);
        drawerLogo.setTag(null);
        drawerIcon.setTag(null);
        drawerAvatar.setTag(null);
        drawerContainer.setTag(null);
        drawerRoot.setTag(null);
        // Lets the stub's binding, once inflated, treat this binding as its container.
        drawerStub.setContainingBinding(this);
        separatorView = (View) bindings[8];
        separatorView.setTag(null);
        drawerRecycler.setTag(null);
        drawerOverlay.setTag(null);
        drawerDivider.setTag(null);

        setRootTag(root);

        // Each listener carries an id that onItemClick uses to choose the action. The listeners
        // are attached to views only in executeBindings on a full invalidation.
        callback2 = new ClickListener(this, 2);
        callback3 = new ClickListener(this, 3);
        callback1 = new ClickListener(this, 1);

        // Marks everything dirty so the first executeBindings pass fills every view.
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
            // This replaces the bits rather than ORing them. 0x40 lies inside every group mask
            // used in executeBindings, so it alone triggers a full refresh.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    private boolean onChangeVmFlagA(@NonNull androidx.lifecycle.LiveData<Boolean> vmFlagA, int bindingFieldId) {
        // Only a whole-value change (BR._all) marks the alarm-enabled bit. Any other property id
        // is ignored and reported as unhandled, so no rebind follows.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFlagB(@NonNull androidx.lifecycle.LiveData<Boolean> vmFlagB, int bindingFieldId) {
        // Same rule for the no-alarm LiveData, using bit 0x2.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmListItems(@NonNull androidx.lifecycle.LiveData<ArrayList<StationSwitcherItem>> vmListItems, int bindingFieldId) {
        // Same rule for the menu-items LiveData, using bit 0x4.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFlagC(@NonNull androidx.lifecycle.LiveData<Boolean> vmFlagC, int bindingFieldId) {
        // Same rule for the station-switcher LiveData, using bit 0x8.
        if (bindingFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingFieldId) {
        // The local field ids are the slots passed to updateLiveDataRegistration in
        // executeBindings. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeVmFlagA((androidx.lifecycle.LiveData) object, bindingFieldId);
            case 1:
                return onChangeVmFlagB((androidx.lifecycle.LiveData) object, bindingFieldId);
            case 2:
                return onChangeVmListItems((androidx.lifecycle.LiveData) object, bindingFieldId);
            case 3:
                return onChangeVmFlagC((androidx.lifecycle.LiveData) object, bindingFieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Id 1 is the background listener, 2 the logo and 3 the avatar, as attached in
        // executeBindings. Each action is skipped while no view model is bound.
        if (callbackId == 1) {
            DrawerVM vm = mViewModel;
            if (vm != null) {
                vm.requestLogin();
            }
        } else if (callbackId == 2) {
            DrawerVM vm = mViewModel;
            if (vm != null) {
                vm.openAlarm();
            }
        } else if (callbackId == 3) {
            DrawerVM vm = mViewModel;
            if (vm != null) {
                vm.openSettings();
            }
        }
    }

    @Override
    public void bindLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner mLifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner;
        synchronized (this) {
            // Bit 0x10 lies only inside the menu-items mask 0x74 (and the overall 0x7f check). A
            // new owner therefore re-runs the recycler binding with that owner and leaves other
            // views untouched.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void bindViewModel(@Nullable DrawerVM mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x20 is in every group mask, so a new or cleared view model refreshes every
            // bound value and re-registers all four LiveData observers.
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and resets the bits under the lock. Changes that arrive while the views are being
        // updated set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LifecycleOwner lifecycle = mLifecycleOwner;
        DrawerVM vm = mViewModel;
        long dirtyFlagsAll = dirtyFlags & 0x40L;
        if (dirtyFlagsAll != 0L) {
            boolean hideBackground = drawerBackground.getResources().getBoolean(app.generated.R.bool.hideDrawerBackground);
            if (dirtyFlagsAll != 0L) {
                dirtyFlags |= hideBackground ? 0x1000L : 0x800L;
            }
        }
        Styles.Style style;
        boolean logoActive;
        int logoVisibility;
        int stubVisibility;
        Integer iconColor;
        String backgroundColor;
        String iconUrl;
        int[] gradientColors;
        String primaryColorCode;
        String accessSettingsButton;
        DefaultNavigator navigator;
        boolean menuIconStyled;
        CallbackHost callbackHost;
        String listSeparatorColor;
        Integer settingsIconColor;
        String headerBackgroundColor;
        String settingsIconUrl;
        ArrayList items;
        // Any of the seven low bits means at least one value must be recomputed. With none set,
        // every value falls back to its default below, and only the stub's nested binding is run.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // The plain getters are not observable, so they are re-read only when the view model
            // changed or on full invalidation. A LiveData-only change leaves them null, and the
            // 0x60 block that applies them is skipped.
            if ((dirtyFlags & 0x60L) != 0L) {
                ColorCode primaryColor;
                Languages.Language.Strings strings;
                if (vm != null) {
                    settingsIconColor = vm.getStationIconRes();
                    iconColor = vm.getHeaderIconRes();
                    headerBackgroundColor = vm.getHeaderBackgroundColor();
                    backgroundColor = vm.getBackgroundColor();
                    settingsIconUrl = vm.getAccountTitle();
                    iconUrl = vm.getUserId();
                    gradientColors = vm.getGradientColors();
                    primaryColor = vm.getPrimaryColor();
                    strings = vm.getStrings();
                    style = vm.getStyle();
                } else {
                    settingsIconColor = null;
                    iconColor = null;
                    headerBackgroundColor = null;
                    backgroundColor = null;
                    settingsIconUrl = null;
                    iconUrl = null;
                    gradientColors = null;
                    primaryColor = null;
                    strings = null;
                    style = null;
                }
                if (primaryColor != null) {
                    primaryColorCode = primaryColor.getColor();
                } else {
                    primaryColorCode = null;
                }
                if (strings != null) {
                    accessSettingsButton = strings.getAccess_settings_button();
                } else {
                    accessSettingsButton = null;
                }
                if (style != null) {
                    listSeparatorColor = style.getListSeparatorColor();
                } else {
                    listSeparatorColor = null;
                }
            } else {
                settingsIconColor = null;
                iconColor = null;
                headerBackgroundColor = null;
                backgroundColor = null;
                settingsIconUrl = null;
                iconUrl = null;
                gradientColors = null;
                primaryColorCode = null;
                accessSettingsButton = null;
                style = null;
                listSeparatorColor = null;
            }
            // Alarm-enabled mask 0x61. This branch also reads getLoggedIn into menuIconStyled,
            // which drives the menu tint and alpha.
            long dirtyFlagsLogoActive = dirtyFlags & 0x61L;
            if (dirtyFlagsLogoActive != 0L) {
                androidx.lifecycle.LiveData vmFlagA;
                if (vm != null) {
                    menuIconStyled = vm.getLoggedIn();
                    vmFlagA = vm.getAlarmEnabled();
                } else {
                    menuIconStyled = false;
                    vmFlagA = null;
                }
                // Registers the observer for local field 0, or drops it when given null, so later
                // alarm-enabled changes call onChangeVmFlagA.
                updateLiveDataRegistration(0, vmFlagA);
                if (dirtyFlagsLogoActive != 0L) {
                    // Sets branch bits for the lazy reads below: 0x4000 requests getMenuIconColor,
                    // and 0x100000, only when the view model changed, requests the style's menu
                    // icon opacity.
                    if (menuIconStyled) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (menuIconStyled) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // safeUnbox turns a missing LiveData or a null value into false, so the inactive
                // icon is shown then. Example: true sets 0x100 and 0x40000, so the enabled label
                // and icon resource are fetched; false sets 0x80 and 0x20000 for the disabled
                // pair.
                logoActive = androidx.databinding.ViewDataBinding.safeUnbox(vmFlagA != null ? (Boolean) vmFlagA.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0L) {
                    if (logoActive) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                    }
                }
            } else {
                logoActive = false;
                menuIconStyled = false;
            }
            // The menu-items mask 0x74 also covers the lifecycle owner bit, because bindDrawer
            // receives the owner.
            if ((dirtyFlags & 0x74L) != 0L) {
                androidx.lifecycle.LiveData vmListItems;
                if (vm != null) {
                    // Precondition: getPageIndexer must return a DefaultNavigator or null, or this
                    // cast throws ClassCastException.
                    navigator = (DefaultNavigator) vm.getPageIndexer();
                    vmListItems = vm.getMenuItems();
                    callbackHost = vm.getMenuListener();
                } else {
                    vmListItems = null;
                    navigator = null;
                    callbackHost = null;
                }
                // The field 2 observer keeps the list in step, and the current value is read right
                // after registering.
                updateLiveDataRegistration(2, vmListItems);
                if (vmListItems != null) {
                    items = (ArrayList) vmListItems.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
                navigator = null;
                callbackHost = null;
            }
            long dirtyFlagsLogoVisible = dirtyFlags & 0x62L;
            if (dirtyFlagsLogoVisible != 0L) {
                androidx.lifecycle.LiveData vmFlagB;
                if (vm != null) {
                    vmFlagB = vm.getHasNoAlarm();
                } else {
                    vmFlagB = null;
                }
                updateLiveDataRegistration(1, vmFlagB);
                // The logo's visibility is the inverse of the no-alarm value. Example: hasNoAlarm
                // true gives logoVisible false and GONE, while a null LiveData or null value
                // unboxes to false and leaves the logo VISIBLE.
                boolean logoVisible = !androidx.databinding.ViewDataBinding.safeUnbox(vmFlagB != null ? (Boolean) vmFlagB.getValue() : null);
                if (dirtyFlagsLogoVisible != 0L) {
                    dirtyFlags |= logoVisible ? 0x400L : 0x200L;
                }
                if (!logoVisible) {
                    logoVisibility = View.GONE;
                } else {
                    logoVisibility = View.VISIBLE;
                }
            } else {
                logoVisibility = 0;
            }
            long dirtyFlagsStubVisible = dirtyFlags & 0x68L;
            if (dirtyFlagsStubVisible != 0L) {
                androidx.lifecycle.LiveData vmFlagC;
                if (vm != null) {
                    vmFlagC = vm.getStationSwitcherVisible();
                } else {
                    vmFlagC = null;
                }
                updateLiveDataRegistration(3, vmFlagC);
                // A missing LiveData or null value unboxes to false, so the station switcher and
                // its separator stay GONE until the flag is true.
                boolean stubVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmFlagC != null ? (Boolean) vmFlagC.getValue() : null);
                if (dirtyFlagsStubVisible != 0L) {
                    dirtyFlags |= stubVisible ? 0x10000L : 0x8000L;
                }
                if (stubVisible) {
                    stubVisibility = View.VISIBLE;
                } else {
                    stubVisibility = View.GONE;
                }
            } else {
                stubVisibility = 0;
            }
        } else {
            listSeparatorColor = null;
            items = null;
            logoActive = false;
            headerBackgroundColor = null;
            logoVisibility = 0;
            stubVisibility = 0;
            primaryColorCode = null;
            accessSettingsButton = null;
            backgroundColor = null;
            gradientColors = null;
            menuIconStyled = false;
            settingsIconUrl = null;
            settingsIconColor = null;
            style = null;
            iconUrl = null;
            iconColor = null;
            navigator = null;
            callbackHost = null;
        }
        // Each lazy value is fetched only if its branch bit was set above, so only the getter for
        // the state actually shown runs; otherwise the value stays null.
        Integer logoInactiveIconColor = (dirtyFlags & 0x20000L) != 0L && vm != null ? vm.getAlarmDisabledIconRes() : null;
        Float menuIconOpacity = (dirtyFlags & 0x100000L) != 0L && style != null ? style.getMenuIconOpacity() : null;
        Integer logoActiveIconColor = (dirtyFlags & 0x40000L) != 0L && vm != null ? vm.getAlarmEnabledIconRes() : null;
        String logoActiveIconUrl = (dirtyFlags & 0x100L) != 0L && vm != null ? vm.getAlarmEnabledLabel() : null;
        String logoInactiveIconUrl = (dirtyFlags & 0x80L) != 0L && vm != null ? vm.getAlarmDisabledLabel() : null;
        Integer menuIconColor = (dirtyFlags & 0x4000L) != 0L && vm != null ? vm.getMenuIconColor() : null;
        long dirtyFlagsLogo = dirtyFlags & 0x61L;
        Integer logoIconColor;
        String logoIconUrl;
        Integer menuIconTint;
        if (dirtyFlagsLogo != 0L) {
            // Picks the icon color and image for the current alarm state. menuIconTint is passed
            // on only for a logged-in user, and it is used in both the logo and avatar image
            // loads.
            logoIconColor = logoActive ? logoActiveIconColor : logoInactiveIconColor;
            logoIconUrl = !logoActive ? logoInactiveIconUrl : logoActiveIconUrl;
            menuIconTint = menuIconStyled ? menuIconColor : null;
        } else {
            logoIconUrl = null;
            logoIconColor = null;
            menuIconTint = null;
        }
        long dirtyFlagsViewModel = dirtyFlags & 0x60L;
        float menuIconAlpha;
        if (dirtyFlagsViewModel != 0L) {
            // When the menu icon is styled and the style has an opacity, that opacity is used.
            // Otherwise the alpha is full opacity, 1.0.
            menuIconAlpha = androidx.databinding.ViewDataBinding.safeUnbox(menuIconStyled && menuIconOpacity != null ? menuIconOpacity.floatValue() : 1.0F);
        } else {
            menuIconAlpha = 0.0F;
        }
        // Runs only on full invalidation. The click listeners are attached once, and the
        // background's visibility comes from the hideDrawerBackground boolean resource, not from
        // the view model.
        if ((dirtyFlags & 0x40L) != 0L) {
            drawerBackground.setOnClickListener(callback1);
            View view = drawerBackground;
            view.setVisibility(view.getResources().getBoolean(app.generated.R.bool.hideDrawerBackground) ? View.GONE : View.VISIBLE);
            drawerLogo.setOnClickListener(callback2);
            drawerAvatar.setOnClickListener(callback3);
        }
        // Applies the view-model-driven appearance: tint, hex backgrounds, the divider gradient,
        // and the icon and avatar images. The same listSeparatorColor paints both the separator
        // and the overlay.
        if (dirtyFlagsViewModel != 0L) {
            ImageViewExtKt.setTintColor(drawerBackground, primaryColorCode);
            ViewExtensionsKt.setBackgroundHex(drawerIcon, headerBackgroundColor);
            ImageExtensionsKt.loadImage(drawerIcon, iconUrl, null, iconColor, null, null, null, null, null, null, null);
            ImageExtensionsKt.loadImage(drawerAvatar, settingsIconUrl, null, settingsIconColor, null, null, null, menuIconTint, null, null, null);
            ViewExtensionsKt.setBackgroundHex(drawerContainer, headerBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(drawerRoot, backgroundColor);
            ViewExtensionsKt.setBackgroundHex(separatorView, listSeparatorColor);
            ViewExtensionsKt.setBackgroundHex(drawerOverlay, listSeparatorColor);
            ViewExtensionsKt.setGradientBackground(drawerDivider, gradientColors);
            // setAlpha needs API 11 and content descriptions need API 4, hence the build checks.
            if (getBuildSdkInt() >= 11) {
                drawerLogo.setAlpha(menuIconAlpha);
                drawerAvatar.setAlpha(menuIconAlpha);
            }
            if (getBuildSdkInt() >= 4) {
                drawerAvatar.setContentDescription(accessSettingsButton);
            }
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            drawerLogo.setVisibility(logoVisibility);
        }
        // Reloaded whenever the alarm state, login or view model may have changed, so the logo
        // follows changes to the alarm-enabled LiveData.
        if (dirtyFlagsLogo != 0L) {
            ImageExtensionsKt.loadImage(drawerLogo, logoIconUrl, null, logoIconColor, null, null, null, menuIconTint, null, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // Before inflation the stub's own visibility is set, and making a ViewStub VISIBLE
            // inflates it. After inflation the stub is left alone, while the separator always
            // mirrors the switcher's visibility.
            if (!drawerStub.isInflated()) {
                drawerStub.getViewStub().setVisibility(stubVisibility);
            }
            separatorView.setVisibility(stubVisibility);
        }
        if ((dirtyFlags & 0x74L) != 0L) {
            // Pushes the list, owner, click host and navigator into the recycler. items is null
            // when no view model or LiveData is present.
            DrawerBindingKt.bindDrawer(drawerRecycler, items, lifecycle, callbackHost, navigator);
        }
        // Once the stub is inflated, the station switcher's nested binding is run in the same pass
        // so it never lags behind this one.
        if (drawerStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(drawerStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is settable by id, and any other id returns false. The lifecycle owner
        // comes in through bindLifecycleOwner instead.
        if (BR.viewModel == variableId) {
            bindViewModel((DrawerVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
