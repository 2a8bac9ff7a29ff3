package torsazo.taleemi.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Pages through one gallery's drawables. Each page shows a zoomable image and a save button that
 * writes a copy with the app's credit text drawn on it.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private List<GalleryItem> images;
    private Context context;

    // constructor
    public ImagePagerAdapter(Context context, List<GalleryItem> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Lets the media scanner index the saved file.
     */
    private void scanSavedFile(String path) {
        // Gallery apps only list the new JPEG once it is scanned. A null MIME type lets the
        // scanner infer it from the ".jpg" extension.
        MediaScannerConnection.scanFile(context, new String[]{ path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }


    @Override
    public int getCount() {
        return this.images.size();
    }

    /**
     * Pages are identified by their root RelativeLayout, the same object instantiateItem returns.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final GalleryItem image = images.get(position);

        //get layout inflater for screen swiper
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //single_image_swipe (screen swipe layout)
        View viewLayout = inflater.inflate(R.layout.single_image_swipe, container, false);

        //views
        PhotoView imgDisplay = viewLayout.findViewById(R.id.photo);
        Button saveButton = viewLayout.findViewById(R.id.saveButton);
        TextView saveNotice = viewLayout.findViewById(R.id.saveButtonNotice);

        // Checked once while each page is built, on its own thread so a slow ping does not hold
        // the UI. With no reply, the save button is hidden and the notice shown. INVISIBLE keeps
        // the button's space, so the layout does not shift.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isInternetAvailable()) {
                    saveButton.post(new Runnable() {
                        @Override
                        public void run() {
                            saveButton.setVisibility(View.INVISIBLE);
                            saveNotice.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //Background bitmap image for save
                Resources resources = context.getResources();
                // density scales the 8-unit text size: on a density-3.0 screen, 8 * 3.0 = 24 px.
                float scale = resources.getDisplayMetrics().density;

                //The BitmapFactory class provides several decoding methods (decodeFile(), decodeResource(), etc.)
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inScaled false decodes at the drawable's stored pixel size rather than the
                // screen density, so the saved file keeps full resolution. inMutable allows
                // drawing on it.
                options.inScaled = false;
                options.inMutable = true;
                Bitmap original = BitmapFactory.decodeResource(resources,image.getImageId(),options);


                //Date Time
                java.util.Date now_date = Calendar.getInstance().getTime();

                //file path
                String root = Environment.getExternalStorageDirectory().toString();
                // The name is the item name, then Date.toString(), then ".jpg". If the Download
                // folder is missing, FileOutputStream throws FileNotFoundException, which shows up
                // as a toast.
                File file = new File (root+"/Download", image.getName()+ now_date +".jpg");

                //Width & Height
                int w = original.getWidth();
                int h = original.getHeight();

                Log.d("sizeW", w+"x"+h);

                //Main Bitmap
                Bitmap mBitmap = Bitmap.createScaledBitmap(original, w, h, true);
                // The original is painted first so the credit lines land on top of it.
                Canvas mCanvas = new Canvas(mBitmap);
                mCanvas.drawBitmap(original,0,0,null);


                //paint settings
                Paint pText = new Paint();
                pText.setColor(Color.WHITE);
                pText.setStrokeWidth(2);
                pText.setTextSize((int) (8 * scale));

                //Text
                String save_from_text = context.getResources().getString(R.string.save_from);
                String app_name = context.getResources().getString(R.string.app_name);
                String dev_name = context.getResources().getString(R.string.developer_name);

                //Add CanvasText
                mCanvas.drawText(save_from_text,10,50, pText);
                // Credit lines sit at x = 10 px with baselines 30 px apart (50, 80, 110), in the
                // bitmap's own pixels.
                mCanvas.drawText(app_name,10,80, pText);
                mCanvas.drawText(dev_name,10,110, pText);

                //Save Image
                try (FileOutputStream outputStream = new FileOutputStream(file)) {

                    // 100 is the highest JPEG quality. The stream is flushed and closed before the
                    // scan so the scanner reads the complete file.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    scanSavedFile(file.getAbsolutePath());
                    Toast.makeText(context, "Saved at " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                }

            }
        });


        Glide.with(context).asBitmap().load(image.getImageId()).into(imgDisplay);
        // ViewPager expects instantiateItem to add the page to the container itself.
        container.addView(viewLayout);

        return viewLayout;
    }

    /**
     * Detaches the page view passed in from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((RelativeLayout) object);

    }

    /**
     * Returns true only when a single ping gets a reply (exit status 0). A failed start or an
     * interruption yields false. It runs on the caller's thread, waits for the process to exit and
     * then releases it.
     * The system property "ping.command" replaces the ping command line.
     */
    public boolean isInternetAvailable() {

        Runtime runtime = Runtime.getRuntime();
        try {

            Process ipProcess = runtime.exec(System.getProperty("ping.command", "/system/bin/ping -c 1 8.8.8.8"));
            int exitValue = ipProcess.waitFor();
            ipProcess.destroy();
            return (exitValue == 0);

        } catch (IOException e)
        { e.printStackTrace(); } catch (InterruptedException e) { e.printStackTrace(); }

        return false;
    }
}
