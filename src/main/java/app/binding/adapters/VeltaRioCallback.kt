/*
 * Joins the dranovik VeltaRioCallback with disposable hosting in one interface.
 */
package app.binding.adapters

import disposable.DisposableHost

interface VeltaRioCallback : app.dranovik.VeltaRioCallback, DisposableHost
