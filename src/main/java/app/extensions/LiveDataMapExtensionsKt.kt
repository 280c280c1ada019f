package app.extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.Collections

fun <K, V> MutableLiveData<MutableMap<K, V>>.removeFromMap(key: K) {
  // Mutates the existing map in place and reassigns it so observers are notified; the same
  // instance is passed each time.
  val map = value ?: Collections.synchronizedMap(mutableMapOf())
  map.remove(key)
  setOrPost(map)
}

fun <K, V> MutableLiveData<MutableMap<K, V>>.putInMap(key: K, value: V) {
  val map = this.value ?: Collections.synchronizedMap(mutableMapOf())
  map[key] = value
  setOrPost(map)
}

/**
 * The download metadata is written on a worker thread, where LiveData may not be set: the map,
 * already changed in place, is posted to the observers instead.
 */
private fun <T> MutableLiveData<T>.setOrPost(value: T) {
  if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}
