/*
 * Shows all apps in two groups so the user can toggle lock protection on each. Recommended apps
 * are inflated by hand into a fixed LinearLayout, and the other apps go into a ListView that is
 * stretched to its full content height, so both groups scroll together inside one ScrollView.
 * onAppListChanged reloads both groups from AppWrapper and puts locked apps first. A tap flips an
 * app's lock state in AppWrapper and refreshes only that row. The isReuqestReset flag makes the
 * next list-change callback skip its full reload.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisario.applocker.adapter.AppListAdapter;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.view.skin.ColorSquareImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import protect.privacy.security.applocker.R;

public class AddActivity extends ActivityBase implements OnItemClickListener {
	private AppListAdapter mAdapter;
	private final List<AppEntity> mTopList = new ArrayList<AppEntity>();
	private final List<AppEntity> mDownList = new ArrayList<AppEntity>();
	private ScrollView mScrollView;
	private ListView mListView;
	private LinearLayout mTopLayout;
	/**
	 * When a tap changes the lock list, this is set to false so the next onAppListChanged call
	 * skips its rebuild once and then re-arms itself. This keeps rows from jumping under the
	 * user's finger.
	 */
	private boolean isReuqestReset=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		initView();
		onAppListChanged();
	}

	private void initView() {
		findViewById(R.id.addlist_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AddActivity.this, SearchActivity.class);
				startActivity(intent);
			}
		});
		mTopLayout = (LinearLayout) findViewById(R.id.applist_top);
		mListView = (ListView) findViewById(R.id.applist_listview);
		mListView.setOnItemClickListener(this);
		mAdapter = new AppListAdapter(this, mDownList);
		mListView.setAdapter(mAdapter);
		// Runs before the first data load, when mDownList is still empty, so onAppListChanged must
		// size the list again after filling it.
		setListViewHeightBasedOnChildren(mListView);
		mScrollView = (ScrollView) findViewById(R.id.applist_scroll);
		mScrollView.smoothScrollTo(0, 0);// 定位顶部

	}

	/**
	 * Returning true opts this screen into onAppListChanged callbacks from ActivityBase.
	 */
	@Override
	protected boolean isRequestAppWrapperOberserver() {
		return true;
	}

	@Override
	public void onAppListChanged() {
		if (isReuqestReset) {
			mTopList.clear();
			mTopList.addAll(AppWrapper.getInstance().getRecommendAppList());
			Collections.sort(mTopList, new Comparator<AppEntity>() {
				@Override
				public int compare(AppEntity lhs, AppEntity rhs) {
					// A locked app maps to 1 and an unlocked one to -1, so a locked rhs against an
					// unlocked lhs gives 2 and sorts locked apps first. Because Collections.sort
					// is stable, apps in the same state keep the order AppWrapper gave them.
					return (rhs.isLocked() ? 1 : -1) - (lhs.isLocked() ? 1 : -1);
				}
			});
			setTopListView();

			mDownList.clear();
			mDownList.addAll(AppWrapper.getInstance().getUnRecommendAppList());
			Collections.sort(mDownList, new Comparator<AppEntity>() {
				@Override
				public int compare(AppEntity lhs, AppEntity rhs) {
					return (rhs.isLocked() ? 1 : -1) - (lhs.isLocked() ? 1 : -1);
				}
			});
			mAdapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(mListView);
		}else{
			isReuqestReset=true;
		}
	}

	/**
	 * Rebuilds every recommended row from mTopList each time it runs, placing a 1px divider above
	 * each row.
	 */
	private void setTopListView() {
		mTopLayout.removeAllViews();
		LayoutParams par = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

		for (int i = 0; i < mTopList.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.activity_add_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.appitem_icon);
			TextView name = (TextView) view.findViewById(R.id.appitem_name);
			TextView desc = (TextView) view.findViewById(R.id.appitem_desc);
			ColorSquareImageView check = (ColorSquareImageView) view.findViewById(R.id.appitem_lock);
			AppEntity ent = mTopList.get(i);
			icon.setImageDrawable(ent.getIcon());
			name.setText(ent.getName());
			desc.setText(ent.getDescribe());
			check.setImageResource(ent.isLocked() ? R.drawable.app_lock_pressed : R.drawable.app_lock_normal);
			check.setColorFilterEnabled(ent.isLocked());
			view.setClickable(true);
			// The listener keeps the row's index into mTopList, so the index stays valid only
			// while mTopList is not re-sorted. This holds because the click also suppresses the
			// next reload.
			view.setOnClickListener(new MyTopListOnItemClick(i));

			View line = new View(getApplicationContext());
			line.setLayoutParams(par);
			line.setBackgroundColor(getResources().getColor(R.color.divider));
			mTopLayout.addView(line);
			mTopLayout.addView(view);
		}
	}

	class MyTopListOnItemClick implements OnClickListener {
		private int position;

		public MyTopListOnItemClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			isReuqestReset=false;
			AppEntity ent = mTopList.get(position);
			// Locking records the current time, unlocking resets it to 0, and AppWrapper's locked
			// list is updated to match.
			ent.setLocked(!ent.isLocked());
			if (ent.isLocked()) {
				ent.setTime(System.currentTimeMillis());
				AppWrapper.getInstance().addLockedAppList(ent);
			} else {
				ent.setTime(0);
				AppWrapper.getInstance().removeLockedAppList(ent);
			}
			setTopListView();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		isReuqestReset=false;
		AppEntity ent = mDownList.get(position);
		ent.setLocked(!ent.isLocked());
		if (ent.isLocked()) {
			ent.setTime(System.currentTimeMillis());
			AppWrapper.getInstance().addLockedAppList(ent);
		} else {
			ent.setTime(0);
			AppWrapper.getInstance().removeLockedAppList(ent);
		}
		updateListItemView(position);
	}

	private void updateListItemView(int position) {
		// ListView children exist only for visible rows, so the adapter position is converted to a
		// child index relative to the first visible row.
		int visiblePosition = mListView.getFirstVisiblePosition();
		if (position - visiblePosition >= 0) {
			View view = mListView.getChildAt(position - visiblePosition);
			mAdapter.refreshViewData(view, position);
		}
	}

	/**
	 * Measures every adapter row with unspecified size and sets the ListView height to the total,
	 * so it never scrolls by itself inside the ScrollView. For example, 3 rows of 100px with a 2px
	 * divider give 300 + 2×2 = 304px.
	 */
	public void setListViewHeightBasedOnChildren(ListView lv) {
		if (mAdapter == null) {
			return;
		}

		int count = mAdapter.getCount();
		int sumHeight = 0;
		for (int i = 0; i < count; i++) {
			View item = mAdapter.getView(i, null, lv);
			item.measure(0, 0);
			sumHeight += item.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		params.height = sumHeight + (lv.getDividerHeight() * (mAdapter.getCount() - 1));
		lv.setLayoutParams(params);
	}

}
