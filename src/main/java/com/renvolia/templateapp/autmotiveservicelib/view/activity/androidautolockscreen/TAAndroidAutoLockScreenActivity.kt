package com.renvolia.templateapp.autmotiveservicelib.view.activity.androidautolockscreen

import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity

/**
 * All functionality is provided from BaseAutoLockScreenActivity.
 */
class TAAndroidAutoLockScreenActivity : AndroidAutoLockScreenActivity()
