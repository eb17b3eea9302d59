/*
 * Dialog with a title, a message and confirm and cancel buttons, shaped by an integer style. The
 * constructor sets the content view, finds the views and applies the style at once, so the setters
 * below work before show(). Styles 0 and 3 hide the cancel button and divider. Style 1 shows a
 * cancel button that only dismisses, and style 2 left-aligns the text and labels both buttons for
 * an update check. The confirm button gets no listener here; callers attach one with
 * setConfirmListener.
 */
package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * 有两个按钮的dialog
 */
public class TwoButtonDialog extends Dialog {
	private Context context;
	private TextView contentText;
	private TextView titleText;
	public int resultCode = 0;
	private Button confirmButton;
	private Button cancelButton;

	private View divider;
	private String content , title;
	private int style;
	/**
	 * @param context
	 *            上下文
	 * @param title
	 *            提示框的标题
	 * @param content
	 *            提示框的信息
	 * @param style
	 *            显示的样式
	 */
	public TwoButtonDialog(Context context, String title, String content, int style) {
		super(context, R.style.FilletDialog);
		this.context = context;
		this.content = content;
		this.title = title;
		this.style = style;
		// The content view is set in the constructor rather than in onCreate so that initViews can
		// already find the views.
		setContentView(R.layout.dialog_fillet_two_btns);
		// 初始化控件
		initViews();
		// 设置窗口样式
		setupStyle();
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		confirmButton = (Button) this.findViewById(R.id.dialog_confirm);
		cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
		contentText = (TextView) this.findViewById(R.id.dialog_content);
		titleText = (TextView) this.findViewById(R.id.dialog_title);
		// This view is hidden whenever the cancel button is hidden, in styles 0 and 3.
		divider = findViewById(R.id.view);
	}

	/**
	 * 设置窗口样式
	 */
	private void setupStyle() {
		// A style outside 0 to 3 matches no case, so title, message and buttons keep their layout
		// defaults.
		switch (style) {
		case 0:// 只有确定按钮
			contentText.setText(content);
			titleText.setText(title);
			titleText.setGravity(Gravity.CENTER_HORIZONTAL);
			contentText.setGravity(Gravity.CENTER);
			cancelButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			break;
		case 1:// 确定和取消两个按钮
			contentText.setText(content);
			titleText.setText(title);
			titleText.setGravity(Gravity.CENTER_HORIZONTAL);
			contentText.setGravity(Gravity.CENTER);
			cancelButton.setVisibility(View.VISIBLE);
			// Calling setCancelListener later replaces this dismiss-only listener; the same holds
			// for style 2.
			cancelButton.setOnClickListener(new DialogDismissClickListener(this)); // 只取消

			break;
		case 2:
		case 3:
			titleText.setText(title);
			// Cases 2 and 3 share the title setup, then this check picks left-aligned update
			// buttons for 2 or a single centred confirm button for 3.
			if (style == 2) {
				setupTwoButtons();
			} else if (style == 3) {
				setupSingleButton();
			}
			break;
		}
	}

	/**
	 * 设置只有一个确定按钮的样式
	 */
	private void setupSingleButton() {
		contentText.setText(content);

		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		contentText.setGravity(Gravity.CENTER);
		confirmButton.setText(R.string.sure);
		cancelButton.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}

	/**
	 * 设置检查更新的两个按钮
	 */
	private void setupTwoButtons() {
		contentText.setText(content);

		contentText.setGravity(Gravity.LEFT);
		titleText.setGravity(Gravity.LEFT);
		// Both button labels come from string resources through the context kept in the
		// constructor.
		confirmButton.setText(context.getString(R.string.check_update_yes));
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(context.getString(R.string.mifeng_cancel));
		cancelButton.setOnClickListener(new CancelDismissClickListener(this)); // 只取消
	}

	/**
	 * 设置肯定按钮的文字
	 * 
	 * @param id
	 */
	public void setConfirmTextId(int id) {
		confirmButton.setText(id);
	}
	
	/**
	 * @Description:设置肯定按钮点击监听
	 * @param listener
	 */
	public void setConfirmListener(View.OnClickListener listener){
		confirmButton.setOnClickListener(listener);
	}
	
	/**
	 * 设置肯定按钮的文字
	 * 
	 * @param text
	 */
	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}
	
	/**
	 * 设置取消按钮的文字
	 * @param id
	 */
	public void setCancelTextId(int id){
		cancelButton.setText(id);
	}
	
	/**
	 * 设置取消按钮的点击监听
	 * @param listener
	 */
	public void setCancelListener(View.OnClickListener listener){
		// Replaces any listener set by the style, including the dismiss-only one, so the new
		// listener must dismiss the dialog itself if that is wanted.
		cancelButton.setOnClickListener(listener);
	}
	
	/**
	 * 设置取消按钮的文字
	 * 
	 * @param text
	 */
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}
}
