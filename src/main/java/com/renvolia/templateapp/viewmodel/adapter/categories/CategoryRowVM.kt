/*
 * Row model for one notification topic that mirrors the topic's enabled observable into the
 * checked LiveData used for binding. setTopic seeds checked and subscribes. toggleTopic writes the
 * flipped value back into the topic, the subscription reflects it, and then the host is told.
 */
package com.renvolia.templateapp.viewmodel.adapter.categories

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import app.theme.ColorCode

class CategoryRowVM : HostedViewModel<CategoryRowVM.CategoryRowListener>() {

    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    private var topic: NotificationRepo.NotificationTopic? = null

    fun getTopic(): NotificationRepo.NotificationTopic? = topic

    /**
     * The current enabled value is copied first because the callback only fires on later changes.
     */
    fun setTopic(notificationTopic: NotificationRepo.NotificationTopic) {
        this.topic = notificationTopic
        this.enabled = notificationTopic.enabled
        this.checked.value = notificationTopic.enabled.get()
        this.topic?.enabled?.addOnPropertyChangedCallback(this.changeCallback)
    }

    private val changeCallback = object : Observable.OnPropertyChangedCallback() {
        // A null enabled value shows as unchecked.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) { checked.value = enabled?.get() ?: false }
    }

    private val checked = MutableLiveData(false)

    fun getChecked(): MutableLiveData<Boolean> = checked

    override fun onCleared() {
        super.onCleared()
        topic?.enabled?.removeOnPropertyChangedCallback(changeCallback)
    }

    private var enabled: ObservableField<Boolean>? = null

    fun toggleTopic() {
        topic?.let {
            val enabled = it.enabled
            // Null counts as false, so a null or false value becomes true. For example, false is
            // set to true, the callback sets checked to true, and only then does the host receive
            // the topic.
            val currentValue = it.enabled.get() ?: false
            enabled.set(!currentValue)
            host?.onTopicSelected(it)
        }
    }

    interface CategoryRowListener : HostedViewModel.ViewModelHost<CategoryRowVM> {
        fun onTopicSelected(topic: NotificationRepo.NotificationTopic)
    }

}
