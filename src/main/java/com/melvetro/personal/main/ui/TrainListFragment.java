/*
 * Shows the paged train list in the main screen. onCreateView inflates and binds the views with
 * pulling disabled, then onActivityCreated takes the activity, app and preferences, attaches
 * listeners and builds a fresh adapter, which starts the first request for offset 0 and 10 items.
 * Requests run through TrainingListTask with a TrainListHandler that is handed this fragment, and
 * the listeners in this package share the refreshing, loadingMore, hasLoaded and canLoadMore flags
 * with it. Results from the details screen mark a train as applied.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.main.task.TrainingListTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class TrainListFragment extends Fragment {
    MainV2AC activity;
    GlobalApp app;
    TrainDataAdapter adapter;
    /**
     * Base of the next page: loadMoreData requests offset + 10.
     */
    int offset;
    TrainingListTask loadTask;
    XListView trainListView;
    TextView loadTipView;
    /**
     * Backing list shared with the adapter; hasMoreData compares its size with totalCount.
     */
    List<TrainData> trains;
    TrainData selectedTrain;
    /**
     * Total reported by the server; with trains.size() it decides whether more pages exist.
     */
    int totalCount;
    int pageCursor;
    RelativeLayout loadLayout;
    CustomLoadingLayout loadingLayout;
    private SharedPreferences preferences;
    private final int pageSize = 10;
    /**
     * Starts true because the first request, sent from setupAdapter, is treated as a refresh.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    boolean hasLoaded = false;
    /**
     * Set by loadMoreData; while false, TrainListLoadListener does not call loadMoreData and only
     * ends the load-more state.
     */
    boolean canLoadMore = true;

    public TrainListFragment() {
    }

    private void setListeners() {
        this.trainListView.setXListViewListener(new TrainListLoadListener(this));
        this.trainListView.setOnItemClickListener(new TrainItemClickListener(this));
        this.loadTipView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * A new task is built for each call, and its string parameters are passed in the order token,
     * offset, limit, open id and a fifth empty string.
     */
    void requestTrains(int offset, int limit) {
        this.loadTask = new TrainingListTask(this.activity, new TrainListHandler(this));
        this.loadTask.execute(new String[]{Tools.getCurrentUserToken(this.preferences), new StringBuilder(String.valueOf(offset)).toString(), new StringBuilder(String.valueOf(limit)).toString(), Tools.getCurrentUserOpenId(this.activity), ""});
    }

    private void initViews(View view) {
        TitleBar.create(view.findViewById(R.id.fm_train_head), R.string.main_tab_train, false, 0, false, 0, false, 0);
        this.loadLayout = (RelativeLayout) view.findViewById(R.id.fm_train_load_rl);
        this.loadingLayout = (CustomLoadingLayout) view.findViewById(R.id.fm_train_loading_cll);
        this.loadTipView = (TextView) view.findViewById(R.id.fm_train_load_tip_tv);
        this.loadTipView.setClickable(false);
        this.trainListView = (XListView) view.findViewById(R.id.fm_train_ltv);
        disablePull(this.trainListView);
    }

    private void disablePull(XListView lv) {
        lv.setPullLoadEnable(false);
        lv.setPullRefreshEnable(false);
    }

    void openTrainDetails(String trainId) {
        Intent intent = new Intent(this.activity, TrainDetailsAC.class);
        intent.putExtra("mode", 0);
        intent.putExtra("trainId", trainId);
        // Request code 68 is the one onActivityResult pairs with selectedTrain.
        startActivityForResult(intent, 68);
    }

    void setFooterText(boolean hasMore, XListView lv) {
        lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
    }

    private void reloadData() {
        // A new empty list and adapter replace the old ones, so any earlier items are dropped.
        this.trains = new ArrayList();
        setupAdapter();
    }

    private void setupAdapter() {
        this.adapter = new TrainDataAdapter(this.activity, this.trains, this.preferences, this.app, this);
        this.trainListView.setAdapter(this.adapter);
        this.refreshing = true;
        requestTrains(0, 10);
    }

    final void refreshData() {
        this.loadingMore = true;
        this.hasLoaded = false;
        this.trainListView.setPullLoadEnable(false);
        requestTrains(0, 10);
    }

    /**
     * With totalCount 25 and 20 trains held, 5 remain and a request for offset + 10 is sent with
     * refresh disabled; with 20 of 20 held, FinishLoadRunnable ends the load-more state after 500
     * ms instead.
     */
    final void loadMoreData() {
        this.canLoadMore = hasMoreData();
        if (this.canLoadMore) {
            this.loadingMore = false;
            this.hasLoaded = true;
            this.trainListView.setPullRefreshEnable(false);
            requestTrains(this.offset + 10, 10);
            return;
        }
        new Handler().postDelayed(new FinishLoadRunnable(this), 500);
    }

    private boolean hasMoreData() {
        return this.totalCount - this.trains.size() > 0;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity is cast to MainV2AC, so this throws ClassCastException inside any other
        // activity.
        this.activity = (MainV2AC) getActivity();
        this.app = this.activity.getApp();
        this.preferences = this.activity.getPrefer();
        setListeners();
        reloadData();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.v("DEV29", "requestCode = " + requestCode + " / resultCode = " + resultCode);
        int position;
        // resultCode 187 means the train was applied for
        if (requestCode == 67 && resultCode == 187) {
            if (this.adapter != null) {
                position = this.adapter.getSelectedPosition();
                if (position > -1 && position < this.trains.size()) {
                    this.trains.get(position).setApply(true);
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 68 && resultCode == 187) {
            if (this.selectedTrain != null) {
                this.selectedTrain.setApply(true);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_train, container, false);
        initViews(view);
        return view;
    }
}
