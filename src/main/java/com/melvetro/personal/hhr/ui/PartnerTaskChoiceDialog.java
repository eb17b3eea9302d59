/*
 * Dialog that lists job candidates for single choice. onCreate sets the layout, looks up the list
 * and both buttons, attaches the adapter over the data list and wires item clicks. The item click
 * listener writes selectedPosition, which the adapter reads to mark the chosen row.
 */
package com.melvetro.personal.hhr.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.List;

public class PartnerTaskChoiceDialog extends Dialog {
    final PartnerTaskDetailAC owner;
    ListView listView;
    /**
     * A value of -1 means no row has been chosen yet.
     */
    int selectedPosition = -1;
    BaseAdapter adapter;
    private Context context;

    private Object data;

    private TextView confirmView;
    private TextView cancelView;

    public PartnerTaskChoiceDialog(PartnerTaskDetailAC org, Context context, Object obj) {
        super(context, R.style.FullHeightDialog);
        this.owner = org;
        this.context = context;
        this.data = obj;
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.dialog_cp_lv);

        confirmView = (TextView) findViewById(R.id.dialog_cp_confirm);
        cancelView = (TextView) findViewById(R.id.dialog_cp_cancel);
    }

    private void setupAdapter() {
        int choiceMode = ListView.CHOICE_MODE_SINGLE;
        listView.setChoiceMode(choiceMode);
        // data must be a List here, since the adapter reads its elements as AuctionApply.
        adapter = new PartnerTaskChoiceAdapter(this, context, (List) data);
        listView.setAdapter(adapter);
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new PartnerTaskChoiceItemClickListener(this));
    }

    /**
     * Both button setters need onCreate to have run first, because the button views are looked up
     * there.
     */
    public void setConfirmListener(View.OnClickListener l) {
        confirmView.setOnClickListener(l);
    }

    public void setCancelListener(View.OnClickListener l) {
        cancelView.setOnClickListener(l);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_partner);
        bindViews();
        setupAdapter();
        bindItemClick();

    }
}
