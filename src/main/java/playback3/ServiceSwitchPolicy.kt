package playback3

/**
 * Defines an interface for implementing service switch policies.
 *
 * A service switch policy determines the conditions under which the media service can be switched.
 * Implementations of this interface should override the [canSwitchServiceOnComplete] method
 * to specify the logic for determining whether the service can be switched or not.
 * The default implementations always return true, allowing the service to be switched.
 */
interface ServiceSwitchPolicy {
    /**
     * Returns `true` if the current media service can be switched to another media service, `false` otherwise.
     *
     * @param currentService The current media service that is being played.
     * @param serviceList The list of media services that can be switched to.
     *
     * @return `true` if the current media service can be switched, `false` otherwise.
     */
    fun canSwitchService(
        currentService: playback3.MediaService?,
        serviceList: List<playback3.MediaService?>?,
    ): Boolean {
        // The default allows every switch, including when both arguments are null. An override
        // must handle null inputs itself.
        return true
    }

    /**
     * Determines whether the current media service can be switched to another media service when playback of current media is completed.
     *
     * @param currentService The media service instance that is currently being played.
     * @param serviceList The list of media service instances from which the new service can be selected.
     * @param complete A flag indicating whether or not the playback of the current media has been completed.
     *
     * @return `true` if the current media service can be switched to another media service, `false` otherwise.
     */
    fun canSwitchServiceOnComplete(
        currentService: playback3.MediaService?,
        serviceList: List<playback3.MediaService?>?,
        complete: Boolean,
    ): Boolean {
        // The default ignores complete and always returns true.
        return true
    }
}
