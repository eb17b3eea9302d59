package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * A loading dialog with a common message, it is only an animation picture of the ring and a
 * string of common message. It can be used when some activities do not need a special process
 * description.
 */
public class LoadingDialog extends Dialog {
	/** the loading text */
	private TextView loadingText;

	/**
	 * the constructor of loading dialog.
	 * 
	 * @param context
	 *            the context of the activity.
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		// The layout must be set before bindViews, since findViewById searches the dialog's
		// content.
		setContentView(R.layout.dialog_custom_progress);
		bindViews();
	}

	// find views
	private void bindViews() {
		loadingText = (TextView) findViewById(R.id.dialog_cp_loading_tv);
	}

	/**
	 * set the loading message.
	 * 
	 * @param message
	 *            the loading message.
	 */
	public void setMessage(String message) {
		// Can be called any time after construction, whether the dialog is shown or not.
		loadingText.setText(message);
	}
}
