package hosts

import android.content.Context
import android.content.SharedPreferences
import app.extensions.forEachNode
import app.log.logDebug
import app.log.logError
import app.log.logVerbose
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerException
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

object HostManager {

    var prefs: SharedPreferences? = null
    private set

    /**
     * Finds the best host available
     *
     * @param hostType Type used to identifying the system to connect to
     * @return Best host (or null if set not initialised, host type unknown or on error)
     */
    fun findBestHost(hostType: String): HostSettings? {
        // Null until initHosts has run, so every lookup returns null before that.
        val prefs = prefs ?: return null
        logVerbose(prefs, "getHost($hostType)")
        // The preference keyed by hostType holds the XML stored by NodeSaver.
        if (!prefs.contains(hostType)) return null
        val settings = HostSettings()
        val dbf = DocumentBuilderFactory.newInstance()
        try {
            val db = dbf.newDocumentBuilder()
            val iSrc = InputSource()
            iSrc.characterStream = StringReader(prefs.getString(hostType, ""))
            val doc = db.parse(iSrc)
            val xpath = XPathFactory.newInstance().newXPath()
            try {
                val firstChild = doc.documentElement
                // A missing or non-numeric attribute throws NumberFormatException, which the outer
                // catch logs before returning null.
                settings.timeout = firstChild.getAttribute("defaultTimeout").toInt()
                val exclusionTimeAfterFailure = firstChild.getAttribute("exclusionTimeAfterFailure").toInt()
                var bestPos = 0
                val expression = "host"
                // Selects the host child elements of the stored root element.
                val hostNodes = xpath.evaluate(expression, firstChild, XPathConstants.NODESET) as? NodeList
                var pos = 0
                var bestResponseTime: Long = -1
                var pickedUnused = false
                if (hostNodes != null) {
                    hostNodes.forEachNode { node: Node ->
                        if (pickedUnused) return@forEachNode
                        val hostName = (node as? Element)?.getAttribute("name")
                        // A host with no _selected flag is chosen at once and flagged, so each
                        // host is tried once before response times are compared.
                        if (!prefs.contains("${hostType}_${hostName}_selected")) {
                            val edit = prefs.edit()
                            edit.putBoolean("${hostType}_${hostName}_selected", true)
                            // commit writes synchronously, so the flag is stored before the method
                            // returns.
                            edit.commit()
                            settings.host = hostName ?: ""
                            pickedUnused = true
                            logVerbose(prefs, settings.host + ": Selected (Unused)")
                            // This only ends the current node's lambda; later nodes are still
                            // visited but skipped once a host has been picked.
                            return@forEachNode
                        }
                        if (prefs.contains("${hostType}_${hostName}_errortime")) {
                            val errortime = prefs.getLong("${hostType}_${hostName}_errortime", -1)
                            if ((errortime + exclusionTimeAfterFailure) < Date().time) {
                                val edit = prefs.edit()
                                edit.remove(hostType + "_" + hostName + "_errortime")
                                edit.apply()
                            }
                        }
                        if (prefs.contains("${hostType}_${hostName}_responsetime")) {
                            val responsetime = prefs.getLong("${hostType}_${hostName}_responsetime", -1)
                            if ((bestResponseTime == -1L || responsetime < bestResponseTime) &&
                                    !prefs.contains("${hostType}_${hostName}_errortime")) {
                                bestPos = pos
                                bestResponseTime = responsetime
                            }
                        }
                        pos++
                    }
                }
                // A host picked from the unused ones takes priority over response times.
                if (pickedUnused) return settings
                // bestPos stays 0 when no host qualified, so the first host is the fallback.
                val selectedHost = hostNodes?.item(bestPos) as? Element
                // An empty string results when there are no host elements.
                settings.host = selectedHost?.getAttribute("name") ?: ""
                logVerbose(prefs, settings.host + ": Selected (Best response time)")
                return settings
            } catch (e: XPathExpressionException) {
                logDebug(prefs, "Error: " + e.message)
                return null
            }
        } catch (e: Exception) {
            logError(prefs, e, "Error: " + e.message)
        }
        return null
    }

    /**
     * Initialise host manager system using resource stored xml file
     * @param context Context
     * @param hostSettingsId Resource id
     */
    fun initHosts(context: Context, hostSettingsId: Int) {
        logVerbose(this, "initHosts()")
        prefs = context.getSharedPreferences("HostSettings", Context.MODE_PRIVATE)
        // The Initialised flag limits parsing of the resource to the first run; later calls keep
        // the stored settings.
        if (prefs != null && !prefs!!.contains("Initialised")) {
            try {
                val dbf = DocumentBuilderFactory.newInstance()
                // Namespace awareness is set before the builder is created so the builder uses it.
                dbf.isNamespaceAware = true
                val db = dbf.newDocumentBuilder()
                val doc = db.parse(InputSource(context.resources.openRawResource(hostSettingsId)))
                val xml = doc.documentElement
                updateHosts(xml)
            } catch (e: Exception) {
                // A parse failure leaves Initialised unset, so the next call tries again.
                logDebug(prefs!!, "Exception: " + e.message)
            }
        }
    }

    /**
     * Store the error time of the last host attempt failure
     *
     * @param hostType Type parameter used to identify host settings by
     * @param url      URL used
     */
    fun setError(hostType: String, url: String) {
        logVerbose(this, "setError($hostType, $url)")
        if (prefs != null) {
            try {
                // Only the URL's host part forms the key, so it must match the name attribute
                // stored for that host.
                val parsedUrl = URL(url)
                val edit = prefs!!.edit()
                // The wall clock time in milliseconds is stored as the error time.
                edit.putLong("${hostType}_${parsedUrl.host}_errortime", Date().time)
                edit.commit()
            } catch (e: MalformedURLException) {
                logDebug(prefs!!, "Error: " + e.message)
            }
        }
    }

    /**
     * Set the response time of the last successful attempt at the specified host
     *
     * @param url          URL used
     * @param responsetime Response time
     */
    fun setResponseTime(hostType: String, url: String, responsetime: Long) {
        logVerbose(this, "setResponseTime($hostType, $url, $responsetime)")
        if (prefs != null) {
            try {
                val parsedUrl = URL(url)
                val edit = prefs!!.edit()
                // The key uses the URL's host, matching the _responsetime lookup in findBestHost.
                edit.putLong("${hostType}_${parsedUrl.host}_responsetime", responsetime)
                edit.commit()
            } catch (e: MalformedURLException) {
                logDebug(prefs!!, "Error: " + e.message)
            }
        }
    }

    /**
     * Stores each child element of [hostXml] in the preferences by its name
     * and marks the hosts as initialised (see initHosts above).
     */
    fun updateHosts(hostXml: Element) {
        logVerbose(this, "updateHosts()")
        try {
            val children = hostXml.childNodes
            if (children != null) {
                // Each child element is saved under its name attribute; non-element children are
                // skipped by NodeSaver.
                children.forEachNode(NodeSaver)
            }
            if (prefs != null) {
                val edit = prefs!!.edit()
                // Set even when there were no children, which stops initHosts from parsing again.
                edit.putBoolean("Initialised", true)
                edit.commit()
            }
        } catch (e: TransformerException) {
            logDebug(this, "TransformerException: " + e.message)
        }
    }
}
