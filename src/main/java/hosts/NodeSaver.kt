/*
 * Serialises an XML element back to text without the XML declaration and stores it in
 * HostManager's preferences under the element's name attribute. As a (Node) -> Unit, it is passed
 * to forEachNode by HostManager.updateHosts, so each child element of the hosts XML becomes one
 * preference entry that findBestHost later parses.
 */
package hosts

import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Element
import org.w3c.dom.Node

object NodeSaver : (Node) -> Unit {

    /**
     * Save a node to [HostManager.prefs]. The [name][Element.getAttribute] property is
     * used for storing.
     *
     * @param node The [Node] to save
     */
    override fun invoke(node: Node) {
        saveNode(node)
    }

    fun saveNode(node: Node) {
        // Text and comment nodes among the children are skipped, so only elements are stored.
        if (node !is Element) return
        val sw = StringWriter()
        val transformFactory = TransformerFactory.newInstance()
        val transformer = transformFactory.newTransformer()
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        val mySource = DOMSource(node)
        transformer.transform(mySource, StreamResult(sw))
        val host = node.getAttribute("name")
        // Nothing is written if initHosts has not yet set the preferences, although the transform
        // above still runs.
        val prefs = HostManager.prefs ?: return
        val edit = prefs.edit()
        edit.putString(host, sw.toString())
        edit.commit()
    }
}
