/*
 * Hosts the passcode login panel: it builds the data-bound layout, connects a PasscodeViewModel
 * with this fragment as host, and turns the view model's success and error callbacks into a parent
 * notification or a short toast.
 */
package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.passcode.PasscodeViewModel
import binding.PanelBindingBase
import app.context2.ContextHolder
import core.R
import dialogs.HasTitle

class LoginFragment: Fragment(), PasscodeViewModel.PasscodeView, HasTitle{

    private lateinit var binding: PanelBindingBase
    private lateinit var viewModel: PasscodeViewModel
    override fun onViewModelBound(vm: PasscodeViewModel) {
        binding.setViewModel(vm)
    }

    /**
     * Nothing happens when there is no parent fragment or it does not implement LoginListener.
     */
    override fun showPasscodeSuccess() {
        (parentFragment as? LoginListener)?.onLoginFinished()
    }

    override fun showPasscodeError() {
        Toast.makeText(context, R.string.passcode_error, Toast.LENGTH_SHORT).show()
    }

    override fun getTitle(): String {
        // Returns an empty title when the held context reference is empty.
        return ContextHolder.contextRef.get()?.getString(R.string.login_title) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before the view model is attached, so a call to onViewModelBound
        // made during attachView finds it already set.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, parent, false)
        viewModel = ViewModelProvider(this).get(PasscodeViewModel::class.java)
        viewModel.setHost(this)
        viewModel.attachView()
        binding.lifecycleOwner = this
        return binding.root
    }
}
