/*
 * Feeds a grid of square pictures from an array of image URLs. Each row view is inflated once with
 * a PicGridHolder as its tag and its image height fixed to sideLength, then reused. Every getView
 * call loads the URL at that position into the holder's ImageView, with the app icon as
 * placeholder. A null array gives an empty grid.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;

/**
 * 图片集合适配器
 */
public class PicGridAdapter extends BaseAdapter {
    private Context context;
    private String[] paths; // 图片的路径集合
    private LayoutInflater inflater;
    /**
     * Height in pixels given to each image; this adapter never changes the width.
     */
    private int sideLength;  // 正方形图片的边长

    public PicGridAdapter(Context context, String[] paths, int sideLength) {
        this.context = context;
        this.paths = paths;
        this.sideLength = sideLength;
        inflater = LayoutInflater.from(this.context);
    }

    public String getPath(int position) {
        // Only a null array is guarded; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return paths == null ? null : paths[position];
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow places in the array, not the URLs.
        return position;
    }

    @SuppressWarnings("null")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicGridHolder holder = null;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.ap_find_job_pic, null);
            holder = new PicGridHolder(this);
            // The image's layout params are cast to LinearLayout.LayoutParams below, so this
            // ImageView must sit directly inside a LinearLayout in that layout.
            holder.image = (ImageView) convertView
                    .findViewById(R.id.ap_fjp_iv);

            // 根据屏幕宽度设置图片高度
            LinearLayout.LayoutParams paramsImg = (LinearLayout.LayoutParams) holder.image
                    .getLayoutParams();
            // Set only at inflation; reused rows keep this height, which is correct because
            // sideLength never changes after construction.
            paramsImg.height = sideLength;
            LogUtils.v("YXD12", "adpater mPicItemSideLength = " + sideLength);
            holder.image.setLayoutParams(paramsImg);

            convertView.setTag(holder);

        } else {
            holder = (PicGridHolder) convertView.getTag();

        }

        // Reads paths directly, unlike getPath; with a null array, getCount returns 0, so the grid
        // asks for no views.
        String url = paths[position];
        LogUtils.v("YXD28", "adpater index = " + position);
        ImageUtils.loadImage(context,
                url,
                holder.image,
                R.drawable.ic_app_icon);

        return convertView;
    }

}
