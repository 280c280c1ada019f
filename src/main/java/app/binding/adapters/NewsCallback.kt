/*
 * Combines the home view with a disposable host for binding cleanup.
 */
package app.binding.adapters

import app.home.hero.HomeView
import disposable.DisposableHost

interface NewsCallback : HomeView, DisposableHost
