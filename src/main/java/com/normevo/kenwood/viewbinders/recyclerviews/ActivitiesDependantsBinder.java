/*
 * Adapter that lists members with their name, picture and a tick shown when the member is
 * selected. Each row's panel forwards taps to one shared click listener and carries its Member as
 * the view tag, so the listener can find which member was tapped. Holders reuse the guest-list row
 * layout, hiding its delete and extra-info parts once when created.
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
import com.normevo.kenwood.coredata.Member;
import com.normevo.kenwood.utils.Utilities;

import java.util.ArrayList;

public class ActivitiesDependantsBinder extends RecyclerView.Adapter<ActivitiesDependantsBinder.ReviewHolder> {


    /**
     * Stored as given, so later changes the caller makes to this list appear after the adapter is
     * notified.
     */
    ArrayList<Member> members;
    private final View.OnClickListener onClickListener;
    private final Context context;

    public ActivitiesDependantsBinder(ArrayList<Member> members, View.OnClickListener onClickListener, Context context) {
        this.members = members;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return members != null ? members.size() : 0;
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        Member member = members.get(position);
        // A null entry binds nothing, so the holder keeps what it last showed.
        if (member != null) {
            holder.txtName.setText(member.getDisplayName());
            holder.linPanel.setOnClickListener(onClickListener);
            // The tag is what the shared listener reads to learn which member the tapped row
            // belongs to.
            holder.linPanel.setTag(member);
            // Without a context the picture is not loaded and the image view keeps its previous
            // image.
            if (context != null) {
                Utilities.displayImage(context, member.getPictureImage().getImageInfo(), holder.iconMemberPicture, R.drawable.image_placeholder);
            }

            boolean isSelected = member.isSelected();
            // INVISIBLE rather than GONE keeps the tick's space, so names line up whether or not a
            // row is selected.
            holder.imgTick.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the row gets layout params, but with attachToRoot false, because
        // RecyclerView adds rows itself.
        View rowView = layoutInflater.inflate(R.layout.list_item_my_guests, parent, false);
        return new ReviewHolder(rowView);
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        TextView txtType, txtName, txtCharges;
        LinearLayout linParentDelete,linPanel;
        ImageView imgDeleteGuest, imgTick, iconMemberPicture;
        LinearLayout linImageView, linOtherInfo;

        /**
         * Any lookup or styling failure is logged, not thrown, so a missing view leaves the fields
         * after it null.
         */
        public ReviewHolder(View itemView) {
            super(itemView);
            try {
                txtName = itemView.findViewById(R.id.txtName);
                txtType = itemView.findViewById(R.id.txtType);
                txtCharges = itemView.findViewById(R.id.txtCharges);
                iconMemberPicture = itemView.findViewById(R.id.iconMemberPicture);
                imgDeleteGuest = itemView.findViewById(R.id.imgDeleteGuest);
                // The layout's forward-arrow image is reused as the selection tick, set to a white
                // tick and tinted with the theme's primary font colour.
                imgTick = itemView.findViewById(R.id.imgMoveForward);
                linParentDelete = itemView.findViewById(R.id.linParentDeleteB);
                linOtherInfo = itemView.findViewById(R.id.linOtherInfo);
                linPanel = itemView.findViewById(R.id.linPanel);
                imgDeleteGuest.setVisibility(View.GONE);
                linOtherInfo.setVisibility(View.GONE);
                imgTick.setImageResource(R.drawable.ic_white_tick);
                BaseApplication.themeManager.applyPrimaryFontColorForImageTint(imgTick);
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }
}
