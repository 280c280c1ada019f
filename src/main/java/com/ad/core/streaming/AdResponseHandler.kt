/*
 * Turns the result of an ad fetch into an ad started on the SDK's ad break manager, using the
 * AdLoadContext for the ad id, offset and timestamp. When parsing failed but raw XML is present,
 * it first tries to build a minimal ad that carries only the verification extension. If that does
 * not start an ad, a null or empty result or any error plays context.fallbackAd. A successful
 * result has its first ad repaired so that an inline section, a first creative and a companion
 * list exist before it is begun.
 */
package com.ad.core.streaming

import app.vast.parser.ExtensionParser
import vast.VastParser
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.getExtensionStringForAdVerifications
import com.obleno.common.SDKError

/**
 * Implementing Function4 lets an instance be invoked like a lambda taking (ads, extras, error,
 * xml).
 */
internal class AdResponseHandler(val context: AdLoadContext): Function4<List<AdDataForModules>?, Map<*, *>?, Error?, String?, Unit> {
    override fun invoke(
        ads: List<AdDataForModules>?,
        extras: Map<*, *>?,
        error: Error?,
        xml: String?
    ) {
        // If we recieve a parsing error here and the string exists we can try to parse for verifications again
        if ((ads == null || error != null)
            && (error as? SDKError)?.sdkErrorCode == SDKError.SDKErrorCode.PARSING_ERROR
            && xml != null) {
            // Extracts from the raw XML the string that VastParser reads below for an Extension
            // element; a null result skips this recovery.
            val extensionOnly = getExtensionStringForAdVerifications(xml)
            run {
                extensionOnly?.let{
                    try {
                        // If no extension is found, ext is null and the ad is still built, with
                        // null adVerifications.
                        val ext = VastParser(it)
                            .parseDocument(ExtensionParser::class.java, "Extension")
                            ?.getExtension()
                        // The placeholder ad uses context.adId and a single creative with an empty
                        // Linear and an empty companion list, the same shape the success branch
                        // below enforces.
                        val ad = com.ad.core.adFetcher.model.Ad(id = context.adId,
                            inLine = com.ad.core.adFetcher.model.InLine(adVerifications = ext?.adVerifications,
                                creatives = mutableListOf(com.ad.core.adFetcher.model.Creative(
                                    linear = com.ad.core.adFetcher.model.Linear(),
                                    companionAds = com.ad.core.adFetcher.model.CompanionAds(
                                        companionList = mutableListOf()))))
                        )
                        val impl = AdDataImpl(id = ad.id, inlineAd = ad, adChoices = mutableListOf())

                        context.adSdk.adBreakManager?.beginAd(impl, context.offset, context.timestamp, false)
                        // This is a non-local return out of invoke, since run and let are inline,
                        // so the fallback logic below is skipped once the rebuilt ad has been
                        // begun.
                        return
                    } catch (e: Exception) {
                        // Parsing failed, the fallback ad is played below
                    }

                }
            }
        }
        // An empty list with no error still plays the fallback, because firstOrNull() is then
        // null.
        if (ads == null || error != null || ads.firstOrNull() == null) {
            // Set to fallback CA id
            context.fallbackAd.id = context.adId

            // PLAY FALLBACK AD HERE
            context.adSdk.adBreakManager?.beginAd(context.fallbackAd, context.offset, context.timestamp, false)
        } else {
            // Only the first ad is used. Entries that are not AdDataImpl take the elvis branch and
            // are begun unchanged, without the id overwrite or repair.
            ads.firstOrNull()?.let { adDataForModules ->
                (adDataForModules as? AdDataImpl)?.let {
                    // Overwrites the parsed id so the begun ad carries the requested id, as the
                    // fallback does.
                    it.id = context.adId
                    if (it.inlineAd.inLine == null) {
                        it.inlineAd.inLine = com.ad.core.adFetcher.model.InLine(creatives = mutableListOf(
                            com.ad.core.adFetcher.model.Creative(
                                linear = com.ad.core.adFetcher.model.Linear(),
                                companionAds = com.ad.core.adFetcher.model.CompanionAds(
                                    companionList = mutableListOf())))
                        )
                    } else {
                        val creativeToUse = it.inlineAd.inLine?.creatives?.firstOrNull()
                        // An empty creative list gets one default creative; if the list itself is
                        // null, the safe-call chain makes add do nothing.
                        if (creativeToUse == null) {
                            it.inlineAd.inLine?.creatives?.add(
                                com.ad.core.adFetcher.model.Creative(
                                linear = com.ad.core.adFetcher.model.Linear(),
                                companionAds = com.ad.core.adFetcher.model.CompanionAds(
                                    companionList = mutableListOf()))
                            )
                        } else {
                            // When a first creative exists, only a missing companionAds or a
                            // missing companionList is filled in, and the rest is left as parsed.
                            if (it.inlineAd.inLine?.creatives?.firstOrNull()?.companionAds == null) {
                                it.inlineAd.inLine?.creatives?.firstOrNull()?.companionAds =
                                    com.ad.core.adFetcher.model.CompanionAds(companionList = mutableListOf())
                            } else if (it.inlineAd.inLine?.creatives?.firstOrNull()?.companionAds?.companionList == null) {
                                it.inlineAd.inLine?.creatives?.firstOrNull()?.companionAds?.companionList =
                                    mutableListOf()
                            }
                        }
                    }
                    context.adSdk.adBreakManager?.beginAd(it, context.offset, context.timestamp, false)
                }?:context.adSdk.adBreakManager?.beginAd(adDataForModules, context.offset, context.timestamp, false)
            }
        }
    }
}
