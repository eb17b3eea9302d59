/*
 * Searches users by name and shows the results in pages of ten. searchContact reads the name and
 * starts a SearchFriendTask for indexes 0 to 9. GetContactByConditionHandler gets the result,
 * fills mCurrentList and updates the paging fields here. Pull to refresh and load more call
 * refreshList and loadData, which set mIsRefreshing or mIsLoadingMore so the handler knows whether
 * to replace or append rows. onCreate must find the views before listeners and the adapter are
 * attached.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.customview.xlistview.XListViewListener;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.friend.SearchFriendTask;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class AddContactByConditionActivity extends AfterLoginBaseAC{
    
    CustomLoadingLayout mLoadCll;
    TextView mLoadTipTv;
    RelativeLayout mListContentRl,mLoadRl;
    XListView mPeopleXListview;
    /**
     * Same list instance the adapter shows; the handler clears it or appends to it and then
     * notifies the adapter.
     */
    List<UserInfo> mCurrentList;
    AddFriendsAdapter mAdapter;
    
    //控制刷新和加载更多
    boolean mIsRefreshing = false,mIsLoadingMore = false,mHaveMoreDataToLoad = true;
    /**
     * mStartNum and mEndNum are the inclusive indexes of the last page received; mTotalCount is
     * the count the server reports.
     */
    int mCurrentPage,mTotalCount,mStartNum,mEndNum;
    //一页数据数目
    private final int PAGE_SIZE = 10;
    //判断是不是第一次加载数据,和改变了选项后重新获取
    boolean mIsFirstOrChangeOptionGetDatasFromNet = true;
    /**
     * Set to null by the handler once a result has been processed.
     */
    SearchFriendTask mTask;
    private InputMethodManager inputMethodManager;
    Button searchBtn;
    private EditText editText;
    private TextView mTextView;
    private String nameContent;
	/**
	 * Shared with AddFriendsAdapter, which adds each user a request is sent to so that row shows
	 * the sent state.
	 */
	ArrayList<UserInfo> mSelectedList = new ArrayList<UserInfo>();
    private FinalDb mDbTool;
	
    private void initViews(){
        mDbTool = mApp.getDb();
		mLoadRl = (RelativeLayout) findViewById(R.id.ac_mkp_load_rl);
		mLoadCll = (CustomLoadingLayout) findViewById(R.id.ac_mkp_loading_cll);
		mLoadTipTv = (TextView) findViewById(R.id.ac_mkp_load_tip_tv);
		mListContentRl = (RelativeLayout) findViewById(R.id.ac_mkp_content_rl);
        mPeopleXListview = (XListView) findViewById(R.id.ac_mkp_xlv);
        initPullToRefreshListView(mPeopleXListview);
        mTextView = (TextView) findViewById(R.id.add_list_friends);
        editText = (EditText) findViewById(R.id.edit_note);
        String contacttips = getResources().getString(R.string.add_friend);
        mTextView.setText(contacttips);
        String namehint = getResources().getString(R.string.user_name);
        editText.setHint(namehint);
        searchBtn = (Button) findViewById(R.id.search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    
    private void getContactFirst(){
        mIsFirstOrChangeOptionGetDatasFromNet = true;
        // Indexes are inclusive, so 0..9 is one full page of PAGE_SIZE.
        getContactList(0, 9);
    }
    
    private void getContactList(int start,int end){
    	
        mTask = new SearchFriendTask(this, new GetContactByConditionHandler(this));
        // Task arguments are all strings, in order: token, phone, start index, end index, search
        // name.
        mTask.execute(Tools.getCurrentUserToken(mPrefer),Tools.getCurrentUserPhone(mDbTool,mPrefer),start+"",end+"",nameContent+"");
    }
    
    /**
     * Ceiling division: a total of 23 gives 2 full pages plus 1, so 3 pages; a total of 0 gives 0
     * pages and always false.
     */
    private boolean hasMoreDatas(){
        int pageCount = mTotalCount / PAGE_SIZE;
        pageCount = mTotalCount % PAGE_SIZE > 0 ? pageCount + 1 : pageCount;
        return mCurrentPage < pageCount;
    }
    
    /**
     * Both gestures stay off until the handler finishes the first search and turns them on.
     */
    private void initPullToRefreshListView(XListView xListView){
        mPeopleXListview.setPullRefreshEnable(false);
        mPeopleXListview.setPullLoadEnable(false);
    }
    
    final void initTextIfHaveDatasToLoadMore(boolean hasMoreDatas,XListView currentRefreshView){
        int pullUpLabelRsId = hasMoreDatas ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more;
        currentRefreshView.setFootReadyText(pullUpLabelRsId);
    }
    
    /**
     * Next range example with a total of 23: after 0..9, start is 10 and 23-10=13 is at least 10,
     * so end is 19. After 10..19, start is 20 and 23-20=3 is under 10, so end is 3+19=22, the last
     * index.
     */
    final void loadData(){
        mHaveMoreDataToLoad = hasMoreDatas();
         if (mHaveMoreDataToLoad) {
            mIsRefreshing = false;
            mIsLoadingMore = true;
            // Refresh stays off while loading more; the handler turns it back on.
            mPeopleXListview.setPullRefreshEnable(false);
            int startPosition = mStartNum + PAGE_SIZE;
            int endPosition = mTotalCount - (mEndNum +1);
            endPosition = endPosition >= PAGE_SIZE ?mEndNum+PAGE_SIZE: endPosition+mEndNum;
            getContactList(startPosition, endPosition);
        }else {
            // With nothing left, the footer is stopped after 500 ms and shows the no-more-data
            // text.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                	
                    mPeopleXListview.stopLoadMore();
                    initTextIfHaveDatasToLoadMore(false, mPeopleXListview);
                }
            }, 500);
        }
    }
    
    /**
     * Refresh always asks for the first page again; the handler then resets the paging fields and
     * clears the list.
     */
    final void refreshList(){
        mIsRefreshing = true;
        mIsLoadingMore = false;
        mPeopleXListview.setPullLoadEnable(false);
        getContactList(0, PAGE_SIZE - 1);
    }
    
    private void setDatas()
    {
        mCurrentList = new ArrayList<UserInfo>();
        
        // The constructor taking this activity pulls mSelectedList from it.
        mAdapter = new AddFriendsAdapter(this , this,mCurrentList);
        mPeopleXListview.setAdapter(mAdapter);
    }
    
    private void setListeners(){
        mPeopleXListview.setXListViewListener(new XListViewListener(){
            @Override
            public void onRefresh() {
                refreshList();
            }
            @Override
            public void onLoadMore() {
                // The flag is recomputed in loadData and set back to true by the handler after a
                // first search or a refresh.
                if (mHaveMoreDataToLoad) {
                    loadData();
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPeopleXListview.stopLoadMore();
                        }
                    }, 500);
                }
            }
        });
        mPeopleXListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
            }
        });
    }
    
    public void back(View v){
    	finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_condition);
        initViews();
        setListeners();
        setDatas();
    }

    /**
     * 根据条件搜索朋友
     */
    public void searchContact(View v){
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
				0);
	    	nameContent = editText.getText().toString();
			String btnTxt = searchBtn.getText().toString();
			// Searches only while the button shows the search label. An empty name shows a toast
			// (duration 0 is LENGTH_SHORT). Otherwise the loading views appear, the first page is
			// requested, and the button stays unclickable until the handler re-enables it.
			if (getString(R.string.button_search).equals(btnTxt)) {
				if (TextUtils.isEmpty(nameContent)) {
					Toast.makeText(AddContactByConditionActivity.this,
							getString(R.string.enter_content_to_search), 0)
							.show();
				} else {
			        mLoadRl.setVisibility(View.VISIBLE);
			        mPeopleXListview.setVisibility(View.VISIBLE);
			        mLoadCll.setVisibility(View.VISIBLE);
					getContactFirst();
					searchBtn.setClickable(false);
				}
			}
    }
}
