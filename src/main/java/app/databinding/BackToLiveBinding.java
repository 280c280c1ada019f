/*
 * Lets two one-text play-bar layouts share one binding type, so callers can set the label through
 * setText without knowing which layout was inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the one-text layouts of the expanded play bar (back_to_live, back_to_start): the label
 * text the concrete binding shows.
 */
public abstract class BackToLiveBinding extends ViewDataBinding {

    @Nullable
    protected String mText;

    protected BackToLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String text);
}
