/*
 * Walks an Android app under Robolectric from its single launcher activity to its home screen,
 * checking every screen on the way. walkToHome loops once per screen. Each pass builds the
 * activity named by the current intent and runs the main looper through step: until the app starts
 * another activity, or for a fixed time on home. It then screenshots and checks the screen and
 * moves on to the started intent. On home, the pass runs the belt, play bar, drawer and
 * tracks-page checks, then returns. The static FeedServer is started before the test and closed
 * after it, so every screen's feed and stream requests reach it.
 */
package com.renvolia.u105;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.home.belt.StationBeltAdapter;
import com.google.firebase.provider.FirebaseInitProvider;
import com.renvolia.templateapp.view.view.PlaybarCollapsed;
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView;
import feedserver.FeedServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): mvn -B test -Dtest=StartWalk
 *
 * Under Robolectric, builds the Application from the manifest, starts the manifest's launcher
 * activity with the launcher intent, follows each activity that the app starts until HomeActivity
 * is shown (its home page's belts end with the served stations; its drawer, opened, lists them in
 * its station switcher), prints one
 * line for each screen and writes a screenshot of each (native graphics mode)
 * to target/screens/. On a phone of 360 by 740 dp, each screen's controls must have a size, lie on the screen
 * and be reached by a touch at their centre, and the walk on home goes by touch (the drawer button, a menu
 * row). The app's feeds and streams come from the local feed server (stubs/server)
 * on 127.0.0.1, which runs in this process for the walk. The class name keeps it out of the
 * default test run; .ci/run runs it with the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalk {

    /**
     * Compared with the class name of each walked intent's component; the walk ends at the first
     * screen whose name equals it.
     */
    private static final String HOME = com.renvolia.templateapp.view.activity.home.HomeActivity.class.getName();
    /**
     * Upper bound in real time that nextStarted waits on each screen before home; since every step
     * sleeps at least 50 ms, that is at most about 600 steps.
     */
    private static final long SCREEN_TIMEOUT_MS = 30_000;
    /**
     * Real time that home gets before its checks; home starts no further activity, so this wait
     * takes the place of nextStarted.
     */
    private static final long HOME_SETTLE_MS = 5_000;

    /**
     * Shared by both class hooks and walkToHome, which only reads its baseUrl for the printed
     * start line.
     */
    private static FeedServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = FeedServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // The field stays null when FeedServer.start threw in startServer, so there is nothing to
        // close.
        if (server != null) server.close();
    }

    /**
     * Each loop pass handles one screen, with n numbering the screens from 1 in the printed lines
     * and screenshot names; a pass either returns at home or fails an assert.
     */
    @Test
    public void walkToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Android creates the manifest's providers at start; Robolectric creates none by itself, so
        // firebase-common's (the default FirebaseApp) and androidx.startup's (the app's initializers) are created here.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // Both providers are created before any activity is built, so their initialization has run
        // before the launcher activity's onCreate.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Robolectric's network lacks the internet capability (app.connectivity.Connectivity): without
        // it the images are only looked up in the cache
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Changes the shadow of the active network's capabilities before the first activity is
        // built, so every image load during the walk sees the internet capability.
        shadowOf(network.getNetworkCapabilities(network.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        System.out.println("start: application " + app.getClass().getName() + ", feeds on " + server.baseUrl());

        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);
        // Exactly one launcher is required: with none or several, the walk would have no single
        // screen to start from.
        assertEquals("launcher activities in the manifest", 1, launchers.size());
        ActivityInfo launcher = launchers.get(0).activityInfo;
        // The explicit component set here is what the first loop pass reads back through
        // getComponent.
        intent.setClassName(launcher.packageName, launcher.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        File screens = new File("target/screens");
        // The result of mkdirs is ignored; it is also false when the directory is left over from
        // an earlier run.
        screens.mkdirs();
        for (int n = 1; ; n++) {
            String name = intent.getComponent().getClassName();
            // asSubclass throws ClassCastException if a started component is not an Activity,
            // which ends the walk at that screen.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate, resume and visible, so
            // its views are attached and laid out before the checks.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            boolean home = name.equals(HOME);
            // settle always returns null, so next is null on home; that is harmless because the
            // home branch returns before next is asserted.
            Intent next = home ? settle(HOME_SETTLE_MS) : nextStarted(app);
            if (home) {
                // Checked before the belts scroll, while home still shows the top of its page.
                assertControlsUsable(activity, "home, at its top");
                // the home page's belts scrolled to its last one, the served feed's stations belt
                VeltaRioRecyclerView belts = views(activity.getWindow().getDecorView(), VeltaRioRecyclerView.class).get(0);
                // Scrolls to the last index, for example to 6 when the adapter has 7 belts. The
                // second pass reads the count again after a settle, because the belts above may
                // have changed by then.
                belts.scrollToPosition(belts.getAdapter().getItemCount() - 1);
                settle(1_000);
                // again, once the belts above have their content (the catch-up belt's episodes)
                belts.scrollToPosition(belts.getAdapter().getItemCount() - 1);
                settle(1_000);
            }

            System.out.println("screen " + n + ": " + type.getSimpleName() + " (" + name + ")"
                    + (activity.getTitle() != null ? " title=\"" + activity.getTitle() + "\"" : ""));
            // For example, n = 1 and an activity class simply named Start give
            // target/screens/1-Start.png.
            screenshot(activity, new File(screens, n + "-" + type.getSimpleName() + ".png"));
            // On home this second check runs after the belts have scrolled to the end.
            assertControlsUsable(activity, type.getSimpleName());
            if (home) {
                assertHomeShowsTheServedStations(activity, screens, n);
                return;
            }
            // A null here means nextStarted used up its whole timeout without the app starting an
            // activity.
            assertNotNull(type.getSimpleName() + " started no activity within " + SCREEN_TIMEOUT_MS + " ms", next);

            // The left screen is paused and stopped, as it is when another activity covers it. It
            // is destroyed only if it called finish; otherwise it stays alive in the stopped
            // state.
            controller.pause().stop();
            if (activity.isFinishing()) controller.destroy();
            // An implicit intent, such as one with only an action, is resolved through the package
            // manager and pinned to one class, since the next pass reads getComponent.
            if (next.getComponent() == null) {
                ResolveInfo target = pm.resolveActivity(next, 0);
                assertNotNull("no activity for " + next, target);
                next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
            intent = next;
        }
    }

    /**
     * Home's drawer holds the station switcher: it lists every station of the served startup feed
     * (stubs/feeds/startup), one item each.
     */
    private static void assertHomeShowsTheServedStations(Activity home, File screens, int n) throws Exception {
        // Paths are relative to the working directory, so the test must run from the directory
        // that holds both stubs/ and target/.
        String feed = new String(java.nio.file.Files.readAllBytes(
                new File("stubs/feeds/startup/com.renvolia.u105.json").toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // served is the length of the feed's stations array; the belt rows and the switcher's
        // items must both equal it.
        int served = new org.json.JSONObject(feed).getJSONArray("stations").length();
        int beltItems = 0;
        for (RecyclerView list : views(home.getWindow().getDecorView(), RecyclerView.class)) {
            // getChildCount counts the rows a RecyclerView has laid out, not its adapter's items,
            // so every station must be laid out after the scroll; several StationBeltAdapter lists
            // add their rows together.
            if (list.getAdapter() instanceof StationBeltAdapter) beltItems += list.getChildCount();
        }
        assertEquals("stations shown in the home page's stations belt", served, beltItems);
        // with nothing playing, the collapsed play bar shows what the current station has on air (its tracks feed's playing track) and a play button
        PlaybarCollapsed bar = views(home.getWindow().getDecorView(), PlaybarCollapsed.class).get(0);
        String onAir = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File("stubs/feeds/tracks/u105.json").toPath()),
                java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("nowplaying").getJSONObject(0).getString("title");
        // Compares the title of the first nowplaying entry in the tracks feed with the bar's
        // marquee text.
        assertEquals("collapsed play bar's title", onAir, ((TextView) bar.getBinding().marqueeText).getText().toString());
        assertNotNull("collapsed play bar's play icon", ((ImageView) bar.findViewById(app.generated.R.id.playButton)).getDrawable());
        // the drawer, opened by the toolbar's button, holds the station switcher
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        androidx.appcompat.widget.Toolbar toolbar = views(home.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).get(0);
        // The navigation button is picked from the toolbar's ImageButtons by comparing its
        // drawable by identity with the navigation icon; get throws if no button matches.
        tap(home, views(toolbar, android.widget.ImageButton.class).stream().filter(b -> b.getDrawable() == toolbar.getNavigationIcon()).findFirst().get());
        // The tap only starts the opening; slide drives the drawer until it is fully open.
        slide(drawer, true);
        assertTrue("the toolbar's button opens the drawer", drawer.isDrawerOpen(GravityCompat.START));
        screenshot(home, new File(screens, n + "-HomeActivity-drawer.png"));
        // With the drawer open, outsideOpenDrawer limits this check to the views of the drawer
        // panel.
        assertControlsUsable(home, "the drawer");
        RecyclerView switcher = home.findViewById(app.generated.R.id.stationSwitcherRecyclerView);
        assertNotNull("home shows no station switcher", switcher);
        assertNotNull("the station switcher has no stations", switcher.getAdapter());
        assertTrue("the station switcher is not on screen", switcher.isShown());
        assertEquals("stations in home's station switcher", served, switcher.getAdapter().getItemCount());
        System.out.println("home: station switcher shows " + served + " served stations");
        // a menu row opens its feature's own page: "Recently played" (the TRACK feature) shows the tracks page
        View row = views(drawer, TextView.class).stream().filter(t -> "Recently played".contentEquals(t.getText())).findFirst().orElse(null);
        assertNotNull("the drawer's menu lists the tracks feature", row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(home, row);
        // Waits until the drawer is no longer visible before the tracks page is inspected.
        slide(drawer, false);
        settle(1000);
        assertTrue("the tracks row opens the tracks page", ((com.renvolia.templateapp.view.activity.home.HomeActivity) home).getPlayerController().getCurrentState().getFragment() instanceof app.tracks.TracksFragment);
        screenshot(home, new File(screens, n + "-HomeActivity-tracks.png"));
        assertControlsUsable(home, "the tracks page");
    }

    /** Lets the drawer slide until it is open or hidden: each frame's draw moves it (computeScroll), and Robolectric draws none. */
    private static void slide(DrawerLayout drawer, boolean open) throws InterruptedException {
        // Stops after 30 rounds even if the drawer never reaches the wanted state; for opening,
        // the caller's assert reports that case.
        for (int i = 0; i < 30 && (open ? !drawer.isDrawerOpen(GravityCompat.START) : drawer.isDrawerVisible(GravityCompat.START)); i++) {
            drawer.computeScroll();
            step();
        }
    }

    /** A touch at the centre of view, as a finger gives it: down, then up. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a 48x48 view at 10,100 gives 34,124.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events carry the same time, so down and up form a tap of zero length.
        long time = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(time, time, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs any work the touch posted to the main looper, such as the click handler, before tap
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each shown control (a view with a click listener) of the screen has a size, lies on the screen (or, in a
     * scrolled list, in the list's bounds) and is what a touch at its centre reaches: no other control covers it.
     */
    private static void assertControlsUsable(Activity activity, String screen) {
        View root = activity.getWindow().getDecorView();
        // Screen rectangle in px taken from the decor view's size; getLocationInWindow measures
        // from the same origin.
        android.graphics.Rect window = new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight());
        List<String> faults = new java.util.ArrayList<>();
        for (View control : views(root, View.class)) {
            if (!control.hasOnClickListeners() || !control.isShown() || outsideOpenDrawer(control)) continue;
            // Builds a name such as ImageButton#playButton, or only the class name for a view
            // without an id.
            String name = control.getClass().getSimpleName() + (control.getId() == View.NO_ID ? "" : "#" + control.getResources().getResourceEntryName(control.getId()));
            int[] at = new int[2];
            control.getLocationInWindow(at);
            android.graphics.Rect bounds = new android.graphics.Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            ViewGroup list = scrolledList(control);
            // A zero width or height gives an empty rect, which is recorded and not tested
            // further.
            if (bounds.isEmpty()) {
                faults.add(name + " is " + control.getWidth() + "x" + control.getHeight() + " px at " + bounds.left + "," + bounds.top);
                continue;
            }
            if (list != null) {
                View row = control;
                while (row.getParent() != list) row = (View) row.getParent();
                // A row taller than its list can never be shown whole by scrolling.
                if (row.getHeight() > list.getHeight()) faults.add(name + " is in a row " + row.getHeight() + " px tall, taller than its list");
                int[] l = new int[2];
                list.getLocationInWindow(l);
                // intersect also clips bounds to the list, so the centre tested below is the
                // centre of the visible part. A row half below the list's bottom is therefore
                // touched in the middle of its shown half.
                if (!bounds.intersect(l[0], l[1], l[0] + list.getWidth(), l[1] + list.getHeight())) continue; // scrolled out of the list
            } else if (!window.contains(bounds)) {
                faults.add(name + " " + bounds.toShortString() + " is off the " + window.width() + "x" + window.height() + " screen");
                continue;
            }
            View reached = touched(root, bounds.centerX(), bounds.centerY());
            // a list's row scrolled under a bar that lies over the list is reached once the list scrolls on
            boolean overList = list != null && reached != null && !isInside(reached, list);
            // The control passes when the reached view is the control itself, lies inside it, or
            // is one of its ancestors.
            if (reached != null && reached != control && !isInside(reached, control) && !isInside(control, reached) && !overList) {
                faults.add(name + " " + bounds.toShortString() + " is covered by " + reached.getClass().getSimpleName());
            }
        }
        assertTrue(screen + ": controls not usable on a 360x740 dp screen:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** The view that a touch at (x, y) of the window reaches: the topmost clickable view there. */
    private static View touched(View view, int x, int y) {
        // Only VISIBLE views are searched: INVISIBLE and GONE subtrees take no touch.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are excluded, so a point exactly on the far edge misses, as
        // with Rect.contains.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        // Children are searched from last to first, so the child drawn on top wins over earlier
        // siblings; a non-group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = touched(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) return child;
        }
        // The view itself counts only when it is clickable, so a touch on a plain container's
        // blank area reaches nothing.
        return view.isClickable() ? view : null;
    }

    /**
     * True only for a strict ancestor: a view is never inside itself.
     */
    private static boolean isInside(View view, View group) {
        for (android.view.ViewParent p = view.getParent(); p != null; p = p.getParent()) if (p == group) return true;
        return false;
    }

    /** The scrolled list that view is a row (or part of a row) of, if any. */
    private static ViewGroup scrolledList(View view) {
        // The nearest matching ancestor wins, so a row of an inner list inside an outer scroll
        // view belongs to the inner list.
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView || p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof android.widget.HorizontalScrollView) return (ViewGroup) p;
        }
        return null;
    }

    /** With the drawer open, only the drawer takes touches; closed, the drawer's views are not on the screen. */
    private static boolean outsideOpenDrawer(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof DrawerLayout) {
                DrawerLayout drawer = (DrawerLayout) p;
                boolean open = drawer.isDrawerOpen(GravityCompat.START);
                View panel = null;
                for (int i = 0; i < drawer.getChildCount(); i++) {
                    // The panel is the child with non-zero layout gravity, since the main content
                    // has none; if several have gravity, the last one wins.
                    if (((DrawerLayout.LayoutParams) drawer.getChildAt(i).getLayoutParams()).gravity != 0) panel = drawer.getChildAt(i);
                }
                boolean inPanel = panel != null && (view == panel || isInside(view, panel));
                // Skips a view whose place does not match the drawer state. With the drawer open,
                // content views are skipped and panel views are checked; with it closed, the
                // reverse.
                return open != inPanel;
            }
        }
        // Views under no DrawerLayout are always checked.
        return false;
    }

    /** The views of [type] in the tree under view, depth first. */
    private static <V extends View> List<V> views(View view, Class<V> type) {
        List<V> found = new java.util.ArrayList<>();
        // The view itself is added before its children, so the first element is the outermost
        // match.
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** Runs the main looper (its clock moving with real time) until the app starts an activity. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        // The deadline is in wall-clock time, independent of the looper's own clock that step
        // advances.
        long end = System.currentTimeMillis() + SCREEN_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity takes the intent off the shadow's queue of started intents,
            // so each intent is returned once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            step();
        }
        return null;
    }

    /**
     * Runs steps for ms of real time and returns null, so home can use it where the other screens
     * use nextStarted.
     */
    private static Intent settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
        return null;
    }

    private static void step() throws InterruptedException {
        // Moves the looper's clock on by 100 ms and runs what falls due, while the sleep gives
        // background threads, such as network loads, real time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both bitmap sides at least 1 px when the root has not been laid out,
        // since createBitmap rejects a size of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // the first frame starts the loaded images' cross-fades; the frame drawn after them is kept
        root.draw(new Canvas(bitmap));
        // The 600 ms gives the cross-fades started by the first draw time to finish before the
        // kept frame is drawn.
        settle(600);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
