/*
 * Abstract data binding for a volume control layout. It exposes the container, vertical seek bar,
 * label and vertical label as public final views, and holds two text values with getters. The text
 * setters are abstract so the implementation can mark a dirty bit and request a rebind on each
 * change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.renvolia.framework.mvvvm.view.AIMVerticalTextView;
import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class VolumeControlBinding extends ViewDataBinding {
    protected String verticalText;
    protected String labelText;
    public final LinearLayout container;
    public final VerticalSeekBar seekBar;
    public final AimTextView label;
    public final AIMVerticalTextView verticalLabel;
    protected VolumeControlBinding(Object _bindingComponent, View _root, int
            _localFieldCount, LinearLayout container, VerticalSeekBar seekBar,
                                   AimTextView label, AIMVerticalTextView verticalLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.seekBar = seekBar;
        this.label = label;
        this.verticalLabel = verticalLabel;
    }
    public String getVerticalText() {
        return verticalText;
    }
    public String getLabelText() {
        return labelText;
    }
    public abstract void setVerticalText(String verticalText);
    public abstract void setLabelText(String labelText);
}
