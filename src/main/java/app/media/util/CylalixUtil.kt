/*
 * Turns parsed ad Verification records into VerificationScriptResource lists and can append two
 * fixed test scripts. toVerificationScriptResources builds the list; applyTestParams, driven by
 * CylalixTestParams, then adds the validation script and the certification script in that order.
 * Malformed URLs and other exceptions are logged and skipped rather than thrown.
 */
package app.media.util

import com.ad.core.adFetcher.model.JavaScriptResource
import com.ad.core.adFetcher.model.Verification
import com.obleno.common.log.DefaultLogger
import java.net.MalformedURLException
import java.net.URL
import adsession.VerificationScriptResource

object CylalixUtil {
    private const val CERTIFICATION_URL = "https://s3-us-west-2.amazonaws.com/cylalix-files/compliance-js/omid-validation-verification-script-v1.js"
    private const val VALIDATION_VERIFICATION_URL = "https://www.media-host.example/static/ads/cylalix-v1_3/omid-validation-verification-script-v1-pinglocal.js"

    /**
     * Both flags are false, so passing this to applyTestParams leaves the list unchanged.
     */
    @JvmField
    val DEFAULT_PARAMS = CylalixTestParams()

    /**
     * With both flags true and an empty list, the result is [validation, certification]; calling
     * it twice adds each script twice, since nothing checks for duplicates.
     */
    @JvmStatic
    fun applyTestParams(cylalixTestParams: CylalixTestParams, resources: MutableList<VerificationScriptResource>) {
        if (cylalixTestParams.addVerificationScript) {
            addValidationScript(resources)
        }

        if (cylalixTestParams.addComplianceScript) {
            addCertificationScript(resources)
        }
    }

    /**
     * A null list is accepted: the resource is still built and logged, but nothing is added.
     */
    fun addCertificationScript(list: MutableList<VerificationScriptResource>?) {
        try {
            val certificationResource = VerificationScriptResource.createVerificationScriptResourceWithParameters(
                "iabtechlab.com-omid",
                URL(CERTIFICATION_URL),
                "iabtechlab-vendor"
            )
            list?.add(certificationResource)
            DefaultLogger.d("CylalixUtil", "addCertificationScript() adding addCertificationScript = [" + certificationResource.resourceUrl + "]")
        } catch (e : java.net.MalformedURLException) {
            DefaultLogger.e("CylalixUtil", "CylalixTracker called with bad CERTIFICATION_URL??? = [$CERTIFICATION_URL]", e)
        }
    }
    
    fun addValidationScript(resources: MutableList<VerificationScriptResource>) {
        try {
            val validationResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(URL(VALIDATION_VERIFICATION_URL))
            resources.add(validationResource)
            DefaultLogger.d("CylalixUtil", "toVerificationScriptResources() adding verificationScriptResource = [" + validationResource.resourceUrl + "]")
        } catch (e: java.net.MalformedURLException) {
            DefaultLogger.e("CylalixUtil", "CylalixTracker called with bad VALIDATION_VERIFICATION_URL??? = [$VALIDATION_VERIFICATION_URL]", e)
        }
    }

    /**
     * Returns a new list; the input list is never modified.
     */
    fun toVerificationScriptResources(obleNoVerificationData: List<Verification>): MutableList<VerificationScriptResource> {
        val toReturn = mutableListOf<VerificationScriptResource>()

        for (verification: Verification in obleNoVerificationData) {
            try {

                val vendor = verification.vendor
                val verificationParameters = verification.verificationParameters
                // Duplicate JavaScriptResources within one Verification are dropped by passing
                // them through a Set, which keeps first-seen order; a null list yields no entries.
                for (javaScriptResource: JavaScriptResource in verification.javaScriptResources?.toSet()?.toList().orEmpty()) {
                    // Parameters are attached only when both the params and the vendor are
                    // non-blank; for example, vendor "v" with blank params falls back to a
                    // resource without parameters.
                    val verificationScriptResource = if (verificationParameters != null && !verificationParameters.isNullOrBlank() && !vendor.isNullOrBlank()) {
                        DefaultLogger.d("CylalixUtil", "toVerificationScriptResources(): Creating verificationScriptResourceWithParams [vendor = $vendor][url = $javaScriptResource][params = $verificationParameters")
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            vendor,
                            URL(javaScriptResource.value),
                            verificationParameters
                        )
                    } else {
                        DefaultLogger.d("CylalixUtil", "toVerificationScriptResources(): Creating verificationScriptResourceWithoutParams [vendor = $vendor][url = $javaScriptResource]")
                        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(URL(javaScriptResource.value))
                    }
                    toReturn.add(verificationScriptResource)
                }
            } catch (e: MalformedURLException) {
                DefaultLogger.e("CylalixUtil", "toVerificationScriptResources() called with: Verification = [$verification]", e)
            } catch (e: Exception) {
                DefaultLogger.e("CylalixUtil", "toVerificationScriptResources() called with: Verification = [$verification]", e)
            }
        }
        return toReturn
    }


}
