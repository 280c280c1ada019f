/*
 * Turns the XML stream from the feed provider into a ConfigStore of top-level config elements. The
 * constructor builds one DocumentBuilder that every later parse reuses. onParseData parses each
 * stream with it, and parseConfig walks the root's children: it hands any hosts element to
 * HostManager and stores the rest by name. A parse that yields data replaces the store that
 * getConfig returns.
 */
package app.config

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import app.log.logError
import app.log.logInfo
import com.renvolia.framework.feed.Feed
import hosts.HostManager
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

/**
 * Parses the config feed into a [ConfigStore]; a "hosts" element is handed to the [HostManager].
 */
class ConfigFeed(feedConfig: FeedConfig) : Feed<ConfigStore>(feedConfig) {

    private var store = ConfigStore()
    /**
     * Stays null when the factory cannot build a parser; onParseData then skips parsing and leaves
     * handlerResult.data as it came in.
     */
    private var documentBuilder: DocumentBuilder? = null

    init {
        // Turns off external entities and external DTD loading, so parsing reads only the feed
        // stream itself.
        val dbf = DocumentBuilderFactory.newInstance()
        dbf.isNamespaceAware = true
        dbf.isXIncludeAware = false
        setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-general-entities", false)
        setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-parameter-entities", false)
        setFeatureIfSupported(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        try {
            documentBuilder = dbf.newDocumentBuilder()
        } catch (e: ParserConfigurationException) {
            logError(this, e, "error creating document")
        }

    }

    /**
     * A feature the parser rejects is logged and skipped, so one unsupported flag does not stop
     * the builder being created.
     */
    private fun setFeatureIfSupported(dbf: DocumentBuilderFactory, feature: String, value: Boolean) {
        try {
            dbf.setFeature(feature, value)
        } catch (e: ParserConfigurationException) {
            logError(this, e, "error setting parser feature $feature")
        }
    }

    /**
     * Builds a fresh store rather than adding to the current one, so an element missing from the
     * new feed is gone after the update. Text and comment children are skipped. Element names are
     * the keys as written, so a later element with the same name replaces an earlier one; two
     * <ads> children leave only the second. An element named hosts, in any letter case such as
     * HOSTS, goes to HostManager and is not stored.
     */
    private fun parseConfig(configNodes: NodeList): ConfigStore {
        val parsedConfig = ConfigStore()

        logInfo(this, "Parsing config...")
        val len = configNodes.length
        var n: Int
        n = 0
        while (n < len) {
            val node = configNodes.item(n)
            if (node != null && node.nodeType == Node.ELEMENT_NODE) {
                if (node.nodeName.equals("hosts", ignoreCase = true)) {
                    HostManager.updateHosts(node as Element)
                } else {
                    parsedConfig.elements[node.nodeName] = node as Element
                }
            }
            n++
        }

        return parsedConfig
    }

    /**
     * Each parse swaps in a new ConfigStore rather than changing this one, so a caller that keeps
     * the returned object does not see later updates.
     */
    fun getConfig(): ConfigStore {
        return store
    }

    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<ConfigStore>): HandlerResult<ConfigStore> {
        val doc = if (documentBuilder != null) documentBuilder!!.parse(providerResult.stream) else null

        val configNodes = doc?.documentElement?.childNodes
        // A root with no children keeps the incoming data. A root holding only whitespace text
        // still has children, so it yields an empty store, and that store replaces the current one
        // below.
        if (configNodes != null && configNodes.length > 0) {
            handlerResult.data = parseConfig(configNodes)
        }

        // Update feed
        store = handlerResult.data ?: store

        return handlerResult
    }

    companion object {}

}
