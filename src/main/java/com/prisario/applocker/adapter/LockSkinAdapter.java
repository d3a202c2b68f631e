/*
 * Backs a grid of lock-screen skins followed by one trailing cell for adding a skin from the
 * gallery, and tracks the selected skin and whether the grid is in edit mode. deleteSkin,
 * insertSkin and setCurrentColor change the adapter's own skin list, then redraw; deleteSkin and
 * insertSkin also set the changed flag and move the selected index. Deleting or inserting a skin
 * also asks the MotiveActivity to recheck its edit view. Edit mode hides the selection marker and
 * the add cell, and shows delete buttons only on file skins.
 */
package com.prisario.applocker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisario.applocker.activity.MotiveActivity;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.mode.skin.ColorSkin;
import com.prisario.applocker.mode.skin.FileSkin;
import com.prisario.applocker.mode.skin.SkinInterface;

import java.util.ArrayList;
import java.util.List;

import protect.privacy.security.applocker.R;

public class LockSkinAdapter extends BaseAdapter {
    /**
     * The adapter's own copy of the skins. The grid shows one more cell than this list holds, and
     * that last cell is the add cell.
     */
    private final List<SkinInterface> mList = new ArrayList<SkinInterface>();
    private LayoutInflater mInflater;
    private boolean mEditStatus = false;
    private boolean isDataChanged = false;
    private MotiveActivity mMotiveActivity;
    private int mCurrentPosition, mItemHeight, mItemWidth;

    public LockSkinAdapter(MotiveActivity context, List<SkinInterface> list, SkinInterface currentItem, int itemWidth) {
        mInflater = LayoutInflater.from(context);
        mMotiveActivity = context;
        if (list != null)
            mList.addAll(list);
        mItemWidth = itemWidth;
        // Cells use a 3:4 portrait shape. The width is divided first, in integer arithmetic, so a
        // width of 100 gives 33 * 4 = 132.
        mItemHeight = (mItemWidth / 3) * 4;
        // indexOf compares entries with equals. If the current skin is not found, the first entry
        // is selected.
        mCurrentPosition = mList.indexOf(currentItem);
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
    }

    public void changeEditStatus() {
        mEditStatus = !mEditStatus;
        notifyDataSetChanged();
    }

    public boolean isEditStatus() {
        return mEditStatus;
    }

    @Override
    public int getCount() {
        return mList == null ? 1 : mList.size() + 1;
    }

    @Override
    public SkinInterface getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_motive_gridview_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.motive_gridview_layout);
            holder.layout.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, mItemHeight));
            holder.icon = (ImageView) convertView.findViewById(R.id.motive_gridview_icon);
            holder.delete = (ImageView) convertView.findViewById(R.id.motive_gridview_menu);
            holder.select = (LinearLayout) convertView.findViewById(R.id.motive_gridview_select);
            holder.text = (TextView) convertView.findViewById(R.id.motive_gridview_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The selection marker shows only outside edit mode. The delete button shows only in edit
        // mode, on a real skin cell that holds a FileSkin.
        holder.select.setVisibility(!mEditStatus && position == mCurrentPosition ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(mEditStatus && position != getCount() - 1 && (mList.get(position) instanceof FileSkin)
                ? View.VISIBLE
                : View.GONE);
        if (position != getCount() - 1) {
            convertView.setVisibility(View.VISIBLE);
            holder.icon.setBackgroundResource(0);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mList.get(position).loadThumb(holder.icon, mItemWidth, mItemHeight);
            // A new listener is set on each bind, so a recycled view deletes the position it now
            // shows rather than the one it was first created for.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSkin(position);
                }
            });
            // The first two cells have fixed labels. Later cells are numbered from 1, so position
            // 2 is formatted with 1 and position 4 with 3.
            if (position == 0) {
                holder.text.setText(mMotiveActivity.getString(R.string.follow_app_motive));
            } else if (position == 1) {
                holder.text.setText(mMotiveActivity.getString(R.string.gorgeous));
            } else {
                holder.text.setText(mMotiveActivity.getString(R.string.custom, position - 2 + 1));
            }
        } else {
            // The add cell is hidden in edit mode. Its background, scale type and image are all
            // set again here, because a recycled view can switch between a skin cell and the add
            // cell.
            convertView.setVisibility(!mEditStatus ? View.VISIBLE : View.GONE);
            holder.icon.setBackgroundResource(R.drawable.skin_add_fram);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.icon.setImageResource(R.drawable.skin_add);
            holder.text.setText(mMotiveActivity.getString(R.string.to_gallery_add));
        }
        return convertView;
    }

    private void deleteSkin(int position) {
        isDataChanged = true;
        mList.remove(position);
        // If the selected skin was removed, the first skin becomes both the stored lock-skin
        // preference and the selection. If an earlier skin was removed, the index shifts down; for
        // example, deleting 1 while 3 is selected leaves 2 selected. Removing a later skin keeps
        // the current selection.
        if (position == mCurrentPosition) {
            MyApplication.mPreference.setLockSkinValue(mList.get(0).getData());
            setCurrentPosition(0);
        } else if (position < mCurrentPosition) {
            mCurrentPosition--;
            setCurrentPosition(mCurrentPosition);
        } else {
            notifyDataSetChanged();
        }
        mMotiveActivity.checkEditViewVisible();
    }

    public void insertSkin(SkinInterface item) {
        isDataChanged = true;
        mList.add(item);
        setCurrentPosition(mList.size() - 1);
        mMotiveActivity.checkEditViewVisible();
    }

    /**
     * Returns the live list, so any change a caller makes to it changes what the grid shows.
     */
    public List<SkinInterface> getData() {
        return mList;
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public void setDataChanged(boolean isDataChanged) {
        this.isDataChanged = isDataChanged;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        // An index past the end falls back to 0. With three skins, an index of 5 becomes 0.
        if (mCurrentPosition > mList.size() - 1) {
            mCurrentPosition = 0;
        }
        notifyDataSetChanged();
    }

    public void setCurrentColor(int currentColor) {
        // Replaces the first entry with a ColorSkin of the given color, keeping that entry at
        // index 0.
        mList.remove(0);
        mList.add(0, new ColorSkin(currentColor));
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private RelativeLayout layout;
        private ImageView icon, delete;
        private LinearLayout select;
        private TextView text;
    }
}
