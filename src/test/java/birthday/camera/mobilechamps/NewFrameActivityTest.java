/*
 * Robolectric tests for NewFrameActivity as Live starts it. Each test launches Live with its
 * camera; open then taps tile 3 on page three and starts the intent Live sent, so the big screen
 * always shows frame 11. Helpers from LiveTest and Start supply buttons, colours, picking,
 * saved-file checks and preview frames.
 */
package birthday.camera.mobilechamps;

import static birthday.camera.mobilechamps.LiveTest.NEXT;
import static birthday.camera.mobilechamps.LiveTest.button;
import static birthday.camera.mobilechamps.LiveTest.colour;
import static birthday.camera.mobilechamps.LiveTest.frameColour;
import static birthday.camera.mobilechamps.LiveTest.pick;
import static birthday.camera.mobilechamps.LiveTest.savedJpeg;
import static birthday.camera.mobilechamps.LiveTest.tile;
import static birthday.camera.mobilechamps.Start.createSurface;
import static birthday.camera.mobilechamps.Start.find;
import static birthday.camera.mobilechamps.Start.launch;
import static birthday.camera.mobilechamps.Start.nv21;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFrameActivityTest {
	Live live;

	@Before
	public void startLive() throws Exception {
		live = (Live) launch();
		createSurface(live);
	}

	/** Taps tile 3 on Live's third page (frame 11) and starts the activity that Live asks for. */
	NewFrameActivity open() throws Exception {
		button(live, NEXT).performClick();
		button(live, NEXT).performClick();
		tile(live, 3).performClick();
		return (NewFrameActivity) Start.start(shadowOf(live).getNextStartedActivity());
	}

	static ImageView frame(Activity big) {
		// The frame view is the first ImageView in the hierarchy; the capture control is a Button,
		// so it is not found here.
		return find(big.getWindow().getDecorView(), ImageView.class);
	}

	/** JPEG moves colours a little: each channel within 8. */
	static void assertNear(int expected, int actual) {
		// Shifts 0, 8 and 16 cover blue, green and red; alpha is not compared.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 8);
		}
	}

	@Test
	public void showsTheTappedFrame() throws Exception {
		// Compared by left-border colour against the unscaled resource.
		assertEquals(frameColour("pframe11"), colour(frame(open()).getDrawable()));
	}

	@Test
	public void cameraFrameShowsTurnedBehindTheFrame() throws Exception {
		NewFrameActivity big = open();
		// The tile tap released Live's camera, so this surface callback opens a camera for the big
		// screen.
		createSurface(big);
		shadowOf(big.mCamera).invokePreviewCallback(nv21(big.mCamera, 150, 128, 128));
		Bitmap shown = ((BitmapDrawable) frame(big).getBackground()).getBitmap();
		assertEquals(big.mCamera.getParameters().getPreviewSize().height, shown.getWidth());
		assertEquals(0xFF9B9B9B, shown.getPixel(0, 0));
	}

	@Test
	public void captureSavesTheFrameOverThePicture() throws Exception {
		NewFrameActivity big = open();
		createSurface(big);
		shadowOf(big.mCamera).invokePreviewCallback(nv21(big.mCamera, 150, 128, 128));
		// The capture button is the only Button on this screen.
		find(big.getWindow().getDecorView(), Button.class).performClick();

		Bitmap jpeg = savedJpeg();
		assertEquals((int) (big.getWindowManager().getDefaultDisplay().getHeight() * .90), jpeg.getHeight());
		// The left border keeps the frame's colour, while the centre shows the grey camera frame
		// through pframe11.
		assertNear(frameColour("pframe11"), jpeg.getPixel(3, jpeg.getHeight() / 2));
		assertNear(0xFF9B9B9B, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
	}

	@Test
	public void pickedImageShowsBehindTheFrameWithoutCamera() throws Exception {
		// Picking first makes the tile tap send frmprv = 1 and the Uri, so no surface or camera
		// should exist.
		pick(live, Activity.RESULT_OK, true);
		NewFrameActivity big = open();
		assertEquals(Color.GRAY, colour(frame(big).getBackground()));
		assertNull(find(big.getWindow().getDecorView(), SurfaceView.class));
		assertNull(big.mCamera);
	}

	@Test
	public void backReleasesCameraAndFinishes() throws Exception {
		NewFrameActivity big = open();
		createSurface(big);
		Camera camera = big.mCamera;
		// Called directly rather than through key events.
		big.onBackPressed();
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(big.isFinishing());
	}
}
