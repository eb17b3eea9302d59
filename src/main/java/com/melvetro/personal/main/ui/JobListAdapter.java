/*
 * Binds a list of jobs to reusable list rows and drives the apply and contact actions started from
 * those rows. getView fills each row through a cached JobViewHolder and attaches new click
 * listeners that carry the row's position and job. For apply, a tap sets selectedPosition,
 * showApplyDialog asks for confirmation, applyForJob checks the profile and runs ApplyJobTask, and
 * ApplyResultHandler2 marks the selected job as applied. For contact, contactCompany checks
 * visitor status and the chat account, logs in to chat through LoginResultHandler if needed, then
 * openChat starts the chat screen. listType decides who starts that screen and whether the buttons
 * show.
 */
package com.melvetro.personal.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.task.ApplyJobTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatV27Activity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends BaseAdapter {
    /**
     * Backing list, which may be null, in which case the adapter reports no rows;
     * ApplyResultHandler2 changes entries in place.
     */
    List<JobV28> jobs;
    private LayoutInflater inflater;
    Activity activity;
    /**
     * Row of the last apply or contact tap, -1 until one happens; the click listeners write it and
     * ApplyResultHandler2 reads it.
     */
    int selectedPosition = -1;
    private SharedPreferences prefs;
    GlobalApp app;
    private Fragment fragment;
    /**
     * Selects the list's host: 0 starts the chat screen from the fragment, 1 starts it from the
     * activity, and 2 hides the apply and contact buttons.
     */
    private int listType = -1;

    public JobListAdapter(List<JobV28> jobs, Activity activity,
                          SharedPreferences prefs, GlobalApp app, Fragment fragment, int listType) {
        this.jobs = jobs;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.prefs = prefs;
        this.app = app;
        this.fragment = fragment;
        this.listType = listType;
    }

    /**
     * A request starts only when the profile check returns 0; any other state value goes to
     * Tools.tipUserToEditInfo instead, and no request is sent.
     */
    final void applyForJob(int applyTo, JobV28 job) {
        int userInfoState = Tools.isUserInfoPerfect(app.getDb(), prefs, activity);

        if (userInfoState == 0) {
            LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.pdm_now_apply), false);
            // The task gets the saved login token (empty if none is stored), the last login open
            // id and the job id, in that order; applyTo is passed as the handler's position
            // argument.
            new ApplyJobTask(activity, new ApplyResultHandler2(this, applyTo)).execute(new String[]{
                    prefs.getString("last_login_suc_token", ""),
                    app.getLastLoginOpenId(),
                    job.getJobId()
            });
        } else {
            Tools.tipUserToEditInfo(activity, userInfoState);
        }
    }

    final void openChat(JobV28 job) {
        Intent chatIntent = new Intent(activity, ChatV27Activity.class);
        chatIntent.putExtra("idFromNet", job.getJobId());
        chatIntent.putExtra("advertisetitle", job.getJobTitle());
        chatIntent.putExtra("salary", job.getSalary());
        chatIntent.putExtra("timeCount", job.getSalaryUnit());
        chatIntent.putExtra("isApply", job.isApply());
        chatIntent.putExtra("tipStringId", R.string.tip_apply_job_in_main_page_list);
        chatIntent.putExtra("resumeId", Tools.getCurrentUserResumeId(prefs));

        String bChatAccount = job.getbChatAccount();
        String bChatLogo = job.getbChatLogo();

        // An empty logo is replaced by a fixed default image, so the saved contact always has an
        // avatar value.
        if (TextUtils.isEmpty(bChatLogo)) {
            bChatLogo = "http://cdn.example/uploads/items/share_icon3.png";
        }

        String bChatNick = job.getCompanyName();

        LogUtils.v("YXD26", "bChatNick = " + bChatNick);
        LogUtils.v("YXD26", "bChatLogo = " + bChatLogo);

        chatIntent.putExtra("userId", bChatAccount);
        chatIntent.putExtra("userNick", bChatNick);

        // Stores the recruiter's chat account, the company name as nickname and the logo as a
        // contact of type "-1" before the chat screen opens.
        UserDao userDao = new UserDao(activity);
        User colleagueUser = new User();
        colleagueUser.setAvatar(bChatLogo);
        colleagueUser.setUsername(bChatAccount);
        colleagueUser.setNick(bChatNick);
        colleagueUser.setType("-1");
        userDao.saveContact(colleagueUser);

        // Request code 62 is used for both hosts; for any listType other than 0 or 1, the contact
        // is still saved but no chat screen starts.
        if (listType == 0) {
            fragment.startActivityForResult(chatIntent, 62);
        } else if (listType == 1) {
            activity.startActivityForResult(chatIntent, 62);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public JobV28 getJob(int position) {
        // Returns null only when there is no list; an out-of-range position on an existing list
        // throws.
        return jobs == null ? null : jobs.get(position);
    }

    /**
     * Checks run in this order: visitors are invited to register, jobs without a recruiter chat
     * account get a toast, a logged-in chat session opens the chat at once, and otherwise a chat
     * login starts and LoginResultHandler opens the chat on success.
     */
    protected void contactCompany(JobV28 job) {
        if (Tools.isVisitor(prefs)) {
            Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login),
                    activity.getString(R.string.need_to_login_for_contact_company));
        } else {
            if (TextUtils.isEmpty(job.getbChatAccount())) {
                Toast.makeText(activity, R.string.toast_recruiter_has_no_bee_chat_account, Toast.LENGTH_SHORT).show();
            } else {
                if (DemoHXSDKHelper.getInstance().isLogined()) {
                    openChat(job);
                } else {
                    LoadingDialogManager instance = LoadingDialogManager.getInstance();

                    instance.show(activity, activity.getString(R.string.login_weng_weng), false);
                    // The chat username is built from the current user's phone number.
                    ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(app.getDb(), prefs)),
                            "CHAT_PASSWORD_PLACEHOLDER", activity, new LoginResultHandler(this, job));
                }
            }
        }
    }

    /**
     * Visitors are invited to register instead of seeing the dialog; the confirm listener carries
     * the job, so confirming applies for that exact job.
     */
    protected void showApplyDialog(JobV28 job) {
        if (Tools.isVisitor(prefs)) {
            Tools.inviteToRegist(activity, activity.getString(R.string.need_to_login),
                    activity.getString(R.string.need_to_login_for_apply));
        } else {
            LogUtils.v("YXD26", "不需要回答问题");

            TwoButtonDialog dialog = new TwoButtonDialog(activity, activity.getString(R.string.tip),
                    activity.getString(R.string.tip_apply_job_in_main_page_list),
                    1);
            dialog.setConfirmTextId(R.string.i_want_to_apply);
            dialog.setCancelTextId(R.string.think_again);

            dialog.setConfirmListener(new ApplyDialogClickListener(this, dialog, job));

            dialog.show();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the position itself is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row gets its
        // holder back from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ap_job_v28, null);
            holder = new JobViewHolder(this);
            holder.jobTitleView = (TextView) convertView.findViewById(R.id.ap_jv28_job_title_tv);
            holder.jobTypeTimeView = (TextView) convertView.findViewById(R.id.ap_jv28_job_type_with_time_tv);
            holder.salaryView = (TextView) convertView
                    .findViewById(R.id.ap_jv28_job_salary_tv);
            holder.locationView = (TextView) convertView
                    .findViewById(R.id.ap_jv28_job_location_tv);
            holder.dateSettlementView = (TextView) convertView
                    .findViewById(R.id.ap_jv28_job_date_and_settlement_tv);
            holder.middleLayout = (RelativeLayout) convertView
                    .findViewById(R.id.ap_jv28_middle_rl);
            holder.imageContainer = (LinearLayout) convertView
                    .findViewById(R.id.ap_jv28_img_container_ll);
            holder.companyNameView = (TextView) convertView
                    .findViewById(R.id.ap_jv28_company_tv);
            holder.jobMatchView = (TextView) convertView
                    .findViewById(R.id.ap_jv28_job_match_tv);
            holder.applyButton = (TextView) convertView
                    .findViewById(R.id.ap_jv28_apply_job_tv);
            holder.contactButton = (TextView) convertView
                    .findViewById(R.id.ap_jv28_contact_with_bchat_tv);
            holder.divider = convertView.findViewById(R.id.ap_jv28_divider);

            holder.companyPicView = (RoundedImageView) convertView.findViewById(R.id.ap_jv28_company_pic_riv);

            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }

        JobV28 job = jobs.get(position);

        // The divider is hidden on the last row only; for example, with 5 jobs, position 4 has no
        // divider.
        holder.divider.setVisibility(position == jobs.size() - 1 ? View.GONE : View.VISIBLE);
        // With listType 2 the buttons become INVISIBLE rather than GONE, so they still take up
        // their space.
        holder.applyButton.setVisibility(listType == 2 ? View.INVISIBLE : View.VISIBLE);
        holder.contactButton.setVisibility(listType == 2 ? View.INVISIBLE : View.VISIBLE);

        /**
         * job title as a title
         */
        holder.jobTitleView.setText(job.getJobTitle());


        /**
         * job type just as a label
         */
        String jobType = "";
        String jobTypeAB = job.getJobTypeWithTime();

        if (!TextUtils.isEmpty(jobTypeAB)) {
            // Only the first character of the type text is shown as a badge.
            jobType = jobTypeAB.substring(0, 1);
            holder.jobTypeTimeView.setVisibility(View.VISIBLE);
            holder.jobTypeTimeView.setText(jobType);
        } else {
            holder.jobTypeTimeView.setVisibility(View.INVISIBLE);
        }

        /**
         * salary
         */
        holder.salaryView.setText(
                new StringBuilder(String.valueOf(job.getSalary())).append(job.getSalaryUnit()).toString());

        /**
         * work area (at most 4 characters) combined with distance
         */
        StringBuilder locationBuilder = new StringBuilder("");
        String workArea = job.getSimpleWorkArea();

        // The work area is cut to 4 characters; for example, a 6-character area keeps only its
        // first 4.
        if (workArea.length() > 4) {
            workArea = workArea.substring(0, 4);
        }

        String distance = job.getDistance();

        if (!TextUtils.isEmpty(workArea)) {
            locationBuilder.append(workArea);
        }

        // The distance is joined with a middle dot only when an area came first; area "AB" and
        // distance "3km" give "AB · 3km", and a distance alone gives "3km".
        if (!TextUtils.isEmpty(distance)) {
            if (locationBuilder.length() > 0) {
                locationBuilder.append(" · ");
            }

            locationBuilder.append(distance);
        }

        /**
         * date and settlement
         */
        StringBuilder d_s_Builder = new StringBuilder("");
        long createTime = job.getCreateTime();
        long updateTime = job.getUpdateTime();
        String settlement = job.getSettlement();

        // Prefers the update time, falls back to the creation time, and uses 0 (no date shown)
        // when neither is positive.
        updateTime = updateTime > 0 ? updateTime : (createTime > 0 ? createTime : 0);

        if (updateTime > 0) {
            d_s_Builder.append(Tools.getTime(updateTime, "yyyy-MM-dd"));
        }

        // The settlement is added only when the job type text starts with a specific prefix;
        // otherwise the line holds just the date.
        if (!TextUtils.isEmpty(settlement) && !TextUtils.isEmpty(jobTypeAB) && jobTypeAB.startsWith("兼职")) {
            if (d_s_Builder.length() > 0) {
                d_s_Builder.append(" · ");
            }
            d_s_Builder.append(settlement);
        }

        /**
         * show location and date
         */
        holder.locationView.setText(locationBuilder.toString());
        holder.dateSettlementView.setText(d_s_Builder.toString());

        // Recycled rows still hold the previous job's thumbnails, so they are cleared before this
        // job's thumbnails are added.
        holder.imageContainer.removeAllViews();
        ArrayList<String> imgList = job.getImgList();
        if (imgList != null && imgList.size() > 0) {
            holder.middleLayout.setVisibility(View.VISIBLE);

            // Each thumbnail is a 50dp square with a 10dp right margin, converted to pixels for
            // this device.
            int margin = DeviceUtils.dip2px(activity, 10);
            int imgWidth = DeviceUtils.dip2px(activity, 50);

            for (int i = 0; i < imgList.size(); i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(
                        R.layout.layout_50dp_img, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        imgWidth, imgWidth);
                params.rightMargin = margin;

                imageView.setLayoutParams(params);
                ImageUtils.loadImage(activity, imgList.get(i), imageView, R.drawable.ic_app_icon);
                holder.imageContainer.addView(imageView);
                imageView.setClickable(false);
            }
        } else {
            holder.middleLayout.setVisibility(View.GONE);
        }

        /**
         * company name
         */
        holder.companyNameView.setText(job.getCompanyName());

        /**
         * job match like 98%
         */
        String match = job.getJobMatch();
        // A missing match value shows "--"; the value is placed into the job_match_model string
        // and a percent sign is appended, so "98" ends in "98%".
        match = TextUtils.isEmpty(match) ? "--" : match;
        holder.jobMatchView.setText(new StringBuilder(String.format(activity.getString(R.string.job_match_model), match)).append("%").toString());

        /**
         * apply button
         */
        boolean isApplyCompany = job.isApply();
        // A new listener is attached on every bind, so it carries this row's position and applied
        // state, not those of the job the recycled view last showed.
        holder.applyButton.setOnClickListener(new ApplyClickListener(this, position, isApplyCompany, job));

        // Text and background follow the applied state captured at bind time; after a successful
        // apply, notifyDataSetChanged rebinds the row.
        if (!isApplyCompany) {
            holder.applyButton.setText(R.string.apply_job_in_main_page_list_item);
            holder.applyButton.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_ff5353);
        } else {
            holder.applyButton.setText(R.string.already_apply);
            holder.applyButton.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
        }

        /**
         * contact button
         */
        holder.contactButton.setOnClickListener(new ContactClickListener(this, position, job));

        /**
         * picture of employer
         */
        ImageUtils.loadImage(activity, job.getbChatLogo(), holder.companyPicView, R.drawable.ic_super_default);

        return convertView;
    }
}
