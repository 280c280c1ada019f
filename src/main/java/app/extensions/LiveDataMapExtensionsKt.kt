package app.extensions

import androidx.lifecycle.MutableLiveData
import java.util.Collections

fun <K, V> MutableLiveData<MutableMap<K, V>>.removeFromMap(key: K) {
  // Mutates the existing map in place and reassigns it so observers are notified; the same
  // instance is passed each time.
  val map = value ?: Collections.synchronizedMap(mutableMapOf())
  map.remove(key)
  value = map
}

fun <K, V> MutableLiveData<MutableMap<K, V>>.putInMap(key: K, value: V) {
  val map = this.value ?: Collections.synchronizedMap(mutableMapOf())
  map[key] = value
  this.value = map
}
