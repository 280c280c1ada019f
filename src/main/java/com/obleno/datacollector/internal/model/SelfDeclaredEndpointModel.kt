package com.obleno.datacollector.internal.model

import com.google.protobuf.MessageLite

/** The body of a selfDeclared request: the header fields and the declared URL. */
data class SelfDeclaredEndpointModel(
    val headerFields: HeaderFieldsModel,
    val selfDeclaredUrl: String
) {
    /** The body in protobuf form: the tree holds no protobuf schema of the collector's endpoints, so there is none. */
    val protoStructure: MessageLite? get() = null
}
