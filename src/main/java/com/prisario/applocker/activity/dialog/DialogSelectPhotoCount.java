/*
 * View listing four count choices, once, twice, thrice and quintic, with the current one marked by
 * the pressed check icon and an enabled colour filter. A tap on a row reports its index, 0 to 3,
 * to the listener. Cancel reports -1. The view does not move the mark itself.
 */
package com.prisario.applocker.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.view.skin.ColorSquareImageView;

import protect.privacy.security.applocker.R;

public class DialogSelectPhotoCount extends LinearLayout{
	private LayoutInflater inflater;
	private OnCountSelectListener listener;
	private Context mContext;
	private TextView mCancel;
	private int mSelectId;
	/**
	 * Parallel to strings: the same index picks a row and its label, and is the position reported.
	 */
	private final int[] layoutIds={R.id.select_once,R.id.select_twice,
			R.id.select_thrice,R.id.select_quintic};
	private final int[] strings={R.string.once,R.string.twice,
			R.string.thrice,R.string.quintic};
	/**
	 * Index 0 is the unselected check, index 1 the selected one.
	 */
	private final int[] icons={R.drawable.wifi_time_check_normal,
			R.drawable.wifi_time_check_pressed};
	
	public DialogSelectPhotoCount(Context context,int selectId){
		super(context);
		mContext=context;
		inflater=LayoutInflater.from(context);
		mSelectId=selectId;
		initView();
	}
	
	private void initView(){
		View view=inflater.inflate(R.layout.dialog_select_photo_count, null);
		for(int i=0;i<layoutIds.length;i++){
			// Each row layout must contain select_item_text and select_item_icon.
			View line=view.findViewById(layoutIds[i]);
			TextView text=(TextView) line.findViewById(R.id.select_item_text);
			ColorSquareImageView image=(ColorSquareImageView) line.findViewById(R.id.select_item_icon);
			text.setText(mContext.getString(strings[i]));
			// A selectId outside 0 to 3, such as -1, leaves every row unmarked.
			image.setImageResource(i!=mSelectId?icons[0]:icons[1]);
			image.setColorFilterEnabled(i==mSelectId);
			line.setOnClickListener(new MyOnClickListener(i));
		}
		mCancel=(TextView) view.findViewById(R.id.select_cancel);
		mCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onCountSelected(-1);
				}
			}
		});
		
		addView(view);
	}
	
	/**
	 * Captures the row index at creation so each row reports its own position.
	 */
	class MyOnClickListener implements OnClickListener{
		private int position;
		public MyOnClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			if(listener!=null){
				listener.onCountSelected(position);
			}
		}
	}
	
	public static interface OnCountSelectListener{
		public void onCountSelected(int position);
	}
	
	public void setOnCountSelectListener(OnCountSelectListener listener){
		this.listener=listener;
	}
}
