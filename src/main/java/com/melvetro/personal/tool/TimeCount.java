/*
 * Countdown for a get-code TextView. While it runs, each tick disables the view, greys it and
 * shows the whole seconds left. On finish it restores the get-code text, the theme colour and the
 * enabled state. Callers still have to call start() themselves.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * 获取验证码倒计时器 CountDownTimer  Android提供的倒计时类 应用场合用于连续相同两个操作 比如获取短信验证码操作
 *
 */
public class TimeCount extends CountDownTimer {
    private TextView mTv;
    private Context mContext;

    /**
     * @param context 上下文 通过构造传入
     */
    public TimeCount(Context context,long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        mTv = tv;
        mContext = context;
    }


    @Override
    public void onFinish() {//计时完毕时触发
        mTv.setText(mContext.getString(R.string.get_verifycode));

        mTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
        mTv.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished){//计时过程显示

        // Disabling the view on every tick keeps it untappable for the whole countdown.
        mTv.setEnabled(false);
        mTv.setTextColor(mContext.getResources().getColor(R.color.color_AAAAAA));
        // Integer division truncates, so 59990 ms left shows 59秒; countDownInterval sets how often
        // this runs.
        mTv.setText(millisUntilFinished/1000+"秒");
    }
}
