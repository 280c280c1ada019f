/*
 * Data-binding helpers for a CompoundButton's checked state. One writes the state only when it
 * differs; the other installs a change listener that also reports each change back to two-way
 * binding through an InverseBindingListener.
 */
package app.binding;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * setChecked - Sets the checked state of the button, if a change is needed
 */
public class CheckedBinder {

    public static void setChecked(CompoundButton buttonView, boolean checked) {
        // Only a differing value is written, so a binding pass with an unchanged value makes no
        // setChecked call.
        if (buttonView.isChecked() != checked)
            buttonView.setChecked(checked);
    }

    public static void setCheckedListener(CompoundButton buttonView, final CompoundButton.OnCheckedChangeListener checkedListener, final InverseBindingListener inverseBindingListener) {
        if (inverseBindingListener == null) {
            buttonView.setOnCheckedChangeListener(checkedListener);
            return;
        }
        // The wrapper calls the optional user listener first and then onChange, so two-way binding
        // hears every toggle.
        buttonView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedListener != null)
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                inverseBindingListener.onChange();
            }
        });
    }

}
