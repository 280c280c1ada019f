/*
 * Mutable box whose live data may be null or replaced.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData

class LiveDataHolder<T>(var data: MutableLiveData<T>? = null)
