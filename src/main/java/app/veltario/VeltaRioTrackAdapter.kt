/*
 * Shows up to maxSize tracks in a RecyclerView and picks one of three item layouts from the theme.
 * Each bound row gets a VeltaRioTrackItemVM with this adapter as its host, so this adapter is the
 * TrackListener that receives onTrackAction. onTrackAction builds a banner and a list of actions,
 * either one per link for "spot" tracks or a single share action otherwise, and hands both to the
 * Callback. updateTracks swaps in a new list and dispatches a diff that uses the same cap as
 * getItemCount. After release clears the callback, onTrackAction shows nothing and any action
 * already built does nothing when tapped.
 */
package app.veltario

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import aim.ui.ext.BaseRecyclerView
import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.core.internal.ViewModelHelper
import app.databinding.VeltaRioTrackItemBinding
import app.databinding.VeltaRioTrackItemBinding3
import app.databinding.VeltaRioTrackItemBinding5
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.ContextUtils
import banner.BannerAction
import banner.BannerInfo
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TrackType.LinkType
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM
import share.DialerIntent
import share.EmailSender

class VeltaRioTrackAdapter(private         var context: Context?,
                              private         var lifecycleOwner: LifecycleOwner?,
                              private val theme: Startup.LayoutType,
                              private val strings: Languages.Language.Strings,
                              private         var tracks: List<NowPlaying>,
                              private val feature: Startup.Station.Feature,
                              callback: Callback?,
                              private val maxSize: Int = 5)
    : BaseRecyclerAdapter<VeltaRioTrackAdapter.BaseViewHolder>(), VeltaRioTrackItemVM.TrackListener {

    /* Receives the track actions, read each time an action is invoked */
    var callback: Callback? = callback
        /**
         * Outside code can read the callback but cannot set it; only release, inside the adapter,
         * changes it by setting it to null.
         */
        private set

    /**
     * Releases the references held by this adapter
     */
    override fun release() {
        // The action lambdas read this.callback when tapped rather than keeping a copy, so actions
        // already shown in a sheet become no-ops once this runs.
        callback = null
        context = null
        lifecycleOwner = null
    }

    /***************************************************************************************************
     *********************************************** ADAPTING **********************************************
     ****************************************************************************************************/

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        /* Get the track item */
        val track = tracks[position]

        /* Set up the item view model */
        val itemVM = ViewModelHelper.getViewModel(this, VeltaRioTrackItemVM::class)

        /* Bind and set view model */
        itemVM.setHost(this)
        // The host is set before bind, and the same track object fills both track parameters along
        // with its adapter position.
        itemVM.bind(theme, track, track, position)

        // The view model goes through the holder because each theme's binding names its variable
        // differently, vm or viewModel.
        holder.setViewModel(itemVM)

    }

    /**
     * viewType is ignored: the layout depends only on the theme, so every row of one adapter
     * shares a layout, and any theme other than two or three gets the theme one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        /* Get a layout inflater */
        val inflater = LayoutInflater.from(parent.context)

        /* Get the layout binding */
        return when (theme) {

            /* Theme two */
            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<VeltaRioTrackItemBinding5>(inflater,
                    LayoutIds.home_content_belt_track_item_view_theme_two,
                    parent, false) as VeltaRioTrackItemBinding5
                // The binding gets the lifecycle owner held at creation time, which is null once
                // release has run.
                binding.setLifecycleOwner(lifecycleOwner)
                return ThemeTwoViewHolder(binding)
            }

            /* Theme three */
            Startup.LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<VeltaRioTrackItemBinding3>(inflater,
                    LayoutIds.home_content_belt_track_item_view_theme_three,
                    parent, false) as VeltaRioTrackItemBinding3
                binding.setLifecycleOwner(lifecycleOwner)
                return ThemeThreeViewHolder(binding)
            }

            /* Theme one */
            else -> {
                val binding = DataBindingUtil.inflate<VeltaRioTrackItemBinding>(inflater,
                    LayoutIds.home_content_belt_track_item_view_theme_one,
                    parent, false) as VeltaRioTrackItemBinding
                binding.setLifecycleOwner(lifecycleOwner)
                return ThemeOneViewHolder(binding)
            }
        }
    }

    /**
     * This is a shared base type so that onCreateViewHolder can return any of the three theme
     * holders.
     */
    abstract class BaseViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<VeltaRioTrackItemVM>(view)

    class ThemeOneViewHolder(private val binding: VeltaRioTrackItemBinding) : BaseViewHolder(binding.root) {

        /**
         * Clears the artwork request when this holder is recycled.
         */
        override fun onRecycled() {
            super.onRecycled()
            /* Check context is valid */
            val context = binding.root.context
            // Glide.with throws for a destroyed activity, so the clear is skipped when the context
            // is already destroyed.
            if (!ContextUtils.isDestroyed2(context))
                Glide.with(context)
                    .clear(binding.artwork) // Release the Glide artwork
        }

        override fun setViewModel(vm: VeltaRioTrackItemVM) {
            super.setViewModel(vm)
            // Theme one's layout exposes its variable as vm.
            binding.setVm(vm)
        }
    }

    class ThemeTwoViewHolder(private val binding: VeltaRioTrackItemBinding5) : BaseViewHolder(binding.root) {

        /**
         * Clears the artwork request when this holder is recycled.
         */
        override fun onRecycled() {
            super.onRecycled()
            /* Check context is valid */
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context))
                Glide.with(context)
                    .clear(binding.artwork) // Release the Glide artwork
        }

        override fun setViewModel(vm: VeltaRioTrackItemVM) {
            super.setViewModel(vm)
            // Theme two's layout names the variable viewModel, unlike themes one and three.
            binding.setViewModel(vm)
        }
    }

    /* Theme three item */
    class ThemeThreeViewHolder(private val binding: VeltaRioTrackItemBinding3) : BaseViewHolder(binding.root) {

        /**
         * Clears the artwork request when this holder is recycled.
         */
        override fun onRecycled() {
            super.onRecycled()
            /* Check context is valid */
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context))
                // Theme three's image view is artworkView, not artwork as in the other two
                // layouts.
                Glide.with(context)
                    .clear(binding.artworkView) // Release the Glide artwork
        }

        override fun setViewModel(vm: VeltaRioTrackItemVM) {
            super.setViewModel(vm)
            // Theme three's layout exposes its variable as vm.
            binding.setVm(vm)
        }
    }

    /***************************************************************************************************
     *********************************************** DIFF UTILS ********************************************
     ****************************************************************************************************/

    /**
     * Allows the current tracks list to be updated
     *
     * @param newList the newly updated track list
     */
    fun updateTracks(newList: List<NowPlaying>) {

        /* Calculate diff changes */
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            TrackDiffCallback(newList, tracks, maxSize)
        )

        /* Update existing tracks */
        tracks = newList

        /* Dispatch the updates to this adapter */
        diffResult.dispatchUpdatesTo(this)

    }

    /***************************************************************************************************
     ******************************************** TRACK LISTENER *******************************************
     ****************************************************************************************************/

    override fun onTrackAction(type: ActionType, track: TrackType) {
        // With no callback nothing is built or shown. Otherwise the banner and actions are passed
        // to this callback once the list is complete.
        callback?.let { callback ->
            run {
                /* The banner info to be shown */
                val bannerInfo = BannerInfo(
                    track.imageUrl,
                    StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK),
                    StationManager.getStationFeatureIconRes(Startup.FeatureType.TRACK),
                    track.title ?: "",
                    track.artist ?: ""
                )
                /* The list of actions to be shown */
                val actions = ArrayList<BannerAction>()
                // The type is matched as the exact string "spot". Any other value, including null,
                // falls to the share branch.
                when (track.type) {

                    /* If type is a spot only show links */
                    "spot" -> {
                        // Links are added in list order, one action per WEB, TEL, SMS or EMAIL
                        // link. If links is null or has none of these types, the sheet is still
                        // shown with an empty action list.
                        track.links?.forEach { link ->
                            when (link.type) {

                                /* Show link web browser */
                                LinkType.WEB -> {
                                    // A missing description gives an empty label, and a missing
                                    // url is passed to openLink as an empty string.
                                    actions.add(BannerAction(
                                        ActionIcon.ic_web,
                                        link.description ?: "",
                                        ActionType.OPEN_LINK_EXTERNAL,
                                        {
                                            /* Open url in external browser */
                                            this.callback?.openLink(link.url ?: "")
                                        }
                                    ))
                                }

                                /* Call number */
                                LinkType.TEL -> {
                                    actions.add(BannerAction(
                                        ActionIcon.ic_call,
                                        link.description ?: "",
                                        ActionType.CALL_US,
                                        {
                                            // The try covers both the parse and the callback call,
                                            // so an exception thrown by dialNumber is logged here
                                            // instead of propagating out of the tap.
                                            try {
                                                /* Parse the link */
                                                val numberUri = Uri.parse(link.url ?: "")
                                                /* Call number */
                                                this.callback?.dialNumber(DialerIntent(numberUri))

                                            } catch (e: Exception) {
                                                // The plain run block gives no receiver, so this
                                                // here is the adapter.
                                                LogUtils.logException(this, e, "Error invoking dialer")
                                            }
                                        }
                                    ))
                                }

                                /* Send sms */
                                LinkType.SMS -> {
                                    actions.add(BannerAction(
                                        ActionIcon.ic_sms,
                                        link.description ?: "",
                                        ActionType.TEXT_US,
                                        {
                                            // As with TEL, the url is parsed into a DialerIntent,
                                            // and a failure in parsing or in sendSms is only
                                            // logged.
                                            try {
                                                /* Parse the link */
                                                val numberUri = Uri.parse(link.url ?: "")
                                                /* Send sms */
                                                this.callback?.sendSms(DialerIntent(numberUri))

                                            } catch (e: Exception) {
                                                LogUtils.logException(this, e, "Error invoking messaging app")
                                            }
                                        }
                                    ))
                                }

                                /* Send email */
                                LinkType.EMAIL -> {
                                    // The email link's url is wrapped in an EmailSender instead of
                                    // a DialerIntent.
                                    actions.add(BannerAction(
                                        ActionIcon.ic_email,
                                        link.description ?: "",
                                        ActionType.EMAIL_US,
                                        {
                                            try {
                                                /* Parse the email */
                                                val emailUri = Uri.parse(link.url ?: "")
                                                /* Send email */
                                                this.callback?.sendEmail(EmailSender(emailUri))

                                            } catch (e: Exception) {
                                                // A failure while parsing the url or inside
                                                // sendEmail is logged, and the sheet action simply
                                                // ends.
                                                LogUtils.logException(this, e, "Error sending email")
                                            }
                                        }
                                    ))
                                }

                                /* Ignore all others */
                                else -> {
                                }
                            }
                        }
                    }

                    /* If not spot type show share */
                    else -> {
                        // The label comes from the language strings and falls back to empty when
                        // options_menu_share is null.
                        actions.add(BannerAction(
                            ActionIcon.ic_share,
                            strings.options_menu_share ?: "",
                            ActionType.SHARE,
                            {
                                // The callback receives the same TrackType that came in with the
                                // action.
                                this.callback?.shareTrack(track)
                            }
                        ))
                    }
                }
                /* Show the dialog */
                callback.showActionSheet(bannerInfo, actions)
            }
        }
    }

    /***************************************************************************************************
     *********************************************** UTILS/ACCESSOR ****************************************
     ****************************************************************************************************/

    override fun getItemCount(): Int {
        // This uses the same cap as TrackDiffCallback, so 3 tracks show 3 rows and 12 tracks show
        // 5 with the default maxSize. onBindViewHolder therefore sees only the first maxSize
        // positions.
        return if (tracks.size < maxSize) tracks.size else maxSize
    }

    /***************************************************************************************************
     ********************************************** CALLBACK *********************************************
     ****************************************************************************************************/

    interface Callback {
        /**
         * showActionSheet receives the banner and the actions built in onTrackAction. The other
         * methods run only when the user taps the matching action.
         */
        fun showActionSheet(trackData: BannerInfo, actions: List<BannerAction>)
        fun openLink(url: String)
        /**
         * The DialerIntent wraps the parsed tel link's url.
         */
        fun dialNumber(intent: DialerIntent)
        fun sendSms(intent: DialerIntent)
        fun sendEmail(intent: EmailSender)
        /**
         * This is used only by the share action, which non-spot tracks get.
         */
        fun shareTrack(track: TrackType)
    }

}
