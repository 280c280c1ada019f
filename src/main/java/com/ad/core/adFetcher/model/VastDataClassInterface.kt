/*
 * Every VAST model class here implements this, each overriding xmlString as a nullable constructor
 * property.
 */
package com.ad.core.adFetcher.model

/**
 * A VAST model element that keeps the XML it was parsed from.
 */
interface VastDataClassInterface {
    var xmlString: String?
}
