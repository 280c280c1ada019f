package com.renvolia.templateapp.autmotiveservicelib.view.activity.androidautolockscreen

/**
 * All functionality is provided from BaseAutoLockScreenActivity.
 */
class TAAndroidAutoLockScreenActivity : BaseAutoLockScreenActivity()
