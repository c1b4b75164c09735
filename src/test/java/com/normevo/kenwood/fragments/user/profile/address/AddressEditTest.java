/*
 * Drives the address form end to end against ClubServer. Each test signs in member 1001 and opens
 * the add or edit form from the top-bar options popup. It then fills fields and pickers and saves
 * with the same top-bar icon. Finally it checks both the reloaded screen and what the server
 * stored. The stored counts and ids show whether a save added an address or changed one in place.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.kenwood.R;
import com.normevo.kenwood.newdesign.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The add and edit forms, their pickers, and saving to the club server. Native graphics
 * give the header strip real text widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressEditTest extends ClubScreenTestBase {

    private MainActivity openForm(int optionId) throws Exception {
        // The popup's options are looked up in its content view, and the form counts as open once
        // edtAddress1 exists.
        final MainActivity main = startSignedIn(1001);
        clickTopBarIcon(main);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(optionId).performClick();
        await(() -> main.findViewById(R.id.edtAddress1) != null);
        return main;
    }

    /**
     * Writes the text straight into the field, without key events.
     */
    private static void type(MainActivity main, int fieldId, String text) {
        ((EditText) main.findViewById(fieldId)).setText(text);
    }

    /**
     * Waits for the form to close and the reloaded list to show.
     */
    private static void awaitList(final MainActivity main) throws InterruptedException {
        // The form's first field disappearing is the sign that it closed; the details must then
        // come back, because saving and reloading run asynchronously.
        await(() -> main.findViewById(R.id.edtAddress1) == null);
        awaitDetails(main);
    }

    @Test
    public void addJob() throws Exception {
        // The add form starts empty, so every field the save needs is filled here.
        final MainActivity main = openForm(R.id.btnAddNew);
        type(main, R.id.edtAddress1, "9 Ocean Drive");
        type(main, R.id.edtCity, "Miami");
        type(main, R.id.edtZipCode, "33139");
        type(main, R.id.edtEmailAddress, "beach@example.com");
        // The address type at index 3 is asserted below to be Vacation.
        pick(main, R.id.edtAddressType, 3);
        // Choosing the country at index 2 makes the state row visible, which the next line checks
        // before a state is picked.
        pick(main, R.id.edtCountry, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linState).getVisibility());
        pick(main, R.id.edtState, 1);
        assertEquals("Vacation", text(main.findViewById(R.id.edtAddressType)));
        assertEquals("Florida", text(main.findViewById(R.id.edtState)));
        // While the form is open, the top-bar icon saves instead of opening the options.
        clickTopBarIcon(main);

        awaitList(main);
        // The strip may still show two headers while the reload runs, so the count is awaited
        // before the names are compared.
        await(() -> headers(main).size() == 3);
        assertEquals(Arrays.asList("Home", "Office", "Vacation"), headers(main));
        JSONArray stored = server.findMember(1001).getJSONArray("addresses");
        // The new address is the third one stored and carries an id assigned by the server.
        assertEquals("504", stored.getJSONObject(2).getString("addressId"));

        // After the strip settles, tapping the new header scrolls it to the centre, and its details show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // listViewAddress is the header strip, and position 2 holds the new address.
        RecyclerView strip = addressesFragment(main).listViewAddress;
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> details(main).get("Address:").startsWith("9 Ocean Drive"));
        // The address value lists the street, then the city with state and zip, then the country,
        // each on its own line.
        assertEquals("9 Ocean Drive\nMiami, Florida 33139\nUnited States", details(main).get("Address:"));
        assertEquals("beach@example.com", details(main).get("Email:"));
    }

    @Test
    public void editJob() throws Exception {
        // The edit form opens on the first address, Home, and shows its stored values.
        final MainActivity main = openForm(R.id.btnEdit);
        assertEquals("14 Lakeshore Drive", text(main.findViewById(R.id.edtAddress1)));
        assertEquals("Home", text(main.findViewById(R.id.edtAddressType)));
        assertEquals("Canada", text(main.findViewById(R.id.edtCountry)));
        assertEquals("Ontario", text(main.findViewById(R.id.edtState)));
        View picker = ((ViewGroup) main.findViewById(R.id.pickerGeneral)).getChildAt(0);
        main.findViewById(R.id.edtCountry).performClick();
        // The picker opens on the field's current choice, with Canada at index 1.
        assertEquals(1, numberPicker(main).getValue());
        // A second tap closes the picker, and a third opens it again.
        main.findViewById(R.id.edtCountry).performClick();
        // picker is the panel inside pickerGeneral, taken before the taps, so its visibility shows
        // whether the picker is open.
        assertEquals(View.GONE, picker.getVisibility());
        main.findViewById(R.id.edtState).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Tapping another field reopens the picker on that field's list, here with Ontario at
        // index 3.
        assertEquals(3, numberPicker(main).getValue());
        // Done closes the picker without changing the state.
        main.findViewById(R.id.pickerDone).performClick();

        type(main, R.id.edtCity, "Ottawa");
        clickTopBarIcon(main);
        awaitList(main);
        await(() -> details(main).get("Address:").contains("Ottawa"));
        assertEquals("14 Lakeshore Drive\nApt 3\nOttawa, Ontario M5V 2T6\nCanada", details(main).get("Address:"));
        JSONObject stored = server.findMember(1001).getJSONArray("addresses").getJSONObject(0);
        // The edited address keeps its id and the list stays at two, so the save changed it in
        // place.
        assertEquals("501", stored.getString("addressId"));
        assertEquals("Ottawa", stored.getString("city"));
        assertEquals(2, server.findMember(1001).getJSONArray("addresses").length());
    }

    /**
     * Moving the address to another country with states drops the state of the old one.
     */
    @Test
    public void anotherCountryWithStatesDropsTheOldState() throws Exception {
        final MainActivity main = openForm(R.id.btnEdit);
        // The current state belongs to the old country, so the state field is emptied when another
        // country is chosen.
        pick(main, R.id.edtCountry, 2);
        assertEquals("", text(main.findViewById(R.id.edtState)));
        clickTopBarIcon(main);

        awaitList(main);
        JSONObject stored = server.findMember(1001).getJSONArray("addresses").getJSONObject(0);
        assertEquals(840, stored.getInt("countryId"));
        // optInt gives 0 whether stateId is stored as 0 or left out, so both count as no state.
        assertEquals(0, stored.optInt("stateId"));
    }

    @Test
    public void aRefusedSaveIsShownAndTheFormStays() throws Exception {
        final MainActivity main = openForm(R.id.btnAddNew);
        // Only the street is filled; the address type is left unchosen.
        type(main, R.id.edtAddress1, "1 Nowhere Lane");
        clickTopBarIcon(main);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The refusal message names the missing field.
        assertEquals("Choose the address type.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(main.findViewById(R.id.edtAddress1).isShown());
        // The server still holds only the member's two addresses, so nothing was stored.
        assertEquals(2, server.findMember(1001).getJSONArray("addresses").length());
    }

    /**
     * After a pause and resume, the refresh broadcast still closes the options popup,
     * and a saved edit shows in the details.
     */
    @Test
    public void afterPauseAndResumeTheRefreshAndAnEditStillWork() throws Exception {
        ActivityController<MainActivity> controller = signedInController(1001);
        final MainActivity main = controller.get();
        // Taking the activity through pause, stop, restart and resume checks that the refresh
        // handling and the form still work once it is back in front.
        controller.pause().stop().restart().start().resume();

        clickTopBarIcon(main);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.nsplus.refresh"));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // popup is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());

        clickTopBarIcon(main);
        // The popup is fetched again, because the refresh closed the first one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnEdit).performClick();
        await(() -> main.findViewById(R.id.edtAddress1) != null);
        type(main, R.id.edtCity, "Ottawa");
        clickTopBarIcon(main);
        awaitList(main);
        await(() -> details(main).get("Address:").contains("Ottawa"));
    }
}
