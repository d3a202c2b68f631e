/*
 * Shows configured Wi-Fi networks by SSID, with the row at the given position marked by the
 * pressed check icon and an enabled colour filter. A tap reports the row position and that
 * network's SSID to the listener. The mark is set once at construction and is not moved by taps.
 * The dialog and its adapter share one list object.
 */
package com.prisario.applocker.activity.dialog;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.applocker.view.skin.ColorSquareImageView;

import java.util.List;

import protect.privacy.security.applocker.R;

public class DialogWifiSelect extends LinearLayout implements AdapterView.OnItemClickListener{
	private LayoutInflater inflater;
	private OnWifiSelectListener listener;
	private ListView mListView;
	private WifiNameAdapter mAdapter;
	/**
	 * Same list object handed to WifiNameAdapter, so rows and click positions index the same data.
	 */
	private List<WifiConfiguration> mList;
	private int selectId;

	public DialogWifiSelect(Context context,
			List<WifiConfiguration> list,int position) {
		super(context);
		inflater = LayoutInflater.from(context);
		mList=list;
		selectId=position;
		initView();
	}

	private void initView() {
		View view = inflater.inflate(R.layout.dialog_wifi_select, null);
		mListView = (ListView) view.findViewById(R.id.dialog_wifi_listview);
		mAdapter=new WifiNameAdapter(mList,selectId);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		
		addView(view);
	}
	
	class WifiNameAdapter extends BaseAdapter{
		private List<WifiConfiguration> list;
		/**
		 * The -1 default is always replaced by the constructor argument.
		 */
		private int selectId=-1;
		
		public WifiNameAdapter(List<WifiConfiguration> list,int selectId){
			this.list=list;
			this.selectId=selectId;
		}
		
		@Override
		public int getCount() {
			// A null list shows zero rows.
			return list!=null?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their child views in the tag; the icon and filter are reset on
			// every bind, so a reused row never keeps another row's mark.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=inflater.inflate(R.layout.dialog_wifi_select_item, null);
				holder.wifiName=(TextView) convertView.findViewById(R.id.wifi_name);
				holder.select=(ColorSquareImageView) convertView.findViewById(R.id.wifi_select);
				
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			
			WifiConfiguration config=list.get(position);
			// Shows the SSID exactly as WifiConfiguration stores it, including any surrounding
			// quotes the platform adds.
			holder.wifiName.setText(config.SSID);
			holder.select.setImageResource(selectId==position?
					R.drawable.wifi_time_check_pressed:R.drawable.wifi_time_check_normal);
			holder.select.setColorFilterEnabled(selectId==position?true:false);
			
			return convertView;
		}
		class ViewHolder{
			private TextView wifiName;
			private ColorSquareImageView select;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(listener!=null){
			// The reported SSID comes from mList at the tapped position, matching the row shown.
			listener.onWifiSelected(position,mList.get(position).SSID);
		}
	}
	
	public static interface OnWifiSelectListener{
		public void onWifiSelected(int position,String ssid);
	}
	
	public void setOnWifiSelectListener(OnWifiSelectListener listener){
		this.listener=listener;
	}
}
