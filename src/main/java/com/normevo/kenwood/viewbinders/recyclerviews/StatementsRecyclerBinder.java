/*
 * Binds a flat list of StatementTransaction rows to a RecyclerView, where each row's
 * getRowDisplayType value picks both the layout that is inflated and the way the row is filled.
 * onCreateViewHolder inflates a dedicated layout and holder for the heading, balance, minimum and
 * due-statement types, and gives every other value one multi-section statement layout.
 * onBindViewHolder then casts the holder to the class matching the row type and either fills that
 * holder or, for the shared layout, switches its sections on and off. Styling goes through
 * BaseApplication.themeManager, amounts through getAmount or Utilities.getCurrencyWithAmount, and
 * clickable rows carry their StatementTransaction as the view tag for the listener passed in. The
 * adapter keeps state across binds: the message flags decide which MESSAGE row shows its header,
 * and messagesAdded tells callers whether such a header was bound.
 */
package com.normevo.kenwood.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.kenwood.BaseApplication;
import com.normevo.kenwood.R;
import com.normevo.kenwood.activities.DockActivity;
import com.normevo.kenwood.customviews.AnyTextView;
import com.normevo.kenwood.dao.Configuration;
import com.normevo.kenwood.dao.statement.StatementTransaction;
import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.utils.UIHelper;
import com.normevo.kenwood.utils.Utilities;
import com.normevo.kenwood.viewbinders.MonthlyStatementBinder;

import java.util.ArrayList;

/**
 * The row type values below must match what getItemViewType returns, because onCreateViewHolder
 * and onBindViewHolder switch on the same number; a holder created for one type is cast to that
 * type's holder class when it is bound, so the two switches have to agree on every value.
 */
