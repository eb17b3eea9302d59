/*
 * Shows one company's profile and lets the user follow it, unfollow it or chat with it. onCreate
 * finds the views, sets the click listeners and starts CompanyDetailTask for the companyId extra.
 * bindCompanyInfo fills the header from a result map and then requests the first released jobs.
 * showReleasedItems draws the PartTimeJob and TrainData objects held in releasedItems, and each
 * row opens its own detail screen. Follow state is kept in isFocused and favId: bindCompanyInfo
 * sets them, the focus and unfocus handlers update them, and they decide the result code set on
 * leaving.
 */
package com.melvetro.personal.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.company.task.CompanyDetailTask;
import com.melvetro.personal.company.task.FavoriteTask;
import com.melvetro.personal.company.task.ReleasedJobsTask;
import com.melvetro.personal.company.task.ReleasedTrainTask;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyDetailV28AC extends ALBWithCallAC implements View.OnClickListener {

    private ImageView backIv;

    /**
     * Package-private so the focus handlers can swap its icon; it stays INVISIBLE, and so cannot
     * be tapped, until bindCompanyInfo knows the follow state.
     */
    ImageView focusIv;

    private RoundedImageView headImage;

    /**
     * The chat code reads this text as the contact nick, so it holds the company name only after
     * bindCompanyInfo has run.
     */
    TextView nameText;

    private ImageView authIv;

    private TextView baseInfoTv;

    private TextView descTv;

    LinearLayout releaseJobLl;

    private LinearLayout releaseJobContainer;
    private TextView chatTv;

    private String companyId;

    private String authStatus;

    /**
     * The company's chat account from the detail result. onClick refuses to start a chat while it
     * is null or empty, and both chat paths pass it through ChatAccountHelper.toChatUsername.
     */
    String account;

    String headUrl;

    /**
     * An empty value means not followed, and a non-empty value is the id sent back when
     * unfollowing; onClick branches on this value, not on isFocused.
     */
    String favId = "";

    /**
     * Holds both PartTimeJob and TrainData objects; showReleasedItems draws no row for any other
     * type.
     */
    ArrayList<Object> releasedItems;

    /**
     * Decides the result code on leaving: while false, both the back icon and the back key set
     * result 144.
     */
    boolean isFocused = false;

    /**
     * page and size are sent as strings after the token and companyId, so the call from
     * bindCompanyInfo with (0, 4) sends "0" and "4".
     */
    private void loadCompanyJobs(int page, int size) {
        new ReleasedJobsTask(this, new CompanyDetailJobsHandler(this, false)).execute(mPrefer.getString("last_login_suc_token", ""), companyId, page + "", size + "");
    }

    /**
     * Touches views, so it must run on the UI thread. The map must contain favid, because a null
     * favId makes favId.equals throw before any view is filled.
     */
    final void bindCompanyInfo(HashMap<String, Object> item) {
        favId = (String) item.get("favid");

        if (favId.equals("")) {
            isFocused = false;
            focusIv.setImageResource(R.drawable.ic_company_add_attention);
        } else {
            isFocused = true;
            focusIv.setImageResource(R.drawable.ic_company_cancel_attention);
        }
        focusIv.setVisibility(View.VISIBLE);

        account = (String) item.get("account");
        headUrl = (String) item.get("");

        ImageUtils.loadImage(this, headUrl, headImage, R.drawable.ic_app_icon);
        nameText.setText((String) item.get("entname"));

        descTv.setText((String) item.get("entnote"));

        authStatus = (String) item.get("");
        // Only the exact string "3" gets the authenticated badge; any other value, including null,
        // gets the unauthenticated one, and calling equals on the literal keeps null from
        // throwing.
        int icon = "3".equals(authStatus) ? R.drawable.ic_company_authed : R.drawable.ic_company_unauth;
        authIv.setImageResource(icon);

        // Joins up to three optional parts and skips empty ones; when none remain, baseInfoTv is
        // hidden so no blank line shows.
        StringBuilder sb = new StringBuilder("");
        String busniessType = (String) item.get("");
        String enterpriseNature = (String) item.get("entIndustry");
        String enterpriseScale = (String) item.get("simpleArea");

        if (!TextUtils.isEmpty(busniessType)) {
            sb.append(busniessType);
        }

        if (!TextUtils.isEmpty(enterpriseNature)) {
            if (sb.length() > 0) {
                sb.append("");
            }
            sb.append(enterpriseNature);
        }

        if (!TextUtils.isEmpty(enterpriseScale)) {
            if (sb.length() > 0) {
                sb.append("");
            }
            sb.append(enterpriseScale);
        }

        if (sb.length() < 1) {
            baseInfoTv.setVisibility(View.GONE);
        } else {
            baseInfoTv.setVisibility(View.VISIBLE);
            baseInfoTv.setText(sb.toString());
        }

        // Released jobs are requested only after the header is bound, asking for page 0 with size
        // 4.
        loadCompanyJobs(0, 4);
    }

    private void initHandler() {
        backIv = (ImageView) findViewById(R.id.ac_cdv28_left_iv);
        focusIv = (ImageView) findViewById(R.id.ac_cdv28_right_iv);
        // Hidden until bindCompanyInfo has read favId, so follow and unfollow cannot run against a
        // follow state that is not yet known.
        focusIv.setVisibility(View.INVISIBLE);

        headImage = (RoundedImageView) findViewById(R.id.ac_cdv28_head_riv);
        nameText = (TextView) findViewById(R.id.ac_cdv28_name_tv);
        authIv = (ImageView) findViewById(R.id.ac_cdv28_auth_iv);
        baseInfoTv = (TextView) findViewById(R.id.ac_cdv28_base_info_tv);
        descTv = (TextView) findViewById(R.id.ac_cdv28_desc_tv);
        releaseJobLl = (LinearLayout) findViewById(R.id.ac_cdv28_release_job_ll);
        releaseJobContainer = (LinearLayout) findViewById(R.id.ac_cdv28_release_job_container_ll);

        chatTv = (TextView) findViewById(R.id.ac_cdv28_chat_tv);
    }

    private void bindClickListeners() {
        backIv.setOnClickListener(this);
        focusIv.setOnClickListener(this);
        chatTv.setOnClickListener(this);
    }

    private void initData() {
        releasedItems = new ArrayList<Object>();
        loadCompanyDetail();
    }

    /**
     * initHandler must run before bindClickListeners, which uses the views it finds, and initData
     * creates releasedItems and then starts the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_company_detail_v28);

        companyId = getIntent().getStringExtra("companyId");

        initHandler();
        bindClickListeners();
        initData();
    }

    /**
     * Sets result 144 only when the company is not followed at the moment of leaving; otherwise
     * the default result stays. The back icon in onClick follows the same rule.
     */
    @Override
    public void onBackPressed() {
        if (isFocused == false) {
            setResult(144);
        }

        super.onBackPressed();
    }

    /**
     * Shows the loading dialog before the request starts; this method does not dismiss it.
     * companyId is read from the intent again, which is the same extra onCreate stored in the
     * field.
     */
    private void loadCompanyDetail() {
        LoadingDialogManager.getInstance().show(CompanyDetailV28AC.this, getString(R.string.get_company_detial), false);
        new CompanyDetailTask(this,
                new CompanyDetailHandler(this, false)).execute(Tools.getCurrentUserToken(mPrefer), getIntent().getStringExtra("companyId"), Tools.getCurrentUserOpenId(mPrefer));
    }

    /**
     * Requests the first five trainings, offset "0" and size "5", with CompanyDetailTrainHandler
     * receiving the reply.
     */
    final void loadReleasedItems() {
        //获取培训和兼职数据
        new ReleasedTrainTask(this, new CompanyDetailTrainHandler(this)).execute(mPrefer.getString("last_login_suc_token", ""), companyId, "0", "5");
    }

    /**
     * Sends the action "add" with an empty favorite id and mode 0; CompanyDetailFocusHandler
     * handles the reply.
     */
    private void focusCompany() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_focus), false);
        new FavoriteTask(this, new CompanyDetailFocusHandler(this), 0).execute(mPrefer.getString("last_login_suc_token", ""), mApp.getLastLoginOpenId(), companyId, "add", "");
    }

    /**
     * Sends the action "remove" with the current favId, so favId must still hold the id from
     * bindCompanyInfo or from the last successful follow.
     */
    private void unfocusCompany() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_cancel_focus), false);
        new FavoriteTask(this, new CompanyDetailUnfocusHandler(this), 1).execute(mPrefer.getString("last_login_suc_token", ""), mApp.getLastLoginOpenId(), companyId, "remove", favId);
    }

    /**
     * Appends one inflated row per item to releaseJobContainer and never removes existing rows, so
     * each call adds rows for every item again.
     */
    final void showReleasedItems() {
        for (int i = 0; i < releasedItems.size(); i++) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
                    this).inflate(R.layout.layout_company_release_data, null);

            TextView dataTitleTv = (TextView) layout
                    .findViewById(R.id.lt_crd_data_title_tv);

            TextView moneyTv = (TextView) layout
                    .findViewById(R.id.lt_crd_money_tv);

            TextView baseInfoTv = (TextView) layout
                    .findViewById(R.id.lt_crd_data_base_info_tv);

            TextView typeTv = (TextView) layout
                    .findViewById(R.id.lt_crd_data_type_tv);

            Object item = releasedItems.get(i);
            if (item instanceof PartTimeJob) {
                PartTimeJob job = (PartTimeJob) item;

                dataTitleTv.setText(job.getAdvertisetitle());
                typeTv.setText(R.string.job);

                StringBuilder sb = new StringBuilder("");
                // The base info line joins the time-based job type and the time summary, skipping
                // empty parts, and is hidden when both are empty.
                String salaryType = job.getJobTypeWithTime();
                String desc = job.getSumarisetime();

                if (!TextUtils.isEmpty(salaryType)) {
                    sb.append(salaryType);
                }

                if (!TextUtils.isEmpty(desc)) {
                    if (sb.length() > 0) {
                        sb.append("");
                    }

                    sb.append(desc);
                }

                if (sb.length() < 1) {
                    baseInfoTv.setVisibility(View.GONE);
                } else {
                    baseInfoTv.setVisibility(View.VISIBLE);
                    baseInfoTv.setText(sb.toString());
                }

                String salaryCount = job.getSalaryScope();
                String salaryUnit = job.getTimeCount();
                // The money line appears only when both the salary range and the unit are present;
                // for example "100" and "/day" show as "100/day" with no space. If either is
                // missing, the line is hidden.
                if (!TextUtils.isEmpty(salaryCount) && !TextUtils.isEmpty(salaryUnit)) {
                    moneyTv.setVisibility(View.VISIBLE);
                    moneyTv.setText(salaryCount + salaryUnit);
                } else {
                    moneyTv.setVisibility(View.GONE);
                }

                releaseJobContainer.addView(layout);

                // The listener captures this job, so tapping the row opens this job's detail.
                layout.setOnClickListener(new CompanyDetailJobClickListener(this, job));
            } else if (item instanceof TrainData) {
                TrainData train = (TrainData) item;
                dataTitleTv.setText(train.getTitle());
                typeTv.setText(R.string.main_tab_train);

                String classType = train.getClassType();
                // A null or empty class type hides the base info line for this training row.
                if (TextUtils.isEmpty(train.getClassType())) {
                    baseInfoTv.setVisibility(View.GONE);
                } else {
                    baseInfoTv.setVisibility(View.VISIBLE);
                    baseInfoTv.setText(classType);
                }

                String price = train.getActualPrice();

                // A null or empty price hides the money line; otherwise the price is shown as
                // given.
                if (!TextUtils.isEmpty(price)) {
                    moneyTv.setVisibility(View.VISIBLE);
                    moneyTv.setText("" + price);
                } else {
                    moneyTv.setVisibility(View.GONE);
                }

                releaseJobContainer.addView(layout);

                layout.setOnClickListener(new CompanyDetailTrainClickListener(this, train));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_cdv28_left_iv:
                // Same result rule as onBackPressed, then the activity finishes.
                if (isFocused == false) {
                    setResult(144);
                }
                finish();
                break;
            case R.id.ac_cdv28_right_iv:
                // Visitors are sent to registration, and the return skips the follow request.
                if (Tools.isVisitor(mPrefer)) {
                    Tools.inviteToRegist(CompanyDetailV28AC.this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_focus));
                    return;
                }
                // Chooses by favId; it agrees with isFocused because bindCompanyInfo and both
                // handlers always set the two together.
                if (favId.equals("")) {
                    focusCompany();
                } else {
                    unfocusCompany();
                }
                break;
            case R.id.ac_cdv28_chat_tv:
                if (Tools.isVisitor(mPrefer)) {
                    Tools.inviteToRegist(CompanyDetailV28AC.this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_contact_company));
                    return;
                }

                // With no company account there is nobody to chat with, so only a toast is shown.
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(this, "未获取到企业联系方式", Toast.LENGTH_LONG).show();
                    return;
                }

                // When chat is already logged in, the contact is saved and the chat opens at once;
                // otherwise login runs first, and CompanyDetailChatHandler repeats these steps on
                // LOGIN_SUCCESS.
                if (DemoHXSDKHelper.getInstance().isLogined()) {
                    Intent intent = new Intent(CompanyDetailV28AC.this, com.easemob.chatuidemo.activity.ChatActivity.class);
                    intent.putExtra("userId", ChatAccountHelper.toChatUsername(account + ""));
                    intent.putExtra("userNick", nameText.getText().toString().trim());
                    com.easemob.chatuidemo.db.UserDao userDao = new com.easemob.chatuidemo.db.UserDao(CompanyDetailV28AC.this);
                    com.easemob.chatuidemo.domain.User user1 = new com.easemob.chatuidemo.domain.User();
                    user1.setAvatar(TextUtils.isEmpty(headUrl) ? "http://cdn.example/items/share_icon3.png" : headUrl);
                    user1.setUsername(ChatAccountHelper.toChatUsername(account + ""));
                    user1.setNick(nameText.getText().toString().trim());
                    user1.setType("-1");
                    userDao.saveContact(user1);

                    startActivity(intent);
                } else {
                    // Logs in with the current user's phone number converted to a chat username;
                    // the reply comes back as a LOGIN_SUCCESS or LOGIN_FAILED message to the
                    // handler.
                    ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(mApp.getDb(), mPrefer)), "<chat-password>", CompanyDetailV28AC.this, new CompanyDetailChatHandler(this));
                }
                break;
            default:
                break;
        }
    }
}
