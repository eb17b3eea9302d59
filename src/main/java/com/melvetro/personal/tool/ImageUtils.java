/*
 * Loads remote or local pictures into ImageViews through the Universal Image Loader singleton, and
 * fills a ScrollLayout with full-size picture pages plus a matching row of indicator dots. Each
 * scroll-layout loader clears the layout, adds one page per entry, sets a page-change listener
 * that rebuilds the dots, and then builds the dots once directly. Because setPointLayout counts
 * the layout's children, the dot count always equals the page count, and the highlighted dot
 * follows getCurScreen. Remote pages go through loadImage, which swaps in a default placeholder
 * and caches each picture in memory and on disk.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.OnViewChangeListener2;
import com.melvetro.personal.customview.ScrollLayout;
import com.melvetro.personal.main.model.Notice;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageUtils {

	/**
	 * A null view is ignored; otherwise any pending load the loader has bound to this view is
	 * stopped.
	 */
	public static void cancelDisplayTask(ImageView imageView) {
		if (imageView != null) {
			ImageLoader.getInstance().cancelDisplayTask(imageView);
		}
	}

	/**
	 * Empties both cache levels that loadImage fills, since its display options turn on caching in
	 * memory and on disk.
	 */
	public static void clearAllPicCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 初始化滚动布局
	 * 
	 * @param context
	 * @param scrollLayout
	 * @param pointLayout
	 */
	public static void initSrollLayoutImages(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout) {
		// Three copies of the same placeholder drawable, so the layout shows three identical pages
		// and setPointLayout draws three dots.
		Integer imgRes[] = { R.drawable.ic_default_main_loading_rectangle_pic//
				, R.drawable.ic_default_main_loading_rectangle_pic//
				, R.drawable.ic_default_main_loading_rectangle_pic };
		int size = imgRes.length;
		final ImageView[] views = new ImageView[size];
		// Clearing first means a repeat call replaces the pages instead of appending to them;
		// since dots are counted from the children, leftover pages would also add extra dots.
		scrollLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(//
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setImageResource(imgRes[i]);
			views[i] = imageView;
			scrollLayout.addView(views[i]);
		}
		// On each page change the whole dot row is rebuilt, which is how the highlighted dot moves
		// to the current page.
		scrollLayout.setOnViewChangeListener(new OnViewChangeListener2() {
			@Override
			public void OnViewChange(int view) {
				setPointLayout(context, scrollLayout, pointLayout);
			}
		});
		// Builds the dot row once for the starting page, without waiting for a page change.
		setPointLayout(context, scrollLayout, pointLayout);
	}

	/**
	 * Head portraits pass ic_super_default explicitly, the same placeholder the other overloads
	 * fall back to.
	 */
	public static void loadHeadPortraitImage(Context context, String headPortraitUrl, ImageView imageView) {
		loadImage(context, headPortraitUrl, imageView, null, R.drawable.ic_super_default);
	}

	/**
	 * Chains through the listener overload with no listener, which then passes -1 so the default
	 * placeholder is chosen.
	 */
	public static void loadImage(Context context, String imgUrl, ImageView imageView) {
		loadImage(context, imgUrl, imageView, (ImageLoadingListener) null);
	}

	public static void loadImage(Context context, String imgUrl, ImageView imageView, int imgDefaultResID) {
		loadImage(context, imgUrl, imageView, null, imgDefaultResID);
	}

	public static void loadImage(Context context, String imgUrl, final ImageView imageView, ImageLoadingListener imageLoadingListener) {
		loadImage(context, imgUrl, imageView, imageLoadingListener, -1);
	}

	public static void loadImage(Context context, String imgUrl, final ImageView imageView, ImageLoadingListener imageLoadingListener, int imgDefaultResID) {
		// -1 is what the overloads pass when the caller names no placeholder; both it and the app
		// icon become ic_super_default.
		if (imgDefaultResID == -1 || imgDefaultResID == R.drawable.ic_app_icon) {
			imgDefaultResID = R.drawable.ic_super_default;
		}
		// The same id is shown while loading, for an empty URI and on failure. RGB_565 stores 2
		// bytes per pixel instead of 4 for ARGB_8888 and has no alpha, so a 300x300 picture needs
		// 180,000 bytes instead of 360,000.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()//
				.showImageOnLoading(imgDefaultResID)//
				.showImageForEmptyUri(imgDefaultResID)//
				.showImageOnFail(imgDefaultResID)//
				.bitmapConfig(Bitmap.Config.RGB_565)//
				.cacheInMemory(true)//
				.cacheOnDisk(true)//
				.build();
		// The listener is passed only when present, choosing the library overload that accepts
		// one.
		if (imageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(imgUrl, imageView, displayOptions);
		} else {
			ImageLoader.getInstance().displayImage(imgUrl, imageView, displayOptions, imageLoadingListener);
		}
	}

	/**
	 * 加载滚动布局
	 * 
	 * @param context
	 * @param scrollLayout
	 * @param pointLayout
	 * @param listPic
	 */
	public static void loadSrollLayoutImages(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout, List<Notice> listPic) {
		// listPic must be non-null here; an empty list clears the layout and leaves the dot row
		// empty.
		int size = listPic.size();
		ImageView[] views = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(//
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			views[i] = imageView;
		}
		// All views are created before the layout is cleared; each page is then added before its
		// picture load starts.
		scrollLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			Notice notice = listPic.get(i);
			scrollLayout.addView(views[i]);
			// Each notice's picture URL loads with the rectangular placeholder, which loadImage
			// keeps because it is neither -1 nor the app icon.
			loadImage(context, notice.getPicUrl(), views[i], R.drawable.ic_super_rect_default);
		}
		scrollLayout.setOnViewChangeListener(new OnViewChangeListener2() {
			@Override
			public void OnViewChange(int view) {
				setPointLayout(context, scrollLayout, pointLayout);
			}
		});
		setPointLayout(context, scrollLayout, pointLayout);
	}

	/**
	 * 加载滚动布局
	 * 
	 * @param context
	 * @param scrollLayout
	 * @param pointLayout
	 * @param listPic
	 */
	public static void loadSrollLayoutImages2(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout, List<String> listPic) {
		// A null list counts as empty: the layout is cleared and the dot row ends up with no dots.
		int size = (listPic == null) ? 0 : listPic.size();
		ImageView[] views = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(//
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			views[i] = imageView;
		}
		scrollLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			scrollLayout.addView(views[i]);
			// Entries are URLs passed straight to loadImage, so a null or empty entry shows the
			// rectangular placeholder through showImageForEmptyUri.
			String imgUrl = listPic.get(i);
			loadImage(context, imgUrl, views[i], R.drawable.ic_super_rect_default);
		}
		scrollLayout.setOnViewChangeListener(new OnViewChangeListener2() {
			@Override
			public void OnViewChange(int view) {
				setPointLayout(context, scrollLayout, pointLayout);
			}
		});
		setPointLayout(context, scrollLayout, pointLayout);
	}

	/**
	 * 加载本地图片到滚动布局
	 * 
	 * @param context
	 * @param scrollLayout
	 * @param pointLayout
	 * @param imgRes
	 * @param scaleType
	 * @param pointRadiusDp
	 * @param pointHorizontalSpaceDp
	 * @param curPointResId
	 * @param noCurPointResId
	 */
	public static void loadSrollLayoutImagesInLocal(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout//
			, int[] imgRes, ScaleType scaleType//
			, final int pointRadiusDp, final int pointHorizontalSpaceDp, final int curPointResId, final int noCurPointResId) {
		// Local pages load no URL and use no placeholder; the caller picks the scale type and all
		// dot sizes and drawables, and the listener captures those same values so later rebuilds
		// match the first.
		int size = imgRes.length;
		scrollLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(//
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(scaleType);
			imageView.setImageResource(imgRes[i]);
			scrollLayout.addView(imageView);
		}
		scrollLayout.setOnViewChangeListener(new OnViewChangeListener2() {
			@Override
			public void OnViewChange(int view) {
				setPointLayout(context, scrollLayout, pointLayout//
						, pointRadiusDp, pointHorizontalSpaceDp, curPointResId, noCurPointResId);
			}
		});
		setPointLayout(context, scrollLayout, pointLayout//
				, pointRadiusDp, pointHorizontalSpaceDp, curPointResId, noCurPointResId);
	}

	/**
	 * Default dots are 8dp square with 4dp margins, white for the current page and grey for the
	 * others.
	 */
	static void setPointLayout(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout) {
		setPointLayout(context, scrollLayout, pointLayout, 8, 4, R.drawable.ic_dot_white, R.drawable.ic_dot_grey);
	}

	/**
	 * Clears the row and adds one dot per ScrollLayout child, so it has to run after the pages are
	 * added. pointRadiusDp sets both the width and the height of each dot. Margins apply on all
	 * four sides, so neighbouring dots sit two margins apart: with the defaults, 4dp + 4dp = 8dp.
	 */
	static void setPointLayout(final Context context, final ScrollLayout scrollLayout, final LinearLayout pointLayout//
			, final int pointRadiusDp, final int pointHorizontalSpaceDp, int curPointResId, int noCurPointResId) {
		pointLayout.removeAllViews();
		int count = scrollLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			dot.setScaleType(ScaleType.FIT_XY);
			int pointRadiusPx = DeviceUtils.dip2px(context, pointRadiusDp);
			int pointHorizontalSpacePx = DeviceUtils.dip2px(context, pointHorizontalSpaceDp);
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
					pointRadiusPx, pointRadiusPx);
			params.setMargins(pointHorizontalSpacePx, pointHorizontalSpacePx, pointHorizontalSpacePx, pointHorizontalSpacePx);
			// The dot whose index equals the current screen gets curPointResId; with the defaults,
			// three pages on screen 1 give grey, white, grey.
			int curScreen = scrollLayout.getCurScreen();
			if (i == curScreen) {
				dot.setImageResource(curPointResId);
			} else {
				dot.setImageResource(noCurPointResId);
			}
			pointLayout.addView(dot, params);
		}
	}

}
