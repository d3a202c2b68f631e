/*
 * Lets the user pick a lock-screen theme color from five swatches and a lock-screen skin from a
 * grid that can include gallery photos. A swatch click moves the check marker, tells ColorManager
 * the chosen index and passes the new current color to the adapter. A grid tap saves the skin's
 * data as the lock skin, and the last cell opens the image picker, whose result becomes a FileSkin
 * that is inserted and selected. On stop, the paths of all FileSkins are joined with "&&" and
 * saved if the adapter reports changes. The lock menu icon and Back switch the adapter's edit
 * mode.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.prisario.adv.AdvManager;
import com.prisario.applocker.adapter.LockSkinAdapter;
import com.prisario.applocker.mode.ColorManager;
import com.prisario.applocker.mode.skin.FileSkin;
import com.prisario.applocker.mode.skin.SkinInterface;
import com.prisario.applocker.mode.skin.SkinManager;
import com.prisario.applocker.util.MyToast;
import com.prisario.applocker.util.Util;
import com.lb.library.DensityUtils;
import com.lb.library.ScreenUtils;

import java.util.List;

import protect.privacy.security.applocker.R;

public class MotiveActivity extends ActivityBaseConnectService implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Index i here is also the index into the array from getSkinColor and the value passed to
     * setSkinColor, so that array needs at least five entries.
     */
    private final int[] layouts = {R.id.skin_01, R.id.skin_02, R.id.skin_03, R.id.skin_04, R.id.skin_05
    };

    private SkinManager mSkinManager;
    private GridView mGridView;
    private LockSkinAdapter mAdapter;
    private ImageView mLockMenu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motive);
        mSkinManager = new SkinManager();
        initView();
        AdvManager.getInstance().showInterstitialAdv(this, false);
    }

    private void initView() {
        int[] colorArr = ColorManager.getInstance().getSkinColor(this);
        for (int i = 0; i < layouts.length; i++) {
            View view = findViewById(layouts[i]);
            View color = view.findViewById(R.id.motive_item_color);
            View make = view.findViewById(R.id.motive_item_make);
            color.setBackgroundColor(colorArr[i]);
            // Only shows the marker for a swatch whose color equals the saved one; nothing is
            // hidden here.
            if (colorArr[i] == MyApplication.mPreference.getSkinColorValue()) {
                make.setVisibility(View.VISIBLE);
            }
            color.setOnClickListener(new MyMotiveClickListener(i));
        }
        mGridView = (GridView) findViewById(R.id.motive_gridview);
        // Width less 30dp. At density 1, a 360px phone gives 330 and (330 - 12) / 3 = 106px items.
        // A tablet at 800px gives 770, 770 / 170 = 4 columns and (770 - 3 * 6) / 4 = 188px items.
        int screenW = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30.0F);
        int itemWidth;
        if (Util.isTablet(this)) {
            int columns = screenW / DensityUtils.dp2px(this, 170.0F);
            itemWidth = (screenW - (columns - 1) * DensityUtils.dp2px(this, 6.0F)) / columns;
            mGridView.setNumColumns(columns);
        } else {
            itemWidth = (screenW - DensityUtils.dp2px(this, 6.0F) * 2) / 3;
            mGridView.setNumColumns(3);
        }
        mAdapter = new LockSkinAdapter(this, mSkinManager.loadSkin(getApplicationContext()),
                mSkinManager.getSavedSkin(), itemWidth);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mLockMenu = (ImageView) findViewById(R.id.motive_lockmenu);
        mLockMenu.setOnClickListener(this);
        // Runs after the adapter is set because it reads the adapter's data and edit state.
        checkEditViewVisible();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.motive_lockmenu:
                mAdapter.changeEditStatus();
                break;
        }
    }

    class MyMotiveClickListener implements View.OnClickListener {
        private int position;

        public MyMotiveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < layouts.length; i++) {
                View make = findViewById(layouts[i]).findViewById(R.id.motive_item_make);
                make.setVisibility((i == position) ? View.VISIBLE : View.GONE);
            }
            ColorManager.getInstance().setSkinColor(MotiveActivity.this, position);
            // The adapter gets the resolved color from ColorManager, not the swatch index.
            mAdapter.setCurrentColor(ColorManager.getInstance().getCurrentColor());
        }
    }

    /**
     * The menu icon shows only while at least one FileSkin exists; if none is left and edit mode
     * is on, edit mode is turned off first so the user is not stuck in it with no icon to leave
     * it.
     */
    public void checkEditViewVisible() {
        List<SkinInterface> list = mAdapter.getData();
        boolean show = false;
        for (SkinInterface skin : list) {
            if (skin instanceof FileSkin) {
                show = true;
                break;
            }
        }
        if (!show && mAdapter.isEditStatus()) {
            mAdapter.changeEditStatus();
        }
        mLockMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void onStop() {
        super.onStop();
        if (mAdapter.isDataChanged()) {
            // Example: FileSkins "/a.jpg" and "/b.jpg" give "/a.jpg&&/b.jpg"; with no FileSkin,
            // null is stored.
            String data = null;
            for (SkinInterface skin : mAdapter.getData()) {
                if (skin instanceof FileSkin) {
                    if (data == null) {
                        data = ((FileSkin) skin).getPath();
                    } else {
                        data += "&&" + ((FileSkin) skin).getPath();
                    }
                }
            }
            MyApplication.mPreference.setFileSkinValue(data);
            // Cleared so a later stop does not save again unless the data changes once more.
            mAdapter.setDataChanged(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored in edit mode.
        if (!mAdapter.isEditStatus()) {
            // The last grid cell is the add cell, and every earlier position is a real skin.
            if (position != mAdapter.getCount() - 1) {
                MyApplication.mPreference.setLockSkinValue(mAdapter.getItem(position).getData());
                mAdapter.setCurrentPosition(position);
            } else {
                // Paired with stopExemptyModel in onActivityResult and onDestroy.
                startOnceExemptyModel();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; any result with data is treated as a picked
        // image.
        if (data != null) {
            stopExemptyModel();
            String path = Util.getPhotoPathByLocalUri(this, data.getData());
            if (path == null) {
                MyToast.showToast(this, getString(R.string.skin_result_null));
            } else {
                SkinInterface skin = new FileSkin(path);
                mAdapter.insertSkin(skin);
                MyApplication.mPreference.setLockSkinValue(skin.getData());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Also covers a picker that returned no data, where onActivityResult skips
        // stopExemptyModel.
        stopExemptyModel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and finishes only on a second press.
        if (mAdapter.isEditStatus()) {
            mAdapter.changeEditStatus();
        } else {
            finish();
        }
    }
}
