package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseFragmentAC;
import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.StatisticUploadTask;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.login.request.UserInfoTask;
import com.melvetro.personal.main.task.RedDotCountTask;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.tool.WebSocketTool;
import com.melvetro.personal.download.CheckUpdateTask;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import java.util.List;

import net.tsz.afinal.FinalDb;

//主页面-已经登录-webSocket
public class MainV2AC extends AfterLoginBaseFragmentAC implements View.OnClickListener,
        EMEventListener {

    private RelativeLayout myTabLayout, bchatTabLayout;
    private TextView mainPageTab, myTabText, bchatUnreadPoint, bchatTabText, trainTabText;
    private View[] tabViews;
    private int currentTab, tabIndex;
    private FragmentManager fragmentManager;
    Fragment[] tabFragments;
    private MainPageFragment mainPageFragment;
    MyV28Fragment myFragment;
    private TrainListFragment trainFragment;
    public static Handler mainHandler;
    public String chatUserId = "", chatUserName = "", extraText = "",unreadCountText = "0",
            userToken = "";
    private Thread backgroundThread;
    BchatFragment bchatFragment;
    GroupChangeListener groupChangeListener;
    int pendingTab;
    public static boolean chatLogined = false;
    private TextView myUnreadPoint;
    
    private void initFragments() {
        //初始化fragment
        if (mainPageFragment == null) {
            mainPageFragment = new MainPageFragment();
        }
        if (myFragment == null) {
            myFragment = new MyV28Fragment();
        }
        if (trainFragment == null) {
            trainFragment = new TrainListFragment();
        }
        if (bchatFragment == null) {
            bchatFragment = new BchatFragment();
        }

        tabFragments = new Fragment[5];
        tabFragments[0] = mainPageFragment;
        tabFragments[1] = bchatFragment;
        tabFragments[2] = trainFragment;
        tabFragments[3] = myFragment;
        //添加所有的fragment到activity
        fragmentManager.beginTransaction()
        .add(R.id.ac_main_v2_container_fl, mainPageFragment)
        .add(R.id.ac_main_v2_container_fl, bchatFragment)
                .add(R.id.ac_main_v2_container_fl, trainFragment)
        .add(R.id.ac_main_v2_container_fl, myFragment)                .hide(myFragment)
            .hide(trainFragment).hide(bchatFragment).show(mainPageFragment).commit();
        currentTab = 0;
        mainPageTab.setSelected(true);


    }

    private void findViews() {
        //主页
        mainPageTab = (TextView) findViewById(R.id.ac_main_v2_tab_main_page_tv);
        //我
        myTabText = (TextView) findViewById(R.id.ac_main_v2_tab_my_tv);
        myTabLayout = (RelativeLayout) findViewById(R.id.ac_main_v2_tab_my_rl);
        //邦聊
        bchatTabText = (TextView) findViewById(R.id.ac_main_v2_tab_bchat_tv);
        bchatTabLayout = (RelativeLayout) findViewById(R.id.ac_main_v2_tab_bchat_rl);
        bchatUnreadPoint = (TextView) findViewById(R.id.ac_main_v2_tab_bchat_unread_point);
        //训练营
        trainTabText = (TextView) findViewById(R.id.ac_main_v2_tab_train_tv);
        //我的未读提示点
        myUnreadPoint = (TextView)findViewById(R.id.my_unread_point);
        
        tabViews = new View[]{mainPageTab, bchatTabLayout, trainTabText, myTabLayout};
    }

    private void setClickListeners() {
        mainPageTab.setOnClickListener(this);
        myTabLayout.setOnClickListener(this);
        trainTabText.setOnClickListener(this);
        bchatTabLayout.setOnClickListener(this);
    }

    private void handleLaunchMode() {
        //判断是不是自动登录还是手工登录
        if ("autoLogin".equals(getIntent().getStringExtra("from"))
                || "notificationClick".equals(getIntent().getStringExtra("from"))) {
            LogUtils.v("YXD3", "是自动登录 或者 点击顶部消息通知后，进入NotifyMsgAC后按下后退键，来到首页");
            reLoginWithToken();
            loadUserDetail();
            //监听群组变化
            groupChangeListener = new GroupChangeListener(this);
            EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
        } else if ("manual".equals(getIntent().getStringExtra("from"))) {
            //手工登录环信
            String hxId = ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(app.getDb(), prefer));
            ChatLoginHelper.login(hxId, "CHAT_PASSWORD_PLACEHOLDER", this, new ManualLoginHandler(this));
            chatLogined = false;
            loadUserDetail();
        }
        if (!Tools.isVisitor(prefer)) {
            connectWebSocket();
        }

        fragmentManager = getSupportFragmentManager();
    }

    private void connectWebSocket() {
        WebSocketTool.connect(this);
    }


    private void loadUserDetail() {
        RedDotCountTask task = new RedDotCountTask(this, new ActiveStatusHandler(this));
        String token = Tools.getCurrentUserToken(this);
        String openId = Tools.getCurrentUserOpenId(this);
        task.execute(token, openId);
    }

    private void reLoginWithToken() {
        String token = prefer.getString("last_login_suc_token", "");
        String openId = Tools.getCurrentUserOpenId(prefer);
        UserInfoTask userInfoTask = new UserInfoTask(this, new BackgroundLoginHandler(this),
                app.getDb());
        userInfoTask.execute(token, openId);
    }

    /**
     * 保存用户数据到本地
     */
    void saveUserInfo(UserInfo userInfo) {

        String openId = userInfo.getOpenId();
        // 转义单引号，避免拼接查询条件出错
        String safeOpenId = openId == null ? null : openId.replace("'", "''");

        //保存用户简历号
        prefer.edit().putString("last_login_user_resume_id", userInfo.getResumeId()).commit();

        FinalDb db = app.getDb();
        List<UserInfo> users = db.findAllByWhere(UserInfo.class, "openId = '"
                + safeOpenId + "'");
    
        if (users != null && users.size() > 0) {
            db.update(userInfo, "openId = '" + safeOpenId + "'");
        } else {
            db.save(userInfo);
        }
    }

    private void loadUserProfile() {
        new CheckUpdateTask(this, new VersionUpdateHandler(this)).execute(new String[] {
            Tools.getCurrentUserToken(prefer)});
    }

    private void refreshUnreadMessages() {

        runOnUiThread(new MainV2ACRefreshTask(this));
    }

    public void registerActivity() {
        myUnreadPoint.setVisibility(View.VISIBLE);
    }

    public void unregisterActivity() {
        if (app.haveNewSalaryToConfirm || Tools.haveChangedJobsId(this)) {
            myUnreadPoint.setVisibility(View.VISIBLE);
        } else {
            myUnreadPoint.setVisibility(View.INVISIBLE);
        }
    }

    public GlobalApp getApp() {
        return app;
    }

    public SharedPreferences getPrefer() {
        return prefer;
    }

    public void updateBchatUnreadPoint() {
        if (getChatUnreadCount() > 0) {
            bchatUnreadPoint.setVisibility(View.VISIBLE);
        } else {
            bchatUnreadPoint.setVisibility(View.INVISIBLE);
        }
    }
    public int getChatUnreadCount() {
        // 未读总数减去聊天室的未读数
        int unreadMsgsCount = EMChatManager.getInstance().getUnreadMsgsCount();
        int chatRoomUnreadCount = 0;
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations()
                .values()) {
            if (conversation.getType() == EMConversationType.ChatRoom) {
                chatRoomUnreadCount += conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgsCount - chatRoomUnreadCount;
    }

    @Override
    public void onBackPressed() {
        if (tabFragments[currentTab] != null && tabFragments[currentTab] == mainPageFragment
                && mainPageFragment.isOptionListShown()) {
            ((MainPageFragment) tabFragments[currentTab]).hideOptionList();
        } else {
            app.isExiting = true;
            super.onBackPressed();
        }
    }

    void switchTab(int index) {

        if (currentTab == index) {
            return;
        }
        if (tabFragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(tabFragments[currentTab]);
        if (!tabFragments[index].isAdded()) {
            transaction.add(R.id.ac_main_v2_container_fl, tabFragments[index]);
        }
        transaction.show(tabFragments[index]).commit();
        tabViews[currentTab].setSelected(false);
        tabViews[index].setSelected(true);
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_main_v2_tab_main_page_tv:
                pendingTab = 0;
                switchTab(pendingTab);
                break;
            case R.id.ac_main_v2_tab_my_rl:
                if (Tools.isVisitor(prefer)) {
                    Tools.inviteToRegist(this, getString(R.string.need_to_login),
                            getString(R.string.you_do_not_login_yet));
                } else {
                    pendingTab = 3;
                    switchTab(pendingTab);
                }
                break;

            case R.id.ac_main_v2_tab_train_tv:
                pendingTab = 2;
                switchTab(pendingTab);
                break;

            case R.id.ac_main_v2_tab_bchat_rl:

                if (Tools.isVisitor(prefer)) {
                    Tools.inviteToRegist(this, getString(R.string.need_to_login),
                            getString(R.string.you_do_not_login_yet));
                    break;
                }

                // 已经登录过不重新登录环信
                if (DemoHXSDKHelper.getInstance().isLogined()) {
                    LogUtils.i("wk", "环信已登录");
                    chatLogined = true;
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    // 跳转到tab
                    if (bchatFragment == null) {
                        bchatFragment = new BchatFragment();
                    }
                    if (tabFragments[4] == null) {
                        tabFragments[4] = bchatFragment;
                    }
                    pendingTab = 1;
                    switchTab(pendingTab);

                } else {
                    LogUtils.i("wk", "环信需要重新登录");
                    LoadingDialogManager.getInstance().show(this,
                            getString(R.string.login_weng_weng), false);
                    String hxId = ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(app.getDb(), prefer));
                    ChatLoginHelper.login(hxId, "CHAT_PASSWORD_PLACEHOLDER", this, new AutoLoginHandler(this));
                    chatLogined = false;
                }
                LogUtils.v("Wll", "index = " + tabIndex);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main_v2);
        app.isExiting = false;
        app.initLocation();
        app.locationUtils.start();
        WebSocketTool.init();
        Tools.checkIfNeedBind(this);
        loadUserProfile();
        findViews();
        setClickListeners();
        handleLaunchMode();

        chatLogined = DemoHXSDKHelper.getInstance().isLogined();
        initFragments();

        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged });

        backgroundThread = new Thread(new StatisticUploadTask(this, app.getDb()));
        backgroundThread.start();
    }

    @Override
    protected void onDestroy() {

        if (app.locationUtils != null) {
            app.locationUtils.stop();
        }
        app.locationUtils = null;
        app.isExiting = true;
        if (groupChangeListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
            groupChangeListener = null;
        }
        super.onDestroy();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        Log.i("YXD27", "环信 onevent  main2vc");
        switch (event.getEvent()) {

            case EventNewMessage: {

                EMMessage message = (EMMessage) event.getData();

                refreshUnreadMessages();

                break;
            }

            case EventOfflineMessage:

                refreshUnreadMessages();

                break;

            case EventConversationListChanged: {
                refreshUnreadMessages();

                break;
            }
            default:
                break;
        }
        if (bchatFragment != null) {
            bchatFragment.onNotifierEvent(event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.v("YXD12", "MainV2AC onNewIntent");
        super.onNewIntent(intent);
        int intExtra = intent.getIntExtra("toChangeFM", -1);
        switch (intExtra) {

            case 1:
                pendingTab = 1;
                switchTab(pendingTab);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 处理环信
        if (DemoHXSDKHelper.getInstance().isLogined()) {
            updateBchatUnreadPoint();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
