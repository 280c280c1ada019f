package calnonia;

import o40.b_2;
import p40.a_2;

public final class ViewModelKeyProvider implements a_2 {
  public static String getKey() {
    // The key is computed from the class name on every call.
    return b_2.c(ViewModelClassName.getClassName());
  }
}
