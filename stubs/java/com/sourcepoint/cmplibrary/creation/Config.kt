// Stand-in for the Sourcepoint CMP library's config builder (consent SDK, not served by any registry).
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyName = ""
    private var language = MessageLanguage.ENGLISH
    private val campaigns = mutableListOf<CampaignType>()

    fun setAccountId(accountId: Int) { this.accountId = accountId }
    fun setPropertyName(propertyName: String) { this.propertyName = propertyName }
    fun setMessLanguage(language: MessageLanguage) { this.language = language }
    operator fun CampaignType.unaryPlus() { campaigns.add(this) }

    fun build() = SpConfig(accountId, propertyName, language, campaigns.toList())
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
