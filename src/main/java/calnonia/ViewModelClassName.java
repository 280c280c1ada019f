/*
 * Supplies the view model's fully qualified class name as a constant string.
 */
package calnonia;

public final class ViewModelClassName {
  public static String getClassName() {
    return "com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM";
  }
}
