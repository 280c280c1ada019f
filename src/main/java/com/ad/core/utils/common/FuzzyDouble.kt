/*
 * Compares doubles with an absolute tolerance that defaults to EPSILON, so values within it count
 * as equal and strict comparisons need a larger gap.
 */
package com.ad.core.utils.common

internal object FuzzyDouble {
    const val EPSILON = 1e-5

    fun equals(a: Double, b: Double): Boolean {
        // The a == b check keeps equal infinities equal, since their difference is NaN; for
        // example, 1.0 and 1.000004 are equal.
        return a == b || Math.abs(a - b) <= EPSILON
    }

    fun equals(a: Double, b: Double, epsilon: Double): Boolean {
        return a == b || Math.abs(a - b) <= epsilon
    }

    @JvmOverloads
    fun greaterThan(a: Double, b: Double, epsilon: Double = EPSILON): Boolean {
        return a - b > epsilon
    }

    fun greaterThanOrEqualTo(a: Double, b: Double): Boolean {
        return greaterThan(a, b, EPSILON) || equals(a, b, EPSILON)
    }

    @JvmOverloads
    fun lessThan(a: Double, b: Double, epsilon: Double = EPSILON): Boolean {
        return b - a > epsilon
    }

    fun lessThanOrEqualTo(a: Double, b: Double): Boolean {
        return lessThan(a, b, EPSILON) || equals(a, b, EPSILON)
    }
}
