/*
 * Answers three dumpapp subcommands (version, build type and plugin list) by reading build info
 * and the plugin registry from ContextHolder and printing to the given stream. execute picks the
 * output from the command string, and printUsage lists the same keys.
 */
package app.dumpapp

import app.context2.ContextHolder
import java.io.PrintStream

/**
 * Built-in dump plugin that exposes app info and plugin listing.
 *
 * Usage:
 * ```
 * adb shell dumpapp bscinfo version
 * adb shell dumpapp bscinfo build_type
 * adb shell dumpapp bscinfo list_plugins
 * ```
 */
class BscInfoCommand : DumpCommand {

    companion object {
        private val versionKey = "version"
        private val buildTypeKey = "build_type"
        private val listPluginsKey = "list_plugins"
    }

    override val name: String = "bscinfo"

    override fun execute(command: String, argsHelper: ArgsProvider, writer: PrintStream) {
        // Build info is null when ContextHolder has no context, so the version line prints "null :
        // null" and the build type prints "null".
        val buildInfo = ContextHolder.context?.let { ContextHolder.getBuildInfo(it) }
        // A command that matches no key falls through the when and prints nothing.
        when (command) {
            versionKey -> {
                writer.println("${buildInfo?.versionName} : ${buildInfo?.versionCode}")
            }

            buildTypeKey -> {
                writer.println(buildInfo?.buildType.toString())
            }

            listPluginsKey -> {
                val plugins = ContextHolder.pluginRegistry.plugins
                if (plugins.isEmpty()) {
                    writer.println("There are no plugins available for this app other than this one ($name)")
                } else plugins.forEach { writer.println(it.name) }
            }
        }
    }

    override fun printUsage(writer: PrintStream) {
        val prefix = "dumpapp $name "
        writer.println("${"Usage: "}$prefix<command> [command-options]")
        // print followed by println gives the same single line as println alone.
        writer.print("${"Usage: "}$prefix$versionKey").also { writer.println() }
        writer.print("${"Usage: "}$prefix$buildTypeKey").also { writer.println() }
        writer.print("${"Usage: "}$prefix$listPluginsKey").also { writer.println() }
    }
}
