/*
 * Shows the signed-in user's collected jobs in a list, with a shared area that shows either a
 * loading spinner or a tip message. onCreate inflates the layout, takes the database from the
 * application, binds views and attaches listeners before it starts the request, so every view
 * exists before a listener or task result touches it. The list request runs in CollectJobListTask,
 * and its result goes to MyCollectHandler, which holds this activity. When a returned activity
 * reports the matching codes, onActivityResult removes the chosen job locally without sending
 * another request.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.task.CollectJobListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyCollectAC extends AfterLoginBaseAC {

    private TitleBar headBar;
    RelativeLayout contentLayout, loadingLayout;
    CustomLoadingLayout loadingView;
    TextView loadTipText;
    ListView collectListView;
    JobListAdapter collectAdapter;
    List<JobV28> collectJobs;
    ArrayList<String> collectJobIds;
    FinalDb db;
    /**
     * Index of the job whose detail was opened, with -1 meaning none; onActivityResult acts only
     * on an index inside the current list.
     */
    int selectedPosition = -1;
    boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_collect);

        db = mApp.getDb();
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_mc_head) ,R.string.my_collect,
                true, R.drawable.ic_head_back,false,0,false ,0 ) ;
        contentLayout = (RelativeLayout) findViewById(R.id.ac_mc_content_rl);
        collectListView = (ListView) findViewById(R.id.ac_mc_ltv);

        loadingLayout = (RelativeLayout) findViewById(R.id.ac_mc_load_rl);
        loadingView = (CustomLoadingLayout) findViewById(R.id.ac_mc_loading_cll);
        loadTipText = (TextView) findViewById(R.id.ac_mc_load_tip_tv);
        loadTipText.setClickable(false);
    }

    private void initListeners() {
        // 返回
        headBar.setLeftIconListener(new MyCollectBackListener(this));

        // 点击工作项
        collectListView.setOnItemClickListener(new MyCollectItemClickListener(this));

        // 重新加载
        loadTipText.setOnClickListener(new MyCollectRetryListener(this));
    }

    final void showEmptyState() {

        // The loading area doubles as the empty-state area, so the list container is hidden and
        // the tip text is shown in its place.
        contentLayout.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadTipText.setText(R.string.load_my_collect_jobs_no_datas);
        loadTipText.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        requestCollectJobs();
    }

    final void requestCollectJobs() {
        CollectJobListTask task = new CollectJobListTask(this, new MyCollectHandler(this));

        // Token and openId are read from preferences and passed to the task in that order.
        String token = Tools.getCurrentUserToken(mPrefer);
        String openId = Tools.getCurrentUserOpenId(mPrefer);
        task.execute(new String[] { token, openId });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 28 with result code 137 removes a job, and the bounds check keeps an
        // unset position such as -1 from reaching remove.
        if (requestCode == 28 && resultCode == 137
                && this.selectedPosition >= 0 && this.selectedPosition < this.collectJobs.size()) {
            this.collectJobs.remove(this.selectedPosition);
            this.collectAdapter.notifyDataSetChanged();
            // Resetting the index stops a second matching result from removing another row.
            this.selectedPosition = -1;
            
            if (this.collectJobs.size() == 0) {
                showEmptyState();
            }
            isRefreshing = false;
        }
    }
}
