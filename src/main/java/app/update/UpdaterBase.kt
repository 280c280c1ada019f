/*
 * Empty abstract base that fixes an UpdaterConfig subtype. fetch is left to subclasses.
 */
package app.update

abstract class UpdaterBase<updaterConfig : UpdaterConfig> : UpdateFetcher {

}
