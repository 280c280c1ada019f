/*
 * Serves the "ta" dumpapp command. execute matches the subcommand and prints to the given stream
 * one of these: the package name, the startup URL with credentials inserted, or pretty-printed
 * JSON of the startup data, strings, style or current station. Each JSON branch builds a fresh
 * Gson. It registers InterfaceAdapter for the target type when that type is an interface and uses
 * a plain Gson otherwise. printUsage lists the same subcommand names that execute matches.
 */
package app.dump

import app.dumpapp.ArgsProvider as ArgsHelper
import app.dumpapp.DumpCommand
import app.core.internal.StationManager
import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.InterfaceAdapter
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.styles.Styles
import java.io.PrintStream

/**
 * dumpapp commands that print the app's package, startup data, strings and style
 */
class DumpAppCommand : DumpCommand {

    /**
     * These names are both the cases matched in execute and the lines listed in printUsage, so a
     * new subcommand needs both.
     */
    companion object {
        private const val appPkgArg = "app_pkg"
        private const val startupArg = "startup"
        private const val currentStationArg = "current_station"
        private const val startupUrlArg = "startup_url"
        private const val stringsArg = "strings"
        private const val styleArg = "style"
    }

    /**
     * An unrecognised command matches no branch and prints nothing. argsHelper is never read.
     */
    override fun execute(command: String, argsHelper: ArgsHelper, writer: PrintStream) {
        when (command) {
            appPkgArg -> {
                writer.println(StationManager.getAppPackageName())
            }
            startupArg -> {
                // When there is no startup data, run is skipped and s is null, so println writes
                // the text null.
                val s = StartupFeedRepo.startup?.run {
                    // The interface check runs on every call. Both branches serialize against the
                    // declared Startup type rather than the object's runtime class.
                    if (Startup::class.java.isInterface) {
                        GsonBuilder()
                                .registerTypeAdapter(Startup::class.java,
                                                     InterfaceAdapter())
                                .let {
                                    it.setPrettyPrinting()
                                    // return@run leaves the run block with the JSON string as its
                                    // result, which becomes s.
                                    return@run it.create().toJson(this, Startup::class.java)
                                }
                    } else {
                        GsonBuilder()
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Startup::class.java)
                                }
                    }
                }
                writer.println(s)
            }
            startupUrlArg -> {
                val url = "${StartupFeedRepo.url?.replace("://",
                                                          "://${StartupFeedRepo.username}:${StartupFeedRepo
                                                                  .password}@")}"
                writer.println("URL: $url")
            }
            stringsArg -> {
                // Same Gson pattern as startup, serialized against Languages.Language.Strings.
                val s = LanguagesFeedRepo.strings.run {
                    if (Languages.Language.Strings::class.java.isInterface) {
                        GsonBuilder()
                                .registerTypeAdapter(Languages.Language.Strings::class.java,
                                                     InterfaceAdapter())
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Languages.Language.Strings::class.java)
                                }
                    } else {
                        GsonBuilder()
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Languages.Language.Strings::class.java)
                                }
                    }
                }
                writer.println(s)
            }
            styleArg -> {
                // The style comes from StationManager rather than from a feed repository.
                val s = StationManager.getStyle().run {
                    if (Styles.Style::class.java.isInterface) {
                        GsonBuilder()
                                .registerTypeAdapter(Styles.Style::class.java,
                                                     InterfaceAdapter())
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Styles.Style::class.java)
                                }
                    } else {
                        GsonBuilder()
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Styles.Style::class.java)
                                }
                    }
                }
                writer.println(s)
            }
            currentStationArg -> {
                // Prints null when no station is current.
                val s = StartupFeedRepo.currentStation?.run {
                    if (Startup.Station::class.java.isInterface) {
                        GsonBuilder()
                                .registerTypeAdapter(Startup.Station::class.java,
                                                     InterfaceAdapter())
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Startup.Station::class.java)
                                }
                    } else {
                        GsonBuilder()
                                .let {
                                    it.setPrettyPrinting()
                                    return@run it.create().toJson(this, Startup.Station::class.java)
                                }
                    }
                }
                writer.println(s)
            }
        }
    }

    /**
     * The top-level dumpapp name under which these subcommands are reached.
     */
    override val name = "ta"

    override fun printUsage(writer: PrintStream) {
        // The first line gives the general form. Each following line names one subcommand, for
        // example "Usage: dumpapp ta startup".
        writer.println("Usage: dumpapp ${name} " + "<command> [command-options]")
        writer.print("Usage: dumpapp ${name} " + appPkgArg)
        writer.println()
        writer.print("Usage: dumpapp ${name} " + startupArg)
        writer.println()
        writer.print("Usage: dumpapp ${name} " + startupUrlArg)
        writer.println()
        writer.print("Usage: dumpapp ${name} " + stringsArg)
        writer.println()
        writer.print("Usage: dumpapp ${name} " + styleArg)
        writer.println()
        writer.print("Usage: dumpapp ${name} " + currentStationArg)
        writer.println()
    }

}
