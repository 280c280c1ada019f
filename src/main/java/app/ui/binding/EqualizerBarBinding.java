/*
 * Abstract data binding for an equalizer bar layout. It holds four nullable Integer values that
 * the implementation reads when it applies bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EqualizerBarBinding extends ViewDataBinding {
    protected Integer levelValue;

    protected Integer minValue;

    protected Integer maxValue;

    protected Integer currentValue;
    protected EqualizerBarBinding(Object _bindingComponent, View _root, int
            _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
