/*
 * Binds each user to a row through a view holder kept in the row's tag. Tapping a row's add icon
 * calls Tools.addChatFriend, records the user in the host's selected list and redraws. Selected
 * users then show the text view in place of the icon. Because that list belongs to the host
 * activity, the marks survive when the activity reloads mDatas.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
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

/**
 * Rows of found users (search by name, just look). The list instance is shared with the activity,
 * which changes it before calling notifyDataSetChanged.
 */
public class AddFriendsAdapter extends BaseAdapter {
	/**
	 * Constructors take a raw List, which must hold UserInfo, since getView reads items as
	 * UserInfo.
	 */
	private List<UserInfo> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;
	final Activity activity;
	/** The screen's list of users a request was sent to. */
	private final List<UserInfo> mSelectedList;
	/**
	 * Both public constructors take the selected list from the host activity and pass it to the
	 * private one.
	 */
	public AddFriendsAdapter(AddContactByConditionActivity addContactByConditionActivity, Context context, List datas) {
		this(addContactByConditionActivity, addContactByConditionActivity.mSelectedList, context, datas);
	}

	public AddFriendsAdapter(AddJustLookActivity addJustLookActivity, Context context, List<UserInfo> datas) {
		this(addJustLookActivity, addJustLookActivity.mSelectedList, context, datas);
	}

	private AddFriendsAdapter(Activity host, List<UserInfo> selectedList, Context context, List datas) {
		super();
		activity = host;
		mSelectedList = selectedList;
		this.mContext = context;
		this.mDatas = datas;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not reached for it.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public UserInfo getItem(int position) {
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id; nothing stable is derived from the user.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddFriendsViewHolder holder;
		if (convertView==null) {
			convertView = mInflater.inflate(R.layout.ap_add_friends_list,
					null);
			holder = new AddFriendsViewHolder(this);
			holder.mHeadPortraitIv = (CircleImageView) convertView
					.findViewById(R.id.ap_aflv_head_portrait_civ);
			holder.mNameTv = (TextView) convertView.findViewById(R.id.ap_aflv_name_tv);
			holder.mTypeTv = (TextView) convertView.findViewById(R.id.ap_aflv_type_tv);
			holder.mAddIv = (ImageView) convertView.findViewById(R.id.ap_aflv_add_iv);
			holder.mShowTv = (TextView) convertView.findViewById(R.id.ap_aflv_show_btn);
			convertView.setTag(holder);
		}else {
			// Recycled rows reuse the holder saved in the tag instead of looking the views up
			// again.
			holder = (AddFriendsViewHolder) convertView.getTag();
		}
		final UserInfo info = mDatas.get(position);
		ImageUtils.loadImage(this.mContext, info.getAvatarUrl(),
				holder.mHeadPortraitIv, R.drawable.ic_app_icon);
		holder.mNameTv.setText(info.getName());
		holder.mTypeTv.setText(info.getPersonalSigns());
		// The phone is kept on the add icon, which is the view later passed to
		// Tools.addChatFriend.
		holder.mAddIv.setTag(info.getPhone());
		// Membership uses UserInfo's equals, so a user counts as selected only if an equal object
		// is in the list.
		if (mSelectedList.contains(info)) {
			holder.mAddIv.setVisibility(View.GONE);
			holder.mShowTv.setVisibility(View.VISIBLE);
		} else {
			holder.mAddIv.setVisibility(View.VISIBLE);
			holder.mShowTv.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row always acts on the user it
		// currently shows.
		holder.mAddIv.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tools.addChatFriend(v , activity);
				mSelectedList.add(info);
				notifyDataSetChanged();				
			}
		});
		return convertView;
	}

}
