package app.updates

/**
 * How an updater acts once its target activity starts.
 */
interface UpdateBehaviour
