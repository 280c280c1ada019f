package focus

/**
 * Marks a TV view that takes part in focus navigation: rows and browsers report focus only for these.
 */
interface FocusTarget
