package com.obleno.common.exceptions

import java.io.IOException

/**
 * An HTTP answer whose status is not 2xx.
 */
class Not2xxHTTPStatusCodeException(val httpStatusCode: Int) : IOException("HTTP status $httpStatusCode")
