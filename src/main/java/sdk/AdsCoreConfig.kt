package sdk

/**
 * Holds the installation and player ids that AdsCore.initialize checks.
 */
data class AdsCoreConfig ( val installationId: String, val playerId: String) {

    override fun toString(): String =
            "OblenoSDKConfig(installationId=$installationId, playerId=$playerId)"
}
