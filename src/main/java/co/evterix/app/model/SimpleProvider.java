package co.evterix.app.model;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider that serves no data: the system creates it at process start, before the
 * Application's onCreate, so its onCreate runs early start-up work. getName() names it.
 */
public abstract class SimpleProvider extends ContentProvider {

    public abstract String getName();

    public void onInit() {
    }

    @Override
    public boolean onCreate() {
        onInit();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
