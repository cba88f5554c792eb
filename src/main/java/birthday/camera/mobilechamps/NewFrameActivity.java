/*
 * Shows one frame image over the top 90% of the screen, with a black bar below holding a capture
 * button. The intent decides what lies behind the frame. When "frmprv" is 1, the image Uri in
 * "data" is decoded once and set as the frame view's background. Otherwise a SurfaceView callback
 * opens the camera, and every preview frame replaces that background. A click draws frameLayout
 * into a bitmap, writes it as a JPEG and asks the media scanner to index it; the camera stays in
 * mCamera from surfaceCreated until surfaceDestroyed or the back key calls releaseCamera.
 */
package birthday.camera.mobilechamps;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Big-screen preview of the frame picked on a tile of Live, over the live camera or over the
 * picked gallery image; the capture button saves the picture area as a JPEG.
 */
public class NewFrameActivity extends Activity implements OnClickListener, SurfaceHolder.Callback {
	private ImageView framePreview;
	private Button foursnap;
	private FrameLayout frameLayout;
	private LinearLayout Llayout, lowerlayout;
	private SurfaceView preview;
	/**
	 * Null until surfaceCreated opens it, and null again after releaseCamera; it stays null in
	 * picked-image mode, where no surface exists to trigger the open.
	 */
	Camera mCamera;
	/**
	 * Display size read once in onCreate; frame scaling and the capture bitmap reuse it, so it
	 * reflects the orientation at creation.
	 */
	private int width;
	private int height;
	private int height90Per, height10Per;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		// The same 90/10 split as Live: the picture above, the button bar below.
		height90Per = (int) (height * .90);
		// Each part is truncated on its own, e.g. a height of 1001 gives 900 and 100, leaving one
		// pixel unused.
		height10Per = (int) (height * .10);

		framePreview = new ImageView(this);
		framePreview.setScaleType(ScaleType.FIT_XY);
		// The resource name joins the orientation prefix and the "id" extra, which defaults to 1;
		// frame 11 in portrait is "pframe11".
		framePreview.setImageDrawable(getBitmapDrawable((isLandscape() ? "lframe" : "pframe")
				+ getIntent().getIntExtra("id", 1)));

		frameLayout = new FrameLayout(this);
		if (getIntent().getIntExtra("frmprv", 0) == 1) {
			// The picked image stays behind the frame; no camera is opened.
			Uri imageuri = getIntent().getParcelableExtra("data");
			framePreview.setBackgroundDrawable(new BitmapDrawable(decodeFile(imageuri)));
		} else {
			// Camera frames reach the frame's background once this surface is created.
			preview = new SurfaceView(this);
			preview.getHolder().addCallback(this);
			preview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			// Added before framePreview, which the FrameLayout draws on top, so this small surface
			// stays covered; what the user sees of the camera is the bitmap that onPreviewFrame
			// sets as framePreview's background.
			frameLayout.addView(preview, 40, 50);
		}
		frameLayout.addView(framePreview, new FrameLayout.LayoutParams(width, height90Per));

		foursnap = new Button(this);
		foursnap.setBackgroundResource(R.drawable.camera);
		foursnap.setOnClickListener(this);
		lowerlayout = new LinearLayout(this);
		lowerlayout.setBackgroundColor(Color.BLACK);
		lowerlayout.setGravity(Gravity.CENTER);
		lowerlayout.addView(foursnap, new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09)));

		Llayout = new LinearLayout(this);
		Llayout.setOrientation(LinearLayout.VERTICAL);
		Llayout.addView(frameLayout, new LinearLayout.LayoutParams(width, height90Per));
		Llayout.addView(lowerlayout, new LinearLayout.LayoutParams(width, height10Per));
		setContentView(Llayout);
	}

	private boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * @param id name of the drawable resource
	 * @return that drawable scaled to the screen, as Live shows its frames
	 */
	private BitmapDrawable getBitmapDrawable(String id) {
		Bitmap bit = BitmapFactory.decodeResource(getResources(),
				getResources().getIdentifier(id, "drawable", getPackageName()));
		// Scaled to the full screen height, not height90Per; FIT_XY then squeezes it into the 90%
		// view.
		return new BitmapDrawable(Bitmap.createScaledBitmap(bit, width, height, true));
	}

	/**
	 * Decodes the picked image, from the media store, a document provider or a file, down-sampled
	 * so that its shorter side stays at least height/5. Returns null if it cannot be opened.
	 */
	private Bitmap decodeFile(Uri uri) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			// The decoder rounds inSampleSize down to a power of 2; below 1 it reads every pixel.
			o.inSampleSize = Math.min(o.outWidth, o.outHeight) / (height / 5);
			o.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		mCamera = Camera.open();
		// Read once and captured by the callback, so every frame is decoded at the size in effect
		// when the camera opened.
		final Size previewSize = mCamera.getParameters().getPreviewSize();
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e("Camera", "mCamera.setPreviewDisplay(holder);");
		}
		mCamera.startPreview();
		mCamera.setPreviewCallback(new PreviewCallback() {
			// Each NV21 frame is decoded, turned in portrait as Live does, and shown behind the frame.
			public void onPreviewFrame(byte[] data, Camera camera) {
				int[] a = new int[previewSize.width * previewSize.height];
				Live.decodeYUV420SP(a, data, previewSize.width, previewSize.height);
				Bitmap bitmap = Bitmap.createBitmap(a, previewSize.width, previewSize.height,
						Bitmap.Config.ARGB_8888);
				// Checked on each frame; in portrait the bitmap is turned 90°, so a 640×480
				// preview becomes 480 wide and 640 high.
				if (!isLandscape()) {
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
							matrix, true);
				}
				// The callback arrives on the thread that opened the camera, here the UI thread
				// from surfaceCreated, so the view can be changed directly.
				framePreview.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		});
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/** Frees the camera, so that Live can open it again. */
	private void releaseCamera() {
		// The null check lets both the back key and the later surfaceDestroyed call this without
		// touching a released camera.
		if (mCamera != null) {
			// The callback is removed first so no frame is delivered while the preview stops.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void onBackPressed() {
		releaseCamera();
		finish();
	}

	/** The capture button: saves the frame over what is behind it, as Live's capture does. */
	public void onClick(View v) {
		Bitmap screenShot = Bitmap.createBitmap(width, height90Per, Bitmap.Config.ARGB_8888);
		// View drawing paints framePreview's background with the frame over it; the SurfaceView's
		// own surface content is not part of a view draw.
		frameLayout.draw(new Canvas(screenShot));
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "BirthdayCamera");
		imageFileFolder.mkdir();
		File imageFileName = new File(imageFileFolder, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			screenShot.compress(CompressFormat.JPEG, 100, out);
			out.close();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(imageFileName));
			sendBroadcast(intent);
			Toast toast = Toast.makeText(this, "Your Image has been saved to Gallery", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (IOException e) {
			// On failure only the stack trace is printed and no toast appears.
			e.printStackTrace();
		}
	}
}
