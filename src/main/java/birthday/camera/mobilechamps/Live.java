/*
 * Shows a live camera preview behind four frame images in a two-by-two grid, lets the user page
 * through sets of frames, replace the camera feed with a gallery photo, and save the composed
 * screen as a JPEG. onCreate builds the view tree in code; the CamLayer surface opens the camera
 * when its surface is created. Each preview frame is decoded from NV21 to ARGB by decodeYUV420SP,
 * rotated outside landscape, and set as the background of all four cells, while setImages puts the
 * page's frame drawables in front. The shared field count selects the page, and takenPhoto stops
 * live frames from overwriting a picked gallery image. Tapping a cell releases the camera before
 * opening NewFrameActivity with a frame number, and the camera button captures the layout, writes
 * it through a private file and saves a timestamped copy that the media scanner is told about.
 */
package birthday.camera.mobilechamps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

/**
 * Listens for clicks on every button and on the four grid cells itself; onClick tells them apart
 * by reference.
 */
public class Live extends Activity implements OnClickListener {
	MediaPlayer mp;
	private ImageView imagePreview1,imagePreview2,imagePreview3,imagePreview4;
	private Button foursnap,getcamerabtn;
	private FrameLayout frameLayout,mainlayout;
	LinearLayout.LayoutParams layoutParams;
	private Button nextbtn;
	Button backbtn;
	Context context;
	/**
	 * Request code passed to startActivityForResult by the gallery button and checked in
	 * onActivityResult; results with any other code are ignored there.
	 */
	private static final int PICK_PICTURE_GALLARY_REQUEST = 0;
	private Uri imageuri;
	private int image_id;
	private LinearLayout view1;
	private int width;
	private int height;
	/**
	 * Surface whose holder callbacks open and release mCamera; it is laid out at 40 by 50 pixels
	 * underneath the grid.
	 */
	private CamLayer preview;
	/**
	 * Written by CamLayer and released by onClick, callFramePreview and onBackPressed; those three
	 * set it to null after release.
	 */
	Camera mCamera;
	/**
	 * Page index of the frame set; page n shows pframe(4n+1) to pframe(4n+4), and the next and
	 * back buttons keep it between 0 and 4.
	 */
	private int count = 0;
	private int widthBy2;
	private int height90Per, height90Perby2 , height10Per;
	/**
	 * Once true, showPreviewFrame stops painting camera frames onto the cells; set when a gallery
	 * image is picked.
	 */
	private boolean takenPhoto = false;
	/**
	 * True after a gallery pick; it makes showGalleryImage repaint the cell backgrounds and
	 * callFramePreview pass the picked URI on.
	 */
	private boolean isGallaryimage = false;
	private Button gallarybtn;
	/**
	 * Parsed from a string resource and used only in onCreate to pick the starting visibility of
	 * back and next.
	 */
	private int totalImagePage = 0;
	static final int SPLASHTIME = 3000;
	static final int STOPSPLASH = 0;
	protected Bitmap cameraImage;
	private String url123;

	private Uri Uriforcpfb;
	private LinearLayout.LayoutParams foursnapparam,nextparam,getcameraparam,backparam,galleryparam;
	private FrameLayout.LayoutParams layoutParams2;
	private LinearLayout lowerlayout,Llayout;
	private FrameLayout.LayoutParams lowerparam;
	private LinearLayout.LayoutParams moreparam;
	private Button morebtn;
	private Bitmap gallaryImage;
	boolean toastmsg=true;
	private BitmapDrawable bitmapDrawable;
	private FrameLayout blacklay;
	private LinearLayout quiz4u2popupview;
	private FrameLayout.LayoutParams quiz4u2popupviewparam;
	private Button clsbtnquiz;
	private FrameLayout.LayoutParams clsbtnquizparam;
	private FrameLayout.LayoutParams btnmarketparam;
	private Button btnmarket;
	private String _PicId="";
	private MediaScannerConnection msConn;
	
	/**
	 * Sent as the frmprv extra; set to 1 only when a gallery image URI is passed to the preview
	 * activity.
	 */
	private int frmprv=0;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
	
		// Window features have to be requested before setContentView, which is why both
		// requestWindowFeature calls come before the content is set.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		
		// Throws NumberFormatException if the resource string is not a decimal integer, which
		// stops the activity from starting.
		totalImagePage = Integer.parseInt(getString(R.string.total_page));

		// Keeps the display on while the preview runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSPARENT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Sizes are read once here in pixels, so every size derived below follows the orientation
		// at creation time.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		// The grid takes 90% of the height and the button bar the other 10%; an 800-pixel-high
		// screen gives 720 and 80, the int casts dropping fractions.
		height90Per = (int) (height * .90);
		height10Per = (int) (height *.10);
		layoutParams2 = new FrameLayout.LayoutParams(width, height90Per);
		Llayout=new LinearLayout(this);
		Llayout.setGravity(Gravity.CENTER);
		Llayout.setOrientation(LinearLayout.VERTICAL);

		takenPhoto = false;

		/*
		 * Layout parames for four image imageviews
		 */
		widthBy2 = width / 2;
		// Each cell is half the width by half the grid height, e.g. 240 by 360 on a 480 by 800
		// screen, with 3-pixel margins added on every side.
		height90Perby2 = (height90Per) / 2; 
		layoutParams = new LinearLayout.LayoutParams(widthBy2,
				(height90Perby2));
		layoutParams.setMargins(3, 3, 3, 3);

		// Creating the surface view only registers its holder callback; the camera itself is
		// opened later in surfaceCreated.
		preview = new CamLayer(this);
		/*
		 * Four image view which shows 4 photos on preview
		 */
		imagePreview1 = new ImageView(this);
		imagePreview2 = new ImageView(this);
		imagePreview3 = new ImageView(this);
		imagePreview4 = new ImageView(this);

