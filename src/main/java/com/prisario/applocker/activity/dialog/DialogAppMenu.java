/*
 * View showing one app's icon and name with two actions, start and cancel protection. Each action
 * is reported to the listener as a code, 0 for start and 1 for cancel protection. With no listener
 * set, clicks do nothing.
 */
package com.prisario.applocker.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;

import protect.privacy.security.applocker.R;

public class DialogAppMenu extends LinearLayout implements View.OnClickListener{
	private LayoutInflater inflater;
	private AppEntity ent;
	/**
	 * Optional; set through setMyAppMenuOnOnClickListener after construction.
	 */
	private MyAppMenuOnClickListener listener;
	public DialogAppMenu(Context context,AppEntity ent){
		super(context);
		this.inflater=LayoutInflater.from(context);
		this.ent=ent;
		initView();
	}
	private void initView(){
		View view=inflater.inflate(R.layout.dialog_pseudo_menu, null);
		
		ImageView icon=(ImageView) view.findViewById(R.id.diapp_icon);
		TextView name=(TextView) view.findViewById(R.id.diapp_name);
		
		// ent must be non-null when the view is built, because its icon and name are read here.
		icon.setImageDrawable(ent.getIcon());
		name.setText(ent.getName());
		
		view.findViewById(R.id.start_app).setOnClickListener(this);
		view.findViewById(R.id.cancel_protect).setOnClickListener(this);
		addView(view);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_app:
			if(listener!=null){
				listener.onClick(0);
			}
			break;
		case R.id.cancel_protect:
			if(listener!=null){
				listener.onClick(1);
			}
			break;
		}
	}
	
	/**
	 * type is 0 for start_app and 1 for cancel_protect.
	 */
	public static interface MyAppMenuOnClickListener{
		public void onClick(int type);
	}
	
	public void setMyAppMenuOnOnClickListener(MyAppMenuOnClickListener listener){
		this.listener=listener;
	}
}
