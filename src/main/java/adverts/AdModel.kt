package adverts

/**
 * One advert request: the parameters its provider reads (ad unit id, custom parameters, server
 * host, zone). The player config carries the audio advert's model to the player.
 */
open class AdModel(
    val params: HashMap<String, Any?> = hashMapOf(),
) {
    val parameters: HashMap<String, Any?> get() = params
}
