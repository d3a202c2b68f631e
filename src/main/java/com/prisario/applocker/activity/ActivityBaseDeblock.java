/*
 * Shared lock-screen activity for both verifying and setting a password. onCreate reads the mode
 * and the caller from the intent. setContentView then wraps the subclass layout in a frame holding
 * the skin background, a camera surface for intruder photos, an optional disguise screen and the
 * skin, forgot and more buttons. Subclasses drive it through setCurrentState, doSuccessOperation
 * and saveIntrudeAlertPicture, and react in onStateChanged. Back and success either exit the app
 * or finish with a result, depending on the caller.
 */
package com.prisario.applocker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.skin.FileSkin;
import com.prisario.applocker.mode.skin.SkinManager;
import com.prisario.applocker.util.SurfaceCallbackUtil;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.skin.ColorSquareImageView;
import com.lb.library.L;

import protect.privacy.security.applocker.R;

public abstract class ActivityBaseDeblock extends ActivityBaseConnectService {
	public static final int TARGET_SET_PASSWORD = 1;
	public static final int TARGET_VERIFY_PASSWORD = 0;
	public static final String KEY_TARGET = "KEY_TARGET";
	public static final String KEY_TARGET_PACKAGENAME = "KEY_TARGET_PACKAGENAME";
	public static final String KEY_FROM_COMPONENT = "KEY_FROM_COMPONENT";
	public static final int FROM_LOCKSERVICE = 0;
	public static final int FROM_MAINACTIVTY = 1;
	public static final int FROM_SETTING = 3;
	public static final int FROM_SECURITY = 4;

	/**
	 * Read from KEY_TARGET in onCreate, with TARGET_VERIFY_PASSWORD as the default. setContentView
	 * depends on it, so subclasses must call super.onCreate before setting their layout.
	 */
	protected int mTarget;

	/**
	 * Defaults to FROM_LOCKSERVICE, which makes back and success exit the app instead of returning
	 * a result.
	 */
	protected int mFromComponent;

	/**
	 * Toggled from the more popup. When true, a successful unlock also takes the target app off
	 * the locked list.
	 */
	private boolean isUnlockedAfterDeblock = false;

