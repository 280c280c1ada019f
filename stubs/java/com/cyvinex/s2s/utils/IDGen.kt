// Stand-in for IDGen of the s2s audience-measurement SDK (no registry serves it): the collector's
// random installation id.
package com.cyvinex.s2s.utils

import java.util.UUID

object IDGen {
    fun generateID(): String = UUID.randomUUID().toString()
}
