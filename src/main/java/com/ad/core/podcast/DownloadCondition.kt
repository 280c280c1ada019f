package com.ad.core.podcast

/**
 * A condition a podcast download waits for, as AdPodcastManagerSettings keeps them. No code of
 * the tree names one.
 */
enum class DownloadCondition
