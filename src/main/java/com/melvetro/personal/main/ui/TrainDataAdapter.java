/*
 * Adapter for the training list that binds each TrainData to a row and drives the row's two
 * actions: applying and contacting the publisher by chat. Row click listeners set selectedPosition
 * and then call showApplyDialog or contactCompany. Both check first whether the user is a visitor,
 * then show an apply confirmation or open chat, logging in to chat first when needed. openChat
 * starts the chat screen through the fragment, and requestApply sends an apply request whose
 * result goes to TrainApplyResultHandler.
 */
package com.melvetro.personal.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.main.task.ApplyTrainingTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatV27Activity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.List;

public class TrainDataAdapter extends BaseAdapter {

	/**
	 * Backing rows; may be null, which getCount treats as empty.
	 */
	List<TrainData> trainList;
	private LayoutInflater inflater;
	
	Activity activity;
	private Fragment fragment;
	private SharedPreferences preferences;
	GlobalApp app;
	
	/**
	 * Index of the row whose action was tapped last; starts at -1 and is set by the row click
	 * listeners.
	 */
	int selectedPosition = -1;

	public TrainDataAdapter(Activity activity, List<TrainData> t, SharedPreferences p, GlobalApp a, Fragment f) {
		this.activity = activity;
		trainList = t;
		inflater = LayoutInflater.from(activity);
		preferences = p;
		app = a;
		fragment = f;
	}

	public TrainData getTrainData(int index) {
		if (trainList == null) {
			return null;
		}
		return trainList.get(index);
	}

	@Override
	public int getCount() {
		if (trainList == null) {
			return 0;
		}
		return trainList.size();
	}

