/*
 * Displays AppEntity search results using the same row layout and bindings as AppListAdapter:
 * icon, name, description and a lock icon that shows the locked state. refreshData replaces the
 * list and redraws it. getView inflates each row once, caches its views in a ViewHolder tag and
 * rebinds recycled rows.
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
import com.prisario.applocker.view.skin.ColorSquareImageView;

import java.util.List;

import protect.privacy.security.applocker.R;

public class SearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference. It may be null, in which case the list shows no rows.
     */
    private List<AppEntity> list;

    public SearchAdapter(Context context, List<AppEntity> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void refreshData(List<AppEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Otherwise the cached holder
        // avoids repeating the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_add_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.appitem_icon);
            holder.name = (TextView) convertView.findViewById(R.id.appitem_name);
            holder.desc = (TextView) convertView.findViewById(R.id.appitem_desc);
            holder.lock = (ColorSquareImageView) convertView.findViewById(R.id.appitem_lock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppEntity ent = list.get(position);
        holder.icon.setImageDrawable(ent.getIcon());
        holder.name.setText(ent.getName());
        holder.desc.setText(ent.getDescribe());
        // The locked state chooses both the lock image and whether its color filter is on.
        holder.lock.setImageResource(ent.isLocked() ? R.drawable.app_lock_pressed : R.drawable.app_lock_normal);
        holder.lock.setColorFilterEnabled(ent.isLocked());
        return convertView;
    }

    static class ViewHolder {
        private ImageView icon;
        private TextView name, desc;
        private ColorSquareImageView lock;
    }
}
