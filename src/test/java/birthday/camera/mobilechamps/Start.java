/*
 * Robolectric harness for the app. launch and start build an activity through to visible and let
 * queued main-looper work run, and createSurface calls the surface callbacks a device would. find
 * walks the view tree, and nv21 builds uniform camera frames. The start test renders Live's whole
 * window after one preview frame and writes it as a PNG.
 */
package birthday.camera.mobilechamps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/**
 * Starts the app as a device would, under Robolectric (the Android device here), and writes what
 * the screen shows to target/start.png. The README's start command runs it; the test command
 * leaves it out. Its static helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Live live = (Live) launch();
		createSurface(live);
		// Luma 150 with chroma 100 and 180 gives a coloured frame, unlike the grey ones the tests
		// use.
		shadowOf(live.mCamera).invokePreviewCallback(nv21(live.mCamera, 150, 100, 180));
		// Runs posted UI work before drawing, so the screenshot matches the laid-out screen.
		idle();
		View screen = live.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Resolved against the working directory.
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(png);
	}

	/** Starts the activity that the manifest names for the launcher, through to visible. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return start(intent);
	}

	/** Starts the activity that the intent names, through create, start, resume and visible. */
	static Activity start(Intent intent) throws Exception {
		// asSubclass fails with ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, post-create and resume and makes the window visible, so views
		// are laid out.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls the surface callbacks of the activity's preview surface, as the device would. */
	static void createSurface(Activity activity) {
		// Needs a SurfaceView in the hierarchy; tests call it only where the activity adds one.
		SurfaceView surface = find(activity.getWindow().getDecorView(), SurfaceView.class);
		FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// Only surfaceCreated is called, never surfaceChanged or surfaceDestroyed.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** The first view of that type in the hierarchy, or null. */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// Depth-first in child order, so the first match of a pre-order walk wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** One uniform NV21 frame of the camera's preview size: luma y, chroma u and v. */
	static byte[] nv21(android.hardware.Camera camera, int y, int u, int v) {
		android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
		int frame = size.width * size.height;
		// The full Y plane comes first, then half as many interleaved chroma bytes: 640×480 gives
		// 307200 + 153600 = 460800.
		byte[] data = new byte[frame * 3 / 2];
		for (int i = 0; i < data.length; i++) {
			// After the Y plane, even offsets get v and odd ones u, the NV21 order.
			data[i] = (byte) (i < frame ? y : (i - frame) % 2 == 0 ? v : u);
		}
		return data;
	}
}
