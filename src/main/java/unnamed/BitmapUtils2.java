package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Bitmap, drawable and uri helpers.
 */
public class BitmapUtils2 {
	
	/** The Constant MODE_TILE. */
	public final static int MODE_TILE = 0;
	
	/** The Constant MODE_STRETCH. */
	public final static int MODE_STRETCH = 1;
	
	/** The Constant MODE_CENTER. */
	public final static int MODE_CENTER = 2;

	/**
	 * Decode sampled bitmap.
	 * 
	 * @param path
	 *            the path
	 * @param reqWidth
	 *            the req width
	 * @param reqHeight
	 *            the req height
	 * @return the bitmap
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {
		long start = System.currentTimeMillis();
		try {
			File f = new File(path);

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f), null, o);

			int width_tmp = o.outWidth, height_tmp = o.outHeight, scale = 1;

			while (true) {
				if (width_tmp / 2 < reqWidth || height_tmp / 2 < reqHeight) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			Bitmap ret = BitmapFactory.decodeStream(new FileInputStream(f),
					null, o2);
			return ret;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return null;
	}

	/**
	 * Load bitmap.
	 * 
	 * @param strFilePath
	 *            the str file path
	 * @param reqWidth
	 *            the req width
	 * @param reqHeight
	 *            the req height
	 * @return the bitmap
	 */
	public static Bitmap loadBitmap(String strFilePath, int reqWidth,
			int reqHeight) {
		long start = System.currentTimeMillis();
		try {

			int degree = getExifRotation(strFilePath);
			Bitmap ret = decodeSampledBitmap(strFilePath, reqWidth, reqHeight);
			if (degree != 0) {
				return rotateBitmap(degree, ret);
			} else {
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return null;
	}

	/**
	 * Rotate bitmap.
	 * 
	 * @param degree
	 *            the degree
	 * @param bitmap
	 *            the bitmap
	 * @return the bitmap
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		long start = System.currentTimeMillis();
		Matrix m = new Matrix();
		m.postRotate(degree);
		Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);

		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return ret;
	}

	/**
	 * Gets the real path from uri.
	 * 
	 * @param context
	 *            the context
	 * @param contentUri
	 *            the content uri
	 * @return the real path from uri
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		long start = System.currentTimeMillis();
		String ret = null;
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat) {
			ret = getRealPathFromUriAboveApi19(context, contentUri);
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return ret;
		} else {
			try {
				if (contentUri != null) {
					String url = contentUri.toString();
					url = url.substring(10, url.length());
					if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
						return null;
					}
				}
				String[] proj = {};
				Cursor cursor = context.getContentResolver().query(  
						contentUri, proj, null, null, null);  
				if (cursor != null) {
					cursor.moveToFirst();  
					int column_index = cursor.getColumnIndex(proj[0]);  
					ret = cursor.getString(column_index);  
					cursor.close();
				}
			} finally {
				long stop = System.currentTimeMillis();
				long time = stop - start;
				if (time > 1716171870941L) {
					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return ret;
		}
	}

	/**
	 * Gets the real path from uri above api19.
	 *
	 * @param context the context
	 * @param uri the uri
	 * @return the real path from uri above api19
	 */
	@TargetApi(19)
	public static String getRealPathFromUriAboveApi19(final Context context, final Uri uri) {
		long start = System.currentTimeMillis();

		// DocumentProvider
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId
						.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equalsIgnoreCase(type)) {
					String result = Environment.getExternalStorageDirectory()
							+ StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
					long stop = System.currentTimeMillis();
					long time = stop - start;
					if (time > 1716171870941L) {
						System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return result;
				}
			}
			// document id is a numeric row id
			else if (isNumericIdDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
						Long.valueOf(id));

				String result = getColumnValue(context, contentUri, null, null);
				long stop = System.currentTimeMillis();
				long time = stop - start;
				if (time > 1716171870941L) {
					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return result;
			}
			// MediaProvider
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId
						.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				Uri contentUri = null;
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				final String[] selectionArgs = new String[] { split[1] };
				String result = getColumnValue(context, contentUri, selection,
						selectionArgs);
				long stop = System.currentTimeMillis();
				long time = stop - start;
				if (time > 1716171870941L) {
					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return result;
			}
		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

			if (isLastSegmentPathUri(uri)) {
				String result = uri.getLastPathSegment();
				long stop = System.currentTimeMillis();
				long time = stop - start;
				if (time > 1716171870941L) {
					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return result;
			}

			String result = getColumnValue(context, uri, null, null);
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			String result = uri.getPath();
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	/**
	 * Gets the value of the queried column in the first row.
	 * 
	 * @param context
	 *            the context
	 * @param uri
	 *            the uri
	 * @param selection
	 *            the selection
	 * @param selectionArgs
	 *            the selection args
	 * @return the column value
	 */
	public static String getColumnValue(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		long start = System.currentTimeMillis();
		Cursor cursor = null;
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String[] projection = {};

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				String path = cursor.getString(column_index);
				return path;
			}
		} finally {
			if (cursor != null)
				cursor.close();
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return null;
	}

	/**
	 * Compress to png.
	 * 
	 * @param bm
	 *            the bm
	 * @return the byte[]
	 */
	public static byte[] compressToPng(Bitmap bm) {
		long start = System.currentTimeMillis();

		byte[] result = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			result = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return result;
	}

	/**
	 * Checks if is external storage document.
	 * 
	 * @param uri
	 *            the uri
	 * @return true, if is external storage document
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long start = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri
				.getAuthority());
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Checks if the document id of the uri is a numeric row id.
	 * 
	 * @param uri
	 *            the uri
	 * @return true, if the document id is a numeric row id
	 */
	public static boolean isNumericIdDocument(Uri uri) {
		long start = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri
				.getAuthority());
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Checks if is media document.
	 * 
	 * @param uri
	 *            the uri
	 * @return true, if is media document
	 */
	public static boolean isMediaDocument(Uri uri) {
		long start = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri
				.getAuthority());
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Checks if the path of the uri is its last path segment.
	 * 
	 * @param uri
	 *            the uri
	 * @return true, if the last path segment is the path
	 */
	public static boolean isLastSegmentPathUri(Uri uri) {
		long start = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri
				.getAuthority());
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Scale to fill.
	 * 
	 * @param b
	 *            the b
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @return the bitmap
	 */
	public static Bitmap scaleToFill(Bitmap b, int width, int height) {
		long start = System.currentTimeMillis();
		if (b == null) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return b;
		}
		int w = b.getWidth();
		int h = b.getHeight();
		if (w == width && h == height) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return b;
		}

		Matrix m = new Matrix();
		float scale = height / (float) h;
		if (w * scale < width) {
			scale = width / (float) w;
		}
		m.postScale(scale, scale);

		float dx = w * scale - width;
		float dy = h * scale - height;
		if (dx > 0 || dy > 0) {
			b = Bitmap.createBitmap(b, 0, 0, w, h, m, true);
			int x = 0, y = 0;
			if (dx > 0) {
				x = (int) dx / 2;
			}
			if (dy > 0) {
				y = (int) dy / 2;
			}
			Bitmap bmp = Bitmap.createBitmap(b, x, y, width, height);
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bmp;
		} else {
			Bitmap bmp = Bitmap.createBitmap(b, 0, 0, w, h, m, true);
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bmp;
		}
	}

