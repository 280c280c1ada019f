/*
 * Shows a list of ApplicationInfo entries in a RecyclerView, one inflated row per entry with the
 * app's icon and label. A tapped row's app is passed to the optional listener. Each holder stores
 * the app it was last bound to, so a recycled row reports the app it currently shows.
 */
package share

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.IdRes
import app.logging.LayoutRes

class AppListAdapter(
    private val items: List<ApplicationInfo>,
    private var mListener: OnAppClickListener?
) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.share_app_row, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // Items are read by position, and getItemCount is the list's size, so the list must not
        // change size unless the adapter is notified.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * This is replaced on every bind and stays null until the first bind, so a click before
         * binding reports null.
         */
        private var app: ApplicationInfo? = null

        init {
            // The click listener is registered once per holder, not per bind, so a tap reports
            // whatever app holds at that moment.
            itemView.setOnClickListener(this)
        }

        private val icon = itemView.findViewById<ImageView>(IdRes.imageView)
        private val label = itemView.findViewById<TextView>(IdRes.textView)

        fun bind(item: ApplicationInfo) {

            app = item
            // The icon and label are loaded through the application context's package manager each
            // time a row is bound.
            val pm = icon.context.applicationContext.packageManager
            icon.setImageDrawable(app?.loadIcon(pm))
            label.text = app?.loadLabel(pm)
        }

        override fun onClick(v: View) {
            // With no listener the tap is ignored.
            mListener?.onAppSelected(app)
        }
    }

    interface OnAppClickListener {

        fun onAppSelected(app: ApplicationInfo?)
    }
}
