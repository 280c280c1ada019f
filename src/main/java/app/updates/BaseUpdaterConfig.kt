/*
 * Open base type for update provider configurations, and it declares no members.
 */
package app.updates

open class BaseUpdaterConfig