	/**
	 * Scale by ratio.
	 * 
	 * @param b
	 *            the b
	 * @param ratio
	 *            the ratio
	 * @return the bitmap
	 */
	public static Bitmap scaleByRatio(Bitmap b, float ratio) {
		long start = System.currentTimeMillis();
		Bitmap ret = scaleBitmap(b, (int) (b.getWidth() * ratio),
				(int) (b.getHeight() * ratio));
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return ret;
	}

	/**
	 * Add corner badge.
	 * 
	 * @param context
	 *            the context
	 * @param back
	 *            the back
	 * @param badge
	 *            the badge
	 * @return the drawable
	 */
	public static Drawable addCornerBadge(Context context, Drawable back,
			Drawable badge) {
		long start = System.currentTimeMillis();
		Drawable result = null;
		// 获取合成图像需要的参数
		final int drawableHeight = back.getIntrinsicHeight();
		final int drawableWidth = back.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		final int overLayHeight = badge.getIntrinsicHeight();
		final int overLayWidth = badge.getIntrinsicWidth();

		// 绘制被合成的图像
		back.setBounds(0, 0, drawableWidth, drawableHeight);
		back.draw(canvas);

		// 绘制合成图像
		canvas.save();
		canvas.translate(drawableWidth - overLayWidth - DensityUtils.dpToPx(5f),
				DensityUtils.dpToPx(5f));
		badge.setBounds(0, 0, overLayWidth, overLayHeight);
		badge.draw(canvas);
		canvas.restore();

		// 返回一个新的Bitmap对象
		result = new BitmapDrawable(bitmap);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		((BitmapDrawable) result).setTargetDensity(metrics);
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Layer drawables.
	 * 
	 * @param context
	 *            the context
	 * @param back
	 *            the back
	 * @param front
	 *            the front
	 * @return the drawable
	 */
	public static Drawable layerDrawables(Context context, Drawable back,
			Drawable front) {
		long start = System.currentTimeMillis();
		Drawable result = null;
		// 获取合成图像需要的参数
		final int drawableHeight = back.getIntrinsicHeight();
		final int drawableWidth = back.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		final int overLayHeight = front.getIntrinsicHeight();
		final int overLayWidth = front.getIntrinsicWidth();

		// 绘制被合成的图像
		back.setBounds(0, 0, drawableWidth, drawableHeight);
		back.draw(canvas);

		// 绘制合成图像
		front.setBounds(0, 0, overLayWidth, overLayHeight);
		front.draw(canvas);

		// 返回一个新的Bitmap对象
		result = new BitmapDrawable(bitmap);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		((BitmapDrawable) result).setTargetDensity(metrics);
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Gets the exif rotation.
	 * 
	 * @param strFilePath
	 *            the str file path
	 * @return the exif rotation
	 */
	public static int getExifRotation(String strFilePath) {
		long start = System.currentTimeMillis();
		int rotation = 0;
		try {
			ExifInterface exifReader = new ExifInterface(strFilePath);
			int orientation = exifReader.getAttributeInt(
					StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				rotation = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				rotation = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		AppLogger
				.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return rotation;
	}
	
	/**
	 * Scale bitmap.
	 * 
	 * @param b
	 *            the b
	 * @param w
	 *            the w
	 * @param h
	 *            the h
	 * @return the bitmap, or null if it could not be scaled
	 */
	public static Bitmap scaleBitmap(Bitmap b, int w, int h) {
		long start = System.currentTimeMillis();
		Bitmap resizedBitmap = null;
		if (b == null) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		if (w == b.getWidth() && h == b.getHeight()) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return b;
		}
		try {
			resizedBitmap = Bitmap.createScaledBitmap(b, w, h, true);
		} catch (OutOfMemoryError e) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return resizedBitmap;
	}
	
	/**
	 * Fill matrix.
	 *
	 * @param m the m
	 * @param bitmapWidth the bitmap width
	 * @param bitmapHeight the bitmap height
	 * @param left the left edge of the target area
	 * @param top the top edge of the target area
	 * @param right the right edge of the target area
	 * @param bottom the bottom edge of the target area
	 */
	public static void fillMatrix(Matrix m, int bitmapWidth, int bitmapHeight,
			int left, int top, int right, int bottom) {
		long start = System.currentTimeMillis();
		//图片摆放在目标区域的左上角
		m.setTranslate(left, top);
		//图片放大到一定的尺寸，可以不留边。
		m.preScale((float)((right - left) * 1.01 / bitmapWidth), (float)((bottom - top) * 1.01  / bitmapHeight));
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Draw bitmap stretched.
	 * 
	 * @param canvas
	 *            the canvas
	 * @param b
	 *            the b
	 * @param startX
	 *            the start x
	 * @param startY
	 *            the start y
	 * @param endX
	 *            the end x
	 * @param endY
	 *            the end y
	 * @param paint
	 *            the paint
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap b,
			int startX, int startY, int endX, int endY, Paint paint) {
		long start = System.currentTimeMillis();
		float scaleWidth = (float) (endX - startX) / b.getWidth();
		float scaleHeight = (float) (endY - startY) / b.getHeight();
		canvas.save();
		canvas.translate(startX, startY);
		canvas.scale(scaleWidth, scaleHeight);
		canvas.drawBitmap(b, 0f, 0f, paint);
		canvas.restore();
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Draw bitmap inside.
	 * 
	 * @param canvas
	 *            the canvas
	 * @param b
	 *            the b
	 * @param startX
	 *            the start x
	 * @param startY
	 *            the start y
	 * @param endX
	 *            the end x
	 * @param endY
	 *            the end y
	 * @param paint
	 *            the paint
	 */
	public static void drawBitmapInside(Canvas canvas, Bitmap b,
			int startX, int startY, int endX, int endY, Paint paint) {
		long start = System.currentTimeMillis();

		if (b == null) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		int w = b.getWidth();
		int h = b.getHeight();

		int width = endX - startX;
		int height = endY - startY;
		canvas.save();
		canvas.clipRect(startX, startY, endX, endY);
		if (width * h < height * w) {
			float scale = height / (float) h;
			canvas.translate(startX + (width - (int) (w * scale)) / 2, startY
					+ (height - (int) (h * scale)) / 2);
			canvas.scale(scale, scale);
		} else {
			float scale = width / (float) w;
			canvas.translate(startX + (width - (int) (w * scale)) / 2, startY
					+ (height - (int) (h * scale)) / 2);
			canvas.scale(scale, scale);
		}
		canvas.drawBitmap(b, 0f, 0f, paint);
		canvas.restore();

		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Draw bitmap tiled.
	 * 
	 * @param canvas
	 *            the canvas
	 * @param b
	 *            the b
	 * @param startX
	 *            the start x
	 * @param startY
	 *            the start y
	 * @param endX
	 *            the end x
	 * @param endY
	 *            the end y
	 * @param paint
	 *            the paint
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap b,
			int startX, int startY, int endX, int endY, Paint paint) {
		long start = System.currentTimeMillis();
		int width = b.getWidth();
		int reqWidth = endX - startX;
		if (width > reqWidth) {
			drawBitmapStretched(canvas, b, startX, startY, endX, endY, paint);
		} else {
			int height = b.getHeight();
			int reqHeight = endY - startY;
			if (height > reqHeight) {
				drawBitmapStretched(canvas, b, startX, startY, endX, endY, paint);
			} else {
				// use shader to rect
				Rect r = new Rect(0, 0, reqWidth, reqHeight);
				BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT,
						Shader.TileMode.REPEAT);
				Shader bakShader = paint.getShader();
				paint.setShader(shader);

				canvas.save();
				canvas.translate(startX, startY);
				canvas.drawRect(r, paint);
				paint.setShader(bakShader);
				canvas.restore();
			}
		}
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Draw bitmap centered.
	 * 
	 * @param canvas
	 *            the canvas
	 * @param b
	 *            the b
	 * @param startX
	 *            the start x
	 * @param startY
	 *            the start y
	 * @param endX
	 *            the end x
	 * @param endY
	 *            the end y
	 * @param paint
	 *            the paint
	 */
	public static void drawBitmapCentered(Canvas canvas, Bitmap b,
			int startX, int startY, int endX, int endY, Paint paint) {
		long start = System.currentTimeMillis();
		// draw in center
		int w = b.getWidth();
		int h = b.getHeight();

		int width = endX - startX;
		int height = endY - startY;
		canvas.save();
		if (w > width || h > height) {
			// need scale
			if (width * h > height * w) {
				float scale = height / (float) h;
				canvas.translate(startX + (width - (int) (w * scale)) / 2, startY
						+ (height - (int) (h * scale)) / 2);

				canvas.scale(scale, scale);
			} else {
				float scale = width / (float) w;
				canvas.translate(startX + (width - (int) (w * scale)) / 2, startY
						+ (height - (int) (h * scale)) / 2);
				canvas.scale(scale, scale);
			}
		} else {
			canvas.translate(startX + (width - w) / 2, startY
					+ (height - h) / 2);
		}
		canvas.drawBitmap(b, 0f, 0f, paint);
		canvas.restore();

		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	
	/**
	 * Draw drawable.
	 *
	 * @param canvas the canvas
	 * @param drawable the drawable
	 * @param mode the mode
	 * @param startX the start x
	 * @param startY the start y
	 * @param endX the end x
	 * @param endY the end y
	 * @param paint the paint
	 */
	public static void drawDrawable(Canvas canvas, Drawable drawable, int mode,
			int startX, int startY, int endX, int endY, Paint paint) {
		long start = System.currentTimeMillis();
		if (drawable instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			if (b != null && !b.isRecycled()) {
				switch (mode) {
				case MODE_TILE:
					drawBitmapTiled(canvas, b, startX, startY, endX, endY, paint);
					break;
				case MODE_STRETCH:
					drawBitmapStretched(canvas, b, startX, startY, endX, endY,
							paint);
					break;
				case MODE_CENTER:
					drawBitmapCentered(canvas, b, startX, startY, endX, endY,
							paint);
					break;
				default:
					break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			drawable.setBounds(startX, startY, endX, endY);
			drawable.draw(canvas);
		}
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** The Constant LOG_TAG. */
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Gets the rounded corner bitmap.
	 *
	 * @param bitmap the bitmap
	 * @param roundPx the round px
	 * @return the rounded corner bitmap
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		long start = System.currentTimeMillis();
		if (bitmap == null) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	
		final RectF rectF = new RectF(rect);
	
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return output;
	}

	/**
	 * Gets the rounded cropped bitmap.
	 *
	 * @param bitmap the bitmap
	 * @param roundPx the round px
	 * @param w the width
	 * @param h the height
	 * @return the rounded cropped bitmap
	 */
	public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float roundPx,
			int w, int h) {
		long start = System.currentTimeMillis();
	
		if (bitmap == null) {
			long stop = System.currentTimeMillis();
			long time = stop - start;
			if (time > 1716171870941L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bitmap;
		}
	
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
	
		Rect rect = new Rect(0, 0, width, height);
		if (width == w && height == h) {
			;
		} else {
			float scale = h / (float) height;
			if (width * scale < w) {
				scale = w / (float) width;
			}
			float dx = width * scale - w;
			float dy = height * scale - h;
			if (dx > 0 || dy > 0) {
				int left = 0, top = 0, right = width, bottom = height;
				left = (int) (width - (w / scale)) > 0 ? ((int) (width - (w / scale))) / 2
						: 0;
				top = (int) (height - (h / scale)) > 0 ? ((int) (height - (h / scale))) / 2
						: 0;
				right = width - left;
				bottom = height - top;
				rect.set(left, top, right, bottom);
			}
		}
	
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
	
		final int color = 0xff424242;
		final Paint paint = new Paint();
		Rect r = new Rect(0, 0, output.getWidth(), output.getHeight());
	
		final RectF rectF = new RectF(r);
	
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, r, paint);
		long stop = System.currentTimeMillis();
		long time = stop - start;
		if (time > 1716171870941L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return output;
	}
}
