/*
 * Robolectric tests for Live. Each test starts it fresh through Start.launch with the camera
 * surface created, so Live holds an open camera and shows page one. Helpers reach Live's views by
 * position: button takes the index-th child of the back button's parent, and tile looks up view
 * ids 1 to 4. Frames are told apart by colour, which samples one left-border pixel. pick plays
 * through the gallery round trip with a grey JPEG, and savedJpeg checks one capture; these static
 * helpers are also used by NewFrameActivityTest.
 */
package birthday.camera.mobilechamps;

import static birthday.camera.mobilechamps.Start.createSurface;
import static birthday.camera.mobilechamps.Start.launch;
import static birthday.camera.mobilechamps.Start.nv21;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
	// The button bar's children, in the order Live adds them.
	static final int BACK = 0, GALLERY = 1, CAPTURE = 2, CAMERA = 3, NEXT = 4, MORE = 5;

	Live live;

	@Before
	public void startLive() throws Exception {
		live = (Live) launch();
		// Runs Live's surface callbacks, which the tests rely on for an open mCamera.
		createSurface(live);
	}

	static View button(Live live, int index) {
		// Every button is found through the back button's parent, so a change in Live's button
		// order shifts all the constants.
		return ((ViewGroup) live.backbtn.getParent()).getChildAt(index);
	}

	static ImageView tile(Live live, int id) {
		return (ImageView) live.findViewById(id);
	}

	/** The colour on the left border, halfway down: each frame, and the picked picture, has its own. */
	static int colour(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel(3, bitmap.getHeight() / 2);
	}

	static int frameColour(String name) {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int id = res.getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
		// Decoded at resource size, without Live's screen scaling, so a match with a tile relies
		// on the border colour still sitting at x = 3 after scaling.
		return colour(new BitmapDrawable(BitmapFactory.decodeResource(res, id)));
	}

	static File write(Bitmap bitmap, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	static Bitmap solid(int colour, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	/**
	 * Picks a grey JPEG through the gallery button: one added to the media store, or one that a
	 * file manager hands on as a file:// Uri.
	 */
	static Uri pick(Live live, int resultCode, boolean fileManager) throws Exception {
		Uri picked = Uri.fromFile(write(solid(Color.GRAY, 64, 48), "picked.jpg"));
		if (!fileManager) {
			ContentResolver resolver = live.getContentResolver();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// The inserted row's content Uri replaces the file Uri, and the same grey image is
			// written through the resolver.
			picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try (OutputStream out = resolver.openOutputStream(picked)) {
				solid(Color.GRAY, 64, 48).compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		}
		button(live, GALLERY).performClick();
		IntentForResult request = shadowOf(live).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		// The result carries the Uri even when cancelled, so the cancelled case checks that Live
		// ignores the data.
		shadowOf(live).receiveResult(request.intent, resultCode, new Intent().setData(picked));
		return picked;
	}

	@Test
	public void startShowsPageOneFullScreen() {
		assertTrue(live.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id = 1; id <= 4; id++) {
			assertEquals(frameColour("pframe" + id), colour(tile(live, id).getDrawable()));
		}
		assertEquals(View.INVISIBLE, button(live, BACK).getVisibility());
		assertEquals(View.VISIBLE, button(live, GALLERY).getVisibility());
		assertEquals(View.VISIBLE, button(live, CAPTURE).getVisibility());
		assertEquals(View.VISIBLE, button(live, NEXT).getVisibility());
		assertEquals("Capture 4 Screen or Select a frame & take picture.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewFrameShowsTurnedBehindAllTiles() {
		Camera camera = live.mCamera;
		// Luma 150 with neutral chroma 128 gives a grey with equal channels, 0x9B each, so both
		// orientation and colour can be checked.
		shadowOf(camera).invokePreviewCallback(nv21(camera, 150, 128, 128));
		Bitmap shown = ((BitmapDrawable) tile(live, 1).getBackground()).getBitmap();
		// A width equal to the preview height shows the frame was turned for portrait.
		assertEquals(camera.getParameters().getPreviewSize().height, shown.getWidth());
		assertEquals(0xFF9B9B9B, shown.getPixel(0, 0));
		for (int id = 2; id <= 4; id++) {
			// assertSame: all four tiles share one drawable, not one copy each.
			assertSame(tile(live, 1).getBackground(), tile(live, id).getBackground());
		}
	}

	@Test
	public void pagesRunToTheLastWhereMoreOpensTheMarket() {
		button(live, NEXT).performClick();
		assertEquals(View.VISIBLE, button(live, BACK).getVisibility());
		// Four frames per page: page n's tile k shows frame 4(n − 1) + k, so page 2 starts at
		// pframe5, and the sixth page, five NEXT clicks from page one, holds 17 to 20.
		assertEquals(frameColour("pframe5"), colour(tile(live, 1).getDrawable()));
		button(live, BACK).performClick();
		assertEquals(View.INVISIBLE, button(live, BACK).getVisibility());
		assertEquals(frameColour("pframe1"), colour(tile(live, 1).getDrawable()));

		for (int page = 1; page <= 5; page++) {
			button(live, NEXT).performClick();
		}
		for (int id = 1; id <= 4; id++) {
			assertEquals(frameColour("pframe" + (16 + id)), colour(tile(live, id).getDrawable()));
		}
		assertEquals(View.INVISIBLE, button(live, NEXT).getVisibility());
		assertEquals(View.VISIBLE, button(live, MORE).getVisibility());

		button(live, MORE).performClick();
		Intent market = shadowOf(live).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=birthday.camera.mobilechamps.plus"), market.getData());

		button(live, BACK).performClick();
		assertEquals(View.VISIBLE, button(live, NEXT).getVisibility());
		assertEquals(View.INVISIBLE, button(live, MORE).getVisibility());
		assertEquals(frameColour("pframe13"), colour(tile(live, 1).getDrawable()));
	}

	@Test
	public void pickedImageStaysBehindTilesOnEveryPage() throws Exception {
		pick(live, Activity.RESULT_CANCELED, false);
		// A cancelled pick leaves the tiles without a background and keeps the back-to-camera
		// button hidden.
		assertNull(tile(live, 1).getBackground());
		assertEquals(View.GONE, button(live, CAMERA).getVisibility());

		pick(live, Activity.RESULT_OK, true);
		assertEquals(Color.GRAY, colour(tile(live, 1).getBackground()));
		pick(live, Activity.RESULT_OK, false);
		assertEquals(View.VISIBLE, button(live, CAMERA).getVisibility());
		// A camera frame after the pick must not replace the picked image, and the next page must
		// still show it behind every tile.
		shadowOf(live.mCamera).invokePreviewCallback(nv21(live.mCamera, 150, 128, 128));
		button(live, NEXT).performClick();
		for (int id = 1; id <= 4; id++) {
			assertEquals(Color.GRAY, colour(tile(live, id).getBackground()));
		}
	}

	@Test
	public void backToCameraStartsLiveAfresh() throws Exception {
		pick(live, Activity.RESULT_OK, false);
		Camera camera = live.mCamera;
		button(live, CAMERA).performClick();
		// Returning to the camera releases the old camera and starts Live again.
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(Live.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
	}

	/** The one JPEG saved in BirthdayCamera, once the media scanner was asked and the toast shown. */
	static Bitmap savedJpeg() {
		File[] saved = new File(Environment.getExternalStorageDirectory(), "BirthdayCamera").listFiles();
		// Expects exactly one file, so it is called once after a single capture in each test.
		assertEquals(1, saved.length);
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals("Your Image has been saved to Gallery", ShadowToast.getTextOfLatestToast());
		return BitmapFactory.decodeFile(saved[0].getPath());
	}

	@Test
	public void captureSavesTheFrameAreaAsJpeg() {
		button(live, CAPTURE).performClick();
		Bitmap jpeg = savedJpeg();
		int height = live.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(live.getWindowManager().getDefaultDisplay().getWidth(), jpeg.getWidth());
		// The saved picture is full width and the truncated 90% of the height, without the button
		// bar.
		assertEquals((int) (height * .90), jpeg.getHeight());
	}

	@Test
	public void tileTapReleasesCameraAndOpensThatFrame() throws Exception {
		Camera camera = live.mCamera;
		button(live, NEXT).performClick();
		// Two NEXT clicks reach page three, where tile 3 is frame 4 × 2 + 3 = 11.
		button(live, NEXT).performClick();
		tile(live, 3).performClick();
		assertTrue(shadowOf(camera).isReleased());
		Intent big = shadowOf(live).getNextStartedActivity();
		assertEquals(NewFrameActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(11, big.getIntExtra("id", 0));
		assertNull(big.getParcelableExtra("data"));

		// The tap released Live's camera, so the surface callbacks run again before the gallery
		// pick.
		createSurface(live);
		Uri picked = pick(live, Activity.RESULT_OK, false);
		tile(live, 3).performClick();
		big = shadowOf(live).getNextStartedActivity();
		assertEquals(picked, big.getParcelableExtra("data"));
		// With a picked image the intent adds its Uri and frmprv = 1, which makes NewFrameActivity
		// skip the camera.
		assertEquals(1, big.getIntExtra("frmprv", 0));
	}

	@Test
	public void backKeyReleasesCameraAndFinishes() {
		Camera camera = live.mCamera;
		// Down and up are both sent because the back action runs on key up.
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(live.isFinishing());
	}

	@Test
	public void helpersGiveRightResults() throws Exception {
		int[] rgb = new int[2];
		// Two-pixel strip: each luma byte becomes an opaque grey with that value in every channel,
		// so 0xFF gives white and 0x80 mid grey.
		Live.stripYUV(rgb, new byte[] { (byte) 0xFF, (byte) 0x80 }, 2, 1);
		assertArrayEquals(new int[] { 0xFFFFFFFF, 0xFF808080 }, rgb);
		// NV21 keeps V before U: this pair is a strong red.
		Live.decodeYUV420SP(rgb, new byte[] { 81, 81, (byte) 240, 90 }, 2, 1);
		assertEquals(0xFFFE0000, rgb[0]);
		// Bytes are read big-endian: 0,0,1,2 is 1 × 256 + 2 = 258; the two-argument form starts at
		// the given offset, where four 0xFF bytes read as −1.
		assertEquals(258, Live.byteArrayToInt(new byte[] { 0, 0, 1, 2 }));
		assertEquals(-1, Live.byteArrayToInt(new byte[] { 9, -1, -1, -1, -1 }, 1));

		// The first bitmap is the top layer and sets the size: a 2×2 opaque red over a 4×4 blue
		// gives a 2-wide result, red at (1, 1), while a transparent top lets blue show.
		Bitmap over = live.overLay(solid(Color.RED, 2, 2), solid(Color.BLUE, 4, 4));
		assertEquals(2, over.getWidth());
		assertEquals(Color.RED, over.getPixel(1, 1));
		assertEquals(Color.BLUE, live.overLay(solid(Color.TRANSPARENT, 2, 2), solid(Color.BLUE, 4, 4)).getPixel(1, 1));

		String url = Uri.fromFile(write(solid(Color.GRAY, 8, 8), "read.jpg")).toString();
		assertEquals(Color.GRAY, live.bmp(url).getPixel(4, 4));
		assertEquals(Color.GRAY, colour(live.getDrawable(url)));
		// bmp and getDrawable give null for a missing file or for a string that is not a URL.
		assertNull(live.bmp(url + ".missing"));
		assertNull(live.getDrawable("no url"));
	}
}
