/*
 * Shows a recommendation page whose hint text has its first three characters tinted in the theme
 * color, and opens WriteRecommendationAddressAC when the apply text is tapped. onCreate must run
 * initViews before initListeners and initText, since both use the views it looks up.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

public class MyRecommendationAC extends AfterLoginBaseAC implements View.OnClickListener{
    private TitleBar headBar;
    private TextView psTextView;
    private TextView applyTextView;

    /**
     * 初始化View
     */
    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_mrmd_head), R.string.recommendation_title, true, R.drawable.ic_head_back, false, 0, false, 0);
        psTextView = (TextView) findViewById(R.id.ac_mrmd_ps_tv);
        applyTextView = (TextView) findViewById(R.id.ac_mrmd_apply_tv);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        headBar.setLeftIconListener(new MyRecommendationBackClickListener(this));
        applyTextView.setOnClickListener(this);
    }

    /**
     * 初始化文字
     */
    private void initText() {
        highlightFirstPart();
    }

    /**
     * 修改文字的前几个字的显示效果
     */
    private void highlightFirstPart() {
        String oriStr = psTextView.getText().toString();
        SpannableString spanStr = new SpannableString(oriStr);
        //为前3个字符着色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color));
        // The text must be at least three characters long, otherwise setSpan throws an
        // IndexOutOfBoundsException. With INCLUSIVE_EXCLUSIVE, text inserted at the start would
        // take the color, while text inserted at index 3 would not.
        spanStr.setSpan(colorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        psTextView.setText(spanStr);
        // LinkMovementMethod makes any clickable spans in the text respond to taps.
        psTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the apply text has this activity as its click listener, so this is the one case
            // handled.
            case R.id.ac_mrmd_apply_tv:
                Intent intent = new Intent(MyRecommendationAC.this, WriteRecommendationAddressAC.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_my_recommendation);

        initViews();
        initListeners();
        initText();
    }
}
