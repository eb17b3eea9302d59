/*
 * Supplies the cells for FindJobAC's work photos. A FindJobPic of type 0 draws the add-photo
 * drawable, and one of type 1 loads the local file it points to. Each image's height is forced to
 * the side length given to the constructor. The list is held by reference, so adding to it and
 * calling notifyDataSetChanged, as PicUploadResultHandler does, updates the cells.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.FindJobPic;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;

import java.io.File;
import java.util.List;

/**
 * 找兼职-工作照适配器
 * 
 */
public class FindJobPicAdapter extends BaseAdapter {

	private List<FindJobPic> pics;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Pixel height applied to each image; the width stays as the layout sets it.
	 */
	private int itemSideLength;

	public FindJobPicAdapter(Context context, List<FindJobPic> picList,
			int imageSideLength) {
		this.context = context;
		this.pics = picList;
		this.itemSideLength = imageSideLength;
		inflater = LayoutInflater.from(this.context);
	}

	public FindJobPic getPic(int index) {
		return (null == pics) ? null : pics.get(index);
	}

	@Override
	public int getCount() {
		return (null == pics) ? 0 : pics.size();
	}

	@Override
	public Object getItem(int position) {
		return getPic(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		// Height is set once, when a cell is inflated. The cast requires the image's layout params
		// to be LinearLayout params.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.ap_find_job_pic, null);
			holder = new ImageViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.ap_fjp_iv);
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
			para.height = itemSideLength;
			LogUtils.v("DBG12", "adpater mPicItemSideLength = "
					+ itemSideLength);
			holder.image.setLayoutParams(para);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Unlike getCount, this assumes the list is non-null.
		FindJobPic pic = pics.get(position);
		LogUtils.v("DBG12", "adpater index = " + position);
		Uri baseUri = null;
		File picFile = null;
		switch (pic.getType()) {
		// Passes an empty URL together with the add-photo drawable.
		case 0:
			ImageUtils.loadImage(context, "", holder.image,
					R.drawable.ic_add_find_job_pic);
			break;
		case 1:
			// The local path is turned into a file URI string for the image loader.
			picFile = new File(pic.getPicLocalPath());
			baseUri = Uri.fromFile(picFile);
			LogUtils.v("DBG12", "picUri = " + baseUri.toString());
			ImageUtils.loadImage(context, baseUri.toString(), holder.image);
			break;
		// Any other type leaves the cell's image as it was, which on a recycled cell is the
		// previous picture.
		default:
			break;
		}

		return convertView;
	}
	
}
