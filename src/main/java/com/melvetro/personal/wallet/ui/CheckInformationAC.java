/*
 * Collects an ID number, a phone number and a verification code to finish binding a card or
 * account, using the "type", "cardNum", "ownerName" and "cardType" intent extras read in onCreate.
 * initViews adapts the hints, picks a bank logo from the card type name and sets bankName.
 * Clicking the code button checks the phone number, requests a code through VerifyCodeTask and
 * starts a TimeCount on that button. Clicking the sure button runs submit, which checks the fields
 * in order and then sends everything through BindCardV4Task. codeRequested links the two actions,
 * so submitting is refused until a code has been requested.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.request.VerifyCodeTask;
import com.melvetro.personal.tool.TimeCount;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.BindCardV4Task;

public class CheckInformationAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout logoRl;
    private ImageView logoIv;
    private EditText idcardEt;
    private EditText phoneEt;
    private TextView getCodeTv;
    private EditText codeEt;
    private Button sureBtn;

    private String type;
    private String cardType;
    private String cardNum;
    private String ownerName;
    private String idcardNum;
    private String phone;

    private String code;
    /**
     * Set only by requestVerifyCode and never reset, so one request allows any later submit; it
     * does not record whether that request succeeded.
     */
    private boolean codeRequested = false;
    /**
     * Sent to BindCardV4Task as the bank name; initViews sets it from cardType, from a fixed
     * fallback label or from the alipay string.
     */
    private String bankName = "";

    private void initViews() {
        // 头部
        titleBar = TitleBar.create(findViewById(R.id.ac_ckim_head), R.string.check_information, true,
                R.drawable.ic_head_back, false, 0, false, 0);
        logoRl = (RelativeLayout) findViewById(R.id.ac_ckim_logo_rl);
        logoIv = (ImageView) findViewById(R.id.ac_ckim_logo_iv);
        idcardEt = (EditText) findViewById(R.id.ac_ckim_idcard_et);
        phoneEt = (EditText) findViewById(R.id.ac_ckim_phone_et);
        getCodeTv = (TextView) findViewById(R.id.ac_ckim_getcode_tv);
        codeEt = (EditText) findViewById(R.id.ac_ckim_code_et);
        sureBtn = (Button) findViewById(R.id.ac_ckim_sure_btn);

        // type must be non-null here, which holds only when the starting intent supplied the
        // "type" extra. A value matching neither branch leaves bankName empty and the layout's
        // defaults in place.
        if (type.equals("卡号")) {
            idcardEt.setHint(R.string.idcard_number_hint);
            phoneEt.setHint(R.string.phone_number_bank);

            // bankName copies cardType whenever it is present, including names that have no logo
            // branch below.
            if (cardType != null) {
                bankName = cardType;
            }
            // Each known bank name selects its logo drawable by exact string equality. A name not
            // listed keeps the layout's default image, and the logo row stays visible.
            if (cardType.equals("建设银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_construction);
            } else if (cardType.equals("中国银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_china);
            } else if (cardType.equals("农业银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_agricultural);
            } else if (cardType.equals("北京银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_beijing);
            } else if (cardType.equals("交通银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_communication);
            } else if (cardType.equals("宁波银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_ningbo);
            } else if (cardType.equals("上海银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_shanghai);
            } else if (cardType.equals("广发银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_cgb);
            } else if (cardType.equals("中信银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_chinacitic);
            } else if (cardType.equals("光大银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_chinaeverbright);
            } else if (cardType.equals("招商银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_merchants);
            } else if (cardType.equals("民生银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_cmbc);
            } else if (cardType.equals("华夏银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_huaxia);
            } else if (cardType.equals("工商银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_icbc);
            } else if (cardType.equals("兴业银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_industrial);
            } else if (cardType.equals("平安银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_pingan);
            } else if (cardType.equals("邮政储蓄银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_postalsavings);
            } else if (cardType.equals("深圳发展银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_shenzhen_development);
            } else if (cardType.equals("浦发银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_spd);
            } else if (cardType.equals("重庆农村商业银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_cqncsy);
            } else if (cardType.equals("重庆银行")) {
                logoIv.setImageResource(R.drawable.ic_bank_cq);
            } else if (cardType.equals("")) {
                bankName = "未知银行";
                logoRl.setVisibility(View.GONE);
            }
        } else if (type.equals("帐号")) {
            logoRl.setVisibility(View.GONE);
            idcardEt.setHint(R.string.alipay_number_hint);
            phoneEt.setHint(R.string.phone_number_alipay);

            bankName = getString(R.string.alipay);
        }
    }

    private void requestVerifyCode(String phoneNo) {
        // Set before the task runs, so the flag turns true even if the request later fails.
        codeRequested = true;
        LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_get_verify_code), false);
        VerifyCodeTask task = new VerifyCodeTask(this, new CheckInfoMessageHandler(this));
        task.execute(phoneNo, "");
    }

    private void initListeners() {
        titleBar.setLeftIconListener(new CheckInfoBackListener(this));
        getCodeTv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    private void submit() {
        // Each field is trimmed, so input of only spaces counts as empty.
        idcardNum = idcardEt.getText().toString().trim();
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();

        // The checks run in order and only the first failure is shown: empty ID, ID rejected by
        // Tools.isIdCard, empty phone, no code requested yet, empty code.
        if (TextUtils.isEmpty(idcardNum)) {// 如果输入的信息不完整，给提示
            Toast.makeText(CheckInformationAC.this, R.string.alipay_number_hint, Toast.LENGTH_SHORT).show();
        } else if (!Tools.isIdCard(idcardNum)) {
            Toast.makeText(CheckInformationAC.this, R.string.toast_input_right_idcard, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(CheckInformationAC.this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();

        } else if (!codeRequested) { // 还没有点击过获取验证码
            Toast.makeText(CheckInformationAC.this, R.string.toast_request_verify_code_first, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(CheckInformationAC.this, R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();

        } else {
            // 直接调用接口绑定卡
            LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_add), false);
            BindCardV4Task task = new BindCardV4Task(this, new CheckInfoResultHandler(this));
            // phone is read from the field at submit time, so it may differ from the number the
            // code was requested for. Note that bankName comes before cardNum in this argument
            // order.
            task.execute(Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), bankName, cardNum,
                    ownerName, idcardNum, phone, code);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ac_ckim_getcode_tv: // 点击获取验证码按钮
            phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(CheckInformationAC.this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
            } else if (phone.length() != 11) {
                Toast.makeText(CheckInformationAC.this, R.string.toast_input_phone_that_has_11_numbers,
                        Toast.LENGTH_SHORT).show();
            } else {
                getCodeTv.requestFocusFromTouch();
                this.requestVerifyCode(phone);
                // TimeCount gets a total of 60000 ms and a step of 1000 ms for getCodeTv, and it
                // starts together with the code request.
                new TimeCount(CheckInformationAC.this, 60000L, 1000L, getCodeTv).start();
            }
            break;
        case R.id.ac_ckim_sure_btn: // 点击提交按钮
            submit();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_check_information);
        // The extras are read before initViews, which branches on type and cardType.
        type = getIntent().getStringExtra("type");
        cardNum = getIntent().getStringExtra("cardNum");
        ownerName = getIntent().getStringExtra("ownerName");
        cardType = getIntent().getStringExtra("cardType");

        initViews();
        initListeners();
    }
}
