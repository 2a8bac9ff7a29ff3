/*
 * Hosts the main screen: a toolbar with a navigation drawer, a banner ad, and fragment_container,
 * which starts with HomeFragment. On creation it starts push notifications and the ad network,
 * then asks for storage write permission. Drawer items either swap HomeFragment or AboutFragment
 * into the container or open outside activities for the privacy policy, store pages and sharing.
 * The drawer closes after every choice.
 */
package torsazo.taleemi.calendar;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.gun0912.tedpermission.PermissionBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.onesignal.OneSignal;

import java.util.List;

public class DasboardMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate and read by onNavigationItemSelected to close the drawer, so item
     * handling depends on onCreate having run.
     */
    private DrawerLayout drawerLayout;
    /**
     * Kept as a field so onDestroy can release the banner.
     */
    private AdView adView;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction fragmentTransaction;
        Fragment fragment;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_home:
                 // Home and About swaps are not added to the back stack, so Back cannot undo them.
                 fragmentTransaction = getSupportFragmentManager().beginTransaction();
                 fragment = new HomeFragment();
                 fragmentTransaction.replace(R.id.fragment_container, fragment);
                 fragmentTransaction.commit();
                break;

                case R.id.nav_privacy:
                 // Opens the privacy_policy string as a URL in whatever app handles ACTION_VIEW.
                 intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                 startActivity(intent);
                 break;

            case R.id.nav_about:
                 fragmentTransaction = getSupportFragmentManager().beginTransaction();
                 fragment = new AboutFragment();
                 fragmentTransaction.replace(R.id.fragment_container, fragment);
                 fragmentTransaction.commit();
                 break;

            case R.id.nav_more:
                try {
                    // Tries the store app's market scheme first. If no app handles it,
                    // startActivity throws ActivityNotFoundException and the same search opens as
                    // a web URL.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name)));
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.developer_name)));
                    startActivity(intent);
                }
                break;

            case R.id.nav_rate:
                    {
                        try {
                            // Same fallback as above: the store app's details page for this
                            // package, else the web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                break;

            case R.id.nav_share:
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareText = getString(R.string.share_txt);
                    String subject = "Install App " + getString(R.string.app_name);
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    // The text and the link go in one extra, separated by a newline; createChooser
                    // lets the user pick the target app each time.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + url);
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;
        }
        // Runs for every item, including ids that match no case; returning true marks the item as
        // selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OneSignal Initialization
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        // init() applies the options set above, so they must be set before it.
        oneSignalBuilder.init();

        // The ad SDK is initialized before the AdView below is created.
        AudienceNetworkAds.initialize(this);
        // The layout must be set before the findViewById calls below; banner_container, toolbar,
        // drawerLayout and nav_view all come from it.
        setContentView(R.layout.activity_dasboard_main);

        PermissionListener permissionlistener = new PermissionListener() {
            // Granting needs no action here.
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Denial shows the list of refused permissions in a short toast; the activity
                // keeps running.
                Toast.makeText(DasboardMainActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }

        };

        // Requests WRITE_EXTERNAL_STORAGE on each onCreate; the listener, rationale and denial
        // texts are set on the builder before check() runs.
        PermissionBuilder permissionBuilder = TedPermission.with(this);
        permissionBuilder.setPermissionListener(permissionlistener);
        permissionBuilder.setRationaleTitle("Notice!");
        permissionBuilder.setRationaleMessage("We need permission to save the photo on phone memory");
        permissionBuilder.setDeniedMessage("If you reject permission,you can not save the photos\n\nPlease turn on permissions at [Setting] > [Permission]");
        permissionBuilder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((TedPermission.Builder) permissionBuilder).check();

        //testing mode
        AdSettings.addTestDevice(getResources().getString(R.string.hash_device_id));

        //Banner Add
        adView = new AdView(this,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        Toolbar toolbar = findViewById(R.id.toolbar);

        //Title Front Style
        toolbar.setTitleTextAppearance(getApplicationContext(),R.style.toolbartitlefont);

        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The activity itself handles drawer item taps through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle abdt = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Tints the drawer toggle icon with colorMenu.
        abdt.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorMenu));
        // As a drawer listener the toggle animates its icon while the drawer moves; syncState then
        // matches the icon to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(abdt);
        abdt.syncState();

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // that was shown, and adding HomeFragment again would replace it.
        if(savedInstanceState==null){

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new HomeFragment();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
            // Highlights Home in the drawer to match the fragment just shown.
            navigationView.setCheckedItem(R.id.nav_home);

        }
    }

    @Override
    protected void onDestroy() {
        // Frees the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

}
