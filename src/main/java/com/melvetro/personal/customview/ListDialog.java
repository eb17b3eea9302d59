package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.ApplyJob;

import java.util.List;

/**
 * this is ListDialog which has a specific UI of fillet, it can show a list of applied jobs
 * or a simple list of texts.
 */
public class ListDialog extends Dialog {
    private BaseAdapter adapter;
    private ListView listView;
    private Object data;
    private Context context;
    /**
     * 0 shows applied jobs and 1 shows plain texts. Any other value leaves the list with no
     * adapter or click listener.
     */
    int mode;
    /**
     * Receives a message on item clicks, so it must be non-null before any item is clicked.
     */
    Handler handler;

    /**
     * the constructor of ListDialog.
     * 
     * @param context
     *            the context of activity.
     * @param data
     *            the list item data of dialog can receive.
     *            <ul>
     *            <li>{@link List} of applied jobs in mode 0.</li>
     *            <li>{@link List} of texts in mode 1.</li>
     *            </ul>
     * @param mode
     *            the type of the ListDialog.
     * @param handler
     *            the handler of the dialog.
     */
    public ListDialog(Context context, Object data, int mode, Handler handler) {
        super(context, R.style.FilletDialog);
        this.context = context;
        this.mode = mode;
        this.data = data;
        this.handler = handler;
        // The layout is set first so bindViews can find the list.
        setContentView(R.layout.dialog_fillet_list);
        bindViews();
        setupList();
    }

    // find views
    private void bindViews() {
        listView = (ListView) findViewById(R.id.dialog_fillet_list_ltv);
    }

    // set the adapter, also set the on item click listener of it.
    private void setupList() {
        switch (mode) {
        case 0:
            // This is an unchecked cast: a list holding other element types fails only when a row
            // is drawn.
            adapter = new ApplyJobAdapter(context, (List<ApplyJob>) data);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ListItemClickListener(this));
            break;

        case 1:
            adapter = new SimpleListAdapter(context, (List<String>) data);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ListItemClickListener(this));
            break;
        }
    }
}