		imagePreview1.setScaleType(ScaleType.FIT_XY);
		imagePreview1.setOnClickListener(this);
		// Ids 1 to 4 give the cell's position on the page; callFramePreview adds count * 4 to turn
		// them into a frame number.
		imagePreview1.setId(1);

		imagePreview2.setScaleType(ScaleType.FIT_XY);
		imagePreview2.setOnClickListener(this);
		imagePreview2.setId(2);

		imagePreview3.setScaleType(ScaleType.FIT_XY);
		imagePreview3.setOnClickListener(this);
		imagePreview3.setId(3);

		imagePreview4.setScaleType(ScaleType.FIT_XY);
		imagePreview4.setOnClickListener(this);
		imagePreview4.setId(4);

		// Must run after the four image views exist and after width and height are set, because
		// getBitmapDrawable scales every frame to the full screen size.
		setImages();

		/*
		 * Liniar layout to layout four images on preview
		 */
		view1 = get4ImageLiniarLayout();
		/*
		 * Button bar below the 4 image views
		 */
		lowerlayout=new LinearLayout(this);
	// Black bar that holds the buttons and takes the bottom 10% of the screen.
	lowerlayout.setBackgroundColor(Color.BLACK);
		lowerlayout.setGravity(Gravity.CENTER);
		lowerlayout.setOrientation(LinearLayout.HORIZONTAL);
		/*
		 * Buttons placed in the lower bar
		 */
		backbtn = new Button(this);
		backbtn.setBackgroundResource(R.drawable.back);
		
		backbtn.setOnClickListener(this);
		nextbtn = new Button(this);
		nextbtn.setBackgroundResource(R.drawable.next);
		
		nextbtn.setOnClickListener(this);
		
		morebtn=new Button(this);
		morebtn.setBackgroundResource(R.drawable.more);
		morebtn.setOnClickListener(this);
		

		gallarybtn=new Button(this);
		gallarybtn.setBackgroundResource(R.drawable.library);
		gallarybtn.setOnClickListener(this);
		
		foursnap = new Button(this);
		foursnap.setBackgroundResource(R.drawable.camera);
		foursnap.setOnClickListener(this);
		
		lowerparam = new FrameLayout.LayoutParams(width, height10Per);

		lowerparam.gravity = Gravity.BOTTOM;
		
		getcamerabtn=new Button(this);
		getcamerabtn.setBackgroundResource(R.drawable.front_and_back_camera1);
		getcamerabtn.setOnClickListener(this);
		
	
		// Every bar button has one size, 16% of the width by 9% of the height; left margins of 13%
		// spread the visible buttons across the bar.
		backparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
		backparam.setMargins(0, 0, 0, 0);
		
		galleryparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
		galleryparam.setMargins((int) (width * .13), 0, 0, 0);
		
		foursnapparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
		foursnapparam.setMargins((int) (width * .13), 0, 0, 0);
		
		
	
		nextparam = new LinearLayout.LayoutParams((int) (width * 

				.16), (int) (height * .09));
		nextparam.setMargins((int) (width * .13), 0, 0, 0);
		
		getcameraparam= new LinearLayout.LayoutParams((int)(width * 

				.16), (int) (height * .09));
		getcameraparam.setMargins((int) (width * .13), 0, 0, 0);
		
		moreparam= new LinearLayout.LayoutParams((int)(width * 

				.16), (int) (height * .09));
		// The negative margin pulls morebtn back by its own width so it sits over the slot of
		// nextbtn, which is made invisible whenever morebtn is shown.
		moreparam.setMargins(-(int) (width * .16), 0, 0, 0);
	
	
	// GONE buttons take no space in the bar until shown.
	backbtn.setVisibility(View.GONE);
		morebtn.setVisibility(View.GONE);
		getcamerabtn.setVisibility(View.GONE);
		frameLayout = new FrameLayout(this);
		/*
		 * compute layout params for the frame
		 */
		layoutParams2.gravity = Gravity.TOP;
		/*
		 * Frame layout holding the camera preview and the four image views
		 */
		frameLayout.addView(preview, 40, 50);
		// view1 is added after the 40 by 50 pixel preview surface, so FrameLayout draws the grid
		// over it; the camera image reaches the screen through the cell backgrounds set in
		// showPreviewFrame.
		frameLayout.addView(view1, layoutParams2);
		Llayout.addView(frameLayout,layoutParams2);
		
		// The bar sits below the grid in the vertical Llayout, and its buttons are added left to
		// right as back, gallery, camera, camera switch, next and more.
		Llayout.addView(lowerlayout,lowerparam);
		lowerlayout.addView(backbtn,backparam);
		lowerlayout.addView(gallarybtn,galleryparam);
		lowerlayout.addView(foursnap,foursnapparam);
		
		lowerlayout.addView(getcamerabtn,getcameraparam);
		lowerlayout.addView(nextbtn,nextparam);
		lowerlayout.addView(morebtn,moreparam);
		
		// count is still 0 here, so the first branch runs only when the resource gives 0 pages;
		// otherwise back starts invisible and next visible.
		if (count == totalImagePage) {
			nextbtn.setVisibility(View.INVISIBLE);
			backbtn.setVisibility(View.VISIBLE);
		} else {
			if (count == 0) {
				backbtn.setVisibility(View.INVISIBLE);
				nextbtn.setVisibility(View.VISIBLE);
			} else {
				backbtn.setVisibility(View.VISIBLE);
				nextbtn.setVisibility(View.VISIBLE);
			}
		}
		// The popup, the black cover, the close button and the transparent store button are built
		// and wired to onClick here; the close branch there hides all four together.
		quiz4u2popupview=new LinearLayout(this);
		quiz4u2popupview.setOrientation(LinearLayout.VERTICAL);
		quiz4u2popupview.setGravity(Gravity.CENTER);
		// frame layout params of quiz details block
		quiz4u2popupviewparam =new FrameLayout.LayoutParams((int) (width *

				.97), (int) (height * .80));

