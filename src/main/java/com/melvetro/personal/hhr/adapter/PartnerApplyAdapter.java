/*
 * List adapter for applicants, each shown as a PartnerPerson row with avatar, name, phone, and
 * chat and phone buttons, using PartnerApplyHolder as the cached view tag. Button clicks are not
 * handled here: each bind attaches listeners that post to the given handler, with what 0 for chat,
 * 1 for phone, and the row position in arg1.
 */
package com.melvetro.personal.hhr.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.hhr.model.PartnerPerson;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 申请人列表-适配器
 */
public class PartnerApplyAdapter extends BaseAdapter {
	private Context context;
	private List<PartnerPerson> items;

	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can post to it; if it is null, clicks do nothing.
	 */
	Handler handler;

	public PartnerApplyAdapter(Context context, List<PartnerPerson> items,Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PartnerApplyHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ap_partner_apply_person, null);
			holder = new PartnerApplyHolder(this);
			holder.headImage = (CircleImageView) convertView.findViewById(R.id.ap_pap_head_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.ap_pap_name_tv);
			holder.phoneText = (TextView) convertView.findViewById(R.id.ap_pap_phone_tv);
			
			holder.chatButton = (ImageView) convertView.findViewById(R.id.ap_pap_chat_iv);
			holder.phoneButton = (ImageView) convertView.findViewById(R.id.ap_pap_phone_iv);
			convertView.setTag(holder);
		}else{
			holder = (PartnerApplyHolder) convertView.getTag();
		}

		PartnerPerson apply = items.get(position);
		// A row whose open id equals the signed-in user's is shown as "我" (me) with both action
		// buttons hidden, and other rows show the name and the buttons. Both branches set
		// visibility because a recycled row may still carry the other state.
		if(apply.getOpenId().equals(Tools.getCurrentUserOpenId(context))){
			holder.nameText.setText("我" );
			holder.chatButton.setVisibility(View.GONE);
			holder.phoneButton.setVisibility(View.GONE);
		}else{
			holder.nameText.setText(apply.getName());
			holder.chatButton.setVisibility(View.VISIBLE);
			holder.phoneButton.setVisibility(View.VISIBLE);
		}
		holder.phoneText.setText(apply.getPhone());
		ImageUtils.loadImage(context, apply.getAvatar(), holder.headImage, R.drawable.ic_app_icon);
		
		// New listeners are created on every bind so a recycled row reports its current position,
		// not the one it was first inflated for.
		holder.chatButton.setOnClickListener(new ChatClickListener(this, 0, position));
		holder.phoneButton.setOnClickListener(new PhoneClickListener(this, 1, position));
		
		return convertView;
	}
	
}
