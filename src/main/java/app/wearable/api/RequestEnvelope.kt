/*
 * Pairs a request id with its provider and optional serializable extras.
 */
package app.wearable.api

import java.io.Serializable

class RequestEnvelope(
    val id: String,
    val provider: Provider,
    private val extras: HashMap<String, Serializable>?
)
