package app.binding;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import androidx.databinding.library.baseAdapters.R;

/**
 * setTextIfChanged - Sets the text of a TextView, if a change is needed
 */
public class TextBindingAdapter {

    public static String getTextString(TextView view) {
        // toString() drops any spans and gives plain characters.
        return view.getText().toString();
    }

    /**
     * Tests two CharSequences for a difference in content.
     *
     * @param a an object to compare
     * @param b an object to compare
     * @return true if a and b differ, false if their content is equal
     */
    private static boolean textDiffers(final CharSequence a, final CharSequence b) {
        // Null against "" counts as different; two nulls count as equal. "abc" and "abd" differ at
        // index 2.
        if ((a == null) != (b == null))
            return true;
        if (a == null)
            return false;
        final int length = a.length();
        if (length != b.length())
            return true;
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i))
                return true;
        }
        return false;
    }

    /**
     * Sets the text of the view only if it changed.
     *
     * @param view where text has to be populated
     * @param text that has to be posted
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        final CharSequence old = view.getText();
        // Same instance, or null over empty text, counts as no change.
        if (text == old || (text == null && old.length() == 0))
            return;
        // Spanned text goes through equals(), so changed spans still cause a set; other text is
        // compared by characters only.
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return; // No change in the spans, so don't set anything.
            }
        } else if (!textDiffers(text, old)) {
            // Don't need to set anything, the text is the same.
            return;
        }
        view.setText(text);
    }

    /**
     * The android:text adapter the generated bindings call: sets the text only if it changed.
     */
    public static void setText(TextView view, CharSequence text) {
        setTextIfChanged(view, text);
    }

    public interface BeforeTextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable s);
    }

    public static void setTextWatcher(TextView view, final BeforeTextChangedListener before,
                                      final OnTextChangedListener on,
                                      final AfterTextChangedListener after,
                                      final InverseBindingListener textAttrChanged) {
        // Stays null when all four listeners are null; then the old watcher is removed and none is
        // added.
        TextWatcher newValue = null;
        if (before != null || after != null || on != null || textAttrChanged != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, before, count);
                    }
                    // Binding is notified after the user's onTextChanged listener.
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        // Returns the watcher tracked earlier for this id, so rebinding replaces it instead of
        // stacking watchers.
        final TextWatcher oldValue = ListenerUtil.trackListener(view, newValue, R.id.textWatcher);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

}
