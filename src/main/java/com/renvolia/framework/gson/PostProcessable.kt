package com.renvolia.framework.gson

import java.net.MalformedURLException

// Implemented by types that adjust themselves after Gson has deserialized them
interface PostProcessable {
    /**
     * May throw MalformedURLException, which ends the read that triggered it.
     */
    @Throws(MalformedURLException::class)
    fun gsonPostProcess()
}
