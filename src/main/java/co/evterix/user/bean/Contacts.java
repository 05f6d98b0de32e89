package co.evterix.user.bean;

import android.net.Uri;

/**
 * One phone number of the address book, with its contact's name and photo.
 */
public class Contacts {
    public String phone;
    public String contact;
    public long photoid;
    public Uri uri;
}
