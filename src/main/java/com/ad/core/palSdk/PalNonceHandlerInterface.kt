package com.ad.core.palSdk

/**
 * The handler of programmatic-access nonces that an integrator may give an ad request; the SDK
 * hands it on from the request to the ad manager it creates.
 */
interface PalNonceHandlerInterface
