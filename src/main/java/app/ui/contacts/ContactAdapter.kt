/*
 * Shows a list of contacts in a RecyclerView, one data-bound grid cell per contact. Each bind gets
 * a ContactVM from ViewModelHelper, makes this adapter its host and loads the contact into it. A
 * selection made in the cell then comes back through onContactSelected and goes on to the outer
 * listener. Cells are inflated with the adapter's lifecycle owner, and recycled cells clear their
 * Glide image request.
 */
package app.ui.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.contact.Contact
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import aim.ui.ext.BaseRecyclerView.BaseAdapter
import aim.ui.ext.BaseRecyclerView.BaseViewHolder
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import app.databinding.ContactItemBinding as ContactItemGridCellBinding
import com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM

class ContactAdapter(private var context: Context?,
                     private var lifecycleOwner: LifecycleOwner?,
                     private val contacts : List<Contact>,
                     private var listener: ContactListener?) : BaseAdapter<ContactAdapter.ContactBaseViewHolder>(), ContactVM.ContactListener {

    interface ContactListener {
        fun onContactSelected(contact: Contact)
    }

    abstract class ContactBaseViewHolder(view: View) : BaseViewHolder<ContactVM>(view)

    class ContactViewHolder(private val binding: ContactItemGridCellBinding) : ContactBaseViewHolder(binding.root) {

        override fun setViewModel(vm: ContactVM) {
            super.setViewModel(vm)
            binding.vm = vm
        }

        override fun onRecycled() {
            super.onRecycled()
            // tidy up
            with(binding.root.context) {
                // Glide.with throws for a destroyed Activity, so the clear is skipped once the
                // cell's context is gone. Otherwise any pending load into imageView is cancelled
                // before the view is reused.
                if (!ContextUtils.isDestroyed(this)) Glide.with(this).clear(binding.imageView)
            }
        }

    }

    override fun onBindViewModel() {
        // Drops the adapter's references. After this, selections passed to onContactSelected go
        // nowhere and holders created later get a null lifecycle owner.
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onContactSelected(contact: Contact) {
        listener?.onContactSelected(contact)
    }

    override fun getItemCount(): Int = contacts.count()

    override fun onBindViewHolder(holder: ContactBaseViewHolder, position: Int) {
        val o = contacts[position]
        val vm = ViewModelHelper.getViewModel(this, ContactVM::class).apply {
            this.host = this@ContactAdapter
            setContact(o)
        }
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactBaseViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself. viewType is
        // ignored, so every row uses this one layout.
        return ContactViewHolder(DataBindingUtil.inflate<ContactItemGridCellBinding>(LayoutInflater.from(parent.context), LayoutIds.contact_item_grid_cell, parent, false).apply {
            setLifecycleOwner(lifecycleOwner)
        })
    }

}
