package huaweilocation

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

/** Holds the application context for the HMS location provider, as LocationContextHolder does for the Google-services one. */
object HuaweiLocationContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        HuaweiLocationContextHolder.context = WeakReference(context)
    }

}
