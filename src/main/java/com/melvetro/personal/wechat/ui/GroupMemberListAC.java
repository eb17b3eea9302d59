package com.melvetro.personal.wechat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.contact.ContactRecord;
import com.melvetro.personal.wechat.friend.FetchGroupMembersTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen listing a group's members; when the user owns the group they can mark members and copy
 * them as text.
 */
public class GroupMemberListAC extends AfterLoginBaseAC {

    /**
     * Set by the caller to skip the network fetch. It is static and so outlives this screen, which
     * is why onDestroy clears it.
     */
    public static HashMap<String, ContactRecord> cachedMembers = null;

    private TitleBar titleBar = null;
    private RelativeLayout contentLayout = null;
    private RelativeLayout bottomLayout = null;
    private ListView memberListView = null;
    private TextView copyButton = null;
    // 加载图标
    CustomLoadingLayout loadingView = null;
    // 列表为空或重新加载的提示
    TextView tipText = null;
    RelativeLayout emptyLayout = null;

    private GroupMemberAdapter adapter = null;

    private ArrayList<ContactRecord> members = null;

    /**
     * Members the owner has marked. Reset on every loadMembers call and changed only by the row
     * toggle listeners.
     */
    ArrayList<ContactRecord> selectedMembers = null;

    /**
     * Comes from the intent extra on the cached path and from the server response on the fetched
     * path. It controls the bottom copy bar and the row join labels.
     */
    boolean isOwner = false;

    String copiedLine = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_group_member_list);

        initViews();
        initListeners();
        // Must run after initViews and initListeners, because both the cached and fetched paths
        // touch those views.
        loadMembers();
    }

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_gml_head), R.string.group_member, true,
                R.drawable.ic_head_back, false, 0, false, 0);

        contentLayout = (RelativeLayout) findViewById(R.id.ac_gml_content_rl);
        bottomLayout = (RelativeLayout) findViewById(R.id.ac_gml_bottom_rl);
        memberListView = (ListView) findViewById(R.id.ac_gml_ltv);
        copyButton = (TextView) findViewById(R.id.ac_gml_copy_tv);

        emptyLayout = (RelativeLayout) findViewById(R.id.ac_gml_load_rl);
        loadingView = (CustomLoadingLayout) findViewById(R.id.ac_gml_loading_cll);
        tipText = (TextView) findViewById(R.id.ac_gml_load_tip_tv);
        // Retry stays off until a server error turns it on, so tapping the empty hint does nothing
        // before then.
        tipText.setClickable(false);
    }

    private void initListeners() {
        titleBar.setLeftIconListener(new LeftIconClickListener(this));

        memberListView.setOnItemClickListener(new MemberItemClickListener(this));
        tipText.setOnClickListener(new RetryClickListener(this));
        copyButton.setOnClickListener(new CopyMembersClickListener(this));
    }

    private void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        tipText.setText(R.string.no_group_member);
        tipText.setVisibility(View.VISIBLE);
    }

    private void loadMembers() {
        selectedMembers = new ArrayList<ContactRecord>();
        // An empty cached map is treated like no cache and triggers a fetch.
        if (cachedMembers != null && cachedMembers.size() > 0) {
            isOwner = getIntent().getBooleanExtra("isOwner", false);
            ArrayList<ContactRecord> list = new ArrayList<ContactRecord>();
            // HashMap order is not fixed, so rows may appear in a different order than the caller
            // stored them.
            for (String id : cachedMembers.keySet()) {
                list.add(cachedMembers.get(id));
            }
            showMembers(list);
        } else {
            fetchMembers();
        }
    }

    /**
     * 远程读取群成员列表
     */
    final void fetchMembers() {
        // Results arrive in MemberListHandler. The task gets the current user token and the
        // groupId extra.
        new FetchGroupMembersTask(this, new MemberListHandler(this),
                1).execute(Tools
                .getCurrentUserToken(GroupMemberListAC.this), getIntent().getStringExtra("groupId"));
    }

    public void showMembers(ArrayList<ContactRecord> newMembers) {
        // A null or empty list shows the empty hint instead of the list.
        if (newMembers != null && newMembers.size() > 0) {
            this.members = newMembers;
            adapter = new GroupMemberAdapter(this, this, this.members);
            contentLayout.setVisibility(View.VISIBLE);
            if(isOwner){
                bottomLayout.setVisibility(View.VISIBLE);
            }else{
                bottomLayout.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.GONE);
            // 加载数据
            memberListView.setAdapter(adapter);
        } else {
            showEmpty();
        }
        tipText.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cachedMembers = null;
    }

}
