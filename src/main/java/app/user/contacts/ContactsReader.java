/*
 * Reads the device's phone numbers from the contacts provider into a list of Contacts. Each phone
 * row becomes one entry with a cleaned-up number, the display name and the photo id. When the
 * photo id is positive, the entry also gets that contact's URI.
 */
package app.user.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import co.evterix.user.bean.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsReader {

    public static List<Contacts> readContacts(Context context) {
        List<Contacts> list = new ArrayList<>();
        try {
            ContentResolver resolver = context.getContentResolver();
            String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
            // Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers
            // gives two entries. The getString/getLong indexes 0 to 3 below follow the order of
            // the columns array.
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);
            if (phoneCursor == null) {
                return list;
            }

            while (phoneCursor.moveToNext()) {
                // a row that cannot be read is skipped
                try {
                    String phone = phoneCursor.getString(0);
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }

                    Contacts contacts = new Contacts();
                    // Removes every space, "+86" and dash. For example "+86 139-1234-5678" becomes
                    // "+86139-1234-5678", then "139-1234-5678", then "13912345678".
                    contacts.phone = phone.replace(" ", "").replace("+86", "").replace("-", "");
                    contacts.contact = phoneCursor.getString(1);

                    //头像ID
                    contacts.photoid = phoneCursor.getLong(2);
                    // A photo id of zero or less leaves uri at its default. Only contacts with a
                    // photo get a URI built from their contact id.
                    if (contacts.photoid > 0) {
                        //联系人ID
                        long contactid = phoneCursor.getLong(3);
                        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                        contacts.uri = uri;
                    }
                    list.add(contacts);
                } catch (Exception ignored) {
                }
            }

            phoneCursor.close();
        } catch (SecurityException e) {
            // Thrown when contacts permission is not granted. The user sees a short toast, and the
            // list collected so far is returned.
            Toast.makeText(context, "需要获取通讯录权限", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
        return list;
    }

}
