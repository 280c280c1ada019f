/*
 * One object handles episode clicks and collects binding teardowns.
 */
package app.binding.adapters

import app.schedule2.ScheduleEpisodeAdapter
import disposable.DisposableHost

interface EpisodeCallback: ScheduleEpisodeAdapter.EpisodeClickListener, DisposableHost
