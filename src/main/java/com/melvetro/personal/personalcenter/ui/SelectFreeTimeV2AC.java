/*
 * Lets the user pick free morning, afternoon or night slots over the seven days starting tomorrow.
 * Each day gets three tags, a letter a to g for its offset plus 1 to 3, and the adapter records
 * chosen tags in selectedTags, a set shared with this activity. On confirm the tags are joined
 * with commas: mode 0 sends them with the window's start and end millis through EditWorktimeTask,
 * and mode 1 returns them to the caller with result code 182. onCreate reads mode before initData
 * because initData branches on it.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.model.Freetime;
import com.melvetro.personal.personalcenter.task.EditWorktimeTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * @ClassName: SelectFreeTimeV2AC
 * @Description: 空闲时间选择。
 */
public class SelectFreeTimeV2AC extends AfterLoginBaseAC implements
        OnClickListener {

    private ImageView okImageView;
    private TextView dateTextView;
    private ListView freetimeListView;

    private FreeTimeAdapter adapter;

    private ArrayList<Freetime> freetimes = new ArrayList<Freetime>();
    /**
     * Shared with FreeTimeAdapter; as a HashSet it holds each tag at most once and keeps no order.
     */
    private HashSet<String> selectedTags = new HashSet<String>();

    /**
     * Set to true at the end of initData; onBackPressed checks it in mode 0.
     */
    private boolean dataReady = false;

    /**
     * 0 submits the selection to the server, and 1 returns it to the calling screen.
     */
    private int mode;
    private long startTime;
    String startTimeStr;
    private long endTime;
    String endTimeStr;
    String selectedFreetimeStr;

    /**
     * @param cal
     * @param i
     * @return
     * @Title: createFreetime
     * @Description: 创建空闲时间对象
     */
    private Freetime createFreetime(Calendar cal, int i) {
        // Only the day of the month is stored, as a string such as "15", with its weekday from
        // Tools.getDayOfWeek.
        Freetime freetime = new Freetime();
        freetime
                .setDay(new StringBuilder(String.valueOf(cal
                        .get(Calendar.DAY_OF_MONTH))).toString());
        freetime.setDayOfWeek(Tools.getDayOfWeek(cal));
        // i is the day's offset in the week. For example, offset 2 gives c1, c2 and c3; an offset
        // outside 0 to 6 leaves the tags unset.
        switch (i) {
        case 0:
            freetime.setMorningTag("a1");
            freetime.setAfternoonTag("a2");
            freetime.setNightTag("a3");
            break;
        case 1:
            freetime.setMorningTag("b1");
            freetime.setAfternoonTag("b2");
            freetime.setNightTag("b3");
            break;
        case 2:
            freetime.setMorningTag("c1");
            freetime.setAfternoonTag("c2");
            freetime.setNightTag("c3");
            break;
        case 3:
            freetime.setMorningTag("d1");
            freetime.setAfternoonTag("d2");
            freetime.setNightTag("d3");
            break;
        case 4:
            freetime.setMorningTag("e1");
            freetime.setAfternoonTag("e2");
            freetime.setNightTag("e3");
            break;
        case 5:
            freetime.setMorningTag("f1");
            freetime.setAfternoonTag("f2");
            freetime.setNightTag("f3");
            break;
        case 6:
            freetime.setMorningTag("g1");
            freetime.setAfternoonTag("g2");
            freetime.setNightTag("g3");
            break;
        }
        return freetime;
    }

    /**
     * @Title: initViews
     * @Description: 初始化组件
     */
    private void initViews() {
        okImageView = (ImageView) findViewById(R.id.ac_sfv2_ok_iv);
        dateTextView = (TextView) findViewById(R.id.ac_sfv2_select_date_tv);
        freetimeListView = (ListView) findViewById(R.id.ac_sfv2_select_freetime_ltv);
    }

    private void initData() {
        Calendar freeCal = Calendar.getInstance();// 用于生成空闲时间对象
        int differentDays = 7;// 根据日期改变时，两个日期差了多少天

        // The window starts tomorrow at 08:00:00.000.
        freeCal.set(Calendar.HOUR_OF_DAY, 8);
        freeCal.set(Calendar.MINUTE, 0);
        freeCal.set(Calendar.SECOND, 0);
        freeCal.set(Calendar.MILLISECOND, 0);
        freeCal.add(Calendar.DAY_OF_MONTH, 1);
        int year = freeCal.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added for the year and month header.
        int month = freeCal.get(Calendar.MONTH) + 1;
        dateTextView.setText(new StringBuilder().append(year).append("年")
                .append(month).append("月").toString());

        startTimeStr = Tools.convertDateToStr(freeCal.getTime(),
                "yyyy-MM-dd HH:mm:ss");
        startTime = freeCal.getTimeInMillis();
        LogUtils.v("DEV12", "startTime = "
                + startTimeStr);

        // 添加空闲时间
        for (int i = 0; i < 7; i++) {
            Freetime freetime = createFreetime(freeCal, i);
            freetimes.add(freetime);
            if (i < 6) {
                freeCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        endTimeStr = Tools.convertDateToStr(freeCal.getTime(),
                "yyyy-MM-dd HH:mm:ss");
        endTime = freeCal.getTimeInMillis();
        LogUtils.v("DEV12", "endTime = " + endTimeStr);

        // In edit mode the old start comes from the intent, defaulting to 0. If
        // Tools.convertTimeToDate returns null, differentDays stays at 7.
        if (mode == 1) {// 修改空闲时间的情况下
            Date startDate = Tools.convertTimeToDate(getIntent().getLongExtra(
                    "freeStartTime", 0));
            if (startDate != null) {
                freeCal.setTime(startDate);
                freeCal.set(Calendar.HOUR_OF_DAY, 8);
                freeCal.set(Calendar.MINUTE, 0);
                freeCal.set(Calendar.SECOND, 0);
                freeCal.set(Calendar.MILLISECOND, 0);
                // Counts whole days between the old and new start, both set to 08:00. An old start
                // three days earlier gives 3, and rounding to the nearest day absorbs any hour
                // gained or lost to a daylight-saving change.
                differentDays = (int) Math.round((startTime - freeCal.getTimeInMillis())
                        / (1000.0 * 60 * 60 * 24));
                LogUtils.v("DEV12", "differentDays = "
                        + differentDays);
            }

            String originalFreetime = getIntent().getStringExtra(
                    "freetime");
            // The old selection string and the day shift are passed to Tools.initFreetime together
            // with selectedTags, before the adapter is built on that set.
            Tools.initFreetime(freetimes, differentDays, originalFreetime,
                    selectedTags);
        }

        adapter = new FreeTimeAdapter(freetimes, selectedTags,
                SelectFreeTimeV2AC.this);
        freetimeListView.setAdapter(adapter);

        // The confirm button gets its listener only after the list and tags are ready.
        okImageView.setOnClickListener(this);

        dataReady = true;
    }

    /**
     * @Title: submitSelection
     * @Description: 空闲时间选择确认之后提交
     */
    private void submitSelection() {
        // An empty selection shows a toast and submits nothing.
        if (selectedTags.size() == 0) {
            Toast.makeText(SelectFreeTimeV2AC.this,
                    R.string.toast_please_choose_one_free_time_at_least,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Tags are joined in HashSet iteration order, not day order, so {"a1","c3"} may give
        // "a1,c3" or "c3,a1".
        StringBuilder builder = new StringBuilder("");
        Iterator<String> iterator = selectedTags.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }

        selectedFreetimeStr = builder.toString();
        LogUtils.v("DEV28", "mModifyFreetimeStr = "
                + selectedFreetimeStr);
        LogUtils.v("DEV28", "mStartTime = "
                + startTime);
        LogUtils.v("DEV28", "mEndTime = " + endTime);

        // Shows a loading dialog and sends token, openId, tags and the start and end millis as
        // strings; the outcome is handled by FreeTimeSaveResultHandler.
        if (mode == 0) {// 在我的兼职创建一个兼职
            LoadingDialogManager.getInstance().show(SelectFreeTimeV2AC.this,
                    getString(R.string.pdm_now_submit), false);
            new EditWorktimeTask(SelectFreeTimeV2AC.this,
                    new FreeTimeSaveResultHandler(SelectFreeTimeV2AC.this))
                    .execute(new String[] { Tools.getCurrentUserToken(mPrefer),
                            Tools.getCurrentUserOpenId(SelectFreeTimeV2AC.this),
                            selectedFreetimeStr, String.valueOf(startTime),
                            String.valueOf(endTime) });
        }
        else if (mode == 1) {// 在编辑兼职或者查看草稿界面修改空闲时间
            // Returns the tags and window bounds under the extras the caller reads, with result
            // code 182, and closes this screen.
            Intent intent = new Intent();
            intent.putExtra("freeTime", selectedFreetimeStr);
            intent.putExtra("freeStartTime", startTime);
            intent.putExtra("freeEndTime", endTime);
            setResult(182, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 0 the back key does nothing once initData has finished; in mode 1, or before the
        // data is ready, the default back action runs.
        if (mode == 0) {
            if (dataReady) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ac_sfv2_ok_iv:
            submitSelection();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_freetime_v2);

        // Defaults to 0 when the intent carries no mode.
        mode = getIntent().getIntExtra("mode", 0);

        initViews();
        initData();
    }
}
