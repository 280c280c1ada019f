/*
 * Shows the schedule detail pages. onCreate registers the activity as the view model's host and
 * asks it to open the SCHEDULE_DETAIL page. The player controller builds a navigator whose first
 * fragment is a ScheduleDetailPagerFragment. The activity also acts as pager and play bar host,
 * and setupMediaRouter connects its cast button to PlayerManager.
 */
package com.renvolia.templateapp.view.activity.schedule

import android.os.Bundle
import app.databinding.ScheduleActivityBinding as ActivityScheduleBinding
import com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.core.internal.ActivityViewModelLazy as ActivityViewModelDelegate
import app.binding.text.ActivityBindingDelegate
import app.navigation2.createMultiStackNavigator
import app.navigation2.PlayerBarController
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.media4.MediaRouteButtonDrawables
import app.navigation.BlankPageNavigator
import app.navigation.PageNavigator2
import app.player2.PlayerManager
import schedule.PagerHost
import schedule.ScheduleDetailPagerFragment

open class ScheduleActivity :
    Hilt_ScheduleActivity(),
    ScheduleActivityVM.ScheduleActivityView,
    PagerHost,
    PhoneAndTabletPlayBarVM.PlayBarHost {

    companion object {}

    private val binding: ActivityScheduleBinding by ActivityBindingDelegate(LayoutIds.activity_schedule)

    private val viewModel: ScheduleActivityVM by ActivityViewModelDelegate(
        this,
        ScheduleActivityVM::class,
        null
    ) { defaultViewModelProviderFactory }

    // The detail pager fragment opens at the day and index passed in the intent
    override val playerController: PlayerBarController by createMultiStackNavigator(1, ViewIds.fragmentContainer) {
        // If extras exist but a key is absent, getInt returns 0 for it; if there is no extras
        // bundle at all, both arguments are null.
        ScheduleDetailPagerFragment.newInstance(
            intent.extras?.getInt("day_of_the_year"),
            intent.extras?.getInt("start_idx")
        )
    }

    override fun getNavigator(): PageNavigator2 = BlankPageNavigator

    override fun onViewModelBound(vm: ScheduleActivityVM) {
        binding.setViewModel(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isCoreMissing is true, no host is set and no schedule is opened.
        if (isCoreMissing) return
        viewModel.run {
            setHost(this@ScheduleActivity)
            openSchedule(this@ScheduleActivity, PageNavigator2.Page.SCHEDULE_DETAIL, this@ScheduleActivity)
        }
    }

    override fun setupMediaRouter() {
        // The indicator drawable is set before the button is attached and the router refreshed;
        // jumpDrawablesToCurrentState then skips state animations so the icon shows the current
        // route state at once.
        binding.innerBinding.castButton.setRemoteIndicatorDrawable(
            MediaRouteButtonDrawables.getDrawableOf(this)
        )
        PlayerManager.attachMediaRouteButton(binding.innerBinding.castButton)
        PlayerManager.refreshRouter()
        binding.innerBinding.castButton.jumpDrawablesToCurrentState()
    }
}
