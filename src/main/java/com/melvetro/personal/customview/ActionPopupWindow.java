/*
 * Shows a full-width popup with two labelled action buttons and a cancel button over a translucent
 * dark background, sliding in with the AnimBottom style. The constructor inflates
 * common_pop_window, then binds the buttons, applies labels and window settings, and attaches
 * listeners, in that order, because setupWindow and setListeners use the buttons that initViews
 * finds. Callers attach behaviour to the two action buttons through setFuncOneListener and
 * setFuncTwoListener. The cancel button, or a touch released above the buttons' divider, closes
 * the window through PopupCancelListener and PopupTouchListener.
 */
package com.melvetro.personal.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melvetro.personal.R;

/**
 * PopupWindow which displays two function buttons and a cancel button.
 */
public class ActionPopupWindow extends PopupWindow {
    private Button   funcOneButton;
    private Button   funcTwoButton;
    private Button   cancelButton;
    View             contentView;
    /**
     * Button labels; the array needs at least two entries, since setupWindow reads index 0 for the
     * first button and index 1 for the second.
     */
    private String[]   items;

    public ActionPopupWindow(Activity context, String[] items) {
        super(context);
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.common_pop_window, null);
        initViews();
        setupWindow();
        setListeners();
    }

    protected void initViews() {
        funcOneButton = (Button) contentView.findViewById(R.id.cpw_btn_func_one);
        funcTwoButton = (Button) contentView.findViewById(R.id.cpw_btn_func_two);
        cancelButton = (Button) contentView.findViewById(R.id.cpw_cancel_btn);
    }

    /**
     * set func one listener.
     * 
     * @param listener
     *            the function button click listener.
     */
    public void setFuncOneListener(View.OnClickListener listener) {
        funcOneButton.setOnClickListener(listener);
    }

    /**
     * set window property.
     */
    protected void setupWindow() {
        funcOneButton.setText(items[0]);
        funcTwoButton.setText(items[1]);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The colour is ARGB: alpha 0xb0 (176 of 255, about 69% opaque) over black, so the content
        // behind stays faintly visible.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * set func two listener.
     * 
     * @param listener
     *            the function button click listener.
     */
    public void setFuncTwoListener(View.OnClickListener listener) {
        funcTwoButton.setOnClickListener(listener);
    }

    /**
     * set up listeners of views.
     */
    protected void setListeners() {
        // PopupTouchListener dismisses only on a release above the function-button divider, while
        // the cancel listener dismisses on any click.
        contentView.setOnTouchListener(new PopupTouchListener(this));
        cancelButton.setOnClickListener(new PopupCancelListener(this));
    }
}
