/*
 * Robolectric tests of the category grid, the image grid, the full-screen pager and its save
 * button. The helpers find the grid in whatever fragment fragment_container shows, read the
 * drawable names from the adapter's list, and open an image by tapping a category and then an
 * image. The save tests create the Download folder, or leave it missing. The ping tests change the
 * "ping.command" system property and restore it in finally, so later tests see the old value.
 */
package torsazo.taleemi.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private AppCompatActivity dashboard;

    @Before
    public void startApp() throws Exception {
        dashboard = (AppCompatActivity) Launcher.dashboard().get();
    }

    private RecyclerView grid() {
        // This is looked up on every call because each tap replaces the shown fragment and its
        // grid.
        return Launcher.shown(dashboard).getView().findViewById(R.id.recyclerview);
    }

    private List<String> imageNames() {
        List<String> names = new ArrayList<>();
        for (GalleryItem image : ((GalleryAdapter) grid().getAdapter()).images) {
            // getResourceEntryName turns a drawable id into its resource name, such as b1.
            names.add(dashboard.getResources().getResourceEntryName(image.getImageId()));
        }
        return names;
    }

    /** Opens the card at categoryPosition, then the image at imagePosition, and returns the pager. */
    private ViewPager openImage(int categoryPosition, int imagePosition) {
        Launcher.tap(grid(), categoryPosition);
        // The first tap replaced home with the category's gallery, so this tap uses the image
        // grid.
        Launcher.tap(grid(), imagePosition);
        return (ViewPager) Launcher.shown(dashboard).getView();
    }

    @Test
    public void categoryTapShowsItsImagesAndBackReturnsHome() {
        Launcher.tap(grid(), 1);
        assertTrue(Launcher.shown(dashboard) instanceof GalleryFragment);
        // Category 1 holds ten images, b1 to b10, shown in two columns.
        assertEquals("[b1, b2, b3, b4, b5, b6, b7, b8, b9, b10]", imageNames().toString());
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid().getLayoutManager()).getSpanCount());

        dashboard.onBackPressed();
        Launcher.idle(100);
        assertTrue(Launcher.shown(dashboard) instanceof HomeFragment);
        // Position 11, the last card, holds only l1 and l2.
        Launcher.tap(grid(), 11);
        assertEquals("[l1, l2]", imageNames().toString());
    }

    @Test
    public void imageTapPagesFromThatImageAndBackReturnsToGrid() {
        ViewPager pager = openImage(0, 3);
        // Category 0 holds eight images, and the pager opens on the tapped index, 3.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());

        // Swiping to the last page removes the pages left behind.
        pager.setCurrentItem(7, false);
        Launcher.idle(100);
        assertEquals(7, pager.getCurrentItem());
        // A ViewPager keeps one page on each side of the current one by default. On the last page,
        // 7, only pages 6 and 7 remain, so there are two children.
        assertEquals(2, pager.getChildCount());

        dashboard.onBackPressed();
        Launcher.idle(100);
        assertTrue(Launcher.shown(dashboard) instanceof GalleryFragment);
    }

    @Test
    public void saveWritesJpegWithCreditLinesToDownload() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // mkdirs returns true only if it created the folder, so the folder is new and starts
        // empty.
        assertTrue(download.mkdirs());
        View page = openImage(0, 0).getChildAt(0);
        // While the ping succeeds, the save button shows and its notice stays hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.saveButton).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.saveButtonNotice).getVisibility());

        page.findViewById(R.id.saveButton).performClick();

        File[] saved = download.listFiles();
        assertEquals(1, saved.length);
        // The file name must start with "Test " and end with ".jpg"; the listing must hold exactly
        // this one file.
        assertTrue(saved[0].getName().startsWith("Test ") && saved[0].getName().endsWith(".jpg"));
        assertEquals("Saved at " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertNotNull(jpeg);
        assertEquals(320, jpeg.getWidth());
        // Three credit lines are checked, at baselines 50, 80 and 110. For each, the 9 rows up to
        // the baseline are scanned between x 10 and 99. More than 5 pixels with green above 150
        // count as drawn text.
        for (int baseline = 50; baseline <= 110; baseline += 30) {
            int light = 0;
            for (int y = baseline - 8; y <= baseline; y++) {
                for (int x = 10; x < 100; x++) {
                    if (Color.green(jpeg.getPixel(x, y)) > 150) light++;
                }
            }
            assertTrue("credit line at " + baseline, light > 5);
        }
        // A pixel clear of the text must keep a strong red with little green, showing the picture
        // is still under the lines.
        assertTrue("image kept", Color.red(jpeg.getPixel(300, 300)) > 150 && Color.green(jpeg.getPixel(300, 300)) < 60);
    }

    @Test
    public void saveWithoutDownloadFolderToastsTheError() {
        openImage(0, 0).getChildAt(0).findViewById(R.id.saveButton).performClick();
        // Without the Download folder, the toast is the FileNotFoundException's toString.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
    }

    @Test
    public void noPingReplyHidesSaveButtonAndShowsNotice() throws InterruptedException {
        String ping = System.getProperty("ping.command");
        // The command "false" exits with failure, so the ping check reports no reply.
        System.setProperty("ping.command", "false");
        try {
            View page = openImage(0, 0).getChildAt(0);
            // The ping answers off the UI thread; its result is posted back.
            for (int wait = 0; wait < 100 && page.findViewById(R.id.saveButtonNotice).getVisibility() != View.VISIBLE; wait++) {
                Thread.sleep(50);
                Launcher.idle(0);
            }
            assertEquals(View.INVISIBLE, page.findViewById(R.id.saveButton).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.saveButtonNotice).getVisibility());
        } finally {
            System.setProperty("ping.command", ping);
        }
    }

    @Test
    public void slowPingDoesNotHoldTheImageFromOpening() {
        String ping = System.getProperty("ping.command");
        // "sleep 5" takes 5 s, so opening under 4 s shows that the ping does not block the UI
        // thread. Until it answers, the save button stays visible.
        System.setProperty("ping.command", "sleep 5");
        try {
            long start = System.nanoTime();
            View page = openImage(0, 0).getChildAt(0);
            assertTrue("opened after a ping", System.nanoTime() - start < 4_000_000_000L);
            assertEquals(View.VISIBLE, page.findViewById(R.id.saveButton).getVisibility());
        } finally {
            System.setProperty("ping.command", ping);
        }
    }
}
