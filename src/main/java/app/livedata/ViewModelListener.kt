/*
 * BaseViewModel forwards both calls to each registered listener.
 */
package app.livedata

interface ViewModelListener {
    fun onActivated()
    fun onCleared()
}
