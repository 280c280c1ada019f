/*
 * Connects the sleep timer layout to a SleepTimerFragmentVM and to the SleepTimerViewModel it
 * returns from getController. A change to any of eight observed LiveData values, a new view model,
 * or invalidateAll sets a bit in mDirtyFlags. requestRebind then leads to executeBindings, which
 * clears the bits and refreshes only the views whose masks they hit. Labels, colours and sizes are
 * read once per view model, while checked states, the clock's visibility and its remaining-time
 * text follow LiveData. Clicks on the seven radio buttons reach onItemClick with an id from 1 to 7
 * and either stop the controller's timer or set a duration in milliseconds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMRadioButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM;

import java.util.concurrent.TimeUnit;

import app.generated.BR;
import app.ui.listeners.ClickListener;
import app.binding.text.ViewExtensionsKt;
import app.binding.CheckedBinder;
import app.binding.TextBindingAdapter;
import aim.ui.ext.RadioButtonExtKt;
import aim.ui.ext.FontSizeBindingAdapter;
import app.theme.ColorCode;
import sleeptimer.SleepTimerViewModel;

/**
 * Binding for the sleep timer screen. Each duration radio button is tied to one boolean LiveData
 * on the view model, the "off" button and the clock's visibility (rootLayout) follow the controller's running
 * flag, and clicks are routed back through onClick by a small integer id.
 */
