/*
 * Shows one intrusion alert: its time text and its photo, loaded from a file path. Both come from
 * the "timeStr" and "path" extras that ActivityIntrudeAlert sets.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lb.library.ScreenUtils;
import com.lb.library.image.ImageInfo;
import com.lb.library.image.ImageLoader;

import protect.privacy.security.applocker.R;

public class ActivityIntrudeAlertInfo extends ActivityBase
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_intrude_alert_info);

		TextView time = (TextView) findViewById(R.id.alert_info_time);
		ImageView image = (ImageView) findViewById(R.id.alert_info_image);

		Intent intent = getIntent();
		if (intent != null)
		{
			time.setText(intent.getStringExtra("timeStr"));

			ImageInfo imageInfo = new ImageInfo();
			// The photo is read from a local file, and the screen width and height are passed to
			// the loader as the target image size.
			imageInfo.scheme = "file";
			imageInfo.path = intent.getStringExtra("path");
			imageInfo.width = ScreenUtils
					.getScreenWidth(getApplicationContext());
			imageInfo.height = ScreenUtils
					.getScreenHeight(getApplicationContext());

			ImageLoader.getInstance().loadImage(image, imageInfo);
		}
	}
}
