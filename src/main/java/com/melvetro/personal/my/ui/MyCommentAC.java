/*
 * Lists comments for one part-time job, choosing the request and the title from the intent's
 * "type" extra. Type 0, which is also the default, fetches with UserCommentsTask for rows 0 to 99.
 * Type 1 fetches with EnterpriseCommentsTask, and any other value sends no request at all. Both
 * requests carry the token stored under "last_login_suc_token", the "partTimeJobId" extra and the
 * user's openId. Both report to a MyCommentHandler built on this activity.
 */
package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.BaseComment;
import com.melvetro.personal.main.task.UserCommentsTask;
import com.melvetro.personal.my.request.EnterpriseCommentsTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

public class MyCommentAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	ListView listView;
	CustomLoadingLayout loadingLayout;
	TextView tipText;

	private int commentType;
	private String partTimeJobId;
	ArrayList<BaseComment> comments;
	CommentAdapter commentAdapter;

	private void initViews() {
		// Type 1 gets its own title; every other type, including 0, uses the other string.
		int titleText = commentType == 1 ? R.string.comment_company_to_i : R.string.comment_i_to_company;
		titleBar = TitleBar.create(findViewById(R.id.ac_myc_head), titleText, true, R.drawable.ic_head_back);
		listView = (ListView) findViewById(R.id.ac_myc_ltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_myc_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_myc_load_tip_tv);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new MyCommentCloseListener(this));
	}

	private void loadComments() {
		if (commentType == 0)
			loadJobComments();
		else if (commentType == 1)
			loadCommentsToCompany();
	}

	private void loadCommentsToCompany() {
		new EnterpriseCommentsTask(this, new MyCommentHandler(this)).execute(new String[] {
			mPrefer.getString("last_login_suc_token", ""), partTimeJobId, Tools.getCurrentUserOpenId(mPrefer)});
	}

	private void loadJobComments() {
		new UserCommentsTask(this, new MyCommentHandler(this)).execute(
			mPrefer.getString("last_login_suc_token", ""), partTimeJobId, "0", "99", Tools.getCurrentUserOpenId(mPrefer));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_comment);
		// The extras must be read before initViews, because initViews picks the title from
		// commentType.
		commentType = getIntent().getIntExtra("type", 0);
		partTimeJobId = getIntent().getStringExtra("partTimeJobId");
		initViews();
		bindListeners();
		loadComments();
	}

}
