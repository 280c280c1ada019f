/*
 * Binds an alarm settings screen to its view model. It pushes style colors, font sizes and
 * localized labels into the views, and shows the alarm time, the on/off switch and the snooze
 * switch from LiveData held by the view model's controller. Switch, time-picker and click events
 * are routed back to that controller. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Two included switch-row bindings are held
 * here: invalidation, lifecycle owner and pending-binding checks are forwarded to them, and their
 * own bindings run after this one has fed them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import alarmedit.AlarmEditViewModel;
import app.ui.listeners.CheckedChangeListener;
import app.ui.listeners.ClickListener;
import app.ui.listeners.TimePickedListener;
import app.extensions.StringExtKt;
import display.TimeOfDay;
import app.generated.BR;
import app.binding.text.ViewExtensionsKt;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;

import com.renvolia.framework.mvvvm.view.AIMTimePickerDialogKt;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM;

public class AlarmSettingsFragmentBinding extends AlarmSettingsBinding implements CheckedChangeListener.CheckedChangeHandler, TimePickedListener.TimePickedHandler, ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // The layout has 16 bound slots; view indexes 1 and 8 each include a setting_row layout
        // whose binding lands in slots 14 and 15, which the private constructor casts to the two
        // switch-row bindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(
                1
                , new String[]{"setting_row"}
                , new int[]{14}
                , new int[]{app.generated.R.layout.setting_row});
        INCLUDES.setIncludes(
                8
                , new String[]{"setting_row"}
                , new int[]{15}
                , new int[]{app.generated.R.layout.setting_row});
        VIEWS_WITH_IDS = null;
    }

    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout repeatRowLayout;
    private final com.renvolia.framework.mvvvm.view.AimTextView timeLabel;
    private final com.renvolia.framework.mvvvm.view.AimTextView timeValueLabel;
    private final com.renvolia.framework.mvvvm.view.AIMImageView sectionIcon;
    private final android.widget.LinearLayout snoozeRowLayout;
    private final android.widget.LinearLayout alarmRowLayout;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener onAlarmSwitchChanged;
    private final com.renvolia.framework.mvvvm.view.AIMTimePickerDialog.OnTimeSetListener onTimePicked;
    private final android.widget.CompoundButton.OnCheckedChangeListener onRepeatSwitchChanged;
    private final android.view.View.OnClickListener onSnoozeClicked;
    // dirty flags; 0x80L invalidates all
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into a 16-slot array of bound views and included bindings, then
     * hands it to the private constructor, which casts each slot to its field.
     */
    public AlarmSettingsFragmentBinding(
            @NonNull
            DataBindingComponent bindingComponent
            , @NonNull
            View root) {
        this(bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent
                        , root
                        , 16
                        , INCLUDES
                        , VIEWS_WITH_IDS));
    }

    private AlarmSettingsFragmentBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The 6 is the count of observable slots, matching localFieldId cases 0 to 5 in
        // onFieldChange; the cast slots fill the base class's view fields used below as icon,
        // startRow, startLayout, endLayout, endRow, timePicker, startText and endText.
        super(bindingComponent
                , root
                , 6
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[7]
                , (SwitchRowBinding) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (SwitchRowBinding) bindings[15]
                , (com.renvolia.framework.mvvvm.view.AIMTimePickerDialog) bindings[9]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[6]
                , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
        );
        // The tags only served to place each view in the bindings array, so they are cleared once
        // the view sits in its field.
        this.icon.setTag(null);
        // Registering each included row as contained ties its rebind requests to this binding.
        setContainedBinding(this.startRow);
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);
        setContainedBinding(this.endRow);
        this.timePicker.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.repeatRowLayout = (android.widget.LinearLayout) bindings[10];
        this.repeatRowLayout.setTag(null);
        this.timeLabel = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[11];
        this.timeLabel.setTag(null);
        this.timeValueLabel = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[12];
        this.timeValueLabel.setTag(null);
        this.sectionIcon = (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[13];
        this.sectionIcon.setTag(null);
        this.snoozeRowLayout = (android.widget.LinearLayout) bindings[2];
        this.snoozeRowLayout.setTag(null);
        this.alarmRowLayout = (android.widget.LinearLayout) bindings[8];
        this.alarmRowLayout.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        onAlarmSwitchChanged = new CheckedChangeListener(this, 3);
        onTimePicked = new TimePickedListener(this, 4);
        onRepeatSwitchChanged = new CheckedChangeListener(this, 1);
        onSnoozeClicked = new ClickListener(this, 2);
        // Starts from the invalidate-all bit, so the first executeBindings fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any own bit is still set or either included row has work pending, so a caller
        // waiting for a settled screen also waits for the rows.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (startRow.hasPendingBindings()) {
            return true;
        }
        if (endRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because every update mask tested in
            // executeBindings includes 0x80.
            mDirtyFlags = 0x80L;
        }
        // The rows are invalidated as well, so their views are refreshed in the same pass.
        startRow.invalidateAll();
        endRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the vm variable id is accepted; any other id returns false so the caller knows it
        // was not set here.
        if (BR.vm == variableId) {
            setAlarmSettingsVM((AlarmSettingsFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Forwarding the owner lets the included rows observe their own LiveData with the same
        // lifecycle as this screen.
        super.setLifecycleOwner(owner);
        startRow.setLifecycleOwner(owner);
        endRow.setLifecycleOwner(owner);
    }

    @Override
    public void setAlarmSettingsVM(@Nullable AlarmSettingsFragmentVM alarmSettingsVM) {
        // The reference is stored before bit 0x40 is set, so a rebind that sees the bit also sees
        // the new view model. Every section of executeBindings tests a mask containing 0x40, so a
        // new view model rereads all of its values and re-registers the LiveData slots.
        this.mAlarmSettingsVM = alarmSettingsVM;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Dispatches a change from an observed slot to its handler. Slot numbers are the ones
     * executeBindings passes to updateLiveDataRegistration: 2 is the view model's repeat text, 3
     * the controller's time, 4 the snooze minutes and 5 the enabled flag. Slots 2 to 5 set bits
     * 0x4, 0x8, 0x10 and 0x20 in that order. A handler returns true only for BR._all; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAlarmRowChanged((SwitchRowBinding) object, fieldId);
            case 1 :
                return onSnoozeRowChanged((SwitchRowBinding) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onAlarmSettingsChanged((androidx.lifecycle.MutableLiveData<TimeOfDay>) object, fieldId);
            case 4 :
                return onFontSizeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onRepeatChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 for a whole-object change reported by the first included row.
     */
    private boolean onAlarmRowChanged(SwitchRowBinding ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2 for a whole-object change reported by the second included row.
     */
    private boolean onSnoozeRowChanged(SwitchRowBinding ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the repeat-text LiveData; bit 0x4 makes executeBindings reread it and reset the
     * startText view.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the controller's time; bit 0x8 refreshes both the picker and the time value
     * label.
     */
    private boolean onAlarmSettingsChanged(androidx.lifecycle.MutableLiveData<TimeOfDay> ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the controller's snooze minutes; bit 0x10 rechecks endRow and recomputes its
     * color.
     */
    private boolean onFontSizeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the controller's enabled flag; bit 0x20 rechecks startRow and recomputes its
     * color.
     */
    private boolean onRepeatChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModel
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the snooze row's click listener (id 2) is routed here, so the id is not checked. The
     * view model is read at click time, and nothing happens while it is null.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // alarmSettingsVM
        com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM alarmSettingsVM = mAlarmSettingsVM;
        // alarmSettingsVM != null
        boolean alarmSettingsVMJavaLangObjectNull = false;

        alarmSettingsVMJavaLangObjectNull = (alarmSettingsVM) != (null);
        if (alarmSettingsVMJavaLangObjectNull) {

            alarmSettingsVM.closeScreen();
        }
    }

    /**
     * Both switch rows report here, and the id picks the action. The view model and controller are
     * read when the event fires, and a null at either level drops the toggle.
     */
    @Override
    public final void onItemChecked(int callbackId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch (callbackId) {
            // Id 1 comes from startRow: its checked state becomes the controller's enabled value.
            case 1: {
                // alarmSettingsVM
                com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM alarmSettingsVM = mAlarmSettingsVM;
                // alarmSettingsVM != null
                boolean alarmSettingsVMJavaLangObjectNull = false;
                // alarmSettingsVM.getController()
                AlarmEditViewModel alarmSettingsVMController = null;
                // alarmSettingsVM.getController() != null
                boolean alarmSettingsVMControllerJavaLangObjectNull = false;

                alarmSettingsVMJavaLangObjectNull = (alarmSettingsVM) != (null);
                if (alarmSettingsVMJavaLangObjectNull) {

                    alarmSettingsVMController = alarmSettingsVM.getController();

                    alarmSettingsVMControllerJavaLangObjectNull = (alarmSettingsVMController) != (null);
                    if (alarmSettingsVMControllerJavaLangObjectNull) {

                        alarmSettingsVMController.setEnabled(callbackArg_1);
                    }
                }
                break;
            }
            // Id 3 comes from endRow: checked stores 10 snooze minutes and unchecked stores 0.
            // executeBindings treats any count at or below 0 as off, so 10 shows the row checked
            // and 0 shows it unchecked.
            case 3: {
                // alarmSettingsVM
                com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM alarmSettingsVM = mAlarmSettingsVM;
                // alarmSettingsVM != null
                boolean alarmSettingsVMJavaLangObjectNull = false;
                // alarmSettingsVM.getController()
                AlarmEditViewModel alarmSettingsVMController = null;
                // alarmSettingsVM.getController() != null
                boolean alarmSettingsVMControllerJavaLangObjectNull = false;

                alarmSettingsVMJavaLangObjectNull = (alarmSettingsVM) != (null);
                if (alarmSettingsVMJavaLangObjectNull) {

                    alarmSettingsVMController = alarmSettingsVM.getController();

                    alarmSettingsVMControllerJavaLangObjectNull = (alarmSettingsVMController) != (null);
                    if (alarmSettingsVMControllerJavaLangObjectNull) {

                        alarmSettingsVMController.setSnoozeMin(((callbackArg_1) ? (10) : (0)));
                    }
                }
                break;
            }
        }
    }

    /**
     * The picked TimeOfDay goes to the controller; if that updates the controller's time LiveData,
     * slot 3 fires and the picker and label are rebound to it.
     */
    @Override
    public final void onTimePicked(int callbackId, TimeOfDay callbackArg_0) {
        // alarmSettingsVM
        com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM alarmSettingsVM = mAlarmSettingsVM;
        // alarmSettingsVM != null
        boolean alarmSettingsVMJavaLangObjectNull = false;
        // alarmSettingsVM.getController()
        AlarmEditViewModel alarmSettingsVMController = null;
        // alarmSettingsVM.getController() != null
        boolean alarmSettingsVMControllerJavaLangObjectNull = false;

        alarmSettingsVMJavaLangObjectNull = (alarmSettingsVM) != (null);
        if (alarmSettingsVMJavaLangObjectNull) {

            alarmSettingsVMController = alarmSettingsVM.getController();

            alarmSettingsVMControllerJavaLangObjectNull = (alarmSettingsVMController) != (null);
            if (alarmSettingsVMControllerJavaLangObjectNull) {

                alarmSettingsVMController.setTime(callbackArg_0);
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Bits are 0x4 repeat text, 0x8 time, 0x10 snooze minutes, 0x20 enabled, 0x40 new view
        // model and 0x80 full invalidation. Bits 0x100 to 0x2000 are only ORed into the local copy
        // during this pass to record which branch a derived value took. Taking and zeroing the
        // field inside the lock means changes that arrive during the pass set fresh bits for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlarmSettingsFragmentVM alarmSettingsVM = mAlarmSettingsVM;
        int alarmSwitchColor = 0;
        String repeatText = null;
        ColorCode primaryColor = null;
        boolean alarmChecked;
        boolean alarmEnabled;
        TimeOfDay time;
        String timeText;
        String alarmMenuAlarm;
        String alarmMenuTime;
        String alarmMenuRepeat;
        Float highlightedPanelOpacity;
        String primaryBackgroundColor;
        String secondaryBackgroundColor;
        Float settingsFontSize;
        String listSeparatorColor;
        String alarmMenuSnooze;
        String primaryColorCode;
        boolean snoozeEnabled;
        Styles.Style style;
        String settingsTableBackgroundColor;
        String highlightedPanelColor;
        String settingsTextColor;
        // When no bit in 0xfc is set, every local keeps its default and no view below is touched;
        // only the included rows still run their own bindings at the end.
        if ((dirtyFlags & 0xfcL) != 0L) {
            // Style, strings and primary color come from plain getters rather than LiveData, so
            // they are reread only when the view model itself changes or everything is invalid
            // (0xc0).
            if ((dirtyFlags & 0xc0L) != 0L) {
                Languages.Language.Strings strings;
                // A null view model yields nulls for every style value and label, and the adapters
                // below receive those nulls.
                if (alarmSettingsVM != null) {
                    primaryColor = alarmSettingsVM.getPrimaryColor();
                    strings = alarmSettingsVM.getStrings();
                    style = alarmSettingsVM.getStyle();
                } else {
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
                    alarmMenuAlarm = strings.getAlarm_menu_alarm();
                    alarmMenuTime = strings.getAlarm_menu_time();
                    alarmMenuRepeat = strings.getAlarm_menu_repeat();
                    alarmMenuSnooze = strings.getAlarm_menu_snooze();
                } else {
                    alarmMenuSnooze = null;
                    alarmMenuAlarm = null;
                    alarmMenuTime = null;
                    alarmMenuRepeat = null;
                }
                if (style != null) {
                    highlightedPanelOpacity = style.getHighlightedPanelOpacity();
                    primaryBackgroundColor = style.getPrimaryBackgroundColor();
                    settingsTableBackgroundColor = style.getSettingsTableBackgroundColor();
                    highlightedPanelColor = style.getHighlightedPanelColor();
                    settingsTextColor = style.getSettingsTextColor();
                    secondaryBackgroundColor = style.getSecondaryBackgroundColor();
                    settingsFontSize = style.getSettingsFontSize();
                    listSeparatorColor = style.getListSeparatorColor();
                } else {
                    highlightedPanelOpacity = null;
                    primaryBackgroundColor = null;
                    settingsTableBackgroundColor = null;
                    highlightedPanelColor = null;
                    settingsTextColor = null;
                    secondaryBackgroundColor = null;
                    settingsFontSize = null;
                    listSeparatorColor = null;
                }
            } else {
                primaryColor = null;
                alarmMenuSnooze = null;
                style = null;
                primaryColorCode = null;
                alarmMenuAlarm = null;
                alarmMenuTime = null;
                alarmMenuRepeat = null;
                highlightedPanelOpacity = null;
                primaryBackgroundColor = null;
                settingsTableBackgroundColor = null;
                highlightedPanelColor = null;
                settingsTextColor = null;
                secondaryBackgroundColor = null;
                settingsFontSize = null;
                listSeparatorColor = null;
            }
            // 0xf8 gathers the three controller LiveData bits plus 0xc0; the controller is fetched
            // once and shared by the time, snooze and enabled sections.
            if ((dirtyFlags & 0xf8L) != 0L) {
                AlarmEditViewModel controller;
                if (alarmSettingsVM != null) {
                    controller = alarmSettingsVM.getController();
                } else {
                    controller = null;
                }
                long timeDirty = dirtyFlags & 0xc8L;
                // snoozeEnabled starts true and is cleared only when the snooze section runs and
                // finds no positive minute count.
                snoozeEnabled = true;
                if (timeDirty != 0L) {
                    LiveData<TimeOfDay> timeLiveData;
                    if (controller != null) {
                        timeLiveData = controller.getTime();
                    } else {
                        timeLiveData = null;
                    }
                    // Registering slot 3 with the current LiveData, or with null, replaces the
                    // observer left from an earlier controller.
                    updateLiveDataRegistration(3, timeLiveData);
                    if (timeLiveData != null) {
                        time = timeLiveData.getValue();
                    } else {
                        time = null;
                    }
                    int minute;
                    int hour;
                    // A missing time falls back to hour 0 and minute 0, which the steps below turn
                    // into "0:00".
                    if (time != null) {
                        minute = time.getMinute();
                        hour = time.getHour();
                    } else {
                        minute = 0;
                        hour = 0;
                    }
                    // minutes below 10 get a leading zero, e.g. "7:05"
                    boolean padMinute = minute < 10;
                    // Hours are not padded: hour 9 minute 0 gives "9:00", and hour 14 minute 30
                    // gives "14:30" with no zero added.
                    String hourPart = hour + ":";
                    if (timeDirty != 0L) {
                        dirtyFlags |= padMinute ? 512L : 256L;
                    }
                    String paddedPart = hourPart + (padMinute ? "0" : "");
                    timeText = paddedPart + minute;
                } else {
                    time = null;
                    timeText = null;
                }
                long snoozeDirty = dirtyFlags & 0xd0L;
                if (snoozeDirty != 0L) {
                    LiveData<Integer> snoozeMinLiveData;
                    if (controller != null) {
                        snoozeMinLiveData = controller.getSnoozeMin();
                    } else {
                        snoozeMinLiveData = null;
                    }
                    updateLiveDataRegistration(4, snoozeMinLiveData);
                    // A null LiveData or null value unboxes to 0, so snooze counts as off; any
                    // positive count, such as 10, leaves it on.
                    if (ViewDataBinding.safeUnbox(snoozeMinLiveData != null ? snoozeMinLiveData.getValue() : null) <= 0) {
                        snoozeEnabled = false;
                    }
                    if (snoozeDirty != 0L) {
                        // 0x800 marks snooze as on and is one of the two bits that make the
                        // primary color get resolved below.
                        dirtyFlags |= snoozeEnabled ? 2048L : 1024L;
                    }
                } else {
                    snoozeEnabled = false;
                }
                long enabledDirty = dirtyFlags & 0xe0L;
                if (enabledDirty != 0L) {
                    LiveData<Boolean> enabledLiveData;
                    if (controller != null) {
                        enabledLiveData = controller.getEnabled();
                    } else {
                        enabledLiveData = null;
                    }
                    // Slot 5 is registered the same way, so a new controller's enabled flag
                    // replaces the old one as a change source.
                    updateLiveDataRegistration(5, enabledLiveData);
                    Boolean enabledValue;
                    if (enabledLiveData != null) {
                        enabledValue = enabledLiveData.getValue();
                    } else {
                        enabledValue = null;
                    }
                    // Both locals come from the same unboxed value, with null read as false: one
                    // sets the row's checked state and the other picks the row's color.
                    alarmChecked = ViewDataBinding.safeUnbox(enabledValue);
                    alarmEnabled = ViewDataBinding.safeUnbox(enabledValue);
                    if (enabledDirty != 0L) {
                        // 0x2000 marks the alarm as enabled and also requests the primary color
                        // below.
                        dirtyFlags |= alarmEnabled ? 8192L : 4096L;
                    }
                } else {
                    alarmEnabled = false;
                    alarmChecked = false;
                }
            } else {
                alarmEnabled = false;
                alarmChecked = false;
                snoozeEnabled = false;
                time = null;
                timeText = null;
            }
            // The repeat text is rebound on its own change (0x4) or under 0xc0; it stays null when
            // the view model or its LiveData is null.
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData<String> repeatTextLiveData;
                if (alarmSettingsVM != null) {
                    repeatTextLiveData = alarmSettingsVM.getRepeatText();
                } else {
                    repeatTextLiveData = null;
                }
                updateLiveDataRegistration(2, repeatTextLiveData);
                if (repeatTextLiveData != null) {
                    repeatText = repeatTextLiveData.getValue();
                }
            }
        } else {
            alarmEnabled = false;
            alarmChecked = false;
            snoozeEnabled = false;
            alarmMenuSnooze = null;
            highlightedPanelOpacity = null;
            secondaryBackgroundColor = null;
            alarmMenuAlarm = null;
            settingsFontSize = null;
            listSeparatorColor = null;
            primaryColorCode = null;
            alarmMenuTime = null;
            primaryBackgroundColor = null;
            settingsTableBackgroundColor = null;
            highlightedPanelColor = null;
            settingsTextColor = null;
            style = null;
            alarmMenuRepeat = null;
            time = null;
            timeText = null;
            repeatText = null;
        }
        int primaryColorInt;
        // 0x2800 is set only when snooze or the alarm is on, so the color string is parsed into an
        // int only when some switch will be drawn in it; otherwise it stays 0. For example, with
        // the alarm on and snooze at 0, only 0x2000 is set: the color is resolved, startRow gets
        // it and endRow gets gray.
        if ((dirtyFlags & 0x2800L) != 0L) {
            // When only a LiveData bit fired, the 0xc0 branch above did not fetch the color, so it
            // is fetched here.
            if (alarmSettingsVM != null) {
                primaryColor = alarmSettingsVM.getPrimaryColor();
            }
            if (primaryColor != null) {
                primaryColorCode = primaryColor.getColor();
            }
            primaryColorInt = primaryColorCode != null ? StringExtKt.colorInt(primaryColorCode) : 0;
        } else {
            primaryColorInt = 0;
        }
        // disabled switches are drawn gray (0xFF888888)
        long snoozeFlags = 0xd0L & dirtyFlags;
        // Evaluates to 0 when the snooze section did not run; otherwise it is the primary color
        // for an enabled switch or gray for a disabled one. The value is applied only when
        // snoozeFlags is set, so the 0 never reaches the row.
        int snoozeSwitchColor = snoozeFlags != 0L ? snoozeEnabled ? primaryColorInt : -7829368 : 0;
        long enabledFlags = dirtyFlags & 0xe0L;
        if (enabledFlags != 0L) {
            // alarmSwitchColor keeps 0 when enabledFlags is clear, and it is then not applied.
            alarmSwitchColor = alarmEnabled ? primaryColorInt : -7829368;
        }
        // Every style, label and tint adapter runs together whenever the view model changes or
        // everything is invalid.
        if ((dirtyFlags & 0xc0L) != 0L) {
            ImageViewExtKt.setImageTintHex(this.icon, primaryColorCode);
            // The included rows receive their style and label as variables; their views change
            // when executeBindingsOn runs for them at the end.
            this.startRow.setStyle(style);
            this.startRow.setText(alarmMenuAlarm);
            ViewExtensionsKt.setBackgroundHex(this.startLayout, listSeparatorColor);
            ViewExtensionsKt.setBackgroundHex(this.endLayout, settingsTableBackgroundColor);
            ViewExtensionsKt.setRippleColors(this.endLayout, settingsTableBackgroundColor, highlightedPanelColor, highlightedPanelOpacity);
            this.endRow.setStyle(style);
            this.endRow.setText(alarmMenuSnooze);
            ViewExtensionsKt.setBackgroundHex(this.timePicker, listSeparatorColor);
            ViewExtensionsKt.setBackgroundHex(this.scrollView, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(this.repeatRowLayout, settingsTableBackgroundColor);
            ViewExtensionsKt.setRippleColors(this.repeatRowLayout, settingsTableBackgroundColor, highlightedPanelColor, highlightedPanelOpacity);
            TextBindingAdapter.setText(this.timeLabel, alarmMenuTime);
            ViewExtensionsKt.setTextColorHex(this.timeLabel, settingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.timeLabel, settingsFontSize);
            ViewExtensionsKt.setTextColorHex(this.timeValueLabel, settingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.timeValueLabel, settingsFontSize);
            ImageViewExtKt.setImageTintHex(this.sectionIcon, primaryColorCode);
            ViewExtensionsKt.setBackgroundHex(this.alarmRowLayout, secondaryBackgroundColor);
            ViewExtensionsKt.setTextColorHex(this.startText, settingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.startText, settingsFontSize);
            TextBindingAdapter.setText(this.endText, alarmMenuRepeat);
            ViewExtensionsKt.setTextColorHex(this.endText, settingsTextColor);
            FontSizeBindingAdapter.setFontSize(this.endText, settingsFontSize);
        }
        // The checked state and the color come from the same enabled value, so the row's color
        // always matches its state.
        if (enabledFlags != 0L) {
            this.startRow.setChecked(alarmChecked);
            this.startRow.setTextColor(alarmSwitchColor);
        }
        // Listeners are attached only on a full invalidation. They are final and read
        // mAlarmSettingsVM when an event fires, so a new view model needs no reattachment.
        if ((0x80L & dirtyFlags) != 0L) {
            this.startRow.setCheckedListener(onRepeatSwitchChanged);
            this.endRow.setCheckedListener(onAlarmSwitchChanged);
            AIMTimePickerDialogKt.setOnTimeSetListener(this.timePicker, onTimePicked);
            this.snoozeRowLayout.setOnClickListener(onSnoozeClicked);
        }
        // The snooze row's checked state and color come from the same snoozeEnabled value.
        if (snoozeFlags != 0L) {
            this.endRow.setChecked(snoozeEnabled);
            this.endRow.setTextColor(snoozeSwitchColor);
        }
        // The picker and the value label are set in the same pass. A null time is passed to the
        // picker as null, while the label shows "0:00".
        if ((0xc8L & dirtyFlags) != 0L) {
            this.timePicker.setTime(time);
            TextBindingAdapter.setText(this.timeValueLabel, timeText);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextBindingAdapter.setText(this.startText, repeatText);
        }
        // The rows run after this method has given them style, text, checked state, color and
        // listener, so they render the values set in this pass.
        executeBindingsOn(startRow);
        executeBindingsOn(endRow);
    }
}
