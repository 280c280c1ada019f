/*
 * Replaces one query parameter of a Uri and keeps the rest.
 */
package app.extensions

import android.net.Uri

/**
 * The query is cleared and rebuilt. Every other name is copied back with only its first value, so
 * extra values of a repeated name are dropped. The key is appended last, so an existing key moves
 * to the end.
 */
fun Uri.setQueryParameter(
    key: String,
    newValue: String,
): Uri =
    buildUpon()
        .also { builder ->
            builder.clearQuery()
            queryParameterNames.forEach {
                if (it != key) {
                    builder.appendQueryParameter(it, getQueryParameter(it))
                }
            }
            builder.appendQueryParameter(key, newValue)
        }.build()
