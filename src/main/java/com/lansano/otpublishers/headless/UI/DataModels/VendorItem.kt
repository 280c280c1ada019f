/*
 * Holder for a vendor entry whose consentState can be reassigned; equality, hash and text form use
 * id, name and consentState.
 */
package com.lansano.otpublishers.headless.UI.DataModels

class VendorItem(
    val id: String,
    val name: String,
    var consentState: k_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (consentState != other.consentState) return false

        return true
    }

    /**
     * Combines the three fields compared in equals with a 31 multiplier, so the hash follows the
     * current consentState.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + consentState.hashCode()
        return result
    }

    override fun toString(): String {
        return "VendorItem(id=$id, name=$name, consentState=$consentState)"
    }
}
