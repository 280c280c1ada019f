/*
 * Immutable holder for an SDK entry whose equality, hash and text form cover all four fields,
 * including the nullable description.
 */
package com.lansano.otpublishers.headless.UI.DataModels

class SDKItem(
    val id: String,
    val name: String,
    val description: String?,
    val consentState: g_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SDKItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (consentState != other.consentState) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using a 31 multiplier; a null description
     * adds 0, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + consentState.hashCode()
        return result
    }

    override fun toString(): String =
        "SDKItem(id=$id, name=$name, description=$description, consentState=$consentState)"

}
