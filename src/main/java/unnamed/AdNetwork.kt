/*
 * Fixed set of three ad network choices, ordered as declared.
 */
package unnamed

enum class AdNetwork {
    EXO,
    TRITON,
    AD_SWIZZ
}
