package app.binding.adapters

import app.ui.contacts.ContactAdapter
import disposable.DisposableHost as Disposable

interface ContactsCallback : ContactAdapter.ContactListener, Disposable
