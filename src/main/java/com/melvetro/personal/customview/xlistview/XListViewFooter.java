/*
 * Footer row for a load-more list. It inflates a layout holding a content area, a progress
 * indicator and a hint text. Callers can collapse or restore the content height, adjust its bottom
 * margin, and switch between normal, ready and loading displays. The two hint texts come from
 * string resource ids, and the ready one can be replaced at runtime.
 */
package com.melvetro.personal.customview.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;

public class XListViewFooter extends LinearLayout {
	private Context context;
	private int readyHintRes;
	private int normalHintRes;
	private View contentView;
	private View progressView;
	private TextView hintView;

	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		// The layout is inflated without a parent, so its root gets no layout params from XML;
		// they are set explicitly after addView to fill the width and wrap the height.
		LinearLayout moreView =(LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
		readyHintRes = R.string.xlistview_footer_hint_ready;
		normalHintRes = R.string.xlistview_footer_hint_normal;
	}
	
	public void hideContent() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// Height 0 collapses the content area while the footer view itself stays attached to the
		// list.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	public void showContent() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	public void setBottomMargin(int height) {
		// Negative values are ignored and the previous margin is kept, whereas the header clamps
		// negative heights to zero.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	public void setFootReadyText(int resId){
		// Takes effect on the next setState(1) call; a ready hint that is already showing keeps
		// its old text.
		readyHintRes=resId;
	}

	/**
	 * 1 = ready, 2 = loading, otherwise normal
	 */
	public void setState(int state) {
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(readyHintRes);
		} else if (state == 2) {
			// The loading state shows only the progress indicator, and the hint stays invisible.
			progressView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(normalHintRes);
		}
	}
	
}
