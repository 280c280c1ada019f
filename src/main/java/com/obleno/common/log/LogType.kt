/*
 * Log levels named by single letters, each printing as a full lowercase word.
 */
package com.obleno.common.log

enum class LogType {
    v,
    d,
    i,
    e,
    w;
    
    override fun toString() = when(this) {
        w -> "warning"
        d -> "debug"
        i -> "info"
        e -> "error"
        v -> "verbose"
    }
}
