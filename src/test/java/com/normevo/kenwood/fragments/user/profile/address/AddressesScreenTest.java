/*
 * Checks the path from the login screen to the addresses screen, the login failures and the
 * actions available in view mode, all against the ClubServer started by ClubScreenTestBase.
 * Sign-in tests go through LoginActivityNewDesign and the real server calls. The other tests store
 * member 1001 or 1002 directly and start MainActivity through startSignedIn.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normevo.kenwood.R;
import com.normevo.kenwood.newdesign.activities.LoginActivityNewDesign;
import com.normevo.kenwood.newdesign.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Sign-in, the addresses screen and its view-mode actions.
 */
public class AddressesScreenTest extends ClubScreenTestBase {

    private LoginActivityNewDesign signIn(String userName, String password) {
        // setup runs the full create, start and resume sequence, so the fields exist when they are
        // filled.
        LoginActivityNewDesign login = Robolectric.buildActivity(LoginActivityNewDesign.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        // The click only starts the sign-in; callers wait for its result.
        login.findViewById(R.id.btnSignIn).performClick();
        return login;
    }

    @Test
    public void signInShowsTheMembersAddressesFromTheServer() throws Exception {
        final LoginActivityNewDesign login = signIn("jsmith", "fairway9");
        final Intent[] next = new Intent[1];
        // The started activity is polled because sign-in finishes asynchronously; the array lets
        // the lambda hand the intent back.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());

        // MainActivity is started from the login's own intent and shows the profile because
        // sign-in stored the member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        awaitDetails(main);
        assertEquals(Arrays.asList("Home", "Office"), headers(main));
        // The adapter's item count matches the two headers.
        assertEquals(2, addressesFragment(main).listViewAddress.getAdapter().getItemCount());
        // The member's properties hide fax; the phone row takes the configured cell-phone label.
        Map<String, String> details = details(main);
        assertEquals(Arrays.asList("Address:", "Title:", "Email:", "Cell Phone", "Company:"), new ArrayList<>(details.keySet()));
        assertEquals("14 Lakeshore Drive\nApt 3\nToronto, Ontario M5V 2T6\nCanada", details.get("Address:"));
        assertEquals("john.smith@example.com", details.get("Email:"));
        assertEquals("416-555-0142", details.get("Cell Phone"));
        // A row with no value is still shown, with empty text.
        assertEquals("", details.get("Company:"));
        // A member allowed to edit gets the top-bar options icon.
        assertEquals(View.VISIBLE, main.getCustomTopBar().getRightIcon().getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() throws Exception {
        LoginActivityNewDesign login = signIn("jsmith", "wrong");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The user name or password is not correct.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused sign-in leaves the login screen in place and stores no member.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(prefs.getMember());
        // The sign-in button can be used again after the failure.
        assertTrue(login.findViewById(R.id.btnSignIn).isEnabled());
    }

    @Test
    public void aServerThatIsDownIsShown() throws Exception {
        // Stopping the server before sign-in makes the request fail to connect; the base class
        // stops it again after the test.
        server.stop();
        signIn("jsmith", "fairway9");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The club server cannot be reached.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theOverflowIconOpensTheOptionsAndTheRefreshBroadcastClosesThem() throws Exception {
        MainActivity main = startSignedIn(1001);
        clickTopBarIcon(main);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.btnAddNew).getVisibility());

        // The refresh action, sent locally, closes the popup once the main looper delivers it.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.nsplus.refresh"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void emailAndPhoneTapsOpenTheMailAndDialApps() throws Exception {
        MainActivity main = startSignedIn(1001);
        detailValue(main, "Email:").performClick();
        // Tapping the email value starts a SENDTO intent with a mailto address.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:john.smith@example.com", mail.getDataString());

        // The phone row is found by its configured label, Cell Phone.
        detailValue(main, "Cell Phone").performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:416-555-0142", dial.getDataString());
    }

    @Test
    public void aMemberWhoMayNotEditAddressesGetsNoOptions() throws Exception {
        MainActivity main = startSignedIn(1002);
        // Member 1002 gets no options icon and, unlike member 1001, sees the fax row.
        assertEquals(View.GONE, main.getCustomTopBar().getRightIcon().getVisibility());
        assertEquals("441-555-0111", details(main).get("Fax:"));
    }
}
