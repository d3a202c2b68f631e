/*
 * Lists disguise options and marks the one saved in preferences. Slot 0 means "no disguise" and is
 * stored directly when tapped. Other slots take their images from the disguise assets loaded by
 * LoadXmlUtil and open DisguiseInfoActivity for result, and the marks are redrawn when that
 * activity returns RESULT_OK. Item sizes come from the screen width, and a rectangular ad is shown
 * only when AdvManager provides one.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prisario.adv.AdvManager;
import com.prisario.applocker.entity.DisguiseEntity;
import com.prisario.applocker.util.LoadAssetsUtils;
import com.prisario.applocker.util.LoadXmlUtil;
import com.prisario.applocker.util.Util;
import com.lb.library.DensityUtils;
import com.lb.library.ScreenUtils;

import java.util.ArrayList;

import protect.privacy.security.applocker.R;

public class DisguiseActivity extends ActivityBase {
	private ArrayList<DisguiseEntity> mList;
	private int width;
	private int height;
	private LinearLayout mAdvLayout;
	private static final int REQUST_SELECTED = 2;
	/**
	 * Item views shown on screen; index 0 is the "nothing" option and index i above 0 shows mList
	 * entry i-1.
	 */
	private final int layouts[] = { R.id.disguise_item_01, R.id.disguise_item_02 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disguise);
		// Splits the width left after 42dp of margins into columns: three on phones, and on
		// tablets as many 170dp columns as fit. For example, 1200px wide with 170dp equal to 340px
		// gives 3 columns of 400px.
		int w = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 42);
		if (Util.isTablet(this)) {
			int count = w / DensityUtils.dp2px(this, 170);
			width = w / count;
		} else {
			width = w / 3;
		}
		// Keeps a 3:5 width-to-height ratio; the integer division happens first, so a width of 301
		// gives 100×5 = 500.
		height = width/3*5;
		mList = LoadXmlUtil.loadDisguiseAsset(this);
		initView();

		mAdvLayout = (LinearLayout) findViewById(R.id.disguise_adv_layout);
		AdView adv = AdvManager.getInstance().getRectAdvView(true);
		if (adv != null) {
			mAdvLayout.addView(adv);
			mAdvLayout.setVisibility(View.VISIBLE);
		} else {
			mAdvLayout.setVisibility(View.GONE);
		}
	}

	private void initView() {
		for (int i = 0; i < layouts.length; i++) {
			View view = findViewById(layouts[i]);
			ImageView icon = (ImageView) view.findViewById(R.id.disguise_gridview_icon);
			ImageView select = (ImageView) view.findViewById(R.id.disguise_gridview_mark);
			TextView text = (TextView) view.findViewById(R.id.disguise_gridview_name);

			view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			if (i > 0) {
				DisguiseEntity ent = mList.get(i - 1);
				icon.setImageBitmap(LoadAssetsUtils.LoadBitmap(this, ent.getPath()));
				text.setText(getString(R.string.error));
			} else {
				icon.setBackgroundColor(getResources().getColor(R.color.disguise_default_color));
				text.setText(getString(R.string.nothing));
			}

			// The stored disguise id is compared with the slot index, so exactly the matching slot
			// shows its mark.
			if (i == MyApplication.mPreference.getDisguiseIdValue()) {
				select.setVisibility(View.VISIBLE);
			} else {
				select.setVisibility(View.GONE);
			}
			view.setOnClickListener(new MyOnClickListener(i));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUST_SELECTED == requestCode && resultCode == RESULT_OK) {
			initView();
		}
	}

	class MyOnClickListener implements OnClickListener {
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (position == 0) {
				MyApplication.mPreference.setDisguiseIdValue(position);
				// Choosing "nothing" saves it right away and redraws the marks, with no
				// confirmation screen.
				initView();
			}else{
				Intent intent = new Intent();
				intent.setClass(DisguiseActivity.this, DisguiseInfoActivity.class);
				intent.putExtra("position", position);
				startActivityForResult(intent, REQUST_SELECTED);
			}
		}
	}

}
