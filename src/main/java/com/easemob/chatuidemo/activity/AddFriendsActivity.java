/*
 * Menu screen for adding friends. It has a title bar whose back icon closes the screen. Three rows
 * open AddJustLookActivity, AddMayKnowPeopleAC or AddContactByConditionActivity through one shared
 * click handler.
 */
package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

//添加朋友页面
public class AddFriendsActivity extends AfterLoginBaseAC implements View.OnClickListener
{
    //头部栏
    private TitleBar mHead;
    private RelativeLayout justLookRl, encountersRl, searchRl;
    /**
     * 设置头部栏
     */
    private void initViews()
    {
    	// Title uses the add_friend string and the back drawable; the other arguments are passed
    	// as shown.
    	mHead = TitleBar.create(findViewById(R.id.ac_af_head), R.string.add_friend, true, R.drawable.ic_head_back, false, 0, false, 0);
        justLookRl = (RelativeLayout) findViewById(R.id.ac_af_justlook_rl);
        encountersRl = (RelativeLayout) findViewById(R.id.ac_af_konwpeople_rl);
        searchRl=(RelativeLayout) findViewById(R.id.ac_af_search_rl);
    }
    private void setListeners()
    {
        mHead.setLeftIconListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
        // The activity itself is the listener for all three rows, so onClick picks the target by
        // view id.
        justLookRl.setOnClickListener(this);
        encountersRl.setOnClickListener(this);
        searchRl.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        initViews();
        setListeners();
    }
    @Override
    public void onClick(View v)
    {
        Intent intent;
        // Ids not matched by a case, such as the title bar's, fall through and do nothing.
        switch (v.getId())
        {
            case R.id.ac_af_justlook_rl:
                intent = new Intent(AddFriendsActivity.this, AddJustLookActivity.class);
                startActivity(intent);
                break;
            case R.id.ac_af_konwpeople_rl:
            	intent = new Intent(AddFriendsActivity.this,AddMayKnowPeopleAC.class);
            	startActivity(intent);
            	break;
            case R.id.ac_af_search_rl:
            	intent = new Intent(AddFriendsActivity.this,AddContactByConditionActivity.class);
            	startActivity(intent);
            	break;
        }
    }
}
