/*
 * Builds the first step of adding an alipay-type account or a bank card, choosing labels, hints
 * and input type from the integer "type" extra. In bank-card mode onCreate calls loadBankInfos,
 * which reads BankInfo rows from the app's FinalDb. If there are none, it imports the bundled
 * bank_UTF-8.txt asset through ImportAssetTask with a BindCard2ResultHandler. matchBank then takes
 * bankName from the first five or six characters of cardNum by comparing them with each BankInfo
 * bank id. The package-private fields can be read by other classes in this package.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.BankInfo;
import com.melvetro.personal.wallet.task.ImportAssetTask;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class BindCardAC2 extends AfterLoginBaseAC {

    private TitleBar titleBar;

    private TextView ownerTitleTv;
    EditText ownerEt;
    TextView accountTitleTv;
    EditText accountEt;

    String ownerName;
    String bankCode;
    String cardNum;
    private List<BankInfo> bankInfos;
    /**
     * Set up front only for the alipay type; for bank cards it stays empty until matchBank finds a
     * prefix match.
     */
    String bankName = "";
    /**
     * Set by initViews and read by loadBanksIfBankCard, so initViews must run first in onCreate.
     */
    boolean bankCardMode = false;

    private void initViews() {
        View head = findViewById(R.id.ac_bc_head);
        ownerTitleTv = (TextView) findViewById(R.id.ac_bc_owner_title_tv);
        ownerEt = (EditText) findViewById(R.id.ac_bc_owner_et);
        accountTitleTv = (TextView) findViewById(R.id.ac_bc_account_title_tv);
        accountEt = (EditText) findViewById(R.id.ac_bc_account_et);

        // 设置界面操作类型显示
        int titleId = R.string.app_name;
        if (R.id.ac_mwm_add_alipay_account_btn == getIntent().getIntExtra("type", -1)) {
            titleId = R.string.add_alipay_account;
            ownerTitleTv.setText(R.string.alipay_user_name);
            ownerEt.setHint(R.string.alipay_username);
            accountTitleTv.setText(R.string.accounts);
            accountEt.setHint(R.string.alipay_account);
            bankName = getString(R.string.alipay);
            bankCardMode = false;

        } else if (R.id.ac_mwm_add_bank_card_btn == getIntent().getIntExtra("type", -1)) {
            titleId = R.string.add_bank_card;
            ownerTitleTv.setText(R.string.card_owner);
            ownerEt.setHint(R.string.card_owner_name);
            accountTitleTv.setText(R.string.card_num);
            accountEt.setHint(R.string.bank_card_num);
            // Only bank cards get numeric input; the alipay account field keeps the input type
            // from the layout.
            accountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            bankCardMode = true;
        }
        titleBar = TitleBar.create(head, titleId, true, R.drawable.ic_head_back, false, 0, false, 0, true,
                R.string.next_step);

    }

    /**
     * 将银行的数据 实例化成对象 ，并且保存到数据库中方便下次启动程序不加载
     * 
     * @param isRefresh 为 true 时数据库中没有银行信息也不加载银行文件
     */
    final void loadBankInfos(boolean isRefresh) {
        FinalDb db = mApp.getDb();
        // Makes sure the BankInfo table exists before findAll queries it.
        db.checkTableExist(BankInfo.class);
        // 先查询数据库，是否存储有保存的银行信息，则首先加载这些，若没有则启动加载
        bankInfos = mApp.getDb().findAll(BankInfo.class);

        // 若没有银行信息，提示正在加载
        if (bankInfos == null || bankInfos.size() == 0) {
            // 加载bank_UTF-8.txt文件
            if (!isRefresh)
                loadBankFile(this, db, new BindCard2ResultHandler(this));
        }

    }

    private void initListeners() {
        titleBar.setLeftIconListener(new BindCardBackListener(this));
        titleBar.setRightTextListener(new BindCardSubmitListener(this));
    }

    private void loadBanksIfBankCard() {
        if (bankCardMode)// 如果是银行卡才加载银行信息
            loadBankInfos(false);
    }

    /**
     * 经银行卡卡号比配出银行说属的银行
     */
    final void matchBank() {
        if (bankInfos != null && bankInfos.size() > 0) {
            LoadingDialogManager.getInstance().show(BindCardAC2.this, getString(R.string.pdm_now_loding), true);
            // 遍历银行，按卡号前缀匹配银行
            String tag5 = cardNum.substring(0, 5);
            String tag6 = cardNum.substring(0, 6);

            // Example: for cardNum "6222021234" the prefixes are "62220" and "622202", and a
            // BankInfo whose bankId equals either one sets bankName to its bankInitial. The loop
            // does not stop at a match, so a later matching entry overwrites an earlier one, and
            // no match leaves bankName as it was.
            for (int k = 0; k < bankInfos.size(); k++) {

                BankInfo model = bankInfos.get(k);
                String bankId = model.getBankId();
                String bankInitial = model.getBankInitial();
                if (tag5.equals(bankId) || tag6.equals(bankId)) {
                    bankName = bankInitial;
                }
            }
            // The dialog is shown and dismissed within this same synchronous call.
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    /**
     * 加载银行文件
     * 
     * @param mContext
     */
    public void loadBankFile(Context mContext, FinalDb db, Handler bm) {
        LoadingDialogManager.getInstance().show(BindCardAC2.this, getString(R.string.pdm_now_loding), true);
        // The 0 and the handler are passed straight to ImportAssetTask; this method does not
        // dismiss the loading dialog it shows.
        ImportAssetTask task = new ImportAssetTask(mContext, db, 0, bm);
        task.execute("bank_UTF-8.txt");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind_card2);
        initViews();
        initListeners();
        // Runs after initViews because it reads bankCardMode.
        loadBanksIfBankCard();
    }
}
