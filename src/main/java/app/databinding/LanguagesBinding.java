package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.core.languages.Languages;

import app.theme.ColorCode;

/**
 * Base for the languages layout, which takes a playback model, a station colour and a strings
 * bundle.
 */
public abstract class LanguagesBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Unlike the other view fields, this one is marked nullable, so callers must check it.
     */
    @Nullable
    public final View root;
    protected playback.PlaybackViewModel viewModel;
    protected ColorCode stationItem;
    protected Languages.Language.Strings strings;

    protected LanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setViewModel(@Nullable playback.PlaybackViewModel viewModel);

    public abstract void setStationItem(@Nullable ColorCode stationItem);

    public abstract void setStrings(@Nullable Languages.Language.Strings strings);
}
