package app.binding.adapters

import disposable.DisposableHost

/** Callback that only extends [DisposableHost], with no listener methods. */
interface DisposableCallback : DisposableHost
