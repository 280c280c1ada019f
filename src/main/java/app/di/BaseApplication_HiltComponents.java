/*
 * Answers Hilt's component requests with hand-written classes. SingletonC hands out
 * activity-retained components, those hand out activity components, and activity components hand
 * out fragment components, each builder checking its one required argument. Activity and fragment
 * components serve Hilt's view model factory through factoryFactory, which pairs the key set of
 * VIEW_MODELS with a builder of ViewModelC. ViewModelC returns that same map, and Hilt creates a
 * view model by looking up its class name there and calling the provider. The map is built once
 * and never changes, while each provider call makes a new view model from the theme and locator
 * values of that moment.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.theme.ColorCode;
import app.theme.ColorInt;
import app.theme.ThemeProvider;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import playback3.PlayerController;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Hilt component tree of the application, written by hand as Hilt's processor would generate
 * it (this build runs no annotation processor): singleton, activity-retained, activity, fragment
 * and view-model components, each answering the entry points that hilt-android's component
 * managers and the tree's Hilt_* bases ask for. The screens have no @Inject members, so their
 * inject methods have nothing to set; the view models' members are set by their providers below. A Hilt_* base casts its component to its *Injector
 * interface: ActivityC / FragmentC implement each of them once its screen is in the build.
 */
public final class BaseApplication_HiltComponents {

    /**
     * Only a holder for the nested component classes and static helpers; nothing creates an
     * instance.
     */
    private BaseApplication_HiltComponents() {
    }

    /** The application-wide component; BaseApplication creates one per process. */
    public static final class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

