package app.dumpapp

import java.io.PrintStream

/**
 * A dump plugin that adds commands to `adb shell dumpapp`.
 */
interface DumpCommand {
    /** The plugin name shown in `adb shell dumpapp`. */
    val name: String

    /**
     * Execute the command.
     *
     * @param command the first argument after the plugin name
     * @param argsHelper lazy reader for sub-command arguments
     * @param writer output stream for results
     */
    fun execute(command: String, argsHelper: ArgsProvider, writer: PrintStream)

    /** Print usage information. Called when no subcommand is given. */
    fun printUsage(writer: PrintStream)
}
