/*
 * Binds schedule episodes for a feature in two steps. First the empty-state view is updated from
 * the episode list and the optional drawable, then a ScheduleEpisodeAdapter is attached. Both
 * steps are skipped if the lifecycle owner or the feature is null.
 */
@file:JvmName("EmptyScheduleBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.schedule2.ScheduleEpisodeAdapter
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.view.view.EmptyStateScheduleEpisodesRecyclerView
import disposable.Disposable

fun EmptyStateScheduleEpisodesRecyclerView.bindEpisodes(
        feature: Feature?,
        items: List<Episode>?,
        noEntriesDrawableRes: Int?,
        lifecycleOwner: LifecycleOwner?,
        callback: EpisodeCallback?,
        addPlayBarPadding: Boolean) {
    lifecycleOwner ?: return
    feature ?: return
    updateEmptyState(
        episodes = items ?: listOf(),
        feature = feature,
        noEntriesDrawableRes = noEntriesDrawableRes
    )
    // Null items are again replaced by an empty list, so the empty state and the adapter see the
    // same contents.
    ScheduleEpisodeAdapter(
        context,
            LanguagesFeedRepo.strings,
            lifecycleOwner,
            items ?: listOf(),
            callback,
            feature).also {
        setAdapter(it)
        if (addPlayBarPadding) applyListPadding()
    }

    // Disposal calls the view's refreshList rather than clearAdapter.
    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            this@bindEpisodes.refreshList()
        }
    })
}
