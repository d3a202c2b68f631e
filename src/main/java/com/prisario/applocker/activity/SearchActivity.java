/*
 * Lets the user filter the installed apps by a typed word and lock or unlock an app from the
 * results. Each app-list change copies AppWrapper's installed list into mTotalList and re-runs
 * onTextChanged with the last stored word. onTextChanged rebuilds mList, the list the adapter
 * shows, by case-insensitive name match. A tap on a result flips that app's lock state, records it
 * in AppWrapper and refreshes again, so the results track the change. The cancel icon in the
 * search field either clears the text or closes the screen.
 */
package com.prisario.applocker.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prisario.applocker.adapter.SearchAdapter;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.view.CustomEditText;
import com.lb.library.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import protect.privacy.security.applocker.R;

public class SearchActivity extends ActivityBase implements
		AdapterView.OnItemClickListener, CustomEditText.OnCancelClickListener, TextWatcher {

	private CustomEditText mEditText;
	private ListView mListView;
	private LinearLayout mEmptyLayout;
	/**
	 * Last query, already trimmed and lower-cased, kept so a list refresh can re-apply it; it
	 * starts empty, so an early refresh shows no rows.
	 */
	private String text = "";
	/**
	 * Unfiltered snapshot; mList is the same object handed to the adapter, so it is only cleared
	 * and refilled, never reassigned.
	 */
	private final List<AppEntity> mTotalList = new ArrayList<AppEntity>();
	private final List<AppEntity> mList = new ArrayList<AppEntity>();
	private SearchAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
	}

	private void initView() {
		mEditText = (CustomEditText) findViewById(R.id.search_edittext);
		// The cancel icon is a 25dp square in pixels; setCompoundDrawables draws a drawable at its
		// bounds, so they must be set first.
		int size = DensityUtils.dp2px(SearchActivity.this, 25f);
		Drawable drawable = getResources().getDrawable(R.drawable.search_cancel);

		drawable.setBounds(0, 0, size, size);
		mEditText.setCompoundDrawables(null, null, drawable, null);
		mEditText.addTextChangedListener(this);
		mEditText.setOnCancelClickListener(this);

		mListView = (ListView) findViewById(R.id.search_listview);
		mListView.setOnItemClickListener(this);
		mAdapter = new SearchAdapter(SearchActivity.this, mList);
		mListView.setAdapter(mAdapter);
		mEmptyLayout = (LinearLayout) findViewById(R.id.search_empty);
		// If the apps are already loaded the results are filled now; otherwise nothing shows until
		// onAppListChanged is called.
		if (AppWrapper.getInstance().hasLoaded) {
			onAppListChanged();
		}
	}

	@Override
	public void onAppListChanged() {
		mTotalList.clear();
		mTotalList.addAll(AppWrapper.getInstance().getInstalledList());
		// Replays the stored word through the filter.
		onTextChanged(text == null ? "" : text, 0, 0, 0);
	}
	
	@Override
	protected boolean isRequestAppWrapperOberserver() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the filtered mList, not mTotalList.
		AppEntity ent = mList.get(position);
		ent.setLocked(!ent.isLocked());
		if (ent.isLocked()) {
			// Locking stamps the current time; unlocking resets it to 0.
			ent.setTime(System.currentTimeMillis());
			AppWrapper.getInstance().addLockedAppList(ent);
		}else{
			ent.setTime(0);
			AppWrapper.getInstance().removeLockedAppList(ent);
		}
		onAppListChanged();
	}

	@Override
	public void onCancelClicked(boolean empty) {
		InputMethodManager inputmanger = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		// With an empty field, cancel closes the screen; otherwise clearing the text fires
		// onTextChanged with "", which empties the results.
		if (empty) {
			finish();
		} else {
			mEditText.setText("");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null) {
			// For example "  Cam " becomes "cam", which matches "Camera".
			String word = s.toString().trim().toLowerCase();
			text = word;
			mList.clear();
			if (word != null && !"".equals(word)) {
				for (AppEntity ae : mTotalList) {
					if (ae.getName() != null) {
						if (ae.getName().toLowerCase().contains(word)
								|| ae.getName().toLowerCase().contains(word)) {
							mList.add(ae);
						}
					}
				}

				// No match shows the empty layout and hides the list, returning before the adapter
				// is notified.
				if (mList.size() == 0) {
					mEmptyLayout.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					return;
				} else {
					mListView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// An empty query leaves mList cleared, so the adapter shows no rows and the empty
				// layout stays hidden.
				mEmptyLayout.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
