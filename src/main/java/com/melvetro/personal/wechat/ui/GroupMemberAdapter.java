package com.melvetro.personal.wechat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.wechat.contact.ContactRecord;

import java.util.List;

/**
 * Row adapter for the member list. It reads owner.isOwner and owner.selectedMembers from the
 * activity.
 */
public class GroupMemberAdapter extends BaseAdapter {

    final GroupMemberListAC owner;
    private List<ContactRecord> members = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    public GroupMemberAdapter(GroupMemberListAC groupMemberListAC,Context context,List members) {
        this.owner = groupMemberListAC;
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(this.context);
    }

    public ContactRecord getMember(int position) {
        // Returns null only when there is no list; an out-of-range position still throws.
        return members == null ? null : members.get(position);
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Rows are recycled, so each state set below applies to whatever member the row now
            // shows.
            convertView = inflater.inflate(R.layout.ap_group_member, null);
        }
        final ContactRecord theMember = members.get(position);
        CircleImageView portrait = (CircleImageView) convertView
                .findViewById(R.id.ap_gm_head_portrait_civ);
        TextView nameLabel = (TextView) convertView.findViewById(R.id.ap_gm_name_tv);
        final TextView handleLabel = (TextView) convertView.findViewById(R.id.ap_gm_join_tv);
        final LinearLayout toggle = (LinearLayout) convertView.findViewById(R.id.ap_gm_confirm_ll);
        if(owner.isOwner){
            handleLabel.setVisibility(View.VISIBLE);
        }else{
            handleLabel.setVisibility(View.GONE);
        }
        // 加载头像
        ImageUtils.loadImage(context, theMember.getPhone(), portrait, R.drawable.ic_app_icon);
        // The name label shows getType(), the same value used as the first part of a copied line.
        nameLabel.setText(theMember.getType());

        // New listeners are created on every bind so a recycled row acts on its current member,
        // not an earlier one.
        handleLabel.setOnClickListener(new JoinToggleClickListener(this, theMember, handleLabel, toggle));


        toggle.setOnClickListener(new ConfirmToggleClickListener(this, theMember, handleLabel, toggle));

        return convertView;
    }

}
