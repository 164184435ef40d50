/*
 * Full-screen camera screen that returns a cropped photo to its caller, taken either from the live
 * camera or from the gallery. onCreate sets up the window and views, caches the screen size and
 * registers a surface callback; openCamera configures JPEG capture and starts the preview on that
 * holder, and releaseCamera stops and frees the camera. A tap on the preview runs onTouch, which
 * maps the tap to focus and metering areas, and the shutter button calls takePicture. Gallery and
 * crop results come back through onActivityResult: a pick leads to cropImage and a finished crop
 * to returnCroppedResult, with cropUri kept across recreation in the saved state.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity implements View.OnTouchListener {
	@Bind(R.id.surface_preview)
	SurfaceView mPreview;
	@Bind(R.id.button_flashlight)
	Button mFlashButton;
	@Bind(R.id.focus_image)
	ImageView mFocusImageView;

	/**
	 * Surface holder of mPreview, set in initPreview; openCamera draws the preview on it, so
	 * initPreview must run first.
	 */
	private SurfaceHolder holder;
	private Camera camera;
	/**
	 * True between a successful startPreview and either takePicture or releaseCamera; openCamera
	 * and onTakePhotoClick both check it.
	 */
	private boolean previewing = false;

	private int screenWidth;   // 屏幕宽
	private int screenHeight;  // 屏幕高

	/**
	 * Torch state flipped by onFlashButtonClick.
	 */
	private boolean flashOn = false;
	/**
	 * Destination of the current crop; set by cropImage and read when the crop result arrives.
	 */
	private Uri cropUri;

	/**
	 * Picks the supported picture size with the smallest area whose width and height are both at
	 * least 1500, or null if none qualifies. Example: among 4000x3000, 2048x1536 and 1600x1200,
	 * the last fails on height, and 2048x1536 beats 4000x3000 by area.
	 */
	private Camera.Size pickPictureSize(Camera.Parameters param) {
		Camera.Size s = null;
		for (Camera.Size t : param.getSupportedPictureSizes())
			if (t.width >= 1500 && t.height >= 1500) {
				if (s == null)
					s = t;
				else if (s.width * s.height > t.width * t.height)
					s = t;
			}
		return s;
	}

	private void initViews() {
		// requestWindowFeature has to come before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_student_camera);
		// Binding comes after setContentView because the views are looked up in the layout just
		// set.
		ButterKnife.bind(this);
		StudentApi.getSubjects(this);

		Intent intent = getIntent();
		// Only the presence of "pick" is checked; with it the gallery picker opens at once.
		if (intent.hasExtra("pick"))
			onGralleryClick(null);
	}

	private void initPreview() {
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size in pixels, used by toFocusRect and to place the focus indicator.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		holder = mPreview.getHolder();
		mPreview.setFocusable(true);
		// Taps on the preview go to onTouch.
		mPreview.setOnTouchListener(this);
		holder.addCallback(new CameraSurfaceCallback(this));
	}

	/**
	 * 打开摄像头
	 */
	final void openCamera() {
		// While a preview is already running, no second camera is opened.
		if (!previewing)
			try {
				camera = Camera.open();
			} catch (Exception e) {
				// On failure the user is told and the screen is left; camera stays null, so the
				// setup below is skipped.
				ToastUtils.show(this, "摄像头无法开启");
				onBackPressed();
			}
		if(camera != null && !previewing) {
			try {
				Camera.Parameters params = camera.getParameters();
				params.setPictureFormat(ImageFormat.JPEG);
				params.setJpegQuality(100);
				Camera.Size s = pickPictureSize(params);
				// Without a large enough supported size, the camera keeps its current one.
				if (s != null)
					params.setPictureSize(s.width, s.height);
				camera.setParameters(params);
				// setPreviewDisplay throws IOException if it fails; the catch below then leaves
				// previewing false.
				camera.setPreviewDisplay(holder);
				camera.startPreview();
				previewing = true;
				// enableShutterSound exists from API 17 on, hence the check; the setting is read
				// from the same key the settings screen writes.
				if (Build.VERSION.SDK_INT > 16) {
					boolean sound = (Boolean) PrefsHelper.getSetting(this, "app.common.shutter", false);
					camera.enableShutterSound(sound);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放摄像头资源
	 */
	final void releaseCamera() {
		// The preview is stopped before release, and camera is set to null so a repeated call does
		// nothing.
		if (camera != null) {
			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
			camera.release();
			camera = null;
		}
	}

	/**
	 * Set while a tap-to-focus request is pending so further taps are ignored; in this class it is
	 * cleared only when onTouch's setup throws.
	 */
	boolean focusing = false;

	public void cropImage(Uri sourceUri) {
		// The file name uses the current time in milliseconds, so each crop gets a new file in the
		// "photo" directory.
		String photo = String.valueOf(System.currentTimeMillis()) + ".jpg";
		File dir = FileUtils.getDir("photo");
		cropUri = Uri.fromFile(new File(dir, photo));
		// Caps the crop at 1500x1500, the same lower bound pickPictureSize uses for capture.
		Crop.of(sourceUri, cropUri)
				.withMaxSize(1500, 1500)
				.start(this);
	}

	public void returnCroppedResult(Uri uri) {
		Intent result = new Intent();
		// The caller receives the crop location as a string under "uri".
		result.putExtra("uri", uri.toString());
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.a(requestCode + " " + resultCode);
		// Cancelled or failed results are ignored, and the camera screen stays open.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case 9162: // picked image
					// A gallery pick is cropped before it is returned.
					Uri sourceUri = data.getData();
					cropImage(sourceUri);
					break;
				case 6709: // cropped image
					// The result is the stored cropUri, not data, so it relies on cropUri
					// surviving recreation through the saved state.
					if (cropUri != null)
					    returnCroppedResult(cropUri);
					else
						LogUtils.a("mCropUri is null");
					break;
				default:
					break;
			}
	}

	@OnClick(R.id.button_back)
	public void onBackButtonClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while the camera screen is open.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		LogUtils.a("onCreate");
		// initViews binds mPreview, which initPreview needs, so this order matters.
		initViews();
		initPreview();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera();
	}

	@OnClick(R.id.button_flashlight)
	public void onFlashButtonClick(View view) {
		Camera.Parameters params = camera.getParameters();
		// TORCH keeps the light on continuously instead of firing with the shot; the button then
		// shows the drawable for the opposite action.
		if (flashOn) {
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mFlashButton.setBackgroundResource(R.drawable.student_btn_flash_on);
			flashOn = false;
		} else {
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			mFlashButton.setBackgroundResource(R.drawable.student_btn_flash_off);
            flashOn = true;
		}
        camera.setParameters(params);
	}

	@OnClick(R.id.bottom_gallery)
	public void onGralleryClick(View view) {
		// Opens the image picker; its result comes back to onActivityResult with the pick request
		// code.
		Crop.pickImage(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LogUtils.a("onPause");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the crop destination saved in onSaveInstanceState, so a crop that finishes
		// after recreation can still be returned.
		cropUri = savedInstanceState.getParcelable("mCropUri");
		LogUtils.a("onRestoreInstanceState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		LogUtils.a("onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onRestoreInstanceState reads.
		outState.putParcelable("mCropUri", cropUri);
		LogUtils.a("onSaveInstanceState");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.a("onStop");
	}

	@OnClick(R.id.bottom_camera)
	public void onTakePhotoClick(View view) {
		if (previewing && camera != null) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("拍照中，请稍后...");
			progress.show();
			progress.setCanceledOnTouchOutside(false);
			// Cleared before the capture so another tap cannot start a second one, and because the
			// preview stops during takePicture.
			previewing = false;
			// No raw-image callback is passed; the JPEG callback receives the progress dialog.
			camera.takePicture(new CameraShutterCallback(this), null, new TakePictureCallback(this, progress));
		}
	}

	private int clamp(int x, int min, int max) {
		if (x > max)
            return max;
		if (x < min)
            return min;
		return x;
	}

	/**
	 * Maps a point to the -1000..1000 space of Camera.Area, as a square of side 300 * coefficient.
	 * x and y are divided by the screen size. Example: screen 1920x1080, point (1920, 540),
	 * coefficient 1 gives centerX 1000, left 850, right 1000 (clamped), top -150, bottom 150.
	 */
	private Rect toFocusRect(float x, float y, float coefficient) {
		int FOCUS_AREA_SIZE = Float.valueOf(300 * coefficient).intValue();

		int centerX = (int) (x / screenWidth * 2000 - 1000);
		int centerY = (int) (y / screenHeight * 2000 - 1000);
		// Capping left and top at 900 leaves at least 100 units before the 1000 clamp on right and
		// bottom, so the area never shrinks to zero width.
		int left = clamp(centerX - FOCUS_AREA_SIZE / 2, -1000, 900);
		int top = clamp(centerY - FOCUS_AREA_SIZE / 2, -1000, 900);
		int right = clamp(left + FOCUS_AREA_SIZE, -1000, 1000);
		int bottom = clamp(top + FOCUS_AREA_SIZE, -1000, 1000);
		RectF rectF = new RectF(left, top, right, bottom);
		return new Rect(Math.round(rectF.left), Math.round(rectF.top),
				Math.round(rectF.right), Math.round(rectF.bottom));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only one focus request runs at a time.
		if (!focusing) {
			focusing = true;
			try {
				// Focus uses a 300-unit square and metering a 450-unit square around the same
				// point.
				Rect rect1 = toFocusRect(event.getRawX(), event.getRawY(), 1f);
				Rect rect2 = toFocusRect(event.getRawX(), event.getRawY(), 1.5f);
				LogUtils.b(rect1);
				LogUtils.b(rect2);
				Camera.Parameters params = camera.getParameters();
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				// Areas are set only when the device supports at least one; the focus mode is set
				// to AUTO either way.
				if (params.getMaxNumFocusAreas() > 0) {
					List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
					// 1000 is the highest weight Camera.Area accepts.
					focusAreas.add(new Camera.Area(rect1, 1000));
					params.setFocusAreas(focusAreas);
				}
				if (params.getMaxNumMeteringAreas() > 0) {
					List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
					meteringAreas.add(new Camera.Area(rect2, 1000));
					params.setMeteringAreas(meteringAreas);
				}
				int focusWidth = FileUtils.dpToPx(this, 105);
				int focusHeight = FileUtils.dpToPx(this, 80);
				ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(focusWidth, focusHeight);
				// The indicator is centred on the tap unless its right half would pass the screen
				// edge, in which case it is placed to end at the edge. Example: screenWidth 1080,
				// focusWidth 300, tap at x 1000: 1000 + 150 is not below 1080, so left is 780.
				float left = event.getX() + focusWidth / 2 < screenWidth ? event.getX() - focusWidth / 2 : screenWidth - focusWidth;
				float top  = event.getY() + focusHeight / 2 < screenHeight ? event.getY() - focusHeight / 2 : screenHeight - focusHeight;
				margin.setMargins((int) left, (int) top, 0, 0);

				LogUtils.a("left:" + left + ";top:" + top);
				LogUtils.a("X:" + event.getX() + ";Y:" + event.getY());

				FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(margin);
				mFocusImageView.setLayoutParams(laParams);
				mFocusImageView.setVisibility(View.VISIBLE);
				// Any running focus is cancelled before the new areas are applied.
				camera.cancelAutoFocus();
				camera.setParameters(params);

				camera.autoFocus(new FocusCallback(this));
			} catch (Exception e) {
				// Any failure hides the indicator and clears focusing so the next tap can try
				// again.
				if (mFocusImageView.isShown()) {
					mFocusImageView.setVisibility(View.GONE);
				}
				focusing = false;
				e.printStackTrace();
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
