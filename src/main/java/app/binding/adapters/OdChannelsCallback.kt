package app.binding.adapters

import app.channels.list.ChannelListAdapter
import us.Disposable

/**
 * Channel click listener that also collects disposables.
 */
interface OdChannelsCallback : ChannelListAdapter.ChannelClickListener, Disposable
