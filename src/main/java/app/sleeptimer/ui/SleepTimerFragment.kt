/*
 * Shows the sleep timer screen and hands its view model a navigator taken from a
 * SleepTimerListener. onAttach resolves that listener from the parent fragment or, failing that,
 * the host context. onViewCreated then registers the fragment as the view model's host and starts
 * the view model.
 */
package app.sleeptimer.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.core.internal.cViewModels
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import app.databinding.SleepTimerFragmentBinding as FragmentSleepTimerBinding
import com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM

class SleepTimerFragment : BaseFragment(LayoutIds.fragment_sleep_timer), SleepTimerFragmentVM.SleepTimerView  {

    /**
     * Null if neither the parent nor the host implements SleepTimerListener, and start then
     * receives a null navigator.
     */
    private var listener: SleepTimerListener? = null

    private val viewModel: SleepTimerFragmentVM by cViewModels()
    
    private val binding: FragmentSleepTimerBinding by FragmentBindingDelegate()

    override fun onViewModelBound(vm: SleepTimerFragmentVM) {
        binding.setViewModel(vm)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment is preferred as listener; the host context is the fallback
            parentFragment?.let {
                // If the parent cast fails the context is tried; a second failure reaches the
                // outer catch, which only logs.
                listener = try {
                    it as SleepTimerListener
                } catch (e: ClassCastException) {
                    context as SleepTimerListener
                }
            } ?: let { listener = context as SleepTimerListener }
        } catch (e: ClassCastException) {
            logDebug(
                this,
                "${context.javaClass.simpleName} must implement ${SleepTimerListener::class.java.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        viewModel.start(listener?.getNavigator())
    }

}
