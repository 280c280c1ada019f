package app.homefragment;

/**
 * Name of the view model class, used as its lookup key
 */
@SuppressWarnings("unused")
public final class HomeFragmentVMClassName {
  /**
   * The returned name must stay in step with the HomeFragmentVM package and class.
   */
  public static String getClassName() {
    return "com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM";
  }

}
