package calnonia;

import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;

import p40.a_2;

/**
 * Creates the view model with no arguments; its fields are filled afterwards by the injector.
 */
public final class CalnoNiaFragmentVMFactory implements a_2 {
  public static CalnoNiaFragmentVM create() {
    return new CalnoNiaFragmentVM();
  }
}
