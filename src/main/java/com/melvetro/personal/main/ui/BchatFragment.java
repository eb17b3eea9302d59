package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.MyJPushReceiver;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.task.NotifyCountTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.contact.ContactRecord;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatAllHistoryV27Fragment;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Chat tab. It hosts the chat history fragment and the job notice entry with its unread badge.
 */
public class BchatFragment extends Fragment implements View.OnClickListener {

	private FragmentManager childFragmentManager;
	private Fragment[] fragments;
	ImageView notifyRedPointIv;
	TextView notifyNumTv;
	private RelativeLayout notifyLayout;

	ChatAllHistoryV27Fragment chatHistoryFragment;

	public boolean isConflict = false;

	private boolean accountRemoved = false;

	private ConnectionListener connectionListener = null;
	MainV2AC mainActivity;

	private ArrayList<ContactRecord> contactRecords = new ArrayList<>();
	private boolean isActivityCreated = false;

	// 添加联络人列表UI
	List<String> contactNames;
	List<String> blackNames;
	Map<String, User> contactUsers;
	Map<String, User> blackUsers;

	InviteMessgeDao inviteMessgeDao;
	UserDao userDao;

	//对应着最新一条企业招聘通知的id
	String newestNotifyId;
	int newestNotifyCount;
	private SharedPreferences prefs;
	GlobalApp app;
	private SalaryNotifyReceiver inviteReceiver;

	/**
	 * 获取群组
	 */
	public static void fetchGroups() {
		HXSDKHelper.getInstance().asyncFetchGroupsFromServer(new GroupsSyncCallback());
	}

	private void registerListeners() {
		// 添加好友监听
		EMContactManager.getInstance().setContactListener(new ContactListener(this));
		connectionListener = new ConnectionListener(this);
		// 注册连接监听
		EMChatManager.getInstance().addConnectionListener(connectionListener);

		// The static mainHandler is owned by this fragment while it exists and cleared in
		// onDestroy.
		MainV2AC.mainHandler = new RefreshHandler(this);
	}

	private void initNotifyViews(View v) {
		View view = v.findViewById(R.id.fm_bchat_head);
		TitleBar.create(view, R.string.weng_weng, false, 0, false, 0, false, 0);
		notifyLayout = (RelativeLayout) v.findViewById(R.id.fm_bchat_notify_rl);
		notifyNumTv = (TextView) v.findViewById(R.id.fm_bchat_notify_num_tv);
		notifyRedPointIv = (ImageView) v.findViewById(R.id.fm_bchat_notify_red_point_iv);
	}

	private void setListeners() {
		notifyLayout.setOnClickListener(this);
	}

	private void fetchData() {
		fetchUserInfo();
	}

	void notifyNewIviteMessage(InviteMessage message) {
		saveInviteMessage(message);
	}

	private void saveInviteMessage(InviteMessage message) {
		inviteMessgeDao.saveMessage(message);
		// 保存未读数，这里没有精确计算
		User user = GlobalApp.getInstance().getContactList().get("item_new_friends");
		if (user != null) {
			if (user.getUnreadMsgCount() == 0) {
				user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
			}
		}
	}

	/**
	 * 获取黑名单
	 */
	static void fetchBlackList() {
		HXSDKHelper.getInstance().asyncFetchBlackListFromServer(new BlackListSyncCallback());
	}

	final void fetchUserInfo() {
		// Unread notice counts are fetched with the current user's token and openId.
		new NotifyCountTask(mainActivity, new NotifyHandler(this)).execute(Tools.getCurrentUserToken(mainActivity),
				Tools.getCurrentUserOpenId(mainActivity));
	}

	private void showChatFragment() {
		// Showing the chat list resets the notice count to 0.
		newestNotifyCount = 0;
		childFragmentManager.beginTransaction().add(R.id.fm_bchat_fragment_container, chatHistoryFragment).commit();
	}

	public void onNotifierEvent(EMNotifierEvent event) {
		Log.i("wk", "WeChatMainAc onevent");
		EMMessage message;
		switch (event.getEvent()) {
		case EventNewMessage: // new message is come
			message = (EMMessage) event.getData();
			refreshUI();
			break;
		case EventOfflineMessage: // load offline message
			refreshUI();
			break;
		case EventConversationListChanged:
			refreshUI();
			break;
		default:
			break;
		}
	}

	public void fetchContacts() {
		LogUtils.i("YXD27", "asyncFetchContactsFromServer");
		HXSDKHelper.getInstance().asyncFetchContactsFromServer(new ContactsSyncCallback(this));
	}

	public void refreshUI() {
		LogUtils.v("YXD14", "inAC refreshUI");
		// The refresh always runs on the UI thread, whatever thread calls this.
		mainActivity.runOnUiThread(new RefreshTask(this));
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public GlobalApp getGlobalApp() {
		return app;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mainActivity must be set first. The listeners, DAOs and fetch below all use it.
		mainActivity = (MainV2AC) getActivity();
		app = mainActivity.getApp();
		prefs = mainActivity.getPrefer();
		MobclickAgent.updateOnlineConfig(mainActivity);
		childFragmentManager = getFragmentManager();

		registerListeners();

		inviteMessgeDao = new InviteMessgeDao(mainActivity);
		userDao = new UserDao(mainActivity);

		chatHistoryFragment = new ChatAllHistoryV27Fragment();
		// The chat history is the only child fragment.
		fragments = new Fragment[] { chatHistoryFragment };
		showChatFragment();
		setListeners();
		fetchData();
		isActivityCreated = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fm_bchat_notify_rl:
			notifyRedPointIv.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(mainActivity, BchatNotifyListAC.class);
			intent.putExtra("newestNotifyId", newestNotifyId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A saved account_removed flag logs the user out before the view is built.
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			GlobalApp.getInstance().logout(null);
		} else if (savedInstanceState != null) {
			savedInstanceState.getBoolean("isConflict", false);
		}

		View v = inflater.inflate(R.layout.fm_bchat, container, false);
		initNotifyViews(v);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (MainV2AC.mainHandler != null) {
			// remove all refresh messages
			MainV2AC.mainHandler.removeCallbacksAndMessages(null);
			MainV2AC.mainHandler = null;
		}
		isActivityCreated = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unread state is only updated with no conflict, no removed account, and an attached
		// activity.
		if (!isConflict && !accountRemoved && mainActivity != null) {
			mainActivity.updateBchatUnreadPoint();
			EMChatManager.getInstance().activityResumed();
		}

		// haveNewWorkChance acts as a one-shot trigger. It is cleared here so later resumes do not
		// refetch until it is set again.
		if (app.haveNewWorkChance) {
			fetchUserInfo();
			app.haveNewWorkChance = false;
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both flags are read back in onCreateView.
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		// The receiver lives from onStart to onStop. newWorkChanceListening is true only during
		// that span.
		intentFilter.addAction("bee_action_notify_have_new_work_chance");
		inviteReceiver = new SalaryNotifyReceiver(this);
		mainActivity.registerReceiver(inviteReceiver, intentFilter);
		MyJPushReceiver.newWorkChanceListening = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		MyJPushReceiver.newWorkChanceListening = false;
		// The null check keeps a second onStop from unregistering the receiver twice.
		if (inviteReceiver != null) {
			mainActivity.unregisterReceiver(inviteReceiver);
			inviteReceiver = null;
		}
	}
}
