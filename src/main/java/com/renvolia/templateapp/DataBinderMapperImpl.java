/*
 * Lets the data-binding library turn an inflated root of one of the app's layouts into its binding
 * object, turn a root tag back into a layoutId, and turn a local variable id into its name.
 * getDataBinder maps the incoming layoutId to a private key through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root's tag before constructing the binding; getLayoutId reads
 * InnerLayoutIdLookup the other way. All three tables are static, filled once by static
 * initialisers and only read afterwards. Layouts outside the tables give null or 0, leaving them
 * to other mappers such as the one collectDependencies returns.
 */
package com.renvolia.templateapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the app's own layouts (the app.databinding classes), as the data-binding
 * compiler generates it: a layout id maps to its binding class through the tag
 * "layout/<name>_0" on the layout's root. A layout is listed here once its binding class is in
 * the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each private key needs only two properties. It must be positive, because SparseIntArray.get
   * returns 0 for a layoutId that was never put, and getDataBinder treats 0 as a layout it does
   * not own. It must be distinct, because the keys serve as case labels and Java refuses to
   * compile two equal labels in one switch. Nothing else depends on the values and they never
   * leave this class, so volume_control can take 1, the smallest usable value, and a new layout
   * may take any unused positive int.
   */
  private static final int LAYOUT_VOLUMECONTROL = 1;
  /**
   * contact_item_grid_cell and station_switcher take 801 and 802 here, yet their puts sit among
   * the page-fragment entries and their cases near the end of the switch. Where a declaration, put
   * or case appears has no effect; only the pairing of layoutId and key matters.
   */
  private static final int LAYOUT_CONTACTITEMGRIDCELL = 801;
  private static final int LAYOUT_STATIONSWITCHER = 802;
  // start
  private static final int LAYOUT_ACTIVITYINTRO = 1301;
  /**
   * The two default hero layouts get unrelated keys, 708 here and 7427 for home_hero_default2, and
   * bind to different classes, HeroDefault1Binding and HomeHeroOptionsBindingImpl. Related layouts
   * need no neighbouring numbers because every lookup goes through the tables.
   */
  private static final int LAYOUT_HOMEHERODEFAULT1 = 708;
  private static final int LAYOUT_SOCIALVIEW = 707;
  private static final int LAYOUT_ACTIONSHEETROWITEM = 706;
  /**
   * The yt_item themes one, two and three take 703, 704 and 705 and build
   * YouTubeListItemViewBinding, YouTubeListItemBinding5 and YouTubeListItemBinding3; each theme is
   * a separate layout with its own key, tag and class.
   */
  private static final int LAYOUT_YTITEMTHEMETHREE = 705;
  private static final int LAYOUT_YTITEMTHEMETWO = 704;
  private static final int LAYOUT_YTITEMTHEMEONE = 703;
  private static final int LAYOUT_YOUTUBEITEMSFRAGMENT = 702;
  /**
   * Keys 701 to 708 are declared in falling order; the switch matches by value, not by position,
   * so declaration order is free.
   */
  private static final int LAYOUT_FRAGMENTACTIONBOTTOMSHEET = 701;
  // shared UI
  private static final int LAYOUT_SOCIALITEMROW = 601;
  // shared rows
  private static final int LAYOUT_WEBITEMTHEMEONE = 618;
  /**
   * The shared-row keys 611 to 618 skip 614 and are declared out of order. A key is only compared
   * with case labels and never used as an index, so gaps cost nothing.
   */
  private static final int LAYOUT_NEWSITEMVIEWTHEMETHREE = 617;
  private static final int LAYOUT_NEWSITEMVIEWTHEMETWO = 616;
  private static final int LAYOUT_NEWSITEMVIEWTHEMEONE = 615;
  private static final int LAYOUT_STATIONITEMGRIDCELL = 613;
  private static final int LAYOUT_MENUITEM = 611;
  /**
   * menu_item and menu_grid_item are separate layouts with keys 611 and 612 and classes
   * MenuItemBinding and MenuGridItemBinding. A root of one bound with the other's layoutId throws,
   * because each case demands its own tag.
   */
  private static final int LAYOUT_MENUGRIDITEM = 612;
  // consent (ads)
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 2101;
  /**
   * fragment_privacy_policy has one key although it comes in two variants. Its case tells them
   * apart by the tag prefix, 'layout/' or 'layout-television/', and builds a different class for
   * each.
   */
  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 2102;
  private static final int LAYOUT_FRAGMENTPRIVACYPOLICYUNINSTALL = 2103;
  /**
   * The consent group's keys 2101 to 2104 include activity_tv_web_view, whose binding comes from
   * app.tv.player. The comment a key is grouped under decides nothing; the body of its case
   * decides the class and its package.
   */
  private static final int LAYOUT_ACTIVITYTVWEBVIEW = 2104;

  // tv: the TV now-playing view
  private static final int LAYOUT_TVNOWPLAYING = 3700;
  // tv: the TV player card and search bar
  private static final int LAYOUT_TVPLAYERCARD = 8121;
  /**
   * tv_player_card, tv_search_bar and tv_player_controls take 8121 to 8123, and like
   * tv_now_playing at 3700 they build classes from app.tv.player.
   */
  private static final int LAYOUT_TVSEARCHBAR = 8122;
  /**
   * tv_player_controls is the only key handled by both getDataBinder overloads. The array overload
   * has no other case, so for every other layout it ends in null, even when the layout is listed
   * in the lookup table.
   */
  private static final int LAYOUT_TVPLAYERCONTROLS = 8123;
  // services: alarm settings
  private static final int LAYOUT_FRAGMENTALARMSETTINGSDAYS = 2501;
  /**
   * The alarm days fragment and its check-list row take 2501 and 2502 and build
   * AlarmSettingsDaysBindingImpl and SettingsCheckItemBinding. The row's class name carries no
   * hint of its layout, so the case is where the pairing is recorded.
   */
  private static final int LAYOUT_ALARMDAYCHECKLISTROW = 2502;
  // onboarding and alarm settings screens
  private static final int LAYOUT_ACTIVITYAREAS = 2601;
  private static final int LAYOUT_ACTIVITYCATEGORIES = 2602;
  /**
   * The alarm settings activity (2603) and the alarm settings fragment (2609) are different
   * layouts with different bindings, AlarmSettingsActivityBinding2 and
   * AlarmSettingsFragmentBinding.
   */
  private static final int LAYOUT_ACTIVITYALARMSETTINGS = 2603;
  private static final int LAYOUT_ACTIVITYDEFAULTSTATIONSELECTION = 2604;
  private static final int LAYOUT_ACTIVITYELLAREX = 2605;
  private static final int LAYOUT_AREAROW = 2606;
  private static final int LAYOUT_CATEGORYROW = 2607;
  /**
   * setting_row builds SwitchRowBinding2. Like area_row (2606) and category_row (2607), it is a
   * row layout with its own key, put, case and tag entry.
   */
  private static final int LAYOUT_SETTINGROW = 2608;
  private static final int LAYOUT_FRAGMENTALARMSETTINGS = 2609;
  /**
   * The settings title row and settings fragment take 3361 and 3362, away from the 2601 to 2609
   * run they are declared with; nothing requires a group to use an unbroken range.
   */
  private static final int LAYOUT_SETTINGSTITLEROW = 3361;
  private static final int LAYOUT_FRAGMENTSETTINGS = 3362;

  // news, on-demand and schedule pages
  private static final int LAYOUT_SCHEDULEEPISODES = 3011;
  /**
   * The run 3001 to 3011 mixes news, schedule and on-demand layouts. 3010 here and 3500 below mark
   * the pager and the page of the schedule detail, two layouts bound to SchedulePagerBinding and
   * ScheduleDetailFragmentBinding2.
   */
  private static final int LAYOUT_FRAGMENTSCHEDULEDETAILPAGER = 3010;
  /**
   * 3500 sits beside activity_news's 3501 although the two layouts are unrelated; the switch only
   * tests equality, so closeness between keys has no effect.
   */
  private static final int LAYOUT_FRAGMENTSCHEDULEDETAIL = 3500;
  private static final int LAYOUT_FRAGMENTONDEMANDSEARCHRESULT = 3009;
  /**
   * The on-demand search fragment (3008) and its result fragment (3009) build
   * OnDemandSearchFragmentBinding2 and OnDemandSearchResultFragmentBinding. Their tags differ, so
   * one root cannot stand in for the other.
   */
  private static final int LAYOUT_FRAGMENTONDEMANDSEARCH = 3008;
  private static final int LAYOUT_FRAGMENTNEWSFEED = 3001;
  private static final int LAYOUT_NEWSFEEDITEMS = 3002;
  private static final int LAYOUT_FRAGMENTNEWSSEARCH = 3003;
  /**
   * news_item_view_advert builds NewsAdvertItemBinding and has a key apart from the three
   * news_item_view themes at 615 to 617. An advert root only binds with the advert layoutId,
   * because its tag differs from theirs.
   */
  private static final int LAYOUT_NEWSITEMVIEWADVERT = 3004;
  // news: the news screen and a news item's detail pager
  private static final int LAYOUT_ACTIVITYNEWS = 3501;
  /**
   * activity_news, fragment_news_detail_pager, fragment_news_detail and fragment_news_gallery_item
   * take 3501 to 3504: four layouts, each checked against its own tag and built as its own class.
   */
  private static final int LAYOUT_FRAGMENTNEWSDETAILPAGER = 3502;
  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 3503;
  private static final int LAYOUT_FRAGMENTNEWSGALLERYITEM = 3504;
  /**
   * fragment_schedule (3005) builds ScheduleFragmentBinding2 and schedule_episodes (3011) builds
   * ScheduleFragmentBinding3. A layout's name does not predict its class, so each pairing has to
   * be read off its case.
   */
  private static final int LAYOUT_FRAGMENTSCHEDULE = 3005;
  private static final int LAYOUT_SCHEDULEDAYFRAGMENT = 3006;
  /**
   * on_demand_list shares the 3000 range with news and schedule layouts but builds
   * OnDemandListBindingImpl; a key's range says nothing about the screen it belongs to.
   */
  private static final int LAYOUT_ONDEMANDLIST = 3007;
  // media: constants
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1506;
  private static final int LAYOUT_FRAGMENTWEBDETAIL = 1505;
  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONTOKENACTION = 1504;
  private static final int LAYOUT_FRAGMENTRECORDMESSAGE = 1502;
  private static final int LAYOUT_FRAGMENTYOUTUBEFEED = 1503;
  /**
   * fragment_web_view, 1501, is part of the run 1501 to 1506, which is declared out of order
   * starting from 1506. Each constant in the run still has exactly one put and one case further
   * on.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 1501;

  // home row bindings
  private static final int LAYOUT_HOMEHEROPODCASTS1 = 7433;
  /**
   * The home hero and belt keys fill 7401 to 7433 without gaps and are declared from 7433 down.
   * Every value in the run is taken, so a new home layout needs a value outside it.
   */
  private static final int LAYOUT_HOMEHEROWEBLINK1 = 7432;
  private static final int LAYOUT_HOMEHEROVIDEO1 = 7431;
  private static final int LAYOUT_HOMEHEROSCHEDULE1 = 7430;
  private static final int LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETWO = 7429;
  private static final int LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETHREE = 7428;
  private static final int LAYOUT_HOMEHERODEFAULT2 = 7427;
  private static final int LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETWO = 7426;
  private static final int LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETWO = 7425;
  private static final int LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETWO = 7424;
  private static final int LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETWO = 7423;
  private static final int LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETHREE = 7422;
  private static final int LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETHREE = 7421;
  private static final int LAYOUT_SOCIALBELTITEM = 7420;
  /**
   * home_hero_options builds HomeHeroOptionsBinding3, while home_hero_default2 builds
   * HomeHeroOptionsBindingImpl; the key, not the similarity of class names, decides which
   * constructor runs.
   */
  private static final int LAYOUT_HOMEHEROOPTIONS = 7419;
  private static final int LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETHREE = 7418;
  private static final int LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETWO = 7417;
  private static final int LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETHREE = 7416;
  private static final int LAYOUT_HOMECONTENTBELTSOCIALPROFILES = 7415;
  private static final int LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMEONE = 7414;
  private static final int LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMEONE = 7413;
  private static final int LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETHREE = 7412;
  private static final int LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETWO = 7411;
  private static final int LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEFOUR = 7410;
  private static final int LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETHREE = 7409;
  private static final int LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETWO = 7408;
  /**
   * News belt themes one, two and three build VeltaRioNewsItemBinding4, NewsBeltItemBinding and
   * VeltaRioNewsItemBinding; the themes of one item type do not share a class family.
   */
  private static final int LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMEONE = 7407;
  private static final int LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMEONE = 7406;
  private static final int LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMEONE = 7405;
  private static final int LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMEONE = 7404;
  /**
   * The three now-playing hero layouts take 7403, 8242 and 8261 and build NowPlaying1Binding2,
   * NowPlaying2HeroBinding and NowPlaying3BindingImpl; in this mapper they share nothing but a
   * naming pattern.
   */
  private static final int LAYOUT_HOMEHERONOWPLAYING1 = 7403;
  private static final int LAYOUT_HOMEHEROIMAGE1 = 7402;
  private static final int LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEONE = 7401;
  // home page
  private static final int LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMEONE = 2705;
  /**
   * The belt container layouts, themes one to three, build VeltaRioBinding2, VeltaRioBinding4 and
   * VeltaRioItemBinding; the belt item layouts have keys and classes of their own.
   */
  private static final int LAYOUT_HOMECONTENTBELTTHEMETWO = 2704;
  /**
   * Belt theme three takes 8111, while themes one and two take 2703 and 2704; one family need not
   * share a number range.
   */
  private static final int LAYOUT_HOMECONTENTBELTTHEMETHREE = 8111;
  private static final int LAYOUT_HOMECONTENTBELTTHEMEONE = 2703;
  /**
   * home_hero_layout (2702) builds HomeHeroBinding3, while home_two_hero_layout (8053) builds
   * HomeHeroBindingImpl. The two hero layouts differ in tag and class, so neither root binds with
   * the other's layoutId.
   */
  private static final int LAYOUT_HOMEHEROLAYOUT = 2702;
  private static final int LAYOUT_FRAGMENTHOME = 2701;
  // home screen (layout ids)
  private static final int LAYOUT_HOMEACTIVITY = 3201;
  private static final int LAYOUT_HOMEDRAWERLAYOUTCONTENT = 3202;
  /**
   * The play bar has four layouts: the expandable card, the expanded view, the collapsed view and
   * the item. They use keys 3203, 3206, 3210 and 3209 and four different binding classes.
   */
  private static final int LAYOUT_PLAYBAREXPANDABLECARD = 3203;
  private static final int LAYOUT_BACKTOLIVE = 3204;
  /**
   * back_to_live and back_to_start keep separate keys although both build SingleTextBinding;
   * separate keys let each case insist on its own tag.
   */
  private static final int LAYOUT_BACKTOSTART = 3205;
  private static final int LAYOUT_PLAYBAREXPANDED = 3206;
  private static final int LAYOUT_TOOLBARCOMMONACTIONS = 3207;
  /**
   * drawer_station_view builds StationSwitcherItemBinding2, while station_switcher (802) builds
   * StationSwitcherBinding2; the item and the switcher are separate layouts with separate tags.
   */
  private static final int LAYOUT_DRAWERSTATIONVIEW = 3208;
  private static final int LAYOUT_PLAYBARITEM = 3209;
  private static final int LAYOUT_PLAYBARCOLLAPSED = 3210;

  /**
   * 3211 follows the home-screen run numerically, yet its put and case sit in other groups; a
   * key's value says nothing about where it is handled.
   */
  private static final int LAYOUT_FRAGMENTYOUTUBEDETAIL = 3211;
  /**
   * The on-demand advert row builds OdAdvertItemBinding. It shares no key with the on_demand_item
   * themes, so its root binds only when passed with the advert layout's own layoutId.
   */
  private static final int LAYOUT_ONDEMANDITEMVIEWADVERT = 3408;
  private static final int LAYOUT_FRAGMENTONDEMAND = 3407;
  private static final int LAYOUT_FRAGMENTONDEMANDDETAIL = 3406;
  // youtube: the YouTube screen and its detail pager
  private static final int LAYOUT_ACTIVITYYOUTUBE = 3251;
  /**
   * The three dialog keys, 3750, 8091 and 8092, lie far apart though declared together; values are
   * free as long as they stay positive and distinct.
   */
  private static final int LAYOUT_DIALOGLOGIN = 3750;
  private static final int LAYOUT_DIALOGMAIN = 8091;
  private static final int LAYOUT_DIALOGHOME = 8092;
  private static final int LAYOUT_FRAGMENTRENMETRO = 3252;
  /**
   * The on-demand keys 3401 to 3408 cover the activity, downloads, channels, detail, fragment,
   * advert row and item themes one and three. Theme two sits apart at 8047, which works because
   * keys need no order.
   */
  private static final int LAYOUT_ACTIVITYONDEMAND = 3402;
  private static final int LAYOUT_FRAGMENTONDEMANDDOWNLOADS = 3401;
  private static final int LAYOUT_FRAGMENTONDEMANDCHANNELS = 3405;
  private static final int LAYOUT_ONDEMANDITEMTHEMETHREE = 3404;
  private static final int LAYOUT_ONDEMANDITEMTHEMEONE = 3403;
  /**
   * home_hero_tracks1 builds Tracks1Binding. 8241 to 8243 group it with the second now-playing
   * hero and the third track belt theme, three layouts with nothing else in common here.
   */
  private static final int LAYOUT_HOMEHEROTRACKS1 = 8241;
  private static final int LAYOUT_HOMEHERONOWPLAYING2 = 8242;
  private static final int LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETHREE = 8243;
  private static final int LAYOUT_HOMEHEROELLENIX1 = 8048;
  private static final int LAYOUT_ONDEMANDITEMTHEMETWO = 8047;
  private static final int LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETHREE = 8046;
  private static final int LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETWO = 8045;
  private static final int LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMEONE = 8044;
  private static final int LAYOUT_ODCHANNELITEMTHEMETHREE = 8043;
  private static final int LAYOUT_ODCHANNELITEMTHEMETWO = 8042;
  /**
   * The od channel rows take 8041 to 8046: three themes for list rows and three for home belts,
   * each with its own key and class. 8044 builds VeltaRioODChannelItemBinding2 and 8045 builds
   * VeltaRioOdChannelItemBinding2, names that differ only in letter case, so each case must spell
   * its class exactly.
   */
  private static final int LAYOUT_ODCHANNELITEMTHEMEONE = 8041;
  // page fragments
  private static final int LAYOUT_FRAGMENTCONTACTS = 3101;
  private static final int LAYOUT_FRAGMENTOTHERAPPS = 3102;
  private static final int LAYOUT_OTHERAPPSGRIDCELL = 3103;
  private static final int LAYOUT_FRAGMENTSLEEPTIMER = 3104;
  private static final int LAYOUT_FRAGMENTSTATIONS = 3105;
  /**
   * The page-fragment run 3101 to 3115 skips 3108 and 3109 and declares 3115 before 3110; those
   * unused values could be taken by a new layout.
   */
  private static final int LAYOUT_SOCIAL = 3107;
  private static final int LAYOUT_FAVOURITETRACKLIST = 3115;
  private static final int LAYOUT_FRAGMENTFREQUENCIES = 3110;
  /**
   * fragment_favourite_tracks (3111) builds EvmeTraEmptyStateBinding and favourite_track_list
   * (3115) builds FavouriteTrackItemsBinding; each root must carry its own tag.
   */
  private static final int LAYOUT_FRAGMENTFAVOURITETRACKS = 3111;
  private static final int LAYOUT_FRAGMENTAREAS = 3112;
  private static final int LAYOUT_FRAGMENTCATEGORIES = 3113;
  private static final int LAYOUT_FRAGMENTDEFAULTSTATIONSELECTION = 3114;
  private static final int LAYOUT_FRAGMENTTRACKS = 3106;
  /**
   * The advert row of the track list has its own key and class, TrackMpuAdBinding, apart from the
   * three track themes, so each row root binds through its own layoutId.
   */
  private static final int LAYOUT_TRACKITEMVIEWADVERT = 8024;
  private static final int LAYOUT_TRACKITEMVIEWTHEMETWO = 8023;
  private static final int LAYOUT_TRACKITEMVIEWTHEMETHREE = 8022;
  /**
   * Track list themes one, two and three build TrackItemBinding3, TrackItemBindingImpl and
   * TrackItemBinding5 under keys 8021, 8023 and 8022; the digits in class names do not follow
   * theme numbers.
   */
  private static final int LAYOUT_TRACKITEMVIEWTHEMEONE = 8021;
  // search: the search page and its result sections
  private static final int LAYOUT_FRAGMENTSEARCH = 2301;
  private static final int LAYOUT_SEARCHTHEMEONE = 2302;
  private static final int LAYOUT_SEARCHTHEMETWO = 2303;
  private static final int LAYOUT_SEARCHTHEMETHREE = 2304;

  // the video page and its activity
  private static final int LAYOUT_FRAGMENTVIDEO = 1601;
  /**
   * activity_video and fragment_video take 1602 and 1601 and build VideoActivityBinding2 and
   * VideoFragmentBinding2. Swapping the two values would change nothing, since each constant is
   * used only in its own put and its own case label.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 1602;
  // splash: the splash advert screen
  private static final int LAYOUT_ACTIVITYSPLASHAD = 8031;
  private static final int LAYOUT_HOMECONTENTBELTADVERT = 8032;

  // the home-two page, its pager of feature pages and the news/YouTube feature pages
  private static final int LAYOUT_FRAGMENTHOME2PAGER = 8051;
  /**
   * fragment_home2 and fragment_home2_pager are separate layouts with keys 8052 and 8051 and
   * separate bindings, HomeTwoFragmentBinding and Home2PagerFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME2 = 8052;
  private static final int LAYOUT_HOMETWOHEROLAYOUT = 8053;
  private static final int LAYOUT_HOMETWOHEROVIDEO = 8054;
  private static final int LAYOUT_FRAGMENTNEWS = 8055;
  private static final int LAYOUT_FRAGMENTYOUTUBE = 8056;
  /**
   * The schedule activity and its catchup and episode rows take 8061 to 8063 and build
   * ScheduleActivityBinding2, ScheduleCatchupListItemBinding2 and ScheduleEpisodeListItemBinding2.
   */
  private static final int LAYOUT_ACTIVITYSCHEDULE = 8061;
  private static final int LAYOUT_SCHEDULECATCHUPITEMROW = 8062;
  private static final int LAYOUT_SCHEDULEEPISODEITEM = 8063;

  /**
   * Web row themes two and three take 8064 and 8065, while theme one takes 618 among the shared
   * rows; the three build WebDetailListItemBinding5, WebDetailListItemBindingImpl and
   * WebDetailListItemBinding2.
   */
  private static final int LAYOUT_WEBITEMTHEMETWO = 8064;
  private static final int LAYOUT_WEBITEMTHEMETHREE = 8065;
  /**
   * The login web view is the only layout here whose binding comes from app.login.databinding. Its
   * put is the first in the static block, though order there does not matter.
   */
  private static final int LAYOUT_ACTIVITYLOGINWEBVIEW = 8081;
  /**
   * Declared last among the keys, although its put sits with the other home hero entries;
   * declarations, puts and cases may each come in any order.
   */
  private static final int LAYOUT_HOMEHERONOWPLAYING3 = 8261;
  /**
   * Maps each layoutId this mapper owns to its private key. SparseIntArray keeps int keys without
   * boxing and returns 0 for a missing key, which getDataBinder relies on to recognise foreign
   * layouts. The initial capacity of 1 only sets the starting size; each put below grows the
   * arrays as needed. The table is filled once in the static block and after that is only read, by
   * both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Runs once when the class is initialised, before any of its methods can be called, so
    // getDataBinder never sees a half-filled table. A layout with a case in the switch but no put
    // here is never bound by this mapper, because the lookup yields 0 and the method returns null
    // before reaching the switch. A second put for the same layoutId would replace the first key,
    // as SparseIntArray.put does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_login_web_view, LAYOUT_ACTIVITYLOGINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_home2_pager, LAYOUT_FRAGMENTHOME2PAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_two_hero_layout, LAYOUT_HOMETWOHEROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_two_hero_video, LAYOUT_HOMETWOHEROVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_you_tube, LAYOUT_FRAGMENTYOUTUBE);
    // web_item_theme_three and web_item_theme_two are put next to the home-two entries, while
    // theme one is put among the shared rows. Each put sets one entry on its own, so their order
    // has no effect.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.web_item_theme_three, LAYOUT_WEBITEMTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.web_item_theme_two, LAYOUT_WEBITEMTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.schedule_episode_item, LAYOUT_SCHEDULEEPISODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.schedule_catchup_item_row, LAYOUT_SCHEDULECATCHUPITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    // volume_control is the only layout whose binding comes from app.ui.binding. Its key 1 is the
    // lowest value that still passes the greater-than-zero test.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.volume_control, LAYOUT_VOLUMECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_advert, LAYOUT_HOMECONTENTBELTADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.dialog_main, LAYOUT_DIALOGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.dialog_home, LAYOUT_DIALOGHOME);
    // Each put pairs one layoutId with one key, and nothing checks that a key is used only once.
    // Two puts with the same key would send two layouts into the same case, where only the first
    // layout's tag passes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.schedule_episodes, LAYOUT_SCHEDULEEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_schedule_detail_pager, LAYOUT_FRAGMENTSCHEDULEDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_schedule_detail, LAYOUT_FRAGMENTSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand_search_result, LAYOUT_FRAGMENTONDEMANDSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand_search, LAYOUT_FRAGMENTONDEMANDSEARCH);
    // page fragments
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_other_apps, LAYOUT_FRAGMENTOTHERAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.other_apps_grid_cell, LAYOUT_OTHERAPPSGRIDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_sleep_timer, LAYOUT_FRAGMENTSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_stations, LAYOUT_FRAGMENTSTATIONS);
    // The layout named social builds SocialFragmentBindingImpl, while social_view, social_item_row
    // and social_belt_item have their own entries and classes; each of the four needs its own put
    // to bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.social, LAYOUT_SOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.favourite_track_list, LAYOUT_FAVOURITETRACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_frequencies, LAYOUT_FRAGMENTFREQUENCIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_favourite_tracks, LAYOUT_FRAGMENTFAVOURITETRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_areas, LAYOUT_FRAGMENTAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_default_station_selection, LAYOUT_FRAGMENTDEFAULTSTATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_tracks, LAYOUT_FRAGMENTTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.track_item_view_advert, LAYOUT_TRACKITEMVIEWADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.track_item_view_theme_two, LAYOUT_TRACKITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.track_item_view_theme_three, LAYOUT_TRACKITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.track_item_view_theme_one, LAYOUT_TRACKITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.on_demand_list, LAYOUT_ONDEMANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.schedule_day_fragment, LAYOUT_SCHEDULEDAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.news_item_view_advert, LAYOUT_NEWSITEMVIEWADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news_search, LAYOUT_FRAGMENTNEWSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.news_feed_items, LAYOUT_NEWSFEEDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news_feed, LAYOUT_FRAGMENTNEWSFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news_detail_pager, LAYOUT_FRAGMENTNEWSDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_news_gallery_item, LAYOUT_FRAGMENTNEWSGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.contact_item_grid_cell, LAYOUT_CONTACTITEMGRIDCELL);
    // station_switcher's put ends the page-fragment block, though its key 802 is declared at the
    // top beside 801; a put and a declaration are tied only by the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.station_switcher, LAYOUT_STATIONSWITCHER);
    // start
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    // home_hero_default1 is put among the start entries, while home_hero_default2 is put among the
    // home rows; both puts are needed for both heroes to bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_default1, LAYOUT_HOMEHERODEFAULT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.social_view, LAYOUT_SOCIALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.action_sheet_row_item, LAYOUT_ACTIONSHEETROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.yt_item_theme_three, LAYOUT_YTITEMTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.yt_item_theme_two, LAYOUT_YTITEMTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.yt_item_theme_one, LAYOUT_YTITEMTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.youtube_items_fragment, LAYOUT_YOUTUBEITEMSFRAGMENT);
    // fragment_action_bottom_sheet (701) builds ActionBottomSheetBinding2 and
    // action_sheet_row_item (706) builds ActionRowBinding; the sheet and a row are separate roots,
    // each bound in a call of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_action_bottom_sheet, LAYOUT_FRAGMENTACTIONBOTTOMSHEET);
    // shared UI
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.social_item_row, LAYOUT_SOCIALITEMROW);
    // shared rows
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.web_item_theme_one, LAYOUT_WEBITEMTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.news_item_view_theme_three, LAYOUT_NEWSITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.news_item_view_theme_two, LAYOUT_NEWSITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.news_item_view_theme_one, LAYOUT_NEWSITEMVIEWTHEMEONE);
    // station_item_grid_cell is put among the shared rows, while its tag entry sits with the page
    // fragments in InnerLayoutIdLookup. The two tables are independent, so each needs its own
    // line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.station_item_grid_cell, LAYOUT_STATIONITEMGRIDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.menu_grid_item, LAYOUT_MENUGRIDITEM);
    // consent (ads)
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    // Only one put exists for fragment_privacy_policy, although two tags can name it. Both
    // variants share one layoutId, so one key suffices and the tag picks the class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_privacy_policy_uninstall, LAYOUT_FRAGMENTPRIVACYPOLICYUNINSTALL);
    // activity_tv_web_view is put in the consent block but binds to app.tv.player.WebViewBinding;
    // the block comments only sort the entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_tv_web_view, LAYOUT_ACTIVITYTVWEBVIEW);
    // tv
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.tv_now_playing, LAYOUT_TVNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.tv_player_card, LAYOUT_TVPLAYERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.tv_search_bar, LAYOUT_TVSEARCHBAR);
    // Without this put, both getDataBinder overloads would return null for tv_player_controls
    // before reaching their cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.tv_player_controls, LAYOUT_TVPLAYERCONTROLS);
    // services: alarm settings
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_alarm_settings_days, LAYOUT_FRAGMENTALARMSETTINGSDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.alarm_day_check_list_row, LAYOUT_ALARMDAYCHECKLISTROW);
    // media: lookups
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_web_detail, LAYOUT_FRAGMENTWEBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_push_notification_token_action, LAYOUT_FRAGMENTPUSHNOTIFICATIONTOKENACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_record_message, LAYOUT_FRAGMENTRECORDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_you_tube_feed, LAYOUT_FRAGMENTYOUTUBEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    // activity_areas, activity_categories and activity_alarm_settings are put in the media block,
    // while their keys, 2601 to 2603, are declared with the onboarding screens; placement changes
    // nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_areas, LAYOUT_ACTIVITYAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_categories, LAYOUT_ACTIVITYCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_alarm_settings, LAYOUT_ACTIVITYALARMSETTINGS);
    // home row bindings
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_podcasts1, LAYOUT_HOMEHEROPODCASTS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_weblink1, LAYOUT_HOMEHEROWEBLINK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_video1, LAYOUT_HOMEHEROVIDEO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_schedule1, LAYOUT_HOMEHEROSCHEDULE1);
    // Each belt item type (catchup, od, yt, track, schedule, web, stations, news) has one layout
    // per theme, and every theme is a separate layoutId with its own key. A new theme therefore
    // needs a constant, a put, a case and a tag entry; without them it stays unbound or cannot be
    // resolved from its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_catchup_item_view_theme_two, LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_item_view_theme_three, LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_default2, LAYOUT_HOMEHERODEFAULT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_yt_item_view_theme_two, LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_track_item_view_theme_two, LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_item_view_theme_two, LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_schedule_item_view_theme_two, LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_schedule_item_view_theme_three, LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_yt_item_view_theme_three, LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.social_belt_item, LAYOUT_SOCIALBELTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_options, LAYOUT_HOMEHEROOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_catchup_item_view_theme_three, LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_web_item_view_theme_two, LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_web_item_view_theme_three, LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_social_profiles, LAYOUT_HOMECONTENTBELTSOCIALPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_catchup_item_view_theme_one, LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_yt_item_view_theme_one, LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_stations_item_view_theme_three, LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_stations_item_view_theme_two, LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETWO);
    // Stations items are the only belt item type here with a theme four, key 7410, built as
    // VeltaRioStationItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_stations_item_view_theme_four, LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_news_item_view_theme_three, LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_news_item_view_theme_two, LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_news_item_view_theme_one, LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_item_view_theme_one, LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_schedule_item_view_theme_one, LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_track_item_view_theme_one, LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_now_playing1, LAYOUT_HOMEHERONOWPLAYING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_now_playing3, LAYOUT_HOMEHERONOWPLAYING3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_image1, LAYOUT_HOMEHEROIMAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_stations_item_view_theme_one, LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEONE);
    // home page
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_web_item_view_theme_one, LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_theme_two, LAYOUT_HOMECONTENTBELTTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_theme_three, LAYOUT_HOMECONTENTBELTTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_theme_one, LAYOUT_HOMECONTENTBELTTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_layout, LAYOUT_HOMEHEROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_default_station_selection, LAYOUT_ACTIVITYDEFAULTSTATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_ella_rex, LAYOUT_ACTIVITYELLAREX);
    // home screen (lookup)
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_drawer_layout_content, LAYOUT_HOMEDRAWERLAYOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.playbar_expandable_card, LAYOUT_PLAYBAREXPANDABLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.back_to_live, LAYOUT_BACKTOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.back_to_start, LAYOUT_BACKTOSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.playbar_expanded, LAYOUT_PLAYBAREXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.toolbar_common_actions, LAYOUT_TOOLBARCOMMONACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.drawer_station_view, LAYOUT_DRAWERSTATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.play_bar_item, LAYOUT_PLAYBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.playbar_collapsed, LAYOUT_PLAYBARCOLLAPSED);
    // area_row, category_row and setting_row are put with the home-screen entries, although their
    // keys belong to the 2600 run. Every put only has to run before the first lookup, and the
    // static block ensures that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.area_row, LAYOUT_AREAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.category_row, LAYOUT_CATEGORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.setting_row, LAYOUT_SETTINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_alarm_settings, LAYOUT_FRAGMENTALARMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.settings_title_row, LAYOUT_SETTINGSTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_you_tube_detail, LAYOUT_FRAGMENTYOUTUBEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.on_demand_item_view_advert, LAYOUT_ONDEMANDITEMVIEWADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand, LAYOUT_FRAGMENTONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand_detail, LAYOUT_FRAGMENTONDEMANDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_you_tube, LAYOUT_ACTIVITYYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_renme_tro, LAYOUT_FRAGMENTRENMETRO);
    // search
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.search_theme_one, LAYOUT_SEARCHTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.search_theme_two, LAYOUT_SEARCHTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.search_theme_three, LAYOUT_SEARCHTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.activity_on_demand, LAYOUT_ACTIVITYONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand_downloads, LAYOUT_FRAGMENTONDEMANDDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.fragment_on_demand_channels, LAYOUT_FRAGMENTONDEMANDCHANNELS);
    // on_demand_item_theme_three and theme_one are put here, and theme_two further down with the
    // od channel entries; all three are present, so every theme reaches its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.on_demand_item_theme_three, LAYOUT_ONDEMANDITEMTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.on_demand_item_theme_one, LAYOUT_ONDEMANDITEMTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_tracks1, LAYOUT_HOMEHEROTRACKS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_now_playing2, LAYOUT_HOMEHERONOWPLAYING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_track_item_view_theme_three, LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_hero_elle_nix1, LAYOUT_HOMEHEROELLENIX1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.on_demand_item_theme_two, LAYOUT_ONDEMANDITEMTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_channel_item_view_theme_three, LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_channel_item_view_theme_two, LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.home_content_belt_od_channel_item_view_theme_one, LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.od_channel_item_theme_three, LAYOUT_ODCHANNELITEMTHEMETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.od_channel_item_theme_two, LAYOUT_ODCHANNELITEMTHEMETWO);
    // Last put. When the static block ends, the table holds one entry per put, as long as no two
    // puts share a layoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.generated.R.layout.od_channel_item_theme_one, LAYOUT_ODCHANNELITEMTHEMEONE);
  }

  /**
   * Builds the binding for a layout with one root view. layoutId selects the expected tag and
   * class, and the view's tag must equal that tag exactly. Besides success there are three
   * outcomes: an unknown layoutId returns null without reading the view, a known one with a null
   * tag throws RuntimeException, and a known one with any other tag throws
   * IllegalArgumentException naming the layout and the tag received. A root of a foreign layout
   * therefore gets null, not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put maps to 0, so a layout from another module gets 0 here and
    // skips all tag checks.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive key enters the tag checks; anything else, including layouts that other
    // mappers own, drops to the final return.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be this mapper's, so views of other
      // layouts need not carry a tag.
      final Object tag = view.getTag();
      // A missing tag fails here with RuntimeException before the switch, while a present but
      // wrong tag fails inside its case with IllegalArgumentException, so the exception type tells
      // a missing tag from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares through a literal's equals, which is false for a tag that is not a
      // String, so such a tag throws IllegalArgumentException rather than ClassCastException. No
      // case has a default branch: a positive key without a case falls through to the final return
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ONDEMANDITEMTHEMETWO: {
          // on_demand_item themes one, two and three build OdListItemBinding2, OdListItemBinding4
          // and OdListItemBindingImpl. A theme-one root passed with theme two's layoutId lands
          // here and throws, because its tag names theme one.
          if ("layout/on_demand_item_theme_two_0".equals(tag)) {
            return new app.databinding.OdListItemBinding4(component, view);
          }
          // Every case ends in a throw like this one, so a known key never returns null from the
          // switch: it yields its binding or fails. The message carries the received tag, for
          // instance 'Received: layout/on_demand_item_theme_one_0' in the mix-up above.
          throw new IllegalArgumentException("The tag for on_demand_item_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBITEMTHEMETHREE: {
          if ("layout/web_item_theme_three_0".equals(tag)) {
            return new app.databinding.WebDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_item_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBITEMTHEMETWO: {
          if ("layout/web_item_theme_two_0".equals(tag)) {
            return new app.databinding.WebDetailListItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for web_item_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME2PAGER: {
          if ("layout/fragment_home2_pager_0".equals(tag)) {
            return new app.databinding.Home2PagerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME2: {
          // The pager and the page of the home-two screen are separate layouts. The pager's root
          // passed with fragment_home2's layoutId throws here, since its tag reads
          // 'layout/fragment_home2_pager_0'.
          if ("layout/fragment_home2_0".equals(tag)) {
            return new app.databinding.HomeTwoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETWOHEROLAYOUT: {
          // home_two_hero_layout builds HomeHeroBindingImpl, not the HomeHeroBinding3 of
          // home_hero_layout, so the case reached decides which of the two hero bindings is
          // created.
          if ("layout/home_two_hero_layout_0".equals(tag)) {
            return new app.databinding.HomeHeroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_two_hero_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETWOHEROVIDEO: {
          if ("layout/home_two_hero_video_0".equals(tag)) {
            return new app.databinding.HomeTwoVideoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_two_hero_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            // fragment_news builds NewsFragmentBinding2 and activity_news builds
            // NewsActivityBinding2; both follow the same tag rule but are matched in separate
            // cases.
            return new app.databinding.NewsFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBE: {
          if ("layout/fragment_you_tube_0".equals(tag)) {
            return new app.databinding.FragmentYouTubeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_you_tube is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWEBVIEW: {
          // This case alone builds a class from app.login.databinding. The steps before it are the
          // same as for every other layout: a known key, a non-null tag and an exact tag match.
          if ("layout/activity_login_web_view_0".equals(tag)) {
            return new app.login.databinding.LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_web_view is invalid. Received: " + tag);
        }
        // splash
        case  LAYOUT_ACTIVITYSPLASHAD: {
          // The tag must equal 'layout/activity_splash_ad_0' exactly; a tag with a qualifier
          // prefix, like the one the television variant of fragment_privacy_policy carries, would
          // not match here.
          if ("layout/activity_splash_ad_0".equals(tag)) {
            return new app.databinding.AdViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEEPISODEITEM: {
          if ("layout/schedule_episode_item_0".equals(tag)) {
            // schedule_episode_item builds ScheduleEpisodeListItemBinding2, while the belt layout
            // home_content_belt_schedule_item_view_theme_two builds ScheduleEpisodeItemBinding;
            // the similar class names belong to different layouts with different tags.
            return new app.databinding.ScheduleEpisodeListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_episode_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULECATCHUPITEMROW: {
          if ("layout/schedule_catchup_item_row_0".equals(tag)) {
            return new app.databinding.ScheduleCatchupListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_catchup_item_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULE: {
          if ("layout/activity_schedule_0".equals(tag)) {
            return new app.databinding.ScheduleActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTADVERT: {
          if ("layout/home_content_belt_advert_0".equals(tag)) {
            // The home belt advert builds VeltaRioAdvertBinding. Like the news, on-demand and
            // track advert rows, it is a layout of its own with its own case, bound by the same
            // steps as content rows.
            return new app.databinding.VeltaRioAdvertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_advert is invalid. Received: " + tag);
        }
        // search
        case  LAYOUT_FRAGMENTSEARCH: {
          // fragment_search builds SearchFragmentBinding3; its three result-section layouts follow
          // as separate cases.
          if ("layout/fragment_search_0".equals(tag)) {
            return new app.databinding.SearchFragmentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTHEMEONE: {
          // Worked case: getDataBinder with the layoutId of search_theme_one finds key 2302 and
          // compares 'layout/search_theme_one_0' with the root's tag. A match builds
          // SearchItemBindingImpl, while a root tagged 'layout/search_theme_two_0' throws with the
          // message 'The tag for search_theme_one is invalid. Received:
          // layout/search_theme_two_0'.
          if ("layout/search_theme_one_0".equals(tag)) {
            return new app.databinding.SearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTHEMETWO: {
          if ("layout/search_theme_two_0".equals(tag)) {
            return new app.databinding.SearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTHEMETHREE: {
          // search_theme_three builds SearchHeaderBinding, a class whose name shares nothing with
          // the other two themes' classes; only this case records the pairing.
          if ("layout/search_theme_three_0".equals(tag)) {
            return new app.databinding.SearchHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new app.databinding.VideoFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new app.databinding.VideoActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new app.databinding.NewsActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAILPAGER: {
          // The news detail pager and each news detail page are separate layouts (3502 and 3503)
          // with separate bindings, NewsDetailPagerFragmentBinding and
          // NewsDetailFragmentBindingImpl.
          if ("layout/fragment_news_detail_pager_0".equals(tag)) {
            return new app.databinding.NewsDetailPagerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAIL: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            return new app.databinding.NewsDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSGALLERYITEM: {
          if ("layout/fragment_news_gallery_item_0".equals(tag)) {
            return new app.databinding.NewsGalleryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEEPISODES: {
          if ("layout/schedule_episodes_0".equals(tag)) {
            return new app.databinding.ScheduleFragmentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEDETAILPAGER: {
          if ("layout/fragment_schedule_detail_pager_0".equals(tag)) {
            return new app.databinding.SchedulePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_detail_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEDETAIL: {
          if ("layout/fragment_schedule_detail_0".equals(tag)) {
            return new app.databinding.ScheduleDetailFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMANDSEARCHRESULT: {
          if ("layout/fragment_on_demand_search_result_0".equals(tag)) {
            return new app.databinding.OnDemandSearchResultFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMANDSEARCH: {
          if ("layout/fragment_on_demand_search_0".equals(tag)) {
            return new app.databinding.OnDemandSearchFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ONDEMANDITEMVIEWADVERT: {
          if ("layout/on_demand_item_view_advert_0".equals(tag)) {
            return new app.databinding.OdAdvertItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for on_demand_item_view_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMAND: {
          if ("layout/fragment_on_demand_0".equals(tag)) {
            return new app.databinding.OnDemandFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMANDDETAIL: {
          if ("layout/fragment_on_demand_detail_0".equals(tag)) {
            return new app.databinding.OnDemandDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMANDCHANNELS: {
          if ("layout/fragment_on_demand_channels_0".equals(tag)) {
            return new app.databinding.OnDemandChannelsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_ONDEMANDITEMTHEMETHREE: {
          if ("layout/on_demand_item_theme_three_0".equals(tag)) {
            return new app.databinding.OdListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_demand_item_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ONDEMANDITEMTHEMEONE: {
          if ("layout/on_demand_item_theme_one_0".equals(tag)) {
            return new app.databinding.OdListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for on_demand_item_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROTRACKS1: {
          if ("layout/home_hero_tracks1_0".equals(tag)) {
            return new app.databinding.Tracks1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_tracks1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHERONOWPLAYING2: {
          if ("layout/home_hero_now_playing2_0".equals(tag)) {
            return new app.databinding.NowPlaying2HeroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_now_playing2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_track_item_view_theme_three_0".equals(tag)) {
            // Track belt themes one, two and three build VeltaRioTrackItemBinding2,
            // VeltaRioTrackItemBinding6 and VeltaRioTrackItemBinding4; the number in a class name
            // does not follow the theme number.
            return new app.databinding.VeltaRioTrackItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_track_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROELLENIX1: {
          if ("layout/home_hero_elle_nix1_0".equals(tag)) {
            return new app.databinding.ElleNixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_elle_nix1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_od_channel_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.VeltaRioODChannelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_channel_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_od_channel_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.VeltaRioOdChannelItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_channel_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODCHANNELITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_od_channel_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioODChannelItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_channel_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ODCHANNELITEMTHEMETHREE: {
          if ("layout/od_channel_item_theme_three_0".equals(tag)) {
            // In the channel list rows, theme one builds ChannelListItemBinding, theme three
            // ChannelListItemBinding2, and theme two ODChannelListItemBinding4 from a differently
            // named family. The switch is the only record of which class each theme gets.
            return new app.databinding.ChannelListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for od_channel_item_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ODCHANNELITEMTHEMETWO: {
          if ("layout/od_channel_item_theme_two_0".equals(tag)) {
            return new app.databinding.ODChannelListItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for od_channel_item_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ODCHANNELITEMTHEMEONE: {
          if ("layout/od_channel_item_theme_one_0".equals(tag)) {
            return new app.databinding.ChannelListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for od_channel_item_theme_one is invalid. Received: " + tag);
        }
        // home row bindings
        case  LAYOUT_HOMEHEROPODCASTS1: {
          if ("layout/home_hero_podcasts1_0".equals(tag)) {
            return new app.databinding.Podcasts1HeroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_podcasts1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROWEBLINK1: {
          if ("layout/home_hero_weblink1_0".equals(tag)) {
            return new app.databinding.WebLinkHeroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_weblink1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROVIDEO1: {
          if ("layout/home_hero_video1_0".equals(tag)) {
            // home_hero_video1 builds Video1Binding2 and home_two_hero_video builds
            // HomeTwoVideoBinding2: two video hero layouts, two tags, two classes.
            return new app.databinding.Video1Binding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_video1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROSCHEDULE1: {
          if ("layout/home_hero_schedule1_0".equals(tag)) {
            return new app.databinding.ScheduleHeroItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_schedule1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_catchup_item_view_theme_two_0".equals(tag)) {
            // Catchup belt themes one, two and three build VeltaRioCatchupItemBinding2,
            // VeltaRioCatchupItemBindingImpl and CatchupItemBinding.
            return new app.databinding.VeltaRioCatchupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_catchup_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_od_item_view_theme_three_0".equals(tag)) {
            // Od belt themes three and two build VeltaRioOdItemBinding3 and
            // VeltaRioODItemBinding3, names that differ only in the case of 'Od' and 'OD'. Java
            // treats them as distinct classes, so each case must spell its class exactly. Theme
            // one builds VeltaRioOdItemBinding2.
            return new app.databinding.VeltaRioOdItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHERODEFAULT2: {
          if ("layout/home_hero_default2_0".equals(tag)) {
            return new app.databinding.HomeHeroOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_default2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_yt_item_view_theme_two_0".equals(tag)) {
            // Yt belt themes one, two and three build VeltaRioYouTubeItemBinding,
            // VeltaRioYouTubeItemBindingImpl and YouTubeBeltItemBinding, the third from another
            // naming family.
            return new app.databinding.VeltaRioYouTubeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_yt_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_track_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.VeltaRioTrackItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_track_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_od_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.VeltaRioODItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_schedule_item_view_theme_two_0".equals(tag)) {
            // Schedule belt themes one, two and three build VeltaRioScheduleEpisodeBinding,
            // ScheduleEpisodeItemBinding and VeltaRioScheduleEpisodeBinding3.
            return new app.databinding.ScheduleEpisodeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_schedule_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_schedule_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.VeltaRioScheduleEpisodeBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_schedule_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_yt_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.YouTubeBeltItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_yt_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALBELTITEM: {
          if ("layout/social_belt_item_0".equals(tag)) {
            return new app.databinding.VeltaRioSocialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_belt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROOPTIONS: {
          if ("layout/home_hero_options_0".equals(tag)) {
            return new app.databinding.HomeHeroOptionsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_options is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_catchup_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.CatchupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_catchup_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_web_item_view_theme_two_0".equals(tag)) {
            // Web belt themes one, two and three build WebItemBinding2, WebItemBinding6 and
            // WebItemBinding4; the digits in these names do not match the theme numbers.
            return new app.databinding.WebItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_web_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_web_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.WebItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_web_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSOCIALPROFILES: {
          if ("layout/home_content_belt_social_profiles_0".equals(tag)) {
            // home_content_belt_social_profiles builds SocialProfilesItemBinding and is not a
            // theme of social_belt_item, which builds VeltaRioSocialItemBindingImpl; each has its
            // own key and tag.
            return new app.databinding.SocialProfilesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_social_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTCATCHUPITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_catchup_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioCatchupItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_catchup_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTYTITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_yt_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioYouTubeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_yt_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_stations_item_view_theme_three_0".equals(tag)) {
            // Stations belt themes one to four build StationItemBinding,
            // VeltaRioStationItemBinding5, VeltaRioStationItemBindingImpl and
            // VeltaRioStationItemBinding.
            return new app.databinding.VeltaRioStationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_stations_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_stations_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.VeltaRioStationItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_stations_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEFOUR: {
          if ("layout/home_content_belt_stations_item_view_theme_four_0".equals(tag)) {
            return new app.databinding.VeltaRioStationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_stations_item_view_theme_four is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETHREE: {
          if ("layout/home_content_belt_news_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.VeltaRioNewsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_news_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMETWO: {
          if ("layout/home_content_belt_news_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.NewsBeltItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_news_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTNEWSITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_news_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioNewsItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_news_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTODITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_od_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioOdItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_od_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSCHEDULEITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_schedule_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioScheduleEpisodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_schedule_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTRACKITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_track_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioTrackItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_track_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHERONOWPLAYING1: {
          if ("layout/home_hero_now_playing1_0".equals(tag)) {
            return new app.databinding.NowPlaying1Binding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_now_playing1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHERONOWPLAYING3: {
          if ("layout/home_hero_now_playing3_0".equals(tag)) {
            // home_hero_now_playing3 builds NowPlaying3BindingImpl; its key 8261, though declared
            // last, reaches this case like any other.
            return new app.databinding.NowPlaying3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_now_playing3 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROIMAGE1: {
          if ("layout/home_hero_image1_0".equals(tag)) {
            return new app.databinding.Image1Binding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_image1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTSTATIONSITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_stations_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.StationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_stations_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONDEMAND: {
          if ("layout/activity_on_demand_0".equals(tag)) {
            return new app.databinding.OnDemandActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMANDDOWNLOADS: {
          if ("layout/fragment_on_demand_downloads_0".equals(tag)) {
            // fragment_on_demand_downloads builds IxriRiaFragmentBindingImpl; only this case links
            // that layout to its class.
            return new app.databinding.IxriRiaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_downloads is invalid. Received: " + tag);
        }
        // home page
        case  LAYOUT_HOMECONTENTBELTWEBITEMVIEWTHEMEONE: {
          if ("layout/home_content_belt_web_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.WebItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_web_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTHEMETWO: {
          if ("layout/home_content_belt_theme_two_0".equals(tag)) {
            return new app.databinding.VeltaRioBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTHEMETHREE: {
          if ("layout/home_content_belt_theme_three_0".equals(tag)) {
            return new app.databinding.VeltaRioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECONTENTBELTTHEMEONE: {
          if ("layout/home_content_belt_theme_one_0".equals(tag)) {
            return new app.databinding.VeltaRioBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_content_belt_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEROLAYOUT: {
          if ("layout/home_hero_layout_0".equals(tag)) {
            return new app.databinding.HomeHeroBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            // Example: the layoutId of fragment_home finds key 2701 and lands here, and a root
            // tagged 'layout/fragment_home_0' returns a new HomeFragmentBinding2 for the given
            // component and view. The same root passed with fragment_home2's layoutId would throw
            // in that layout's case instead.
            return new app.databinding.HomeFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // home screen (bindings)
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            // home_activity builds HomeActivityBinding2, and home_drawer_layout_content, in the
            // next case, builds DrawerBinding2; the drawer content is bound through its own
            // layoutId.
            return new app.databinding.HomeActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDRAWERLAYOUTCONTENT: {
          if ("layout/home_drawer_layout_content_0".equals(tag)) {
            return new app.databinding.DrawerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_drawer_layout_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBAREXPANDABLECARD: {
          if ("layout/playbar_expandable_card_0".equals(tag)) {
            // playbar_expandable_card builds PhoneAndTabletPlayBarBinding3; the expanded and
            // collapsed play bars below build PlayBarBinding and PlayerControlsBinding.
            return new app.databinding.PhoneAndTabletPlayBarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for playbar_expandable_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKTOLIVE: {
          if ("layout/back_to_live_0".equals(tag)) {
            // back_to_live and back_to_start, the next case, both build SingleTextBinding, so the
            // class must accept either root. The tags still differ, so a back_to_start root passed
            // with back_to_live's layoutId throws even though the class would be the same.
            return new app.databinding.SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for back_to_live is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKTOSTART: {
          if ("layout/back_to_start_0".equals(tag)) {
            return new app.databinding.SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for back_to_start is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBAREXPANDED: {
          if ("layout/playbar_expanded_0".equals(tag)) {
            return new app.databinding.PlayBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for playbar_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCOMMONACTIONS: {
          if ("layout/toolbar_common_actions_0".equals(tag)) {
            // toolbar_common_actions builds ToolbarViewBinding; dialog_main, handled further down,
            // builds binding.ToolbarContentBinding, a different class in a different package.
            return new app.databinding.ToolbarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_common_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERSTATIONVIEW: {
          if ("layout/drawer_station_view_0".equals(tag)) {
            return new app.databinding.StationSwitcherItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_station_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBARITEM: {
          if ("layout/play_bar_item_0".equals(tag)) {
            return new app.databinding.PlayBarItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for play_bar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBARCOLLAPSED: {
          if ("layout/playbar_collapsed_0".equals(tag)) {
            // playbar_collapsed builds PlayerControlsBinding, while tv_player_controls builds
            // app.tv.player.PlayerControlsBinding2, which the array overload can also reach.
            return new app.databinding.PlayerControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for playbar_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_ONDEMANDLIST: {
          if ("layout/on_demand_list_0".equals(tag)) {
            return new app.databinding.OnDemandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_demand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEDAYFRAGMENT: {
          if ("layout/schedule_day_fragment_0".equals(tag)) {
            // schedule_day_fragment builds ScheduleDayFragmentBindingImpl, and fragment_schedule,
            // in the next case, builds ScheduleFragmentBinding2.
            return new app.databinding.ScheduleDayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_day_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new app.databinding.ScheduleFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMVIEWADVERT: {
          if ("layout/news_item_view_advert_0".equals(tag)) {
            return new app.databinding.NewsAdvertItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_view_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSEARCH: {
          if ("layout/fragment_news_search_0".equals(tag)) {
            // fragment_news_search builds NewsSearchBinding; news_feed_items and
            // fragment_news_feed, the next two cases, build NewsFeedItemsBinding and
            // NewsFeedFragmentBindingImpl.
            return new app.databinding.NewsSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_search is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFEEDITEMS: {
          if ("layout/news_feed_items_0".equals(tag)) {
            return new app.databinding.NewsFeedItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSFEED: {
          if ("layout/fragment_news_feed_0".equals(tag)) {
            return new app.databinding.NewsFeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_feed is invalid. Received: " + tag);
        }
        // services: alarm settings
        case  LAYOUT_FRAGMENTALARMSETTINGSDAYS: {
          if ("layout/fragment_alarm_settings_days_0".equals(tag)) {
            return new app.databinding.AlarmSettingsDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_settings_days is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMDAYCHECKLISTROW: {
          if ("layout/alarm_day_check_list_row_0".equals(tag)) {
            return new app.databinding.SettingsCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_day_check_list_row is invalid. Received: " + tag);
        }
        // media: cases
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            // activity_web_view builds WebViewActivityBinding2, fragment_web_view builds
            // WebViewFragmentBinding and activity_tv_web_view builds app.tv.player.WebViewBinding:
            // three web view layouts, three classes.
            return new app.databinding.WebViewActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBDETAIL: {
          if ("layout/fragment_web_detail_0".equals(tag)) {
            // fragment_web_detail builds WebDetailFragmentBindingImpl, while the web row themes
            // build the WebDetailListItemBinding classes; the detail page and the rows are
            // separate layouts.
            return new app.databinding.WebDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHNOTIFICATIONTOKENACTION: {
          if ("layout/fragment_push_notification_token_action_0".equals(tag)) {
            return new app.databinding.PushTokenActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_notification_token_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDMESSAGE: {
          if ("layout/fragment_record_message_0".equals(tag)) {
            return new app.databinding.RecordMessageFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEFEED: {
          if ("layout/fragment_you_tube_feed_0".equals(tag)) {
            // fragment_you_tube_feed builds YouTubeFeedBinding, fragment_you_tube builds
            // FragmentYouTubeBinding and youtube_items_fragment builds PodcastsEmptyBinding; the
            // last pairing is not suggested by either name.
            return new app.databinding.YouTubeFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_you_tube_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new app.databinding.WebViewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // shared rows
        case  LAYOUT_WEBITEMTHEMEONE: {
          if ("layout/web_item_theme_one_0".equals(tag)) {
            return new app.databinding.WebDetailListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for web_item_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMVIEWTHEMETHREE: {
          if ("layout/news_item_view_theme_three_0".equals(tag)) {
            // News list themes one, two and three build NewsListItemBinding4, NewsListItemBinding
            // and NewsListItemBinding6.
            return new app.databinding.NewsListItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMVIEWTHEMETWO: {
          if ("layout/news_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.NewsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMVIEWTHEMEONE: {
          if ("layout/news_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.NewsListItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONITEMGRIDCELL: {
          if ("layout/station_item_grid_cell_0".equals(tag)) {
            // station_item_grid_cell builds StationListItemBinding2. The belt and drawer station
            // layouts use other classes, so a station cell's root cannot be bound with their
            // layoutIds.
            return new app.databinding.StationListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for station_item_grid_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            return new app.databinding.MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUGRIDITEM: {
          if ("layout/menu_grid_item_0".equals(tag)) {
            return new app.databinding.MenuGridItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_grid_item is invalid. Received: " + tag);
        }
        // onboarding and alarm settings screens
        case  LAYOUT_ACTIVITYAREAS: {
          if ("layout/activity_areas_0".equals(tag)) {
            return new app.databinding.AreasActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_areas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORIES: {
          if ("layout/activity_categories_0".equals(tag)) {
            // activity_categories builds CategoriesBinding, while fragment_categories builds
            // CategoriesBinding2; the activity and the fragment share neither tag nor class.
            return new app.databinding.CategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMSETTINGS: {
          if ("layout/activity_alarm_settings_0".equals(tag)) {
            return new app.databinding.AlarmSettingsActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEFAULTSTATIONSELECTION: {
          if ("layout/activity_default_station_selection_0".equals(tag)) {
            // The default station selection activity builds DefaultStationSelectionBinding2 and
            // its fragment builds DefaultStationSelectionBinding4. As with areas and categories,
            // activity and fragment go through separate cases.
            return new app.databinding.DefaultStationSelectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_default_station_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELLAREX: {
          if ("layout/activity_ella_rex_0".equals(tag)) {
            return new app.databinding.EllaRexActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ella_rex is invalid. Received: " + tag);
        }
        case  LAYOUT_AREAROW: {
          if ("layout/area_row_0".equals(tag)) {
            // area_row builds AreaRowBinding2 and category_row builds CategoryRowBinding2, row
            // layouts with tags of their own, distinct from the areas and categories screens.
            return new app.databinding.AreaRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for area_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYROW: {
          if ("layout/category_row_0".equals(tag)) {
            return new app.databinding.CategoryRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for category_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGROW: {
          if ("layout/setting_row_0".equals(tag)) {
            // setting_row builds SwitchRowBinding2; settings_title_row and fragment_settings, two
            // cases below, build SettingsTitleRowBinding and SettingsFragmentBindingImpl.
            return new app.databinding.SwitchRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new app.databinding.SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSTITLEROW: {
          if ("layout/settings_title_row_0".equals(tag)) {
            return new app.databinding.SettingsTitleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_title_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMSETTINGS: {
          if ("layout/fragment_alarm_settings_0".equals(tag)) {
            // fragment_alarm_settings builds AlarmSettingsFragmentBinding, distinct from the
            // AlarmSettingsDaysBindingImpl of fragment_alarm_settings_days; the two are separate
            // roots with separate tags.
            return new app.databinding.AlarmSettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_VOLUMECONTROL: {
          if ("layout/volume_control_0".equals(tag)) {
            // volume_control, the layout with key 1, builds
            // app.ui.binding.VolumeControlBindingImpl. Because the class lies outside
            // app.databinding, moving or renaming it means editing this constructor call.
            return new app.ui.binding.VolumeControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for volume_control is invalid. Received: " + tag);
        }
        // page fragments
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new app.databinding.ContactsFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERAPPS: {
          if ("layout/fragment_other_apps_0".equals(tag)) {
            return new app.databinding.OtherAppsFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERAPPSGRIDCELL: {
          if ("layout/other_apps_grid_cell_0".equals(tag)) {
            // other_apps_grid_cell builds ItemOtherAppBinding, while fragment_other_apps, the case
            // above, builds OtherAppsFragmentBinding2.
            return new app.databinding.ItemOtherAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for other_apps_grid_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPTIMER: {
          if ("layout/fragment_sleep_timer_0".equals(tag)) {
            return new app.databinding.SleepTimerFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONS: {
          if ("layout/fragment_stations_0".equals(tag)) {
            // fragment_stations builds StationsFragmentBinding2; the station grid cell, the drawer
            // entry and the switcher each go through a different case.
            return new app.databinding.StationsFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREQUENCIES: {
          if ("layout/fragment_frequencies_0".equals(tag)) {
            return new app.databinding.FrequenciesMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_frequencies is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITETRACKS: {
          if ("layout/fragment_favourite_tracks_0".equals(tag)) {
            return new app.databinding.EvmeTraEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite_tracks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAS: {
          if ("layout/fragment_areas_0".equals(tag)) {
            return new app.databinding.AreasFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_areas is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new app.databinding.CategoriesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULTSTATIONSELECTION: {
          if ("layout/fragment_default_station_selection_0".equals(tag)) {
            return new app.databinding.DefaultStationSelectionBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_station_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKS: {
          if ("layout/fragment_tracks_0".equals(tag)) {
            // fragment_tracks builds TracksFragmentBinding2; the track rows below, three themes
            // and an advert row, are separate cases with their own tags.
            return new app.databinding.TracksFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracks is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKITEMVIEWADVERT: {
          if ("layout/track_item_view_advert_0".equals(tag)) {
            return new app.databinding.TrackMpuAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for track_item_view_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKITEMVIEWTHEMETWO: {
          if ("layout/track_item_view_theme_two_0".equals(tag)) {
            return new app.databinding.TrackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_item_view_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKITEMVIEWTHEMETHREE: {
          if ("layout/track_item_view_theme_three_0".equals(tag)) {
            return new app.databinding.TrackItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for track_item_view_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKITEMVIEWTHEMEONE: {
          if ("layout/track_item_view_theme_one_0".equals(tag)) {
            return new app.databinding.TrackItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for track_item_view_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITETRACKLIST: {
          if ("layout/favourite_track_list_0".equals(tag)) {
            return new app.databinding.FavouriteTrackItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_track_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIAL: {
          if ("layout/social_0".equals(tag)) {
            return new app.databinding.SocialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTITEMGRIDCELL: {
          if ("layout/contact_item_grid_cell_0".equals(tag)) {
            // contact_item_grid_cell builds ContactItemBinding2 and fragment_contacts builds
            // ContactsFragmentBinding2; the grid cell and its fragment are matched by separate
            // tags.
            return new app.databinding.ContactItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_item_grid_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONSWITCHER: {
          if ("layout/station_switcher_0".equals(tag)) {
            return new app.databinding.StationSwitcherBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for station_switcher is invalid. Received: " + tag);
        }
        // start
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            // activity_intro builds ProgressTextItemBinding, a class named after neither the intro
            // nor an activity; this case is the only place that pairing is written down.
            return new app.databinding.ProgressTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHERODEFAULT1: {
          if ("layout/home_hero_default1_0".equals(tag)) {
            return new app.databinding.HeroDefault1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hero_default1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALVIEW: {
          if ("layout/social_view_0".equals(tag)) {
            // social_view builds SocialListBinding and social_item_row builds
            // SocialListItemBinding2.
            return new app.databinding.SocialListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for social_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONSHEETROWITEM: {
          if ("layout/action_sheet_row_item_0".equals(tag)) {
            return new app.databinding.ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for action_sheet_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YTITEMTHEMETHREE: {
          if ("layout/yt_item_theme_three_0".equals(tag)) {
            return new app.databinding.YouTubeListItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for yt_item_theme_three is invalid. Received: " + tag);
        }
        case  LAYOUT_YTITEMTHEMETWO: {
          if ("layout/yt_item_theme_two_0".equals(tag)) {
            return new app.databinding.YouTubeListItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for yt_item_theme_two is invalid. Received: " + tag);
        }
        case  LAYOUT_YTITEMTHEMEONE: {
          if ("layout/yt_item_theme_one_0".equals(tag)) {
            return new app.databinding.YouTubeListItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for yt_item_theme_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEDETAIL: {
          if ("layout/fragment_you_tube_detail_0".equals(tag)) {
            return new app.databinding.YouTubeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_you_tube_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            // The three dialog layouts build classes from the top-level binding package:
            // EditTextBinding for dialog_login, ToolbarContentBinding for dialog_main and
            // ButtonRowsBinding for dialog_home.
            return new binding.EditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAIN: {
          if ("layout/dialog_main_0".equals(tag)) {
            return new binding.ToolbarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOME: {
          if ("layout/dialog_home_0".equals(tag)) {
            return new binding.ButtonRowsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBE: {
          if ("layout/activity_you_tube_0".equals(tag)) {
            // activity_you_tube builds PlayBarToolbarBinding2. The class name does not follow the
            // layout name, so this case is where the pairing is found.
            return new app.databinding.PlayBarToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_you_tube is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENMETRO: {
          if ("layout/fragment_renme_tro_0".equals(tag)) {
            return new app.databinding.RenmeTroFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_renme_tro is invalid. Received: " + tag);
        }
        case  LAYOUT_YOUTUBEITEMSFRAGMENT: {
          if ("layout/youtube_items_fragment_0".equals(tag)) {
            return new app.databinding.PodcastsEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for youtube_items_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIONBOTTOMSHEET: {
          if ("layout/fragment_action_bottom_sheet_0".equals(tag)) {
            return new app.databinding.ActionBottomSheetBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_action_bottom_sheet is invalid. Received: " + tag);
        }
        // shared UI
        case  LAYOUT_SOCIALITEMROW: {
          if ("layout/social_item_row_0".equals(tag)) {
            return new app.databinding.SocialListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for social_item_row is invalid. Received: " + tag);
        }
        // consent (ads)
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            // activity_privacy_policy builds a class from the top-level databinding package, while
            // the two privacy fragments below build classes from app.consent.binding.
            return new databinding.ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            // The default variant is tested first. Its tag starts with 'layout/', so it can never
            // also equal the television tag, and swapping the two tests would not change any
            // result.
            return new app.consent.binding.PrivacyPolicyFragmentBinding(component, view);
          }
          // A root of the television variant carries the prefix 'layout-television/' and gets
          // PrivacyPolicyTvFragmentBinding. Both variants reach this case through one layoutId,
          // and only the tag tells them apart.
          if ("layout-television/fragment_privacy_policy_0".equals(tag)) {
            return new app.consent.binding.PrivacyPolicyTvFragmentBinding(component, view);
          }
          // The message names the layout, not the variant, so a wrong tag reads 'The tag for
          // fragment_privacy_policy is invalid' whichever variant was meant.
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICYUNINSTALL: {
          if ("layout/fragment_privacy_policy_uninstall_0".equals(tag)) {
            // fragment_privacy_policy_uninstall builds CalnoNiaFragmentBindingImpl and accepts
            // only the 'layout/' tag, so a root carrying a television prefix would fail here.
            return new app.consent.binding.CalnoNiaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy_uninstall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVWEBVIEW: {
          if ("layout/activity_tv_web_view_0".equals(tag)) {
            return new app.tv.player.WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TVNOWPLAYING: {
          if ("layout/tv_now_playing_0".equals(tag)) {
            // tv_now_playing builds ImageTextBinding, while tv_player_card builds
            // NowPlayingBinding; the class names cross over with the layout names.
            return new app.tv.player.ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_now_playing is invalid. Received: " + tag);
        }
        case  LAYOUT_TVPLAYERCARD: {
          if ("layout/tv_player_card_0".equals(tag)) {
            return new app.tv.player.NowPlayingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_player_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TVSEARCHBAR: {
          if ("layout/tv_search_bar_0".equals(tag)) {
            // tv_search_bar builds SearchBarBinding, unrelated to the search layouts above, which
            // build SearchFragmentBinding3 and the search item classes.
            return new app.tv.player.SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TVPLAYERCONTROLS: {
          // a merged layout whose one root view DataBindingUtil binds alone
          if ("layout/tv_player_controls_0".equals(tag)) {
            // Wrapping the one root in a new array lets both overloads use the same
            // PlayerControlsBinding2 constructor, so both paths construct it the same way.
            return new app.tv.player.PlayerControlsBinding2(component, new View[]{view});
          }
          // The single view's tag is checked before wrapping, so a wrong root throws instead of
          // being wrapped.
          throw new IllegalArgumentException("The tag for tv_player_controls is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the lookup table, or when it has a positive key with no
    // case. The null lets a merged mapper go on to the next one, such as the base adapters mapper
    // from collectDependencies.
    return null;
  }

  /**
   * Array form, for layouts whose binding spans several root views. Only tv_player_controls has a
   * case here; any other layoutId, whether the single-view form knows it or not, returns null.
   * Otherwise it follows the single-view form: an unknown layoutId gives null, a null tag throws
   * RuntimeException and a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is compared; the other roots are handed to the binding
      // unchecked. With three roots, for instance, only views[0] must carry
      // 'layout/tv_player_controls_0'.
      final Object tag = views[0].getTag();
      // As in the single-view form, the null-tag test runs only for a known layout, so roots of
      // foreign layouts need no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has one case only. For any other positive key it falls through to return null
      // without throwing, whatever tag the first view carries.
      switch(localizedLayoutId) {
        case  LAYOUT_TVPLAYERCONTROLS: {
          if ("layout/tv_player_controls_0".equals(tag)) {
            // The whole array goes to the binding, so every root is included, unlike the
            // single-view path, which wraps one view.
            return new app.tv.player.PlayerControlsBinding2(component, views);
          }
          // A wrong first tag throws the same message as in the single-view form, so both
          // overloads fail alike for tv_player_controls.
          throw new IllegalArgumentException("The tag for tv_player_controls is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to a layoutId through InnerLayoutIdLookup, answering 0 when the tag is
   * null or unknown. Several tags may give one layoutId: 'layout/fragment_privacy_policy_0' and
   * 'layout-television/fragment_privacy_policy_0' both give fragment_privacy_policy's. The first
   * read of InnerLayoutIdLookup.sKeys here is what initialises that nested class and runs its
   * static block.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag with no entry, such as a tag from a layout owned by
    // another module. The return below turns that null into 0, because the method returns a
    // primitive int and unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local variable id into its name through InnerBrLookup; ids 0 to 39 have names. For
   * example, 20 returns 'playBarVm' and 37 returns 'vm'.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key and no default is substituted, so an id
    // outside 0 to 39 yields null to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the mappers this one relies on for layouts, tags and ids outside its own tables; here
   * that is only the library's base adapters mapper. A fresh list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A merged mapper that collects dependencies will also consult this base adapters mapper for
    // layoutIds, tags and id names that this class answers with null or 0.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested class, its static block runs when sKeys is first
   * read in convertBrIdToString, so the names are built only if that method is ever called. Class
   * initialisation runs the block exactly once, even when several threads call at the same moment.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 40 matches the 40 ids put below, 0 to 39, so filling the table needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Id 0 is named '_all', the name the data-binding library uses for a change to every
      // property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "castTitle");
      sKeys.put(2, "checked");
      sKeys.put(3, "checkedListener");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "count");
      sKeys.put(6, "descriptionText");
      sKeys.put(7, "footer");
      sKeys.put(8, "footerText");
      sKeys.put(9, "fragment");
      sKeys.put(10, "fragmentAdapter");
      sKeys.put(11, "fragmentManager");
      sKeys.put(12, "item");
      sKeys.put(13, "itemLifecycleOwner");
      sKeys.put(14, "label2");
      sKeys.put(15, "lifecycle");
      sKeys.put(16, "lifecycleOwner");
      sKeys.put(17, "liveData");
      sKeys.put(18, "longClickListener");
      sKeys.put(19, "owner");
      sKeys.put(20, "playBarVm");
      sKeys.put(21, "state");
      sKeys.put(22, "station");
      sKeys.put(23, "stationItem");
      sKeys.put(24, "strings");
      sKeys.put(25, "style");
      sKeys.put(26, "subtitle");
      sKeys.put(27, "subtitleColorRes");
      sKeys.put(28, "subtitleText");
      sKeys.put(29, "text");
      sKeys.put(30, "title");
      sKeys.put(31, "titleColorRes");
      sKeys.put(32, "titleText");
      sKeys.put(33, "toolbarVm");
      sKeys.put(34, "uninstallFlag");
      sKeys.put(35, "viewLifecycleOwner");
      sKeys.put(36, "viewModel");
      sKeys.put(37, "vm");
      // Ids 0 to 37 follow the alphabetical order of their names, but 38 and 39 come after 'vm'.
      // SparseArray keeps entries sorted by id, so the order of puts does not matter, though a
      // second put with an existing id would replace the earlier name.
      sKeys.put(38, "labelText");
      sKeys.put(39, "verticalText");
    }
  }

  /**
   * Holder for the tag-to-layoutId table read by getLayoutId, filled on first use like
   * InnerBrLookup. Its keys are the exact tags a root carries, so each string must match the
   * literal that getDataBinder compares for the same layout, prefix and '_0' suffix included.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 1 only sets the starting size; the HashMap resizes as the static block adds
     * entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Example: getLayoutId("layout/activity_login_web_view_0") finds this entry and returns the
      // layoutId that INTERNAL_LAYOUT_ID_LOOKUP maps to LAYOUT_ACTIVITYLOGINWEBVIEW, so a tag read
      // off a root leads back to getDataBinder's table.
      sKeys.put("layout/activity_login_web_view_0", app.generated.R.layout.activity_login_web_view);
      sKeys.put("layout/activity_web_view_0", app.generated.R.layout.activity_web_view);
      sKeys.put("layout/dialog_home_0", app.generated.R.layout.dialog_home);
      sKeys.put("layout/dialog_login_0", app.generated.R.layout.dialog_login);
      sKeys.put("layout/dialog_main_0", app.generated.R.layout.dialog_main);
      sKeys.put("layout/fragment_push_notification_token_action_0", app.generated.R.layout.fragment_push_notification_token_action);
      sKeys.put("layout/fragment_record_message_0", app.generated.R.layout.fragment_record_message);
      sKeys.put("layout/fragment_web_detail_0", app.generated.R.layout.fragment_web_detail);
      sKeys.put("layout/fragment_web_view_0", app.generated.R.layout.fragment_web_view);
      sKeys.put("layout/on_demand_item_theme_two_0", app.generated.R.layout.on_demand_item_theme_two);
      sKeys.put("layout/web_item_theme_three_0", app.generated.R.layout.web_item_theme_three);
      sKeys.put("layout/web_item_theme_two_0", app.generated.R.layout.web_item_theme_two);
      // the YouTube feed page, and the home-two page with its pager of feature pages
      sKeys.put("layout/fragment_you_tube_feed_0", app.generated.R.layout.fragment_you_tube_feed);
      sKeys.put("layout/fragment_home2_pager_0", app.generated.R.layout.fragment_home2_pager);
      sKeys.put("layout/fragment_home2_0", app.generated.R.layout.fragment_home2);
      sKeys.put("layout/home_two_hero_layout_0", app.generated.R.layout.home_two_hero_layout);
      sKeys.put("layout/home_two_hero_video_0", app.generated.R.layout.home_two_hero_video);
      sKeys.put("layout/fragment_news_0", app.generated.R.layout.fragment_news);
      sKeys.put("layout/fragment_you_tube_0", app.generated.R.layout.fragment_you_tube);
      sKeys.put("layout/schedule_episode_item_0", app.generated.R.layout.schedule_episode_item);
      sKeys.put("layout/schedule_catchup_item_row_0", app.generated.R.layout.schedule_catchup_item_row);
      sKeys.put("layout/activity_schedule_0", app.generated.R.layout.activity_schedule);
      sKeys.put("layout/fragment_video_0", app.generated.R.layout.fragment_video);
      sKeys.put("layout/activity_splash_ad_0", app.generated.R.layout.activity_splash_ad);
      sKeys.put("layout/home_content_belt_advert_0", app.generated.R.layout.home_content_belt_advert);
      sKeys.put("layout/activity_video_0", app.generated.R.layout.activity_video);
      // home screen (tags)
      sKeys.put("layout/home_activity_0", app.generated.R.layout.home_activity);
      sKeys.put("layout/home_drawer_layout_content_0", app.generated.R.layout.home_drawer_layout_content);
      sKeys.put("layout/playbar_expandable_card_0", app.generated.R.layout.playbar_expandable_card);
      // back_to_live and back_to_start have separate tags and layoutIds, even though getDataBinder
      // builds the same class for both; the tag alone identifies the layout.
      sKeys.put("layout/back_to_live_0", app.generated.R.layout.back_to_live);
      sKeys.put("layout/back_to_start_0", app.generated.R.layout.back_to_start);
      sKeys.put("layout/playbar_expanded_0", app.generated.R.layout.playbar_expanded);
      sKeys.put("layout/toolbar_common_actions_0", app.generated.R.layout.toolbar_common_actions);
      sKeys.put("layout/drawer_station_view_0", app.generated.R.layout.drawer_station_view);
      sKeys.put("layout/play_bar_item_0", app.generated.R.layout.play_bar_item);
      sKeys.put("layout/playbar_collapsed_0", app.generated.R.layout.playbar_collapsed);
      sKeys.put("layout/volume_control_0", app.generated.R.layout.volume_control);
      // The schedule and on-demand search tags are listed among the home-screen entries. A HashMap
      // keeps no order, so position in this block never affects getLayoutId.
      sKeys.put("layout/schedule_episodes_0", app.generated.R.layout.schedule_episodes);
      sKeys.put("layout/fragment_schedule_detail_pager_0", app.generated.R.layout.fragment_schedule_detail_pager);
      sKeys.put("layout/fragment_schedule_detail_0", app.generated.R.layout.fragment_schedule_detail);
      sKeys.put("layout/fragment_on_demand_search_result_0", app.generated.R.layout.fragment_on_demand_search_result);
      sKeys.put("layout/fragment_on_demand_search_0", app.generated.R.layout.fragment_on_demand_search);
      // page fragments
      sKeys.put("layout/fragment_contacts_0", app.generated.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_other_apps_0", app.generated.R.layout.fragment_other_apps);
      sKeys.put("layout/other_apps_grid_cell_0", app.generated.R.layout.other_apps_grid_cell);
      sKeys.put("layout/fragment_sleep_timer_0", app.generated.R.layout.fragment_sleep_timer);
      sKeys.put("layout/fragment_stations_0", app.generated.R.layout.fragment_stations);
      sKeys.put("layout/station_item_grid_cell_0", app.generated.R.layout.station_item_grid_cell);
      sKeys.put("layout/social_0", app.generated.R.layout.social);
      sKeys.put("layout/favourite_track_list_0", app.generated.R.layout.favourite_track_list);
      sKeys.put("layout/fragment_tracks_0", app.generated.R.layout.fragment_tracks);
      sKeys.put("layout/track_item_view_advert_0", app.generated.R.layout.track_item_view_advert);
      sKeys.put("layout/track_item_view_theme_two_0", app.generated.R.layout.track_item_view_theme_two);
      sKeys.put("layout/track_item_view_theme_three_0", app.generated.R.layout.track_item_view_theme_three);
      sKeys.put("layout/track_item_view_theme_one_0", app.generated.R.layout.track_item_view_theme_one);
      sKeys.put("layout/fragment_frequencies_0", app.generated.R.layout.fragment_frequencies);
      sKeys.put("layout/fragment_favourite_tracks_0", app.generated.R.layout.fragment_favourite_tracks);
      sKeys.put("layout/fragment_areas_0", app.generated.R.layout.fragment_areas);
      sKeys.put("layout/fragment_categories_0", app.generated.R.layout.fragment_categories);
      sKeys.put("layout/fragment_default_station_selection_0", app.generated.R.layout.fragment_default_station_selection);
      sKeys.put("layout/on_demand_list_0", app.generated.R.layout.on_demand_list);
      sKeys.put("layout/schedule_day_fragment_0", app.generated.R.layout.schedule_day_fragment);
      sKeys.put("layout/fragment_schedule_0", app.generated.R.layout.fragment_schedule);
      sKeys.put("layout/news_item_view_advert_0", app.generated.R.layout.news_item_view_advert);
      sKeys.put("layout/fragment_news_search_0", app.generated.R.layout.fragment_news_search);
      sKeys.put("layout/news_feed_items_0", app.generated.R.layout.news_feed_items);
      sKeys.put("layout/fragment_news_feed_0", app.generated.R.layout.fragment_news_feed);
      sKeys.put("layout/activity_news_0", app.generated.R.layout.activity_news);
      sKeys.put("layout/fragment_news_detail_pager_0", app.generated.R.layout.fragment_news_detail_pager);
      sKeys.put("layout/fragment_news_detail_0", app.generated.R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_news_gallery_item_0", app.generated.R.layout.fragment_news_gallery_item);
      sKeys.put("layout/contact_item_grid_cell_0", app.generated.R.layout.contact_item_grid_cell);
      sKeys.put("layout/station_switcher_0", app.generated.R.layout.station_switcher);
      // start
      sKeys.put("layout/activity_intro_0", app.generated.R.layout.activity_intro);
      sKeys.put("layout/home_hero_default1_0", app.generated.R.layout.home_hero_default1);
      sKeys.put("layout/social_view_0", app.generated.R.layout.social_view);
      sKeys.put("layout/action_sheet_row_item_0", app.generated.R.layout.action_sheet_row_item);
      sKeys.put("layout/yt_item_theme_three_0", app.generated.R.layout.yt_item_theme_three);
      sKeys.put("layout/yt_item_theme_two_0", app.generated.R.layout.yt_item_theme_two);
      sKeys.put("layout/yt_item_theme_one_0", app.generated.R.layout.yt_item_theme_one);
      sKeys.put("layout/youtube_items_fragment_0", app.generated.R.layout.youtube_items_fragment);
      sKeys.put("layout/fragment_action_bottom_sheet_0", app.generated.R.layout.fragment_action_bottom_sheet);
      // shared UI
      sKeys.put("layout/social_item_row_0", app.generated.R.layout.social_item_row);
      // shared rows
      sKeys.put("layout/web_item_theme_one_0", app.generated.R.layout.web_item_theme_one);
      sKeys.put("layout/news_item_view_theme_three_0", app.generated.R.layout.news_item_view_theme_three);
      sKeys.put("layout/news_item_view_theme_two_0", app.generated.R.layout.news_item_view_theme_two);
      sKeys.put("layout/news_item_view_theme_one_0", app.generated.R.layout.news_item_view_theme_one);
      sKeys.put("layout/menu_item_0", app.generated.R.layout.menu_item);
      sKeys.put("layout/menu_grid_item_0", app.generated.R.layout.menu_grid_item);
      // consent (ads)
      sKeys.put("layout/activity_privacy_policy_0", app.generated.R.layout.activity_privacy_policy);
      // Two tags, one layoutId: the default and the television variant both map to
      // fragment_privacy_policy here, while getDataBinder uses the same two strings to choose
      // between two binding classes.
      sKeys.put("layout/fragment_privacy_policy_0", app.generated.R.layout.fragment_privacy_policy);
      // This string and the one above must stay in step with the literals in the
      // fragment_privacy_policy case; if they ever differed, getLayoutId would accept a tag that
      // getDataBinder then rejects.
      sKeys.put("layout-television/fragment_privacy_policy_0", app.generated.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_privacy_policy_uninstall_0", app.generated.R.layout.fragment_privacy_policy_uninstall);
      sKeys.put("layout/activity_tv_web_view_0", app.generated.R.layout.activity_tv_web_view);
      // tv
      sKeys.put("layout/tv_now_playing_0", app.generated.R.layout.tv_now_playing);
      sKeys.put("layout/tv_player_card_0", app.generated.R.layout.tv_player_card);
      sKeys.put("layout/tv_search_bar_0", app.generated.R.layout.tv_search_bar);
      // This is the tag that getDataBinder's array form checks on views[0], so the entry also
      // serves the multi-root binding of tv_player_controls.
      sKeys.put("layout/tv_player_controls_0", app.generated.R.layout.tv_player_controls);
      // services: alarm settings
      sKeys.put("layout/fragment_alarm_settings_days_0", app.generated.R.layout.fragment_alarm_settings_days);
      sKeys.put("layout/alarm_day_check_list_row_0", app.generated.R.layout.alarm_day_check_list_row);
      sKeys.put("layout/activity_areas_0", app.generated.R.layout.activity_areas);
      sKeys.put("layout/activity_categories_0", app.generated.R.layout.activity_categories);
      sKeys.put("layout/activity_alarm_settings_0", app.generated.R.layout.activity_alarm_settings);
      // home row bindings
      sKeys.put("layout/home_hero_podcasts1_0", app.generated.R.layout.home_hero_podcasts1);
      sKeys.put("layout/home_hero_weblink1_0", app.generated.R.layout.home_hero_weblink1);
      sKeys.put("layout/home_hero_video1_0", app.generated.R.layout.home_hero_video1);
      sKeys.put("layout/home_hero_schedule1_0", app.generated.R.layout.home_hero_schedule1);
      sKeys.put("layout/home_content_belt_catchup_item_view_theme_two_0", app.generated.R.layout.home_content_belt_catchup_item_view_theme_two);
      sKeys.put("layout/home_content_belt_od_item_view_theme_three_0", app.generated.R.layout.home_content_belt_od_item_view_theme_three);
      sKeys.put("layout/home_hero_default2_0", app.generated.R.layout.home_hero_default2);
      sKeys.put("layout/home_content_belt_yt_item_view_theme_two_0", app.generated.R.layout.home_content_belt_yt_item_view_theme_two);
      sKeys.put("layout/home_content_belt_track_item_view_theme_two_0", app.generated.R.layout.home_content_belt_track_item_view_theme_two);
      sKeys.put("layout/home_content_belt_od_item_view_theme_two_0", app.generated.R.layout.home_content_belt_od_item_view_theme_two);
      sKeys.put("layout/home_content_belt_schedule_item_view_theme_two_0", app.generated.R.layout.home_content_belt_schedule_item_view_theme_two);
      sKeys.put("layout/home_content_belt_schedule_item_view_theme_three_0", app.generated.R.layout.home_content_belt_schedule_item_view_theme_three);
      sKeys.put("layout/home_content_belt_yt_item_view_theme_three_0", app.generated.R.layout.home_content_belt_yt_item_view_theme_three);
      sKeys.put("layout/social_belt_item_0", app.generated.R.layout.social_belt_item);
      sKeys.put("layout/home_hero_options_0", app.generated.R.layout.home_hero_options);
      sKeys.put("layout/home_content_belt_catchup_item_view_theme_three_0", app.generated.R.layout.home_content_belt_catchup_item_view_theme_three);
      sKeys.put("layout/home_content_belt_web_item_view_theme_two_0", app.generated.R.layout.home_content_belt_web_item_view_theme_two);
      sKeys.put("layout/home_content_belt_web_item_view_theme_three_0", app.generated.R.layout.home_content_belt_web_item_view_theme_three);
      sKeys.put("layout/home_content_belt_social_profiles_0", app.generated.R.layout.home_content_belt_social_profiles);
      sKeys.put("layout/home_content_belt_catchup_item_view_theme_one_0", app.generated.R.layout.home_content_belt_catchup_item_view_theme_one);
      sKeys.put("layout/home_content_belt_yt_item_view_theme_one_0", app.generated.R.layout.home_content_belt_yt_item_view_theme_one);
      sKeys.put("layout/home_content_belt_stations_item_view_theme_three_0", app.generated.R.layout.home_content_belt_stations_item_view_theme_three);
      sKeys.put("layout/home_content_belt_stations_item_view_theme_two_0", app.generated.R.layout.home_content_belt_stations_item_view_theme_two);
      // A layout with a case and a lookup entry but no tag here would still bind, yet getLayoutId
      // would return 0 for its tag; theme four of the stations belt has both.
      sKeys.put("layout/home_content_belt_stations_item_view_theme_four_0", app.generated.R.layout.home_content_belt_stations_item_view_theme_four);
      sKeys.put("layout/home_content_belt_news_item_view_theme_three_0", app.generated.R.layout.home_content_belt_news_item_view_theme_three);
      sKeys.put("layout/home_content_belt_news_item_view_theme_two_0", app.generated.R.layout.home_content_belt_news_item_view_theme_two);
      sKeys.put("layout/home_content_belt_news_item_view_theme_one_0", app.generated.R.layout.home_content_belt_news_item_view_theme_one);
      sKeys.put("layout/home_content_belt_od_item_view_theme_one_0", app.generated.R.layout.home_content_belt_od_item_view_theme_one);
      sKeys.put("layout/home_content_belt_schedule_item_view_theme_one_0", app.generated.R.layout.home_content_belt_schedule_item_view_theme_one);
      sKeys.put("layout/home_content_belt_track_item_view_theme_one_0", app.generated.R.layout.home_content_belt_track_item_view_theme_one);
      sKeys.put("layout/home_hero_now_playing1_0", app.generated.R.layout.home_hero_now_playing1);
      sKeys.put("layout/home_hero_now_playing3_0", app.generated.R.layout.home_hero_now_playing3);
      sKeys.put("layout/home_hero_image1_0", app.generated.R.layout.home_hero_image1);
      sKeys.put("layout/home_content_belt_stations_item_view_theme_one_0", app.generated.R.layout.home_content_belt_stations_item_view_theme_one);
      // home page
      sKeys.put("layout/home_content_belt_web_item_view_theme_one_0", app.generated.R.layout.home_content_belt_web_item_view_theme_one);
      sKeys.put("layout/home_content_belt_theme_two_0", app.generated.R.layout.home_content_belt_theme_two);
      sKeys.put("layout/home_content_belt_theme_three_0", app.generated.R.layout.home_content_belt_theme_three);
      sKeys.put("layout/home_content_belt_theme_one_0", app.generated.R.layout.home_content_belt_theme_one);
      // home_hero_layout and home_two_hero_layout each keep a tag here; getLayoutId tells them
      // apart only because the strings differ.
      sKeys.put("layout/home_hero_layout_0", app.generated.R.layout.home_hero_layout);
      sKeys.put("layout/fragment_home_0", app.generated.R.layout.fragment_home);
      sKeys.put("layout/activity_default_station_selection_0", app.generated.R.layout.activity_default_station_selection);
      sKeys.put("layout/activity_ella_rex_0", app.generated.R.layout.activity_ella_rex);
      sKeys.put("layout/area_row_0", app.generated.R.layout.area_row);
      sKeys.put("layout/category_row_0", app.generated.R.layout.category_row);
      sKeys.put("layout/setting_row_0", app.generated.R.layout.setting_row);
      sKeys.put("layout/fragment_alarm_settings_0", app.generated.R.layout.fragment_alarm_settings);
      sKeys.put("layout/settings_title_row_0", app.generated.R.layout.settings_title_row);
      sKeys.put("layout/fragment_settings_0", app.generated.R.layout.fragment_settings);
      sKeys.put("layout/fragment_you_tube_detail_0", app.generated.R.layout.fragment_you_tube_detail);
      sKeys.put("layout/on_demand_item_view_advert_0", app.generated.R.layout.on_demand_item_view_advert);
      sKeys.put("layout/fragment_on_demand_0", app.generated.R.layout.fragment_on_demand);
      sKeys.put("layout/fragment_on_demand_detail_0", app.generated.R.layout.fragment_on_demand_detail);
      sKeys.put("layout/activity_you_tube_0", app.generated.R.layout.activity_you_tube);
      sKeys.put("layout/fragment_renme_tro_0", app.generated.R.layout.fragment_renme_tro);
      // search
      sKeys.put("layout/fragment_search_0", app.generated.R.layout.fragment_search);
      sKeys.put("layout/search_theme_one_0", app.generated.R.layout.search_theme_one);
      sKeys.put("layout/search_theme_two_0", app.generated.R.layout.search_theme_two);
      sKeys.put("layout/search_theme_three_0", app.generated.R.layout.search_theme_three);
      sKeys.put("layout/activity_on_demand_0", app.generated.R.layout.activity_on_demand);
      sKeys.put("layout/fragment_on_demand_downloads_0", app.generated.R.layout.fragment_on_demand_downloads);
      sKeys.put("layout/fragment_on_demand_channels_0", app.generated.R.layout.fragment_on_demand_channels);
      sKeys.put("layout/on_demand_item_theme_three_0", app.generated.R.layout.on_demand_item_theme_three);
      sKeys.put("layout/on_demand_item_theme_one_0", app.generated.R.layout.on_demand_item_theme_one);
      sKeys.put("layout/home_hero_tracks1_0", app.generated.R.layout.home_hero_tracks1);
      sKeys.put("layout/home_hero_now_playing2_0", app.generated.R.layout.home_hero_now_playing2);
      sKeys.put("layout/home_content_belt_track_item_view_theme_three_0", app.generated.R.layout.home_content_belt_track_item_view_theme_three);
      sKeys.put("layout/home_hero_elle_nix1_0", app.generated.R.layout.home_hero_elle_nix1);
      sKeys.put("layout/home_content_belt_od_channel_item_view_theme_three_0", app.generated.R.layout.home_content_belt_od_channel_item_view_theme_three);
      sKeys.put("layout/home_content_belt_od_channel_item_view_theme_two_0", app.generated.R.layout.home_content_belt_od_channel_item_view_theme_two);
      sKeys.put("layout/home_content_belt_od_channel_item_view_theme_one_0", app.generated.R.layout.home_content_belt_od_channel_item_view_theme_one);
      // The od channel tags close the table; their layoutIds are the ones
      // INTERNAL_LAYOUT_ID_LOOKUP maps to keys 8041 to 8043.
      sKeys.put("layout/od_channel_item_theme_three_0", app.generated.R.layout.od_channel_item_theme_three);
      sKeys.put("layout/od_channel_item_theme_two_0", app.generated.R.layout.od_channel_item_theme_two);
      // Last entry. After the static block, nothing in this file writes to sKeys again, so every
      // later access is a read.
      sKeys.put("layout/od_channel_item_theme_one_0", app.generated.R.layout.od_channel_item_theme_one);
    }
  }
}
