/*
 * Shows a single full-screen message and nothing else.
 */
package com.renvolia.framework.androidauto.view.activity.androidautolockscreen

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renvolia.u105.R

/**
 * Covers the phone app while it is driven from Android Auto (started and finished by
 * AutoMediaManager).
 */
open class AndroidAutoLockScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is built in code rather than from a layout: a centered TextView showing the
        // lock-screen string.
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.android_auto_lock_screen)
        })
    }
}