	@Override
	public Object getItem(int position) {
		return getTrainData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TrainViewHolder holder;
		// Child views are inflated and looked up only for a new row; recycled rows take their
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_train_data, null);
			holder = new TrainViewHolder(this);
			holder.photo = (RoundedImageView) convertView
					.findViewById(R.id.ap_td_company_logo_riv);
			holder.title = (TextView) convertView
					.findViewById(R.id.ap_td_train_title_tv);
			holder.company = (TextView) convertView
					.findViewById(R.id.ap_td_train_class_type_tv);
			holder.date = (TextView) convertView
					.findViewById(R.id.ap_td_company_name_tv);
			holder.address = (TextView) convertView
					.findViewById(R.id.ap_td_price_tv);
			holder.salary = (TextView) convertView
					.findViewById(R.id.ap_td_apply_num_tv);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.ap_td_cycle_tv);
			holder.rewardText = (TextView) convertView
					.findViewById(R.id.ap_td_start_time_tv);
			holder.tagText = (TextView) convertView
					.findViewById(R.id.ap_td_contact_with_bchat_tv);
			holder.countText = (TextView) convertView
					.findViewById(R.id.ap_td_apply_tv);
			holder.tagContainer = (LinearLayout) convertView
					.findViewById(R.id.ap_td_divider_ll);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.ap_td_pic_iv);
			
			// The picture's height is two fifths of the screen width minus 25 dp on each side. A
			// 1080 px wide screen at 3x density gives (1080 - 75 * 2) * 2 / 5 = 372 px. This runs
			// only on inflation, so a row keeps the height computed then.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.statusIcon.getLayoutParams();
			params.height = (ScreenUtils.getScreenWidth(activity) - DeviceUtils.dip2px(activity, 25.0F) * 2) * 2 / 5;
			holder.statusIcon.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (TrainViewHolder) convertView.getTag();
		}

		TrainData trainData = trainList.get(position);
		// The divider container is hidden on the last row only.
		holder.tagContainer.setVisibility(position == trainList.size() - 1 ? View.GONE : View.VISIBLE);
		ImageUtils.loadImage(activity, trainData.getCompanyLogo(),
				holder.photo, R.drawable.ic_super_default);
		// Titles longer than 15 characters are cut to their first 14 plus "...", so a 20-character
		// title shows 14 characters and the dots, while a 15-character title shows in full. The
		// company name below follows the same rule.
		holder.title.setText(trainData.getTitle().length() > 15 ? trainData
				.getTitle().substring(0, 14) + "..." : trainData.getTitle());
		holder.company.setText(trainData.getClassType());
		holder.date.setText(trainData.getCompanyName().length() > 15 ? trainData
				.getCompanyName().substring(0, 14) + "..." : trainData
				.getCompanyName());
		holder.address.setText(trainData.getActualPrice());
		holder.salary.setText(trainData.getApplyNum());
		ImageUtils.loadImage(activity, trainData.getTitlePicUrl(),
				holder.statusIcon, R.drawable.ic_super_rect_default);
		holder.rewardText.setText(trainData.getStartTime() + "");
		holder.statusText.setText(trainData.getCycleTime() + "");
		boolean isApply = trainData.isApply();
		// The button's text and background follow isApply, and the same flag goes to the click
		// listener so that tapping an applied row does not reopen the dialog.
		if (!isApply) {
			holder.countText.setText(R.string.apply);
			holder.countText.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_ff5353);
		} else {
			holder.countText.setText(R.string.already_apply);
			holder.countText.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
		}
		
		// Listeners are created again on every bind, so they carry this row's position and data
		// even when the view is recycled.
		holder.countText.setOnClickListener(new ApplyClickListener2(this, position, isApply, trainData));
		// 联系商家
		holder.tagText.setOnClickListener(new ContactClickListener2(this, position, trainData));


		return convertView;
	}

	/**
	 * 打开Chat
	 * 
	 * @param trainData
	 */
	final void openChat(TrainData trainData) {
		Intent intent = new Intent(activity, ChatV27Activity.class);
		
		intent.putExtra("from", 1);
		intent.putExtra("train_id", trainData.getIdFromNet());
		intent.putExtra("train_title", trainData.getTitle());
		intent.putExtra("isApply", trainData.isApply());
		
		// The publisher account is turned into a chat username. An empty company logo falls back
		// to a fixed image URL, so the saved contact always has an avatar.
		String bAccount = ChatAccountHelper.toChatUsername("" + trainData.getAccount());
		String bChatLogo = trainData.getCompanyLogo();
		if (TextUtils.isEmpty(bChatLogo)) bChatLogo = "http://cdn.example/upload/items/share_icon3.png";
		String bChatNick = trainData.getCompanyName();
		LogUtils.v("", "bChatAccount = " + bAccount);
		LogUtils.v("", "bChatNick = " + bChatNick);
		LogUtils.v("", "bChatLogo = " + bChatLogo);
		intent.putExtra("userId", bAccount);
		intent.putExtra("userNick", bChatNick);
		// 保存到demo的db里面
		UserDao userDao = new UserDao(activity);
		User user = new User();
		user.setAvatar(bChatLogo);
		user.setUsername(bAccount);
		user.setNick(bChatNick);
		user.setType("-1");
		userDao.saveContact(user);
		// The activity is started from the fragment, so the result for request code 67 goes to
		// that fragment's onActivityResult.
		fragment.startActivityForResult(intent, 67);
	}

	/**
	 * 报名培训数据
	 * 
	 * @param trainData
	 */
	final void requestApply(TrainData trainData) {
		// The loading dialog is shown before the task starts; the task receives the token, the
		// open id and the training's server id, in that order.
		LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.pdm_now_apply), false);
		new ApplyTrainingTask(activity, new TrainApplyResultHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(activity), Tools.getCurrentUserOpenId(activity),
				trainData.getIdFromNet() });
	}

	/**
	 * Picks one of four outcomes. A visitor gets the register prompt, a row with no publisher chat
	 * account gets a toast, and a user already logged in to chat goes straight to openChat. Anyone
	 * else is logged in to chat first, with ApplyLoginHandler holding the row's data.
	 */
	protected void contactCompany(TrainData trainData) {
		if (Tools.isVisitor(preferences)) {
			Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login), 
					activity.getString(R.string.need_to_login_for_contact_company));
		} else {
			if (TextUtils.isEmpty(trainData.getAccount())) {
				Toast.makeText(activity, R.string.toast_train_data_publisher_has_no_bee_chat_account, Toast.LENGTH_SHORT).show();
			} else {
				// 已经登录的话就没必要再次登录了，直接开启聊天界面
				if (DemoHXSDKHelper.getInstance().isLogined()) {
					openChat(trainData);
				} else {
					// A loading dialog covers the chat login, and the chat username is derived
					// from the current user's phone.
					LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.login_weng_weng), false);
					ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(app.getDb(), preferences)), "CHAT_PASSWORD_PLACEHOLDER", activity, new ApplyLoginHandler(this, trainData));
				}
			}
		}
	}

	/**
	 * Visitors get the register prompt; other users see a two-button confirmation whose confirm
	 * action is handled by ApplyConfirmListener with the dialog and the row's data.
	 */
	protected void showApplyDialog(TrainData trainData) {
		if (Tools.isVisitor(preferences)) {
			Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login), activity.getString(R.string.need_to_login_for_apply));
		} else {
			TwoButtonDialog dialog = new TwoButtonDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.tip_apply_train_data_in_train_fm), 1);
			dialog.setConfirmTextId(R.string.i_want_to_apply);
			dialog.setCancelTextId(R.string.think_again);
			dialog.setConfirmListener(new ApplyConfirmListener(this, dialog, trainData));
			dialog.show();
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

}
