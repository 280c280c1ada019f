package com.renvolia.templateapp.core.youtube

import com.renvolia.templateapp.core.startup.Startup
import youtube3.VideoEntry

/** One video of a YouTube feed (see [ContentHandler]), with the feed and feature it came from. */
class YouTubeItem(val item: VideoEntry, val feed: Startup.Station.Feed, val feature: Startup.Station.Feature)
