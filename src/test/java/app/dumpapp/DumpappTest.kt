/*
 * Sets up InitProvider under Robolectric, looks up its dumper plugins by name, and runs the
 * bscinfo plugin with the version argument the way Stetho invokes a plugin, capturing what it
 * prints.
 */
package app.dumpapp

import com.facebook.stetho.dumpapp.DumperContext
import com.renvolia.framework.debug.InitProvider
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.apache.commons.cli.GnuParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 39: dumpapp serves the built-in bscinfo beside the app's own command (ta), and bscinfo
 * version, run as Stetho runs a plugin, prints the app's version name and code.
 */
@RunWith(RobolectricTestRunner::class)
class DumpappTest {

    @Test
    fun bscinfoPrintsTheAppsVersion() {
        Robolectric.setupContentProvider(InitProvider::class.java)
        // The plugins are keyed by name, and the app's own ta command must be among them.
        val plugins = InitProvider.dumperPlugins.get().associateBy { it.name }
        assertTrue("ta" in plugins)

        val out = ByteArrayOutputStream()
        // Stdout is an autoflushing PrintStream over a byte buffer, so the output is complete when
        // dump returns; GnuParser parses the argument list.
        plugins.getValue("bscinfo").dump(DumperContext(System.`in`, PrintStream(out, true), System.err, GnuParser(), listOf("version")))
        // trim drops the line break after the printed line.
        assertEquals("25.4.259.0 : 216", out.toString().trim())
    }
}
