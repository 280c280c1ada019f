/*
 * Bundles one banner action's icon, title, private type and optional handler.
 */
package banner

class BannerAction(val iconRes: Int, val actionTitle: String, private val actionType: BannerActionType, val function: (() -> Unit)?) {
    interface BannerActionType
}
