/*
 * Dagger factory that builds a new CalnoNiaFragmentVM on every get call, with no dependencies.
 */
package calnonia;

import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;

import dagger.internal.Factory;

public final class CalnoNiaFragmentVMFactory implements Factory<CalnoNiaFragmentVM> {
  @Override
  public CalnoNiaFragmentVM get() {
    return create();
  }

  public static CalnoNiaFragmentVM create() {
    return new CalnoNiaFragmentVM();
  }
}
