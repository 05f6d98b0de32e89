/*
 * Shows the user agreement dialog built by Builder2 over a bare activity. It checks that the user
 * agreement's title inside the content text carries exactly one ClickableSpan, and that pressing
 * back leaves the dialog showing.
 */
package app.popup.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import co.evterix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementDialogTest {

    @Test
    public void theTermsAreLinksAndBackDoesNotCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserAgreementDialog dialog = new UserAgreementDialog.Builder2(activity).build();
        dialog.show();

        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // Finds where the agreement title string starts in the content text. Only the span over
        // its first character is checked.
        int start = text.toString().indexOf(activity.getString(R.string.app_agreement_user));
        assertEquals(1, text.getSpans(start, start + 1, ClickableSpan.class).length);

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
