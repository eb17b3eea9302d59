/*
 * Full-screen preview of a single image whose path arrives in the "path" intent extra. The "from"
 * extra chooses the mode: 1 means view only, with the ok and delete icons hidden; any other value,
 * including the default -1, shows them. In view-only mode the path is loaded as given; otherwise
 * it is turned into a file URI. Delete sets result 0xa2 and finishes, while a tap on the image or
 * on ok just finishes.
 */
package com.melvetro.personal.main.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TouchImageView;
import com.melvetro.personal.tool.ImageUtils;

import java.io.File;

public class BigPicAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TouchImageView picView;
    private ImageView okView;
    private ImageView delView;
    /**
     * Read in onCreate before initViews and loadImage, since both of them branch on it.
     */
    private int from;

    private void initViews() {
        picView = (TouchImageView) findViewById(R.id.ac_big_pic_tiv);
        okView=(ImageView)findViewById(R.id.ac_big_pic_ok_iv);
        delView=(ImageView)findViewById(R.id.ac_big_pic_del_iv);

        // Invisible rather than gone, so the icons still take up their space in the layout.
        if(from==1){
        	// 仅查看
        	delView.setVisibility(View.INVISIBLE);
        	okView.setVisibility(View.INVISIBLE);
        }else{
        	// 添加
        	delView.setVisibility(View.VISIBLE);
        	okView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        picView.setOnClickListener(this);
        okView.setOnClickListener(this);
        delView.setOnClickListener(this);
    }


    /**
     * 预览图片
     */
    private void loadImage() {
    	String bigPath=null;
    	if(from==1){
    		bigPath=getIntent().getStringExtra("path");
        }else{
        	bigPath=Uri.fromFile(new File(getIntent().getStringExtra("path"))).toString();
        }
        
        // An empty or null path is passed as "".
        ImageUtils.loadImage(this, TextUtils.isEmpty(bigPath) ? "" : bigPath, picView);
    }


    // 删除
    private void deleteAndFinish(){
        // The caller can tell a delete apart by this result code.
        setResult(0xa2);
        finish();
    }

    // 完成
    private void finishPage(){
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through, so a tap on the image behaves like the ok icon.
            case R.id.ac_big_pic_tiv:// 点击放大图
            case R.id.ac_big_pic_ok_iv:
                finishPage();
                break;
            case R.id.ac_big_pic_del_iv:// 删除图
                deleteAndFinish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_big_pic);
        // Must run before initViews, which uses it to show or hide the icons.
        from=getIntent().getIntExtra("from",-1);
        initViews();
        bindListeners();
        loadImage();
    }

	
}
