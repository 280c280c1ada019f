/*
 * Lets a DOM NodeList be walked with a lambda, visiting the items in index order.
 */
package app.extensions

import org.w3c.dom.Node
import org.w3c.dom.NodeList

fun NodeList.forEachNode(action: (Node) -> Unit) {
  (0 until length)
    .asSequence()
    .map { item(it) }
    .forEach(action)
}
