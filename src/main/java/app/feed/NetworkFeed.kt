package app.feed

import android.content.Context
import android.content.res.Resources
import app.buildinfo.PackageVersions
import app.extensions.md5
import app.feed2.BaseFeedProvider
import app.feed2.FeedHandler
import app.feed2.HttpMethod
import app.feed2.ProviderResult
import app.log.logDebug
import app.log.logError
import app.log.logException
import app.log.logInfo
import app.log.logTrace
import app.log.logVerbose
import com.renvolia.u105.R
import hosts.HostManager
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * This class provides a a simple ability to access a resource; either load from the network, serve from a local file
 * or an "asset" if that option is available
 */
class NetworkFeed(feedConfig: FeedConfig = FeedConfig.getDefaultConfig()) : BaseFeedProvider<FeedConfig>(feedConfig) {
    /**
     * Written by load() and used by the request and timeout paths, so one instance should not run
     * load() concurrently.
     */
    private lateinit var client: OkHttpClient
    /**
     * Set on each load() from the current config's post data; null when the config has none.
     */
    private var requestBody:RequestBody? = null
    private var responseBody: ResponseBody? = null
    /**
     * RFC 1123 style pattern for the HTTP Date header; a fixed English locale keeps day and month
     * names parseable on any device locale.
     */
    private val dateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.UK)

    /**
     * Returns the application context if it is still available
     */
    private fun getContext(): Context? {
        return AppContext.getContextRef().get()
    }

    /**
     * The md5 name is URL-encoded so it is a legal file name; on failure every feed shares the
     * same fallback file name.
     */
    private fun urlEncode(url: String):String {
        return try {
            URLEncoder.encode(url, "UTF-8")
        } catch (e: Exception) {
            "temp.cache"
        }
    }

    /**
     * Returns null when caching is off, the context is gone or no file exists, letting
     * openStream() fall back to the raw resource.
     */
    private fun openCachedStream():InputStream? {
        if (!this.getFeedConfig().isCache())
            return null
        getContext()?.let {
            logInfo(this, getFeedName(), "Loading from cache...")

            // 1/ local file system
            val cacheFilename = getCacheKey().md5()
            // Same path rule as writeToCache() and load(); all three must agree or cached copies
            // are never found.
            val file = File(it.filesDir, urlEncode(cacheFilename))

            if (file.exists())
                return file.inputStream()
            else
                logVerbose(this,getFeedName(), "Cannot find in cache...")

        }
        return null
    }

    /**
     * Returns null when the context is gone or the id is not found, including the default id of
     * -1.
     */
    private fun openResourceStream(configCacheResourceId:Int):InputStream? {
        var inputStream: InputStream? = null
        logInfo(this,getFeedName(), "Loading from resource...")
        getContext()?.let {
            try {
                inputStream = it.resources.openRawResource(configCacheResourceId)
            }catch (rne:Resources.NotFoundException){
                logException(this,rne,getFeedName(), "Can't find resource")
            }catch (npe: NullPointerException){
                logException(this,npe,getFeedName(), "Can't find resource")
            }
        }
        return inputStream
    }

    /**
     * For a given response, this method returns the clock offset
     * @param response the response object from server
     * @return clock offset between local and server in milliseconds
     */
    private fun getClockOffset(response: Response):Long{
        // Positive when the device clock is ahead, e.g. local 1,000,500 ms and server 1,000,000 ms
        // gives 500; 0 when no Date header parses.
        val serverTime = getServerTime(response)
        return if (serverTime != null) {
            val now = System.currentTimeMillis()
            now - serverTime
        } else 0
    }

    /**
     * This returns the time the server responded
     * @param response okhttp response object
     * @return the server time in millis epoch or null
     */
    private fun getServerTime(response: Response): Long? {
        // Any parse failure yields null rather than failing the load.
        var httpServerTime: Long? = null
        try {
            val httpDate: String? = response.header("Date")
            if (httpDate != null) {
                // SimpleDateFormat is not thread safe; this instance is per feed, so concurrent
                // loads of one feed could corrupt parsing.
                val httpDateParsed = dateFormat.parse(httpDate)
                if (httpDateParsed != null) {
                    httpServerTime = httpDateParsed.time
                }
            }
        } catch (ignored: Exception) {
            logDebug(this, getFeedName(), "httpServerTime: null (Unknown)")
        }
        return httpServerTime
    }

    /**
     * The "version" is the config's max age value; changing it changes the cache key and so
     * orphans older cached files.
     */
    private fun getVersion():Int {
        return getFeedConfig().getMaxAgeSeconds()
    }

    /**
     * This returns the key used for caching, the url followed by the version
     * @return a string key to be used for caching
     */
    private fun getCacheKey(): String {
        return getFeedConfig().getCacheKey() + getVersion()
    }

    /**
     * This stores the current stream to cache, and returns an input stream to the cached object
     * @param context of this provider
     * @param response http response
     * @return inputstream to the file
     */
    private fun writeToCache(context: Context, response: Response, feedHandler: FeedHandler<*>): InputStream? {
        // Headers are stored under the same hashed name that load() later looks up for conditional
        // requests.
        val cacheFilename = getCacheKey().md5()
        if (getFeedConfig().isCache()){
            val file = File(context.filesDir, urlEncode(cacheFilename))
            var bodyConsumed = false
            try {
                logVerbose(this,getFeedName(), "Written to cache")
                logVerbose(this,getFeedName(), "cacheFilename: " + urlEncode(cacheFilename))
                // Fully drains the body to disk before returning, so the caller reads the file,
                // not the network stream.
                file.sink().buffer().use { sink ->
                    bodyConsumed = true
                    sink.writeAll(response.body!!.source())
                }
                // Update headers in buffer
                saveLastModified(response, feedHandler, cacheFilename)
                // ETag and Last-Modified are saved only after the body is written, so they never
                // describe a partial file.
                saveEtag(response, feedHandler, cacheFilename)
                // On an IOException the partial file is removed, and the fallback stream is
                // returned only if the body was not yet read.
                return file.inputStream()
            } catch (e: IOException) {
                // We will drop this back to writing directly to stream
                logError(this, e, getFeedName(), "Failed to load from cache: ")
                file.delete()
                if (bodyConsumed) throw e
            }
        }
        // We will drop this back to writing directly to stream
        return response.body?.byteStream()
    }

    private fun logHeaders(headers: Headers?){
        val headerList = headers ?: return
        // Authorization values are masked so credentials never reach the log.
        for (i in 0 until headerList.size) {
            // Credentials are not written to the log
            val value = if (headerList.name(i).equals("Authorization", ignoreCase = true)) "***" else headerList.value(i)
            logVerbose(this,getFeedConfig().getFeedName(), headerList.name(i) + " : " + value)
        }
    }

    private fun saveEtag(response: Response, feedHandler: FeedHandler<*>,  cacheFilename: String) {
        val headerEtag = response.header("ETag")
        if (headerEtag != null) {
            feedHandler.setEtagFor(cacheFilename, headerEtag)
        }
    }

    private fun saveLastModified(response: Response, feedHandler: FeedHandler<*>,  cacheFilename: String) {
        val headerLastModified = response.header("Last-Modified")
        if (headerLastModified != null) {
            feedHandler.setLastModifiedFor(cacheFilename, headerLastModified)
        }
    }

    /**
     * sets request body if the body is present
     * @param postData data string to be posted
     * @param hashMap header map used to look up the content type
     */
    private fun setRequestBody(postData: String, hashMap: HashMap<String, String>) {
        // Lookup is case-sensitive; a "content-type" key falls through to text/plain.
        val contentType:String? = hashMap["Content-Type"]
        requestBody =
            if (contentType != null)
                postData.toRequestBody(contentType.toMediaType())
            else
                postData.toRequestBody("text/plain".toMediaType())

    }

    /**
     * This builds the OkHttp client for the feed from the shared client, using the configured timeouts and
     * interceptors
     */
    private fun buildClient(): OkHttpClient {
        val feedConfig = getFeedConfig()
        // The shared client allows for use of a single transport pipe for multiple requests
        val builder: OkHttpClient.Builder = sharedClient.newBuilder()
        // Timeouts are read at build time, so host changes made by resolveUrl() must happen before
        // this is called.
        builder.readTimeout(feedConfig.getTimeoutReadMs(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(feedConfig.getTimeoutWriteMs(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(feedConfig.getTimeoutConnectMs(), TimeUnit.MILLISECONDS)

            // Add dynamic supplied configs
        val interceptors = feedConfig.getInterceptors()
        if (interceptors != null) {
            for(w in interceptors) {
                builder.addInterceptor(w)
            }
        }
        return builder.build()
    }


    /**
     * This loads the resource and returns a ProviderResult describing the Response. Its important to realise the
     * resource does not process the response, so the contents of the html page is up to the response server etc
     *
     * Basic flow as follows:
     * 1/ Substitute the best known host if a host type is supplied
     * 2/ Load url check the response status code & headers for success
     * 3/ Updates host response times if an appropriate host type is supplied
     * 4/ If not modified serve the cached copy, if success write to cache
     * @return the result of the request
     */
    public override fun load(feedHandler: FeedHandler<*>): ProviderResult {
        logInfo(this,getFeedConfig().getFeedName(), "start")
        val providerResult = ProviderResult()
        val context = getContext() ?: return providerResult

        // This is the map of http headers for requesting
        val cacheKey = getCacheKey()
        val cacheFilename = cacheKey.md5()

        val headers = getFeedConfig().getHeaderBuilder().getHeaders()
        // Conditional headers are sent only if a cached file or a fallback resource exists, so a
        // 304 always has something to serve.
        if (getFeedConfig().isUseIfModifiedSinceHeader() && getFeedConfig().isCache() && (File(context.filesDir, urlEncode(cacheFilename)).exists() || getFeedConfig().getResId() >= 0)) {
            // Added to the config's own header map, which persists, so these headers stay on later
            // requests too.
            feedHandler.getModifiedDateFor(cacheFilename)?.let { headers["If-Modified-Since"] = it }
            feedHandler.getEtagFor(cacheFilename)?.let { headers["If-None-Match"] = it }
        }

        // This is the okhttp Headers object for the request, it gets sent to the network layers
        val headerBuilder = Headers.Builder()
        // Add the map headers to the headerBuilder
        for(entry in headers.entries) {
            headerBuilder.add(entry.key, entry.value)
        }


        // Add App Metadata to the Headers
        if(getFeedConfig().getIncludeAppMetaDataInHeader()) {
            headerBuilder.add("AIM-App-Platform", "Android")
            // Non-ASCII characters are stripped because OkHttp rejects them in header values.
            headerBuilder.add("AIM-App-Name", context.getString(R.string.app_name).replace("[^\\x00-\\x7F]".toRegex(), ""))
            headerBuilder.add("AIM-App-Version-Name", PackageVersions.getVersionName(context).replace("[^\\x00-\\x7F]".toRegex(), ""))
            headerBuilder.add("AIM-App-Version-Code", PackageVersions.getVersionCode(context).toString())
        }

        // Must run before buildClient(), since it may rewrite the read and connect timeouts.
        val hostFeedUrl = resolveUrl(getFeedConfig().getCacheKey())
        // Setup the client
        client = buildClient()

        // Setup the Request Builder
        val requestBuilder = Request.Builder()
        requestBuilder.url(hostFeedUrl)

        //Add the headers
        requestBuilder.headers(headerBuilder.build())

            // If there is a post body string then try and determine post body type
        requestBody = null
        getFeedConfig().getPostData()?.let { setRequestBody(it, headers) }

        //Add the method type
        when (getFeedConfig().getMethod()) {
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.HEAD -> requestBuilder.head()
            // With no body, POST, PUT and PATCH leave the builder as GET.
            HttpMethod.POST -> requestBody?.let { requestBuilder.post(it) }
            HttpMethod.PUT ->requestBody?.let { requestBuilder.put(it) }
            HttpMethod.DELETE ->requestBody?.let { requestBuilder.delete(it)} ?: requestBuilder.delete()
            HttpMethod.PATCH ->requestBody?.let { requestBuilder.patch(it) }
            else -> {
            }
        }

        // Fully Built request here
        val call = requestBuilder.build()

        // Used to determine the time a request takes to in ms
        val requestStart = Date().time

        val configCall = client.newCall(call)

        // Cancels the whole call after the load timeout, covering time the per-phase timeouts do
        // not bound.
        val executor = Executors.newScheduledThreadPool(1)
        executor.schedule(
            { cancelOnTimeout(configCall, this)
            }, getFeedConfig().getTimeoutLoadMs(), TimeUnit.MILLISECONDS
        )
        try
        {
            // Log the request
            logInfo(this,getFeedConfig().getFeedName(), "#######################################################")
            logInfo(this,getFeedConfig().getFeedName(), "Request: ")
            logHeaders(call.headers)
            logInfo(this,getFeedConfig().getFeedName(), "Url: $hostFeedUrl")
            logInfo(this,getFeedConfig().getFeedName(), "Type: " + call.method)
            if (this.requestBody != null)
                logVerbose(this,getFeedConfig().getFeedName(), "Post data: " + getFeedConfig().getPostData())

            logInfo(this,getFeedConfig().getFeedName(), "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")

            // Wait for request to complete
            val response = configCall.execute()
            // Body stays open on the 304 path and on the success path when no cache write happens;
            // the caller owns the returned stream.
            responseBody = response.body

            // Log the response
            logInfo(this,getFeedConfig().getFeedName(), "#######################################################")
            logInfo(this,getFeedConfig().getFeedName(), "Response: ")
            logInfo(this,getFeedConfig().getFeedName(), "Response code: " + response.code)
            providerResult.responseCode = response.code
            providerResult.responseHeaders = response.headers.toMap()
            // Logs the headers
            logHeaders(response.headers)

            logInfo(this,getFeedConfig().getFeedName(), "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
            val elapsed = Date().time - requestStart

            //  Update speed record
            val hostType = getFeedConfig().getHostType()
            if(hostType != null) {
                if (response.isSuccessful)    // Request was good (2xx)
                    HostManager.setResponseTime(hostType, hostFeedUrl, elapsed)
                else if (response.code == 304)    // Content is same as local copy
                    logTrace(hostType, getFeedConfig().getFeedName(), "Response code 304 skipping DynamicHostManager update")
                else    // Any other failure is recorded as an error for the host
                    HostManager.setError(hostType, hostFeedUrl)
            }
            if (responseBody== null) {
                logVerbose(this,getFeedConfig().getFeedName(), "Body is null")
            } else if (response.code == 304) { // Content is same as local copy
                providerResult.successful = true
                providerResult.stream = openStream()
            } else if (!response.isSuccessful) {
                providerResult.exception = Exception("Request was not successful, code: ${response.code} :- ${response.message}")
                // string() consumes and closes the error body.
                logDebug(this,getFeedConfig().getFeedName(), "Error response: " +  responseBody?.string())
            } else { // In the case some caching errors still allows means content can be accessed
                providerResult.stream = writeToCache(context, response, feedHandler)
                providerResult.successful = true
            }
            // Computed for every received response, including errors.
            providerResult.httpServerOffset = getClockOffset(response)
            providerResult.httpServerTime = getServerTime(response)
        } catch (e: Exception) {
            // Network failures, including timeout cancellation, return a result with no stream and
            // no exception set.
            logError(this, e,getFeedConfig().getFeedName(), "Network Error " + e.localizedMessage)
        } finally {
            // Stops the timer so a finished request is not cancelled later.
            executor.shutdownNow()
        }


        return providerResult
    }
    override fun openStream():InputStream? {
        // Cached file wins over the packaged resource.
        return openCachedStream()?: openResourceStream(getFeedConfig().getResId())
    }

    override val config: FeedConfig
        get() = getFeedConfig()

    override fun getFeedName(): String {
        return getFeedConfig().getFeedName()
    }

    private var feedConfig:FeedConfig = feedConfig

    fun getFeedConfig(): FeedConfig {
        return feedConfig
    }

    // This method will sync basic properties of the config
    fun updateFeedConfig(feedConfig: FeedConfig){
        setFeedConfig(feedConfig)
    }

    fun setFeedConfig(feedConfig: FeedConfig) {
        this.feedConfig = feedConfig
    }

    companion object {

        // Shared client reused by all feeds
        private val sharedClient: OkHttpClient = OkHttpClient()

        /**
         * Skips calls already cancelled so the timeout is logged once.
         */
        private fun cancelOnTimeout(configCall: Call, feed: NetworkFeed) {
            if (!configCall.isCanceled()) {
                logDebug(
                feed,
                feed.getFeedName(),
                "Request timeout :- " + feed.getFeedConfig().getTimeoutLoadMs() + "ms"
                    )
                configCall.cancel()
            }
        }

    }

    /**
     * resolves the url and returns the resolved url
     * @param url url to be resolved
     * @return resolved url or raw url
     */
    private fun resolveUrl(url: String): String {
        val hostType = getFeedConfig().getHostType()

        return if(hostType != null) {
            try {
                val u = URL(url)
                HostManager.findBestHost(hostType)?.let {
                    // Replace the host with the best known host for this host type
                    val newUri = URL(u.protocol, it.host, u.port, u.file)
                    // The host timeout is in seconds and is written into the shared config, so it
                    // outlasts this request.
                    getFeedConfig().setTimeoutReadMs(it.timeout * 1000L)
                    getFeedConfig().setTimeoutConnectMs(it.timeout * 1000L)
                    return newUri.toString()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Any URL or lookup failure falls back to the unchanged url.
            url
        } else {
            url
        }
    }

}
