package download

/** Base of a download provider's settings. */
open class DownloadConfigBase
