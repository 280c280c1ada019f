/*
 * Dagger factory that builds a new default station selection view model for each request; get and
 * the static create both use the no-argument constructor.
 */
package app.di.factory;

import dagger.internal.Factory;

import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM;


public final class StationSelectionVmFactory implements Factory<DefaultStationSelectionActivityVM> {

  @Override
  public DefaultStationSelectionActivityVM get() {
    return create();
  }

    public static DefaultStationSelectionActivityVM create() {
        return new DefaultStationSelectionActivityVM();
    }
}
