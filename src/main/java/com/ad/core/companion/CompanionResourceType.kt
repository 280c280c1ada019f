/*
 * Passed to the companion view's onUpdate together with the resource string it describes.
 */
package com.ad.core.companion

/**
 * How a companion's resource is shown: an image URL, a page in an iframe, or HTML.
 */
enum class CompanionResourceType {
    STATIC,
    IFRAME,
    HTML
}
