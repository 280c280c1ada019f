/*
 * Returns a new Podcasts1VM from each create call; nothing is cached or configured here.
 */
package app.podcasts1;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM;

import providers.VmProvider;

/**
 * Factory for {@link Podcasts1VM}
 */
public final class Podcasts1VMFactory implements VmProvider {
  public static Podcasts1VM create() {
    return new Podcasts1VM();
  }
}
