/*
 * Singleton that runs app startup. initialise stores the settings and may wait on a connectivity
 * dialog. It then routes back presses through itself and starts the config feed on the main
 * dispatcher, passing each result to processConfigFeed. That step decides whether the app is
 * blocked, then startModules runs every updater and calls onDone once all have signalled. The
 * flags initialising, appDisabled and configHandled are shared across these steps, and reset
 * clears all three. init must run before initialise, because context reads the lateinit contextWR.
 */
package app.core2

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.blocking.BlockRestrictions
import app.buildinfo.BuildConfigFields
import app.cast2.InitStatusListener
import app.cast2.InitStatusListener.InitStatus
import app.config.ConfigFeed
import app.config.ConfigStore
import app.connectivity.Connectivity
import app.connectivity.ConnectivityDialog
import app.back.BackPressListener
import app.coreapi.Cleaner
import app.config.ConfigLookup
import app.dialog.ErrorDialogFragment
import app.feed2.HandlerResult
import app.log.LogUtils
import app.logging.AppContext
import hosts.HostManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GpCleaner : Cleaner<CoreConfig>,
    BackPressListener {

    private var coreConfig: CoreConfig? = null

    private var configFeed: ConfigFeed? = null

    /**
     * Stays the default until initialise replaces it with the configured behaviour, so early back
     * presses still reset and finish.
     */
    private var appCloseBehaviour: BackPressListener = DefaultCloseBehaviour()

    /**
     * Reading context before init assigns this throws UninitializedPropertyAccessException.
     */
    lateinit var contextWR: WeakReference<Context>

    /**
     * Set true after any successful feed load, blocked or not. A later initialise therefore
     * reports ALREADY_INITIALISED until reset clears it.
     */
    var appDisabled: Boolean = false
        private set

    private val context
        get() = contextWR.get()

    override val isDisabled: Boolean
        get() = appDisabled

    override fun onTaskRemoved() {
        appCloseBehaviour.onTaskRemoved()
    }

    override fun onBackPressed(activity: Activity) = appCloseBehaviour.onBackPressed(activity)

    /**
     * Guards initialise against re-entry. It is cleared on the dialog path, on the
     * already-initialised path and when a feed result is handled.
     */
    private var initialising = false

    override val feedConfig: ConfigLookup?
        get() = configFeed?.getConfig()

    override fun initialise(
        coreConfig: CoreConfig,
        startupCallback: InitStatusListener
    ) {
        //if initialising, ignore new calls.
        if (!initialising) {
            //set initialising flag to avoid multiple calls being handled.
            initialising = true

            this.coreConfig = coreConfig

            AppContext.tracker = coreConfig.logger

            LogUtils.logInfo(this, "Initialising core...")
            // If the context has been collected, the connectivity check is skipped and startup
            // carries on.
            if (coreConfig.isRequiresInternetConnection) {
                val currentContext = context
                if (currentContext != null && !Connectivity.isConnected(currentContext)) {
                    LogUtils.logInfo(
                        this,
                        "Device is not connected and connection is required, showing connection dialog"
                    )
                    // The callback re-enters initialise once the connection is resolved. It works
                    // because initialising is cleared below.
                    val displayed = showConnectionDialog(coreConfig,
                        object :
                            ConnectivityDialog.Callback {


                            override fun onConnectionResolved() {
                                initialise(
                                    coreConfig,
                                    startupCallback
                                )
                            }
                        })
                    // If no dialog could be shown, startup continues without a connection.
                    if (displayed) {
                        // let the dialog callback start the initialisation again
                        initialising = false
                        return
                    }
                }
            }

            if (appDisabled) {
                LogUtils.logInfo(this, "Initialisation canceled, already initialised")
                initialising = false
                //Already initialise, so call the callback method.
                startupCallback.onStatusChanged(InitStatus.ALREADY_INITIALISED)
                return
            }

            appCloseBehaviour = coreConfig.appCloseBehaviour

            LogUtils.logInfo(this, "Start monitoring for app closures...")
            // Registering this object makes back presses reach appCloseBehaviour through
            // onBackPressed.
            coreConfig.lifecycleManager.setBackPressListener(this)

            context?.let { HostManager.initHosts(it, GpEnv.HOSTS) }

            configFeed = ConfigFeed(coreConfig.configFeedConfig)

            // Only the first feed result gets the real listener. Later results still run
            // processConfigFeed, but with a null callback, so they report no status.
            var callback: InitStatusListener? = startupCallback
            CoroutineScope(Dispatchers.Main).launch {

                LogUtils.logInfo(this, "Loading config feed...")
                val result = configFeed?.startFeedAsync(this)
                result?.openSubscription()?.apply {
                    try {
                        // process elements and wait for channel close
                        for (feed in this) {
                            processConfigFeed(feed, callback, coreConfig)
                            //consume just one value.
                            callback = null
                        }
                    } finally {
                        // Cancels the subscription whether the loop ends normally or throws.
                        cancel()
                    }
                }
            }
        }
    }

    /**
     * Stops a second startModules run while updaters are still pending. A call made in that window
     * is dropped, and its onDone never runs.
     */
    private var configHandled = false

    private fun startModules(
        coreConfig: CoreConfig,
        configStore: ConfigLookup?,
        onDone: () -> Unit
    ) {

        if (!configHandled) {
            configHandled = true

            context?.let {

                val buildType = BuildConfigFields.getStringField(it, "BUILD_TYPE")

                LogUtils.logInfo(it, "BuildType : $buildType")

                // Counts completion signals. With three updaters, onDone runs on the third signal
                // and configHandled is then cleared.
                var doneSignals = 0
                if (coreConfig.appUpdater.isEmpty()) {
                    onDone.invoke()
                } else {

                    for (updater in coreConfig.appUpdater) {
                        updater.fetch(it, buildType, configStore) {
                            ++doneSignals
                            if (doneSignals >= coreConfig.appUpdater.size) {
                                onDone()
                                configHandled = false
                            }
                        }
                    }
                }
            }?:run {
                onDone()
                configHandled = false
            }
        }
    }

    private fun processConfigFeed(
        feed: HandlerResult<ConfigStore>,
        startupCallback: InitStatusListener?,
        coreConfig: CoreConfig
    ) {
        val cStore = feed.data
        val loaded = feed.successful
        // A null successful flag counts as not loaded. A successful load while appDisabled is
        // already true matches neither branch, so it is ignored.
        if ((loaded == true) && (cStore != null) && !appDisabled) {
            LogUtils.logInfo(this, "Config feed loaded")
            val blockRestrictions = BlockRestrictions(cStore, contextWR)
            if (blockRestrictions.isBlocked) {
                LogUtils.logInfo(this, "App has been disabled")
                appDisabled = true
                initialising = false
                val activity = coreConfig.lifecycleManager.activity
                // The reason dialog appears only over an AppCompatActivity; otherwise the block is
                // silent.
                if (activity is AppCompatActivity) {
                    ErrorDialogFragment(blockRestrictions.blockReason?.getReason()).show(
                        activity.supportFragmentManager,
                        "AppDisabledDialog"
                    )
                }

                // Updaters still run, but the empty onDone means a blocked app never reports a
                // startup status.
                startModules(coreConfig, cStore) {
                    // a disabled app reports no startup status
                }
            } else {
                // Success also sets appDisabled, which is what makes later initialise calls return
                // ALREADY_INITIALISED.
                appDisabled = true
                initialising = false
                startModules(coreConfig, cStore) {
                    startupCallback?.onStatusChanged(InitStatus.STATUS_INITIALISED)
                }
            }
        } else if (loaded != true || cStore == null) {
            initialising = false
            // Updaters run even on failure, and receive a null store when the feed produced no
            // data.
            startModules(coreConfig, cStore) {
                startupCallback?.onStatusChanged(InitStatus.STATUS_UNEXPECTED_ERROR)
            }
        }
    }

    private fun showConnectionDialog(
        coreConfig: CoreConfig,
        connectionDialogCallback: ConnectivityDialog.Callback
    ): Boolean {
        val activity = coreConfig.lifecycleManager.activity
        if (activity is AppCompatActivity) {
            // Showing a dialog after the state is saved would throw IllegalStateException, so in
            // that case false is returned and startup continues.
            if (!activity.supportFragmentManager.isStateSaved) {
                ConnectivityDialog(connectionDialogCallback).show(
                    activity.supportFragmentManager,
                    "ConnectivityDialog"
                )
                return true
            }
        }
        return false
    }

    /**
     * The back press listener and appCloseBehaviour stay as they are; only the feed and the three
     * flags are reset.
     */
    fun reset() {
        configFeed?.stopFeed()
        appDisabled = false
        initialising = false
        configHandled = false
    }

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.contextWR = WeakReference(context)
    }
}
