/*
 * Supplies the rows for a list of OptionModel choices, inflating ap_option views and reusing them
 * through an OptionViewHolder stored as each view's tag. One row can be highlighted:
 * setSelectedPosition stores an index, and getView paints that row's text and divider in the theme
 * color while every other row gets the default colors. A null option list is shown as an empty
 * list.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.OptionModel;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
	private List<OptionModel> options;// 选项列表元素
	private LayoutInflater inflater;// 布局转换器
	private Context context;
	// -10为无效选择
	private int selectedPosition = -10;

	public OptionAdapter(Context context, List<OptionModel> optionList) {
		options = optionList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public OptionModel getOption(int index) {
		// Returns null only when the list itself is null; an index outside the list still throws
		// from List.get.
		return options == null ? null : options.get(index);
	}

	/**
	 * The default -10 matches no row, and neither does any other negative value; this does not
	 * refresh the list, so the new highlight appears only when rows are next bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_option, null);
			holder = new OptionViewHolder(this);
			holder.textView = (TextView) convertView
					.findViewById(R.id.ap_op_text_tv);
			holder.dividerView = convertView
					.findViewById(R.id.ap_op_divider);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}
		// 获取选项
		OptionModel option = options.get(position);
		holder.textView.setText(option.getDisText());
		// selectedPosition 为 -10 时条件不成立
		if (-10 != selectedPosition && selectedPosition == position) {
			int themecolor = context.getResources().getColor(
					R.color.main_theme_color);
			holder.textView.setTextColor(themecolor);
			holder.dividerView.setBackgroundColor(themecolor);
		} else {
			// Both colors are reset here because a recycled row may still carry the highlight it
			// had at another position.
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.color_4A4A4A));
			holder.dividerView.setBackgroundColor(context.getResources()
					.getColor(R.color.color_efefef));
		}
		return convertView;
	}

}
