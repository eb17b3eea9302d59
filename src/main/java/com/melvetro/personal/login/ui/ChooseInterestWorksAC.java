/*
 * Lets the user pick interest items from a grid as a registration step, and offers package-level
 * helpers to gather the full profile, log the account in and store the session. Registration data
 * arrives in the userInfo bundle extra, which collectUserInfo, login and saveLoginAndEnter all
 * read, so the activity must be started with it. saveLoginAndEnter stores the user row and login
 * preferences, then opens the main screen as a new task. If saving the preferences fails, it
 * clears the login state and falls back to the login screen instead.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.request.LoginTask;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DesCrypto;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 *选择兴趣爱好
 */
public class ChooseInterestWorksAC extends BaseAC {
    private TitleBar titleBar;
    private TextView subTitleView;
    private GridView skillsGrid;

    String[] worksArray;
    /**
     * The adapter receives this same list object, and collectUserInfo joins its entries in their
     * current order.
     */
    ArrayList<String> selectedWorks;
    private ChooseSkillsAdapter worksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_choose_skills_and_interest_works);
        initViews();
        bindListeners();
        setupAdapter();
    }

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_csaiw_head), R.string.interest_works_title, false, 0, true, R.string.pre_step, false, 0, true, R.string.next_step);
        subTitleView = (TextView) findViewById(R.id.ac_csaiw_sub_title_tv);
        skillsGrid = (GridView) findViewById(R.id.ac_csaiw_skills_gv);
    }

    private void bindListeners() {
        titleBar.setLeftTextListener(new FinishOnClickListener(this));
        titleBar.setRightTextListener(new ChooseInterestWorksSubmitListener(this));
        skillsGrid.setOnItemClickListener(new ChooseInterestWorksItemListener(this));
    }

    private void setupAdapter() {
        subTitleView.setText(R.string.choose_interest_works);
        worksArray = getResources().getStringArray(R.array.interest_works_array);
        selectedWorks = new ArrayList<String>();
        worksAdapter = new ChooseSkillsAdapter(worksArray, selectedWorks, this);
        skillsGrid.setAdapter(worksAdapter);
    }

    final void login() {
        Bundle userBundle = getIntent().getBundleExtra("userInfo");
        String account = userBundle.getString("account");
        String pwdText = userBundle.getString("pwd");
        LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_login), false);
        // Logs in with the account and password taken from the registration bundle, after the
        // loading dialog has been opened.
        new LoginTask(this, new ChooseInterestWorksMessageHandler(this), mApp.getDb()).execute(new String[]{account, pwdText});
    }

    final void saveLoginAndEnter(String token, UserInfo user) {
        /*用户信息入库*/
        String openId = user.getOpenId();
        String resumeId = user.getResumeId();
        FinalDb db = mApp.getDb();
        // 单引号转义, 防止openId破坏查询条件
        String whereOpenId = "openId = '" + String.valueOf(openId).replace("'", "''") + "'";
        List<UserInfo> datas = db.findAllByWhere(UserInfo.class, whereOpenId);
        // Updates the row when one matches the openId and inserts otherwise, so a repeat login
        // updates instead of adding another row.
        if (datas != null && datas.size() > 0) {
            db.update(user, whereOpenId);
        } else {
            db.save(user);
        }
        Bundle userBundle = getIntent().getBundleExtra("userInfo");
        String account = userBundle.getString("account");
        String pwdText = userBundle.getString("pwd");
        // The password is stored after passing through DesCrypto.encrypt. If anything in this
        // chain throws, login state is cleared and the user is sent back to the login screen
        // instead of entering the app.
        try {
            mPrefer.edit()
                    .putBoolean("last_login_suc_with_account", true)
                    .putBoolean("is_visitor_login", false)
                    .putString("last_login_suc_account", account)
                    .putString("last_login_suc_pwd", DesCrypto.encrypt(pwdText))
                    .putString("last_login_suc_token", token)
                    .putString("last_login_user_open_id", openId)
                    .putString("last_login_user_resume_id", resumeId)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
            mApp.clearLoginState();
            Toast.makeText(this, R.string.login_error_please_login_agian, Toast.LENGTH_LONG).show();
            goToLogin();
            return;
        }
        Intent intent = new Intent(this, MainV2AC.class);
        intent.putExtra("from","manual");
        // NEW_TASK with CLEAR_TASK removes the registration screens from the back stack, so Back
        // from the main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    final void goToLogin() {
        Intent intent = new Intent(this, LoginAC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    final String[] collectUserInfo() {
        // Index order must match the keys SaveUserInfoTask assigns to params 0 to 13. Bundle keys
        // differ from request keys: for example, bodyHeight goes to myHeight and
        // educationBackground goes to grade.
        String[] userInfo = new String[14];
        Bundle userBundle = getIntent().getBundleExtra("userInfo");
        userInfo[0] = userBundle.getString("account");
        userInfo[1] = userBundle.getString("name");
        userInfo[2] = userBundle.getString("sex");
        userInfo[3] = userBundle.getString("bodyHeight");
        userInfo[4] = userBundle.getString("birthday");
        userInfo[5] = userBundle.getString("career");
        userInfo[6] = userBundle.getString("school");
        userInfo[7] = userBundle.getString("schoolId");
        userInfo[8] = userBundle.getString("yearOfEnrollment");
        userInfo[9] = userBundle.getString("educationBackground");
        userInfo[10] = userBundle.getString("profession");
        ArrayList<String> skills = userBundle.getStringArrayList("selectedSkillList");
        // A missing skills list becomes an empty string, and selected skills [A, B] become A,B.
        userInfo[11] = skills == null ? "" : TextUtils.join(",", skills);
        StringBuilder builder = new StringBuilder();
        // Joins the same way without a trailing comma, so [X, Y, Z] gives X,Y,Z and an empty
        // selection gives an empty string.
        for (int i = 0; i < selectedWorks.size(); i++) {
            builder.append(selectedWorks.get(i));
            if (i != selectedWorks.size() - 1) {
                builder.append(",");
            }
        }
        userInfo[12] = builder.toString();
        userInfo[13] = userBundle.getString("email");
        return userInfo;
    }

}
