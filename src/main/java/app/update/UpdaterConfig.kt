/*
 * Empty open class that bounds UpdaterBase's config type parameter.
 */
package app.update

open class UpdaterConfig {
}
