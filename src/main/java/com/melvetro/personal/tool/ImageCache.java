package com.melvetro.personal.tool;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * 图片内存缓存：从图片加载器的内存缓存中按地址取已加载的图片
 */
public class ImageCache {

	private static final ImageCache instance = new ImageCache();

	public static ImageCache getInstance() {
		return instance;
	}

	/**
	 * 取该地址已缓存的图片，没有时返回 null
	 */
	public Bitmap getBitmapFromCache(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited()) {
			return null;
		}
		List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
		return bitmaps.isEmpty() ? null : bitmaps.get(0);
	}
}
