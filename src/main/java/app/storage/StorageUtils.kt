package app.storage

import android.os.Environment

object StorageUtils {

    /**
     * Returns external storage state
     * @return true - mounted
     */
    val isExternalStorageMounted: Boolean
        get() {
            // Only MEDIA_MOUNTED counts; read-only mounts and any other state give false.
            val state = Environment.getExternalStorageState()
            // check if external storage is writeable
            return Environment.MEDIA_MOUNTED == state
        }

}
