/*
 * Declares the binding for a checkable row made of a check box, its layout and a title. It has
 * abstract setters that a subclass implements for the item, title, checked flag, count, style and
 * subtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMCheckBox;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;

import alarmedit.AlarmEditViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public final AIMCheckBox checkBox;
    public final LinearLayout itemLayout;
    public final AimTextView titleView;
    protected String mTitle;
    protected String mSubtitle;
    protected Styles.Style mStyle;
    protected AlarmEditViewModel mItem;
    protected Integer mCount;
    protected Boolean mFlag;

    /**
     * Only the three views are stored here. The protected value fields start as null because
     * nothing in this class writes them.
     */
    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AIMCheckBox checkBox, LinearLayout itemLayout, AimTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.itemLayout = itemLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(AlarmEditViewModel alarmEditViewModel);

    public abstract void setTitle(String str);

    /**
     * Takes a boxed Boolean, so a caller may pass null as well as true or false.
     */
    public abstract void setChecked(Boolean checked);

    public abstract void setCount(Integer num);

    public abstract void setStyle(Styles.Style style);

    public abstract void setSubtitle(String str);

}
