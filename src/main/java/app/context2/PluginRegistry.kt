/*
 * A copy-on-write list: listing iterates a snapshot, so commands can be added while the list is
 * being read.
 */
package app.context2

import app.dumpapp.DumpCommand
import java.util.concurrent.CopyOnWriteArrayList

/** The dumpapp commands the app registers at its start; dumpapp lists them when asked. */
class PluginRegistry {
    val plugins = CopyOnWriteArrayList<DumpCommand>()
}
