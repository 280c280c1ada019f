/*
 * Forwards SSO login calls to the controller imported as LoginController, so callers use one
 * object for the label, login state, token refresh, cleanup and starting login. init must run
 * first with the startup SSO settings, because it builds the AuthConfig that the controller is
 * initialized with.
 */
package login

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.log.LogUtils
import app.lifecycle2.AppLifecycleManager
import auth.AuthConfig
import com.renvolia.templateapp.core.startup.Startup
import layoutids.NineSSOLogin as LoginController
import session.Labelled

object SsoLoginService : Labelled {

	override fun getLabel(): String {
		return LoginController.getLabel()
	}

	fun cleanUp() {
		LogUtils.logVerbose(this@SsoLoginService, "cleanUp")

		LoginController.cleanUp()
	}

	/**
	 * Exposes the login state as livedata.
	 */
	val loginState2: MutableLiveData<Boolean>
		get() {
			return LoginController.loggedInState
				?: MutableLiveData()
		}

	fun init(
		login: Startup.NineGroupSSOLogin?,
		appSettings: SharedPreferences,
		launchHomeBehaviourProvider: () -> Unit
	) {
		LogUtils.logVerbose(this@SsoLoginService, "init")
		// With a null login, nothing is initialized. Null fields become empty strings, and
		// "#PLATFORM#" in the client id becomes "android", so "x-#PLATFORM#" gives "x-android".
		login?.also {
			LoginController.initialize(
				AuthConfig(
					baseUrl = it.baseUrl ?: "",
					clientId = it.clientId?.replace("#PLATFORM#", "android") ?: "",
					redirectUrl = it.callbackUri ?: "",
					lifecyleManager = AppLifecycleManager,
					appSettings = appSettings,
					launchHomeBehaviourProvider = launchHomeBehaviourProvider
				)
			)
		}
	}

	fun isLoggedIn(): Boolean = LoginController.isLoggedIn()

	fun refresh() = LoginController.refreshToken {

	}


	fun startLoginProcess(context: Activity, args: Bundle?) {
		LogUtils.logVerbose(this@SsoLoginService, "startLoginProcess")
		LoginController.startLoginProcess(context, args)
	}
}
