/*
 * Built either from a media store cursor row, through valueOf, or from a Parcel. The MIME type
 * decides which media store collection the content Uri points into. Equality and hashing use both
 * the id and that Uri, so an item read back from a Parcel matches the one it was written from.
 */
package com.ralrafen.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.ralrafen.MimeType;

/** One picture or video of the media store, as the picker lists it. */
public class Item implements Parcelable {

    /**
     * isCapture treats an item with this id as the camera cell rather than as a stored picture or
     * video.
     */
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    /** Milliseconds; 0 for a picture. */
    public final long duration;

    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        // The collection is chosen by MIME prefix. For example, id 42 with "image/jpeg" gives the
        // images collection Uri ending in /42. A video gives the video collection, and any other
        // type falls back to the general "external" files collection.
        Uri contentUri = isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        this.uri = ContentUris.withAppendedId(contentUri, id);
        this.size = size;
        this.duration = duration;
    }

    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        // The Uri is stored as it is, rather than rebuilt from the MIME type.
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
    }

    /** Reads the row the cursor stands on (columns _id, mime_type, _size, duration). */
    public static Item valueOf(Cursor cursor) {
        // getColumnIndex returns -1 when the cursor has no duration column, and the duration is
        // then 0.
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                durationColumn < 0 ? 0 : cursor.getLong(durationColumn));
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    @Override
    public boolean equals(Object obj) {
        // The Uri depends on the MIME type, so the same id stored under a different type does not
        // count as equal.
        return obj instanceof Item && ((Item) obj).id == id && uri.equals(((Item) obj).uri);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal items hash alike.
        return Long.valueOf(id).hashCode() * 31 + uri.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
