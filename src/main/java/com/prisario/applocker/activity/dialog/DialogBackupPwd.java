/*
 * Shows the backup-password prompt as a view. It inflates a layout holding cancel and confirm
 * buttons and reports which one was tapped to a single listener, as false or true.
 */
package com.prisario.applocker.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import protect.privacy.security.applocker.R;

/**
 * 设置密码后询问是否备份密码
 */
public class DialogBackupPwd extends LinearLayout implements View.OnClickListener {
	/**
	 * Null until set; clicks before then are ignored.
	 */
	private MyBackupOnClickListener mListener;

	public DialogBackupPwd(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Inflated without a parent, so the layout root's own layout attributes are dropped and
		// addView gives it default LinearLayout params.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_backup, null);
		view.findViewById(R.id.backup_cancel).setOnClickListener(this);
		view.findViewById(R.id.backup_confirm).setOnClickListener(this);
		addView(view);
	}

	@Override
	public void onClick(View v) {
		if (mListener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.backup_cancel:
			mListener.onClick(false);
			break;
		case R.id.backup_confirm:
			mListener.onClick(true);
			break;
		}
	}

	public interface MyBackupOnClickListener {
		void onClick(boolean confirmed);
	}

	public void setMyBackupOnClickListener(MyBackupOnClickListener listener) {
		this.mListener = listener;
	}
}
