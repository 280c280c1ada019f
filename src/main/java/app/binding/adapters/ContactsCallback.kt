/*
 * Combines the contact listener with a disposable host for binding cleanup.
 */
package app.binding.adapters

import app.ui.contacts.ContactAdapter
import disposable.DisposableHost

interface ContactsCallback : ContactAdapter.ContactListener, DisposableHost
