/*
 * Base for a binding that carries three inputs: a PlayerViewModel, a ColorCode kept under the name
 * stationItem, and a Languages strings bundle, plus one optional view. Each input has a getter
 * here that returns the protected field and an abstract setter that a concrete subclass
 * implements. The getters therefore only reflect what those setters store.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.core.languages.Languages;

import app.theme.ColorCode;

/**
 * Base for the collapsed play bar layout (playbar_collapsed), which takes a player model, a
 * station colour and a strings bundle.
 */
public abstract class LanguagesBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Marked nullable, so the layout may lack this view and callers must check it before use.
     */
    @Nullable
    public final View marqueeText;
    protected playback.PlayerViewModel viewModel;
    protected ColorCode stationItem;
    protected Languages.Language.Strings strings;

    protected LanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View marqueeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marqueeText = marqueeText;
    }

    public abstract void setViewModel(@Nullable playback.PlayerViewModel viewModel);

    @Nullable
    public playback.PlayerViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public ColorCode getStationItem() {
        return stationItem;
    }

    @Nullable
    public Languages.Language.Strings getStrings() {
        return strings;
    }

    public abstract void setStationItem(@Nullable ColorCode stationItem);

    public abstract void setStrings(@Nullable Languages.Language.Strings strings);
}
