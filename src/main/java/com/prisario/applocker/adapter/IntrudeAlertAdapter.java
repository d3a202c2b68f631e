package com.prisario.applocker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.applocker.activity.ActivityIntrudeAlert;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AlertEntity;
import com.lb.library.image.ImageInfo;
import com.lb.library.image.ImageLoader;

import java.util.ArrayList;

import protect.privacy.security.applocker.R;

/**
 * Lists stored intrusion alerts. Each row has a delete button that is shown only in delete mode.
 */
public class IntrudeAlertAdapter extends BaseAdapter {
    private ArrayList<AlertEntity> mList;
    private LayoutInflater mInflater;
    private ActivityIntrudeAlert mActivity;
    private boolean isDeleteModel;

    public IntrudeAlertAdapter(ActivityIntrudeAlert context, ArrayList<AlertEntity> list) {
        mActivity = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void refreshData(ArrayList<AlertEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AlertEntity getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.activity_intrude_alert_listview_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.alert_icon);
            holder.state = (ImageView) convertView.findViewById(R.id.alert_make);
            holder.time = (TextView) convertView.findViewById(R.id.alert_time);
            holder.delete = (ImageView) convertView.findViewById(R.id.alert_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlertEntity ent = mList.get(position);
        ImageInfo info = new ImageInfo();
        // Alert images are local files, so the loader gets a file scheme and the stored path.
        info.scheme = "file";
        info.path = ent.getPath();
        ImageLoader.getInstance().loadImage(holder.icon, info);
        // The unread marker shows until the alert is marked read.
        holder.state.setVisibility(!ent.isHasRead() ? View.VISIBLE : View.GONE);
        holder.time.setText(ent.getTimeStr());
        holder.delete.setVisibility(isDeleteModel() ? View.VISIBLE : View.GONE);
        // The listener is reset on every bind because rows are recycled. The position it captures
        // stays current because every removal calls notifyDataSetChanged, which rebinds the rows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.deleteIntrudeAlert(position);
            }
        });
        return convertView;
    }

    public boolean isDeleteModel() {
        return isDeleteModel;
    }

    /**
     * Redraws every row so all delete buttons appear or hide together.
     */
    public void setDeleteModel(boolean isDeleteModel) {
        this.isDeleteModel = isDeleteModel;
        notifyDataSetChanged();
    }

    /**
     * Marks the alert read both in memory and in the database, then redraws to hide its marker.
     */
    public void updateIntrudeAlert(int position) {
        AlertEntity ent = mList.get(position);
        ent.setHasRead(true);
        DBHandler.getInstance().updateIntrudeAlert(ent);
        notifyDataSetChanged();
    }

    public void deleteIntrudeAlert(int position) {
        // The entity is taken out of the list first, so the database delete gets the removed item.
        // Positions after it shift down by one.
        AlertEntity entity = mList.remove(position);
        DBHandler.getInstance().deleteIntrudeAlert(entity);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView icon, state, delete;
        private TextView time;
    }
}
