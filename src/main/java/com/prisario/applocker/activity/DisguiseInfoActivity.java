/*
 * Shows one disguise screen picked by a 1-based position extra, with its asset image and its
 * description above two fixed messages. On button press it stores that position as the chosen
 * disguise id, reports RESULT_OK and closes.
 */
package com.prisario.applocker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.applocker.entity.DisguiseEntity;
import com.prisario.applocker.util.LoadAssetsUtils;
import com.prisario.applocker.util.LoadXmlUtil;

import protect.privacy.security.applocker.R;

/**
 * 伪装详情，确认后启用该伪装
 */
public class DisguiseInfoActivity extends ActivityBase implements View.OnClickListener {
	private int mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disguise_info);
		// Position is 1-based: the default 1 maps to list entry 0, and 0 or a value past the list
		// size fails when indexing below.
		mPosition = getIntent().getIntExtra("position", 1);
		DisguiseEntity ent = LoadXmlUtil.loadDisguiseAsset(this).get(mPosition - 1);

		ImageView image = (ImageView) findViewById(R.id.disguise_btn);
		image.setImageBitmap(LoadAssetsUtils.LoadBitmap(this, ent.getPath()));
		TextView message = (TextView) findViewById(R.id.disguise_message_text);
		message.setText(ent.getDescribe() + "\n" + getString(R.string.disguise_info_message_one) + "\n"
				+ getString(R.string.disguise_info_message_two));
		findViewById(R.id.disguise_info_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The stored id is the same 1-based position, not the list index.
		MyApplication.mPreference.setDisguiseIdValue(mPosition);
		setResult(RESULT_OK);
		finish();
	}
}
