package com.melvetro.personal.customview.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private int refreshes, loads;

    private XListView showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
        list.setXListViewListener(new XListViewListener() {
            public void onRefresh() { refreshes++; }
            public void onLoadMore() { loads++; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void touch(XListView list, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        list.onTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingTheHeaderDownPastItsHeightRefreshesOnce() {
        XListView list = showList();
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 300);
        touch(list, MotionEvent.ACTION_UP, 300);
        assertEquals(1, refreshes);
        // a short pull while refreshing starts nothing more
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 200);
        touch(list, MotionEvent.ACTION_UP, 200);
        assertEquals(1, refreshes);
    }

    @Test
    public void footerTapLoadsMoreOnlyWhenEnabledAndNotLoading() {
        XListView list = showList();
        list.startLoadMore();
        assertEquals(0, loads);
        list.setPullLoadEnable(true);
        list.startLoadMore();
        list.startLoadMore();
        assertEquals(1, loads);
        list.stopLoadMore();
        list.startLoadMore();
        assertEquals(2, loads);
    }
}
