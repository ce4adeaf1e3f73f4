/*
 * Feeds a ListView with one row per SearchBean, showing its name and, when present, its address. A
 * row view is inflated only when no recycled view is offered. Its two TextViews are then cached in
 * a Holder stored as the view's tag, so later calls only look up the Holder and rebind the text.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.SearchBean;

import java.util.List;

/**
 * 搜索历史：每行显示名称和地址。列表与界面共用同一引用，改动后notifyDataSetChanged即可。
 */
public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchBean> mList;

    SearchAdapter(Context context, List<SearchBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
            holder.mName = convertView.findViewById(R.id.item_search_history_name);
            holder.mAddress = convertView.findViewById(R.id.item_search_history_address);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the Holder set when it was first inflated.
            holder = (Holder) convertView.getTag();
        }
        SearchBean bean = mList.get(position);
        holder.mName.setText(bean.getName());
        String address = bean.getAddress();
        // A null or empty address hides the view, and any other address sets it back to VISIBLE,
        // because a recycled row may still be GONE from an earlier item.
        if (TextUtils.isEmpty(address)) {
            holder.mAddress.setVisibility(View.GONE);
        } else {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(address);
        }
        return convertView;
    }

    class Holder {
        TextView mName;
        TextView mAddress;
    }
}
