/*
 * Cast target that lets Hilt_ScheduleActivity inject a ScheduleActivity.
 */
package com.renvolia.templateapp.view.activity.schedule;

public interface ScheduleInjector {

    void inject(ScheduleActivity scheduleActivity);


}
