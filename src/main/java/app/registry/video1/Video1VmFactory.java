/*
 * Builds a fresh Video1VM on each call to create; factory instances hold no state.
 */
package app.registry.video1;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM;

import providers.VmProvider;

public final class Video1VmFactory implements VmProvider {

  public static Video1VM create() {
    return new Video1VM();
  }

  public Video1VmFactory() {
  }
}
