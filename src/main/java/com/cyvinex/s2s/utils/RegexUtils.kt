/*
 * Holds a shared regex that matches strings made only of zeros and hyphens.
 */
package com.cyvinex.s2s.utils

class RegexUtils {
    companion object {
        val uuIdZeroRegex = Regex("^[0-]*$")
    }
}
