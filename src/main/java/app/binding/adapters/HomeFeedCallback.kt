/*
 * Adds nothing to DisposableHost; it only gives bindings a distinct parameter type.
 */
package app.binding.adapters

import disposable.DisposableHost

interface HomeFeedCallback : DisposableHost
