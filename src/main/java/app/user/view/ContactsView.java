/*
 * View that receives a list of ContactsUser entries to display.
 */
package app.user.view;

import co.evterix.user.bean.ContactsUser;

import java.util.List;

public interface ContactsView {
    void showContacts(List<ContactsUser> users);
}
