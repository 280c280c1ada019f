package focus

/**
 * Marks the TV views that take part in focus handling: content rows report focus changes only
 * for views of this type, and findTargetView stops at the first one.
 */
interface FocusTarget
