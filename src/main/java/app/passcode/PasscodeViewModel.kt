/*
 * Compares a four-character passcode held in passcodeData against a fixed code and tells the host
 * view of success or error. Once attachView has registered the observer, each four-character value
 * is checked as it arrives. checkPasscode instead checks the current value on demand.
 */
package app.passcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.HostedViewModel

class PasscodeViewModel : HostedViewModel<PasscodeViewModel.PasscodeView>() {

    val passcodeData = MutableLiveData<String>()

    interface PasscodeView : ViewModelHost<PasscodeViewModel> {

        fun showPasscodeError()
        fun showPasscodeSuccess()

    }

    /**
     * Values of any other length are ignored here, so partial entry shows no error. checkPasscode
     * would report an error for them.
     */
    private val passcodeObserver: Observer<in String> = Observer<String> { passcode ->
        if (passcode.length == 4) {
            if (isPasscodeValid(passcode)) {
                // With no host set, the result is dropped silently.
                host?.showPasscodeSuccess()
            } else {
                host?.showPasscodeError()
            }
        }
    }

    fun attachView() {
        // observeForever is tied to no lifecycle; the observer stays registered until
        // removeObserver is called.
        passcodeData.observeForever(passcodeObserver)
        host?.onViewModelBound(this@PasscodeViewModel)
    }

    fun checkPasscode() {
        val data = passcodeData.value
        if (isPasscodeValid(data)) {
            host?.showPasscodeSuccess()
        } else {
            host?.showPasscodeError()
        }
    }

    private fun isPasscodeValid(password: String?): Boolean {
        // Null or wrong-length input fails before the comparison. For example, "123" fails on
        // length alone.
        return if (password == null || password.length != 4 || password != "1928") {
            false
        } else true
    }

    companion object
}
