/*
 * Holds the row views of one MyFindJobAdapter item so getView can reuse them from the view tag
 * instead of looking them up again. It also keeps a reference to the owning adapter.
 */
package com.melvetro.personal.main.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @说明: ViewHolder
 * @类名:MyFindJobViewHolder
 * @包名:com.melvetro.personal.main.ui
 */
class MyFindJobViewHolder {
    //信息描述
    TextView titleText;
    //兼职结果内容
    TextView  numText;
    //兼职时间
    TextView timeText;
    //兼职状态
    TextView statusText;
    //详情{父布局}
    RelativeLayout detailLayout;
    //所属adapter
    final MyFindJobAdapter adapter;

    MyFindJobViewHolder(MyFindJobAdapter adapter) {
        this.adapter = adapter;
    }
}
