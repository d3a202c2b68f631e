/*
 * Feeds a grid with the locked apps plus one trailing cell for adding apps. Positions below the
 * app count show an app's icon, name and a visible flag; the last position shows the add image and
 * label with the flag hidden. refreshData swaps in a new list and redraws. A null list counts as
 * empty, leaving only the add cell.
 */
package com.prisario.applocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;

import java.util.List;

import protect.privacy.security.applocker.R;

/**
 * 主界面已加锁应用，最后一格为添加按钮
 */
public class MainAppAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<AppEntity> mList;

    public MainAppAdapter(Context context, List<AppEntity> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void refreshData(List<AppEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Null-safe count used by every position check, so the add cell's index is always the list
     * size.
     */
    private int getAppCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button: two apps give positions 0 and 1 for apps and 2 for
        // add.
        return getAppCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell yields null, so callers must check the position or the result before
        // casting to AppEntity.
        return position < getAppCount() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views keep their holder in the tag, which saves repeating the findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_main_gridview_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.gridview_icon);
            holder.flag = (ImageView) convertView.findViewById(R.id.gridview_flag);
            holder.name = (TextView) convertView.findViewById(R.id.gridview_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < getAppCount()) {
            AppEntity ent = mList.get(position);
            holder.icon.setImageDrawable(ent.getIcon());
            // Flag visibility is set in both branches because a recycled view may last have been
            // the other kind of cell.
            holder.flag.setVisibility(View.VISIBLE);
            holder.name.setText(ent.getName());
        } else {
            // 添加按钮
            holder.icon.setImageResource(R.drawable.main_add_app);
            holder.flag.setVisibility(View.INVISIBLE);
            holder.name.setText(R.string.add);
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView icon;
        private ImageView flag;
        private TextView name;
    }
}