public class SleepTimerFragmentBinding2 extends SleepTimerFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Both are passed to mapBindings as null, so there are no included layouts and no id-to-index
     * table; every view comes from its tagged slot in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final View divider1;
    /**
     * The seven dividers have no public field; the only thing done to them is painting them with
     * the style's primary background in executeBindings.
     */
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final View divider4;
    @NonNull
    private final View divider5;
    @NonNull
    private final View divider6;
    @NonNull
    private final View divider7;

    // click listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each callback wraps this binding with one source id, and the number in a field's name is not
     * that id: mCallback8 carries id 5 (one hour) and mCallback2 carries id 1 (stop).
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    // values
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree from root and fills an array of 18 views, indexed by the
     * tags set in the layout; the private constructor then casts them into fields.
     */
    public SleepTimerFragmentBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Fields come from fixed indices: scrollView is index 0 (the root), optionGroup is 1,
     * rootLayout is 16 and titleText is 17, and the dividers sit at the odd indices 3 to 15
     * between the options.
     */
    private SleepTimerFragmentBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                       @NonNull final Object[] bindings) {
        // The 8 passed up is the number of local observer slots and must match the ids 0 to 7 used
        // by onFieldChange and updateLiveDataRegistration. Each cast assumes the view at that
        // index has that type, so moving a view in the layout ends in a ClassCastException here.
        super(bindingComponent, root, 8
                , (RelativeLayout) bindings[16]
                , (ScrollView) bindings[0]
                , (AIMRadioButton) bindings[4]
                , (AIMRadioButton) bindings[10]
                , (AIMRadioButton) bindings[12]
                , (AIMRadioButton) bindings[6]
                , (AIMRadioButton) bindings[14]
                , (AIMRadioButton) bindings[8]
                , (RadioGroup) bindings[1]
                , (AIMRadioButton) bindings[2]
                , (AimTextView) bindings[17]
        );
        // The layout's binding tags were only needed to locate views, so they are cleared and the
        // views carry no leftover tag.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.divider1 = (View) bindings[11];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[13];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[15];
        this.divider3.setTag(null);
        this.divider4 = (View) bindings[3];
        this.divider4.setTag(null);
        this.divider5 = (View) bindings[5];
        this.divider5.setTag(null);
        this.divider6 = (View) bindings[7];
        this.divider6.setTag(null);
        this.divider7 = (View) bindings[9];
        this.divider7.setTag(null);
        // The duration options instead get their minute count as a tag, from 15 to 180. option2 is
        // 60 and option3 is 120, which match the one- and two-hour durations their click ids set
        // in onItemClick; option7, the off button, gets no tag.
        this.option1.setTag("15");
        this.option2.setTag("60");
        this.option3.setTag("120");
        this.option4.setTag("30");
        this.option5.setTag("180");
        this.option6.setTag("45");
        this.optionGroup.setTag(null);
        this.option7.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links root back to this binding, so the binding can be found again from its
        // root view.
        setRootTag(root);
        // These source ids are the case labels of onItemClick: 1 stops the timer, and 2 to 7 set
        // 15, 30 and 45 minutes, then 1, 2 and 3 hours.
        mCallback8 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 4);
        // Runs last, so the first executeBindings sees every field assigned, and its 0x200 bit
        // makes that first pass attach the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 alone instead of OR-ing it in. That is enough because every
     * block in executeBindings tests a mask containing 0x200, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial 0x200 before the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot number passed to
     * updateLiveDataRegistration: 0 is the controller's running flag, 4 its remaining text, and 1
     * to 3 and 5 to 7 the six option flags. A true result asks for a rebind, and unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTimerRunning((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFifteenMinuteChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeTwoHourChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeFortyFiveMinuteChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeRemainingText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5:
                return onChangeThreeHourChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeThirtyMinuteChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeSixtyMinuteChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which executeBindings tests with mask 0x301 to redo rootLayout's visibility
     * and option7's checked state. LiveData changes arrive with fieldId BR._all; any other fieldId
     * returns false, so no rebind is requested.
     */
    private boolean onChangeTimerRunning(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives option1's checked state through mask 0x302.
     */
    private boolean onChangeFifteenMinuteChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds option3, the two-hour button, through mask 0x304.
     */
    private boolean onChangeTwoHourChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds option6, the 45-minute button, through mask 0x308.
     */
    private boolean onChangeFortyFiveMinuteChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only titleText's text through mask 0x310; the clock's colour and size are
     * left untouched.
     */
    private boolean onChangeRemainingText(final androidx.lifecycle.LiveData<String> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 feeds option5, the three-hour button, through mask 0x320.
     */
    private boolean onChangeThreeHourChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds option4, the 30-minute button, through mask 0x340.
     */
    private boolean onChangeThirtyMinuteChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 feeds option2, the one-hour button, through mask 0x380.
     */
    private boolean onChangeSixtyMinuteChecked(final androidx.lifecycle.LiveData<Boolean> LiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100, which is part of every mask in executeBindings except 0x200. A new view
     * model therefore re-reads all values and re-registers all eight LiveData slots, and only the
     * click listeners stay as they are. A null view model is accepted: the rebind then unchecks
     * the six options, hides rootLayout and checks option7.
     */
    @Override
    public void setViewModel(@Nullable final SleepTimerFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock, so a change that arrives during this pass sets
     * fresh bits and gets its own rebind instead of being lost. For example, if the running flag
     * turns true, only 0x1 is set: the 0x311 and 0x301 blocks run, rootLayout becomes VISIBLE and
     * option7 is unchecked, while the 0x310 text and 0x300 style blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start as null or false and keep that value when their source object is null, so a
        // block that runs then hands null text and colours, or an unchecked state, to its views.
        String remainingTextviewValue = null;
        String primaryColorPrimaryColorColorCode = null;
        String defaultColorDefaultColor = null;
        boolean fortyFiveMinuteCheckedLiveData = false;
        boolean timerRunningLiveData = false;
        boolean sixtyMinuteCheckedLiveData = false;
        SleepTimerFragmentVM viewModel = this.viewModel;
        boolean offCheckedViewModelRunning = false;
        String option1HourLabel = null;
        String option45Label = null;
        boolean fifteenMinuteCheckedLiveData = false;
        String option15Label = null;
        androidx.lifecycle.LiveData<String> remainingTextLiveData = null;
        String option30Label = null;
        androidx.lifecycle.LiveData<Boolean> timerRunningLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        boolean thirtyMinuteCheckedLiveData = false;
        androidx.lifecycle.LiveData<Boolean> thirtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        int runningTextItemRunningVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<Boolean> fifteenMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        String option2HoursLabel = null;
        androidx.lifecycle.LiveData<Boolean> fortyFiveMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        boolean twoHourCheckedLiveData = false;
        androidx.lifecycle.LiveData<Boolean> twoHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        androidx.lifecycle.LiveData<Boolean> sixtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        String option3HoursLabel = null;
        Styles.Style StyleTemp = null;
        Languages.Language.Strings Strings = null;
        boolean threeHourCheckedLiveData = false;
        androidx.lifecycle.LiveData<Boolean> threeHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = null;
        ColorCode ColorCodeTemp = null;
        SleepTimerViewModel controllerViewModel = null;
        String sleepTimerOffLabel = null;
        String sleepTimerClockTextColor = null;
        Float sleepTimerClockTextSize = null;
        Float listTitleFontSize = null;
        String primaryBackgroundColor = null;
        String listTitleTextColor = null;
        String secondaryBackgroundColor = null;

        // NULL CHECKS START
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The LiveData is fetched again on each pass and slot 1 is re-registered, so the
            // observer follows whatever object the current view model returns. safeUnbox turns a
            // null LiveData or a null value into false, which leaves option1 unchecked.
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    fifteenMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption15Selected();
                }
                updateLiveDataRegistration(1, fifteenMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                fifteenMinuteCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(fifteenMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) fifteenMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    twoHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption2HoursSelected();
                }
                updateLiveDataRegistration(2, twoHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                twoHourCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(twoHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) twoHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    fortyFiveMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption45Selected();
                }
                updateLiveDataRegistration(3, fortyFiveMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                fortyFiveMinuteCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(fortyFiveMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) fortyFiveMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            // Slot 5 is used here rather than 4 because 4 belongs to the remaining text; each slot
            // number must match the bit its onChange method sets (slot 5 sets 0x20, tested by
            // 0x320).
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    threeHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption3HoursSelected();
                }
                updateLiveDataRegistration(5, threeHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                threeHourCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(threeHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) threeHourCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    thirtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption30Selected();
                }
                updateLiveDataRegistration(6, thirtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                thirtyMinuteCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(thirtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) thirtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    sixtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData = viewModel.getOption1HourSelected();
                }
                updateLiveDataRegistration(7, sixtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData);
                sixtyMinuteCheckedLiveData = androidx.databinding.ViewDataBinding.safeUnbox(sixtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) sixtyMinuteCheckedLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
            }
            // The controller is looked up when slot 0 or slot 4 changed, since both LiveData come
            // from it. If the view model or controller is null, both slots are registered with
            // null and the timer counts as stopped.
            if ((dirtyFlags & 0x311L) != 0) {
                if (viewModel != null) {
                    controllerViewModel = viewModel.getController();
                }
                // The nested mask 0x301 limits this part to the running flag, so a change to the
                // remaining text alone (0x10) skips it.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (controllerViewModel != null) {
                        timerRunningLiveDataAndroidArchLifecycleLiveDataLiveData = controllerViewModel.getRunning();
                    }
                    updateLiveDataRegistration(0, timerRunningLiveDataAndroidArchLifecycleLiveDataLiveData);

                    timerRunningLiveData = androidx.databinding.ViewDataBinding.safeUnbox(timerRunningLiveDataAndroidArchLifecycleLiveDataLiveData != null ? (Boolean) timerRunningLiveDataAndroidArchLifecycleLiveDataLiveData.getValue() : null);
                    if ((dirtyFlags & 0x301L) != 0) {
                        if (timerRunningLiveData) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    // When the timer is stopped, the "off" button is checked. The clock's layout
                    // (rootLayout) is visible while it runs and GONE when it is stopped.
                    offCheckedViewModelRunning = !timerRunningLiveData;
                    // A null running value counts as false after safeUnbox: rootLayout is GONE and
                    // option7 is checked, just as when the timer is stopped.
                    runningTextItemRunningVISIBLEGONE = timerRunningLiveData ? View.VISIBLE : View.GONE;
                }
                // The remaining text is not unboxed, so a null LiveData or a null value leaves
                // remainingTextviewValue null, and that null goes to titleText as is.
                if ((dirtyFlags & 0x310L) != 0) {
                    if (controllerViewModel != null) {
                        remainingTextLiveData = controllerViewModel.getRemainingText();
                    }
                    updateLiveDataRegistration(4, remainingTextLiveData);

                    if (remainingTextLiveData != null) {
                        remainingTextviewValue = (String) remainingTextLiveData.getValue();
                    }
                }
            }

            // Labels, colours and sizes come from plain getters, not LiveData, so they are
            // refreshed only on a new view model or a full invalidation, never by a LiveData
            // change.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    option45Label = viewModel.getOption45Label();
                    option30Label = viewModel.getOption30Label();
                    option2HoursLabel = viewModel.getOption2HoursLabel();
                    ColorCodeTemp = viewModel.getPrimaryColor();
                    option15Label = viewModel.getOption15Label();
                    defaultColorDefaultColor = viewModel.getDefaultColor();
                    option3HoursLabel = viewModel.getOption3HoursLabel();
                    Strings = viewModel.getStrings();
                    StyleTemp = viewModel.getStyle();
                    option1HourLabel = viewModel.getOption1HourLabel();
                }

                // Each nested source is null-checked on its own; a missing Styles.Style leaves all
                // six style values null for the adapters below.
                if (ColorCodeTemp != null) {
                    primaryColorPrimaryColorColorCode = ColorCodeTemp.getColor();
                }
                if (Strings != null) {
                    sleepTimerOffLabel = Strings.getSleep_timer_off();
                }
                if (StyleTemp != null) {
                    sleepTimerClockTextColor = StyleTemp.getSleepTimerClockTextColor();
                    sleepTimerClockTextSize = StyleTemp.getSleepTimerClockTextSize();
                    listTitleFontSize = StyleTemp.getListTitleFontSize();
                    primaryBackgroundColor = StyleTemp.getPrimaryBackgroundColor();
                    listTitleTextColor = StyleTemp.getListTitleTextColor();
                    secondaryBackgroundColor = StyleTemp.getSecondaryBackgroundColor();
                }
            }
        }
        // NULL CHECKS END

        // set UI

        if ((dirtyFlags & 0x301L) != 0) {
            // set visibility
            rootLayout.setVisibility(runningTextItemRunningVISIBLEGONE);

            // set checked
            CheckedBinder.setChecked(option7, offCheckedViewModelRunning);
        }

        // scrollView and the dividers get the primary background and optionGroup the secondary
        // one. All seven options share the list title colour and size and the primary/default tint
        // pair, and differ only in their label. titleText takes only the clock colour and size
        // here; its text comes from the 0x310 block.
        if ((dirtyFlags & 0x300L) != 0) {
            // background color
            ViewExtensionsKt.setBackgroundHex(scrollView, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider1, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider2, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider3, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider4, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider5, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider6, primaryBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(divider7, primaryBackgroundColor);

            // set radio text
            TextBindingAdapter.setText(option1, option15Label);
            RadioButtonExtKt.setButtonTextColor(option1, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option1, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option1, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);

            // The option fields are not numbered by duration: option2 is one hour, option3 two
            // hours, option4 thirty minutes, option5 three hours and option6 forty-five minutes.
            TextBindingAdapter.setText(option2, option1HourLabel);
            RadioButtonExtKt.setButtonTextColor(option2, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option2, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option2, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);

            TextBindingAdapter.setText(option3, option2HoursLabel);
            RadioButtonExtKt.setButtonTextColor(option3, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option3, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option3, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);


            TextBindingAdapter.setText(option4, option30Label);
            RadioButtonExtKt.setButtonTextColor(option4, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option4, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option4, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);


            TextBindingAdapter.setText(option5, option3HoursLabel);
            RadioButtonExtKt.setButtonTextColor(option5, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option5, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option5, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);


            TextBindingAdapter.setText(option6, option45Label);
            RadioButtonExtKt.setButtonTextColor(option6, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option6, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option6, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);

            // radio group background
            ViewExtensionsKt.setBackgroundHex(optionGroup, secondaryBackgroundColor);

            // option7 takes its label from the language strings instead of a view model getter,
            // and its checked state comes from the running flag in the 0x301 block, not from here.
            TextBindingAdapter.setText(option7, sleepTimerOffLabel);
            RadioButtonExtKt.setButtonTextColor(option7, listTitleTextColor);
            RadioButtonExtKt.setButtonTextSize(option7, listTitleFontSize);
            RadioButtonExtKt.setButtonTintsFromStrings(option7, primaryColorPrimaryColorColorCode, defaultColorDefaultColor);

            // clock text color
            ViewExtensionsKt.setTextColorHex(titleText, sleepTimerClockTextColor);
            // set text size
            FontSizeBindingAdapter.setFontSize(titleText, sleepTimerClockTextSize);


        }

        // Each option's checked state has its own block, so a change to one option's LiveData
        // touches only that button.
        if ((dirtyFlags & 0x302L) != 0) {
            // set checked
            CheckedBinder.setChecked(option1, fifteenMinuteCheckedLiveData);


        }


        // Only invalidateAll sets 0x200, so listeners are attached on the first pass and on later
        // full invalidations but not on a view model swap. They read this.viewModel when clicked,
        // so they need no rebinding.
        if ((dirtyFlags & 0x200L) != 0) {

            // set click listeners
            option1.setOnClickListener(mCallback4);
            option2.setOnClickListener(mCallback8);
            option3.setOnClickListener(mCallback6);
            option4.setOnClickListener(mCallback5);
            option5.setOnClickListener(mCallback7);
            option6.setOnClickListener(mCallback3);
            option7.setOnClickListener(mCallback2);

        }

        // option2, the one-hour button, is fed by slot 7.
        if ((dirtyFlags & 0x380L) != 0) {
            // set checked
            CheckedBinder.setChecked(option2, sixtyMinuteCheckedLiveData);

        }

        // option3, the two-hour button, is fed by slot 2.
        if ((dirtyFlags & 0x304L) != 0) {
            // set checked
            CheckedBinder.setChecked(option3, twoHourCheckedLiveData);

        }
        // option4, the 30-minute button, is fed by slot 6.
        if ((dirtyFlags & 0x340L) != 0) {
            // set checked
            CheckedBinder.setChecked(option4, thirtyMinuteCheckedLiveData);

        }
        // option5, the three-hour button, is fed by slot 5.
        if ((dirtyFlags & 0x320L) != 0) {
            // set checked
            CheckedBinder.setChecked(option5, threeHourCheckedLiveData);
        }
        // option6, the 45-minute button, is fed by slot 3.
        if ((dirtyFlags & 0x308L) != 0) {
            // set checked
            CheckedBinder.setChecked(option6, fortyFiveMinuteCheckedLiveData);
        }
        // Only the text changes here. A remaining-text update sets bit 0x10 alone, so the clock's
        // colour and size from the 0x300 block stay as they were.
        if ((dirtyFlags & 0x310L) != 0) {
            // set remaining time text
            TextBindingAdapter.setText(titleText, remainingTextviewValue);
        }
    }

    /**
     * Receives the id given to each ClickListener in the constructor. Each case reads
     * this.viewModel and its controller at click time and does nothing if either is null, and an
     * id outside 1 to 7 matches no case. Checked states are not changed here; they follow what the
     * controller and view model publish through LiveData.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        switch (sourceId) {
            // Id 1 comes from option7, which stops the timer rather than setting a zero duration.
            case 1: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelStopTimer = controllerViewModel != null ? true : false;
                    if (controllerViewModelStopTimer) {
                        controllerViewModel.stopTimer();
                    }
                }

                break;
            }
            // Id 2 comes from option1: 15 minutes converts to 15 × 60 000 = 900 000 ms before
            // going to setTimerDuration.
            case 2: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit MinutesTemp = TimeUnit.MINUTES;
                            MillisecondsTemp.convert((long) 15, MinutesTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 15, MinutesTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
            // Id 3 comes from option4: 30 minutes becomes 1 800 000 ms.
            case 3: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit MinutesTemp = TimeUnit.MINUTES;
                            MillisecondsTemp.convert((long) 30, MinutesTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 30, MinutesTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
            // Id 4 comes from option6: 45 minutes becomes 2 700 000 ms.
            case 4: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit MinutesTemp = TimeUnit.MINUTES;
                            MillisecondsTemp.convert((long) 45, MinutesTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 45, MinutesTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
            // Id 5 comes from option2: HOURS is the source unit from here on, and one hour becomes
            // 3 600 000 ms.
            case 5: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit HoursTemp = TimeUnit.HOURS;
                            MillisecondsTemp.convert((long) 1, HoursTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 1, HoursTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
            // Id 6 comes from option3: two hours becomes 7 200 000 ms.
            case 6: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit HoursTemp = TimeUnit.HOURS;
                            MillisecondsTemp.convert((long) 2, HoursTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 2, HoursTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
            // Id 7 comes from option5: three hours becomes 10 800 000 ms, far inside long range,
            // and TimeUnit.convert saturates at Long.MAX_VALUE rather than overflowing.
            case 7: {
                final SleepTimerFragmentVM viewModel = this.viewModel;
                final boolean viewModelTrue = viewModel != null ? true : false;
                if (viewModelTrue) {
                    final SleepTimerViewModel controllerViewModel = viewModel.getController();
                    final boolean controllerViewModelController = controllerViewModel != null ? true : false;
                    if (controllerViewModelController) {
                        final TimeUnit MillisecondsTemp = TimeUnit.MILLISECONDS;
                        if ((MillisecondsTemp) != null) {
                            final TimeUnit HoursTemp = TimeUnit.HOURS;
                            MillisecondsTemp.convert((long) 3, HoursTemp);
                            final long durationInMilliSeconds = MillisecondsTemp.convert((long) 3, HoursTemp);
                            controllerViewModel.setTimerDuration(durationInMilliSeconds);
                        }
                    }
                }

                break;
            }
        }

    }

    /**
     * Sets a variable by id. Only BR.viewModel is accepted and routed to setViewModel; any other
     * id returns false and changes nothing, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SleepTimerFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
