/*
 * Base binding for a row with a label and a switch, exposing their containers and views. It
 * carries seven inputs: a style, text and background colours, label text, the checked state, and
 * long-click and checked-change listeners. Every input has an abstract setter, and only the
 * checked state has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMSwitch;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

public abstract class SwitchRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout switchContainer;
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMSwitch switchControl;
    @NonNull
    public final AimTextView label;
    protected Styles.Style style;
    /**
     * Boxed so null can stand for no colour given; checked below is a primitive and starts as
     * false.
     */
    protected Integer textColor;
    protected Integer backgroundColor;
    protected String text;
    protected boolean checked;
    protected View.OnLongClickListener longClickListener;
    protected CompoundButton.OnCheckedChangeListener checkedListener;

    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout switchContainer
            , LinearLayout labelContainer
            , com.renvolia.framework.mvvvm.view.AIMSwitch switchControl
            , AimTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchContainer = switchContainer;
        this.labelContainer = labelContainer;
        this.switchControl = switchControl;
        this.label = label;
    }

    public abstract void setStyle(@Nullable Styles.Style style);

    public abstract void setTextColor(@Nullable Integer textColor);

    public abstract void setBackgroundColor(@Nullable Integer backgroundColor);

    public abstract void setText(@Nullable String text);

    /**
     * Returns the stored field, which starts false; it is not read from the switch widget.
     */
    public boolean isChecked() {
        return checked;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setLongClickListener(@Nullable View.OnLongClickListener longClickListener);

    public abstract void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener);
}
