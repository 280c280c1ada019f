/*
 * Combines the channel click listener with a disposable host for cleanup.
 */
package app.binding.adapters

import app.channels.list.ChannelListAdapter
import disposable.DisposableHost

interface OdChannelsCallback : ChannelListAdapter.ChannelClickListener, DisposableHost
