/*
 * Search entry page. At creation, a HotSearchTask fetches hot keywords for a HotSearchHandler,
 * while up to ten recent searches are read from FinalDb and laid out as wrapping rows of
 * TextViews. performSearch sends "@" plus digits straight to a job's detail page. Any other text
 * is saved as a recent record and opens SearchJobV28AC for request 22. When that page returns 126
 * after a brand-new record was saved, the recent rows are rebuilt.
 */
package com.melvetro.personal.search.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.NoSrollGridView;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.search.model.RecentlySearchRecord;
import com.melvetro.personal.search.task.HotSearchTask;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/** 搜索页面：热门搜索和最近搜索记录 **/

public class SearchV2AC extends AfterLoginBaseAC implements View.OnClickListener {

	/** 返回按钮 **/
	private ImageView backIcon;
	/** 搜索输入框 **/
	private EditText searchInput;
	/** 清空搜索输入框的文字按钮 **/
	private ImageView clearTextIcon;
	/** 清空搜索记录按钮 **/
	private ImageView clearRecordIcon;
	/** “最近搜索记录”Layout **/
	LinearLayout recentLayout;
	/** “最近搜索记录”中内容Layout **/
	LinearLayout recentContentLayout;
	/** “热门搜索”Layout **/
	LinearLayout hotContentLayout;
	/** “热门搜索”数据列表 **/
	NoSrollGridView hotGrid;
	/** “热门搜索”数据适配器 **/
	HotSearchAdapter hotAdapter;
	
	ArrayList<String> recentItems;
	
