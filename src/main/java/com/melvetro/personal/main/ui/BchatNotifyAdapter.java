/*
 * Feeds a list of BchatNotify items to a list view and reuses row views through a
 * BchatNotifyViewHolder kept in each row's tag. Each row shows the notice logo, the title, a tip
 * chosen by notice type and a time built from the creation time.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.BchatNotify;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

public class BchatNotifyAdapter extends BaseAdapter{
  private Context context;
  private List<BchatNotify> notifies;
  private LayoutInflater inflater;
  
  public BchatNotifyAdapter(Context context, List<BchatNotify> notifies){
    this.context = context;
    this.notifies = notifies;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list view shows no rows instead of failing.
    return notifies == null ? 0 : notifies.size();
  }

  @Override
  public Object getItem(int position) {
    return notifies == null ? null : notifies.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids are just positions, so they do not stay stable when the data changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BchatNotifyViewHolder holder;
    // Only new rows are inflated and have their views looked up. Recycled rows get their holder
    // back from the tag set here, which avoids repeated findViewById calls.
    if(convertView == null){
      convertView = inflater.inflate(R.layout.ap_bchat_notify_list, null);
      
      holder = new BchatNotifyViewHolder(this);
      holder.logoView = (RoundedImageView) convertView.findViewById(R.id.ap_bcnl_logo_riv);
      holder.titleView = (TextView) convertView.findViewById(R.id.ap_bcnl_title_tv);
      holder.timeView = (TextView) convertView.findViewById(R.id.ap_bcnl_time_tv);
      holder.tipsView = (TextView) convertView.findViewById(R.id.ap_bcnl_tips_tv);
      convertView.setTag(holder);
    }else{
      holder = (BchatNotifyViewHolder) convertView.getTag();
    }
    
    BchatNotify bni = notifies.get(position);
    ImageUtils.loadImage(context, bni.getLogo(), 
            holder.logoView, R.drawable.ic_app_icon);
    holder.titleView.setText(bni.getTitle());
    int type = bni.getType();
    // Type 1 is a "viewed me" notice and type 2 a new job chance. Other types clear tipsView.
    if(type == 1){
      holder.tipsView.setText("看过我");
    }else if(type == 2){
      holder.tipsView.setText("提供了新的工作机会");
    }else{
      holder.tipsView.setText("");
    }
    // The creation time is formatted relative to now by the Tools helper with the pattern MM-dd;
    // the exact rule lives in that helper.
    holder.timeView.setText(Tools.converMillisecondToTimeFromCurrentTime(
            bni.getCtime(), 3, "MM-dd"));
    return convertView;
  }
  
  
}
