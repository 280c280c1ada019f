/*
 * Binds the settings screen's view model to thirteen included rows and sends the rows' clicks,
 * switch changes and one long press back to that view model. The constructor unpacks the mapped
 * views, gathers the rows into one array and gives each row a listener with a callback id, and the
 * three handler methods switch on that id. setViewModel, LiveData changes and invalidateAll only
 * set dirty bits and ask for a rebind. executeBindings later reads every value from the view
 * model, registers the LiveData it observes, pushes style, text, checked state and visibility into
 * the rows, and then runs the rows' own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.extensions.StringExtKt;
import app.generated.BR;
import app.ui.listeners.CheckedChangeListener;
import app.ui.listeners.ClickListener;
import app.ui.listeners.LongClickListener;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM;

/**
 * Binds fragment_settings: row1 the page title; switchRow1 high quality on mobile data; row2 areas,
 * row3 push topics, row4 default station, row5 privacy preferences (CMP), row6 privacy policy,
 * row7 terms; switchRow2 play on start; row8 user profile, row9 log out; switchRow3 push
 * notifications (a long press shows the push token in debug builds); row10 delete account. Each
 * row shows while the view model's flag for it is true. Dirty bits: 1 an observed LiveData,
 * 2 the view model, 4 invalidate all.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBinding implements ClickListener.ClickHandler,
        CheckedChangeListener.CheckedChangeHandler, LongClickListener.LongClickHandler {

    /**
     * Tells mapBindings which includes sit under slot 1, so it returns each include's binding in
     * its slot; the constructor then casts those slots to StyledTextBinding or SwitchRowBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view outside the includes is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The thirteen rows are included under the LinearLayout in slot 1 and take slots 2 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three arrays run in parallel, with the name, slot and layout at one index describing
        // one include. Slots 3, 10 and 13 therefore get setting_row and become the three switch
        // rows, so a change to one array needs the same change in the other two.
        sIncludes.setIncludes(1,
                new String[]{"settings_title_row", "setting_row", "settings_title_row", "settings_title_row",
                        "settings_title_row", "settings_title_row", "settings_title_row", "settings_title_row",
                        "setting_row", "settings_title_row", "settings_title_row", "setting_row", "settings_title_row"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
                new int[]{app.generated.R.layout.settings_title_row, app.generated.R.layout.setting_row,
                        app.generated.R.layout.settings_title_row, app.generated.R.layout.settings_title_row,
                        app.generated.R.layout.settings_title_row, app.generated.R.layout.settings_title_row,
                        app.generated.R.layout.settings_title_row, app.generated.R.layout.settings_title_row,
                        app.generated.R.layout.setting_row, app.generated.R.layout.settings_title_row,
                        app.generated.R.layout.settings_title_row, app.generated.R.layout.setting_row,
                        app.generated.R.layout.settings_title_row});
    }

    // disabled switches are drawn gray (0xFF888888)
    private static final int SWITCH_OFF_COLOR = -7829368;

    /**
     * The rows in screen order. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all walk this array, so a new row must be added here as well as to the
     * include arrays.
     */
    private final ViewDataBinding[] rows;
    /**
     * Holds one bit per pending cause. It starts at all ones, but the constructor's invalidateAll
     * replaces that with 4 before any binding runs, and executeBindings treats any nonzero value
     * as a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SettingsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 15 objects indexed by
        // slot, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The casts depend on the slot layout declared in sIncludes; if the two disagree, construction
     * fails here with a ClassCastException.
     */
    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 observed LiveData fields, ids 0 to 16 (see executeBindings)
        super(bindingComponent, root, 17
                , (StyledTextBinding) bindings[2]
                , (SwitchRowBinding) bindings[3]
                , (StyledTextBinding) bindings[4]
                , (StyledTextBinding) bindings[5]
                , (StyledTextBinding) bindings[6]
                , (StyledTextBinding) bindings[7]
                , (StyledTextBinding) bindings[8]
                , (StyledTextBinding) bindings[9]
                , (SwitchRowBinding) bindings[10]
                , (StyledTextBinding) bindings[11]
                , (StyledTextBinding) bindings[12]
                , (SwitchRowBinding) bindings[13]
                , (StyledTextBinding) bindings[14]
        );
        // Must be filled before the invalidateAll call at the end of this constructor, which
        // iterates it; the row fields it reads were assigned by the super constructor.
        rows = new ViewDataBinding[]{row1, switchRow1, row2, row3, row4, row5, row6, row7, switchRow2, row8, row9, switchRow3, row10};
        for (ViewDataBinding row : rows) {
            // Makes each row a contained binding, so a rebind a row asks for is forwarded to this
            // binding, which runs the row's bindings from executeBindings.
            setContainedBinding(row);
        }
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Tags the root with this binding so it can be found from the view later; the two
        // setTag(null) calls above clear the layout's binding tags on the root and the
        // LinearLayout.
        setRootTag(root);
        // listeners: 1..9 the text rows' clicks, 10..12 the switches, 13 the push row's long press
        row2.setClickListener(new ClickListener(this, 1));
        // Each id must match its case in onItemClick. Ids 1 to 9 go to the text rows in screen
        // order, and row1 has no listener at all.
        row3.setClickListener(new ClickListener(this, 2));
        row4.setClickListener(new ClickListener(this, 3));
        row5.setClickListener(new ClickListener(this, 4));
        row6.setClickListener(new ClickListener(this, 5));
        row7.setClickListener(new ClickListener(this, 6));
        row8.setClickListener(new ClickListener(this, 7));
        row9.setClickListener(new ClickListener(this, 8));
        row10.setClickListener(new ClickListener(this, 9));
        // Ids 10 to 12 reach onItemChecked, which passes the new checked state on to the view
        // model.
        switchRow1.setCheckedListener(new CheckedChangeListener(this, 10));
        switchRow2.setCheckedListener(new CheckedChangeListener(this, 11));
        switchRow3.setCheckedListener(new CheckedChangeListener(this, 12));
        // onItemLongClick ignores the id, so this is the only long press the screen handles.
        switchRow3.setLongClickListener(new LongClickListener(this, 13));
        // Marks everything dirty and schedules the first binding, so the rows are filled as soon
        // as a view model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bits 1 and 2; this loses nothing because
            // executeBindings rebinds everything for any nonzero value.
            mDirtyFlags = 4L;
        }
        for (ViewDataBinding row : rows) {
            // The rows are invalidated as well, so their own bindings rerun when executeBindings
            // calls executeBindingsOn for them.
            row.invalidateAll();
        }
        // Schedules a binding pass instead of binding at once; several invalidations before that
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's own flags; the rows are asked after it is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding row : rows) {
            if (row.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is the only variable that can be set by id. Any other id returns false, and an
        // object of the wrong type fails with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentVM viewModel) {
        // Written outside the lock; the handlers and executeBindings each take one local copy, so
        // a swap in mid-call still uses a single view model throughout.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Observers of this binding's viewModel property hear about the change before the rebind
        // runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The rows get the same owner so LiveData bound inside them is observed too; data binding
        // does not observe LiveData without an owner.
        for (ViewDataBinding row : rows) {
            row.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field is a LiveData registered through observe, and its changes arrive
        // with BR._all. Any of the 17 therefore sets bit 1, and returning true makes the framework
        // schedule a rebind; all other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // One read of viewModel, so the null check and the call use the same instance. Clicks
        // before setViewModel, or after it is cleared, do nothing, and unknown ids fall through
        // the switch without effect.
        SettingsFragmentVM vm = viewModel;
        if (vm == null) {
            return;
        }
        switch (callbackId) {
            case 1: vm.openAreaSettings(); break;
            case 2: vm.openCategorySettings(); break;
            case 3: vm.openDefaultStationSettings(); break;
            case 4: vm.openCmpPreferences(); break;
            case 5: vm.openPrivacyPolicy(); break;
            case 6: vm.openTerms(); break;
            case 7: vm.openUserProfile(); break;
            case 8: vm.logout(); break;
            case 9: vm.showDeleteAccountDialog(); break;
        }
    }

    @Override
    public final void onItemChecked(int callbackId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        SettingsFragmentVM vm = viewModel;
        if (vm == null) {
            return;
        }
        switch (callbackId) {
            // callbackArg_1 is the switch's new state. The row's text colour changes only after
            // the view model updates the matching LiveData and a rebind reads it back.
            case 10: vm.setUseHqStreamOnMobile(callbackArg_1); break;
            case 11: vm.setPlaybackOptionEnabled(callbackArg_1); break;
            case 12: vm.setPushNotifications(callbackArg_1); break;
        }
    }

    @Override
    public final boolean onItemLongClick(int callbackId, View callbackArg_0) {
        SettingsFragmentVM vm = viewModel;
        // The press is consumed only when there is a view model and tryShowDebugMenu returns true;
        // otherwise it goes on to the view's normal long-click handling.
        return vm != null && vm.tryShowDebugMenu(callbackArg_0);
    }

    /** Registers the LiveData under its field id and returns its value. */
    private <T> T observe(int localFieldId, LiveData<T> liveData) {
        // Registering again on every pass keeps each field id pointing at the current view model's
        // LiveData; after a view model swap, the old one stops being observed.
        updateLiveDataRegistration(localFieldId, liveData);
        // A null LiveData, or one with no value yet, yields null, which show and bindSwitch treat
        // as false.
        return liveData != null ? liveData.getValue() : null;
    }

    private static void show(ViewDataBinding row, Boolean visible) {
        // safeUnbox turns null into false, so a row whose flag is missing or unset becomes GONE
        // and takes no space.
        row.getRoot().setVisibility(safeUnbox(visible) ? View.VISIBLE : View.GONE);
    }

    private void bindText(StyledTextBinding row, Styles.Style style, String iconColor, String text) {
        row.setStyle(style);
        // The row's title variable receives the colour string and its subtitle receives the
        // visible text.
        row.setTitle(iconColor);
        row.setSubtitle(text);
    }

    private void bindSwitch(SwitchRowBinding row, Styles.Style style, int onColor, String text, Boolean checked) {
        // Example: with checked null, isChecked is false, so the switch shows off and its text is
        // drawn in SWITCH_OFF_COLOR. With checked true, the text takes onColor, which is 0 when
        // the view model has no colour string.
        boolean isChecked = safeUnbox(checked);
        row.setStyle(style);
        row.setText(text);
        row.setChecked(isChecked);
        row.setTextColor(isChecked ? onColor : SWITCH_OFF_COLOR);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsFragmentVM vm = viewModel;
        // With no view model, the rows keep their last values and no LiveData registration
        // changes; the row loop at the end still runs.
        if (dirtyFlags != 0L && vm != null) {
            Styles.Style style = vm.getStyle();
            Languages.Language.Strings strings = vm.getStrings();
            // getPrimaryColor() is dereferenced here, so it must not return null; only the colour
            // string inside it may be null.
            String color = vm.getPrimaryColor().getColor();
            // onColor is used only for the text of checked switches; bindText passes the raw
            // string instead.
            int onColor = color != null ? StringExtKt.colorInt(color) : 0;
            // Resources supply the labels that do not come from the view model's strings.
            android.content.res.Resources res = getRoot().getResources();

            // row1 has no listener and no visibility flag. Its text comes straight from strings,
            // so it changes only when something else triggers a rebind.
            bindText(row1, style, color, strings.getSettings_page_title());
            // Each LiveData keeps a fixed observe id across passes. The ids do not follow row
            // order (here the checked state is 4 and the visibility is 3), but no two LiveData may
            // share one.
            bindSwitch(switchRow1, style, onColor, res.getString(app.generated.R.string.settings_hq_stream_mobile), observe(4, vm.getUseHqStreamOnMobile()));
            show(switchRow1, observe(3, vm.getHqStreamEnabled()));
            // row2 to row4 take their text from LiveData, so their labels also refresh when that
            // text changes.
            bindText(row2, style, color, observe(0, vm.getAreaTitle()));
            show(row2, observe(8, vm.getAreasVisible()));
            bindText(row3, style, color, observe(1, vm.getPushTopicsTitle()));
            show(row3, observe(9, vm.getPushTopicsVisible()));
            bindText(row4, style, color, observe(2, vm.getDefaultStationLabel()));
            show(row4, observe(10, vm.getDefaultStationVisible()));
            bindText(row5, style, color, res.getString(app.generated.R.string.settings_privacy_preferences));
            show(row5, observe(11, vm.getCmpSettingsVisible()));
            bindText(row6, style, color, strings.getSettings_menu_option_privacy());
            show(row6, observe(12, vm.getPrivacyPolicyVisible()));
            bindText(row7, style, color, strings.getSettings_menu_option_terms());
            show(row7, observe(13, vm.getTermsVisible()));
            // switchRow2 has no show call, so it keeps whatever visibility its layout gives it.
            bindSwitch(switchRow2, style, onColor, res.getString(app.generated.R.string.settings_autoplay), observe(5, vm.getAutoPlayOnStartup()));
            bindText(row8, style, color, strings.getSettings_menu_user_profile());
            // row8's visibility follows the pro subscription flag.
            show(row8, observe(14, vm.getProSubscriptionEnabled()));
            bindText(row9, style, color, res.getString(app.generated.R.string.settings_logout));
            show(row9, observe(15, vm.getLogoutVisible()));
            bindSwitch(switchRow3, style, onColor, res.getString(app.generated.R.string.settings_push_notifications), observe(7, vm.getPushEnabled()));
            // switchRow3 is checked from getPushEnabled (id 7) and shown only while
            // getFcmServiceAvailable (id 6) is true.
            show(switchRow3, observe(6, vm.getFcmServiceAvailable()));
            bindText(row10, style, color, res.getString(app.generated.R.string.settings_delete_account));
            show(row10, observe(16, vm.getDeleteAccountVisible()));
        }
        for (ViewDataBinding row : rows) {
            // Runs each row's pending bindings within this same pass, so the values set above
            // reach the views together.
            executeBindingsOn(row);
        }
    }
}
