/*
 * Gives an ActionBottomSheetRecyclerView an ActionSheetAdapter built from banner actions, the
 * station style and the primary colour. If there is no lifecycle owner, nothing is set.
 */
@file:JvmName("VeltaRioBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.actionsheet.ActionSheetAdapter
import app.core.internal.StationManager
import app.extensions.colorInt
import banner.BannerAction
import com.renvolia.templateapp.view.view.ActionBottomSheetRecyclerView

fun ActionBottomSheetRecyclerView.bindVeltaRio(actions: List<BannerAction>?,
                    lifecycleOwner: LifecycleOwner?,
                    actionListener: ActionSheetAdapter.ActionListener?) {
    lifecycleOwner ?: return
    // Null actions pass a null adapter, and a missing primary colour reaches the adapter as null.
    setVeltaRioAdapter(actions?.let {
        ActionSheetAdapter(
            StationManager.style,
            lifecycleOwner,
            StationManager.primaryColor?.colorInt(),
            actions,
            actionListener
        )
    })
}
