package com.melvetro.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen as a user sees it: its window saved as a PNG (target/screens/), and the controls the
 * code listens on that can't be seen or tapped. Tests using it run with
 * {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = "w360dp-h640dp-xhdpi")}.
 */
public final class ScreenCheck {

	private ScreenCheck() {
	}

	/**
	 * Saves the activity's window as target/screens/NAME.png. The window is drawn outside the
	 * frame clock, so the fades the first drawing starts (lists fading their rows in) are ended
	 * before the drawing that is kept, as the clock would end them.
	 */
	public static File save(Activity screen, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		File png = new File("target/screens", name + ".png");
		png.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		endAnimations(root);
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	/** Saves the screen (see save) and returns its faults (see faults), each behind NAME. */
	public static List<String> check(Activity screen, String name) throws Exception {
		save(screen, name);
		List<String> faults = new ArrayList<>();
		for (String fault : faults(screen)) {
			faults.add(name + ": " + fault);
		}
		return faults;
	}

	private static void endAnimations(View v) {
		v.clearAnimation();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			endAnimations(((ViewGroup) v).getChildAt(i));
		}
	}

	/**
	 * The shown views the code listens on (click or item click) that have no size a finger can
	 * hit, show nothing that says what they are, or lie off the screen where nothing scrolls to
	 * them; and shown lists with no room. List rows are looked at too. Empty when the screen can
	 * be used.
	 */
	public static List<String> faults(Activity screen) {
		List<String> faults = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), faults);
		return faults;
	}

	private static void collect(View v, List<String> faults) {
		if (!v.isShown()) {
			return;
		}
		boolean list = v instanceof AdapterView;
		if (v.hasOnClickListeners() || list && ((AdapterView<?>) v).getOnItemClickListener() != null) {
			float dp = v.getResources().getDisplayMetrics().density;
			String name = name(v);
			if (v.getWidth() < 8 * dp || v.getHeight() < 8 * dp) {
				faults.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
			} else if (!list && !showsSomething(v)) {
				faults.add(name + " shows no label");
			} else if (!v.getGlobalVisibleRect(new Rect()) && !scrolls(v)) {
				faults.add(name + " is off the screen");
			}
		} else if (list && v.getHeight() == 0) {
			faults.add(name(v) + " has no room");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), faults);
			}
		}
	}

	/**
	 * A text (or hint), a picture (or an image view's background), a view of its own kind that
	 * draws itself (a switch), or a shown child that has one.
	 */
	private static boolean showsSomething(View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			return t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0;
		}
		if (v instanceof ImageView) {
			return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
		}
		if (!(v instanceof ViewGroup)) {
			return v.getClass() != View.class;
		}
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c.isShown() && c.getWidth() > 0 && c.getHeight() > 0 && showsSomething(c)) {
				return true;
			}
		}
		return false;
	}

	private static boolean scrolls(View v) {
		for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof ScrollView || p instanceof AbsListView) {
				return true;
			}
		}
		return false;
	}

	private static String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return v.getClass().getSimpleName();
		}
	}
}
