/*
 * Shows the salary details of one job and lets the user confirm a pending salary. When from is 20,
 * the activity only requests details by job ID through PayDetailTask. Otherwise it reads the
 * dataMap extra, sets up views and listeners, fills the header and requests the detail list with
 * SalaryDetailTask; both tasks get handlers that receive this activity. The package-visible
 * showState switches between the list, an empty message and a retry message. Confirming goes
 * through a two-button dialog, then ConfirmSalaryTask with the details list.
 */
package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.model.MySalaryDetails;
import com.melvetro.personal.my.request.ConfirmSalaryTask;
import com.melvetro.personal.my.request.PayDetailTask;
import com.melvetro.personal.my.request.SalaryDetailTask;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class MySalaryDetailsAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TitleBar headBar;
    private ImageView logoIv;
    private TextView jobTitleTv;
    private TextView jobTypeTv;
    private TextView companyNameTv;

    private TextView sumSalaryTv;

    private TextView bottomLeftTv;

    TextView bottomRightTv;

    private TextView loadTipTv;
    private View verticalLine;
    private ListView listView;
    private SalaryDetailAdapter adapter;

    /**
     * Rows shown by showState in state 0, also passed to the confirmation task.
     */
    ArrayList<MySalaryDetails> details;
    /**
     * Appended as a float, so 120 shows as "120.0" and 120.5 as "120.5" after the currency symbol.
     */
    float sumSalary;
    /**
     * 0 for pending and 1 for confirmed. It is derived in bindHeader and sent with the detail list
     * request.
     */
    int salaryStatus;
    HashMap<Integer, String> detailMap;
    private int from;

    private void init() {
        // On the from == 20 path, none of the views, listeners or header are set up here.
        if (from == 20) {
            requestDetails();
        } else {
            // Order matters. bindHeader reads detailMap and sets salaryStatus before
            // fetchSalaryList sends it. It also runs after initListeners, so its
            // setClickable(false) is not undone by setOnClickListener, which makes a view
            // clickable.
            readDataMap();
            initViews();
            initListeners();
            bindHeader();
            fetchSalaryList();
        }
    }

    /*
     * 针对每一种状态，做出相应的显示处理
     */
    final void showState(int state) {
        switch (state) {
            // State 0: show the totals and a new adapter over details.
            case 0:
                sumSalaryTv.setText(new StringBuilder(getString(R.string.symbol_rmb)).append(sumSalary).toString());
                bottomLeftTv.setText(new StringBuilder(getString(R.string.sum_with_symbol_rmb)).append(sumSalary).toString());
                verticalLine.setVisibility(View.VISIBLE);
                loadTipTv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter = new SalaryDetailAdapter(details, this);
                listView.setAdapter(adapter);
                loadTipTv.setClickable(false);
                break;
            case 1:
                verticalLine.setVisibility(View.INVISIBLE);
                loadTipTv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                loadTipTv.setText(R.string.have_no_your_salary_details);
                loadTipTv.setClickable(false);
                break;
            // State 2: show a tappable message whose listener receives this activity.
            case 2:
                verticalLine.setVisibility(View.INVISIBLE);
                loadTipTv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                loadTipTv.setText(R.string.sorry_please_try_again_later);
                loadTipTv.setClickable(true);
                loadTipTv.setOnClickListener(new MySalaryDetailsClickListener(this));
                break;
        }
    }

    /**
     * 根据jobId请求工资详情
     */
    private void requestDetails() {
        LoadingDialogManager.getInstance().show(MySalaryDetailsAC.this,
                getString(R.string.pdm_get_salary_details), false);
        String jobExtra = getIntent().getStringExtra("jobId");
        // A missing jobId extra becomes an empty string. The three "0" values fill the slots
        // between the open ID and the job ID.
        String jobId = jobExtra == null ? "" : jobExtra;
        PayDetailTask task = new PayDetailTask(this, new MySalaryDetailsMessageHandler(this));
        task.execute(new String[] {mPrefer.getString("last_login_suc_token", ""), Tools.getCurrentUserOpenId(mPrefer), "0", "0", "0", jobId});
    }

    /**
     * 初始化View
     */
    final void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_mysd_head), R.string.salary_details, true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
        logoIv = (CircleImageView) findViewById(R.id.ac_mysd_logo_iv);
        jobTitleTv = (TextView) findViewById(R.id.ac_mysd_job_title_tv);
        jobTypeTv = (TextView) findViewById(R.id.ac_mysd_job_type_tv);
        companyNameTv = (TextView) findViewById(R.id.ac_mysd_company_name_tv);
        sumSalaryTv = (TextView) findViewById(R.id.ac_mysd_sum_salary_tv);
        bottomLeftTv = (TextView) findViewById(R.id.ac_mysd_bottom_info_left_tv);
        bottomRightTv = (TextView) findViewById(R.id.ac_mysd_bottom_info_right_tv);
        loadTipTv = (TextView) findViewById(R.id.ac_mysd_load_tip_tv);
        verticalLine = findViewById(R.id.ac_mysd_info_vertical_line);
        listView = (ListView) findViewById(R.id.ac_mysd_ltv);
    }

    /**
     * 初始化监听器
     */
    final void initListeners() {
        headBar.setLeftIconListener(new MySalaryDetailsBackClickListener(this));
        bottomRightTv.setOnClickListener(this);
    }

    /**
     * 绑定页头数据
     */
    final void bindHeader() {
        // Keys read from the map: 3 image source, 1 title, 13 type, 14 company name and 11 status;
        // fetchSalaryList also reads 8.
        ImageUtils.loadImage(this, detailMap.get(3), logoIv, R.drawable.ic_super_default);
        jobTitleTv.setText(detailMap.get(1));
        jobTypeTv.setText(detailMap.get(13));
        companyNameTv.setText(detailMap.get(14));
        // Defaults to pending. Status 1, any unlisted number, or a value that fails to parse
        // (including a missing entry) leaves salaryStatus at 0; 2, 3 and 4 map to 1.
        salaryStatus = 0;
        try {
            int status = Integer.parseInt(detailMap.get(11));
            switch (status) {
                case 1://待确认
                    salaryStatus = 0;
                    break;
                case 2://已确认
                    salaryStatus = 1;
                    break;
                case 3:
                    salaryStatus = 1;
                    break;
                case 4:
                    salaryStatus = 1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A confirmed salary greys out the confirm button and stops it taking taps.
        if (salaryStatus == 1) {
            bottomRightTv.setText(R.string.my_salary_tab_already_sure);
            bottomRightTv.setBackgroundColor(getResources().getColor(R.color.unclickable));
            bottomRightTv.setClickable(false);
        }
    }

    /**
     * 获取详情列表的Map
     */
    private void readDataMap() {
        // The dataMap extra must be present, since bindHeader and fetchSalaryList read from the
        // map without a null check.
        detailMap = (HashMap<Integer, String>) getIntent().getSerializableExtra("dataMap");
    }

    /**
     * 获取工资详情列表
     */
    final void fetchSalaryList() {
        LoadingDialogManager.getInstance().show(MySalaryDetailsAC.this,
                getString(R.string.pdm_now_loding), false);
        SalaryDetailTask task = new SalaryDetailTask(this, new MySalaryDetailsListHandler(this));
        String[] params = new String[]{Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), detailMap.get(8), salaryStatus + ""};
        task.execute(params);
    }

    /**
     * 确认工资
     */
    final void confirmSalary() {
        LoadingDialogManager.getInstance().show(MySalaryDetailsAC.this,
                getString(R.string.pdm_now_confirm_salary), false);
        // The details list is passed to the task alongside the token and open ID.
        ConfirmSalaryTask task = new ConfirmSalaryTask(this, new MySalaryDetailsConfirmHandler(this), details);
        String[] params = new String[]{Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer)};
        task.execute(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_mysd_bottom_info_right_tv://确认工资
                // No request is sent here; the dialog's confirm listener is given this activity
                // and the dialog.
                TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.salary_sure), getString(R.string.salary_sure_content), 1);
                dialog.setCancelTextId(R.string.cancel);
                dialog.setConfirmTextId(R.string.sure);
                dialog.setConfirmListener(new MySalaryDetailsDialogClickListener(this, dialog));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_my_salary_details);

        // Defaults to 0 when the extra is missing, which takes the dataMap path in init.
        from = getIntent().getIntExtra("from", 0);
        init();
    }
}
