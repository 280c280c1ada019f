/*
 * Groups the settings screen's rows as nested bindings of included layouts: ten StyledTextBinding
 * rows and three SwitchRowBinding rows, in the order the constructor receives them. Callers
 * configure each row by setting variables on that row's own binding. The screen-wide
 * SettingsFragmentVM is passed in through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM;

public abstract class SettingsFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final StyledTextBinding row1;
    @NonNull
    public final SwitchRowBinding switchRow1;
    @NonNull
    public final StyledTextBinding row2;
    @NonNull
    public final StyledTextBinding row3;
    @NonNull
    public final StyledTextBinding row4;
    @NonNull
    public final StyledTextBinding row5;
    @NonNull
    public final StyledTextBinding row6;
    @NonNull
    public final StyledTextBinding row7;
    @NonNull
    public final SwitchRowBinding switchRow2;
    @NonNull
    public final StyledTextBinding row8;
    @NonNull
    public final StyledTextBinding row9;
    @NonNull
    public final SwitchRowBinding switchRow3;
    @NonNull
    public final StyledTextBinding row10;
    protected SettingsFragmentVM viewModel;

    /**
     * Switch rows sit between the text rows, after row1, row7 and row9, so argument positions
     * matter. A SwitchRowBinding cannot be passed where a StyledTextBinding is expected, but two
     * text rows can be swapped without any compile error.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StyledTextBinding row1
            , SwitchRowBinding switchRow1
            , StyledTextBinding row2
            , StyledTextBinding row3
            , StyledTextBinding row4
            , StyledTextBinding row5
            , StyledTextBinding row6
            , StyledTextBinding row7
            , SwitchRowBinding switchRow2
            , StyledTextBinding row8
            , StyledTextBinding row9
            , SwitchRowBinding switchRow3
            , StyledTextBinding row10
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row1 = row1;
        this.switchRow1 = switchRow1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.switchRow2 = switchRow2;
        this.row8 = row8;
        this.row9 = row9;
        this.switchRow3 = switchRow3;
        this.row10 = row10;
    }

    public abstract void setViewModel(@Nullable SettingsFragmentVM viewModel);
}
