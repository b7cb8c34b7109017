/*
 * Image helpers for Android that resolve content and document URIs to file paths, decode and
 * rotate bitmaps from files, crop and round bitmaps, and draw bitmaps or drawables into a box on a
 * Canvas. Path lookup runs from getFilePath, which first saves a JPEG copy through
 * saveBitmapToPictures and falls back to resolveDocumentPath. resolveDocumentPath picks a branch
 * with the authority tests and reads the path column through getDataColumn. File decoding runs
 * from decodeRotatedBitmap through getExifRotationDegrees, decodeSampledBitmap and rotateBitmap.
 * Drawing runs from drawWithScaleType to drawTiled, drawBitmapStretched or drawCenterInside, and
 * each one saves and restores the canvas so the caller's transform is left unchanged.
 */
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
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class ImageUtils2 {

	// Scale-type codes for drawWithScaleType; any other value makes it draw nothing.
	public static final int MODE_TILE = 0;

	public static final int MODE_STRETCH = 1;

	public static final int MODE_FIT_CENTER = 2;

	// True when the URI authority equals the string StringDecoder.LogConfigBuilder returns;
	// resolveDocumentPath then reads the document id as a numeric row id.
	public static boolean isNumericIdDocument(Uri uri) {
		return StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	// Returns a path for the image behind the URI, or null when it cannot find one.
	public static String getFilePath(Context context, Uri uri) {
		String mFilePath = null;
		try {
			// Any failure here, in loading the bitmap or in saving it, is swallowed, so the code
			// falls through to the lookups below.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
			// The copy's name is a prefix followed by the current time in milliseconds, so
			// repeated calls produce separate files.
			mFilePath = saveBitmapToPictures(context, StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}) + System.currentTimeMillis(), bitmap);
		} catch (Exception ignore) {
			// ignore
		}
		if (mFilePath != null) {
			return mFilePath;
		} else {
			final boolean above_kitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
			if (above_kitkat) {
				return resolveDocumentPath(context, uri);
			} else {
				if (uri != null) {
					String str = uri.toString();
					// Skips everything after the first ten characters of the URI string and
					// returns null when the rest starts with the prefix.
					if (str.substring(10, str.length()).startsWith(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}))) {
						return null;
					}
				}
				String path = null;
				{
					String[] proj = {};
					Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int column_index = cursor.getColumnIndex(proj[0]);
						path = cursor.getString(column_index);
						cursor.close();
					}
				}
				return path;
			}
		}
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Uses the whole source area with filtering on; for 90 or 270 degrees the result's width
		// and height are swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	// Authority test that sends resolveDocumentPath to the images, video or audio lookup.
	public static boolean isMediaDocument(Uri uri) {
		return StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String resolveDocumentPath(final Context context, final Uri uri) {
		final boolean above_kitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// Document URIs branch on their authority; other URIs branch on their scheme, compared
		// without regard to case.
		if (above_kitkat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split on a separator into a type (split[0]) and a relative
				// part (split[1]).
				final String[] split = docId.split(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}));
				final String type = split[0];
				if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
					// The path is built as the external storage directory, plus a separator
					// string, plus the relative part. When the type does not match, control
					// reaches the final return null.
					return Environment.getExternalStorageDirectory() + StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}) + split[1];
				}
			} else if (isNumericIdDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Long.valueOf throws NumberFormatException when the id is not numeric, and
				// nothing here catches it.
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{})), Long.valueOf(id));
				return getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}));
				final String type = split[0];
				Uri contentUri = null;
				// The type picks a MediaStore table; when no type matches, contentUri stays null
				// and is still passed on.
				if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// The selection is filled with split[1] as its one argument, so the row is matched
				// by the id part of the document id.
				final String selection = StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{});
				final String[] selectionArgs = new String[]{
						split[1]
				};
				return getDataColumn(context, contentUri, selection, selectionArgs);
			}
		}
		else if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			// For this authority the last path segment is returned as the path itself, with no
			// query.
			if (isLastPathSegmentUri(uri)) {
				return uri.getLastPathSegment();
			}

			return getDataColumn(context, uri, null, null);
		}
		else if (StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	// Only BitmapDrawable and NinePatchDrawable are drawn; nine-patches fill the box whatever the
	// type, and a null or recycled bitmap draws nothing.
	public static void drawWithScaleType(Canvas canvas, Drawable drawable, int type, int left, int top, int right, int bottom, Paint paint) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				switch (type) {
					case MODE_TILE:
						drawTiled(canvas, bitmap, left, top, right, bottom, paint);
						break;

					case MODE_STRETCH:
						drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
						break;

					case MODE_FIT_CENTER:
						drawCenterInside(canvas, bitmap, left, top, right, bottom, paint);
						break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			drawable.setBounds(left, top, right, bottom);
			drawable.draw(canvas);
		}
	}

	// Scales to cover sx by sy, then crops the middle. For 400x200 to 100x100: scale 0.5 gives
	// 200x100, deltaX 100, so the crop starts at padX 50.
	public static Bitmap centerCrop(Bitmap bitmap, int sx, int sy) {
		if (bitmap == null) {
			return bitmap;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		if ((wid == sx && hei == sy)) {
			return bitmap;
		}
		float fsx = sx;
		float fsy = sy;
		Matrix matrix = new Matrix();
		float scale = fsy / hei;
		// Height-fit scale is used unless it leaves the width short. For 100x400 to 100x100, 0.25
		// gives width 25, so scale becomes 1 and padY is 150.
		if (wid * scale < sx) {
			scale = fsx / wid;
		}
		matrix.postScale(scale, scale);
		float deltaX = wid * scale - sx;
		float deltaY = hei * scale - sy;
		if (deltaX > 0 || deltaY > 0) {
			Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
			int padX = 0, padY = 0;
			if (deltaX > 0) {
				padX = (int) (deltaX) / 2;
			}
			if (deltaY > 0) {
				padY = (int) (deltaY) / 2;
			}
			return Bitmap.createBitmap(bitmap2, padX, padY, sx, sy);
		} else {
			// No overflow on either axis: the scaled bitmap is returned as it is.
			return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
		}
	}

	// Authority test for the external-storage branch of resolveDocumentPath.
	public static boolean isExternalStorageDocument(Uri uri) {
		return StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	// Scales the bitmap down only when it is larger than the box, keeping its aspect ratio;
	// smaller bitmaps are centred at their own size.
	public static void drawCenterInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int bw = right - left;
		int bh = bottom - top;
		canvas.save();
		if (w > bw || h > bh) {
			// Compares aspect ratios by cross-multiplying, with no division. For 200x100 in
			// 100x100, 10000 is not greater than 20000, so width fits: s is 0.5 and the image is
			// drawn 25 pixels down.
			if (bw * h > bh * w) {
				float s = bh / (float) h;
				int tl = (int) (w * s);
				canvas.translate((bw - tl) / 2 + left, (bh - (int) (h * s)) / 2 + top);
				canvas.scale(s, s);
			} else {
				float s = bw / (float) w;
				int bl = (int) (h * s);
				canvas.translate((bw - (int) (w * s)) / 2 + left, (bh - bl) / 2 + top);
				canvas.scale(s, s);
			}
		} else {
			canvas.translate((bw - w) / 2 + left, (bh - h) / 2 + top);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	// The canvas is sized from the background's intrinsic size, and the overlay is drawn in the
	// top-right corner, 5dp in from the top and right edges.
	public static Drawable addCornerBadge(Context context, Drawable background, Drawable overlay) {
		int height = background.getIntrinsicHeight();
		int width = background.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int overlayHeight = overlay.getIntrinsicHeight();
		int overlayWidth = overlay.getIntrinsicWidth();
		background.setBounds(0, 0, width, height);
		background.draw(canvas);
		canvas.save();
		// The translate sits between save and restore so the canvas is untouched after the badge
		// is drawn.
		canvas.translate(width - overlayWidth - DensityUtils3.dpToPx(5.0F), DensityUtils3.dpToPx(5.0F));
		overlay.setBounds(0, 0, overlayWidth, overlayHeight);
		overlay.draw(canvas);
		canvas.restore();
		BitmapDrawable result = new BitmapDrawable(bitmap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		return result;
	}

	// Crops the centre like centerCrop, but selects the source rectangle and lets drawBitmap do
	// the scaling into a rounded sx by sy output.
	public static Bitmap createRoundedCenterCrop(Bitmap bitmap, float roundCorner, int sx, int sy) {
		if (bitmap == null) {
			return bitmap;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		//Rect will contain the latest scaled bitmap region, we do the scaling implicitly in canvas draw.
		Rect rect = new Rect(0, 0, wid, hei);
		if (!(wid == sx && hei == sy)) {
			//We need to adjust the region of the original bitmap we use for drawing
			float scale = sy / (float) hei;
			float left = 0;
			if (wid * scale < sx) {
				scale = sx / (float) wid;
			}

			float deltaX = wid * scale - sx;
			float deltaY = hei * scale - sy;
			int top = 0;
			if (deltaX > 0 || deltaY > 0) {
				// Source-space trim. For 400x200 to 100x100, scale is 0.5, so left is (400-200)/2
				// = 100 and top is 0, which gives rect (100,0,300,200).
				if ((wid - sx / scale) > 0) {
					left = (int) (wid - sx / scale) / 2;
				}
				if ((hei - sy / scale) > 0) {
					top = (int) (hei - sy / scale) / 2;
				}
            	rect.set((int)(left), top, (int)(wid-left), hei - top);
			}
		}
		Bitmap output = Bitmap.createBitmap(sx,
				sy, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect destinationRect = new Rect(0, 0, output.getWidth(), output.getHeight());
		RectF rectF = new RectF(destinationRect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// An opaque rounded rectangle forms the mask, and SRC_IN then keeps bitmap pixels only
		// where the mask has coverage, so the corners stay transparent.
		canvas.drawRoundRect(rectF, roundCorner, roundCorner, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, destinationRect, paint);
		return output;
	}

	// Fills the box completely, keeping the aspect ratio, and the clip hides the overflow. For
	// 200x100 in 100x100, s is 1 and x is shifted by -50.
	public static void drawCenterCropClipped(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
		if (bitmap == null) {
			return;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int bw = right - left;
		int bh = bottom - top;
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		if ((bw * h) < (bh * w)) {
			float s = bh / (float) h;
			int tl = (int) (w * s);
			canvas.translate((bw - tl) / 2 + left, (bh - (int) (h * s)) / 2 + top);
			canvas.scale(s, s);
		} else {
			float s = bw / (float) w;
			int bl = (int) (h * s);
			canvas.translate((bw - (int) (w * s)) / 2 + left, (bh - bl) / 2 + top);
			canvas.scale(s, s);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	// Writes the bitmap as a JPEG at quality 100 into the app's external pictures directory and
	// returns its absolute path. Returns null when there is no directory, when mkdir fails, or on
	// any exception.
	public static String saveBitmapToPictures(Context context, String filename, Bitmap bitmap) {
		File folder;
		FileOutputStream outputStream = null;
		File filePath;
		String ret = null;
		try {
			folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (folder != null) {
				boolean n = folder.exists();
				if (!n) {
					// mkdir creates only the last directory level; if it fails, nothing is
					// written.
					n = folder.mkdir();
				}
				if (n) {
					filePath = new File(folder, filename);
					outputStream = new FileOutputStream(filePath);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
					outputStream.flush();
					ret = filePath.getAbsolutePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so that a failed compress or flush still releases the file handle.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					//Do nothing
				}
			}
		}
		return ret;
	}

	// Same mask-and-SRC_IN technique as createRoundedCenterCrop, but keeps the bitmap's own size,
	// with no crop.
	public static Bitmap toRoundedCorners(Bitmap bitmap, float cornerSize) {
		if (bitmap == null) {
			return null;
		}

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect destinationRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(destinationRect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, cornerSize, cornerSize, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, destinationRect, destinationRect, paint);
		return output;
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		try {
			File file = new File(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions into outWidth and outHeight and allocates
			// no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(file), null, options);

			int inSampleSize = 1;
			// Doubles the sample size while halving again still meets both requested sizes. For
			// 4000x3000 and 1000x1000 it stops at 2, which decodes about 2000x1500.
			while (options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight) {
				inSampleSize *= 2;
			}

			// Fresh options so that inJustDecodeBounds is off for the real decode.
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			return BitmapFactory.decodeStream(new FileInputStream(file), null, options);
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
			return null;
		}
	}

	// Returns the named column from the first row, or null when the cursor is null or empty;
	// getColumnIndexOrThrow throws when the column is missing.
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		final String column = StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{});
		final String[] projection = {};

		// try-with-resources closes the cursor on every return path.
		try (Cursor cursor = context.getContentResolver().query(uri, projection, selection,
				selectionArgs, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		}
		return null;
	}

	// Authority test that makes resolveDocumentPath return the URI's last path segment directly.
	public static boolean isLastPathSegmentUri(Uri uri) {
		return StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	// Like addCornerBadge, but the overlay is drawn at the top-left at its intrinsic size, with no
	// inset.
	public static Drawable overlayDrawables(Context context, Drawable background, Drawable overlay) {
		int height = background.getIntrinsicHeight();
		int width = background.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int overlayHeight = overlay.getIntrinsicHeight();
		int overlayWidth = overlay.getIntrinsicWidth();

		background.setBounds(0, 0, width, height);
		background.draw(canvas);
		overlay.setBounds(0, 0, overlayWidth, overlayHeight);
		overlay.draw(canvas);

		BitmapDrawable result = new BitmapDrawable(bitmap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		return result;
	}

	// The width and height parameters act as right and bottom edges. The bitmap is tiled only when
	// it fits inside the box on both axes; otherwise it falls back to stretching.
	public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int width, int height, Paint paint) {
		int sourceWidth = bitmap.getWidth();
		int targetWidth = width - left;
		if (sourceWidth <= targetWidth) {
			int sourceHeight = bitmap.getHeight();
			int targetHeight = height - top;
			if (sourceHeight <= targetHeight) {
				Rect drawRect = new Rect(0, 0, targetWidth, targetHeight);
				BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				// The paint belongs to the caller, so its shader is put back after drawing.
				Shader originalShader = paint.getShader();
				paint.setShader(shader);
				canvas.save();
				canvas.translate(left, top);
				canvas.drawRect(drawRect, paint);
				paint.setShader(originalShader);
				canvas.restore();
				return;
			}
		}
		drawBitmapStretched(canvas, bitmap, left, top, width, height, paint);
	}

	// preScale after setTranslate means points are scaled first, then shifted. For srcWidth 100,
	// destWidth 210 and scaleX 10, the x scale is 2.02, so x 0 maps to 10 and x 100 maps to 212.
	public static void setScaleTranslateMatrix(Matrix mat, int srcWidth, int srcHeight, int destWidth, int destHeight, int scaleX, int scaleY) {
		mat.setTranslate(scaleX, scaleY);
		mat.preScale((float) ((destWidth - scaleX) * 1.01 / srcWidth), (float) ((destHeight - scaleY) * 1.01 / srcHeight));
	}

	public static int getExifRotationDegrees(String fileUri) {
		int degrees = 0;
		try {
			ExifInterface exif = new ExifInterface(fileUri);
			int orientation = exif.getAttributeInt(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to degrees; every other orientation value,
			// including flips, yields 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
				default:
					degrees = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Log.e(StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}), StringDecoder.LogConfigBuilder(new byte[]{}, new byte[]{}) + degrees);
		return degrees;
	}

	// Scales each axis on its own to fill the box, so the aspect ratio is not kept.
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
		float scaleX = (right - left) / (float) bitmap.getWidth();
		float scaleY = (bottom - top) / (float) bitmap.getHeight();
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	// The EXIF rotation is read before decoding, and rotation runs only for a nonzero angle. A
	// null decode with a nonzero angle throws inside rotateBitmap, and the catch turns that into
	// null.
	public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth, int reqHeight) {
		try {
			int orientationDegrees = getExifRotationDegrees(filePath);
			Bitmap decodedBitmap = ImageUtils2.decodeSampledBitmap(filePath, reqWidth, reqHeight);
			if (orientationDegrees == 0) {
				return decodedBitmap;
			}
			return rotateBitmap(orientationDegrees, decodedBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
