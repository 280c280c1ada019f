/*
 * Hosts runtime permission requests and passes each result on to the listeners in listenerList.
 */
package com.obleno.interactivead.internal.action

import android.app.Activity
import android.os.Bundle
import lanmemex.PermissionRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An invisible activity that interactive ads ask Android's runtime permissions through: it
 * attaches itself to [PermissionRegistry] when created, and hands each permission result to its
 * listeners. The actions finish it when the last request is done.
 */
class PermissionActivity : Activity() {

    interface ActivityListener {
        fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }

    /**
     * Listeners are held weakly, so registering does not keep them alive; a collected listener is
     * skipped by get() but stays in the list, and the copy-on-write list lets listeners be added
     * or removed while a result is being delivered.
     */
    val listenerList: MutableList<WeakReference<ActivityListener>> = CopyOnWriteArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens only once the activity is created, so PermissionRegistry can route
        // requests through it only after this point.
        PermissionRegistry.attachActivity(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every live listener receives every result, whatever its request code, so each listener
        // has to check requestCode itself.
        listenerList.forEach { it.get()?.onPermissionResult(requestCode, permissions, grantResults) }
    }
}
