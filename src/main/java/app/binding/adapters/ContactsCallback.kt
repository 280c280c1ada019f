package app.binding.adapters

import app.ui.contacts.ContactAdapter
import us.Disposable

interface ContactsCallback : ContactAdapter.ContactListener, Disposable
