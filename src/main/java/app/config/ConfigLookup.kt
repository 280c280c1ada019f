/*
 * Implementers supply four reads of elements and attributes. The remaining methods are defaults
 * that map sections onto elements and keys onto attributes.
 */
package app.config

/**
 * Read access to the config feed (see [ConfigStore]): sections are the feed's top-level elements,
 * values their attributes.
 */
interface ConfigLookup {
    fun getValues(elementName: String, subElement: String): Array<String>
    fun hasAttribute(elementName: String, attributeName: String): Boolean
    fun getAttribute(elementName: String, attributeName: String): String?
    fun hasElement(elementName: String): Boolean

    fun getValue(section: String, key: String): String? = getAttribute(section, key)
    fun hasValue(section: String, key: String): Boolean = hasAttribute(section, key)
    fun hasSection(section: String): Boolean = hasElement(section)
    /**
     * lookup gives exactly what getValue gives, since both call getAttribute with the same
     * arguments.
     */
    fun lookup(section: String, key: String): String? = getAttribute(section, key)
}
