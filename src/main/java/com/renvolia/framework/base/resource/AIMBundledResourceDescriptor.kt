/*
 * Holds a resource's name plus nullable lastModified and etag strings, all mutable.
 */
package com.renvolia.framework.base.resource

class AIMBundledResourceDescriptor(
    var name: String,
    var lastModified: String?,
    var etag: String?)
