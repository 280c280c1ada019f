/*
 * Follows one page load in the companion WebView and forwards its lifecycle to a weakly held
 * WebEventListener. onPageStarted opens a load cycle by recording the URL and marking the page
 * busy. Errors set loadFailed, and onPageFinished then suppresses onLoadFinished. Every navigation
 * is cancelled and handed to the listener. An override that arrives mid-load sets skipNextFinish,
 * so the following onPageFinished only clears that flag. Its other flags stay as they were.
 */
package companion

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import adlog.Logger
import com.obleno.common.log.LogType
import java.lang.ref.WeakReference

class CompanionWebClient : WebViewClient() {
	
	interface WebEventListener {
		fun onLoadStarted()
		fun onLoadFinished()
		fun onContentFailedToLoad(errorCode: Int?, errorMessage: String?)
		fun onUrlOverride(url: Uri)
		fun onRenderCrashed(crashed: Boolean)
	}
	
	/**
	 * Weak, so the client never keeps the listener alive.
	 */
	private var listener: WeakReference<WebEventListener?>? = null
	
	/**
	 * URL of the load in progress; HTTP errors are matched against it and it is cleared when a
	 * finish is accepted.
	 */
	private var loadingUrl : String? = null
	
	private var loadFailed: Boolean = false
	
	private var skipNextFinish: Boolean = false
	
	/**
	 * True between load cycles; set false by a start or by any intercepted navigation.
	 */
	private var pageIdle: Boolean = true
	
	
	fun setEventListener(listener: WeakReference<WebEventListener?>?) {
		this.listener = listener
	}
	
	@SuppressLint("JavascriptInterface")
	override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		
		loadFailed = false
		loadingUrl = url
		pageIdle = false
		
		listener?.get()?.onLoadStarted()
	}
	
	override fun onPageFinished(view: WebView, url: String?) {
		Logger.instance.log(LogType.e, "AdCompanionWebClient", "onPageFinished $this $url")
		
		// After an override mid-load, this finish is consumed without resetting pageIdle,
		// loadingUrl or loadFailed.
		if (!skipNextFinish) {
			pageIdle = true
			// A load that hit an error still ends the cycle but never reports a finish.
			if (!loadFailed)
				listener?.get()?.onLoadFinished()
			
			loadingUrl = null
			loadFailed = false
		} else {
			skipNextFinish = false
		}
	}
	
	override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
		super.onReceivedError(view, request, error)
		
		loadFailed = true
		// Reported for any failing request, with no check against loadingUrl.
		listener?.get()?.onContentFailedToLoad(error?.getErrorCode(), error?.getDescription()?.toString())
	}
	
	override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
		super.onReceivedHttpError(view, request, errorResponse)
		
		// Only the main document counts, so a 404 on an image at a different URL is ignored.
		if (request?.getUrl()?.toString() == loadingUrl) {
			loadFailed = true
			listener?.get()?.onContentFailedToLoad(errorResponse?.getStatusCode(), errorResponse?.getReasonPhrase())
		}
	}
	
	@TargetApi(Build.VERSION_CODES.O)
	override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
		
		if (detail.didCrash())
			Logger.instance.log(LogType.e, "AdCompanionWebClient", "WebView rendering process crashed!");
		else
			Logger.instance.log(LogType.e, "AdCompanionWebClient", "System killed the WebView rendering process to reclaim memory. Recreating..., ");
		
		listener?.get()?.onRenderCrashed(detail.didCrash())
		// Returning true tells the WebView the loss was handled, so the app process keeps running.
		return true
	}
	
	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		
		// An override while a page is still loading: skip the next onPageFinished notification.
		if (!pageIdle && loadingUrl != null)
			skipNextFinish = true
		
		pageIdle = false
		listener?.get()?.onUrlOverride(request.url)
		
		// True cancels the navigation inside the WebView, leaving the listener to act on the URL.
		return true
	}
	
	override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
		
		// An override while a page is still loading: skip the next onPageFinished notification.
		if (!pageIdle && loadingUrl != null)
			skipNextFinish = true
		
		pageIdle = false
		// A null URL sends no callback, but the navigation is still cancelled and the flags
		// updated.
		url?.let {
			listener?.get()?.onUrlOverride(Uri.parse(it))
		}
		return true
	}
	
	companion object
}
