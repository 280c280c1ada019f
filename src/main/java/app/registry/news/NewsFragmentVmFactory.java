/*
 * Builds a fresh NewsFragmentVM on each call to create; factory instances hold no state.
 */
package app.registry.news;

import com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM;

import providers.VmProvider;

public final class NewsFragmentVmFactory implements VmProvider {

  public static NewsFragmentVM create() {
    return new NewsFragmentVM();
  }

  public NewsFragmentVmFactory() {
  }
}
