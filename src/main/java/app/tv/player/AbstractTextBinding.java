/*
 * Base data binding holding a count and four texts that subclasses store and push to their views
 * through the abstract setters.
 */
package app.tv.player;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    protected Integer count;

    protected String descriptionText;

    protected String footerText;

    protected String subtitleText;

    protected String titleText;

    /**
     * localFieldCount is forwarded unchanged; ImageTextBinding passes 0 because it observes no
     * fields.
     */
    protected AbstractTextBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setCount(Integer newCount);

    public abstract void setDescriptionText(String newDescriptionText);

    public abstract void setFooterText(String newFooterText);

    public abstract void setSubtitleText(String newSubtitleText);

    public abstract void setTitleText(String newTitleText);

}
