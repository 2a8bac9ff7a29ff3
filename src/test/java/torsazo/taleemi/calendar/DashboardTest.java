/*
 * Robolectric tests of the dashboard that the splash opens: toolbar, drawer toggle, banner, the
 * starting fragment and how it survives recreation, the permission toast, when interstitials
 * appear, and each drawer entry. Every test starts a fresh dashboard through Launcher.dashboard.
 * tapDrawer opens the drawer, triggers one menu entry and checks that the drawer closes. It
 * returns the Intent that the entry started, or null when the entry only swapped a fragment.
 */
package torsazo.taleemi.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Web store address. The rating entry falls back to it when no app handles market links, and
     * the share text ends with it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=torsazo.taleemi.calendar";

    /**
     * The controller is kept so a test can recreate the activity and then read the new instance.
     */
    private ActivityController<? extends Activity> controller;
    private AppCompatActivity dashboard;
    private DrawerLayout drawer;

    @Before
    public void startApp() throws Exception {
        // Each test passes through the splash's 3000 ms delay before it gets the dashboard.
        controller = Launcher.dashboard();
        dashboard = (AppCompatActivity) controller.get();
        drawer = dashboard.findViewById(R.id.drawerLayout);
    }

    /** Lets the drawer's slide run to its end; the drawer moves on as it is drawn. */
    private void settleDrawer() {
        // 30 frames of 20 ms give 600 ms of main-looper time. After each frame computeScroll is
        // called, so the slide moves on even though nothing is drawn.
        for (int frame = 0; frame < 30; frame++) {
            Launcher.idle(20);
            drawer.computeScroll();
        }
    }

    /** Opens the drawer, taps the entry and checks that the drawer closes again. */
    private Intent tapDrawer(int entry) {
        drawer.openDrawer(GravityCompat.START);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity removes the Intent it returns, so each call sees only the
        // activity started since the last call.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void startSetsToolbarToggleBannerAndHomeOnlyWhenFresh() {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        assertEquals("Taleemi Calendar", dashboard.getSupportActionBar().getTitle());
        // The navigation icon is a DrawerArrowDrawable; this checks that it is tinted with
        // colorMenu.
        assertEquals(dashboard.getResources().getColor(R.color.colorMenu), ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor());
        // The toggle's button has no id to look up, so every ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settleDrawer();
        assertTrue("the toggle opens the drawer", drawer.isDrawerOpen(GravityCompat.START));
        // The banner is an AdView added as the container's first child.
        assertTrue(((ViewGroup) dashboard.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(Launcher.shown(dashboard) instanceof HomeFragment);
        assertTrue(((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home).isChecked());

        // Category 0 replaces the home fragment with a gallery. After recreation that gallery must
        // still be shown, so HomeFragment may be added only on a fresh start.
        Launcher.tap((RecyclerView) dashboard.findViewById(R.id.recyclerview), 0);
        controller.recreate();
        // The 100 ms lets the restored fragment transactions finish before the container is read.
        Launcher.idle(100);
        dashboard = (AppCompatActivity) controller.get();
        assertTrue("recreation keeps the gallery", Launcher.shown(dashboard) instanceof GalleryFragment);
    }

    @Test
    public void permissionDenialToastsTheRefusedPermissionAndGrantDoesNot() throws Exception {
        // A fresh Robolectric app holds no runtime permissions, so the start-up check has already
        // denied storage access. The toast is "Permission Denied" and a newline, followed by the
        // denied list in brackets.
        assertEquals("Permission Denied\n[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Once the permission is granted, starting a second dashboard must add no toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Launcher.dashboard();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialShowsOnlyAtItsPositionsAndReloadsAfterDismissal() {
        List<Integer> shownAt = new ArrayList<>();
        for (int position = 0; position < 12; position++) {
            // The log is cleared before each tap, so the messages checked belong only to that tap.
            ShadowLog.clear();
            Launcher.tap((RecyclerView) dashboard.findViewById(R.id.recyclerview), position);
            List<String> messages = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CategoryAdapter")) messages.add(item.msg);
            if (messages.contains("Interstitial ad displayed.")) {
                shownAt.add(position);
                // The stub interstitial is dismissed inside show() and then loads at once. So
                // after an ad is shown, the last log line must be the reload's "loaded" message.
                assertEquals("Interstitial ad is loaded and ready to be displayed!", messages.get(messages.size() - 1));
            }
            assertTrue(Launcher.shown(dashboard) instanceof GalleryFragment);
            // Back returns to the home grid before the next category is tapped.
            dashboard.onBackPressed();
            Launcher.idle(100);
        }
        // Of the twelve taps, at positions 0 to 11, only these four show an ad.
        assertEquals("[5, 8, 9, 10]", shownAt.toString());
    }

    @Test
    public void drawerHomeAndAboutFillTheContainer() {
        // About only swaps a fragment, so no activity is started and tapDrawer returns null.
        assertEquals(null, tapDrawer(R.id.nav_about));
        assertTrue(Launcher.shown(dashboard) instanceof AboutFragment);
        tapDrawer(R.id.nav_home);
        assertTrue(Launcher.shown(dashboard) instanceof HomeFragment);
    }

    @Test
    public void drawerLinksOpenPrivacyStoreSearchAndRating() {
        Intent privacy = tapDrawer(R.id.nav_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(dashboard.getString(R.string.privacy_policy)), privacy.getData());
        // The query is compared as written, with its space kept, which shows the URI is built from
        // the raw string.
        assertEquals("market://search?q=pub:Taleemi Studio", tapDrawer(R.id.nav_more).getData().toString());
        assertEquals("market://details?id=torsazo.taleemi.calendar", tapDrawer(R.id.nav_rate).getData().toString());
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoAppHandlesMarket() {
        // With checkActivities(true), starting an Intent that no activity resolves throws. Only
        // the two web URLs get a fake browser, so the market Intents fail and the web links must
        // be what is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String search = "http://play.google.com/store/search?q=pub:Taleemi Studio";
        for (String web : new String[]{search, STORE}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }
        assertEquals(search, tapDrawer(R.id.nav_more).getData().toString());
        assertEquals(STORE, tapDrawer(R.id.nav_rate).getData().toString());
    }

    @Test
    public void drawerShareOffersAChooserWithTheStoreLink() {
        Intent chooser = tapDrawer(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real SEND Intent in EXTRA_INTENT; the text is share_txt, a newline
        // and STORE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Install App Taleemi Calendar", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(dashboard.getString(R.string.share_txt) + "\n" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
