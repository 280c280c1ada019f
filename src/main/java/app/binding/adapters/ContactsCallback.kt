package app.binding.adapters

import app.ui.contacts.ContactAdapter
import disposable.Disposable

interface ContactsCallback : ContactAdapter.ContactListener, Disposable