public class StatementsRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Types 1 through 7 have no case in onCreateViewHolder, so they all share the StatementsHolder
     * layout and differ only in which of its sections a bind makes visible.
     */
    public static final int ROW_DISPLAY_TYPE_BALANCE_FORWARDED = 1;
    public static final int ROW_DISPLAY_TYPE_MAIN_HEADING = 2;
    public static final int ROW_DISPLAY_TYPE_SUB_HEADING = 3;
    public static final int ROW_DISPLAY_TYPE_TRANSACTION = 4;
    public static final int ROW_DISPLAY_TYPE_TOTAL = 5;
    public static final int ROW_DISPLAY_TYPE_MESSAGE = 6;
    public static final int ROW_DISPLAY_TYPE_MESSAGE_TOTAL = 7;
    /**
     * Types 8 through 14 each get their own case in onCreateViewHolder; 11 and 13 inflate the same
     * layout and both bind through BalanceDueHolder.
     */
    public static final int ROW_DISPLAY_TYPE_THREE_HEADINGS = 8;
    public static final int ROW_DISPLAY_TYPE_ONE_HEADINGS = 9;
    public static final int ROW_DISPLAY_TYPE_RECENT_VALUE = 10;
    public static final int ROW_DISPLAY_TYPE_BALANCE_DUE = 11;
    public static final int ROW_DISPLAY_TYPE_MINIMUM = 12;
    public static final int ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING = 13;
    public static final int ROW_DISPLAY_TYPE_DUE_STATEMENT = 14;
    /**
     * Row most recently passed to onBindViewHolder; each bind overwrites it before reading it, so
     * its value belongs to the current bind only.
     */
    StatementTransaction entity;
    Drawable icon;
    /**
     * Shared by every clickable row; before it is attached, the clicked view's tag is set to that
     * row's StatementTransaction, so the listener can read the row through getTag.
     */
    private View.OnClickListener listener;
    /**
     * Used to inflate every row layout and to load drawables; the constructor also casts it to
     * DockActivity, so it must be that activity or construction throws ClassCastException.
     */
    private Context context;
    private View v;
    /**
     * Read by position on every bind and count; it must be non-null because getItemCount reads its
     * size directly, and the adapter holds the caller's list reference, so edits to that list show
     * once the adapter is notified.
     */
    private ArrayList<StatementTransaction> transactions;
    /**
     * When true, a MESSAGE row binds with its message section hidden and messagesAdded is not
     * touched.
     */
    private boolean isRecentStatement = false;
    /**
     * Becomes true when a non-recent statement binds its Important messages header; callers read
     * it through isMessagesAdded.
     */
    private boolean messagesAdded = false;
    /**
     * Together with firstMessagePosition this fixes the message header to one adapter position:
     * the flag lets the first MESSAGE row that is bound through, and the stored position, -1 until
     * then, lets that same position pass again on later binds.
     */
    private boolean firstImportantMessage = true;
    private int firstMessagePosition = -1;
    /**
     * Source of the back-office date pattern; it may be null, in which case getDateFormat falls
     * back to MM/dd.
     */
    private BasePreferenceHelper prefHelper;
    /**
     * Same object as context, held under the activity type.
     */
    DockActivity mainActivity;
    /**
     * Stores the caller's values as given; isRecentStatement is fixed for the adapter's lifetime
     * and decides how every MESSAGE row is drawn.
     */
    public StatementsRecyclerBinder(Context context, View.OnClickListener listener, boolean isRecentStatement, BasePreferenceHelper prefHelper,ArrayList<StatementTransaction> transactions) {
        this.context = context;
        this.listener = listener;
        mainActivity= (DockActivity) context;
        this.isRecentStatement = isRecentStatement;
        this.prefHelper = prefHelper;
        this.transactions=transactions;
    }

    /**
     * Draws a Grand Total row in the H1 heading bar of the shared layout: the other sections are
     * hidden, the arrow is made INVISIBLE so it keeps its space without being seen, and the bar's
     * background gets the palette's primary color. Any exception thrown along the way is logged,
     * and the row stays as far as the steps got.
     */
    private void addGrandTotalType(RecyclerView.ViewHolder holder, StatementTransaction entity) {
        try{
            ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
            ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
            ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
            ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
            ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
            ((StatementsHolder) holder).imgArrow.setVisibility(View.INVISIBLE);
            ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.VISIBLE);
            ((StatementsHolder) holder).lblBalanceDueTwo.setText(entity.getTransDesc1());
            ((StatementsHolder) holder).txtDueBalanceTotal.setText(getAmount(entity.getTotalAmount()));
            // Heading text style goes on both the label and the amount, so the total reads as a
            // heading rather than as body text like the subtotals.
            BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).lblBalanceDueTwo);
            BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).txtDueBalanceTotal);
            // The background comes straight from the palette's primary color code, where
            // MESSAGE_TOTAL rows style the same bar with applyH2ViewStyle instead.
            BaseApplication.themeManager.applyBackgroundCustomColor(((StatementsHolder) holder).linHeadingThreeH1,BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Formats an amount with the client's unit in front, two decimals and grouping separators from
     * the default locale, showing negatives in parentheses instead of a minus sign. For example,
     * with unit $ the value -1234.5 gives $(1,234.50) and 1234.5 gives $1,234.50; zero has signum
     * 0 and prints as $0.00.
     */
    private String getAmount(double amount) {
        try {
            // Math.signum returns exactly -1.0 for every negative number, so this test catches all
            // negatives; NaN compares unequal and falls to the plain branch.
            if (Math.signum(amount) == -1) {
                // Negating first keeps the minus sign out of the formatted digits, since the
                // parentheses already carry the sign.
                double newAmount = (amount * -1);
                return Configuration.getInstance().getClient().getUnit() + "(" + String.format("%,.2f", newAmount) + ")";
            } else
                return Configuration.getInstance().getClient().getUnit() + String.format("%,.2f", amount);
        } catch (Exception e) {
            // If formatting throws, the same sign rule is applied to Double's default text, which
            // has no grouping and no fixed decimals; for example -1234.5 becomes the unit followed
            // by (1234.5).
            Utilities.log(e);
            if (Math.signum(amount) == -1) {
                double newAmount = (amount * -1);
                return Configuration.getInstance().getClient().getUnit() + "(" + newAmount + ")";
            } else
                return Configuration.getInstance().getClient().getUnit() + amount;
        }
    }

    /**
     * Chooses the output pattern for transaction dates: the back-office trimmed pattern when the
     * preference helper and its settings are present and that pattern is non-empty, otherwise
     * MM/dd.
     */
    private String getDateFormat() {
        try {
            // The && chain short-circuits, so the settings are only fetched once prefHelper is
            // known to be non-null.
            if (prefHelper != null && prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null && !prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate().isEmpty()) {
                return prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
            } else
                return "MM/dd";
        } catch (Exception e) {
            // Any exception while reading the settings is logged, and control falls through to the
            // MM/dd default below.
            Utilities.log(e);
        }
        return "MM/dd";
    }

    /**
     * Counts every list entry, header, total and message rows included, since each entry becomes
     * one RecyclerView row.
     */
    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Returns the row's own display type for onCreateViewHolder to pick a layout; -1 has no case
     * there, so it would get the default statement layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (transactions != null && transactions.size() > 0) {
            return transactions.get(position).getRowDisplayType();
        } else {
            return -1;
        }
    }

    /**
     * Stays true once set, because nothing in this adapter sets it back to false; a caller can
     * reset it through setMessagesAdded.
     */
    public boolean isMessagesAdded() {
        return messagesAdded;
    }

    /**
     * Fills one row by switching on the entity's display type, and each case casts the holder to
     * the class onCreateViewHolder made for that type. Because RecyclerView reuses holders across
     * positions, the shared-layout branches set the visibility of their sections on every bind
     * instead of relying on what an earlier row left behind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Kept in the field so the code in this bind reads one row; the next bind replaces it.
        entity = transactions.get(position);
        switch (entity.getRowDisplayType()) {
            // Uses the three-column section with an empty date and getAmount rather than
            // getTotalAmount, and removes the arrow with GONE, where total rows use INVISIBLE.
            case ROW_DISPLAY_TYPE_BALANCE_FORWARDED:
                ((StatementsHolder) holder).linThreeSections.setVisibility(View.VISIBLE);
                ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder) holder).txtStatementDate.setText("");
                ((StatementsHolder) holder).txtDescription.setText(entity.getTransDesc1());
                ((StatementsHolder) holder).txtAmount.setText(getAmount(entity.getAmount()));
                ((StatementsHolder) holder).imgArrow.setVisibility(View.GONE);
                // Same B1 text style and theme background as a TRANSACTION row, so the two kinds
                // are styled alike.
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtDescription);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtStatementDate);
                BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder) holder).linThreeSections);
                break;
            // Shows the grey section with a heading taken from the first description field;
            // SUB_HEADING below uses the same section but reads getTransDesc2.
            case ROW_DISPLAY_TYPE_MAIN_HEADING:
                ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionGrey.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder) holder).linSectionGrey);
                ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder) holder).txtMemberName.setText(entity.getTransDesc1());
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).txtMemberName);
                break;
            case ROW_DISPLAY_TYPE_SUB_HEADING:
                ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionGrey.setVisibility(View.VISIBLE);
                ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder) holder).txtMemberName.setText(entity.getTransDesc2());
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).txtMemberName);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder) holder).linSectionGrey);
                break;
            // Only this branch sets the arrow VISIBLE, and linThreeSections gets the listener with
            // the entity as its tag. The date is parsed as MM/dd/yyyy and written with
            // getDateFormat's pattern, so under the default MM/dd the year is dropped.
            case ROW_DISPLAY_TYPE_TRANSACTION:
                ((StatementsHolder) holder).linThreeSections.setVisibility(View.VISIBLE);
                ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder) holder).txtDescription.setText(entity.getTransDesc1());
                ((StatementsHolder) holder).txtStatementDate.setText(UIHelper.getFormattedDate(entity.getTransactionDate(), "MM/dd/yyyy", getDateFormat()));
                ((StatementsHolder) holder).txtAmount.setText(getAmount(entity.getTotalAmount()));
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtStatementDate);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtAmount);
                BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtDescription);
                BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder) holder).linThreeSections);
                ((StatementsHolder) holder).imgArrow.setVisibility(View.VISIBLE);
                // The arrow is tinted with the typography's font background color code, not the
                // primary color.
                BaseApplication.themeManager.applyIconsColorFilter(((StatementsHolder) holder).imgArrow, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                ((StatementsHolder) holder).linThreeSections.setTag(entity);
                ((StatementsHolder) holder).linThreeSections.setOnClickListener(listener);
                break;
            // A first description of Grand Total, ignoring case, goes to addGrandTotalType; any
            // other total uses the two-column section with body text on the palette background.
            case ROW_DISPLAY_TYPE_TOTAL:
                // The whole text must match, so GRAND TOTAL matches but Grand Totals does not.
                if (entity.getTransDesc1().equalsIgnoreCase("Grand Total"))
                    addGrandTotalType(holder,entity);
                else{
                    ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                    ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                    ((StatementsHolder) holder).linTwoSections.setVisibility(View.VISIBLE);
                    ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                    ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                    ((StatementsHolder) holder).imgArrow.setVisibility(View.INVISIBLE);
                    ((StatementsHolder) holder).imgArrowTemp.setVisibility(View.GONE);
                    ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                    ((StatementsHolder) holder).lblBalanceDue1.setText(entity.getTransDesc1());
                    ((StatementsHolder) holder).txtDueBalance.setText(getAmount(entity.getTotalAmount()));
                    // Subtotals use body text style, while the grand total in addGrandTotalType
                    // uses the heading style.
                    BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).lblBalanceDue1);
                    BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtDueBalance);
                    BaseApplication.themeManager.applyBackgroundCustomColor(((StatementsHolder) holder).linTwoSections, BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
                }
                break;
            case ROW_DISPLAY_TYPE_MESSAGE:
                // Only the first message row shows the header; later message rows are hidden
                if (firstImportantMessage || position == firstMessagePosition) {
                    // Clearing this flag at class level means only the first MESSAGE row bound in
                    // the adapter's lifetime gets the header. Its position is kept, so a rebind of
                    // that row, possibly into a holder that was hidden, shows it again.
                    firstImportantMessage=false;
                    firstMessagePosition = position;
                    ((StatementsHolder) holder).linRoot.setVisibility(View.VISIBLE);
                    // For a non-recent statement the header reads Important messages, and both the
                    // text and its section take the listener with the entity as tag; for a recent
                    // statement the section ends GONE and messagesAdded is left unchanged.
                    if (!isRecentStatement) {
                        // Lets callers see through isMessagesAdded that a message header was
                        // bound.
                        setMessagesAdded(true);
                        Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_chevron_right_white_24dp);
                        BaseApplication.themeManager.getColoredDrawable(drawable,BaseApplication.theme.getPrimaryColor());

                        ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionMessage.setVisibility(View.VISIBLE);
                        BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder) holder).linSectionMessage);
                        ((StatementsHolder) holder).txtSectionMessage.setTag(entity);
                        ((StatementsHolder) holder).txtSectionMessage.setOnClickListener(listener);

                        ((StatementsHolder) holder).txtSectionMessage.setText("Important messages");
                        ((StatementsHolder) holder).linSectionMessage.setOnClickListener(listener);
                        ((StatementsHolder) holder).linSectionMessage.setTag(entity);
                    } else {
                        ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.GONE);
                        ((StatementsHolder) holder).linSectionMessage.setVisibility(View.VISIBLE);
                        BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder) holder).linSectionMessage);
                        ((StatementsHolder) holder).txtSectionMessage.setTag(entity);
                        ((StatementsHolder) holder).txtSectionMessage.setOnClickListener(listener);
                        ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                    }
                    // Text style and background are applied in both branches, so the section is
                    // restyled on every header bind even when it ends hidden.
                    BaseApplication.themeManager.applyB1TextStyle(((StatementsHolder) holder).txtSectionMessage);
                    BaseApplication.themeManager.applyBackgroundColor(((StatementsHolder) holder).linSectionMessage);
                }else{
                    ((StatementsHolder) holder).linRoot.setVisibility(View.GONE);
                }
                break;
            // Uses the same heading bar as the grand total but shows getAmount rather than
            // getTotalAmount, and styles the bar with applyH2ViewStyle instead of the primary
            // color.
            case ROW_DISPLAY_TYPE_MESSAGE_TOTAL:
                ((StatementsHolder) holder).linThreeSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionGrey.setVisibility(View.GONE);
                ((StatementsHolder) holder).linTwoSections.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionWhite.setVisibility(View.GONE);
                ((StatementsHolder) holder).linSectionMessage.setVisibility(View.GONE);
                ((StatementsHolder) holder).imgArrow.setVisibility(View.INVISIBLE);
                ((StatementsHolder) holder).linHeadingThreeH1.setVisibility(View.VISIBLE);
                ((StatementsHolder) holder).lblBalanceDueTwo.setText(entity.getTransDesc1());
                ((StatementsHolder) holder).txtDueBalanceTotal.setText(getAmount(entity.getAmount()));
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).lblBalanceDueTwo);
                BaseApplication.themeManager.applyH2TextStyle(((StatementsHolder) holder).txtDueBalanceTotal);
                BaseApplication.themeManager.applyH2ViewStyle(((StatementsHolder) holder).linHeadingThreeH1);
                break;

            // Column titles come straight from the three description fields; no amount formatting
            // is involved.
            case ROW_DISPLAY_TYPE_THREE_HEADINGS:
                BaseApplication.themeManager.applyH2ViewStyle(((HeadingHolder) holder).linTopTwoH1);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder) holder).lblDate);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder) holder).lblDescription);
                BaseApplication.themeManager.applyH2TextStyle(((HeadingHolder) holder).lblTotalCharges);
                ((HeadingHolder) holder).lblDate.setText(entity.getTransDesc1());
                ((HeadingHolder) holder).lblDescription.setText(entity.getTransDesc2());
                ((HeadingHolder) holder).lblTotalCharges.setText(entity.getTransDesc3());
                break;
            // The label is replaced only when the first description is non-null and non-empty;
            // otherwise it keeps the text it already has, from the layout or from a row bound
            // earlier into the same holder.
            case ROW_DISPLAY_TYPE_ONE_HEADINGS:
                BaseApplication.themeManager.applyH2ViewStyle(((SingleHeadingHolder) holder).linTopOneH1);
                BaseApplication.themeManager.applyH2TextStyle(((SingleHeadingHolder) holder).lblRecent);
                if (entity.getTransDesc1() != null && !entity.getTransDesc1().isEmpty())
                    ((SingleHeadingHolder) holder).lblRecent.setText(entity.getTransDesc1());
                break;
            // Shows the total as a whole part and a separate decimals view, in the primary font
            // color, with the currency unit in a view of its own.
            case ROW_DISPLAY_TYPE_RECENT_VALUE:
                BaseApplication.themeManager.applyH1TextStyle(((RecentHeadingHolder) holder).txtBalance);
                BaseApplication.themeManager.applyH2TextStyle(((RecentHeadingHolder) holder).lblTop);
                BaseApplication.themeManager.applyH1TextStyle(((RecentHeadingHolder) holder).txtDecimals);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder) holder).txtBalance);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder) holder).txtAmount);
                BaseApplication.themeManager.applyPrimaryFontColor(((RecentHeadingHolder) holder).txtDecimals);
                BaseApplication.themeManager.applyH2ViewStyle(((RecentHeadingHolder) holder).linTopH1);
                // Any failure in formatting or in the unit lookup is logged, and the amount views
                // keep their earlier text.
                try {
                    // Removes every character in the bracketed class, the dollar sign among them,
                    // from the formatted amount, because the unit is written to txtAmount
                    // separately on the next line.
                    String amount = Utilities.getCurrencyWithAmount(Double.toString(entity.getTotalAmount())).replaceAll("[$\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u00a2\u00e2\u20ac\u017e\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u201a\u00c2\u00a0\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00be\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a0\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00be\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u00a2\u00e2\u20ac\u017e\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a6\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a6\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u00a2\u00e2\u20ac\u017e\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u201a\u00c2\u00a0\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00be\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u201a\u00c2\u00a6\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u00a2\u00e2\u20ac\u017e\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a6\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a5]", "");
                    ((RecentHeadingHolder) holder).txtAmount.setText(Configuration.getInstance().getClient().getUnit());
                    try {
                        // Splits on an escaped dot: a value such as 1234.56 gives 1234 and .56.
                        // With no dot, split[1] throws ArrayIndexOutOfBoundsException, and the
                        // catch shows the whole text and hides the decimals view.
                        String[] split = amount.split("\\.");
                        ((RecentHeadingHolder) holder).txtBalance.setText(split[0]);
                        ((RecentHeadingHolder) holder).txtDecimals.setText("." + split[1]);
                    } catch (Exception e) {
                        ((RecentHeadingHolder) holder).txtBalance.setText(amount);
                        ((RecentHeadingHolder) holder).txtDecimals.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // Only the amount text is set here; it comes from Utilities.getCurrencyWithAmount on
            // Double.toString of the total, not from getAmount, and the arrow is hidden.
            case ROW_DISPLAY_TYPE_BALANCE_DUE:
                BaseApplication.themeManager.applyH2ViewStyle(((BalanceDueHolder) holder).linTopThreeH1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder) holder).lblBalanceDue1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder) holder).txtDueBalance);
                ((BalanceDueHolder) holder).txtDueBalance.setText(Utilities.getCurrencyWithAmount(Double.toString(entity.getTotalAmount())));
                ((BalanceDueHolder) holder).imgArrow.setVisibility(View.GONE);
                break;
            // Two-column text row with the subtitle from the first description and the text from
            // the second, plus a divider and background colored by the theme.
            case ROW_DISPLAY_TYPE_MINIMUM:
                BaseApplication.themeManager.applyB1TextStyle(((MinimumHolder) holder).txtSubTitle);
                BaseApplication.themeManager.applyB1TextStyle(((MinimumHolder) holder).txtDescription);
                BaseApplication.themeManager.applyDividerColor(((MinimumHolder) holder).viewBackground);
                BaseApplication.themeManager.applyBackgroundColor(((MinimumHolder) holder).linRoot);
                ((MinimumHolder) holder).txtSubTitle.setText(entity.getTransDesc1());
                ((MinimumHolder) holder).txtDescription.setText(entity.getTransDesc2());
                break;
            // Shares BalanceDueHolder with BALANCE_DUE, but both texts come from the description
            // fields and no amount is formatted.
            case ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING:

                BaseApplication.themeManager.applyH2ViewStyle(((BalanceDueHolder) holder).linTopThreeH1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder) holder).lblBalanceDue1);
                BaseApplication.themeManager.applyH2TextStyle(((BalanceDueHolder) holder).txtDueBalance);
                ((BalanceDueHolder) holder).lblBalanceDue1.setText(entity.getTransDesc1());
                // This is a contains test, so any title holding this phrase gets the arrow and the
                // click target. The else branch clears the listener because the holder may have
                // been bound to a clickable row earlier.
                if (entity.getTransDesc1().contains("Credit Book Details")) {
                    ((BalanceDueHolder) holder).imgArrow.setVisibility(View.VISIBLE);
                    ((BalanceDueHolder) holder).linTopThreeH1.setTag(entity);
                    ((BalanceDueHolder) holder).linTopThreeH1.setOnClickListener(listener);
                } else {
                    ((BalanceDueHolder) holder).imgArrow.setVisibility(View.GONE);
                    ((BalanceDueHolder) holder).linTopThreeH1.setOnClickListener(null);
                }
                ((BalanceDueHolder) holder).txtDueBalance.setText(entity.getTransDesc2());
                break;
            // Three plain texts from the description fields; this branch applies no theme styling.
            case ROW_DISPLAY_TYPE_DUE_STATEMENT:
                ((ThreeEqualHolder) holder).lblDate.setText(entity.getTransDesc1());
                ((ThreeEqualHolder) holder).lblDescription.setText(entity.getTransDesc2());
                ((ThreeEqualHolder) holder).lblTotalCharges.setText(entity.getTransDesc3());
                break;
            // Unknown types are only logged, with MonthlyStatementBinder's simple name as the tag,
            // so the holder keeps whatever it showed before.
            default:
                Utilities.log(MonthlyStatementBinder.class.getSimpleName(), entity.getRowDisplayType() + "");
                break;
        }
    }

    /**
     * Each branch inflates from the adapter's context with attachToRoot false, because
     * RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ROW_DISPLAY_TYPE_THREE_HEADINGS:
                View heading = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x3, parent, false);
                viewHolder = new HeadingHolder(heading);
                break;
            case ROW_DISPLAY_TYPE_MINIMUM:
                View main = LayoutInflater.from(context).inflate(R.layout.layout_section_two_columns, parent, false);
                viewHolder = new MinimumHolder(main);
                break;
            case ROW_DISPLAY_TYPE_RECENT_VALUE:
                View recent = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_statement, parent, false);
                viewHolder = new RecentHeadingHolder(recent);
                break;
            case ROW_DISPLAY_TYPE_ONE_HEADINGS:
                View oneHeading = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x1, parent, false);
                viewHolder = new SingleHeadingHolder(oneHeading);
                break;
            // BALANCE_DUE and TWO_SECTIONS_HEADING inflate the same layout, which is why
            // onBindViewHolder casts both to BalanceDueHolder.
            case ROW_DISPLAY_TYPE_BALANCE_DUE:
                View balDue = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_due_balance, parent, false);
                viewHolder = new BalanceDueHolder(balDue);
                break;
            case ROW_DISPLAY_TYPE_TWO_SECTIONS_HEADING:
                View twoSections = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x_due_balance, parent, false);
                viewHolder = new BalanceDueHolder(twoSections);
                break;
            case ROW_DISPLAY_TYPE_DUE_STATEMENT:
                View threeequal = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x3_equal, parent, false);
                viewHolder = new ThreeEqualHolder(threeequal);
                break;
            // Types 1 through 7, -1 and any other unlisted value get the multi-section statement
            // layout, which the matching cases in onBindViewHolder cast to StatementsHolder.
            default:
                View lotLayout = LayoutInflater.from(context).inflate(R.layout.list_item_monthly_statements, parent, false);
                viewHolder = new StatementsHolder(lotLayout);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof HeadingHolder) {
        } else if (holder instanceof MinimumHolder) {
        } else if (holder instanceof BalanceDueHolder) {
        } else if (holder instanceof RecentHeadingHolder) {
        } else if (holder instanceof StatementsHolder) {
        }

        super.onViewRecycled(holder);
    }

    /**
     * Called from onBindViewHolder with true when a message header is bound; a caller can also set
     * the value directly.
     */
    public void setMessagesAdded(boolean messagesAdded) {
        this.messagesAdded = messagesAdded;
    }

    /**
     * Views for ONE_HEADINGS rows, looked up once when the holder is built so binding needs no
     * findViewById calls.
     */
    public class SingleHeadingHolder extends RecyclerView.ViewHolder {
        LinearLayout linTopOneH1;
        TextView lblRecent;


        public SingleHeadingHolder(View itemView) {
            super(itemView);
            linTopOneH1 = itemView.findViewById(R.id.linTopOneH1);
            lblRecent = itemView.findViewById(R.id.lblRecent);
        }
    }

    /**
     * Views for RECENT_VALUE rows: the title, the unit text, and the amount split into whole and
     * decimal parts.
     */
    public class RecentHeadingHolder extends RecyclerView.ViewHolder {
        TextView lblTop;
        TextView txtAmount;
        TextView txtBalance;
        TextView txtDecimals;
        LinearLayout linTopH1;

        public RecentHeadingHolder(View itemView) {
            super(itemView);
            linTopH1 = itemView.findViewById(R.id.linTopH1);
            lblTop = itemView.findViewById(R.id.lblTop);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtBalance = itemView.findViewById(R.id.txtBalance);
            txtDecimals = itemView.findViewById(R.id.txtDecimals);
        }
    }

    /**
     * Views used by both BALANCE_DUE and TWO_SECTIONS_HEADING rows, including the arrow that marks
     * a clickable heading.
     */
    public class BalanceDueHolder extends RecyclerView.ViewHolder {
        LinearLayout linTopThreeH1;
        TextView lblBalanceDue1;
        TextView lblDescriptionDummy;
        TextView txtDueBalance;
        ImageView imgArrow;

        public BalanceDueHolder(View itemView) {
            super(itemView);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            linTopThreeH1 = itemView.findViewById(R.id.linTopThreeH1);
            lblBalanceDue1 = itemView.findViewById(R.id.lblBalanceDue1);
            lblDescriptionDummy = itemView.findViewById(R.id.lblDescriptionDummy);
            txtDueBalance = itemView.findViewById(R.id.txtDueBalance);
        }
    }

    /**
     * Views for MINIMUM rows, including the divider view and the root whose background the theme
     * colors.
     */
    public class MinimumHolder extends RecyclerView.ViewHolder {

        TextView txtSubTitle;
        LinearLayout linRoot;
        TextView txtDescription;
        View viewBackground;

        public MinimumHolder(View itemView) {
            super(itemView);
            txtSubTitle = itemView.findViewById(R.id.txtSubTitle);
            linRoot = itemView.findViewById(R.id.linRoot);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            viewBackground = itemView.findViewById(R.id.viewBackground);
        }
    }

    /**
     * Views for DUE_STATEMENT rows; the text ids match HeadingHolder's, but no container is looked
     * up.
     */
    public class ThreeEqualHolder extends RecyclerView.ViewHolder {
        TextView lblDate;
        TextView lblDescription;
        TextView lblTotalCharges;

        public ThreeEqualHolder(View itemView) {
            super(itemView);
            lblDate = itemView.findViewById(R.id.lblDate);
            lblDescription = itemView.findViewById(R.id.lblDescription);
            lblTotalCharges = itemView.findViewById(R.id.lblTotalCharges);
        }
    }

    /**
     * Views for THREE_HEADINGS rows, with the container that receives the heading view style.
     */
    public class HeadingHolder extends RecyclerView.ViewHolder {
        TextView lblDate;
        TextView lblDescription;
        TextView lblTotalCharges;
        LinearLayout linTopTwoH1;

        public HeadingHolder(View itemView) {
            super(itemView);
            linTopTwoH1 = itemView.findViewById(R.id.linTopTwoH1);
            lblDate = itemView.findViewById(R.id.lblDate);
            lblDescription = itemView.findViewById(R.id.lblDescription);
            lblTotalCharges = itemView.findViewById(R.id.lblTotalCharges);
        }
    }

    /**
     * One holder for every section variant of the shared statement layout; each bind shows the
     * section group its row type needs and hides the others. Note that txtAmount is looked up by
     * the txtWelcomeNote id.
     */
    public class StatementsHolder extends RecyclerView.ViewHolder {
        AnyTextView txtMemberName;
        AnyTextView txtStatementDate;
        AnyTextView txtDescription;
        AnyTextView txtAmount;
        AnyTextView lblBalanceDue1;
        AnyTextView lblDescriptionDummy;
        AnyTextView txtDueBalance;
        AnyTextView txtMessage;
        AnyTextView txtSectionMessage;
        AnyTextView txtDueBalanceTotal;
        AnyTextView lblBalanceDueTwo;
        LinearLayout linTwoSections;
        LinearLayout linThreeSections;
        LinearLayout linSectionWhite;
        LinearLayout linSectionGrey;
        LinearLayout linSectionMessage;

        /**
         * Root of the whole row; MESSAGE rows hide it at every position except the one holding the
         * header.
         */
        RelativeLayout linRoot;
        LinearLayout linHeadingThreeH1;

        ImageView imgArrow, imgArrowTemp;

        public StatementsHolder(View itemView) {
            super(itemView);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            imgArrowTemp = itemView.findViewById(R.id.imgArrowTemp);
            txtMemberName = itemView.findViewById(R.id.txtMemberName);
            txtStatementDate = itemView.findViewById(R.id.txtStatementDate);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtAmount = itemView.findViewById(R.id.txtWelcomeNote);
            lblBalanceDue1 = itemView.findViewById(R.id.lblBalanceDue1);
            lblDescriptionDummy = itemView.findViewById(R.id.lblDescriptionDummy);
            txtDueBalance = itemView.findViewById(R.id.txtDueBalance);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtSectionMessage = itemView.findViewById(R.id.txtSectionMessage);
            txtDueBalanceTotal = itemView.findViewById(R.id.txtDueBalanceTotal);
            lblBalanceDueTwo = itemView.findViewById(R.id.lblBalanceDueTwo);
            linTwoSections = itemView.findViewById(R.id.linTwoSections);
            linThreeSections = itemView.findViewById(R.id.linThreeSections);
            linSectionWhite = itemView.findViewById(R.id.linSectionWhite);
            linSectionGrey = itemView.findViewById(R.id.linSectionGrey);
            linSectionMessage = itemView.findViewById(R.id.linSectionMessage);
            linRoot = itemView.findViewById(R.id.linRoot);
            linHeadingThreeH1 = itemView.findViewById(R.id.linHeadingThreeH1);
        }
    }

}
