package com.melvetro.personal.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * TitleBar is a common title shown in the top of the activity. It consists of a title, a left
 * icon, an optional left text and an optional right icon and right text.
 */
public class TitleBar {
    /**
     * These views are bound once from the root view; no lookup happens after construction.
     */
    private TextView rightText;
    private ImageView rightIcon;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView leftText;
    private View rootView;

    /**
     * Shorthand that hides the left text; the 0 passed for its id is never read.
     */
    private TitleBar(View view, Object title, boolean isLeftIconVisible, int leftIconResId, boolean isRightIconVisible, int rightIconResId,
            boolean isRightTextVisible, int rightTextId) {
        this(view, title, isLeftIconVisible, leftIconResId, false, 0, isRightIconVisible, rightIconResId, isRightTextVisible, rightTextId);
    }

    private TitleBar(View view, Object title, boolean isLeftIconVisible, int leftIconResId, boolean isLeftTextVisible, int leftTextId, boolean isRightIconVisible, int rightIconResId, boolean isRightTextVisible, int rightTextId) {
        rootView = view;
        titleText = (TextView) view.findViewById(R.id.common_head_title_tv);
        leftIcon = (ImageView) view.findViewById(R.id.common_head_left_iv);
        leftText = (TextView) view.findViewById(R.id.common_head_left_tv);
        rightIcon = (ImageView) view.findViewById(R.id.common_head_right_iv);
        rightText = (TextView) view.findViewById(R.id.common_head_right_tv);

        // An Integer is taken as a string resource id and a String as literal text. Null or any
        // other type keeps the layout's own title.
        if (title instanceof Integer)
            titleText.setText((Integer) title);
        else if (title instanceof String)
            titleText.setText((String) title);

        // Hidden parts use INVISIBLE rather than GONE, so they keep their space and the title
        // stays in place. A resource id is read only when its part is visible, so 0 is fine for
        // hidden parts.
        if (isLeftIconVisible) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(leftIconResId);
        } else leftIcon.setVisibility(View.INVISIBLE);

        if (isLeftTextVisible) {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(leftTextId);
        } else leftText.setVisibility(View.INVISIBLE);

