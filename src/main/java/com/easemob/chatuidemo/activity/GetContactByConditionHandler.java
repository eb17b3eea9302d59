/*
 * Handles the search task's result for AddContactByConditionActivity and changes its fields
 * directly. Message what 0 carries a map with "peopleList" and "count". what 1 carries "resultDec"
 * with the failure text. The paging is updated according to the activity's mode: a first search, a
 * refresh or a load more. The list controls are then reset for that mode. Finally both mode flags
 * and the task are cleared and the search button is re-enabled.
 */
package com.easemob.chatuidemo.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class GetContactByConditionHandler extends DialogDismissHandler
{
	final AddContactByConditionActivity activity;

	
	GetContactByConditionHandler(AddContactByConditionActivity addcontactbycondictionactivity)
	{
		activity=addcontactbycondictionactivity;
		
	}

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Both message kinds are read as a HashMap in msg.obj.
        HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                ArrayList<UserInfo> peopleList = (ArrayList<UserInfo>) dataMap.get("peopleList");
                // The count arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException.
                activity.mTotalCount = Integer.parseInt((String) dataMap.get("count"));
                if (peopleList != null && peopleList.size() > 0) {
                    activity.mLoadTipTv.setVisibility(View.GONE);
                    // A first search wins over the refresh and load-more flags, and like a refresh
                    // it replaces the list.
                    if (activity.mIsFirstOrChangeOptionGetDatasFromNet) {
                        activity.mCurrentPage = 1;
                        activity.mStartNum = 0;
                        activity.mEndNum = peopleList.size()-1;
                        
                        //防止此时显示提示内容,所以必须在此进行判断显示
                        if (!activity.mListContentRl.isShown()) {
                        	activity.mListContentRl.setVisibility(View.VISIBLE);
                        }
                        activity.mCurrentList.clear();
                    }else if (activity.mIsRefreshing) {
                        activity.mCurrentPage = 1;
                        activity.mStartNum = 0;
                        activity.mEndNum = peopleList.size()-1;
                        activity.mCurrentList.clear();
                    }else if(activity.mIsLoadingMore){
                        activity.mCurrentPage += 1;
                        // Start moves by a fixed 10 while end moves by the rows received: after
                        // 0..9, a load of 10 rows gives 10..19.
                        activity.mStartNum += 10;
                        activity.mEndNum += peopleList.size();
                    }
                    activity.mCurrentList.addAll(peopleList);
                    activity.mAdapter.notifyDataSetChanged();
                }else{
                	// An empty page with a positive total leaves the current list as it is.
                	if (activity.mTotalCount<=0) {
                		Toast.makeText(activity, activity.getString(R.string.no_match_condition_friends), Toast.LENGTH_SHORT).show();
                        activity.mCurrentList.clear();
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mListContentRl.setVisibility(View.INVISIBLE);
					}
                }
                break;
                
            case 1:
                activity.mTotalCount = 0;
                
                //显示服务器返回失败原因且显示提示
                activity.mLoadTipTv.setText(R.string.no_match_condition_friends);
                activity.mLoadTipTv.setVisibility(View.VISIBLE);
                // A failed first search hides the list; a failed refresh or load more keeps what
                // is shown.
                if (activity.mIsFirstOrChangeOptionGetDatasFromNet) {
                    activity.mPeopleXListview.setVisibility(View.GONE);
                }
                String resultDec = (String) dataMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                
                break;
        }
        // First search: the loading area closes unless the tip text is showing, and both pull
        // gestures are switched on.
        if (activity.mIsFirstOrChangeOptionGetDatasFromNet) {
        	activity.mLoadCll.setVisibility(View.GONE);
        	if (!activity.mLoadTipTv.isShown()) {
            	activity.mLoadRl.setVisibility(View.GONE);
			}
            activity.mIsFirstOrChangeOptionGetDatasFromNet = false;
            activity.mHaveMoreDataToLoad = true;
            activity.initTextIfHaveDatasToLoadMore(true, activity.mPeopleXListview);
            activity.mPeopleXListview.setPullLoadEnable(true);
            activity.mPeopleXListview.setPullRefreshEnable(true);
        }else if(activity.mIsRefreshing){
			
            activity.mHaveMoreDataToLoad = true;
            activity.initTextIfHaveDatasToLoadMore(true, activity.mPeopleXListview);
            activity.mPeopleXListview.stopRefresh();
            activity.mPeopleXListview.setPullLoadEnable(true);
            // The refresh time is the current time formatted as month-day hour:minute.
            activity.mPeopleXListview.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
            
        }else if(activity.mIsLoadingMore){
            activity.mPeopleXListview.stopLoadMore();
            activity.mPeopleXListview.setPullRefreshEnable(true);
        }
        
        // Clearing both flags here means the next result without a new mode is handled by none of
        // the branches above.
        activity.mIsRefreshing = false;
        activity.mIsLoadingMore = false;
        activity.mTask = null;
        activity.searchBtn.setClickable(true);
    }
    
}
