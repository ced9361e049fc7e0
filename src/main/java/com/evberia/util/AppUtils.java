package com.evberia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the older screens that utils.AndroidUtils does not have: which request a reply is
 * for, the open screens, hints, and the avatar's bitmaps.
 */
public final class AppUtils {
	/**
	 * Weak references, so a screen that has ended is not held here; the list is emptied only by
	 * finish.
	 */
	private static final List<WeakReference<Activity>> screens = new ArrayList<>();
	/**
	 * Filled by addActivity and emptied by finishActivities.
	 */
	private static final List<WeakReference<Activity>> flow = new ArrayList<>();

	private AppUtils() {
	}

	/** True when the reply's path uri is the request path path. */
	public static boolean isSameApi(String path, String uri) {
		// A null path never matches, even when uri is null too.
		return path != null && path.equals(uri);
	}

	/**
	 * This and the following methods run the same test as isSameApi.
	 */
	public static boolean isEqual(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean isSameUrl(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean matchesUri(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean matchUrl(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean isSamePath(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean isAction(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean urlMatches(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean matchesPath(String path, String uri) {
		return isSameApi(path, uri);
	}

	public static boolean isSame(String path, String uri) {
		return isSameApi(path, uri);
	}

	/**
	 * Keeps the screen among the open ones, which jumpHome and onAppExit end; a tab embedded in an
	 * ActivityGroup is left out, as its finish would end the group. The first screen starts Fresco,
	 * which the older screens' SimpleDraweeView needs.
	 */
	public static void init(Activity activity) {
		// isChild is true for a tab screen hosted inside an ActivityGroup.
		if (!activity.isChild()) {
			screens.add(new WeakReference<>(activity));
		}
		// Uses the application context, so Fresco does not hold on to the first screen.
		if (!Fresco.hasBeenInitialized()) {
			Fresco.initialize(activity.getApplicationContext());
		}
	}

	/** Ends every open older screen; the main screen, which is not one of them, is left on top. */
	public static void jumpHome() {
		finish(screens);
	}

	public static void onAppExit() {
		jumpHome();
	}

	/** Keeps the screen among those of one flow (registration), which finishActivities ends. */
	public static void addActivity(Activity activity) {
		flow.add(new WeakReference<>(activity));
	}

	public static void setupActivity(Activity activity) {
		addActivity(activity);
	}

	public static void finishActivities() {
		finish(flow);
	}

	/**
	 * Already ended or collected screens are skipped. The list is cleared afterwards, so a second
	 * call ends nothing.
	 */
	private static void finish(List<WeakReference<Activity>> list) {
		for (WeakReference<Activity> ref : list) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		list.clear();
	}

	/** Keeps the keyboard closed when the screen opens. */
	public static void setupWindow(Activity activity) {
		// Hides the keyboard at start and pans the window instead of resizing it when the keyboard
		// opens.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public static void initWindow(Activity activity) {
		setupWindow(activity);
	}

	public static void startActivityByName(Activity activity, String className) {
		activity.startActivity(new Intent().setClassName(activity, className));
	}

	public static void launchActivity(Activity activity, String className) {
		startActivityByName(activity, className);
	}

	public static void setHint(EditText editText, String hint) {
		editText.setHint(hint);
	}

	public static void setEditHint(EditText editText, String hint) {
		setHint(editText, hint);
	}

	/** Null, empty and blank text are empty. */
	public static boolean isEmpty(String text) {
		// Trimming makes "  " count as empty.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isMobileNumber(String phone) {
		// matches needs the whole string to fit: 11 digits, a leading 1, and a second digit from 3
		// to 9.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static Uri getImageUri(String url) {
		return url == null ? null : Uri.parse(url);
	}

	public static Uri parseUri(String url) {
		return getImageUri(url);
	}

	/** Opens a map app at the point. */
	public static void openMap(Context context, String latitude, String longitude) {
		// latitude and longitude are put into the geo: uri as given. Without an app for geo: uris,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
		// Needed when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** The picture cut to the square at its centre. */
	public static Bitmap decodeSquareBitmap(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		// Example: 4000x3000 gives side 3000 and a crop starting at x 500, y 0.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/** The bitmap scaled so that its width is width. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float width) {
		if (bitmap == null) {
			return null;
		}
		// Example: 1000x600 at width 500 gives a scale of 0.5, so the result is 500x300.
		float scale = width / bitmap.getWidth();
		// The height stays at least 1, because createScaledBitmap rejects a zero height.
		return Bitmap.createScaledBitmap(bitmap, (int) width, Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering smooths the rotated pixels. At 90 or 270 degrees, width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The rotation that the photo's EXIF data asks for, in degrees. */
	public static int readPictureDegree(String path) {
		try {
			// Flipped and transposed orientations fall to the default case and get 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			// An unreadable file is treated as upright.
			return 0;
		}
	}

	/** Writes the bitmap as a JPEG to file (path and name are that file's). */
	public static void saveBitmap(Context context, String name, String path, Bitmap bitmap, File file) throws IOException {
		// Try-with-resources closes the stream even when compress fails. JPEG quality is 90.
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
