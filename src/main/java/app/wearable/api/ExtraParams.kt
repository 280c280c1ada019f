/*
 * Named holder of string pairs; putParam replaces any value already under that key.
 */
package app.wearable.api

class ExtraParams(private val name: String) {

    private val params = HashMap<String, String>()

    fun putParam(key: String, value: String) {
        params[key] = value
    }

}
