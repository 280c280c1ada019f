/*
 * Binds a scroll view holding seven day rows, each an included row binding, to an
 * AlarmSettingsDaysFragmentVM. Setting the view model, or a change in any of seven observed
 * LiveData<Boolean> day values, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, re-reads only the values the bits cover, pushes them into the
 * row bindings and then runs each row's own pending bindings. Bit 0x80 (view model) or 0x100 (full
 * invalidate) refreshes everything, while bits 0x1 to 0x40 each refresh one day's checked state.
 * Rows run Sunday to Saturday and receive positions 0 to 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import alarmedit.AlarmEditViewModel;
import app.generated.BR;
import app.theme.ColorCode;
import app.binding.text.ColorBindingAdapter;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM;

public class AlarmSettingsDaysBindingImpl extends AlarmSettingsDaysFragmentBinding  {

    /**
     * Records, for each of the seven containers at binding slots 1 to 7, one included row layout
     * placed at slots 8 to 14, inside a table of 15 slots in all.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are located by id alone, so mapBindings gets no id table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Container slot 1 (Sunday) gets its row at slot 8; each following line shifts both
        // numbers by one, ending with slot 7 and row slot 14.
        sIncludes.setIncludes(1, new String[]{"alarm_day_check_list_row"}, new int[]{8}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(2, new String[]{"alarm_day_check_list_row"}, new int[]{9}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(3, new String[]{"alarm_day_check_list_row"}, new int[]{10}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(4, new String[]{"alarm_day_check_list_row"}, new int[]{11}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(5, new String[]{"alarm_day_check_list_row"}, new int[]{12}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(6, new String[]{"alarm_day_check_list_row"}, new int[]{13}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sIncludes.setIncludes(7, new String[]{"alarm_day_check_list_row"}, new int[]{14}, new int[]{app.generated.R.layout.alarm_day_check_list_row});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout sundayContainer;
    /**
     * mboundView1 is the row binding inside sundayContainer; each mboundViewN pairs with the
     * container at slot N in the same Sunday to Saturday order.
     */
    private final CheckableItemBinding mboundView1;
    private final android.widget.LinearLayout mondayContainer;
    private final CheckableItemBinding mboundView2;
    private final android.widget.LinearLayout tuesdayContainer;
    private final CheckableItemBinding mboundView3;
    private final android.widget.LinearLayout wednesdayContainer;
    private final CheckableItemBinding mboundView4;
    private final android.widget.LinearLayout thursdayContainer;
    private final CheckableItemBinding mboundView5;
    private final android.widget.LinearLayout fridayContainer;
    private final CheckableItemBinding mboundView6;
    private final android.widget.LinearLayout saturdayContainer;
    private final CheckableItemBinding mboundView7;

    public AlarmSettingsDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 15-element array by slot, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AlarmSettingsDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of locally observed fields, matching registration ids 0 to 6 used by
        // updateLiveDataRegistration in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 7
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the layout tag mapBindings used to find the view, so it does
        // not stay on the view afterwards.
        this.scrollView.setTag(null);
        this.sundayContainer = (android.widget.LinearLayout) bindings[1];
        this.sundayContainer.setTag(null);
        this.mboundView1 = (CheckableItemBinding) bindings[8];
        // Registers the row binding as contained in this one, so it is treated as part of this
        // layout's binding.
        setContainedBinding(this.mboundView1);
        this.mondayContainer = (android.widget.LinearLayout) bindings[2];
        this.mondayContainer.setTag(null);
        this.mboundView2 = (CheckableItemBinding) bindings[9];
        setContainedBinding(this.mboundView2);
        this.tuesdayContainer = (android.widget.LinearLayout) bindings[3];
        this.tuesdayContainer.setTag(null);
        this.mboundView3 = (CheckableItemBinding) bindings[10];
        setContainedBinding(this.mboundView3);
        this.wednesdayContainer = (android.widget.LinearLayout) bindings[4];
        this.wednesdayContainer.setTag(null);
        this.mboundView4 = (CheckableItemBinding) bindings[11];
        setContainedBinding(this.mboundView4);
        this.thursdayContainer = (android.widget.LinearLayout) bindings[5];
        this.thursdayContainer.setTag(null);
        this.mboundView5 = (CheckableItemBinding) bindings[12];
        setContainedBinding(this.mboundView5);
        this.fridayContainer = (android.widget.LinearLayout) bindings[6];
        this.fridayContainer.setTag(null);
        this.mboundView6 = (CheckableItemBinding) bindings[13];
        setContainedBinding(this.mboundView6);
        this.saturdayContainer = (android.widget.LinearLayout) bindings[7];
        this.saturdayContainer.setTag(null);
        this.mboundView7 = (CheckableItemBinding) bindings[14];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Starts with a full invalidate so the first bind pushes every value, including the
        // constant row positions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x100 alone is enough: every mask tested in
                // executeBindings (0x180, 0x181 to 0x1c0, 0x1ff) includes 0x100.
                mDirtyFlags = 0x100L;
        }
        // Rows are invalidated too, so their own state is rebuilt rather than only the values this
        // binding pushes into them.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so the caller learns
        // it is unknown here.
        if (BR.viewModel == variableId) {
            setViewModel((AlarmSettingsDaysFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or any of the seven rows has; checks stop at
        // the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AlarmSettingsDaysFragmentVM ViewModel) {
        // The field is assigned before the rebind request because executeBindings reads
        // mViewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 makes executeBindings re-read strings, style, colour, controller and all
            // seven day LiveData values, since every day mask includes 0x80.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each row so any LiveData the rows observe follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 Tuesday, 1
        // Saturday, 2 Monday, 3 Sunday, 4 Friday, 5 Wednesday, 6 Thursday, matching the flag bits;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTuesdayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSaturdayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMondayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSundayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFridayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeWednesdayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeThursdayChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTuesdayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TuesdayChecked, int fieldId) {
        // Only a whole-value change (BR._all) marks the day dirty; returning true tells the caller
        // a rebind is needed, other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Tuesday's bit; a Tuesday change alone leaves dirtyFlags at 0x1, so
                // executeBindings runs only the 0x181 read block and the mboundView3 checked
                // update.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaturdayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SaturdayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Saturday's bit, read under mask 0x182 and pushed to mboundView7.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMondayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MondayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Monday's bit, read under mask 0x184 and pushed to mboundView2.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSundayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SundayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sunday's bit, read under mask 0x188 and pushed to mboundView1.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFridayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FridayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Friday's bit, read under mask 0x190 and pushed to mboundView6.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWednesdayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WednesdayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Wednesday's bit, read under mask 0x1a0 and pushed to mboundView4.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThursdayChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ThursdayChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Thursday's bit, read under mask 0x1c0 and pushed to mboundView5.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean javaLangBooleanSundayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> tuesdayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sundayChecked = null;
        java.lang.Boolean javaLangBooleanMondayChecked = null;
        java.lang.Boolean javaLangBooleanTuesdayChecked = null;
        java.lang.Boolean javaLangBooleanSaturdayChecked = null;
        java.lang.Boolean javaLangBooleanThursdayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> saturdayChecked = null;
        java.lang.Boolean javaLangBooleanFridayChecked = null;
        java.lang.Boolean javaLangBooleanWednesdayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mondayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> wednesdayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> thursdayChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fridayChecked = null;
        AlarmSettingsDaysFragmentVM viewModel = mViewModel;
        Languages.Language.Strings viewModelStrings = null;
        java.lang.String viewModelStringsDay_thursday = null;
        java.lang.String viewModelStringsDay_saturday = null;
        java.lang.String viewModelStringsDay_monday = null;
        Styles.Style viewModelStyle = null;
        java.lang.String viewModelStringsDay_friday = null;
        java.lang.String viewModelStringsDay_sunday = null;
        java.lang.String viewModelStringsDay_tuesday = null;
        java.lang.String viewModelStringsDay_wednesday = null;
        ColorCode viewModelPrimaryColor = null;
        java.lang.String viewModelColorCode = null;
        java.lang.String viewModelStyleBackgroundHex = null;
        AlarmEditViewModel viewModelController = null;

        // 0x1ff covers all nine bits; with none set no value is read, though the row bindings
        // still execute at the end.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x180 means the view model changed or everything was invalidated; only then are
            // strings, style and primary colour re-read.
            if ((dirtyFlags & 0x180L) != 0) {

                // With a null view model every value stays null and nulls are pushed into the
                // rows.
                if (viewModel != null) {
                    // read alarmsettingsdays.strings
                    viewModelStrings = viewModel.getStrings();
                    // read alarmsettingsdays.style
                    viewModelStyle = viewModel.getStyle();
                    // read alarmsettingsdays.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                }


                // A null strings object leaves all seven day names null.
                if (viewModelStrings != null) {
                    // read alarmsettingsdays.strings.day_thursday
                    viewModelStringsDay_thursday = viewModelStrings.getDay_thursday();
                    // read alarmsettingsdays.strings.day_saturday
                    viewModelStringsDay_saturday = viewModelStrings.getDay_saturday();
                    // read alarmsettingsdays.strings.day_monday
                    viewModelStringsDay_monday = viewModelStrings.getDay_monday();
                    // read alarmsettingsdays.strings.day_friday
                    viewModelStringsDay_friday = viewModelStrings.getDay_friday();
                    // read alarmsettingsdays.strings.day_sunday
                    viewModelStringsDay_sunday = viewModelStrings.getDay_sunday();
                    // read alarmsettingsdays.strings.day_tuesday
                    viewModelStringsDay_tuesday = viewModelStrings.getDay_tuesday();
                    // read alarmsettingsdays.strings.day_wednesday
                    viewModelStringsDay_wednesday = viewModelStrings.getDay_wednesday();
                }


                if (viewModelStyle != null) {
                    // read alarmsettingsdays.style.primaryBackgroundColor
                    viewModelStyleBackgroundHex = viewModelStyle.getPrimaryBackgroundColor();
                }
                if (viewModelPrimaryColor != null) {
                    // read alarmsettingsdays.primaryColor.colorCode
                    viewModelColorCode = viewModelPrimaryColor.getColor();
                }
            }

            // The controller is read whenever any bit is set, because each day block needs it even
            // when only that day's LiveData changed.
            if (viewModel != null) {
                // read alarmsettingsdays.controller
                viewModelController = viewModel.getController();
            }

            // 0x181 combines Tuesday's bit 0x1 with view model 0x80 and invalidate 0x100.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getTuesday()
                        tuesdayChecked = viewModelController.getTuesday();
                    }
                // Points observation id 0 at the Tuesday LiveData just read, so a new view model
                // or controller changes which LiveData is watched.
                updateLiveDataRegistration(0, tuesdayChecked);


                if (tuesdayChecked != null) {
                    // read alarmsettingsdays.controller.getTuesday() value
                    javaLangBooleanTuesdayChecked = tuesdayChecked.getValue();
                }
            }
            // 0x182 combines Saturday's bit 0x2 with 0x80 and 0x100.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getSaturday()
                        saturdayChecked = viewModelController.getSaturday();
                    }
                updateLiveDataRegistration(1, saturdayChecked);


                if (saturdayChecked != null) {
                    // read alarmsettingsdays.controller.getSaturday() value
                    javaLangBooleanSaturdayChecked = saturdayChecked.getValue();
                }
            }
            // 0x184 combines Monday's bit 0x4 with 0x80 and 0x100.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getMonday()
                        mondayChecked = viewModelController.getMonday();
                    }
                updateLiveDataRegistration(2, mondayChecked);


                if (mondayChecked != null) {
                    // read alarmsettingsdays.controller.getMonday() value
                    javaLangBooleanMondayChecked = mondayChecked.getValue();
                }
            }
            // 0x188 combines Sunday's bit 0x8 with 0x80 and 0x100.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getSunday()
                        sundayChecked = viewModelController.getSunday();
                    }
                updateLiveDataRegistration(3, sundayChecked);


                if (sundayChecked != null) {
                    // read alarmsettingsdays.controller.getSunday() value
                    javaLangBooleanSundayChecked = sundayChecked.getValue();
                }
            }
            // 0x190 combines Friday's bit 0x10 with 0x80 and 0x100.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getFriday()
                        fridayChecked = viewModelController.getFriday();
                    }
                updateLiveDataRegistration(4, fridayChecked);


                if (fridayChecked != null) {
                    // read alarmsettingsdays.controller.getFriday() value
                    javaLangBooleanFridayChecked = fridayChecked.getValue();
                }
            }
            // 0x1a0 combines Wednesday's bit 0x20 with 0x80 and 0x100.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getWednesday()
                        wednesdayChecked = viewModelController.getWednesday();
                    }
                updateLiveDataRegistration(5, wednesdayChecked);


                if (wednesdayChecked != null) {
                    // read alarmsettingsdays.controller.getWednesday() value
                    javaLangBooleanWednesdayChecked = wednesdayChecked.getValue();
                }
            }
            // 0x1c0 combines Thursday's bit 0x40 with 0x80 and 0x100.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModelController != null) {
                        // read alarmsettingsdays.controller.getThursday()
                        thursdayChecked = viewModelController.getThursday();
                    }
                updateLiveDataRegistration(6, thursdayChecked);


                if (thursdayChecked != null) {
                    // read alarmsettingsdays.controller.getThursday() value
                    javaLangBooleanThursdayChecked = thursdayChecked.getValue();
                }
            }
        }

        // Background, texts, style, colour string and controller are pushed only on a view model
        // change or full invalidate, never on a single day change.
        if ((dirtyFlags & 0x180L) != 0) {

            // The style's background hex string is applied to the scroll view through
            // ColorBindingAdapter.
            ColorBindingAdapter.setBackgroundHex(this.scrollView, viewModelStyleBackgroundHex);
            // Each row gets its own day name as subtitle, rows 1 to 7 taking Sunday to Saturday.
            this.mboundView1.setSubtitle(viewModelStringsDay_sunday);
            // Every row receives the same controller as its item.
            this.mboundView1.setItem(viewModelController);
            this.mboundView1.setStyle(viewModelStyle);
            this.mboundView1.setTitle(viewModelColorCode);
            this.mboundView2.setSubtitle(viewModelStringsDay_monday);
            this.mboundView2.setItem(viewModelController);
            this.mboundView2.setStyle(viewModelStyle);
            this.mboundView2.setTitle(viewModelColorCode);
            this.mboundView3.setSubtitle(viewModelStringsDay_tuesday);
            this.mboundView3.setItem(viewModelController);
            this.mboundView3.setStyle(viewModelStyle);
            this.mboundView3.setTitle(viewModelColorCode);
            this.mboundView4.setSubtitle(viewModelStringsDay_wednesday);
            this.mboundView4.setItem(viewModelController);
            this.mboundView4.setStyle(viewModelStyle);
            this.mboundView4.setTitle(viewModelColorCode);
            this.mboundView5.setSubtitle(viewModelStringsDay_thursday);
            this.mboundView5.setItem(viewModelController);
            this.mboundView5.setStyle(viewModelStyle);
            this.mboundView5.setTitle(viewModelColorCode);
            this.mboundView6.setSubtitle(viewModelStringsDay_friday);
            this.mboundView6.setItem(viewModelController);
            this.mboundView6.setStyle(viewModelStyle);
            this.mboundView6.setTitle(viewModelColorCode);
            this.mboundView7.setSubtitle(viewModelStringsDay_saturday);
            this.mboundView7.setItem(viewModelController);
            this.mboundView7.setStyle(viewModelStyle);
            this.mboundView7.setTitle(viewModelColorCode);
        }
        // The positions are constants, so they are sent only on a full invalidate (0x100): Sunday
        // 0 through Saturday 6; setViewModel alone does not resend them.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setCount(0);
            this.mboundView2.setCount(1);
            this.mboundView3.setCount(2);
            this.mboundView4.setCount(3);
            this.mboundView5.setCount(4);
            this.mboundView6.setCount(5);
            this.mboundView7.setCount(6);
        }
        // Row 1 takes Sunday's checked value when bit 0x8, 0x80 or 0x100 is set; the blocks below
        // follow the same pattern per day.
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView1.setChecked(javaLangBooleanSundayChecked);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView2.setChecked(javaLangBooleanMondayChecked);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView3.setChecked(javaLangBooleanTuesdayChecked);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView4.setChecked(javaLangBooleanWednesdayChecked);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.mboundView5.setChecked(javaLangBooleanThursdayChecked);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView6.setChecked(javaLangBooleanFridayChecked);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView7.setChecked(javaLangBooleanSaturdayChecked);
        }
        // Running each row's pending bindings now makes the values pushed above take effect in
        // this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller tuesday
        flag 1 (0x2L): controller saturday
        flag 2 (0x4L): controller monday
        flag 3 (0x8L): controller sunday
        flag 4 (0x10L): controller friday
        flag 5 (0x20L): controller wednesday
        flag 6 (0x40L): controller thursday
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
