/*
 * Adapter that shows a list of strings, one per row inflated from ap_dialog_simple_list;
 * ListDialog uses it in mode 1. A null list shows no rows. getView reuses recycled rows and keeps
 * each row's TextView in a SimpleViewHolder stored as the view's tag, so findViewById runs only
 * when a row is first inflated.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;

    public SimpleListAdapter(Context context, List<String> ls) {
        this.items = ls;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public String getItemText(int position) {
        // A position outside 0 to size-1 throws from List.get, just as in getView.
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ap_dialog_simple_list, null);
            viewHolder = new SimpleViewHolder(this);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.ap_dsl_text_tv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always carries a SimpleViewHolder tag, because only this method
            // inflates rows and it tags each one.
            viewHolder = (SimpleViewHolder) convertView.getTag();
        }
        
        viewHolder.textView.setText(items.get(position));
        return convertView;
    }
}
