/*
 * Lets a logged-in user add either an alipay-type account or a bank card, depending on which of
 * two button ids the integer "type" extra matches. initViews sets up the form for the chosen type
 * and creates the title bar, whose right-text action is wired to BindCardClickListener. The bank
 * row opens a selection screen for a result, and onActivityResult writes the chosen name into
 * bankName and bankTv. submitCard checks the account text and bankName, then shows a loading
 * dialog and runs BindCardV3Task with the user's token and openId.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.personalcenter.ui.SimpleSelectInfoAfterLoginAC;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.BindCardV3Task;

public class BindCardAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TitleBar titleBar;
    private EditText accountEt;
    private RelativeLayout bankRl;
    private TextView bankTv;
    /**
     * Starts empty, and submitCard refuses to go on while it is empty, so in bank-card mode a bank
     * must first be picked through onActivityResult.
     */
    private String bankName = "";
    private TextView accountTitleTv;
    private String cardNum;

    private void initViews() {
        View head = findViewById(R.id.ac_bc_head);
        accountTitleTv = (TextView) findViewById(R.id.ac_bc_account_title_tv);
        accountEt = (EditText) findViewById(R.id.ac_bc_account_et);
        bankRl = (RelativeLayout) findViewById(R.id.ac_bc_bank_rl);
        bankTv = (TextView) findViewById(R.id.ac_bc_bank_tv);

        // The bank row stores its own label as its tag, so onClick can read the bank name
        // currently shown from the clicked view alone.
        bankRl.setTag(bankTv);

        // 设置界面操作类型显示
        int titleId = R.string.app_name;
        // For the alipay type the bank row is hidden and bankName is set up front, so the second
        // check in submitCard always passes. If the extra matches neither id, the title falls back
        // to app_name and the bank row gets no click listener.
        if (R.id.ac_mwm_add_alipay_account_btn == getIntent().getIntExtra("type", -1)) {
            titleId = R.string.add_alipay_account;
            bankRl.setVisibility(View.GONE);
            accountTitleTv.setText(R.string.alipay);
            accountEt.setHint(R.string.alipay_account);
            bankName = getString(R.string.alipay);

        } else if (R.id.ac_mwm_add_bank_card_btn == getIntent().getIntExtra("type", -1)) {
            titleId = R.string.add_bank_card;
            bankRl.setVisibility(View.VISIBLE);
            bankRl.setOnClickListener(this);
            accountTitleTv.setText(R.string.card_num);
            accountEt.setHint(R.string.bank_card_num);
        }
        // Must run before initListeners, which attaches its listeners to this titleBar.
        titleBar = TitleBar.create(head, titleId, true, R.drawable.ic_head_back, false, 0, false, 0, true,
                R.string.add);

    }

    private void initListeners() {
        titleBar.setLeftIconListener(new BindCardCloseListener(this));
        titleBar.setRightTextListener(new BindCardClickListener(this));
    }

    final void submitCard() {

        // The text is not trimmed, so a value of only spaces passes the empty check.
        cardNum = accountEt.getText().toString();

        if (TextUtils.isEmpty(cardNum)) {

            Toast.makeText(BindCardAC.this, R.string.toast_input_card_num, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bankName)) { // 如果输入的信息不完整，给提示
            Toast.makeText(BindCardAC.this, R.string.toast_input_card_type, Toast.LENGTH_SHORT).show();
        } else {

            LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_add), false);
            BindCardV3Task task = new BindCardV3Task(this, new BindCardResultHandler(this));
            // The arguments go in this order: token, openId, account text, bank name, then an
            // empty string.
            task.execute(Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), cardNum, bankName,
                    "");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 26 is the request code that onClick passes to startActivityForResult. A name is accepted
        // only when data is present and resultCode is 145; any other result leaves bankName
        // unchanged.
        case 26:
            if (data != null) {
                String account = data.getStringExtra("selectItem");
                if (resultCode == 145) {
                    bankName = account;
                    bankTv.setText(bankName);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ac_bc_bank_rl:
            Intent intent = new Intent(this, SimpleSelectInfoAfterLoginAC.class);
            intent.putExtra("from", v.getId());
            TextView tv0 = (TextView) v.getTag();
            String account = tv0.getText().toString();
            // The current name is sent under the same "selectItem" key that onActivityResult reads
            // back, with the row id under "from".
            intent.putExtra("selectItem", account);
            startActivityForResult(intent, 26);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind_card);
        initViews();
        initListeners();
    }

}
