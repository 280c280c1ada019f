/*
 * loadTopics rebuilds the topic list in NotificationRepo for the current area and all features,
 * keeps that list for the rows and binds the host. A toggled row reports to topicListener, which
 * reads the row's enabled field and follows or leaves the topic by it, always with save, so the
 * choice survives push being switched off. Disposables work as on the areas page: the latest one
 * is kept and disposed on activation.
 */
package com.renvolia.templateapp.viewmodel.fragment.categories

import app.binding.adapters.CategoriesCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import disposable.Disposable

/**
 * The push categories: one row per notification topic of the current area; a toggled row follows
 * or leaves its topic. During onboarding the page follows and keeps each topic it shows as on.
 */
class CategoriesFragmentVM : HostedViewModel<CategoriesFragmentVM.CategoriesFragmentView>() {

    interface CategoriesFragmentView : HostedViewModel.ViewModelHost<CategoriesFragmentVM> {
        fun bindViewModel(vm: CategoriesFragmentVM)
    }

    lateinit var style: Styles.Style

    private var disposable: Disposable? = null

    var pushNotification: Startup.PushNotification? = null
        private set

    var topics: List<NotificationRepo.NotificationTopic> = emptyList()
        private set

    val topicListener: CategoriesCallback = object : CategoriesCallback {
        override fun onTopicSelected(topic: NotificationRepo.NotificationTopic) {
            // enabled.get() is nullable, so comparing it with true treats null as off.
            if (topic.enabled.get() == true) NotificationRepo.subscribeToTopic(topic.id, true)
            else NotificationRepo.unsubscribeFromTopic(topic.id, true)
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    fun loadTopics(onBoarding: Boolean) {
        pushNotification = StationManager.getPushNotificationConfig()
        // Built for the area current now: those built as the area changed may hold the area before it.
        NotificationRepo.initTopics(StationManager.getCurrentArea(), StationManager.getAllFeatures())
        topics = NotificationRepo.getFeedTopics() ?: emptyList()
        if (onBoarding) NotificationRepo.markTopicScreenShown()
        // Each topic that is on is followed with save, so its id joins the kept set even when FCM
        // is unavailable or push is off. Topics switched off earlier stay off because their stored
        // flag reads false.
        if (onBoarding) topics.filter { it.enabled.get() == true }.forEach { NotificationRepo.subscribeToTopic(it.id, true) }
        host?.bindViewModel(this)
    }
}
