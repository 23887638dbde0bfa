// Stand-in for the Androids library's ImageUtils (cn.forward.androids.utils), which no registry
// serves: adds a saved image file to the media store, so that galleries list it.
package cn.forward.androids.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

public class ImageUtils {
    public static void addImage(ContentResolver resolver, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
