/*
 * Pull-to-refresh header whose visible height the caller sets. The inflated container starts at
 * height 0 and grows through setVisiableHeight, and bottom gravity keeps its content anchored to
 * the bottom edge. setState moves between normal, ready and refreshing. It swaps the arrow for a
 * progress spinner while refreshing, and it turns the arrow half a rotation when ready is entered
 * or left.
 */
package com.melvetro.personal.customview.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetro.personal.R;

public class XListViewHeader extends LinearLayout {

	private LinearLayout container;
	private ImageView arrowView;
	private ProgressBar progressView;
	private TextView hintView;
	// 0: normal, 1: ready, 2: refreshing
	private int state = 0;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	private final int rotateDuration = 180;
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// Starting at height 0 hides the header until the caller gives it a height.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, lp);
		setGravity(Gravity.BOTTOM);
		
		arrowView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressView=(ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		
		rotateUpAnimation = new RotateAnimation(0.0f, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// setFillAfter keeps the arrow at its end angle after the 180 ms rotation, so in the ready
		// state it stays turned until the reverse animation runs.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, so the container simply collapses.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
	
	public int getVisiableHeight() {
		// Returns the laid-out height, which shows a setVisiableHeight value only after the next
		// layout pass.
		return container.getHeight();
	}
	

	public void setState(int state) {
		// Setting the current state again does nothing, so the arrow animation is not restarted.
		if (state == this.state) return ;
		
		if (state == 2) {	
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case 0:
			// Leaving ready rotates the arrow back from -180 to 0; leaving refreshing just drops
			// any leftover rotation.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		
		// The new state is stored last so that the transition checks above compare against the
		// previous state.
		this.state = state;
	}
	
}
