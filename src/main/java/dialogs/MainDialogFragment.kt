/*
 * Shows a dialog whose toolbar sits above a container of child fragments, starting with the home
 * screen and pushing the login screen onto the child back stack. The toolbar's title and
 * navigation icon follow the back stack through onBackStackChanged. Back, from the key or the
 * navigation icon, pops one child or dismisses the dialog when nothing is left to pop. Cancel and
 * dismiss are passed on to an optional DialogListener.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.login2.LoginFragment
import app.login2.LoginListener
import binding.ToolbarBindingBase
import app.context2.ContextHolder
import core.R
import home.HomeFragment
import home.TitleRefreshListener
import session2.Connector
import app.image3.DrawableUtils

class MainDialogFragment : DialogFragment(), Connector.Callback, FragmentManager.OnBackStackChangedListener, TitleRefreshListener, LoginListener {
    private lateinit var viewModel: Connector
    private lateinit var binding: ToolbarBindingBase
    private var listener: DialogListener? = null

    /**
     * Writes into binding, so it must only run after onCreateView has assigned it; onCreateView
     * inflates the binding before it asks the view model to notify.
     */
    override fun onViewModelBound(vm: Connector) {
        binding.setViewModel(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_main, container, false) as ToolbarBindingBase
        viewModel = ViewModelProvider(this).get(Connector::class.java)
        binding.toolbar.collapseActionView()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Returning true on release consumes the event, so the dialog's own back handling does not
        // cancel it; other keys and the press return false and are handled as usual.
        dialog?.setOnKeyListener { _, keyCode, event ->
            // The back key is handled when it is released
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
        childFragmentManager.addOnBackStackChangedListener(this)
        val fragment = HomeFragment()
        // A new fragment has no tag until it is added, so the fallback name is used; home is not
        // put on the back stack, which is what lets back dismiss the dialog from it.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.tag ?: "Home").commit()
        binding.toolbar.setTitle(fragment.getTitle())
        // The host is set before notifyCallback so a notification can reach this fragment.
        viewModel.setHost(this)
        viewModel.notifyCallback()
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to pixel sizes from dimension resources on every resume.
        dialog?.window?.setLayout(resources.getDimensionPixelSize(R.dimen.dialog_width),
                resources.getDimensionPixelSize(R.dimen.dialog_height))
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    /**
     * popBackStackImmediate returns false when the stack is empty, for example while home is
     * showing, and then the whole dialog closes.
     */
    private fun onBackPressed() {
        if (!childFragmentManager.popBackStackImmediate()) dismiss()
    }

    override fun refreshTitle() {
        val fragment = LoginFragment()
        showFragment(fragment, fragment.tag ?: "Login", fragment.getTitle())
    }

    /**
     * Marks the shared context as logged in, then pops the login screen to return to whatever was
     * under it.
     */
    override fun onLoginFinished() {
        ContextHolder.setLoggedIn(true)
        ContextHolder.notifyChanged()
        onBackPressed()
    }

    private fun showFragment(fragment: Fragment, tag: String, title: String) {
        // The animations are enter, exit, pop enter and pop exit, in that order; adding to the
        // back stack under the same tag is what lets back undo this step.
        childFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.slide_out_right)
            .replace(R.id.container, fragment, tag)
            .addToBackStack(tag)
            .commit()
        binding.toolbar.setTitle(title)
    }

    /**
     * Every fragment in the container must implement HasTitle, since the last one listed is cast
     * without a check; only home gets no back arrow.
     */
    override fun onBackStackChanged() {
        val top = childFragmentManager.fragments[childFragmentManager.fragments.size - 1]
        val fragment = top as HasTitle
        binding.toolbar.setTitle(fragment.getTitle())
        if (fragment is HomeFragment) {
            binding.toolbar.setNavigationIcon(null)
        } else {
            context?.let {
                binding.toolbar.setNavigationIcon(
                        DrawableUtils.tint(ContextCompat.getDrawable(it, R.drawable.ic_back)!!,
                                ContextCompat.getColor(it, android.R.color.white)))
            }
        }
    }

    interface DialogListener {
        fun onDismissed()
        fun onCancelled()
    }
}
