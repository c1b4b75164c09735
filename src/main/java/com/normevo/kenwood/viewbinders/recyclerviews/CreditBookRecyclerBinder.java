/*
 * Adapter for a statement list that mixes heading rows and detail rows, the kind taken from each
 * CreditBook's getType(). getItemViewType passes that value to onCreateViewHolder, which inflates
 * the matching layout and holder; onBindViewHolder switches on the same value and casts the holder
 * to match. Detail rows show the book name and its issued, redeemed and remaining amounts. The
 * list can be replaced through setCreditBooks.
 */
package com.normevo.kenwood.viewbinders.recyclerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.kenwood.BaseApplication;
import com.normevo.kenwood.R;
import com.normevo.kenwood.customviews.AnyTextView;
import com.normevo.kenwood.dao.statement.CreditBook;
import com.normevo.kenwood.utils.Utilities;

import java.util.ArrayList;

public class CreditBookRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View.OnClickListener listener;
    private ArrayList<CreditBook> creditBooks;
    /**
     * These values must match what CreditBook.getType() returns, since both view creation and
     * binding switch on them.
     */
    private final int ROW_DISPLAY_TYPE_HEADINGS = 1;
    private final int ROW_DISPLAY_TYPE_DETAILS = 2;

    public CreditBookRecyclerBinder(Context context, ArrayList<CreditBook> creditBooks) {
        this.context = context;
        this.creditBooks = creditBooks;
    }

    public ArrayList<CreditBook> getCreditBooks() {
        return creditBooks;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, headings as well as details.
        return creditBooks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports -1; otherwise the item's own type is used.
        if (creditBooks != null && creditBooks.size() > 0) {
            return creditBooks.get(position).getType();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            CreditBook creditBook = creditBooks.get(position);
            // Switching on the item's type again keeps the cast in step with the holder created
            // for that same type; any other type binds nothing.
            switch (creditBook.getType()) {
                case ROW_DISPLAY_TYPE_HEADINGS:
                    ((HeadingHolder) holder).bind(creditBook, position);
                    break;
                case ROW_DISPLAY_TYPE_DETAILS:
                    ((DetailsHolds) holder).bind(creditBook, position);
                    break;

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder mItemViewHolder = null;
        switch (viewType) {
            case ROW_DISPLAY_TYPE_HEADINGS:
                // Inflated with the adapter's stored context rather than the parent's.
                rowView = LayoutInflater.from(context).inflate(R.layout.list_item_credit_heading, parent, false);
                mItemViewHolder = new HeadingHolder(rowView);
                break;
            case ROW_DISPLAY_TYPE_DETAILS:
                rowView = LayoutInflater.from(context).inflate(R.layout.list_item_recent_heading_x4, parent, false);
                mItemViewHolder = new DetailsHolds(rowView);
                break;
        }
        return mItemViewHolder;
    }

    /**
     * Only swaps the reference; the RecyclerView shows the new list after one of the adapter's
     * notify methods is called.
     */
    public void setCreditBooks(ArrayList<CreditBook> creditBooks) {
        this.creditBooks = creditBooks;
    }

    /**
     * Holder for a four-line row: a styled title line, then three label and value pairs.
     */
    public class DetailsHolds extends RecyclerView.ViewHolder {
        AnyTextView lblLine1, lblLine2, lblLine3, lblLine4;
        AnyTextView lblLine2Value, lblLine3Value, lblLine4Value;

        public DetailsHolds(View itemView) {
            super(itemView);
            lblLine1 = itemView.findViewById(R.id.lblLine1);
            lblLine2 = itemView.findViewById(R.id.lblLine2);
            lblLine3 = itemView.findViewById(R.id.lblLine3);
            lblLine4 = itemView.findViewById(R.id.lblLine4);
            lblLine2Value = itemView.findViewById(R.id.lblLine2Value);
            lblLine3Value = itemView.findViewById(R.id.lblLine3Value);
            lblLine4Value = itemView.findViewById(R.id.lblLine4Value);
            // Theme colour and heading style are applied once here, since holders are reused
            // across rows.
            BaseApplication.themeManager.applyPrimaryColor(lblLine1);
            BaseApplication.themeManager.applyH2TextStyle(lblLine1);
        }

        /**
         * Labels are fixed English text and each amount goes through the app's currency formatter;
         * an exception stops binding, leaving the remaining lines as they were.
         */
        public void bind(CreditBook creditBook, int position) {
            try {
                lblLine1.setText(creditBook.getBookName());
                lblLine2.setText("Issued Amount");
                lblLine2Value.setText(Utilities.getCurrencyWithAmount(creditBook.getIssueAmount()));
                lblLine3.setText("Redeemed Amount");
                lblLine3Value.setText(Utilities.getCurrencyWithAmount(creditBook.getUsedAmount()));
                lblLine4.setText("Remaining Amount");
                lblLine4Value.setText(Utilities.getCurrencyWithAmount(creditBook.getRemaining()));
            } catch (Exception ex) {
                Utilities.log(ex);
            }

        }
    }

    public class HeadingHolder extends RecyclerView.ViewHolder {
        AnyTextView txtHeading;
        LinearLayout linSectionHeading;

        public HeadingHolder(View itemView) {
            super(itemView);
            linSectionHeading = itemView.findViewById(R.id.linSectionHeading);
            txtHeading = itemView.findViewById(R.id.txtHeading);
            // The section background takes the theme's primary colour once, when the holder is
            // made.
            BaseApplication.themeManager.applyPrimaryColor(linSectionHeading);
            BaseApplication.themeManager.applyH2TextStyle(txtHeading);
        }

        public void bind(CreditBook creditBook, int position) {
            try {
                // The heading is read from the adapter's current list at this position, not from
                // the creditBook argument; both are the same item while the list is unchanged
                // since onBindViewHolder.
                txtHeading.setText(getCreditBooks().get(position).getBookName());
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }
}
