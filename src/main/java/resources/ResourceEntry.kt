/*
 * Names a resource by its name string and its ResourceType category.
 */
package resources

interface ResourceEntry {
    val name: String
    val type: ResourceType
}
