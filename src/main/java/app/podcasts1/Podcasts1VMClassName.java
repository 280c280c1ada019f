package app.podcasts1;

/**
 * Name of the view model class, used as its lookup key
 */
@SuppressWarnings("unused")
public final class Podcasts1VMClassName {
  /**
   * The string must match the view model's fully qualified class name exactly.
   */
  public static String getClassName() {
    return "com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM";
  }

}
