/*
 * Adapter for the list of glance entries, each row showing the entry's name, an add or remove icon
 * and a drag handle. Rows whose glance type is TYPE_TOP show the handle and a remove icon;
 * TYPE_BOTTOM rows hide the handle and show an add icon. Both the icon and the row panel forward
 * taps to one shared listener and carry the MemberGlance as their tag. The theme's divider colour
 * and text styles are applied once per holder, and a fixed font colour on each bind.
 */
package com.normevo.kenwood.viewbinders.recyclerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.kenwood.BaseApplication;
import com.normevo.kenwood.R;
import com.normevo.kenwood.model.newdesign.home.AppGlanceType;
import com.normevo.kenwood.model.newdesign.home.MemberGlance;
import com.normevo.kenwood.utils.Utilities;

import java.util.ArrayList;

public class GlanceBinder extends RecyclerView.Adapter<GlanceBinder.GlanceHolder> {

    ArrayList<MemberGlance> glanceResponses;
    private final View.OnClickListener onClickListener;
    private int type;
    /**
     * Compared with each entry's AppGlanceType type when binding, not with the adapter's type
     * field.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;

    public GlanceBinder(Context context, ArrayList<MemberGlance> glanceResponses, View.OnClickListener onClickListener, int type) {
        this.glanceResponses = glanceResponses;
        this.onClickListener = onClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return glanceResponses != null ? glanceResponses.size() : 0;
    }

    public ArrayList<MemberGlance> getList() {
        return glanceResponses;
    }

    @Override
    public void onBindViewHolder(GlanceHolder holder, int position) {
        MemberGlance current = glanceResponses.get(position);
        // A null entry binds nothing and the holder keeps what it last showed.
        if (current != null) {
            holder.bind(current);
        }
    }

    @Override
    public GlanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rowView = layoutInflater.inflate(R.layout.list_item_at_a_glance, parent, false);
        return new GlanceHolder(rowView);
    }

    public class GlanceHolder extends RecyclerView.ViewHolder {

        TextView txtGlanceName;
        ImageView imgAdd, imgDragDrop;
        LinearLayout linParentA, linParentB;
        View viewDivider;

        public GlanceHolder(View itemView) {
            super(itemView);
            txtGlanceName = itemView.findViewById(R.id.txtGlanceName);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            imgDragDrop = itemView.findViewById(R.id.imgDragDrop);
            linParentA = itemView.findViewById(R.id.linParentA);
            linParentB = itemView.findViewById(R.id.linParentB);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            BaseApplication.themeManager.applyDividerColor(viewDivider);
            // Applied once in the constructor, so every reuse of this holder keeps these styles.
            BaseApplication.themeManager.applyH2TextStyle(txtGlanceName);

            BaseApplication.themeManager.applyBackgroundFontColor(txtGlanceName);
        }

        public void bind(MemberGlance current) {
            try {
                AppGlanceType appGlanceType = current.getAppGlanceType();
                txtGlanceName.setText(appGlanceType.getName());
                // The icon and the row panel share one listener; the tag set next tells it which
                // entry was tapped.
                imgAdd.setOnClickListener(onClickListener);
                linParentB.setOnClickListener(onClickListener);

                linParentB.setTag(current);
                imgAdd.setTag(current);

                // The remove icon is set on every bind because holders are recycled; the
                // TYPE_BOTTOM branch swaps it for the add icon. A type that is neither leaves the
                // handle's visibility as last bound.
                imgAdd.setImageDrawable(Utilities.getDrawableForViews(imgAdd.getContext(), R.drawable.ic_glance_remove));
                if (appGlanceType.getType() == TYPE_TOP) {
                    imgDragDrop.setVisibility(View.VISIBLE);
                } else if (appGlanceType.getType() == TYPE_BOTTOM) {
                    imgDragDrop.setVisibility(View.GONE);
                    imgAdd.setImageDrawable(Utilities.getDrawableForViews(imgAdd.getContext(), R.drawable.ic_glance_add));
                }

                // A fixed hex colour is set on every bind, after the constructor's theme styling
                // of the same text.
                BaseApplication.themeManager.applyCustomFontColor(txtGlanceName, "#1e3049");
            } catch (Exception ex) {
                Utilities.log(ex);
            }

        }
    }
}