        if (isRightIconVisible) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(rightIconResId);
        } else rightIcon.setVisibility(View.INVISIBLE);

        if (isRightTextVisible) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightTextId);
        } else rightText.setVisibility(View.INVISIBLE);
    }

    /**
     * create TitleBar with only a left icon.
     * 
     * @param rootView
     *            the root view of the activity
     * @param titleResId
     *            the Resource ID of title
     * @param isLeftVisible
     *            whether the left icon visible
     * @param leftIconResId
     *            the Resource ID of the left icon
     * @return TitleBar object
     */
    public static TitleBar create(View rootView, int titleResId, boolean isLeftVisible, int leftIconResId) {
        // Only the left icon may show; the left text and both right parts are hidden.
        return create(rootView, titleResId, isLeftVisible, leftIconResId, false, 0, false, 0, false, 0);
    }

    /**
     * create a TitleBar with two kinds of right icons.
     * 
     * @param rootView
     *            the root view of activity.
     * @param titleResId
     *            the Resource ID of title.
     * @param isLeftVisible
     *            wether left icon is visible.
     * @param leftIconResId
     *            left icon Res ID.
     * @param isRightIconVisible
     *            wether right icon is visible.
     * @param rightIconResId
     *            right icon Res ID
     * @param isRightTextVisible
     *            wether right text is visible.
     * @param rightTextResId
     *            rightTextResId
     * @return TitleBar object
     */
    public static TitleBar create(View rootView, int titleResId, boolean isLeftVisible, int leftIconResId, boolean isRightIconVisible, int rightIconResId, boolean isRightTextVisible, int rightTextResId) {
        // The int title is boxed to Integer and so treated as a resource id.
        return new TitleBar(rootView, titleResId, isLeftVisible, leftIconResId, isRightIconVisible, rightIconResId, isRightTextVisible, rightTextResId);
    }

    /**
     * create a TitleBar with a left text and two kinds of right icons.
     * 
     * @param rootView
     *            the root view of activity.
     * @param titleResId
     *            the Resource ID of title.
     * @param isLeftVisible
     *            wether left icon is visible.
     * @param leftIconResId
     *            left icon Res ID.
     * @param isLeftTextVisible
     *            wether left text is visible.
     * @param leftTextResId
     *            left text Res ID.
     * @param isRightIconVisible
     *            wether right icon is visible.
     * @param rightIconResId
     *            right icon Res ID
     * @param isRightTextVisible
     *            wether right text is visible.
     * @param rightTextResId
     *            rightTextResId
     * @return TitleBar object
     */
    public static TitleBar create(View rootView, int titleResId, boolean isLeftVisible, int leftIconResId, boolean isLeftTextVisible, int leftTextResId, boolean isRightIconVisible, int rightIconResId, boolean isRightTextVisible, int rightTextResId) {
        // The full form lets every part's visibility and resource be set.
        return new TitleBar(rootView, titleResId, isLeftVisible, leftIconResId, isLeftTextVisible, leftTextResId, isRightIconVisible, rightIconResId, isRightTextVisible, rightTextResId);
    }

    /**
     * create a TitleBar with two kinds of right icons.
     * 
     * @param rootView
     *            the root view of activity.
     * @param title
     *            the String of title.
     * @param isLeftVisible
     *            wether left icon is visible.
     * @param leftIconResId
     *            left icon Res ID.
     * @param isRightIconVisible
     *            wether right icon is visible.
     * @param rightIconResId
     *            right icon Res ID
     * @param isRightTextVisible
     *            wether right text is visible.
     * @param rightTextResId
     *            rightTextResId
     * @return TitleBar object
     */
    public static TitleBar create(View rootView, String title, boolean isLeftVisible, int leftIconResId, boolean isRightIconVisible, int rightIconResId, boolean isRightTextVisible, int rightTextResId) {
        // The title is shown as literal text. A null title keeps the layout's title.
        return new TitleBar(rootView, title, isLeftVisible, leftIconResId, isRightIconVisible, rightIconResId, isRightTextVisible, rightTextResId);
    }

    /**
     * get the content of right text.
     * 
     * @return right text.
     */
    public String getRightText() {
        // Returns the text even while the right text is hidden.
        return rightText.getText().toString();
    }

    /**
     * set right text.
     * 
     * @param resId
     *            the Resource ID of the content.
     */
    public void setRightText(int resId) {
        // Changes only the text. Visibility set at creation stays, so hidden text remains hidden.
        rightText.setText(resId);
    }

    /**
     * set left icon click listener.
     * 
     * @param listener the listener.
     */
    public void setLeftIconListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * set title.
     * 
     * @param title
     *            the String of title.
     */
    public void setTitle(String title) {
        // Sets literal text with no resource lookup.
        titleText.setText(title);
    }

    /**
     * set left text listener.
     * 
     * @param listener
     *            the listener.
     */
    public void setLeftTextListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    /**
     * set the visibility of right icon.
     * 
     * @param visibility
     *            the visibility of right icon.
     */
    public void setRightIconVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        rightIcon.setVisibility(visibility);
    }

    /**
     * set right icon listener.
     * 
     * @param listener
     *            the listener.
     */
    public void setRightIconListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * set right icon resource ID.
     * 
     * @param resId
     *            Resource ID.
     */
    public void setRightIconResource(int resId) {
        // Does not change visibility, so a hidden icon stays hidden.
        rightIcon.setImageResource(resId);
    }

    /**
     * set right text listener.
     * @param listener
     *      the listener.
     */
    public void setRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * set title text color.
     * 
     * @param color
     *            color value.
     */
    public void setTitleColor(int color) {
        // Does nothing when the layout had no title view.
        if (titleText != null)
            titleText.setTextColor(color);
    }
}
