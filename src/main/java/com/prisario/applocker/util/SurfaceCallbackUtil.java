/*
 * Ties a front-camera preview to a SurfaceView's lifecycle and turns a capture request into an
 * unread intrusion alert. The camera opens when the surface is created and is released when it is
 * destroyed, so saveErrorPicture only works between those two callbacks. A taken JPEG is written
 * to the directory from Util.getEntryptDir, recorded through DBHandler with its path and time, and
 * the preview is restarted. MyApplication.isOpenCameraException tells the rest of the app whether
 * the last open attempt failed.
 */
package com.prisario.applocker.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AlertEntity;
import com.lb.library.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 解锁界面的前置摄像头预览，密码错误时拍下入侵者照片
 */
public class SurfaceCallbackUtil {
	private static final String TAG = "SurfaceCallbackUtil";

	/**
	 * Non-null only while the surface exists and the camera opened; each use checks for null
	 * first.
	 */
	private Camera mCamera;

	public SurfaceCallbackUtil(Activity activity) {
	}

	public void setSurfaceCallback(SurfaceView surfaceView) {
		// The callback only hears surface events that happen after it is added, so this must be
		// called before the surface is created.
		surfaceView.getHolder().addCallback(mHolderCallback);
	}

	/**
	 * 拍照并保存为入侵记录
	 */
	public void saveErrorPicture() {
		if (mCamera == null) {
			return;
		}
		try {
			// Only the JPEG callback is given; the image arrives later in mJpegCallback.
			mCamera.takePicture(null, null, mJpegCallback);
		} catch (RuntimeException e) {
			// 上一张还没拍完
			L.e(TAG, "takePicture failed: " + e.getMessage());
		}
	}

	private int findFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Returns the first camera that reports front facing, or -1 when none does.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return -1;
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// Preview stops before release, and clearing the field turns later saveErrorPicture
			// calls into no-ops.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private final SurfaceHolder.Callback mHolderCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			int cameraId = findFrontCamera();
			if (cameraId == -1) {
				// A device without a front camera is flagged the same way as a failed open.
				MyApplication.isOpenCameraException = true;
				return;
			}
			try {
				mCamera = Camera.open(cameraId);
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
				MyApplication.isOpenCameraException = false;
			} catch (Exception e) {
				L.e(TAG, "open camera failed: " + e.getMessage());
				MyApplication.isOpenCameraException = true;
				// A camera that opened but failed during preview setup is released, leaving the
				// field null as if opening had failed.
				if (mCamera != null) {
					mCamera.release();
					mCamera = null;
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			releaseCamera();
		}
	};

	private final Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			File dir = new File(Util.getEntryptDir());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The same millis value names the file and becomes the alert time, so file and record
			// match.
			long time = System.currentTimeMillis();
			File file = new File(dir, "IMG_" + time + ".jpg");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(data);
				fos.flush();
				AlertEntity ent = new AlertEntity();
				ent.setPath(file.getAbsolutePath());
				ent.setTime(time);
				ent.setHasRead(false);
				// The alert is recorded only after the bytes are written; a write error leaves no
				// database row.
				DBHandler.getInstance().insertIntrudeAlert(ent);
			} catch (IOException e) {
				L.e(TAG, "save picture failed: " + e.getMessage());
			} finally {
				LoadAssetsUtils.close(fos);
			}
			// 拍照后预览会停止，重新开始
			if (mCamera != null) {
				mCamera.startPreview();
			}
		}
	};
}
