/*
 * Configures a WebView for companion creatives and routes both of its load paths through
 * HtmlWrapper. Raw markup is wrapped before loading. loadUrl renders the URL as a full-size image
 * inside generated HTML instead of navigating to it. The CompanionWebClient passed in receives all
 * page events.
 */
package companion

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import adlog.Logger
import com.obleno.common.log.LogType

@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class CompanionWebView(context: Context, webClient: CompanionWebClient) : WebView(context) {
	
	inner class JsBridge() {
		@JavascriptInterface
		fun processHTML( html: String ) {
		}
	}
	init {
		
		setWebViewClient( webClient )
		
		settings.javaScriptEnabled = true
		settings.allowFileAccess = true
		webChromeClient = WebChromeClient()
		settings.setDomStorageEnabled( true );
		settings.defaultTextEncodingName = "UTF-8";
		setPadding( 0, 0, 0, 0 );
		// A 1 percent initial scale, combined with overview mode and a wide viewport, lets content
		// zoom out to fit the view's width.
		setInitialScale( 1 );
		settings.loadWithOverviewMode = true;
		settings.useWideViewPort = true;
		settings.setAppCacheEnabled( false );
		isVerticalScrollBarEnabled = false;
		isHorizontalScrollBarEnabled = false;
		settings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NORMAL );
		settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
		addJavascriptInterface( JsBridge(), "HTMLOUT");
		
	}
	
	override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
		// The creative markup is wrapped with head rules before loading.
		super.loadDataWithBaseURL( baseUrl, HtmlWrapper.wrapHtml( data ), mimeType, encoding, historyUrl )
	}
	
	override fun loadUrl(url: String) {
		Logger.instance.log( LogType.v, "Companion", "url = $url")
		// Loads generated HTML with the URL as its base, so the WebView never navigates to the URL
		// itself.
		super.loadDataWithBaseURL( url, HtmlWrapper.wrapStaticImage( url ), "text/html; charset=UTF-8;", null, null);
	}
}
