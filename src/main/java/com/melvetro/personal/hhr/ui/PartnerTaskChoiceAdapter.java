/*
 * Supplies the rows of the job-choice dialog from a list of AuctionApply entries. Each row shows
 * the entry's content and money. The row whose position equals the dialog's selectedPosition gets
 * the check icon and theme-colored text, so calling notifyDataSetChanged after a click repaints
 * the highlight. Rows are recycled through a view holder kept in each row's tag.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.model.AuctionApply;

import java.util.List;

public class PartnerTaskChoiceAdapter extends BaseAdapter {
    final PartnerTaskChoiceDialog dialog;
    private Context context;
    private List<AuctionApply> items;

    private LayoutInflater inflater;

    /**
     * The raw List is treated as AuctionApply entries, and getView casts each element to that
     * type.
     */
    public PartnerTaskChoiceAdapter(PartnerTaskChoiceDialog dialog, Context context, List item) {
        this.dialog = dialog;
        this.context = context;
        items = item;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView, ViewGroup parent) {
        PartnerTaskChoiceViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent skips the parent's layout parameters for the row.
            convertView = inflater.inflate(R.layout.ap_task_detail, null);
            holder = new PartnerTaskChoiceViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.ap_tkd_content_tv);
            holder.rewardView = (TextView) convertView.findViewById(R.id.ap_tkd_reward_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ap_tkd_ok_iv);
            convertView.setTag(holder);
        } else {
            holder = (PartnerTaskChoiceViewHolder) convertView.getTag();
        }

        //标记当前选中的任务
        if (position == dialog.selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.main_theme_color));
            holder.rewardView.setTextColor(context.getResources().getColor(R.color.main_theme_color));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text doesn't shift when
            // the mark moves.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_282828));
            holder.rewardView.setTextColor(context.getResources().getColor(R.color.color_808080));
        }

        AuctionApply task = items.get(position);
        holder.titleView.setText("任务内容：" + task.getContent());
        holder.rewardView.setText("任务报酬：" + task.getMoney());
        return convertView;
    }
}