	private LinearLayout currentLineLayout;									// 最近搜索中当前行的LinearLayout
	FinalDb db;
	/**
	 * -1 guarantees that the first keyword always fails the fit test and opens a new row.
	 */
	int remainingWidth = -1;												// 单行布局中剩余宽度
	/** 是否保存了新的搜索记录 **/
	private boolean hasNewRecord = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_search_v2);
		db = mApp.getDb();
		
		initViews();
		
		bindListeners();
		
		initData();
	}
	
	/** 从数据库中获数据，记得判断数据。然后，将这些数据展示成流式布局。通过自定义布局，记录每行剩余空间，当小于剩余空间时，换行 **/
	protected void loadRecentRecords(){
		LinearLayout currentLayout = null;
		// Only the current user's records are loaded, newest first, at most 10.
		List<RecentlySearchRecord> recList = db.findAllByWhere(RecentlySearchRecord.class, "userOpenId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'", "createTime desc limit 10");
		if(recList != null && recList.size() > 0){
			TextView recentContentTv;
			RecentlySearchRecord record;
			
			int value5Dp = DeviceUtils.dip2px(this, 5);
			int value10Dp = DeviceUtils.dip2px(this, 10);
			// The usable row width is the screen width minus 20dp on each side.
			int containerWidth = ScreenUtils.getScreenWidth(this) - (DeviceUtils.dip2px(this, 20) * 2);
			
			LogUtils.v("YXD10", "value5Dp = " + value5Dp);
			LogUtils.v("YXD10", "value10Dp = " + value10Dp);
			LogUtils.v("YXD10", "containerWidth = " + containerWidth);
			
			int tvWidth;
			for (int i = 0; i < recList.size(); i++) {
				record = recList.get(i);
				recentContentTv = createKeywordView(record.getContent(), value5Dp, value10Dp);
				tvWidth = Tools.getMeasuredWidth(recentContentTv);
				LogUtils.v("YXD10", "tvWidth = " + tvWidth);
				// Each keyword consumes its measured width plus its 10dp right margin. For
				// example, with a 1000px row, 30px margins and words 300, 400 and 250 wide, the
				// first two fit, leaving 240. The third needs 280, so it starts a new row.
				if(tvWidth + value10Dp >= remainingWidth){
					currentLayout = new LinearLayout(this);
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
					layoutParam.bottomMargin = value10Dp;
					currentLayout.setLayoutParams(layoutParam);
					currentLayout.setOrientation(LinearLayout.HORIZONTAL);
					recentContentLayout.addView(currentLayout);

					currentLineLayout = currentLayout;
					// A word wider than a whole row still lands alone on a fresh row.
					// remainingWidth then goes negative, so the next word opens another row.
					remainingWidth = containerWidth;
				}
				// After the first pass, currentLineLayout is never null here, because the -1 start
				// forces a row before the first add.
				if(currentLineLayout != null){
					currentLineLayout.addView(recentContentTv);
					remainingWidth -= tvWidth + value10Dp;
				}
			}
			// The section is shown only when at least one record exists.
			recentLayout.setVisibility(View.VISIBLE);
		}else{
			recentLayout.setVisibility(View.GONE);
		}
	}
	
	/** 初始化views **/
	private void initViews(){
		backIcon = (ImageView) findViewById(R.id.ac_sv2_back_iv);
		searchInput = (EditText) findViewById(R.id.ac_sv2_search_et);
		clearTextIcon = (ImageView) findViewById(R.id.ac_sv2_search_clear_text_iv);
		clearRecordIcon = (ImageView) findViewById(R.id.ac_sv2_clear_recently_search_record_iv);
		recentLayout = (LinearLayout) findViewById(R.id.ac_sv2_recently_search_record_ll);
		recentContentLayout = (LinearLayout) findViewById(R.id.ac_sv2_recently_search_record_content_ll);
		hotContentLayout = (LinearLayout) findViewById(R.id.ac_sv2_hot_search_content_ll);
		hotGrid = (NoSrollGridView) findViewById(R.id.ac_sv2_hot_search_content_nsg);
		searchIcon = (ImageView) findViewById(R.id.ac_sv2_search_icon_iv);
	}
	
	/** 搜索按钮 **/
	private ImageView searchIcon;
	
	private void bindListeners(){
		backIcon.setOnClickListener(this);
		searchInput.addTextChangedListener(new ClearTextViewTextWatcher(clearTextIcon));
		clearTextIcon.setOnClickListener(this);
		clearRecordIcon.setOnClickListener(this);
		hotGrid.setOnItemClickListener(new HistoryItemClickListener(this));
		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		searchIcon.setOnClickListener(this);
	}
	
	private void initData(){
		loadHotSearch();
		
		loadRecentRecords();
	}
	
	/** 点击搜索：以“@”开头时按编号打开工作详情，否则保存记录并搜索工作
	 * @param keyword
	 */
	final void performSearch(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			Toast.makeText(this, R.string.please_input_search_content,
					Toast.LENGTH_SHORT).show();
		} else {
			if (keyword.startsWith("@")) {
				String jobId = keyword.substring(1);
				// A lone "@", or "@" followed by anything but digits, only shows a toast.
				if (TextUtils.isEmpty(jobId) || !TextUtils.isDigitsOnly(jobId)) {
					Toast.makeText(this,
							R.string.please_input_vaild_job_id_to_search,
							Toast.LENGTH_SHORT).show();
				} else { // 根据编号查询工作

					InputMethodManager methodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
					methodManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Intent intent = new Intent(this,
							JobDetailsV28AC.class);
					intent.putExtra("from", 14);
					intent.putExtra("jobId", jobId);
					// A search by id opens details directly, with from = 14, and saves no recent
					// record.
					startActivity(intent);
				}
			} else {
				InputMethodManager methodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
				methodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				searchJob(keyword, true);
			}
		}
	}
	
	/** 搜索按钮点击，记录数据，跳转到搜索到的工作列表**/
	public void searchJob(String desc, boolean save){
		if(save){
			saveRecord(desc);
		}
		// The request code is 22, but onActivityResult here checks only the result code.
		startActivityForResult(Tools.createIntentToSearchJobV28AC(this, 1, desc), 22);
	}
	
	/** 保存到本地数据库 */
	private void saveRecord(String desc){
		// 转义单引号，避免拼接查询语句出错
		String safeDesc = desc == null ? null : desc.replace("'", "''");
		List<RecentlySearchRecord> records = db.findAllByWhere(RecentlySearchRecord.class, "userOpenId = '" + Tools.getCurrentUserOpenId(mPrefer) + "' AND content = '" + safeDesc + "'");
		// A repeated search only refreshes its timestamp, which moves it to the front on the next
		// load. It does not set hasNewRecord.
		if(records != null && records.size() > 0){	// 如果已经存在了，就更新时间
			RecentlySearchRecord sr = records.get(0);
			sr.setCreateTime(System.currentTimeMillis());
			db.update(sr);
		}else{	// 第一次存入改记录
			RecentlySearchRecord sr = new RecentlySearchRecord();
			sr.setContent(desc);
			sr.setCreateTime(System.currentTimeMillis());
			sr.setUserOpenId(Tools.getCurrentUserOpenId(mPrefer));
			db.save(sr);
			hasNewRecord = true;
		}
	}
	
	/** 从搜索结果返回且有新记录时，刷新最近搜索记录 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both conditions are needed: 126 marks a return from the result page, and hasNewRecord
		// avoids rebuilding when nothing new was saved.
		if(resultCode == 126 && hasNewRecord){
			hasNewRecord = false;
			clearRecentView();
		}
	}
	
	/** 清空并重新加载“最近搜索记录”的内容 **/
	private void clearRecentView(){
		recentContentLayout.removeAllViews();
		// Resetting the width forces the reload to open a fresh row instead of appending to the
		// removed one.
		remainingWidth = -1;
		loadRecentRecords();
	}
	
	/** 异步获取“热门搜索”数据 **/
	private void loadHotSearch(){
		new HotSearchTask(this, new HotSearchHandler(this)).execute(Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer));
	}
	
	/** 动态添加“TextView” **/
	private TextView createKeywordView(String desc, int padding, int internalPadding){
		TextView recentContentTv = new TextView(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The right margin equals the internalPadding that loadRecentRecords adds to each measured
		// width, so the fit test matches the real spacing.
		layoutParam.rightMargin = internalPadding;
		recentContentTv.setLayoutParams(layoutParam);
		recentContentTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_dcdcdc_of_textview_border));
		// padding sets the top and bottom insets and internalPadding sets left and right; callers
		// pass 5dp and 10dp.
		recentContentTv.setPadding(internalPadding, padding, internalPadding, padding);
		recentContentTv.setText(desc);
		recentContentTv.setTextColor(getResources().getColor(R.color.color_858484));
		recentContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		recentContentTv.setSingleLine(true);
		recentContentTv.setEllipsize(TruncateAt.END);
		recentContentTv.setGravity(Gravity.CENTER);
		recentContentTv.setMinEms(2);
		recentContentTv.setOnClickListener(new HotSearchClickListener(this));
		
		return recentContentTv;
	}
	
	/**
	 * Clearing happens only through the dialog's confirm button, which gets a
	 * ClearHistoryClickListener holding this activity and the dialog.
	 */
	private void confirmClearRecords(){
		TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.have_a_sure),
				getString(R.string.sure_to_clear_all_recently_search_records), 1);
		dialog.setConfirmTextId(R.string.sure);
		dialog.setConfirmListener(new ClearHistoryClickListener(this, dialog));
		
		dialog.setCancelTextId(R.string.mifeng_cancel);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_sv2_back_iv:	// 返回
			finish();
			break;
		case R.id.ac_sv2_search_icon_iv:
			String desc = searchInput.getText().toString();
			performSearch(desc);
			break;
		case R.id.ac_sv2_search_clear_text_iv:	// 清空搜索框的内容
			searchInput.setText("");
			break;
		case R.id.ac_sv2_clear_recently_search_record_iv:	// 清空搜索记录
			confirmClearRecords();
			break;
		}
	}

}
