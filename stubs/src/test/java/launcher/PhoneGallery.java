/*
 * Stand-in for the phone's media provider (the MediaStore, authority "media"), which Robolectric
 * doesn't have: a photo file is added with add(file) (an insert of its _data path, as a camera app
 * does), and as the real provider does, the row gets the file's name, size, MIME type (from its
 * extension), bucket (its folder: bucket_id is the folder path's lower-case hash) and dates. An
 * app saves as on Android 10+: it inserts a display name, a RELATIVE_PATH and IS_PENDING (its file
 * goes under that path on the shared storage), writes the row's Uri and updates IS_PENDING to 0,
 * which finishes the row (its size and date). Queries of content://media/external/... run on a
 * SQLite table of those rows (for an app without access to the phone's photos, READ_MEDIA_IMAGES,
 * only the rows it saved itself); a row's Uri opens its file, for writing too.
 */
package launcher;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.Locale;

public class PhoneGallery extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * Installs the provider for this run's application, on the phone's shared storage, to which
     * (as on a phone) the app has no all-files access unless the user grants it in the settings.
     */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Robolectric.buildContentProvider(PhoneGallery.class).create(MediaStore.AUTHORITY);
    }

    /** Adds a photo file to the gallery; returns its content Uri. */
    public static Uri add(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, media_type INTEGER, relative_path TEXT, is_pending INTEGER DEFAULT 0,"
                + " owner_package_name TEXT)");
        return true;
    }

    /** A row's Uri (…/ID) narrows the selection to that row. */
    private static String where(Uri uri, String selection) {
        String all = selection == null ? "1" : "(" + selection + ")";
        return uri.getLastPathSegment().matches("\\d+") ? all + " AND _id = " + ContentUris.parseId(uri) : all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // this phone keeps no thumbnail files: an app that asks for one decodes the photo itself
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection);
        boolean allowed = getContext().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        return db.query("files", projection, where(uri, selection) + (allowed ? "" : " AND owner_package_name IS NOT NULL"), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String data = values.getAsString(MediaStore.MediaColumns.DATA);
        File file = data != null ? new File(data) : new File(new File(Environment.getExternalStorageDirectory(),
                values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                        : Environment.DIRECTORY_PICTURES), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        File folder = file.getParentFile();
        folder.mkdirs();
        if (data == null) values.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, getContext().getPackageName());
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        if (!values.containsKey(MediaStore.MediaColumns.MIME_TYPE))
            values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        values.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int rows = db.update("files", values, where(uri, selection), args);
        // a pending row is finished: it takes its written file's size and date
        if (Integer.valueOf(0).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
            try (Cursor c = db.query("files", new String[]{"_id", MediaStore.MediaColumns.DATA}, where(uri, selection), args, null, null, null)) {
                while (c.moveToNext()) {
                    File file = new File(c.getString(1));
                    ContentValues done = new ContentValues();
                    done.put(MediaStore.MediaColumns.SIZE, file.length());
                    done.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                    db.update("files", done, "_id = " + c.getLong(0), null);
                }
            }
        }
        return rows;
    }
}
