/*
 * Finds or adds items in the MediaStore downloads and images collections through the application's
 * ContentResolver, on API 29 and later. Each lookup queries a collection with a selection and
 * arguments from StringDecoder. It takes only the first row, reads its first column as the row id
 * and appends that id to the collection URI. The get-or-create methods insert a new row when the
 * lookup yields nothing, and deleteDownload removes whatever findDownload returns.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * Looks up and inserts entries in the MediaStore downloads and images collections.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreUtils {

    /**
     * Base URIs for the two collections; item URIs are formed by appending a row id to them.
     */
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Returns the URI of the first matching image row, or null when the query gives no cursor or
     * no rows. A cursor is closed whenever one is returned.
     */
    public static Uri findFirstImage(String  displayName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imagesUri,
                new String[]{ },
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{  },
                null
        );
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column 0 is taken as the numeric row id; for example, id 42 yields the images
                // URI with 42 appended as a path segment.
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(imagesUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * Runs the same lookup against downloads. An existing match is returned unchanged, so repeated
     * calls reuse one row instead of inserting another.
     */
    public static Uri getOrCreateDownload(String displayName, String title, String mimeType, String desc) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(downloadsUri,
                new String[] { },
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] { },
                null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(downloadsUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }
        // With no match or no cursor, a row is built from the four arguments under keys from
        // StringDecoder. The result is whatever ContentResolver.insert returns, which can be null.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        return resolver.insert(downloadsUri, values);
    }

    /**
     * Returns the first matching download URI, or null, without inserting anything.
     */
    public static Uri findDownload(String  displayName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(downloadsUri,
                new String[]{ },
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] { },
                null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(downloadsUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * Image version of get-or-create; when nothing matches, the inserted row holds the three
     * arguments plus a fourth value fixed by StringDecoder.
     */
    public static Uri getOrCreateImage(String displayName, String title, String desc) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imagesUri,
                new String[] { },
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] { },
                null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(imagesUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolver.insert(imagesUri, values);
    }

    /**
     * Deletes only the single item URI found, with no extra selection; when nothing matches, the
     * call does nothing.
     */
    public static void deleteDownload(String displayName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri uri = findDownload(displayName);
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
    }

}
