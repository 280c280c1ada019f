package app.dumpapp

/**
 * The arguments after a dump command's name, read one at a time.
 */
interface ArgsProvider {
    /** The next argument, or null when none is left. */
    fun nextArg(): String?
}
