/*
 * Collects image options through chained setters and runs them as Glide requests in stages: the
 * main URL first, then the error URL, and for views finally the error resource. into(ImageView)
 * runs loadImage and tryLoadUrl; a failed load posts loadWithErrorRes to the main looper, and that
 * falls back to showResource. into(Context, listener) follows the same path through tryLoadTarget
 * and loadWithTarget, but hands drawables to the listener instead of a view. toUri instead
 * downloads a file on the calling thread and turns it into a Uri. The second group of overrides
 * maps another request interface onto the same fields.
 */
package app.image

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.SparseArray
import android.widget.ImageView
import app.connectivity.Connectivity
import app.extensions.isWebUrl
import app.log.logError
import app.ui.windows.ContextUtils
import androidauto.albumArtUri
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import app.image3.DrawableUtils.setAlpha
import app.image3.DrawableUtils.tint
import app.image3.DrawableUtils.tintWithMap
import imaging.ImageLoadListener
import imaging.ImageRequest
import imaging.TransformProvider
import app.imageloader.ImageLoadListener as LoaderListener
import app.imageloader.ImageRequest as LoaderRequest
import app.imageloader.TransformProvider as LoaderTransform

/**
 * Loads an image with Glide into a view or an [ImageLoadListener], falling back to the error image.
 */
