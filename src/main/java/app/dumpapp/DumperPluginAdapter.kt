/*
 * Adapts a DumpCommand to Stetho's DumperPlugin. dump takes the first argument as the subcommand
 * and prints usage when there is none. Otherwise it passes the command, the same partly consumed
 * reader and stdout to the plugin.
 */
package app.dumpapp

import com.facebook.stetho.dumpapp.ArgsHelper
import com.facebook.stetho.dumpapp.DumperContext
import com.facebook.stetho.dumpapp.DumperPlugin

/**
 * Wraps a [DumpCommand] as a Stetho [DumperPlugin] so it can be
 * reached through `adb shell dumpapp`.
 */
class DumperPluginAdapter(private val plugin: DumpCommand) : DumperPlugin {

    private var lastArgs: ArgsReader? = null

    override fun getName(): String = plugin.name

    override fun dump(dumpContext: DumperContext) {
        val writer = dumpContext.stdout
        val reader = ArgsReader(dumpContext.argsAsList.iterator())
        val command = reader.nextArg()

        if (command == null) {
            plugin.printUsage(writer)
        } else {
            plugin.execute(command, reader, writer)
        }

        lastArgs = reader
    }

    class ArgsReader(private val argsIter: Iterator<String>) : ArgsProvider {
        /**
         * Returns null once the arguments run out, because null is the default passed.
         */
        override fun nextArg(): String? = ArgsHelper.nextOptionalArg(argsIter, null)
    }
}
