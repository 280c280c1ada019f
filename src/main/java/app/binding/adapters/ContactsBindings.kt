/*
 * Binds contacts to the recycler view through a contact adapter and can add bottom padding that
 * rows scroll into. It registers a disposable with the callback that clears the adapter on
 * disposal.
 */
@file:JvmName("ContactsBindings")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.contact.Contact
import app.generated.R.dimen as DimenRes
import app.ui.contacts.ContactAdapter
import com.renvolia.templateapp.view.view.ContactsRecyclerView
import kotlin.math.roundToInt
import disposable.Disposable2

fun ContactsRecyclerView.setContacts(
    list: List<Contact>?,
    lifecycleOwner: LifecycleOwner?,
    callback: ContactsCallback?,
    withPadding: Boolean
) {
    // Only the adapter depends on the lifecycle owner; padding and cleanup still apply when it is
    // null.
    lifecycleOwner?.apply {
        this@setContacts.setStationSwitcherAdapter(ContactAdapter(this@setContacts.context, lifecycleOwner, list ?: listOf(), callback))
    }

    if (withPadding) {
        val dimen = DimenRes.home_station_switcher_list_padding_bottom
        val paddingPixel = context.resources.getDimension(dimen)
        // getDimension yields pixels as a float, which is rounded here, so 24.6 becomes 25.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingPixel.roundToInt())
        // Turning off padding clipping lets the last rows scroll into the bottom padding instead
        // of being cut at its edge.
        clipToPadding = false
        clipChildren = false
    }

    callback?.apply {
        addDisposable(object : Disposable2 {
            override fun dispose() {
                this@setContacts.clearAdapter()
            }
        })
    }
}
