package app.binding.adapters

import disposables.Disposable
import social3.SocialAdapter.SocialActionListener

/**
 * Lets the binding forward social actions and register the observer cleanup on one object.
 */
interface SocialItemsCallback: SocialActionListener, Disposable