		quiz4u2popupviewparam.gravity = Gravity.CLIP_VERTICAL;
		// fill the margine to layout

		quiz4u2popupviewparam.setMargins((int) (width * .02), (int) (height * .09), 0, 0);
		// Returning true consumes every touch so it does not reach the views underneath.
		quiz4u2popupview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		blacklay=new FrameLayout(this);
		blacklay.setBackgroundColor(Color.BLACK);
		blacklay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		clsbtnquiz=new Button(this);
		clsbtnquiz.setBackgroundResource(R.drawable.button_close);
		clsbtnquiz.setOnClickListener(this);
		// Both sides use 10% of the width, so the close button stays square in either orientation.
		clsbtnquizparam=new FrameLayout.LayoutParams(
				(int)(width * .10), (int)(width * .10));

		clsbtnquizparam.gravity = Gravity.CLIP_VERTICAL;

		// fill the margine to layout
		clsbtnquizparam.setMargins(
				(int) (width * .87),
				(int) (height * .05), 0, 0);
	
btnmarket=new Button(this);
btnmarket.setBackgroundColor(Color.TRANSPARENT);
btnmarket.setOnClickListener(this);

// btnmarket is transparent and sized 90% by 70% of the screen, so it acts as a large invisible tap
// area that opens the store listing in onClick.
btnmarketparam = new FrameLayout.LayoutParams((int)(width *.9), (int)(height *.7));

btnmarketparam.gravity = Gravity.CLIP_VERTICAL;
btnmarketparam.setMargins((int) (width * 0.07), (int) (height * 0.16), 0,0);

// add all views to frame layout

		mainlayout=new FrameLayout(this);
		
		// mainlayout is the root given to setContentView, and both screenshot paths capture its
		// drawing cache.
		mainlayout.addView(Llayout);
		
