/*
 * Shared setup and view helpers for the address screen tests. Each test gets a new ClubServer and
 * stores its URL in preferences before any activity starts. It then drives the UI through
 * Robolectric's main looper, with await as the one waiting loop for all asynchronous server work.
 * The read helpers pull headers and detail rows out of the view tree by position, so they follow
 * the layout of the address rows.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.normevo.kenwood.R;
import com.normevo.kenwood.adapters.AddressHolder;
import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.newdesign.activities.MainActivity;
import com.normevo.kenwood.stubs.ClubServer;
import com.normevo.kenwood.utils.BasePreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the club server stand-in on a free loopback port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClubScreenTestBase {
    protected ClubServer server;
    protected BasePreferenceHelper prefs;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests do not clash over one.
        server = new ClubServer(0);
        prefs = new BasePreferenceHelper(RuntimeEnvironment.getApplication());
        // The helper writes to the same preferences file the app opens, so the app sees this
        // server's URL.
        prefs.setServerUrl(server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, moving its clock, until the condition holds; fails after 10 s.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, so background threads get up to 10 s
        // of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            // Each round moves the looper clock on by 50 ms and runs whatever came due, so a task
            // posted 300 ms ahead runs in the sixth round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets server and network threads make progress between rounds.
            Thread.sleep(5);
        }
    }

    /**
     * MainActivity for a member already signed in, once the addresses screen shows its details.
     */
    protected MainActivity startSignedIn(int memberId) throws Exception {
        return signedInController(memberId).get();
    }

    /**
     * The same, with the controller that takes the activity through its lifecycle.
     */
    protected ActivityController<MainActivity> signedInController(int memberId) throws Exception {
        // The member is stored before the activity is built, because MainActivity adds the profile
        // only when a member is stored at creation.
        prefs.setMember(new MemberDetails(new JSONObject().put("memberId", memberId).put("displayName", "Member")));
        // setup takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitDetails(controller.get());
        return controller;
    }

    protected static void awaitDetails(final Activity main) throws InterruptedException {
        await(() -> {
            ViewGroup rows = main.findViewById(R.id.linAddressViewGroup);
            // isShown requires the rows and all their ancestors to be visible, so a hidden list
            // does not count.
            return rows != null && rows.getChildCount() > 0 && rows.isShown();
        });
    }

    protected static AddressesFragment addressesFragment(Activity main) {
        // The profile fragment sits in mainFrameLayout and the addresses fragment in its child
        // container profileContainer; the cast fails if another fragment is showing.
        return (AddressesFragment) main.getFragmentManager().findFragmentById(R.id.mainFrameLayout)
                .getChildFragmentManager().findFragmentById(R.id.profileContainer);
    }

    /**
     * The header strip's address names, in order.
     */
    protected static List<String> headers(Activity main) {
        List<String> names = new ArrayList<>();
        for (AddressHolder holder : addressesFragment(main).getHeaderAddresses()) {
            names.add(holder.getAddressName());
        }
        return names;
    }

    /**
     * The detail rows shown: label text to value text, in order.
     */
    protected static Map<String, String> details(Activity main) {
        ViewGroup rows = main.findViewById(R.id.linAddressViewGroup);
        Map<String, String> details = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's first child holds the label at index 0 and the value at index 1.
            ViewGroup pair = (ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            // LinkedHashMap keeps the screen order; a repeated label keeps its first position but
            // takes the last value.
            details.put(text(pair.getChildAt(0)), text(pair.getChildAt(1)));
        }
        return details;
    }

    protected static View detailValue(Activity main, String label) {
        ViewGroup rows = main.findViewById(R.id.linAddressViewGroup);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup pair = (ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            if (text(pair.getChildAt(0)).equals(label)) {
                // The first row with a matching label wins.
                return pair.getChildAt(1);
            }
        }
        throw new AssertionError("no row " + label);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void clickTopBarIcon(MainActivity main) {
        main.getCustomTopBar().getRightIcon().performClick();
        // Idling runs the work the click posted, such as showing the popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static NumberPicker numberPicker(Activity main) {
        ViewGroup picker = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pickerGeneral)).getChildAt(0);
        // The number picker is the second child of the panel inside pickerGeneral.
        return (NumberPicker) picker.getChildAt(1);
    }

    /**
     * Taps the picker field, scrolls the picker to index and taps done.
     */
    protected static void pick(Activity main, int fieldId, int index) {
        main.findViewById(fieldId).performClick();
        // setValue changes the value without calling the picker's change listener.
        numberPicker(main).setValue(index);
        main.findViewById(R.id.pickerDone).performClick();
    }
}
