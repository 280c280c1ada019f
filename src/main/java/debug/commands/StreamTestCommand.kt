/*
 * Debug dump command "streamtest" that starts a stream test on the player. The subcommand picks a
 * live or on-demand test config, which is built only when that subcommand runs. A new
 * StreamTestHelper is made for each run.
 */
package debug.commands

import app.dumpapp.ArgsProvider as ArgsHelper
import app.dumpapp.DumpCommand
import playback3.PlayerController
import java.io.PrintStream

class StreamTestCommand(
        private val player :PlayerController,
        private val liveServicesTest: () -> TestConfig,
        private val odServicesTest: () -> TestConfig
): DumpCommand {

    companion object {
        private val LIVE_SUBCOMMAND = "live"
        private val OD_SUBCOMMAND = "od"
    }

    /**
     * Any command other than "live" or "od" matches no branch, so nothing runs and nothing is
     * printed.
     */
    override fun execute(command: String, argsHelper: ArgsHelper, writer: PrintStream) {

        when (command) {
            LIVE_SUBCOMMAND -> {
                StreamTestHelper(player).startNewTest(liveServicesTest.invoke())
            }
            OD_SUBCOMMAND -> {
                StreamTestHelper(player).startNewTest(odServicesTest.invoke())
            }
        }
    }

    override val name: String get() {
        return "streamtest"
    }

    override fun printUsage(writer: PrintStream) {
        writer.println("Stream test :")
        writer.println("https://wiki.example/spaces/TR/pages/1760821299/Debug+utilities#Stream-testing")
        writer.println()
        // Builds the prefix "Usage: dumpapp streamtest ", which then gets "live" or "od" appended.
        val usage = "Usage: " + "dumpapp $name" + " "
        writer.println("$usage<command> [command-options]")
        writer.print(usage + LIVE_SUBCOMMAND)
        writer.println()
        writer.print(usage + OD_SUBCOMMAND)
        writer.println()
    }
}
