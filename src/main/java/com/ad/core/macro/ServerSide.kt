/*
 * rawValue is the number written for the macro; CLIENT sends 0.
 */
package com.ad.core.macro

/**
 * Who sends a tracking request, as the VAST [SERVERSIDE] macro numbers it.
 */
enum class ServerSide(val rawValue: Int) {
    CLIENT(0),
    SERVER_ON_BEHALF_OF_A_CLIENT(1),
    SERVER(2)
}
