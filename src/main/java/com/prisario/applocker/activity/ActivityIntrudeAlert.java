/*
 * Lists stored intrusion alerts loaded from DBHandler through IntrudeAlertAdapter. Tapping a row
 * opens ActivityIntrudeAlertInfo with that alert's photo path and time. The delete icon switches
 * the adapter into delete mode, and Back leaves that mode before it closes the screen.
 * deleteIntrudeAlert removes a row and then recomputes which of the list, the empty view and the
 * delete icon are shown.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.applocker.adapter.IntrudeAlertAdapter;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AlertEntity;

import protect.privacy.security.applocker.R;

public class ActivityIntrudeAlert extends ActivityBase implements
		AdapterView.OnItemClickListener, View.OnClickListener
{

	private TextView mTitle;
	private ListView mListView;
	private ImageView mDelete;
	private LinearLayout mEmpty;
	private IntrudeAlertAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_intrude_alert);
		initView();
	}

	private void initView()
	{
		mTitle = (TextView) findViewById(R.id.alert_title);
		mDelete = (ImageView) findViewById(R.id.alert_delete);
		mDelete.setOnClickListener(this);

		mEmpty = (LinearLayout) findViewById(R.id.alert_empty);
		mListView = (ListView) findViewById(R.id.alert_listview);

		mAdapter = new IntrudeAlertAdapter(this, DBHandler.getInstance()
				.queryIntrudeAlert());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		setEmptyViewVisible();
	}

	private void setEmptyViewVisible()
	{
		// The list is hidden when there are no alerts, and the delete icon shows only when alerts
		// exist and delete mode is off.
		boolean isEmpty = mAdapter.isEmpty();

		mListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (isEmpty || mAdapter.isDeleteModel())
			mDelete.setVisibility(View.GONE);
		else
		{
			mDelete.setVisibility(View.VISIBLE);
			// Showing the icon marks the alerts as read, which hides the unread badge in
			// ActivityIntrudeAlertSetting.
			MyApplication.mPreference.setHasReadAlertValue(true);
		}
		mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View anchor)
	{
		switch (anchor.getId())
		{
		case R.id.alert_delete:
			setDeleteModel(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View anchor, int position,
			long id)
	{
		// Taps are ignored in delete mode.
		if (!mAdapter.isDeleteModel())
		{
			Intent intent = new Intent();
			intent.setClass(this, ActivityIntrudeAlertInfo.class);
			AlertEntity entity = mAdapter.getItem(position);
			// The "path" and "timeStr" extra keys must match the ones ActivityIntrudeAlertInfo
			// reads.
			intent.putExtra("path", entity.getPath());
			intent.putExtra("timeStr", entity.getTimeStr());
			startActivity(intent);

			mAdapter.updateIntrudeAlert(position);
		}
	}

	public void setDeleteModel(boolean b)
	{
		mDelete.setVisibility(b ? View.GONE : View.VISIBLE);
		mTitle.setText(b ? getString(R.string.remove_alert) : getString(R.string.intrude_alert));
		mAdapter.setDeleteModel(b);
	}

	@Override
	public void onBackPressed()
	{
		// In delete mode with alerts left, Back only leaves delete mode; otherwise it closes the
		// screen.
		if (!mAdapter.isEmpty() && mAdapter.isDeleteModel())
			setDeleteModel(false);
		else
			finish();
	}

	public void deleteIntrudeAlert(int position)
	{
		mAdapter.deleteIntrudeAlert(position);
		setEmptyViewVisible();
	}
}