	private FrameLayout mRoot;
	protected static final int STATE_INPUT_NOMAL = 0;
	protected static final int STATE_INPUT_SET_PWD = STATE_INPUT_NOMAL + 1;
	protected static final int STATE_INPUT_SET_PWD_2 = STATE_INPUT_SET_PWD + 1;
	private int mCurrentState;
	private SurfaceView mCameraView;
	private SurfaceCallbackUtil mCallback;
	/**
	 * Static, so it is shared by all instances: set by any instance's onStart and cleared by any
	 * instance's onStop.
	 */
	public static boolean isOpened = false;
	private AppEntity mTargetApp;
	private ImageView mSkinView;
	private View mDisguiseView;
	private int mErrorCount;
	private PopupWindow mPopupWindow;
	private TextView mSelectForget;
	private ImageView mSelectSkin;
	private ImageView mSelectMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			mTarget = intent.getIntExtra(KEY_TARGET, TARGET_VERIFY_PASSWORD);
			mFromComponent = intent.getIntExtra(KEY_FROM_COMPONENT, FROM_LOCKSERVICE);
		}
	}

	protected void setCurrentState(int state) {
		this.mCurrentState = state;
		onStateChanged(state);
	}

	protected int getCurrentState() {
		return mCurrentState;
	}

	@Override
	public void setContentView(View view) {
		// Both setContentView overloads end here. Any subclass layout therefore lands inside
		// lock_content of the shared frame, and the background, camera and button views are looked
		// up from that frame.
		mRoot = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_base_deblock, null);
		FrameLayout content = (FrameLayout) mRoot.findViewById(R.id.lock_content);
		content.addView(view);
		super.setContentView(mRoot);
		mSkinView = (ImageView) findViewById(R.id.lock_background);
		mCameraView = (SurfaceView) findViewById(R.id.lock_surfaceview);
		mSelectSkin = (ImageView) findViewById(R.id.btn_skin);
		mSelectForget = (TextView) findViewById(R.id.btn_forget);
		mSelectMore = (ImageView) findViewById(R.id.btn_more);
		
		new SkinManager().getSavedSkin().loadSkin(mSkinView);
		if (new SkinManager().getSavedSkin() instanceof FileSkin) {
			findViewById(R.id.lock_background_shade).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.lock_background_shade).setVisibility(View.GONE);
		}
		

		// In verify mode, a positive disguise id in the preferences first covers the lock screen
		// with the fake crash screen.
		if (mTarget == TARGET_VERIFY_PASSWORD) {
			if (MyApplication.mPreference.getDisguiseIdValue() > 0) {
				showDisguiseView();
			}
		}

		// saveIntrudeAlertPicture later asks this callback, which wraps the preview surface, for a
		// photo.
		mCallback = new SurfaceCallbackUtil(this);
		mCallback.setSurfaceCallback(mCameraView);

		// Set mode hides both forgot and more. Verifying this app itself, or with no package
		// given, shows forgot. Verifying another app shows more, whose popup holds forgot and the
		// unlock-after option. The null test comes first, so equals only runs on a non-null name.
		if (mTarget == TARGET_SET_PASSWORD) {
			mSelectForget.setVisibility(View.GONE);
			mSelectMore.setVisibility(View.GONE);
		} else if ((mTarget == TARGET_VERIFY_PASSWORD && getTargetPackageName() == null)
				|| (mTarget == TARGET_VERIFY_PASSWORD && getTargetPackageName().equals(getPackageName()))) {
			mSelectForget.setVisibility(View.VISIBLE);
			mSelectMore.setVisibility(View.GONE);
		} else {
			mSelectForget.setVisibility(View.GONE);
			mSelectMore.setVisibility(View.VISIBLE);
		}

		mSelectSkin.setOnClickListener(new MyOnClickListener());
		mSelectForget.setOnClickListener(new MyOnClickListener());
		mSelectMore.setOnClickListener(new MyOnClickListener());
	}

	/**
	 * One listener type serves all three buttons, switching on view id. Request code 1 matches the
	 * check in onActivityResult.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_skin:
				SkinManager sm = new SkinManager();
				sm.nextSkin(getApplicationContext()).loadSkin(mSkinView);
				break;
			case R.id.btn_forget:
				Intent intent = new Intent();
				intent.setClass(ActivityBaseDeblock.this, ActivitySecurityQuestion.class);
				intent.putExtra(ActivitySecurityQuestion.KEY_OPERATION, ActivitySecurityQuestion.OPERATION_VERIFY);
				startActivityForResult(intent, 1);
				break;
			case R.id.btn_more:
				showMorePopupWindow();
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isOpened = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isOpened = false;
	}

	/**
	 * 显示伪装界面
	 */
	private void showDisguiseView() {
		mDisguiseView = getLayoutInflater().inflate(R.layout.layout_disguise, null);
		View button = mDisguiseView.findViewById(R.id.disguise_lock_btn);
		TextView message = (TextView) mDisguiseView.findViewById(R.id.disguise_lock_title);
		String title = null;
		// The fake crash message names the target app, falling back to this app's name when the
		// app or its name is missing.
		if (getTargetApp() != null) {
			title = getTargetApp().getName();
		}
		if (title == null) {
			title = getString(R.string.app_name);
		}
		message.setText(getString(R.string.unfortunately_stopped, title));
		// Holding the button for 2000 ms runs mDisguiseRunnable, which removes the disguise and
		// uncovers the lock screen. On release, any pending removal is cancelled, and the press is
		// treated as back when removeCallbacks returns true.
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mRoot.postDelayed(mDisguiseRunnable, 2000);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mRoot.removeCallbacks(mDisguiseRunnable)) {
						onBackPressed();
					}
				}
				return true;
			}
		});
		// Inserted just below the frame's last child, so it covers every earlier child but not the
		// last one.
		mRoot.addView(mDisguiseView, mRoot.getChildCount() - 1);
	}

	protected String getTargetPackageName() {
		Intent intent = getIntent();
		return intent != null ? intent.getStringExtra(KEY_TARGET_PACKAGENAME) : null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the security question started from either forgot button. On success, the
		// countdown is stopped, the subclass switches to entering a new password, and both menu
		// entries are hidden.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					closeCountDownTimer();
					setCurrentState(STATE_INPUT_SET_PWD);
					mSelectForget.setVisibility(View.GONE);
					mSelectMore.setVisibility(View.GONE);
				}
			}
		}
	}

	private Runnable mDisguiseRunnable = new Runnable() {

		@Override
		public void run() {
			if (mDisguiseView != null) {
				mRoot.removeView(mDisguiseView);
			}
		}
	};

	private void showMorePopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.activity_lock_popupwindow, null);
		LinearLayout check = (LinearLayout) view.findViewById(R.id.popwin_check);
		final ColorSquareImageView icon = (ColorSquareImageView) view.findViewById(R.id.popwin_check_icon);
		icon.setSelected(isUnlockedAfterDeblock);
		icon.setColorFilterEnabled(isUnlockedAfterDeblock);
		LinearLayout forget = (LinearLayout) view.findViewById(R.id.popwin_forget);
		// Built only once, as wide as the check row measured with unspecified size; later calls
		// reuse this window.
		if (mPopupWindow == null) {
			check.measure(0, 0);
			mPopupWindow = new PopupWindow(view, check.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setOutsideTouchable(true);
		check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isUnlockedAfterDeblock = !icon.isSelected();
				icon.setSelected(isUnlockedAfterDeblock);
				icon.setColorFilterEnabled(isUnlockedAfterDeblock);
			}
		});
		forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ActivityBaseDeblock.this, ActivitySecurityQuestion.class);
				intent.putExtra(ActivitySecurityQuestion.KEY_OPERATION, ActivitySecurityQuestion.OPERATION_VERIFY);
				startActivityForResult(intent, 1);
				mPopupWindow.dismiss();
			}
		});
		// Placed from the screen's top right, 10 px in from the right edge, just below the bottom
		// of the more button.
		int[] location = new int[2];
		mSelectMore.getLocationOnScreen(location);
		int y = location[1];
		mPopupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, 10, y + mSelectMore.getHeight());
	}

	@Override
	public void setContentView(int layoutResID) {
		View view = getLayoutInflater().inflate(layoutResID, null);
		setContentView(view);
	}

	/**
	 * 刷新状态
	 * 
	 * @param state
	 */
	protected abstract void onStateChanged(int state);

	/**
	 * 成功
	 */
	protected void doSuccessOperation() {
		// When the lock service asked to unlock another app, the package is handed to the service
		// and the app exits. Every other case returns RESULT_OK, and set mode also flags the
		// backup-password prompt.
		if (mFromComponent == FROM_LOCKSERVICE && !"none_package_name".equals(getTargetPackageName())
				&& !getPackageName().equals(getTargetPackageName())) {
			setCurrentPackageName(getTargetPackageName());
			MyApplication.exit();
		} else {

			if (mTarget == TARGET_SET_PASSWORD) {
				MyApplication.mPreference.setShowBackupPwdValue(true);
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
		// This runs after exit or finish has been requested. If the target app entry is found, it
		// is unlocked, its time is set to 0 and it is dropped from the locked list.
		if (isUnlockedAfterDeblock) {
			AppEntity ent = AppWrapper.getInstance().getPackNameChildApp(getTargetPackageName());
			if (ent != null) {
				ent.setLocked(false);
				ent.setTime(0);
				AppWrapper.getInstance().removeLockedAppList(ent);
			}
		}
	}

	protected abstract void closeCountDownTimer();

	/**
	 * Each call counts one failure, and mErrorCount is never reset. A photo is only saved when a
	 * surface callback exists, intruder alert is on and the camera opened without error.
	 */
	protected void saveIntrudeAlertPicture() {
		mErrorCount++;
		L.e("--->>>", "启动相机是否有异常:" + MyApplication.isOpenCameraException);
		if (mCallback != null && MyApplication.mPreference.getIntrudeAlertValue() && !MyApplication.isOpenCameraException) {
			int count = MyApplication.mPreference.getAlertPhotoCountValue();
			// 连拍3张的场景
			if (count == 3) {
				count = count + 1;
			}
			if (mErrorCount > count) {
				mCallback.saveErrorPicture();
				MyApplication.mPreference.setShowIntrudeAlertValue(true);
				MyApplication.mPreference.setHasReadAlertValue(false);
			}
		}
	}

	/**
	 * The lookup is cached only when it finds an app, so a missing app is looked up again on each
	 * call.
	 */
	protected AppEntity getTargetApp() {
		if (mTargetApp != null) {
			return mTargetApp;
		} else {
			String packName = getTargetPackageName();
			if (packName != null) {
				mTargetApp = AppWrapper.getInstance().getPackNameChildApp(packName);
				return mTargetApp;
			}
		}

		return null;
	}

	@Override
	public void onBackPressed() {
		// When launched by the lock service, back sends the user to the desktop and exits the app;
		// other callers get RESULT_CANCELED.
		if (mFromComponent == FROM_LOCKSERVICE) {
			Util.setBackDesktop(this);
			MyApplication.exit();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
