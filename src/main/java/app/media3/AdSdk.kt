/*
 * Lists the supported ad SDKs, and IMA is its only entry.
 */
package app.media3

enum class AdSdk {
    IMA
}
