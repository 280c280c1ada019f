/*
 * Answers config lookups against the top-level feed elements that ConfigFeed stores by name in
 * elements. A lookup on an unknown name returns an empty array, false or null rather than
 * throwing.
 */
package app.config

import org.w3c.dom.Element
import java.util.Hashtable

/**
 * Holds the config feed's top-level elements, keyed by element name.
 */
class ConfigStore : ConfigLookup {

    /**
     * Hashtable refuses null keys and values, so a key that is present always maps to an element.
     */
    val elements = Hashtable<String, Element>()

    override fun getValues(elementName: String, subElement: String): Array<String> {
        val ll = ArrayList<String>()
        if (elements.containsKey(elementName)) {
            val ele = elements[elementName]
            if (ele != null) {
                // getElementsByTagName searches all descendants in document order, not only direct
                // children; <player><url>a</url><x><url>b</url></x></player> gives ["a","b"] for
                // getValues("player","url").
                val subEleList = ele.getElementsByTagName(subElement)
                val len = subEleList.length
                var e: Int
                e = 0
                // Only the first child's value is taken, so a sub-element whose first child is
                // itself an element also gives an empty string, because an element node's
                // nodeValue is null.
                while (e < len) {
                    // An empty element has no firstChild and gives an empty string.
                    ll.add(subEleList.item(e).firstChild?.nodeValue ?: "")
                    e++
                }
            }
        }

        return ll.toTypedArray()
    }

    override fun hasAttribute(elementName: String, attributeName: String): Boolean {
        if (elements.containsKey(elementName)) {
            val ele = elements[elementName]
            if (ele != null) {
                return ele.hasAttribute(attributeName)
            }
        }
        return false
    }

    /**
     * Returns null instead of the empty string the DOM gives for a missing attribute, so callers
     * can tell an absent attribute from an empty one.
     */
    override fun getAttribute(elementName: String, attributeName: String): String? {
        return if (elements.containsKey(elementName)) {
            val ele = elements[elementName]
            if (ele != null && ele.hasAttribute(attributeName)) {
                ele.getAttribute(attributeName)
            } else null
        } else null
    }

    override fun hasElement(elementName: String): Boolean {
        return elements.containsKey(elementName)
    }

}
