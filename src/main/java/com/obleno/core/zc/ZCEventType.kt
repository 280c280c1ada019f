package com.obleno.core.zc

/** How a zc configuration came to the listeners. No code of the tree names one. */
enum class ZCEventType
