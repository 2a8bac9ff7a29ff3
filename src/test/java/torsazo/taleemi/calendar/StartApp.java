/*
 * Launches the dashboard on a 411 by 731 dp xhdpi screen and prints the activity's class and
 * title. It then prints each category's id and name from CategoryAdapter's list. Last, it draws
 * the decor view into an ARGB bitmap and writes it as a PNG.
 */
package torsazo.taleemi.calendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * Starts the app in its host as a launcher would, prints the dashboard's categories and saves a
 * picture of the screen to target/dashboard.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity dashboard = Launcher.dashboard().get();
        System.out.println("Showing " + dashboard.getClass().getSimpleName() + " (" + dashboard.getTitle() + ")");
        CategoryAdapter categories = (CategoryAdapter) ((RecyclerView) dashboard.findViewById(R.id.recyclerview)).getAdapter();
        for (CategoryItem category : categories.categories) {
            System.out.println("  card " + category.getId() + ": " + category.getName());
        }
        View screen = dashboard.getWindow().getDecorView();
        // The size is in pixels; xhdpi has density 2, so 411 by 731 dp gives about 822 by 1462.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/dashboard.png");
    }
}
