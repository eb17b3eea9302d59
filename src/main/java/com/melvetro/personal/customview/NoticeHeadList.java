/*
 * A ListView that adds a header inflated from a layout named in XML. The header spans the full
 * width and is two fifths of the screen width tall. Touches that land on the header are left to it
 * instead of being intercepted by the list. Only the two-argument constructor reads the layout
 * attribute; with the three-argument one headerLayoutId stays 0, so no header is added.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

public class NoticeHeadList extends ListView {

    private int headerLayoutId;
    private View headerView;

    public NoticeHeadList(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.notice_head_list_view);
        // An unset attribute gives -1, which the > 0 check in addHeader skips.
        headerLayoutId = a.getResourceId(0, -1);
        a.recycle();
        addHeader(context);
    }

    public NoticeHeadList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addHeader(context);
    }

    private void addHeader(Context context) {
        if (headerLayoutId > 0) {
            // Inflated without a parent, so its layout params are set explicitly below.
            headerView = LayoutInflater.from(context).inflate(headerLayoutId, null);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            int width = point.x;
            // For example, a screen 1080 px wide gives a header 432 px tall.
            int height = (width * 2) / 5;
            LogUtils.v("DEV12", "屏幕宽 = " + width + "第一头部高度  = " + height);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            params.height = height;
            headerView.setLayoutParams(params);
            addHeaderView(headerView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Adding the list's scroll offset brings the point into the same coordinate space as the
        // header's hit rect.
        x = x + getScrollX();
        y = y + getScrollY();
        Rect rect = new Rect();
        if (headerView != null) {
            headerView.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                // Not intercepting lets the header's own views keep the whole gesture while it
                // starts inside the header.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
