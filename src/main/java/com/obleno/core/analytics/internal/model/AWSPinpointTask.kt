/*
 * Record of a mutable key defaulting to zero, a uuid and a nullable payload.
 */
package com.obleno.core.analytics.internal.model

data class AWSPinpointTask(var key: Int = 0, val uuid: String, val payload: String?)
