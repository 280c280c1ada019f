/*
 * Fixes this build's advert network and login mode as module-wide constants, settled at compile
 * time.
 */
package app.di

import unnamed.AdNetwork
import unnamed.LoginMode

/**
 * The build's flavour switches: which advert network plays the adverts (IMA through ExoPlayer)
 * and which login flow the app has (none: the SSO web login is a screen of its own).
 */
internal val AD_NETWORK = AdNetwork.EXO

internal val LOGIN_MODE = LoginMode.NO_LOGIN
