/*
 * The speech recognizer follows the bar's visibility: it is created when the bar is shown and
 * released and destroyed when the bar is hidden. A recognition request that arrives while the bar
 * is hidden is stored in listenPending and started on the next show. From API 24 on, visibility
 * comes from onVisibilityAggregated, and on earlier versions from onVisibilityChanged. None of the
 * listeners are registered until attachLifecycle is called.
 */
package com.renvolia.framework.tv.view.view

import android.Manifest
import android.content.Context
import android.os.Build
import android.speech.SpeechRecognizer
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.SearchBar
import app.lifecycle4.ActivityHost
import devicecontext.R.id as ViewIds
import disposable.Disposable2
import permission.PermissionManager
import permissions.request.PermissionCallback
import permissions.request.PermissionRequest
import permissions.request.PermissionTexts
import tvui.SearchBarCallbacks

/**
 * A Search Bar component that acts as its own listener and forwards the search
 * callbacks to the [SearchBarCallbacks] given in [attachLifecycle], requesting the
 * audio permission before voice recognition.
 */
class AIMTVSearchBar(context: Context, attrs: AttributeSet) : SearchBar(context, attrs),
    SearchBar.SearchBarPermissionListener, PermissionCallback, SearchBar.SearchBarListener {

    private var permissionRationale: PermissionTexts? = null
    private var lifecycleManager: ActivityHost? = null
    private var externalListener: SearchBar.SearchBarListener? = null

    /**
     * Set by startRecognition while the bar is hidden, and read and cleared by onShow.
     */
    private var listenPending = false
    /**
     * True from onHide until the next onShow, and false before the first visibility event.
     */
    private var hidden = false
    private var recognizer: SpeechRecognizer? = null

    init {
        initialize()
    }

    /**
     * Creates the speech recognizer once and hands it to the search bar.
     */
    private fun createRecognizer() {
        // The null check stops repeated show events from creating a second recognizer while one is
        // still held.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context)
            setSpeechRecognizer(recognizer)
        }
    }

    /**
     * Restores the recognizer and starts any recognition requested while hidden.
     */
    private fun onShow() {
        hidden = false
        createRecognizer()
        if( listenPending ) {
            listenPending = false
            startRecognition()
        } else {
            stopRecognition()
        }
    }

    private fun onHide() {
        hidden = true
        releaseRecognizer()
    }

    private fun releaseRecognizer() {
        // setSpeechRecognizer(null) detaches the recognizer from the bar before it is destroyed,
        // so the bar does not keep a reference to a destroyed instance.
        if (recognizer != null) {
            setSpeechRecognizer(null)
            recognizer?.destroy()
            recognizer = null
        }
    }

    override fun onSearchQueryChange(query: String?) {
        externalListener?.onSearchQueryChange(query)
    }

    override fun requestAudioPermission() {
        // Nothing is requested, and no onResult follows, if attachLifecycle has not run,
        // clearListeners has run, or the host has no activity.
        lifecycleManager?.getActivity()?.let { activity ->
            lifecycleManager?.let {
                PermissionManager.requestPermission(
                    activity,
                    PermissionRequest(it, listOf(Manifest.permission.RECORD_AUDIO), permissionRationale, this)
                )
            }
        }
    }

    /**
     * A denial does nothing. If the bar was hidden by the time permission is granted,
     * startRecognition defers the request through listenPending.
     */
    override fun onResult(granted: Boolean) {
        if( granted ) {
            startRecognition()
        }
    }

    override fun onSearchQuerySubmit(query: String?) {
        externalListener?.onSearchQuerySubmit(query)
    }

    override fun onKeyboardDismiss(query: String?) {
        externalListener?.onKeyboardDismiss(query)
    }

    /**
     * Because of this override, every start, including the ones from onResult and onShow, waits
     * while the bar is hidden instead of running with the recognizer already released.
     */
    override fun startRecognition() {
        if( hidden ) {
            listenPending = true
        } else {
            super.startRecognition()
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // From API 24 on, this callback also reflects ancestor visibility, and the branch in
        // onVisibilityChanged is skipped, so each change is handled exactly once.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            if (isVisible) {
                onShow()
            } else {
                onHide()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Before API 24, onVisibilityAggregated is not used, so visibility changes are handled
        // here instead.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
            if (visibility == VISIBLE) {
                onShow()
            } else {
                onHide()
            }
        }
    }

    /**
     * Drops the host and rationale and unregisters the bar from its own leanback listeners.
     * externalListener is left as it is, but no events are forwarded to it once the search
     * listener is removed.
     */
    fun clearListeners() {
        lifecycleManager = null
        permissionRationale = null
        setPermissionListener(null)
        setSearchBarListener(null)
    }

    fun initialize() {
    }

    /**
     * Must be called before voice search or event forwarding works. Disposing the callbacks later
     * runs clearListeners.
     */
    fun attachLifecycle(lifecycleManager: ActivityHost, permissionRationale: PermissionTexts, listener: SearchBarCallbacks) {
        this.lifecycleManager = lifecycleManager
        this.permissionRationale = permissionRationale
        externalListener = listener
        setPermissionListener(this)
        setSearchBarListener(this)

        // add a snipped for disconnecting all listeners
        listener.addDisposable(object :
            Disposable2 {
            override fun dispose() {
                clearListeners()
            }
        })
    }

    /**
     * Shows or hides the search text editor; when it is hidden, focus moves to the
     * mic button.
     */
    fun setKeyboardVisible(visible: Boolean) {
        // If either view id is not found inside this bar, that step is skipped.
        findViewById<View>(ViewIds.searchTextEditor)?.visibility = if (visible) VISIBLE else GONE
        if (!visible) {
            findViewById<View>(ViewIds.micButton)?.requestFocus()
        }
    }

}
