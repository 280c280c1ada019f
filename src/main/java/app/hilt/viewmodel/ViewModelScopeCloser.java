package app.hilt.viewmodel;

import e40.c_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Calls onCleared on every registered listener when the ViewModel scope is cleared.
 */
public final class ViewModelScopeCloser implements e40.a_2, c_2 {
  private final Set<m40.a_2> closeables = new HashSet<>();

  private boolean cleared = false;

  public void clearResources() {
    h40.b_2.a();
    // Set before notifying; listeners run in no defined order since a HashSet holds them.
    cleared = true;
    for (m40.a_2 closeable : closeables) {
      closeable.onCleared();
    }
  }
}
