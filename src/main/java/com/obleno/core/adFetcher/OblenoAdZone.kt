package com.obleno.core.adFetcher

/** An ad zone an ad request names (AdRequestUrl sends the set of them as JSON); nothing sets one. */
class OblenoAdZone
