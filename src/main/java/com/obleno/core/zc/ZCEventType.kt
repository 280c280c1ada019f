package com.obleno.core.zc

/** How a zc configuration came to the listeners. */
enum class ZCEventType {
    /** Fetched from the zc server. */
    FETCHED
}
