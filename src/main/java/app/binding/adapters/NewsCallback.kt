package app.binding.adapters

import app.home.hero.HomeView
import us.Disposable

/**
 * Home view that also collects disposables.
 */
interface NewsCallback : HomeView, Disposable
