/*
 * Receives the outcome of ImageRequest.fetch: a loaded drawable or an exception.
 */
package app.imageloader

import android.graphics.drawable.Drawable

interface ImageLoadListener{

     fun onResourceReady(drawable:Drawable):Boolean
     fun onException(e:Exception):Boolean
}