        /** No module binds @DisableFragmentGetContextFix: the Hilt fragments keep hilt's default. */
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each build() returns a new ActivityRetainedC that takes no arguments; any reuse
            // across activity recreation is left to the caller.
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponent build() {
                    return new ActivityRetainedC();
                }
            };
        }
    }

    /** Survives configuration changes of one activity (held in a ViewModel by Hilt). */
    static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * Created once with its component, so every activity and fragment component built beneath
         * it shares one lifecycle object, through which Hilt dispatches the retained scope's clear
         * callbacks.
         */
        private final ActivityRetainedLifecycle lifecycle =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                        .provideActivityRetainedLifecycle();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder on every call, so the activity given to one builder cannot reach
            // another component.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Building without activity(...) fails at once instead of producing a
                    // component that holds a null activity.
                    if (activity == null) {
                        throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
                    }
                    // One ActivityC per build, holding the activity it was built for; this method
                    // does not cache it.
                    return new ActivityC(activity);
                }
            };
        }
    }

    /** One per activity instance. */
    static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            // schedule screen
            com.renvolia.templateapp.view.activity.schedule.ScheduleInjector,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            // media
            com.renvolia.templateapp.view.activity.webview.WebViewInjector,
            // youtube: the YouTube screen
            com.renvolia.templateapp.view.activity.youtube.YouTubeActivityInjector,
            // the default station screen
            com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionInjector,
            // ondemand: the on-demand screen
            com.renvolia.templateapp.view.activity.ondemand.OnDemandInjector,
            // the video screen
            com.renvolia.templateapp.view.activity.video.VideoInjector,
            // news: the news screen
            com.renvolia.templateapp.view.activity.news.NewsInjector,
            // the home screen
            com.renvolia.templateapp.view.activity.home.HomeInjector,
            // the station switch screen
            com.renvolia.templateapp.view.activity.ellarex.EllaRexInjector,
            // splash: the splash advert screen
            com.renvolia.templateapp.view.activity.splashad.SplashAdInjector {

        final Activity activity;

        ActivityC(Activity activity) {
            this.activity = activity;
        }

        /**
         * Called from the Hilt_ base's inject step; the empty body leaves the activity as it is.
         */
        @Override
        public void inject(com.renvolia.templateapp.view.activity.schedule.ScheduleActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.webview.WebViewActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.youtube.YouTubeActivity activity) {
        }

        /**
         * A new factory-factory on every call, but always built from the same key set, so every
         * activity sees the same Hilt-managed view models. Classes outside the key set fall back
         * to the default factory that Hilt wraps.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return factoryFactory();
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.home.HomeActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.ellarex.EllaRexActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.splashad.SplashAdActivity splashAdActivity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.ondemand.OnDemandActivity activity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.video.VideoActivity videoActivity) {
        }

        @Override
        public void inject(com.renvolia.templateapp.view.activity.news.NewsActivity activity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Mirrors the activity builder: state belongs to one builder, and build() refuses to
            // run before fragment(...) has been called.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    if (fragment == null) {
                        throw new IllegalStateException(Fragment.class.getCanonicalName() + " must be set");
                    }
                    // Each fragment gets its own FragmentC; apart from the static view model map,
                    // nothing is shared between fragments.
                    return new FragmentC(fragment);
                }
            };
        }
    }

    /** One per fragment instance. */
    static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            privacy.FragmentInjector,
            obravia.BottomSheetInjector,
            // services: alarm settings fragments
            app.alarm.settings.FragmentInjector, alarmsettings.FragmentInjector,
            // schedule page
            fragmentbase.FragmentInjector, app.news.search.HiltInjector,
            // home page
            app.home.HiltInjector,
            // on-demand channels page
            app.ondemand.channels.FragmentInjector,
            // the video page
            app.video.FragmentInjector {

        final Fragment fragment;

        FragmentC(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Same construction as in ActivityC, so a view model resolves the same way whether a
            // fragment or its activity asks for it.
            return factoryFactory();
        }

        /**
         * Like the activity inject methods, these only satisfy the injector interfaces and leave
         * the fragment untouched.
         */
        @Override
        public void injectFragment(privacy.CalnoNiaFragment fragment) {
        }

        @Override
        public void inject(obravia.ActionBottomSheetFragment fragment) {
        }

        @Override
        public void injectFragment(app.alarm.settings.AlarmSettingsFragment fragment) {
        }

        @Override
        public void injectFragment(alarmsettings.AlarmSettingsDaysFragment fragment) {
        }

        @Override
        public void inject(fragmentbase.ScheduleFragment fragment) {
        }

        @Override
        public void inject(app.news.search.NewsSearchFragment fragment) {
        }

        @Override
        public void inject(app.home.HomeFragment fragment) {
        }

        @Override
        public void inject(app.ondemand.channels.OnDemandChannelsFragment fragment) {
        }

        @Override
        public void inject(app.video.VideoFragment fragment) {
        }
    }

    // view models
    /*
     * The @HiltViewModel classes: each view model's key (its class name, from its key provider
     * where the tree has one) and its provider, which builds it (its factory, or its constructor
     * with the bound values) and sets its @Inject members (through its members injector where the
     * tree has one). The bindings are the app's theme module (ThemeProvider: strings, style, the
     * header colour as ColorCode, the hero icon colour as ColorInt, the player colour as ColorName)
     * and the service locator's providers (app.locator: PlayerController, DownloadManager3,
     * ActivityHost), all unscoped, so each view model reads the current station's values when it
     * is made. The key set is the map's keys.
     */
    static final Map<String, Provider<ViewModel>> VIEW_MODELS = viewModelProviders();

    static DefaultViewModelFactories.InternalFactoryFactory factoryFactory() {
        // The key set is a view of the read-only map, so it contains exactly the entries put in
        // viewModelProviders and no others.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                VIEW_MODELS.keySet(), new ViewModelCBuilder());
    }

    private static Languages.Language.Strings strings() {
        // Read fresh on every call: a view model made after the theme changes gets the new
        // strings, while earlier ones keep the old.
        return ThemeProvider.INSTANCE.getStrings();
    }

    private static Styles.Style style() {
        return ThemeProvider.INSTANCE.getStyle();
    }

    private static ColorCode primaryColor() {
        // Despite the name, this returns ThemeProvider's header colour, and every primaryColor
        // field and argument below gets that value; heroIconColor() is the helper that reads
        // getPrimaryColor().
        return ThemeProvider.INSTANCE.getHeaderColor();
    }

    private static ColorInt heroIconColor() {
        return ThemeProvider.INSTANCE.getPrimaryColor();
    }

    private static PlayerController player() {
        // Looked up anew for each view model that takes a player.
        return app.locator.PlayerControllerProvider.provide();
    }

    private static Map<String, Provider<ViewModel>> viewModelProviders() {
        // Hilt matches view models by their class's getName(). A key from a key provider,
        // resolver, lookup or tag class must therefore return exactly that name, or the view model
        // is made by the default factory instead. A repeated key silently replaces the earlier
        // provider, since this is a plain HashMap.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(calnonia.ViewModelKeyProvider.getKey(), () -> {
            // The factory builds the instance and the injector then sets strings, style and
            // colour, so nothing the factory does can rely on those values.
            com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM vm = calnonia.CalnoNiaFragmentVMFactory.create();
            calnonia.CalnoNiaFragmentVMInjector.injectStrings(vm, strings());
            calnonia.CalnoNiaFragmentVMInjector.injectStyle(vm, style());
            calnonia.CalnoNiaFragmentVMInjector.injectPrimaryColor(vm, primaryColor());
            return vm;
        });
        map.put(com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM.class.getName(), () -> {
            // Built with new and filled field by field, so the fields must be visible from this
            // package, and the view model sees these values only after its constructor has
            // finished.
            com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM vm = new com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM();
            vm.primaryColor = primaryColor();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM.class.getName(), () -> {
            // Gets the same three values as the fragment view model above; the order of assignment
            // does not matter because each helper is read on its own.
            com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM vm = new com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM();
            vm.primaryColor = primaryColor();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM.class.getName(), () -> {
            // The first entry to receive a PlayerController as well as theme values; player() runs
            // once for this one view model.
            com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM vm = new com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM();
            vm.strings = strings();
            vm.style = style();
            vm.player = player();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM.class.getName(), () -> {
            // Builds the view model type that ToolbarCommonActionsBinding.setViewModel accepts,
            // with the player set alongside style, strings and colour.
            com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM vm = new com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.LiveIndicatorVM.class.getName(), () -> {
            // Gets the player, strings and header colour only; no style is provided to this view
            // model.
            com.renvolia.templateapp.viewmodel.view.LiveIndicatorVM vm = new com.renvolia.templateapp.viewmodel.view.LiveIndicatorVM();
            vm.player = player();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM.class.getName(), () -> {
            // A list row's view model that receives only style and the header colour, with no
            // strings.
            com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM vm = new com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM.class.getName(), () -> {
            // Bound like AreaRowVM: style and the header colour only.
            com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM vm = new com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM.class.getName(), () -> {
            // Style and strings only, with no colour.
            com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM vm = new com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(ellenix.ElleNix1VMResolver.getResolvedName(), () -> {
            // The key comes from a resolver; all four values go through the binder's setters after
            // the factory has returned the instance.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM vm = ellenix.ElleNix1VMFactory.create();
            ellenix.ElleNix1VMBinder.setPlayer(vm, player());
            ellenix.ElleNix1VMBinder.setPrimaryColor(vm, primaryColor());
            ellenix.ElleNix1VMBinder.setStrings(vm, strings());
            ellenix.ElleNix1VMBinder.setStyle(vm, style());
            return vm;
        });
        map.put(app.podcasts1.Podcasts1VMLookup.getLookupName(), () -> {
            // The same pattern under a lookup key: factory first, then player, colour, strings and
            // style through the binder.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM vm = app.podcasts1.Podcasts1VMFactory.create();
            app.podcasts1.Podcasts1VMBinder.setPlayer(vm, player());
            app.podcasts1.Podcasts1VMBinder.setPrimaryColor(vm, primaryColor());
            app.podcasts1.Podcasts1VMBinder.setStrings(vm, strings());
            app.podcasts1.Podcasts1VMBinder.setStyle(vm, style());
            return vm;
        });
        // the home-two page and its pager of feature pages
        map.put(com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM.class.getName(), () -> {
            // The pager's view model receives style and the header colour only.
            com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.home2pager.Home2PagerFragmentVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM.class.getName(), () -> {
            // The home-two page gets strings as well as style and colour.
            com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        // home page: the fragment's view model, its hero and belt view models
        map.put(app.homefragment.HomeFragmentVMLookup.getLookupName(), () -> {
            // Factory-built under a lookup key; the binder then sets colour, strings and style.
            com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM vm = app.homefragment.HomeFragmentVMFactory.create();
            app.homefragment.HomeFragmentVMBinder.setPrimaryColor(vm, primaryColor());
            app.homefragment.HomeFragmentVMBinder.setStrings(vm, strings());
            app.homefragment.HomeFragmentVMBinder.setStyle(vm, style());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.HomeHeroVM.class.getName(), () -> {
            // Gets style and the player only, so it reads no strings or colour through injection.
            com.renvolia.templateapp.viewmodel.view.HomeHeroVM vm = new com.renvolia.templateapp.viewmodel.view.HomeHeroVM();
            vm.style = style();
            vm.player = player();
            return vm;
        });
        // Constructor injection: style, strings and colour are read when the provider runs and
        // passed in, so they are already available inside the constructor, unlike in the
        // field-filled view models.
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM.class.getName(),
                () -> new com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM(style(), strings(), primaryColor()));
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM.class.getName(), () -> {
            // Style and strings for a catch-up item on the belt.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM.class.getName(), () -> {
            // Gets both colours: primaryColor holds the header colour and heroIconColor holds
            // ThemeProvider's primary colour.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1.Schedule1VM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.heroIconColor = heroIconColor();
            return vm;
        });
        map.put(app.registry.video1.Video1VmNameProvider.getClassName(), () -> {
            // Only strings are bound after the factory builds the instance.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM vm = app.registry.video1.Video1VmFactory.create();
            app.registry.video1.Video1VmBinder.setStrings(vm, strings());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM.class.getName(), () -> {
            // Strings are the only value bound here.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM.class.getName(), () -> {
            // Style is the only value bound here.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM.class.getName(), () -> {
            // Style and strings for a schedule episode item on the belt.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(app.zennoren.VeltaRioSocialItemVMKey.getKey(), () -> {
            // The key comes from VeltaRioSocialItemVMKey; only strings are set, through the
            // binder.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM vm = app.zennoren.VeltaRioSocialItemVMFactory.create();
            app.zennoren.VeltaRioSocialItemBinder.setStrings(vm, strings());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM.class.getName(), () -> {
            // Strings only, set on the field after construction.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM.class.getName(), () -> {
            // Style, strings and the header colour for a web item.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM.class.getName(), () -> {
            // A news item gets style, strings and the header colour.
            com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM.class.getName(), () -> {
            // The only entry that takes a download manager, looked up from the locator at creation
            // time alongside a player.
            com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            vm.downloadManager = app.locator.DownloadManagerProvider.provide();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM.class.getName(), () -> {
            // Strings only.
            com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM.class.getName(), () -> {
            // Mixed injection: style and strings go through the constructor and the colour through
            // its field afterwards, so the colour is not yet set while the constructor runs.
            com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM vm = new com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM(style(), strings());
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM.class.getName(), () -> {
            // Strings and style for an entry in the other-apps list.
            com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM vm = new com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(app.schedule3.ScheduleCatchupListItemVMKey.getKey(), () -> {
            // Factory-built under a schedule key; the binder sets strings and style.
            com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM vm = app.schedule3.ScheduleCatchupListItemVMFactory.create();
            app.schedule3.ScheduleCatchupListItemBinder.setStrings(vm, strings());
            app.schedule3.ScheduleCatchupListItemBinder.setStyle(vm, style());
            return vm;
        });
        map.put(app.schedule3.ScheduleEpisodeListItemVMKey.getKey(), () -> {
            // Same pattern as the catch-up list item, with its own key, factory and binder.
            com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM vm = app.schedule3.ScheduleEpisodeListItemVMFactory.create();
            app.schedule3.ScheduleEpisodeListItemBinder.setStrings(vm, strings());
            app.schedule3.ScheduleEpisodeListItemBinder.setStyle(vm, style());
            return vm;
        });
        // Constructor-built with style, strings, colour and player, evaluated left to right; the
        // key still comes from a separate key class.
        map.put(app.schedule3.ScheduleEpisodeVMKey.getKey(), () -> new com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM(
                style(), strings(), primaryColor(), player()));
        map.put(com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM.class.getName(), () -> {
            // Style, strings and the header colour for a social item.
            com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM.class.getName(), () -> {
            // Style and the header colour for a station item.
            com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM.class.getName(), () -> {
            // Mixed like ODChannelItemViewVM: style and strings go to the constructor, and the
            // colour is set afterwards.
            com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM vm = new com.renvolia.templateapp.viewmodel.adapter.web.WebDetailItemViewVM(style(), strings());
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(app.youtube.item.YouTubeItemVMTag.getTag(), () -> {
            // The key comes from a tag class; the factory builds the instance and the members
            // class sets colour, strings and style.
            com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM vm = app.youtube.item.YouTubeItemVMFactory.create();
            app.youtube.item.YouTubeItemVMMembers.setPrimaryColor(vm, primaryColor());
            app.youtube.item.YouTubeItemVMMembers.setStrings(vm, strings());
            app.youtube.item.YouTubeItemVMMembers.setStyle(vm, style());
            return vm;
        });
        // A constructor reference: the view model is created with no value bound.
        map.put(app.youtube.item.YouTubeListItemVMTag.getTag(), com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM::new);
        map.put(com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM.class.getName(), () -> {
            // Strings and style for the action bottom sheet.
            com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet.ActionBottomSheetFragmentVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM.class.getName(), () -> {
            // The schedule detail page gets all four: style, strings, colour and player.
            com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM.class.getName(), () -> {
            // Strings and the header colour for the push-token action page, with no style.
            com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(app.webview.di2.WebViewFragmentVmKey.getKey(), () -> {
            // The factory method is named for this view model; only colour and style are then
            // bound.
            com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM vm = app.webview.di2.WebViewFragmentVmFactory.createWebViewFragmentVM();
            app.webview.di2.WebViewFragmentInjector.setPrimaryColor(vm, primaryColor());
            app.webview.di2.WebViewFragmentInjector.setStyle(vm, style());
            return vm;
        });
        map.put(app.registry.youtubedetail.RenmeTroFragmentVmNameProvider.getClassName(), () -> {
            // Factory-built, with style as its only bound value.
            com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM vm = app.registry.youtubedetail.RenmeTroFragmentVmFactory.create();
            app.registry.youtubedetail.RenmeTroFragmentVmBinder.setStyle(vm, style());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM.class.getName(), () -> {
            // The alarm days page gets strings, style and colour.
            com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM.class.getName(), () -> {
            // The alarm settings page gets the same three values in a different order.
            com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM.class.getName(), () -> {
            // Worked path: when the settings fragment asks for SettingsFragmentVM, its name is in
            // the key set, so Hilt builds a ViewModelC, fetches this map and calls this provider,
            // which creates the view model and sets style, strings, the header colour and the
            // player.
            com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.settings.SettingsFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM.class.getName(), () -> {
            // The areas activity gets strings and style.
            com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM.class.getName(), () -> {
            // The categories activity gets strings and style.
            com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM.class.getName(), () -> {
            // Only the hero icon colour goes through the constructor; strings are set afterwards.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM(heroIconColor());
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.DrawerVM.class.getName(), () -> {
            // The drawer gets strings, style and the header colour.
            com.renvolia.templateapp.viewmodel.view.DrawerVM vm = new com.renvolia.templateapp.viewmodel.view.DrawerVM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM.class.getName(), () -> {
            // The home activity gets style, strings and the header colour.
            com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM.class.getName(), () -> {
            // heroTextColor receives the header colour from primaryColor(), and heroIconColor
            // receives ThemeProvider's primary colour.
            com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM vm = new com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM();
            vm.style = style();
            vm.heroTextColor = primaryColor();
            vm.heroIconColor = heroIconColor();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM.class.getName(), () -> {
            // Constructor injection in the order strings, style, header colour, hero icon colour.
            return new com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying.HomeTwoNowPlayingVM(strings(), style(), primaryColor(), heroIconColor());
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM.class.getName(), () -> {
            // Strings and style only, with no colour.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video.HomeTwoVideoVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM.class.getName(), () -> {
            // Style is the only value bound.
            com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM.class.getName(), () -> {
            // Constructor injection of the four theme values followed by the player.
            return new com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1.NowPlaying1VM(strings(), style(), primaryColor(), heroIconColor(), player());
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM.class.getName(), () -> {
            // The same values as NowPlaying1VM except the hero icon colour, set as fields instead
            // of constructor arguments.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2.NowPlaying2VM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM.class.getName(), () -> {
            // The fullest field-filled entry: strings, style, both colours and the player.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3.NowPlaying3VM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.heroIconColor = heroIconColor();
            vm.player = player();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM.class.getName(), () -> {
            // The on-demand activity gets strings, style and colour.
            com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        // ondemand: downloads page
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM.class.getName(), () -> {
            // The downloads page gets strings and style.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar.OnDemandToolbarViewVM.class.getName(), () -> {
            // The on-demand toolbar gets strings only.
            com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar.OnDemandToolbarViewVM vm = new com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar.OnDemandToolbarViewVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM.class.getName(), () -> {
            // playBarBgColor reads ThemeProvider's secondary colour directly, the only theme value
            // that does not go through a helper; activityHost comes from the locator.
            com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM vm = new com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM();
            vm.strings = strings();
            vm.playBarBgColor = ThemeProvider.INSTANCE.getSecondaryColor();
            vm.player = player();
            vm.activityHost = app.locator.ActivityHostProvider.provide();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM.class.getName(), () -> {
            // Style plus the activity host from the locator, with no strings.
            com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM();
            vm.style = style();
            vm.activityHost = app.locator.ActivityHostProvider.provide();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM.class.getName(), () -> {
            // Keyed by class name but built through a factory and binder, unlike the other
            // class-name keys.
            com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM vm = youtube2.YouTubeActivityVMFactory.create();
            youtube2.YouTubeActivityVMBinder.setStyle(vm, style());
            youtube2.YouTubeActivityVMBinder.setStrings(vm, strings());
            youtube2.YouTubeActivityVMBinder.setPrimaryColor(vm, primaryColor());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM.class.getName(), () -> {
            // Strings only.
            com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM.class.getName(), () -> {
            // Style only, for the schedule detail pager.
            com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM();
            vm.style = style();
            return vm;
        });
        // page fragments' view models
        map.put(contacts.ContactsFragmentVMResolver.getResolvedName(), () -> {
            // The key comes from a resolver, yet the instance is built with new and filled through
            // its fields.
            com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(evmetra.EvmeTraVmNameResolver.resolveClassName(), () -> {
            // The key, the instance and the setters all come from evmetra classes.
            com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM vm = evmetra.EvmeTraFragmentVmProvider.create();
            evmetra.EvmeTraVmConfigurer.setStrings(vm, strings());
            evmetra.EvmeTraVmConfigurer.setStyle(vm, style());
            return vm;
        });
        // A constructor reference: the frequencies page binds no theme value.
        map.put(com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM.class.getName(), com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM::new);
        map.put(com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM.class.getName(), () -> {
            // The tracks page gets style and strings.
            com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(social.SocialFragmentVMResolver.getResolvedName(), () -> {
            // Factory-built under a resolved key, with strings and style set through the binder.
            com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM vm = social.SocialFragmentVMFactory.create();
            social.SocialFragmentVMBinder.setStrings(vm, strings());
            social.SocialFragmentVMBinder.setStyle(vm, style());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM.class.getName(), () -> {
            // Style only, for the station selection page.
            com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM.class.getName(), () -> {
            // The sleep timer gets colour, style and strings.
            com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.sleeptimer.SleepTimerFragmentVM();
            vm.primaryColor = primaryColor();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM.class.getName(), () -> {
            // Constructor injection of style, strings and the header colour.
            return new com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM(style(), strings(), primaryColor());
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM.class.getName(), () -> {
            // Both colours plus strings and style.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1.Tracks1VM();
            vm.strings = strings();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.heroIconColor = heroIconColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM.class.getName(), () -> {
            // Strings only.
            com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM vm = new com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks.VeltaRioTrackItemVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM.class.getName(), () -> {
            // Strings only.
            com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM vm = new com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1.WebLink1VM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM.class.getName(), () -> {
            // Style and the header colour.
            com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(app.di.factory.StationSelectionVmKeyProvider.getKey(), () -> {
            // The key, factory and setters for the default station selection activity all come
            // from app.di.factory.
            com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM vm = app.di.factory.StationSelectionVmFactory.create();
            app.di.factory.StationSelectionVmSetter.setStrings(vm, strings());
            app.di.factory.StationSelectionVmSetter.setStyle(vm, style());
            return vm;
        });
        map.put(app.schedule4.ScheduleFragmentVMTag.getTag(), () -> {
            // Tag-keyed and factory-built; the members class sets colour, strings and style.
            com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM vm = app.schedule4.ScheduleFragmentVMFactory.create();
            app.schedule4.ScheduleFragmentVMMembers.setPrimaryColor(vm, primaryColor());
            app.schedule4.ScheduleFragmentVMMembers.setStrings(vm, strings());
            app.schedule4.ScheduleFragmentVMMembers.setStyle(vm, style());
            return vm;
        });
        map.put(app.alarmsettings.AlarmSettingsActivityVMKey.getKey(), () -> {
            // Key-class keyed; the binder sets strings and style.
            com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM vm = app.alarmsettings.AlarmSettingsActivityVMFactory.create();
            app.alarmsettings.AlarmSettingsActivityBinder.setStrings(vm, strings());
            app.alarmsettings.AlarmSettingsActivityBinder.setStyle(vm, style());
            return vm;
        });
        // media: web detail page
        map.put(app.webview.di2.WebDetailFragmentVmKey.getKey(), () -> {
            // Only style is bound after the factory method returns.
            com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM vm = app.webview.di2.WebDetailFragmentVmFactory.createWebDetailFragmentVM();
            app.webview.di2.WebDetailFragmentStyleInjector.setStyle(vm, style());
            return vm;
        });
        // media: web view activity and its toolbar, record message
        map.put(com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM.class.getName(), () -> {
            // Created by its provider class, then strings, colour and style are set through the
            // binder.
            com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM vm = app.webview.di.WebViewActivityVMProvider.createViewModel();
            app.webview.di.WebViewActivityVMBinder.setStrings(vm, strings());
            app.webview.di.WebViewActivityVMBinder.setPrimaryColor(vm, primaryColor());
            app.webview.di.WebViewActivityVMBinder.setStyle(vm, style());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.view.toolbar.webview.WebViewToolbarViewVM.class.getName(), () -> {
            // Strings only.
            com.renvolia.templateapp.viewmodel.view.toolbar.webview.WebViewToolbarViewVM vm = new com.renvolia.templateapp.viewmodel.view.toolbar.webview.WebViewToolbarViewVM();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM.class.getName(), () -> {
            // The record message page gets all four: style, strings, colour and player.
            com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        // news, on-demand and schedule pages
        map.put(app.registry.news.NewsFragmentVmNameProvider.getClassName(), () -> {
            // Built by its factory under a name-provider key, with colour, strings and style set
            // through the binder.
            com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM vm = app.registry.news.NewsFragmentVmFactory.create();
            app.registry.news.NewsFragmentVmBinder.setPrimaryColor(vm, primaryColor());
            app.registry.news.NewsFragmentVmBinder.setStrings(vm, strings());
            app.registry.news.NewsFragmentVmBinder.setStyle(vm, style());
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM.class.getName(), () -> {
            // The schedule activity gets style, strings and colour.
            com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM.class.getName(), () -> {
            // Style and strings.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch.OnDemandSearchFragmentVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM.class.getName(), () -> {
            // Strings and style.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM();
            vm.strings = strings();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM.class.getName(), () -> {
            // Style and strings.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.news.newsfeed.NewsFeedFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM.class.getName(), () -> {
            // Style and strings.
            com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.news.newssearch.NewsSearchFragmentVM();
            vm.style = style();
            vm.strings = strings();
            return vm;
        });
        // the search page
        map.put(com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM.class.getName(), () -> {
            // The search page gets style, strings and the header colour.
            com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        // search: one search result section's view model
        map.put(com.renvolia.templateapp.viewmodel.adapter.search.SearchVM.class.getName(),
                () -> new com.renvolia.templateapp.viewmodel.adapter.search.SearchVM(style(), strings(), primaryColor()));
        // the station-switch screen
        map.put(com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM.class.getName(), () -> {
            // Style and the header colour, with no strings.
            com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            return vm;
        });
        // on-demand pages' view models
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM.class.getName(), () -> {
            // Style only.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM();
            vm.style = style();
            return vm;
        });
        map.put(com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM.class.getName(), () -> {
            // All four values, including a player looked up for this view model alone.
            com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            vm.player = player();
            return vm;
        });
        // news: a news item's page
        map.put(com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM.class.getName(), () -> {
            com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.strings = strings();
            // appLifecycleManager is the single process-wide instance, so every news detail view
            // model shares it.
            vm.appLifecycleManager = app.lifecycle2.AppLifecycleManager.INSTANCE;
            return vm;
        });
        // news: a page of a news item's gallery
        map.put(com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM.class.getName(), () -> {
            // Style, colour and strings for one gallery page.
            com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM vm = new com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM();
            vm.style = style();
            vm.primaryColor = primaryColor();
            vm.strings = strings();
            return vm;
        });
        // The news activity gets style, strings and colour.
        map.put(com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM.class.getName(), () -> {
            com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM vm = new com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM();
            vm.style = style();
            vm.strings = strings();
            vm.primaryColor = primaryColor();
            return vm;
        });
        // the video page's view model (no bound members)
        map.put(com.renvolia.templateapp.viewmodel.fragment.video.VideoFragmentVM.class.getName(),
                com.renvolia.templateapp.viewmodel.fragment.video.VideoFragmentVM::new);
        // The map handed to Hilt is read-only; a put after this point throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Accepts the SavedStateHandle and ViewModelLifecycle that Hilt passes and keeps neither, so
     * no provider here can receive them.
     */
    static final class ViewModelCBuilder implements ViewModelComponentBuilder {

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Returns itself so Hilt can chain its calls before build().
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // A new ViewModelC for every view model creation, all sharing VIEW_MODELS.
            return new ViewModelC();
        }
    }

    static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Returns the same read-only map on every call; the providers inside it are what
            // create each view model.
            return VIEW_MODELS;
        }
    }
    // end view models
}
