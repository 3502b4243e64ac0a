/*
 * Saves edited bitmaps to shared storage in two ways. The first method writes a JPEG file directly
 * under the external storage directory and then asks the media scanner to index it. The
 * Q-and-later method inserts a MediaStore entry under DCIM/<app folder> and writes a PNG through
 * the content resolver. Both name the file with a second-resolution timestamp and show the success
 * text supplied by the caller. The static methods use the passed Activity as their Context, while
 * the private helper writes into the app's private directory through the instance's application
 * context.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Fonctions_images extends Activity {

    /**
     * The static methods below take parameters with these same names, which shadow these fields
     * inside them.
     */
    public static String str_app_location ;
    public static Activity Static_activity_fonctions_images;
    public static String str_value_toast_sauvegarde_reussi ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Static_activity_fonctions_images = this ;
    }

    public static void fct_1_sauvegarder_bitmap(Activity activity, Bitmap bitmap_to_save , String str_app_location , String str_value_toast_sauvegarde_reussi ) {

        try {

            Bitmap bmOverlay;

            // Scaling to the bitmap's own width and height keeps its dimensions. The result, not
            // the argument, is what gets compressed.
            bmOverlay = Bitmap.createScaledBitmap(bitmap_to_save, bitmap_to_save.getWidth(), bitmap_to_save.getHeight(), false);
            String root;
            File myDir;

            root = Environment.getExternalStorageDirectory().toString();

            myDir = new File(root + "/" + str_app_location + "/");
            myDir.mkdirs();

            String var_timestamp;
            SimpleDateFormat sdf;

            sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The pattern yyyyMMdd_HHmmss has one-second resolution, so two saves within the same
            // second produce the same file name.
            var_timestamp = sdf.format(new Date());

            String fname = "Imagix-" + var_timestamp + ".jpg";

            File file = new File(myDir, fname);
            // When the name already exists, the earlier file is deleted, so the newer save
            // replaces it.
            if (file.exists()) file.delete();
            Log.i("LOAD", root + fname);

            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // JPEG at quality 90. The finally block closes the stream even if compression
                    // throws. The toast is reached only when writing and closing both succeed.
                    bmOverlay.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
                Toast.makeText(activity, str_value_toast_sauvegarde_reussi, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                    e.printStackTrace();
            }
            // The scan makes the new file visible to gallery apps. It runs even when the write
            // above failed, and its callback only logs the path and URI.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure before the write, such as a null bitmap, ends here with a generic toast
            // instead of the success message.
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the bitmap as PNG to profile.jpg in the private imageDir, overwriting it on each
     * call. It returns the directory path, not the file path.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // private app directory "app_imageDir"
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // Create imageDir
        File mypath=new File(directory,"profile.jpg");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    public static void fct_save_bitmap_version_q (Activity activity , ContentResolver contentResolver , Bitmap bitmapToSave , String str_app_location , String str_value_toast_sauvegarde_reussi) throws IOException {

        OutputStream fos = null;
        // The MediaStore columns used here, including RELATIVE_PATH, exist from Q onward, so the
        // insert and the opening of the stream happen only inside this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();

            String var_timestamp ;
            String fname ;
            SimpleDateFormat sdf ;

            sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            var_timestamp = sdf.format(new Date());
            // Same timestamped naming as fct_1_sauvegarder_bitmap, so files from both save paths
            // follow the same pattern; the extension matches the PNG written here.
            fname = "Imagix-" + var_timestamp + ".png";

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + str_app_location);

            // The insert creates the MediaStore row and returns its URI. The content resolver then
            // opens the output stream on that URI.
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            fos = contentResolver.openOutputStream(imageUri);



        }

        try {
            // PNG is lossless, so the quality value 100 does not change the output. A failure here
            // propagates to the caller after the finally block closes the stream.
            bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }

        // Reached only after compression, flush and close succeed, so the caller's success text is
        // shown only for a completed save.
        Toast.makeText(activity, str_value_toast_sauvegarde_reussi, Toast.LENGTH_SHORT).show();

    }

}