		// set the frame as content of screen
		setContentView(mainlayout);
		// Shown each time the activity is created, including when the camera-switch button starts
		// a new instance.
		Toast.makeText(this,"Capture 4 Screen or Select a frame & take picture.", Toast.LENGTH_LONG).show();
		System.gc();

	}


	/**
	 * this method will show four frame images on the imageviews for the
	 * current page; page one shows the first set of images, page two the
	 * second set etc
	 */
	private void setImages() {

		/*
		 * image view id start from 1 so for view two we need image 5,6,7,8
		 * similarly 9,10,11,12 for third view, and etc
		 */
		imagePreview1.setImageDrawable(getBitmapDrawable("pframe"
				+ (((count * 4) + 1))));
		// For count 4 the cells get pframe17 to pframe20, the last page the next button can reach.
		imagePreview2.setImageDrawable(getBitmapDrawable("pframe"
				+ (((count * 4) + 2))));
		imagePreview3.setImageDrawable(getBitmapDrawable("pframe"
				+ (((count * 4) + 3))));
		imagePreview4.setImageDrawable(getBitmapDrawable("pframe"
				+ (((count * 4) + 4))));
		// System.gc only asks the VM to collect; it is called after much of the bitmap work in
		// this class.
		System.gc();
	}

	/**
	 * requests garbage collection when memory is low
	 */
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	/**
	 * method to call activity to preview image in big screen
	 * @param id id of imageview 
	 */
	private void callFramePreview(int id) {

		// The preview callback is cleared before stopPreview and release so no frame reaches
		// showPreviewFrame afterwards, and the camera is freed for the next activity; mCamera must
		// be non-null here.
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
		Intent bigPrevie = new Intent(this, NewFrameActivity.class);

		// Both branches give count * 4 + id: page 2 and the third cell give 11.
		if (count == 0) {
			image_id = id;
		} else {
			image_id = (count * 4) + id;
		}
		bigPrevie.putExtra("id", image_id);
		// The picked URI and frmprv = 1 are sent only when a gallery image was chosen; otherwise
		// the target gets just the id.
		if(isGallaryimage){
			if(imageuri!=null)
			{
			bigPrevie.putExtra("data", imageuri);
			frmprv=1;
			bigPrevie.putExtra("frmprv", frmprv);
			}
		}
		startActivity(bigPrevie);
		System.gc();

	}

	/**
	 * @return linear layout having four imageview which shows frames and camera
	 *         preview
	 */
	private LinearLayout get4ImageLiniarLayout() {

		// Two horizontal rows of two cells each are stacked in a black vertical container, and all
		// four cells share the one layoutParams object built in onCreate.
		LinearLayout row1 = new LinearLayout(this);
		LinearLayout row2 = new LinearLayout(this);

		LinearLayout tLayout = new LinearLayout(this);
		tLayout.setBackgroundColor(Color.BLACK);
		
		tLayout.setOrientation(LinearLayout.VERTICAL);
		tLayout.setGravity(Gravity.CENTER);

		row1.addView(imagePreview1, layoutParams);

		row1.addView(imagePreview2, layoutParams);
		
		
		row2.addView(imagePreview3, layoutParams);
		
		row2.addView(imagePreview4, layoutParams);
		tLayout.addView(row1);
		tLayout.addView(row2);

		System.gc();
		return tLayout;
	}

	/**
	 * Reads the first four bytes of b as an int, first byte highest.
	 */
	public static int byteArrayToInt(byte[] b) {
		return byteArrayToInt(b, 0);
	}

	/**
	 * Byte offset to offset + 3 is masked to 0..255 before shifting so sign bits do not spread;
	 * {0, 0, 1, 2} gives 256 + 2 = 258. Fewer than four bytes after offset throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int byteArrayToInt(byte[] b, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = (4 - 1 - i) * 8;
			value += (b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	/**
	 * Runs for each preview frame: decodes the NV21 bytes using the preview size read once in
	 * surfaceCreated, builds a bitmap and sets one drawable as the background of all four cells.
	 * data must hold at least width * height * 3 / 2 bytes for that size.
	 */
	public void showPreviewFrame(byte[] data, Size size) {
			   		int h = size.height;
			   		int w = size.width;
			   	 	// One int per pixel; a 640 by 480 preview needs 307200 ints for every frame.
			   	 	int a[] = new int[w*h];  
			   	  decodeYUV420SP(a,data,w, h); 
			   	  
			   	     Bitmap bitmap = Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888); 
			   	  
			   	  // In any orientation other than landscape the frame is rotated 90 degrees before
			   	  // display; drawMatrix is called with scale 0, so only the rotation applies.
			   	  if (this.getResources().getConfiguration().orientation !=

				    	Configuration.ORIENTATION_LANDSCAPE ) 
				   	  bitmap=drawMatrix(bitmap, 0, 90);
			   	  
			   	   bitmapDrawable=new BitmapDrawable(bitmap);
				
				// While takenPhoto is true each frame is still decoded, but the picked gallery
				// image stays as the background.
				if(!takenPhoto){
					imagePreview1.setBackgroundDrawable(bitmapDrawable);
					imagePreview2.setBackgroundDrawable(bitmapDrawable);
					imagePreview3.setBackgroundDrawable(bitmapDrawable);
					imagePreview4.setBackgroundDrawable(bitmapDrawable);
				}
				System.gc();

	}

	/**
	 * Applies an optional uniform scale and then a rotation; a scale or degree of 0 skips that
	 * step. If createBitmap throws, the input bitmap is returned as it was.
	 */
	private Bitmap drawMatrix(Bitmap bmp, float curScale, float degree) {

		try {
			Matrix matrix = new Matrix();
			/* Scale first. */
			if (curScale != 0)
				matrix.postScale(curScale, curScale);
			/* Rotate. */
			if (degree != 0)
				matrix.postRotate(degree);

			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
		} catch (Exception ex) {
		}
		return bmp;

	}
	// builds a grayscale image from the luminance plane only
	public static void stripYUV(int[] rgb, byte[] yuv, int width, int height) throws NullPointerException, IllegalArgumentException {

	        // rgb must hold at least width * height entries; only the first width * height bytes
	        // of yuv are read, row by row starting at j * width.
	        for (int j = 0; j < height; j++) {
	            int pixPtr = j * width;
	            for (int i = 0; i < width; i++, pixPtr++) {
	                
	                // A negative byte is moved up by 256 to its unsigned value, so byte -1 becomes
	                // 255.
	                int y = yuv[pixPtr];
	                if(y<0)
	                	y += 256 ;
	                
	                // Multiplying by 0x010101 copies the value into red, green and blue, so 255
	                // gives the pixel 0xFFFFFFFF.
	                rgb[pixPtr] = 0xff000000 + 0x010101 * y;
	            }
	        }
	}
	// converts an NV21 (YUV420SP) camera frame to ARGB pixels
	static public void decodeYUV420SP(int[] rgba, byte[] yuv420sp, int width, int height) {
		// The luminance plane fills the first frameSize bytes, one per pixel, and the chroma bytes
		// follow it, taking another frameSize / 2 bytes; rgba needs frameSize entries.
		final int frameSize = width * height;
		 
	 	int r, g, b, y1192, y, i, uvp, u, v;

	 	for (int j = 0, yp = 0; j < height; j++) {      
	 		
	 		// Each chroma row serves two luminance rows, so rows 2k and 2k+1 both start at
	 		// frameSize + k * width; in a 640-wide frame rows 4 and 5 read from frameSize + 1280.
	 		uvp = frameSize + (j >> 1) * width;
	 		u = 0;
	 		v = 0;       
	 		for (i = 0; i < width; i++, yp++) {              
	 			// Masking with 0xff reads the byte as 0..255; subtracting 16 and clamping at 0
	 			// keeps y non-negative.
	 			y = (0xff & yuv420sp[yp]) - 16;
	 			
	 			if (y < 0) y = 0;              
	 			// A new V then U pair is read at each even column and reused for the odd column
	 			// after it, so each pair covers two horizontal pixels.
	 			if ((i & 1) == 0) {                  
	 				v = (0xff & yuv420sp[uvp++]) - 128;                  
	 				u = (0xff & yuv420sp[uvp++]) - 128;              
	 				}               
	 			
	 			// The weighted sums are fixed-point values, each clamped below to 0..262143, which
	 			// fits 18 bits.
	 			y1192 = 1192 * y;              
	 			r = (y1192 + 1634 * v);          
	 			g = (y1192 - 833 * v - 400 * u);         
	 			b = (y1192 + 2066 * u);               
	 			r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
	 			g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
	 			b = b < 0 ? 0 : (b > 262143 ? 262143 : b);                
	 			
	 			// The shifts take bits 10 to 17 of each clamped value as its 8-bit channel; a
	 			// luminance byte of 235 with chroma bytes of 128 gives y = 219, y1192 = 261048 and
	 			// 261048 >> 10 = 254 in every channel.
	 			rgba[yp] = (0xff000000) | ((r << 6) & 0xff0000)| ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);          
	 			
	 			}      
	 		} 
	 	}

	/**
	 * Runs only for configuration changes the activity declares it handles; for others the system
	 * recreates the activity.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
	}
	
	 /**
	  * Releases the camera only if this activity still holds a reference, then finishes.
	  */
	 public void onBackPressed()
	    {
		 if (mCamera != null) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}	
	
		 System.gc();
	
		finish();
	    }
	 
	 
	
	 /**
	  * Captures mainlayout, crops it to the grid area, writes it as a JPEG to app-private storage,
	  * decodes that file again, saves the result under a timestamped name in a BirthdayCamera
	  * folder on external storage and asks the media scanner to index it. Returns the cropped
	  * bitmap.
	  */
	 private Bitmap saveScreenShot()
	 
	 {
		 Bitmap screenShot = null;
		 	
		 mainlayout.setDrawingCacheEnabled(true);
		
			// Measuring with UNSPECIFIED and laying out at the current width and height updates
			// the view tree before its drawing cache is read.
			mainlayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mainlayout.layout(0, 0, mainlayout.getWidth(), mainlayout.getHeight());
	         Bitmap editImg = Bitmap.createBitmap(mainlayout.getDrawingCache());
	         mainlayout.setDrawingCacheEnabled(false);
	         try {
	     		// Outside landscape the crop is width by 90% of the height; in landscape the two
	     		// sizes are swapped. A failure while cropping is caught and leaves screenShot
	     		// null.
	     		if (this.getResources().getConfiguration().orientation !=

	     		Configuration.ORIENTATION_LANDSCAPE ) {
	     			
	     				screenShot = Bitmap.createBitmap(editImg,0,0, width,

	     					height90Per);	
	     				
	     			}
	     			else{
	     				
	     				screenShot = Bitmap.createBitmap(editImg,0,0, height90Per,

		     					 width);	
	     			}
	     		
	     	} catch (Exception e) {
	     		
	     	}
	 FileOutputStream Os = null;
		
	 try {
			 // MODE_PRIVATE creates or overwrites the file in the app's internal files directory,
			 // so while _PicId is unchanged each save replaces the last one.
			 Os = getApplicationContext().openFileOutput("BirthdayCam"+_PicId+".jpg", Context.MODE_PRIVATE);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
			
			// Quality 100 is the highest JPEG setting.
			screenShot.compress(CompressFormat.JPEG, 100, Os);
			
			try {
				Os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 File F = getApplicationContext().getFileStreamPath("BirthdayCam"+_PicId+".jpg");
		  
			// The private file is read back through a file URL by bmp, and that decoded bitmap,
			// not screenShot, is what goes to external storage.
			Bitmap bg = bmp(Uri.fromFile(F).toString());
		
			
			// mkdir creates only this one folder and returns false if it already exists; the
			// result is ignored, so an existing folder is reused.
			final File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"BirthdayCamera");
			imageFileFolder.mkdir();
		
			 Calendar c = Calendar.getInstance();
			
	         // fromInt pads each field to at least two digits, so each second gives its own name.
	         // Calendar.MONTH counts from 0.
	         String date = fromInt(c.get(Calendar.MONTH))
	                + fromInt(c.get(Calendar.DAY_OF_MONTH))
	                + fromInt(c.get(Calendar.YEAR))
	                + fromInt(c.get(Calendar.HOUR_OF_DAY))
	                + fromInt(c.get(Calendar.MINUTE))
	                + fromInt(c.get(Calendar.SECOND));
	        
	         // The name is month index, day, year, hour, minute and second, each padded; two saves
	         // in the same second get the same name and the later one overwrites the file.
	         final File imageFileName = new File(imageFileFolder,date+".jpg"); 

			
			try{
				final FileOutputStream out = new FileOutputStream(imageFileName);
				
				bg.compress(Bitmap.CompressFormat.JPEG, 100, out);
			
	                out.flush();
	                out.close();
				
	                // The scan broadcast and the scanPhoto connection both ask the media store to
	                // index the new file so it shows up in gallery apps.
	                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	                intent.setData(Uri.fromFile(imageFileName));
	                this.sendBroadcast(intent);
	               
	                scanPhoto(imageFileName.toString());
					Toast toast = Toast.makeText(this,"Your Image has been saved to Gallery",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}catch(Exception e){
					e.printStackTrace();
				}
				
				return screenShot;
	 }
	 
	 /**
	  * msConn is assigned before connect and the anonymous client reads that field, so scanFile
	  * runs once the connection is up and disconnect runs once the scan reports completion. A null
	  * MIME type lets the scanner go by file extension.
	  */
	 public void scanPhoto(final String imageFileName)
	 	{
		 msConn = new MediaScannerConnection(this, new MediaScannerConnectionClient()
		 {
			 public void onMediaScannerConnected() { msConn.scanFile(imageFileName, null); Log.i("msClient obj  in Photo Utility","connection established"); } public void onScanCompleted(String path, Uri uri) { msConn.disconnect(); Log.i("msClient obj in Photo Utility","scan completed"); } }); msConn.connect(); }  

	 /**
	  * Pads values below 10 with one leading zero: 7 becomes 07 and 12 stays 12.
	  */
	 public String fromInt(int val)   
	    {  
	    	return val < 10 ? "0" + val : String.valueOf(val);  
	    }  
	  
	   
	/**
	 * Opens the URL, here a file URL built by Uri.fromFile, and decodes it through an 8 KB buffer.
	 * Any exception is printed and leaves null; both streams are closed in finally if they were
	 * opened.
	 */
	public Bitmap bmp(String url) {  
		Bitmap bm = null;  
		InputStream is = null;  
		BufferedInputStream bis = null;  
		try {  
			URLConnection conn = new URL(url).openConnection();  
			conn.connect();  
			is = conn.getInputStream();  
			bis = new BufferedInputStream(is, 8192);  
			bm = BitmapFactory.decodeStream(bis);  
		} catch (Exception e) {  
			e.printStackTrace();  
		} finally {  
			if (bis != null) {  
				try {  
					bis.close();  
				} catch (IOException e) {  
					e.printStackTrace();  
				}  
			}  
			if (is != null) {  
				try {  
					is.close();  
				} catch (IOException e) {  
					e.printStackTrace();  
				}  
			}  
		}  
		return bm;  
	}  
	
	   
		
		 /**
		  * A malformed URL or a failed read is caught and returns null; a stream that decodes to
		  * no bitmap gives a drawable without a bitmap. The read happens on the calling thread.
		  */
		 public Drawable getDrawable(String bitmapUrl) {
		        Drawable drawable = null;
		        try {

		            URL url = new URL(bitmapUrl);
		            Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection()
		                    .getInputStream());
		            drawable = new BitmapDrawable(bitmap);
		        } catch (Exception e) {

		        }

		        return drawable;
		    }
	
	/**
	 * Compares the clicked view by reference against each button; the final else takes the four
	 * grid cells. System.gc runs after every branch.
	 */
	public void onClick(View v) {

		if (v == getcamerabtn) {
			// The camera is released before a new instance of this activity starts, so that it can
			// open the camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			System.gc();
			mCamera = null;
			toastmsg=false;
			// A fresh Live instance starts on top of this one, which is not finished, and opens
			// the camera in its own surfaceCreated.
			Intent i = new Intent(this, Live.class);
			startActivity(i);

		} else if (v == nextbtn) {
			// Caps the page at 4, so pages 0 to 4, frames pframe1 to pframe20, are reachable; on
			// the last page next turns invisible and more takes its slot.
			if (count < 4) {
				count = count + 1;
				setImages();
				// Reapplies the picked photo as the cell background after the frames change; it
				// does nothing unless a gallery image was chosen.
				showGalleryImage();
			}
			backbtn.setVisibility(View.VISIBLE);
			if (count == 4) {
				nextbtn.setVisibility(View.INVISIBLE);
				morebtn.setVisibility(View.VISIBLE);
			}
			System.gc();
		} else if (v == morebtn) {
			
			// Opens the store listing through the market scheme; with no app that handles it,
			// startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=birthday.camera.mobilechamps.plus"));
			startActivity(intent);
		} else if (v == gallarybtn) {

			// Any app that returns image content can answer; the picked URI comes back in
			// onActivityResult.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent,
					PICK_PICTURE_GALLARY_REQUEST);
			System.gc();
		} else if (v == backbtn) {
			nextbtn.setVisibility(View.VISIBLE);
			morebtn.setVisibility(View.INVISIBLE);
			// Checked before the decrement: leaving page 1 lands on page 0, where back is hidden.
			if (count == 1) {
				backbtn.setVisibility(View.INVISIBLE);
			}
			if (count > 0) {
				count--;
				setImages();
				showGalleryImage();
			}
		} else if (v==clsbtnquiz)
		{
			
			quiz4u2popupview.setVisibility(View.GONE);
			clsbtnquiz.setVisibility(View.GONE);
			btnmarket.setVisibility(View.GONE);
			blacklay.setVisibility(View.GONE);
			
		}
		else if (v==btnmarket)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=globestarent.youapp"));
			startActivity(intent);
		}
		else if (v == foursnap) {
			
			url123=null;
			Bitmap screenShot = null;
			 
			// This path does not return the capture, and its crop is the same in every
			// orientation.
			mainlayout.setDrawingCacheEnabled(true);
			
				mainlayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				mainlayout.layout(0, 0, mainlayout.getWidth(), mainlayout.getHeight());
		         // Same capture as saveScreenShot, except the crop is always width by 90% of the
		         // height, with no landscape swap.
		         Bitmap editImg = Bitmap.createBitmap(mainlayout.getDrawingCache());
		         mainlayout.setDrawingCacheEnabled(false);
		         try {
		     					     				
		     					screenShot = Bitmap.createBitmap(editImg,0,0, width,

		     						height90Per);	
		     				
		     			
		     	} catch (Exception e) {
		     		
		     	}
		 FileOutputStream Os = null;
			
		 try {
				 Os = getApplicationContext().openFileOutput("BirthdayCam"+_PicId+".jpg", Context.MODE_PRIVATE);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
				
				screenShot.compress(CompressFormat.JPEG, 100, Os);
				
				try {
					Os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				 // From here the steps match saveScreenShot: the private JPEG is reloaded through
				 // bmp, written under a timestamped name in the external BirthdayCamera folder and
				 // handed to the media scanner.
				 File F = getApplicationContext().getFileStreamPath("BirthdayCam"+_PicId+".jpg");
			  
				Bitmap bg = bmp(Uri.fromFile(F).toString());
			
				
				final File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"BirthdayCamera");
				imageFileFolder.mkdir();
			
				Calendar c = Calendar.getInstance();
				
		         String date = fromInt(c.get(Calendar.MONTH))
		                + fromInt(c.get(Calendar.DAY_OF_MONTH))
		                + fromInt(c.get(Calendar.YEAR))
		                + fromInt(c.get(Calendar.HOUR_OF_DAY))
		                + fromInt(c.get(Calendar.MINUTE))
		                + fromInt(c.get(Calendar.SECOND));
		        
		         final File imageFileName = new File(imageFileFolder,date+".jpg"); 

				
				try{
					final FileOutputStream out = new FileOutputStream(imageFileName);
					
					bg.compress(Bitmap.CompressFormat.JPEG, 100, out);
				
		                out.flush();
		                out.close();
					
		                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		                intent.setData(Uri.fromFile(imageFileName));
		                this.sendBroadcast(intent);
		               
		                scanPhoto(imageFileName.toString());
						Toast toast = Toast.makeText(this,"Your Image has been saved to Gallery",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}catch(Exception e){
						e.printStackTrace();
					}

		} 
	
	
		else {

			// Only the four cells reach this branch, since every button using this listener is
			// matched above; their ids 1 to 4 become frame numbers in callFramePreview.
			callFramePreview(v.getId());

		}
		System.gc();
	}
	
	/**
	 * When a gallery image was chosen, sets it as the background of all four cells; each branch of
	 * the count check does that, differing only in call order, so the page does not change the
	 * result. A null gallaryImage gives a drawable with no bitmap.
	 */
	private void showGalleryImage()
	{
		BitmapDrawable gallaryImageTaken = new BitmapDrawable(gallaryImage);
		
		if (isGallaryimage) {
			if (count == 0) {
				imagePreview1.setBackgroundDrawable(gallaryImageTaken);
				imagePreview2.setBackgroundDrawable(gallaryImageTaken);
				imagePreview3.setBackgroundDrawable(gallaryImageTaken);
				imagePreview4.setBackgroundDrawable(gallaryImageTaken);
			} else if (count == 1) {
				imagePreview1.setBackgroundDrawable(gallaryImageTaken);
				imagePreview2.setBackgroundDrawable(gallaryImageTaken);
				imagePreview4.setBackgroundDrawable(gallaryImageTaken);
				imagePreview3.setBackgroundDrawable(gallaryImageTaken);
			} else if (count == 2) {
				imagePreview1.setBackgroundDrawable(gallaryImageTaken);
				imagePreview2.setBackgroundDrawable(gallaryImageTaken);
				imagePreview4.setBackgroundDrawable(gallaryImageTaken);
				imagePreview3.setBackgroundDrawable(gallaryImageTaken);
			}else {
				imagePreview1.setBackgroundDrawable(gallaryImageTaken);
				imagePreview2.setBackgroundDrawable(gallaryImageTaken);
				imagePreview3.setBackgroundDrawable(gallaryImageTaken);
				imagePreview4.setBackgroundDrawable(gallaryImageTaken);
			}

		}
	}


	/**
	 * SurfaceView whose holder callbacks set the camera's lifetime: surfaceCreated opens the
	 * enclosing activity's mCamera and starts the preview, surfaceDestroyed stops and releases it.
	 */
	class CamLayer extends SurfaceView implements SurfaceHolder.Callback,
			Camera.PreviewCallback {

		Camera.PreviewCallback callback;
		boolean isPreviewRunning = false;

		CamLayer(Live context) {
			super(context);

			// Install a SurfaceHolder.Callback so we get notified
			// when
			// the underlying surface is created and destroyed.
			SurfaceHolder mHolder = getHolder();
			mHolder.addCallback(this);
			// PUSH_BUFFERS was needed for camera preview surfaces on early Android versions; later
			// versions set it on their own and ignore this call.
			mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		}

		public void surfaceCreated(SurfaceHolder holder) {
			synchronized (this) {
				// Camera.open with no argument opens the first back-facing camera and throws a
				// RuntimeException if it cannot be opened, for example while another activity
				// still holds it.
				mCamera = Camera.open();
				Parameters p = mCamera.getParameters();

				if (getResources().getConfiguration().orientation !=

						Configuration.ORIENTATION_LANDSCAPE) {

					p.set("orientation", "portrait");

				} else {
					p.set("orientation", "landscape");

				}
				
				// previewSize is read before setParameters, but no size is changed, so it still
				// matches the frames passed to showPreviewFrame.
				final Size previewSize = p.getPreviewSize();
				mCamera.setParameters(p);

				try {
					// If attaching the surface fails, the error is logged and startPreview is
					// still called.
					mCamera.setPreviewDisplay(holder);
				} catch (IOException e) {

					Log.e("Camera",
							"mCamera.setPreviewDisplay(holder);");
				}

				mCamera.startPreview();
				// Frame callbacks arrive on the thread that opened the camera, here the UI thread,
				// so showPreviewFrame can update views directly.
				mCamera.setPreviewCallback(new PreviewCallback() {
					
				
					// Called for each frame previewed
					public void onPreviewFrame(byte[] data, Camera camera) {
						// Every frame goes to the activity together with the size captured above.
						showPreviewFrame(data, previewSize);
					}
				});

			}
		}

		/**
		 * The synchronized blocks on this view keep surface creation and destruction from
		 * interleaving; the callback is cleared before stopPreview so no further frame reaches
		 * showPreviewFrame, and any exception is logged.
		 */
		public void surfaceDestroyed(SurfaceHolder holder) {

			synchronized (this) {

				try {
					if (mCamera != null) {
						mCamera.setPreviewCallback(null);
						
						mCamera.stopPreview();
						isPreviewRunning = false;
																mCamera.release();

					}
				} catch (Exception e) {
					Log.e("Camera", e.getMessage());
				}
			}

		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w,
				int h) {

		}

		/**
		 * Forwards a frame to the callback field when one is set.
		 */
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (callback != null)
				callback.onPreviewFrame(data, camera);

		}
	}

	@Override
	protected void onStart() {

		super.onStart();

	}

	/**
	 * Returns a new bitmap sized and configured like bm1 with bm2 drawn first and bm1 drawn over
	 * it at the origin, so bm1's opaque pixels cover bm2 and any part of bm2 beyond bm1's size is
	 * cut off.
	 */
	public Bitmap overLay(Bitmap bm1, Bitmap bm2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(),
				bm1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		Paint p = new Paint();
		canvas.drawBitmap(bm2, 0, 0, null);
		canvas.drawBitmap(bm1, 0, 0, p);
		return bmOverlay;
	}

	/**
	 * @param id name of the drawable resource
	 * @return scaled bitmap of that particular drawable
	 */
	private BitmapDrawable getBitmapDrawable(String id) {

		Bitmap scaled = null;
		int newId = 0;
		try {
			// getIdentifier returns 0 when no drawable has that name.
			newId = getResources().getIdentifier(id, "drawable",
					getPackageName());
			Bitmap bit = BitmapFactory.decodeResource(getResources(),
					newId);

			// scale it as per screen size
			scaled = Bitmap.createScaledBitmap(bit, width, height, true);
			bit.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any exception, such as a missing resource that leaves the decode with no bitmap, is
		// caught with scaled still null, so the drawable then holds no bitmap.
		return new BitmapDrawable(scaled);
	}

	/**
	 * Decodes a picked image at reduced size: a first pass reads only its bounds, a power-of-two
	 * sample size is chosen so neither side drops below a fifth of the screen height, and a second
	 * stream decodes with that size. An IOException, including a URI that cannot be opened, gives
	 * null.
	 */
	@SuppressWarnings("resource")
	private Bitmap decodeFile(Uri uri) {

		Bitmap bitmap = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// inJustDecodeBounds fills outWidth and outHeight without allocating pixels; that
			// stream is then used up, so a second one is opened below.
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			// The new size we want to scale to
			final int REQUIRED_SIZE = height / 5;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves while both halves stay at least REQUIRED_SIZE; with an 800-pixel screen that
			// is 160, and a 2000 by 1500 image goes to 1000 by 750, 500 by 375 and 250 by 187,
			// stopping at scale 8 since 125 is below 160.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, o2);
			in.close();

		} catch (IOException e) {
		}
		// Returns null if the image cannot be opened.
		return bitmap;

	}

	/**
	 * Decodes a file with ALPHA_8 as the preferred config and a 16 KB temporary buffer, then
	 * scales it to the full screen size and recycles the decoded original.
	 */
	public Bitmap decodeFile2(File file) {
		Bitmap bitmap = null, scaled = null;

		byte[] tempStay = new byte[16 * 1024];
		BitmapFactory.Options BMO = new BitmapFactory.Options();
		BMO.inPreferredConfig = Bitmap.Config.ALPHA_8;
		BMO.inTempStorage = tempStay;
		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), BMO);

		// scale it as per screen size
		scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		bitmap.recycle();
		return scaled;

	}

	

	/**
	 * Handles only a successful gallery pick: decodes the image at reduced size, enters gallery
	 * mode, shows the image on the cells, reveals the camera-switch button and gives each bar
	 * button new layout params.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PICTURE_GALLARY_REQUEST  && resultCode == RESULT_OK )
		{

			// With RESULT_OK the picker's result intent carries the URI of the chosen image.
			imageuri = data.getData();
			
			
			
			// The resolver reads media-store, document-provider and file:// URIs alike.
			gallaryImage = decodeFile(imageuri);
			
			// takenPhoto is the flag showPreviewFrame checks, so from here the cells keep the
			// picked image instead of live frames.
			isGallaryimage = true;
			takenPhoto = true;
			showGalleryImage();
			
			// With getcamerabtn now taking a slot in the bar, the margins below
			// shrink from 13% to 6-8% of the width.
			getcamerabtn.setVisibility(View.VISIBLE);
			
			
			// These locals shadow the fields of the same names; the fields keep the margins set in
			// onCreate.
			LinearLayout.LayoutParams backparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
			backparam.setMargins(0, 0, 0, 0);
			backbtn.setLayoutParams(backparam);
			
			
			LinearLayout.LayoutParams galleryparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
			galleryparam.setMargins((int) (width * .06), 0, 0, 0);
			gallarybtn.setLayoutParams(galleryparam);
			
			LinearLayout.LayoutParams foursnapparam = new LinearLayout.LayoutParams((int) (width * .16), (int) (height * .09));
			foursnapparam.setMargins((int) (width * .06), 0, 0, 0);
			foursnap.setLayoutParams(foursnapparam);
			
		
			LinearLayout.LayoutParams nextparam = new LinearLayout.LayoutParams((int) (width * 

					.16), (int) (height * .09));
			nextparam.setMargins((int) (width * .06), 0, 0, 0);
			nextbtn.setLayoutParams(nextparam);
			
			LinearLayout.LayoutParams getcameraparam= new LinearLayout.LayoutParams((int)(width * 

					.16), (int) (height * .09));
			getcameraparam.setMargins((int) (width * .08), 0, 0, 0);
			getcamerabtn.setLayoutParams(getcameraparam);
			
			LinearLayout.LayoutParams moreparam= new LinearLayout.LayoutParams((int)(width * 

					.16), (int) (height * .09));
			// morebtn keeps its negative margin so it still overlaps the next button's slot.
			moreparam.setMargins(-(int) (width * .16), 0, 0, 0);
			morebtn.setLayoutParams(moreparam);
		
		
		}
	}


	/**
	 * Looks up the file path column for a media-store URI and reads the first row; managedQuery
	 * ties the cursor to this activity's lifecycle, and a provider without that column makes
	 * getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	public String getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	

	@Override
	protected void onStop() {
	
		
		super.onStop();
			
		}
		
		
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	}
