/*
 * Built from one row of the album cursor by valueOf, and passed between components as a
 * Parcelable. The "all" album is recognised only by its id. Its name is fixed whatever the row
 * says, and its count can be raised by one for the camera cell.
 */
package com.ralrafen.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder (bucket) of the media store, or the "all" album that holds every listed item. The
 * album cursor of AlbumCollection has the columns bucket_id, bucket_display_name, uri and count.
 */
public class Album implements Parcelable {

    /**
     * This gives the string "-1". isAll compares ids against it.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    /**
     * getDisplayName shows this for the "all" album in place of the row's name.
     */
    public static final String ALBUM_NAME_ALL = "所有照片";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    /**
     * Not final, because addCaptureCount changes it after construction.
     */
    private long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    /**
     * The fields must be read in the same order that writeToParcel writes them.
     */
    private Album(Parcel source) {
        mId = source.readString();
        mCoverUri = source.readParcelable(Uri.class.getClassLoader());
        mDisplayName = source.readString();
        mCount = source.readLong();
    }

    public static Album valueOf(Cursor cursor) {
        // The cover column is null when there is no media. The "all" row then has no cover, and
        // the Album keeps a null Uri.
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
                uri == null ? null : Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public long getCount() {
        return mCount;
    }

    /** The "all" album lists a camera cell first when capture is on; it counts as one more. */
    public void addCaptureCount() {
        mCount++;
    }

    public String getDisplayName() {
        return isAll() ? ALBUM_NAME_ALL : mDisplayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    public boolean isEmpty() {
        // An "all" album with no media but with capture counted is not empty, because its count is
        // 1.
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // The Uri is written as a nested Parcelable and read back with Uri's class loader.
        dest.writeParcelable(mCoverUri, 0);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
