/*
 * Holds login screen state as LiveData: a progress flag and a formatted version string.
 * authListener is handed to the login web flow, where it turns step changes into progress values
 * and forwards completion to LoginCoordinator. It also keeps the flow's disposable, which
 * onCleared later releases.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import disposable.Disposable2
import layoutids.NineSSOLogin as LoginCoordinator
import app.login.web.LoginDoneListener
import app.login.web.LoginStep
import app.login.web.LoginWebCallback

/**
 * LoginViewModel
 *
 * Login view model
 */
class LoginViewModel : HostedViewModel<LoginViewModel.LoginViewHost>() {

    /**
     * ViewHost
     */
    interface LoginViewHost : HostedViewModel.ViewModelHost<LoginViewModel> {

    }

    // Login progress
    val loginProgress = MutableLiveData<Boolean>()

    // Version text
    val versionText = MutableLiveData<String>()

    // Auth listener
    val authListener = object : LoginWebCallback {
        override fun onLoginStepChanged(state: LoginStep) {
            when (state) {
                // Progress is true only while the login prompt is shown; setValue must run on the
                // main thread.
                LoginStep.LOGIN_PROMPT -> loginProgress.setValue(true)
                // Auth code exchange and token refresh both clear the progress flag.
                LoginStep.AUTH_CODE_EXCHANGE, LoginStep.TOKEN_REFRESH -> loginProgress.setValue(false)
                LoginStep.LOGIN_COMPLETE -> LoginCoordinator.onLoginComplete()
                else -> {

                }
            }
        }

        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }

        override fun onPageLoaded(controls: LoginDoneListener) {
            controls.onDone()
        }
    }

    // Disposable
    private var disposable: Disposable2? = null

    /**
     * Set the version text
     *
     * @param versionName name of app version
     * @param code code of app version
     */
    fun showVersion(versionName: String, code: Long) {
        // For example, versionName "2.1" with code 42 gives "v 2.1 : 42"; the host, if attached,
        // is then told the model is bound.
        versionText.setValue("v $versionName : $code")
        host?.onViewModelBound(this)
    }

    /**
     * On Cleared
     */
    override fun onCleared() {
        super.onCleared()
        // Releases the disposable stored by addDisposable, then drops the reference so that a
        // later clear has nothing left to dispose.
        disposable?.dispose()
        disposable = null
    }
}
