package com.ad.core.podcast

/**
 * The state of a DownloadableAsset's download. No code of the tree names one.
 */
enum class DownloadState
