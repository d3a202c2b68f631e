/*
 * Runs the app locker's main screen: a grid of locked apps, a left drawer menu leading to the
 * settings screens, and one banner for either intrusion alerts or a password-backup reminder.
 * onCreate builds the views through initView, may ask for usage access, registers an app-wall
 * receiver and shows or loads ads. The grid and mList are filled only in onAppListChanged, an
 * override called by the base class and also directly from initView once AppWrapper has loaded.
 * onStart re-reads the preferences that pick the banner each time the screen becomes visible, and
 * the banner buttons turn those preferences off.
 */
package com.prisario.applocker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.adv.AdvManager;
import com.prisario.applocker.activity.dialog.DialogAppMenu;
import com.prisario.applocker.adapter.MainAppAdapter;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.DrawerArrowDrawable;
import com.prisario.applocker.view.MyGridView;
import com.prisario.appwall.AppWallReceiver;
import com.prisario.appwall.AppWallView;
import com.lb.library.DensityUtils;
import com.lb.library.ScreenUtils;
import com.lb.library.SimpleAnimationListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import protect.privacy.security.applocker.R;

public class ActivityMain extends ActivityBaseConnectService implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set once in initView; it sizes the drawer and, on tablets, the grid column count.
	 */
	private int mScreenWidth;
	
	private DrawerLayout drawerLayout;
	private MyGridView mGridView;
	private MainAppAdapter mAdapter;
	/**
	 * Holds the same locked apps the adapter shows, so grid positions index into it in
	 * showAppMenuDialog; it is cleared and refilled on each list change.
	 */
	private final ArrayList<AppEntity> mList = new ArrayList<AppEntity>();
	
	private ImageView mTitleMenu;
	
	private View mEmptyView;
	/**
	 * Created only when the app list has not loaded yet, so it stays null otherwise and every use
	 * checks for null.
	 */
	private Dialog mProgressDialog;
	
	private View mAlertView, mBackupView;
	private TextView mAlertText;
	
	private LayoutInflater inflater;
	
	private TextView leftPassword, leftMotive, leftLock, leftDisguise;
	private LinearLayout leftSafety;
	private ImageView safetyMessage;
	private AppWallReceiver receiver;
	private AppWallView wallView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		inflater = LayoutInflater.from(this);
		initView();
		// The usage-access prompt appears only when the SDK check passes, the device has a
		// usage-access settings screen, and access is not yet granted.
		if (Util.isVersionSDK5()) {
			if (Util.hasUsageAccessSettings(this)
					&& !Util.isUsageAccessGranted(this)) {
				showPermissionDialog();
			}
		}
		wallView = (AppWallView) findViewById(R.id.main_appwall);
		// The listener pushes the app-wall count into wallView; the receiver is unregistered in
		// onDestroy.
		receiver = new AppWallReceiver(new AppWallReceiver.OnNumChangeListener() {

			@Override
			public void onNumChanged(String num) {
				if (wallView != null) {
					wallView.setAppNum(num);
				}
			}

		});
		receiver.register(this);
		// When an interstitial is already loaded, it and the banner are shown at once; otherwise
		// onCreateLoading is handed the banner container id and a value of 3000.
		if (AdvManager.getInstance().isInterstitialAdvLoaded()) {
			AdvManager.getInstance().showInterstitialAdv(this, false);
			AdvManager.getInstance().showBannerAdv((ViewGroup) findViewById(R.id.main_adv_banner_layout));
		} else {
			AdvManager.getInstance().onCreateLoading(this, R.id.main_adv_banner_layout, 3000);
		}
	}

	private void initView() {
		mScreenWidth = ScreenUtils.getScreenWidth(this);
		
		mTitleMenu = (ImageView) findViewById(R.id.main_menu);
        // A white arrow icon whose shape follows the drawer: onDrawerSlide passes DrawerLayout's
        // slide offset, from 0 when closed to 1 when open.
        final DrawerArrowDrawable menuDrawer = new DrawerArrowDrawable(getResources());
        menuDrawer.setStrokeColor(0xffffffff);
        menuDrawer.setColorFilter(null);
        menuDrawer.setFlip(false);
        mTitleMenu.setImageDrawable(menuDrawer);
        mTitleMenu.setOnClickListener(this);
        findViewById(R.id.main_search).setOnClickListener(this);
		
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
        	@Override
        	public void onDrawerSlide(View drawerView, float slideOffset) {
        		menuDrawer.setParameter(slideOffset);
        	}
		});
        
        View menu = findViewById(R.id.menu_content);
        leftPassword = (TextView) menu.findViewById(R.id.more_password);
        leftMotive = (TextView) menu.findViewById(R.id.more_motive);
        leftLock = (TextView) menu.findViewById(R.id.more_lock);
        leftDisguise = (TextView) menu.findViewById(R.id.more_disguise);
        leftSafety = (LinearLayout) menu.findViewById(R.id.more_safety);
        safetyMessage = (ImageView) menu.findViewById(R.id.more_safety_message);
        TextView text = (TextView) menu.findViewById(R.id.more_safety_text);
        setCompoundDrawables(leftPassword, R.drawable.left_password);
        setCompoundDrawables(leftMotive, R.drawable.left_motive);
        setCompoundDrawables(leftLock, R.drawable.left_lock);
        setCompoundDrawables(leftDisguise, R.drawable.left_disguise);
        setCompoundDrawables(text, R.drawable.left_safety);
        leftPassword.setOnClickListener(this);
        leftMotive.setOnClickListener(this);
        leftLock.setOnClickListener(this);
        leftDisguise.setOnClickListener(this);
        leftSafety.setOnClickListener(this);
	    // The drawer is two-thirds of the screen width, multiplied before dividing so integer math
	    // keeps precision: 1080 px gives 720 px.
	    DrawerLayout.LayoutParams params=new DrawerLayout.LayoutParams(mScreenWidth*2/3, DrawerLayout.LayoutParams.MATCH_PARENT);
        params.gravity=Gravity.LEFT;
        menu.setLayoutParams(params);

        View content = findViewById(R.id.main_content);
        
		mBackupView = content.findViewById(R.id.main_message_backup);
		mBackupView.findViewById(R.id.backup_ignore).setOnClickListener(this);
		mBackupView.findViewById(R.id.backup_check).setOnClickListener(this);
		
		mAlertView = content.findViewById(R.id.main_message_alert);
		mAlertText = (TextView) mAlertView.findViewById(R.id.main_alert_msg);
		mAlertView.findViewById(R.id.alert_ignore).setOnClickListener(this);
		mAlertView.findViewById(R.id.alert_check).setOnClickListener(this);
        
        mGridView = (MyGridView) content.findViewById(R.id.main_gridview);
        // Tablets fit as many columns as 90 dp cells fill the width, rounded down; for example
        // 1600 px at 2x density gives 1600 / 180 = 8 columns. Phones always use 4.
        if (Util.isTablet(this)) {
        	mGridView.setNumColumns(mScreenWidth / DensityUtils.dp2px(this, 90));
        } else {
        	mGridView.setNumColumns(4);
        }
        // Starts with no data; refreshData in onAppListChanged supplies the list.
        mAdapter = new MainAppAdapter(this, null);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        
        mEmptyView = content.findViewById(R.id.main_empty);
        mEmptyView.findViewById(R.id.main_openprotect).setOnClickListener(this);
        
        // If the list is already loaded the grid is filled now; otherwise a progress dialog that
        // cannot be cancelled blocks the screen until onAppListChanged dismisses it.
        if (AppWrapper.getInstance().hasLoaded) {
        	onAppListChanged();
		} else {
			mProgressDialog = new Dialog(ActivityMain.this, R.style.ProgressDialog_Theme);
			mProgressDialog.setContentView((getLayoutInflater().inflate(R.layout.layout_loading_progress, null)));
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
	}

	/**
	 * Draws the icon to the left of the text at 55 dp square; setCompoundDrawables uses the bounds
	 * set here rather than the drawable's own size.
	 */
	private void setCompoundDrawables(TextView text, int resId) {
		int size = DensityUtils.dp2px(this, 55);
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, size, size);
		text.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		boolean showBackup = MyApplication.mPreference.getShowBackupPwdValue();
		boolean showAlert = MyApplication.mPreference.getShowIntrudeAlertValue();
		int count = DBHandler.getInstance().queryUnreadAlertCount();
		// This is true whenever showAlert is set, whatever showBackup is, so the alert banner
		// takes priority and the backup banner shows only when it alone is enabled.
		if (showAlert && showBackup || (!showBackup && showAlert)) {
			mBackupView.setVisibility(View.GONE);
			// The unread alert count from the database is formatted into the banner text.
			mAlertText.setText(getString(R.string.new_intrude_alert, count));
			mAlertView.setVisibility(View.VISIBLE);
		} else if (showBackup && !showAlert) {
			mAlertView.setVisibility(View.GONE);
			mBackupView.setVisibility(View.VISIBLE);
		} else {
			mBackupView.setVisibility(View.GONE);
			mAlertView.setVisibility(View.GONE);
		}
		
		boolean hasRead = MyApplication.mPreference.getHasReadAlertValue();
		// && binds tighter than ||, so the drawer badge shows when there are unread alerts not yet
		// marked read, or when notifications are disabled for the app.
		if (!hasRead && count > 0 || !Util.isNotificationEnabled(this)) {
        	safetyMessage.setVisibility(View.VISIBLE);
        } else {
        	safetyMessage.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onAppListChanged() {
		// The dialog is dismissed only once AppWrapper reports the list loaded; calls before that
		// leave it showing.
		if (AppWrapper.getInstance().hasLoaded && mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		mList.clear();
		mList.addAll(AppWrapper.getInstance().getLockedAppList());
		mAdapter.refreshData(mList);
		
		// With no locked apps the grid is hidden and the empty view, with its button to the add
		// screen, is shown.
		if(mList==null||mList.size()==0){
			mGridView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}else{
			mEmptyView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_menu:
			// The menu icon toggles the drawer: it closes the drawer if any part of it is visible,
			// otherwise it opens it.
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			break;
		case R.id.main_search: 
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.main_openprotect:
			Intent openIntent = new Intent();
			openIntent.setClass(this, AddActivity.class);
			startActivity(openIntent);
			break;
		case R.id.more_password:
			Intent passIntent = new Intent();
			passIntent.setClass(this, ActivityPasswordSetting.class);
			startActivity(passIntent);
			break;
		case R.id.more_motive:
			Intent motiIntent = new Intent();
			motiIntent.setClass(this, MotiveActivity.class);
			startActivity(motiIntent);
			break;
		case R.id.more_lock:
			Intent lockIntent = new Intent();
			lockIntent.setClass(this, LockActivity.class);
			startActivity(lockIntent);
			break;
		case R.id.more_disguise:
			Intent disguiseIntent = new Intent();
			disguiseIntent.setClass(this, DisguiseActivity.class);
			startActivity(disguiseIntent);
			break;
		case R.id.more_safety:
			Intent safetyIntent = new Intent();
			safetyIntent.setClass(this, SafetyActivity.class);
			startActivity(safetyIntent);
			break;
		// Both alert buttons turn the banner preference off so onStart no longer shows it; ignore
		// slides the banner away, while check hides it at once and opens the alert list.
		case R.id.alert_ignore:
			MyApplication.mPreference.setShowIntrudeAlertValue(false);
			setMessageViewAnimation(mAlertView);
			break;
		case R.id.alert_check:
			MyApplication.mPreference.setShowIntrudeAlertValue(false);
			mAlertView.setVisibility(View.GONE);
			Intent alertIntent = new Intent();
			alertIntent.setClass(this, ActivityIntrudeAlert.class);
			startActivity(alertIntent);
			break;
		case R.id.backup_ignore:
			MyApplication.mPreference.setShowBackupPwdValue(false);
			setMessageViewAnimation(mBackupView);
			
			break;
		// Checking the backup reminder turns it off for good before running the backup.
		case R.id.backup_check:
			MyApplication.mPreference.setShowBackupPwdValue(false);
			mBackupView.setVisibility(View.GONE);
			Util.backupPassword(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Slides the view left by the full display width over 500 ms. Fill-after keeps it off screen
	 * for the rest of the animation, and the end callback sets it GONE so it stops taking layout
	 * space.
	 */
	private void setMessageViewAnimation(final View view) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		
		final Animation animation = new TranslateAnimation(0, -width, 0, 0);  
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
        	@Override
        	public void onAnimationStart(Animation animation) {
        		view.setClickable(true);
        	}
        	
        	@Override
        	public void onAnimationEnd(Animation animation) {
        		view.setVisibility(View.GONE);
        	}
		});
        view.startAnimation(animation);  
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// the last grid item opens the add screen
		if (position != mAdapter.getCount() - 1) {
			// Any other position is used as an index into mList.
			showAppMenuDialog(position);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, AddActivity.class);
			startActivity(intent);
		}
	}
	
	private void showAppMenuDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		
		final AppEntity ent = mList.get(position);
		DialogAppMenu view = new DialogAppMenu(this, ent);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		
		view.setMyAppMenuOnOnClickListener(new DialogAppMenu.MyAppMenuOnClickListener() {

			@Override
			public void onClick(int type) {
				// Type 0 records the package through setCurrentPackageName and then launches it;
				// type 1 unlocks it by clearing the locked flag and time and removing it from
				// AppWrapper's list. Any other type only closes the dialog.
				if (type == 0) {
					setCurrentPackageName(ent.getPackageName());
					Util.startApplication(ActivityMain.this, ent.getPackageName());
				} else if (type == 1) {
					ent.setLocked(false);
					ent.setTime(0);
					AppWrapper.getInstance().removeLockedAppList(ent);

				}
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps; its button is the only way out, and
	 * it opens the system usage-access settings screen.
	 */
	private void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_DARK);
		View view = inflater.inflate(R.layout.dialog_permission, null);
		TextView btn = (TextView) view.findViewById(R.id.permission_btn);
		builder.setCancelable(false);
		builder.setView(view);

		final Dialog dialog = builder.create();
		dialog.show();
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(
						Settings.ACTION_USAGE_ACCESS_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
        	mProgressDialog.dismiss();
        }
        
        // Pairs with register in onCreate.
        if (receiver != null) {
			receiver.unRegister(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only when it is closed does it go to the ad manager's
		// exit flow, which is given a Runnable that calls MyApplication.exit.
		if (drawerLayout.isDrawerVisible(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			AdvManager.getInstance().onExit(this, new Runnable() {
				@Override
				public void run() {
					MyApplication.exit();
				}
			});
		}
	}

	@Override
	protected boolean isRequestAppWrapperOberserver() {
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics needs onPause and onResume called in pairs to track each session on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
