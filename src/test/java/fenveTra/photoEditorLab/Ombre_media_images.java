package fenveTra.photoEditorLab;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host shadow: replaces Robolectric's fixed blank answer for MediaStore.Images.Media.getBitmap so that
 * the host decodes the picture behind the Uri as a device does. Registered in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class Ombre_media_images {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The stream is closed even when decoding fails, and decodeStream gives null when the
        // bytes are not an image.
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
