/*
 * Binds each record's address, details, time, usage and type to the row's text views. The time
 * gets the same usage-period prefix that coupon rows use.
 */
package com.jalrovan.fujiparking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.InvalidBean;

import java.util.List;

public class InvalidAdapter extends BaseQuickAdapter<InvalidBean, BaseViewHolder> {
    public InvalidAdapter(int layoutResId, List<InvalidBean> data) {
        super(layoutResId, data);
    }

    public InvalidAdapter(List<InvalidBean> data) {
        super(data);
    }

    public InvalidAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvalidBean item) {
        holder.setText(R.id.item_invalid_address,item.getAddress());
        holder.setText(R.id.item_invalid_details,item.getDetails());
        holder.setText(R.id.item_invalid_time,"使用期限  "+item.getTime());
        holder.setText(R.id.item_invalid_usage,item.getUsage());
        // Passes the type straight to setText with no mapping or formatting.
        holder.setText(R.id.item_invalid_type,item.getType());
    }
}
