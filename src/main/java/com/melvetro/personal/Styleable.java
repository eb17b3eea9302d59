package com.melvetro.personal;

/**
 * Attribute arrays of the custom views (declared in res/values/attrs_core.xml).
 */
public final class Styleable {
	/** 0 border width, 1 border colour, 2 round mode */
	public static final int[] CircularImage = R.styleable.CircularImage;
	/** 0 layout inflated as the list's first header */
	public static final int[] notice_head_list_view = R.styleable.notice_head_list_view;
}
