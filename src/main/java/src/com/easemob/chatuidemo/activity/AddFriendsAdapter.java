/*
 * Binds UserInfo rows to a layout with an avatar, a name, a signature, an add button and a sent
 * label. The activity's mSelectedList decides whether a row shows the button or the label. Tapping
 * the button calls Tools.addChatFriend, records the user in mSelectedList and redraws the list.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

public class AddFriendsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * This is the same list instance as the activity's mCurrentList, so the handler's appends show
	 * up after notifyDataSetChanged.
	 */
	private List<UserInfo> mDatas;

	private Context mContext;

	/**
	 * Gives access to the activity's mSelectedList, and the activity is passed to
	 * Tools.addChatFriend.
	 */
	final AddJustLookActivity activity;

	public AddFriendsAdapter(AddJustLookActivity activity, Context context, List<UserInfo> datas) {

		super();

		this.activity=activity;
		
		mContext = context;

		this.mDatas = datas;

		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public UserInfo getItem(int position) {

		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A freshly inflated view keeps its holder in the tag, so recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.ap_add_friends_list, null);

			holder = new ViewHolder();

			holder.mHeadPortraitIv = (CircleImageView) convertView.findViewById(R.id.ap_aflv_head_portrait_civ);
			holder.mNameTv = (TextView) convertView.findViewById(R.id.ap_aflv_name_tv);
			holder.mTypeTv = (TextView) convertView.findViewById(R.id.ap_aflv_type_tv);
			holder.mAddIv = (ImageView) convertView.findViewById(R.id.ap_aflv_add_iv);
			holder.mShowTv = (TextView) convertView.findViewById(R.id.ap_aflv_show_btn);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final UserInfo info = mDatas.get(position);

		ImageUtils.loadImage(mContext, info.getAvatarUrl(), holder.mHeadPortraitIv, R.drawable.ic_app_icon);

		holder.mNameTv.setText(info.getName());
		holder.mTypeTv.setText(info.getPersonalSigns());

		// The user's phone is stored as the tag of the add button, and that button is the view
		// passed to Tools.addChatFriend.
		holder.mAddIv.setTag(info.getPhone());
		// Both views are set on every bind, so a recycled row never keeps the previous user's
		// state. contains relies on UserInfo.equals.
		if (activity.mSelectedList.contains(info)) {

			holder.mAddIv.setVisibility(View.GONE);
			holder.mShowTv.setVisibility(View.VISIBLE);
		} else {

			holder.mAddIv.setVisibility(View.VISIBLE);
			holder.mShowTv.setVisibility(View.GONE);
		}

		holder.mAddIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Tools.addChatFriend(v, activity);
				activity.mSelectedList.add(info);
				// Redrawing swaps the add button for the sent label on this row.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	class ViewHolder {
		/**
		 * 头像
		 */
		CircleImageView mHeadPortraitIv;

		/**
		 * 姓名
		 */
		TextView mNameTv;

		/**
		 * 个性签名
		 */
		TextView mTypeTv;

		/**
		 * 加好友
		 */
		ImageView mAddIv;

		/**
		 * 已发送好友添加请求
		 */
		TextView mShowTv;
	}
}