class ImageRequestBuilder(private var imageUrl: String? = null,
                          private var resource: Int? = null,
                          private var errorImageUrl: String? = null,
                          private var errorImageRes: Int? = null,
                          private var imageWidth: Int? = null,
                          private var imageHeight: Int? = null)
    : ImageRequest<BitmapTransformation>, LoaderRequest<BitmapTransformation> {

    /**
     * Applied only to the main URL; errorTransform applies only to the error URL. Neither applies
     * to the error resource.
     */
    private var transform: BitmapTransformation? = null
    private var errorTransform: BitmapTransformation? = null
    /**
     * Tints loaded drawables in setDrawableOnTarget and is passed to showResource as imageColor
     * for the error resource.
     */
    private var color: Int? = null
    /**
     * When set together with color, tintWithMap is used in place of a plain tint, for URL loads
     * only.
     */
    private var colorMap: SparseArray<Int>? = null
    private var alpha: Float? = null
    /**
     * Checked before cornerRadius, so when both are set only the circle crop applies. Neither is
     * used for listener loads through tryLoadTarget.
     */
    private var circleCrop: Boolean = false
    private var cornerRadius: Int? = null

    companion object {}

    /** A mutable copy of the view's current drawable, so the placeholder never shares its state. */
    private fun copy(context: Context, drawable: Drawable): Drawable =
            drawable.constantState?.newDrawable(context.resources)?.mutate() ?: drawable

    /**
     * Second stage for listener requests: loads errorUrl with errorTransform, and each outcome
     * reaches aimTarget exactly once, through the listener or through the check below.
     */
    private fun loadWithTarget(ctx: Context?, errorUrl: String?, aimTarget: ImageLoadListener, maxWidth: Int? = null, maxHeight: Int? = null) {
        val started = tryLoadTarget(ctx, errorUrl, errorTransform,
                object : RequestListener<Drawable> {

                    override fun onResourceReady(resource: Drawable,
                                                 model: Any,
                                                 target: Target<Drawable>,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        // The listener's return value is passed back to Glide, and true keeps
                        // Glide from also calling the empty CustomTarget.
                        return aimTarget.onResourceReady(resource)
                    }

                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Drawable>,
                                              isFirstResource: Boolean): Boolean {
                        // a missing target counts as handled
                        return when (target) {
                            null -> true
                            else -> when (e) {
                                // With no exception, aimTarget is still told that the load failed.
                                null -> aimTarget.onLoadFailed(Exception("Image load failed"))
                                else -> aimTarget.onLoadFailed(e)
                            }
                        }
                    }

                }, maxWidth, maxHeight)
        // tryLoadTarget starts nothing when ctx is null or the URL is not a web URL; for example,
        // a null error URL fails here at once.
        if (!started) {
            aimTarget.onLoadFailed(Exception("Image load failed"))
        }
    }

    /**
     * Second stage for views. It loads the error URL with errorTransform, and when that fails or
     * cannot start, it falls back to errorRes.
     */
    private fun loadWithErrorRes(ctx: Context, errorUrl: String?, errorRes: Int?, imageColor: Int?, imgVw: ImageView, imageWidth: Int? = null, imageHeight: Int? = null) {
        val t = tryLoadUrl(ctx, errorUrl, errorTransform,
                object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable,
                                                 model: Any,
                                                 target: Target<Drawable>,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        // Returning true stops Glide from setting the drawable itself, so the
                        // tint, alpha and cross-fade applied in setDrawableOnTarget are what the
                        // view shows.
                        setDrawableOnTarget(target, resource)
                        return true
                    }

                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Drawable>,
                                              isFirstResource: Boolean): Boolean {
                        // Only a positive id counts as a resource; with errorRes 0 the view keeps
                        // whatever the failed loads left in it.
                        if (errorRes != null && errorRes > 0) {
                            showResource(errorRes, imageColor, imgVw)
                        }
                        return true
                    }
                }, imgVw, imageWidth, imageHeight)

        if (!t && errorRes != null) {
            if (errorRes > 0) {
                showResource(errorRes, imageColor, imgVw)
            }
        }
    }

    /**
     * Sets the error resource directly, without Glide. A missing resource is printed and ends the
     * call before any tint or alpha is applied. Only a plain tint is used here; colorMap is not
     * consulted.
     */
    private fun showResource(resId: Int, imageColor: Int?, imgVw: ImageView?) {
        if (imgVw == null) {
            return
        }

        try {
            imgVw.setImageResource(resId)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            return
        }

        val drawable = imgVw.getDrawable()
        if(imageColor != null) {
            tint(drawable, imageColor)
        }
        val k = alpha
        if (k != null) {
            if (drawable != null) {
                setAlpha(drawable, k)
            }
        }
    }

    /**
     * First stage for views. imageColor and errorRes are passed as arguments and kept for the
     * fallback, while transform, alpha and corner options come from the fields.
     */
    private fun loadImage(imageUrl: String?, errorUrl: String?, errorRes: Int?,
                          imageColor: Int?,imgVw: ImageView, imageWidth: Int? = null, imageHeight: Int? = null) {
        val context = imgVw.context
        val t = tryLoadUrl(context, imageUrl, transform,
                object : RequestListener<Drawable> {

                    override fun onResourceReady(resource: Drawable,
                                                 model: Any,
                                                 target: Target<Drawable>,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        setDrawableOnTarget(target, resource)
                        return true
                    }

                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Drawable>,
                                              isFirstResource: Boolean): Boolean {
                        if (context != null) {
                            // The fallback is posted instead of started inside this callback, so
                            // it runs after Glide has finished with the failed request. Only then
                            // does tryLoadUrl clear the view's request and start a new one.
                            Handler(context.mainLooper).post { reloadIfActive(context, this@ImageRequestBuilder, context, errorUrl, errorRes, imageColor, imgVw, imageWidth, imageHeight ) }
                        }
                        return true
                    }

                    private fun reloadIfActive(check: Context, builder: ImageRequestBuilder, ctx: Context, url : String?, errorRes: Int?, color: Int?, view: ImageView, w: Int?, h: Int?){
                        // When isDestroyed2 returns true for the context, no fallback load starts
                        // and the view is left as it is.
                        val destroyed = ContextUtils.isDestroyed2(check)
                        if (destroyed) {
                            return
                        }
                        builder.loadWithErrorRes(ctx, url, errorRes, color, view, w, h)
                    }

                }, imgVw, imageWidth, imageHeight)

        // A null or non-web main URL starts the error stage at once, on the calling thread,
        // without posting.
        if (!t) {
            loadWithErrorRes(context, errorUrl, errorRes, imageColor, imgVw, imageWidth, imageHeight)
        }
    }

    /**
     * Returns false before touching the view when the URL is null or not a web URL. Otherwise it
     * returns true once the request is queued, and the outcome arrives later through
     * requestListener. A null size becomes -1. The override applies only when both sizes are at
     * least 0, so width 200 with a null height leaves Glide to size from the view.
     */
    private fun tryLoadUrl(ctx: Context, url: String?, transform: BitmapTransformation?, requestListener: RequestListener<Drawable>, imgVw: ImageView, imageWidth: Int? = null, imageHeight: Int? = null): Boolean {
        var imageWidth = imageWidth ?: -1
        var imageHeight = imageHeight ?: -1
        if (url == null || !url.isWebUrl()) {
            return false
        }

        var requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        if (imageWidth >= 0 && imageHeight >= 0) {
            requestOptions = requestOptions.override(imageWidth, imageHeight)
        }

        if (transform != null) {
            requestOptions = requestOptions.transform(transform)
        }

        // When offline, the request may only be served from the cache, so a cache miss fails and
        // goes to the fallback.
        requestOptions = requestOptions.onlyRetrieveFromCache(!Connectivity.isConnected(ctx))

        // The placeholder is copied here, before the clear and the transparent reset below, so the
        // old image shows while the new one loads. With adjustViewBounds set, no placeholder is
        // used and the view is blank until the load finishes.
        if (!imgVw.adjustViewBounds) {
            val drawable = imgVw.drawable
            if (drawable != null) {
                val context = imgVw.context
                requestOptions = requestOptions.placeholder(copy(context, drawable))
            }
        }
        var cr = cornerRadius
        if (circleCrop) {
            requestOptions = requestOptions.circleCrop()
        } else if (cr != null) {
            requestOptions = requestOptions.transform(CenterCrop(),
                    RoundedCorners(cr))
        }
        Glide.with(ctx).clear(imgVw) // cancel any previous request
        // Clears the old image once its copy is taken, so a failed load does not leave the
        // previous picture in the view.
        imgVw.setImageResource(android.R.color.transparent)
        val requestBuilder = Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .listener(requestListener)
        requestBuilder.into(imgVw)

        return true
    }

    /**
     * Same checks as tryLoadUrl, but with no view, no placeholder and no crop options. A null or
     * negative size becomes Target.SIZE_ORIGINAL, so a null width loads at the image's full width.
     * Here, too, true means only that the request was started.
     */
    private fun tryLoadTarget(ctx: Context?, url: String?, transform: BitmapTransformation?, requestListener: RequestListener<Drawable>, imageWidth: Int? = null, imageHeight: Int? = null): Boolean {
        var imageWidth = imageWidth ?: -1
        var imageHeight = imageHeight ?: -1
        if (ctx == null) {
            return false
        }
        if (url == null || !url.isWebUrl()) {
            return false
        }

        if (imageWidth < 0) {
            imageWidth = Target.SIZE_ORIGINAL
        }

        if (imageHeight < 0) {
            imageHeight = Target.SIZE_ORIGINAL
        }

        var requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        if (transform != null) {
            requestOptions = requestOptions.transform(transform)
        }

        requestOptions = requestOptions.onlyRetrieveFromCache(!Connectivity.isConnected(ctx))

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .listener(requestListener)

        // Glide needs a target to run the request, but the drawable reaches the caller only
        // through requestListener. This target therefore keeps nothing, and clearing it has
        // nothing to release.
        requestBuilder.into(object : CustomTarget<Drawable>(imageWidth, imageHeight) {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // do nothing
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // do nothing
            }

        })
        return true
    }

    /**
     * With a colorMap, tintWithMap may return a new drawable, and a null result keeps the
     * original. Without one, tint is applied to the drawable given. Alpha comes after the tint.
     * The drawable then goes to the target with a 500 ms cross-fade transition.
     */
    private fun setDrawableOnTarget(target: Target<Drawable>, drawable: Drawable) {
        var resource = drawable
        val intValue = color
        if (intValue != null) {
            when (val map = colorMap) {
                null -> tint(resource, intValue)
                else -> resource = tintWithMap(resource, intValue, map) ?: resource
            }
        }
        val k = alpha
        if (k != null) {
            setAlpha(resource, k)
        }
        target.onResourceReady(resource, DrawableCrossFadeTransition(500, false))
    }

    // ImageRequest

    override fun alpha(alpha: Float): ImageRequestBuilder {
        this.alpha = alpha
        return this
    }

    override fun circleCrop(circleCrop: Boolean): ImageRequestBuilder {
        this.circleCrop = circleCrop
        return this
    }

    override fun cornerRadius(radius: Int): ImageRequestBuilder {
        this.cornerRadius = radius
        return this
    }

    override fun color(color: Int): ImageRequest<BitmapTransformation> {
        this.color = color
        return this
    }

    override fun errorResource(resId: Int): ImageRequest<BitmapTransformation> {
        setErrorResource(resId)
        return this
    }

    override fun transform(transform: TransformProvider<BitmapTransformation>): ImageRequest<BitmapTransformation> {
        this.transform = transform.getTransform()
        return this
    }

    override fun errorTransform(transform: TransformProvider<BitmapTransformation>): ImageRequest<BitmapTransformation> {
        this.errorTransform = transform.getTransform()
        return this
    }

    override fun setErrorImageUrl(url: String?) {
        this.errorImageUrl = url
    }

    override fun errorImageUrl(url: String): ImageRequest<BitmapTransformation> {
        setErrorImageUrl(url)
        return this
    }

    override fun setHeight(height: Int?) {
        this.imageHeight = height
    }

    override fun setWidth(width: Int?) {
        this.imageWidth = width
    }

    override fun imageUrl(url: String): ImageRequest<BitmapTransformation> {
        this.imageUrl = url
        return this
    }

    override fun setErrorResource(resId: Int?) {
        this.errorImageRes = resId
    }

    fun setImageUrl(url: String?) {
        this.imageUrl = url
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getErrorImageUrl(): String? {
        return errorImageUrl
    }

    fun getErrorImageRes(): Int? {
        return errorImageRes
    }

    fun getImageWidth(): Int? {
        return imageWidth
    }

    fun getImageHeight(): Int? {
        return imageHeight
    }

    override fun width(maxWidth: Int): ImageRequest<BitmapTransformation> {
        setWidth(maxWidth)
        return this
    }

    override fun height(maxHeight: Int): ImageRequest<BitmapTransformation> {
        setHeight(maxHeight)
        return this
    }

    /**
     * A null view is ignored and starts no request. The options are read from the fields at this
     * moment and passed down through the stages.
     */
    override fun into(imgVw: ImageView?){
        if (imgVw == null) return
        loadImage(imageUrl, errorImageUrl, errorImageRes, color, imgVw, imageWidth, imageHeight)
    }

    /**
     * Main stage for listener requests. A load that cannot start goes straight to loadWithTarget
     * with the error URL.
     */
    override fun into(context: Context, target: ImageLoadListener) {
        val t = tryLoadTarget(context, imageUrl, transform,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              t: Target<Drawable>,
                                              isFirstResource: Boolean): Boolean {
                        // Posting defers the retry until Glide has finished with the failed
                        // request. The retry then runs only while the context is not reported
                        // destroyed.
                        Handler(context.mainLooper).post { retryIfActive(context, this@ImageRequestBuilder, context, target) }
                        return true
                    }

                    private fun retryIfActive(check: Context, builder: ImageRequestBuilder, ctx: Context, t: ImageLoadListener){
                        val destroyed = ContextUtils.isDestroyed2(check)
                        if (destroyed) {
                            return
                        }
                        // Reads errorImageUrl and the sizes from the builder when the retry runs,
                        // not when into was called.
                        builder.loadWithTarget(ctx, builder.errorImageUrl, t, builder.imageWidth, builder.imageHeight)
                    }

                    override fun onResourceReady(resource: Drawable,
                                                 model: Any,
                                                 t: Target<Drawable>,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        return target.onResourceReady(resource)
                    }
                }, imageWidth, imageHeight)

        if (!t) {
            loadWithTarget(context, errorImageUrl, target, imageWidth, imageHeight)
        }
    }

    /**
     * Loads the imageUrl argument, not the field. It blocks until Glide has downloaded the file,
     * so it must run off the main thread. A positive errorImageRes is set as Glide's error
     * resource, and a null size is passed as 0. Any exception is logged and gives null.
     */
    override fun toUri(context: Context, imageUrl: String): Uri?{
        var requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        errorImageRes?.let { if (it > 0) requestOptions = requestOptions.error(it) }
        try {
            val glide = Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .downloadOnly()
            val requestListener = glide.load(imageUrl)
            val imageFile = requestListener.submit(imageWidth ?: 0, imageHeight ?: 0).get()
            return imageFile.albumArtUri(context)
        } catch (e: Exception) {
            logError(this@ImageRequestBuilder, e, "Failed to load image $imageUrl")
            return null
        }
    }

    // app.imageloader.ImageRequest: the same request under the names the player, share, download
    // and ad callers use.

    override fun load(imageUrl: String?): ImageRequestBuilder = apply { this.imageUrl = imageUrl }

    /** No context here, so the URL is only kept for the next into or fetch. */
    override fun preload(imageUrl: String?) { this.imageUrl = imageUrl }

    override fun maxWidth(maxWidth: Int): ImageRequestBuilder = apply { setWidth(maxWidth) }

    override fun maxHeight(maxHeight: Int): ImageRequestBuilder = apply { setHeight(maxHeight) }

    override fun setErrorId(errorId: Int?) = setErrorResource(errorId)

    /** The thumbnail URL is what loads when no other URL is set. */
    override fun thumbnail(thumbnailRequest: String?): ImageRequestBuilder = apply { imageUrl = imageUrl ?: thumbnailRequest }

    /** The view's current image is the placeholder (see tryLoadUrl), so the id is not used. */
    override fun setPlaceholderId(placeHolderDrawable: Int?) {}

    override fun transform(transformations: LoaderTransform<BitmapTransformation>): ImageRequestBuilder = apply { transform = transformations.get() }

    /** Without a URL the error path shows this resource. */
    override fun setFallbackId(fallbackId: Int?) = setErrorResource(fallbackId)

    /**
     * Stores the id only as the error resource, so it appears only when the URL stages fail or
     * cannot start.
     */
    override fun loadResource(resId: Int): ImageRequestBuilder = apply { setErrorResource(resId) }

    override fun tintColor(color: Int): ImageRequestBuilder = apply { this.color = color }

    /**
     * A null URL gives null without any Glide call.
     */
    override fun resolveUri(context: Context, imageUrl: String?): Uri? = imageUrl?.let { toUri(context, it) }

    override fun transformAfterLoad(transform: LoaderTransform<BitmapTransformation>): ImageRequestBuilder = this.transform(transform)

    /**
     * Runs the same flow as into(Context, listener), renaming onLoadFailed to the other listener's
     * onException.
     */
    override fun fetch(context: Context, listener: LoaderListener) = into(context, object : ImageLoadListener {
        override fun onResourceReady(drawable: Drawable) = listener.onResourceReady(drawable)
        override fun onLoadFailed(e: Exception) = listener.onException(e)
    })

}
