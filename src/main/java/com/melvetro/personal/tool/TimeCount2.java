/*
 * Countdown variant that uses two views. mClickTv is the tappable label, disabled and greyed while
 * counting. mTimeCountTv is a separate label, shown only during the count, that holds the seconds
 * in full-width brackets. onFinish hides that label and re-enables the tappable one in the theme
 * colour.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * 获取验证码倒计时器 CountDownTimer  Android提供的倒计时类 应用场合用于连续相同两个操作 比如获取短信验证码操作
 *
 */
public class TimeCount2 extends CountDownTimer {
    private TextView mTimeCountTv, mClickTv;
    private Context mContext;

    /**
     * @param context the context 上下文 通过构造传入
     */
    public TimeCount2(Context context,long millisInFuture, long countDownInterval, TextView timeCountTv, TextView clickTv) {
        super(millisInFuture, countDownInterval);
        mTimeCountTv = timeCountTv;
        mClickTv = clickTv;
        mContext = context;
    }


    @Override
    public void onFinish() {//计时完毕时触发

        // GONE rather than INVISIBLE, so the count label takes up no space once the timer ends.
        mTimeCountTv.setVisibility(View.GONE);
        mClickTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
        mClickTv.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished){//计时过程显示

        mClickTv.setEnabled(false);
        mClickTv.setTextColor(mContext.getResources().getColor(R.color.color_AAAAAA));
        mTimeCountTv.setVisibility(View.VISIBLE);
        // The division truncates the seconds, so 4500 ms left reads （4秒）.
        mTimeCountTv.setText("（"+millisUntilFinished/1000+"秒）");
    }
}
