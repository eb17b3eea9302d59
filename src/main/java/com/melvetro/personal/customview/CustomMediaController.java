/*
 * Replaces the progress bar of the platform MediaController with a SeekBar inflated from
 * video_seekbar each time an anchor view is set. setAnchorView lets the superclass set up the
 * controller first, reads the private mRoot layout by reflection, and finds the SeekBar's parent
 * with a depth-first search. It puts the new slider at the old bar's position with weight 1,
 * stores it in the private mProgress field and attaches the private mSeekListener, so the stock
 * controller drives and reads the replacement. Any reflection or layout failure is printed to the
 * stack trace and otherwise ignored.
 */
package com.melvetro.personal.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import com.melvetro.personal.R;

import java.lang.reflect.Field;

/**
 * MediaController whose progress bar is replaced by a custom seek bar.
 */
public class CustomMediaController extends MediaController {
	private Activity context;

	public CustomMediaController(Activity context) {
		super(context);
		this.context = context;
	}

	// Find the parent of the seek bar of the media controller.
	private ViewGroup findSeekBarParent(ViewGroup root) {
		// Depth-first search in child order: it returns the parent of the first SeekBar found at
		// any depth, or null if the tree holds none.
		ViewGroup seekBarParent = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			View curr = root.getChildAt(i);
			if (curr instanceof SeekBar) {
				seekBarParent = (ViewGroup) curr.getParent();
				break;
			} else if (curr instanceof ViewGroup) {
				seekBarParent = findSeekBarParent((ViewGroup) curr);
				if (seekBarParent != null) {
					break;
				}
			}
		}
		return seekBarParent;
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);
		try {
			Context ctx = this.getContext();
			SeekBar slider = (SeekBar) LayoutInflater.from(ctx).inflate(
					R.layout.video_seekbar, null);

			// swap the private progress bar of MediaController by reflection
			Field f_mRoot = MediaController.class.getDeclaredField("mRoot");
			f_mRoot.setAccessible(true);

			ViewGroup root = (ViewGroup) f_mRoot.get(this);
			ViewGroup seekBarParent = findSeekBarParent(root);

			// Finds the SeekBar's index among its siblings so the replacement can be inserted at
			// the same position.
			int index;
			for (index = 0; index < seekBarParent.getChildCount(); index++) {
				View curr = seekBarParent.getChildAt(index);
				if (curr instanceof SeekBar) {
					break;
				}
			}
			// If no SeekBar child is found, position 1 is used for both the removal and the
			// insertion.
			if (index >= seekBarParent.getChildCount()) {
				index = 1;
			}

			seekBarParent.removeViewAt(index);

			// A weight of 1 lets the slider take the row's leftover width in a LinearLayout
			// parent, while its neighbours keep their wrapped size.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.weight = 1f;
			seekBarParent.addView(slider, index, params);

			Field f_mProgress = MediaController.class
					.getDeclaredField("mProgress");
			f_mProgress.setAccessible(true);
			f_mProgress.set(this, slider);

			Field f_mSeekListener = MediaController.class
					.getDeclaredField("mSeekListener");
			f_mSeekListener.setAccessible(true);
			slider.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) f_mSeekListener
					.get(this));

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void show(int timeout) {
		super.show(timeout);
	}
}
