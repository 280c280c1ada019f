/*
 * The two body encodings a collector endpoint can be configured with.
 */
package com.obleno.datacollector.config

/** The form a collector endpoint's body is sent in. */
enum class DataFormatEnum {
    JSON,
    PROTOBUF
}
