/*
 * Binds each list adapter into a real RecyclerView under Robolectric and checks what the bound
 * rows show. setUp starts MainActivity; show() attaches a fresh list holding the adapter to the
 * activity's relativeMain layout and drains the main looper so that a layout pass binds the
 * visible rows; view() and text() then read a child of the holder at an adapter position. The
 * shared listener records every clicked view, so a test reads the clicked view's tag to learn
 * which model a row hands out. The statement, credit book, dependant and glance binders are
 * covered, plus the ViewBinder base class.
 */
package com.normevo.kenwood.viewbinders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.kenwood.BaseApplication;
import com.normevo.kenwood.R;
import com.normevo.kenwood.coredata.Member;
import com.normevo.kenwood.coredata.PictureImage;
import com.normevo.kenwood.dao.statement.CreditBook;
import com.normevo.kenwood.dao.statement.StatementTransaction;
import com.normevo.kenwood.model.newdesign.home.AppGlanceType;
import com.normevo.kenwood.model.newdesign.home.MemberGlance;
import com.normevo.kenwood.newdesign.activities.MainActivity;
import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.viewbinders.abstracts.ViewBinder;
import com.normevo.kenwood.viewbinders.recyclerviews.ActivitiesDependantsBinder;
import com.normevo.kenwood.viewbinders.recyclerviews.CreditBookRecyclerBinder;
import com.normevo.kenwood.viewbinders.recyclerviews.GlanceBinder;
import com.normevo.kenwood.viewbinders.recyclerviews.StatementsRecyclerBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private MainActivity activity;
    private RecyclerView list;
    /**
     * Clicked views are kept in click order; JUnit makes a new test instance per test, so the list
     * starts empty each time.
     */
    private final ArrayList<View> clicked = new ArrayList<>();
    private final View.OnClickListener listener = clicked::add;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so its layout, including
        // relativeMain, exists before show() looks it up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the adapter in a list inside MainActivity and runs a layout pass. */
    private void show(RecyclerView.Adapter<?> adapter) {
        // Each call makes a new list and repoints the field, so view() always reads from the
        // adapter shown last, even when an earlier list is still attached.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        RelativeLayout relativeMain = activity.findViewById(R.id.relativeMain);
        // MATCH_PARENT gives the list a real size; a list with no height would lay out no rows and
        // leave no holders to read.
        relativeMain.addView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Layout is posted to the main looper, so holders only exist after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so
        // this throws for rows beyond the visible area; the tests keep their lists short for that
        // reason.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) view(position, id)).getText().toString();
    }

    private StatementsRecyclerBinder statements(boolean recent, StatementTransaction... rows) {
        // The rows are copied into a resizable ArrayList, because Arrays.asList gives a fixed-size
        // list; the boolean selects the recent view instead of the full statement.
        return new StatementsRecyclerBinder(activity, listener, recent, new BasePreferenceHelper(activity), new ArrayList<>(Arrays.asList(rows)));
    }

    private static StatementTransaction row(int type, String desc1, double amount, double totalAmount) {
        // Every row carries the same date, which a transaction row is expected to show as "03/15";
        // the second and third descriptions are left null.
        return new StatementTransaction(type, desc1, null, null, amount, totalAmount, "03/15/2024");
    }

    @Test
    public void transactionRowShowsDateAndAmountAndHandsItsTransactionToTheListener() {
        // Amount is 0 and totalAmount is 1234.5, so a transaction row is expected to show
        // totalAmount, with grouping and two decimals: "$1,234.50".
        StatementTransaction dinner = row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_TRANSACTION, "Dinner", 0, 1234.5);
        show(statements(false, row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_THREE_HEADINGS, "Date", 0, 0), dinner,
                row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_BALANCE_DUE, null, 0, 99)));

        assertEquals("03/15", text(1, R.id.txtStatementDate));
        assertEquals("Dinner", text(1, R.id.txtDescription));
        assertEquals("$1,234.50", text(1, R.id.txtWelcomeNote));
        assertEquals(View.VISIBLE, view(1, R.id.imgArrow).getVisibility());
        // The click reaches the listener with a view tagged with the row's transaction, which is
        // how the listener learns which transaction was tapped.
        view(1, R.id.linThreeSections).performClick();
        assertSame(dinner, clicked.get(0).getTag());
        assertEquals("Date", text(0, R.id.lblDate));
        assertEquals("Balance Due", text(2, R.id.lblBalanceDue1));
        assertEquals("$99.00", text(2, R.id.txtDueBalance));
    }

    @Test
    public void negativeAmountsShowInParenthesesAndGrandTotalGetsThePrimaryBand() {
        // A balance-forwarded row with amount -20 and totalAmount 0 is expected to show
        // "$(20.00)", so that row type shows amount and puts negatives in parentheses. Of the two
        // total rows, only "Grand Total" gets the coloured band.
        show(statements(false, row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_BALANCE_FORWARDED, "Forward", -20, 0),
                row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_TOTAL, "Grand Total", 0, 75),
                row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_TOTAL, "Dining Total", 0, 40)));

        assertEquals("$(20.00)", text(0, R.id.txtWelcomeNote));
        assertEquals(View.GONE, view(0, R.id.imgArrow).getVisibility());
        View band = view(1, R.id.linHeadingThreeH1);
        assertEquals(View.VISIBLE, band.getVisibility());
        // The band colour is the theme's primary colour string parsed by Color, so this compares
        // the parsed int with the band's ColorDrawable.
        assertEquals(Color.parseColor(BaseApplication.theme.getPrimaryColor()), ((ColorDrawable) band.getBackground()).getColor());
        assertEquals("$75.00", text(1, R.id.txtDueBalanceTotal));
        assertEquals(View.GONE, view(2, R.id.linHeadingThreeH1).getVisibility());
        assertEquals("Dining Total", text(2, R.id.lblBalanceDue1));
        assertEquals("$40.00", text(2, R.id.txtDueBalance));
    }

    @Test
    public void onlyTheFirstMessageRowShowsTheHeaderAndOnlyOnAFullStatement() {
        // Two message rows: only the first is expected to show the "Important messages" header,
        // and the second's whole root is hidden.
        StatementsRecyclerBinder full = statements(false, row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_MESSAGE, "a", 0, 0),
                row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_MESSAGE, "b", 0, 0));
        show(full);

        assertEquals("Important messages", text(0, R.id.txtSectionMessage));
        assertEquals(View.VISIBLE, view(0, R.id.linSectionMessage).getVisibility());
        assertEquals(View.GONE, view(1, R.id.linRoot).getVisibility());
        assertEquals(true, full.isMessagesAdded());
        // When the rows are bound again, the first message row keeps its header.
        full.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(0, R.id.linRoot).getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.linSectionMessage).getVisibility());
        assertEquals(View.GONE, view(1, R.id.linRoot).getVisibility());

        // In the recent view no header is shown, and the flag stays false.
        StatementsRecyclerBinder recent = statements(true, row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_MESSAGE, "a", 0, 0));
        show(recent);
        assertEquals(View.GONE, view(0, R.id.linSectionMessage).getVisibility());
        assertEquals(false, recent.isMessagesAdded());
    }

    @Test
    public void recentValueIsSplitIntoUnitWholePartAndDecimals() {
        // 2500.75 is expected to be split into three views: "$", "2,500" and ".75".
        show(statements(true, row(StatementsRecyclerBinder.ROW_DISPLAY_TYPE_RECENT_VALUE, null, 0, 2500.75)));

        assertEquals("$", text(0, R.id.txtAmount));
        assertEquals("2,500", text(0, R.id.txtBalance));
        assertEquals(".75", text(0, R.id.txtDecimals));
    }

    @Test
    public void creditBookShowsHeadingsAndBooksWithFormattedAmounts() {
        // A type 1 book is a heading with null amounts; a type 2 book carries its amounts as
        // strings ("120.5"), which are expected to be shown as dollars with two decimals
        // ("$120.50").
        show(new CreditBookRecyclerBinder(activity, new ArrayList<>(Arrays.asList(
                new CreditBook(1, "Dining Books", null, null, null),
                new CreditBook(2, "Spring Book", "500", "120.5", "379.5")))));

        assertEquals("Dining Books", text(0, R.id.txtHeading));
        assertEquals("Spring Book", text(1, R.id.lblLine1));
        assertEquals("Issued Amount", text(1, R.id.lblLine2));
        assertEquals("$500.00", text(1, R.id.lblLine2Value));
        assertEquals("$120.50", text(1, R.id.lblLine3Value));
        assertEquals("$379.50", text(1, R.id.lblLine4Value));
    }

    @Test
    public void dependantsShowNamesATickForTheSelectedAndTheMemberAsTag() {
        // The member marked true gets a visible tick, while the unmarked one gets INVISIBLE rather
        // than GONE; the null and the empty picture test that a missing image still leaves a
        // drawable in the icon.
        Member ann = new Member("Ann Lee", new PictureImage(null), true);
        show(new ActivitiesDependantsBinder(new ArrayList<>(Arrays.asList(ann, new Member("Bo Lee", new PictureImage(""), false))), listener, activity));

        assertEquals("Ann Lee", text(0, R.id.txtName));
        assertEquals(View.VISIBLE, view(0, R.id.imgMoveForward).getVisibility());
        assertEquals(View.INVISIBLE, view(1, R.id.imgMoveForward).getVisibility());
        assertEquals(View.GONE, view(0, R.id.imgDeleteGuest).getVisibility());
        assertNotNull(((ImageView) view(0, R.id.iconMemberPicture)).getDrawable());
        view(0, R.id.linPanel).performClick();
        assertSame(ann, clicked.get(0).getTag());
    }

    @Test
    public void glanceTypeOneShowsTheHandleAndRemoveIconTypeTwoTheAddIcon() {
        // Glance type 1 is expected to show the drag handle and the remove icon, type 2 no handle
        // and the add icon, in the TYPE_TOP list.
        MemberGlance home = new MemberGlance(new AppGlanceType("Statements", 1));
        show(new GlanceBinder(activity, new ArrayList<>(Arrays.asList(home, new MemberGlance(new AppGlanceType("Events", 2)))), listener, GlanceBinder.TYPE_TOP));

        assertEquals("Statements", text(0, R.id.txtGlanceName));
        assertEquals(View.VISIBLE, view(0, R.id.imgDragDrop).getVisibility());
        // Robolectric's shadow records which resource a drawable was made from, which is how the
        // icon choice is checked.
        assertEquals(R.drawable.ic_glance_remove, shadowOf(((ImageView) view(0, R.id.imgAdd)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view(1, R.id.imgDragDrop).getVisibility());
        assertEquals(R.drawable.ic_glance_add, shadowOf(((ImageView) view(1, R.id.imgAdd)).getDrawable()).getCreatedFromResId());
        view(0, R.id.linParentB).performClick();
        assertSame(home, clicked.get(0).getTag());
    }

    @Test
    public void viewBinderTagsTheInflatedViewWithItsHolder() {
        // The holder returned by createViewHolder is expected to become the tag of the view that
        // createView inflates.
        final ViewBinder.BaseViewHolder holder = new ViewBinder.BaseViewHolder() { };
        ViewBinder<String> binder = new ViewBinder<String>(R.layout.list_item_credit_heading) {
            @Override
            public void bindView(String model, int position, int viewType, View view, Activity context) {
            }

            @Override
            public BaseViewHolder createViewHolder(View view) {
                return holder;
            }
        };

        // The view is inflated from the layout passed to the constructor, so the heading layout's
        // txtHeading must be found inside it.
        View view = binder.createView(activity);

        assertSame(holder, view.getTag());
        assertNotNull(view.findViewById(R.id.txtHeading));
    }
}
