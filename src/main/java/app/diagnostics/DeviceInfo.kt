/*
 * Device facts kept as preformatted strings, which toString renders under a Device Info heading
 * with one labelled line per field.
 */
package app.diagnostics

class DeviceInfo(
        val manufacturer: String,
        val brand: String,
        val model: String,
        val api_level: String,
        val resolution: String,
        val size: String,
        val density: String,
        val maxHeapSize: String) {

    /**
     * Each value is wrapped in single quotes, and the text ends without a trailing newline.
     */
    override fun toString(): String {
        return "Device Info:\n" +
                "manufacturer='$manufacturer'\n" +
                "brand='$brand'\n" +
                "model='$model'\n" +
                "api_level='$api_level\'\n" +
                "resolution='$resolution'\n" +
                "size='$size'\n" +
                "density='$density'\n" +
                "maxHeapSize='$maxHeapSize'"
    }
}
