/*
 * Renders AMap input tips in a ListView, one row per Tip showing its name and its address when
 * there is one. It reads the list it was given on every call without copying it, so the owner's
 * later changes to that list appear after notifyDataSetChanged.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.jalrovan.fujiparking.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tip> mListTips;

    /**
     * Keeps the caller's list reference; a null list is allowed and yields zero rows.
     */
    InputTipsAdapter(Context context, List<Tip> list) {
        mContext = context;
        mListTips = list;
    }

    @Override
    public int getCount() {
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mListTips != null) {
            return mListTips.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are recycled: a view is inflated and its two TextViews cached in a Holder tag only
        // when no convertView is offered.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
            holder.mName = convertView.findViewById(R.id.name);
            holder.mAddress = convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (mListTips == null) return convertView;
        if (mListTips != null) {
            holder.mName.setText(mListTips.get(position).getName());
            String address = mListTips.get(position).getAddress();
            // A null or empty address hides the address line, so a recycled row never keeps
            // showing a previous row's address.
            if (address != null && !address.equals("")) {
                holder.mAddress.setVisibility(View.VISIBLE);
                holder.mAddress.setText(address);
            } else {
                holder.mAddress.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class Holder {
        TextView mName;
        TextView mAddress;
    }

}
