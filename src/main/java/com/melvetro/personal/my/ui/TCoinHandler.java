/*
 * Handles the results of loading T coin records for MyTcoinDetailAC. Message what 0 brings a page
 * list and a total count; what 1 brings an error text. The activity's loading and loadingMore
 * flags decide whether paging restarts or advances, and afterwards the same flags decide how the
 * list's states are reset. Pull-to-refresh is disabled after both first loads and load-mores.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.TCoins;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class TCoinHandler extends DialogDismissHandler {

	final MyTcoinDetailAC activity;
	
	TCoinHandler(MyTcoinDetailAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		HashMap<String, Object> dataMap = (HashMap<String, Object>)msg.obj;
		String count;
		String msgText; //结果描述
		
		switch(msg.what) {
		case 0: { //获取T币详情成功
			ArrayList<TCoins> coinList = (ArrayList<TCoins>)dataMap.get("tCoinList");
			count = (String)dataMap.get("count");
			// Parsed before the list is examined because the empty check below reads totalCount; a
			// missing or non-numeric count throws NumberFormatException.
			activity.totalCount = Integer.parseInt(count);
			
			if(coinList != null && coinList.size() > 0) { //服务器返回信息成功获取，更新界面视图
				activity.loadTipTextView.setVisibility(View.GONE);
				
				// The first load restarts paging at page 1 and nextStart 0; unlike the sincerity
				// refresh path, it does not clear tcoinList first.
				if(activity.loading) {
					activity.currentPage = 1;
					activity.nextStart = 0; //下一次起始位置
					activity.loadedCount = coinList.size()-1; //已加载总量
					
					if(!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				}
				else if(activity.loadingMore) {
					// nextStart grows by a fixed 10 per page, so after two load-mores it is 20 and
					// currentPage is 3.
					activity.currentPage += 1;
					activity.nextStart += 10; //下一次起始位置
					activity.loadedCount += coinList.size(); //已加载总量
				}
				
				activity.tcoinList.addAll(coinList);
				
				if(activity.loading) {
					LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(lac);
				}
				activity.adapter.notifyDataSetChanged();
			}
			else {
				// The no-records tip appears only when totalCount is 0 or less; an empty extra
				// page keeps the rows already shown.
				if(!(activity.totalCount > 0)) {
					activity.loadTipTextView.setText(R.string.you_have_no_tcoin_records);
					activity.loadTipTextView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			
			break;
		}
		case 1: {
			// Failure zeroes totalCount, shows a try-again tip in place of the list, and registers
			// the activity as the tip's click listener.
			activity.totalCount = 0;
			activity.loadTipTextView.setText(R.string.sorry_please_try_again_later);
			activity.loadTipTextView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.loadTipTextView.setOnClickListener(activity); //开启加载提示点击监听
			msgText = (String)dataMap.get("resultDec");
			Toast.makeText(activity, msgText, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
		
		// Runs after both outcomes, so the loading layout and footer are settled even when the
		// load fails.
		if(activity.loading) { //初次加载
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loading = false;
			activity.hasMore = true;
			activity.updateFooter(true, activity.listView); //显示"没有更多数据"提示
			activity.listView.setPullLoadEnable(true); //开启加载数据功能
			activity.listView.setPullRefreshEnable(false); //关闭下拉刷新
		}
		else if(activity.loadingMore) { //加载更多数据
			activity.listView.stopLoadMore(); //通知停止加载
			activity.listView.setPullRefreshEnable(false);
		}
		
		// loadingMore is cleared last so the branch above can still read it; loading is cleared
		// inside its own branch.
		activity.loadingMore = false;
		activity.task = null;
	}
	
}
