/*
 * Fills a coupon row with the lot name, description, end time and coupon name, then chooses the
 * badge text from the coupon type.
 */
package com.jalrovan.fujiparking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.ResultBean, BaseViewHolder> {
    public CouponAdapter(int layoutResId, List<CouponBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public CouponAdapter(List<CouponBean.ResultBean> data) {
        super(data);
    }

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean.ResultBean item) {
        holder.setText(R.id.item_coupon_address, item.getParkingName());
        holder.setText(R.id.item_coupon_details, item.getCouponDescribe());
        holder.setText(R.id.item_coupon_time, "使用期限  " + item.getEndTime());
        holder.setText(R.id.item_coupon_usage, item.getCouponName());
//        1、「全免」
//        2、「抵扣」
//        3、「免时」
//        4、「折扣」
        switch (item.getCouponType()) {
            case 1:
                holder.setText(R.id.item_coupon_type, "全免");
                break;
            case 2:
                holder.setText(R.id.item_coupon_type, item.getCouponValue() + "元");
                break;
            case 3:
                holder.setText(R.id.item_coupon_type, item.getCouponValue() + "h");
                break;
            case 4:
                holder.setText(R.id.item_coupon_type, item.getCouponValue() + "折");
                break;
        }
    }
}
