/*
 * Binds nearby parking lots to rows of the map list: an online-payment badge, name, distance,
 * space count and first price. The navigation button is registered as a child click for the host
 * to handle.
 */
package com.jalrovan.fujiparking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.NearbyParkingLotListBean;

import java.util.List;

public class MapLatelyAdapter extends BaseQuickAdapter<NearbyParkingLotListBean.ResultBean, BaseViewHolder> {
    public MapLatelyAdapter(int layoutResId, List<NearbyParkingLotListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public MapLatelyAdapter(List<NearbyParkingLotListBean.ResultBean> data) {
        super(data);
    }

    public MapLatelyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NearbyParkingLotListBean.ResultBean item) {
        // A value of 1 shows the online-payment marker. Both branches set visibility, so a
        // recycled row never keeps a stale marker.
        if (item.getIsOnlinePay() == 1) {
            holder.getView(R.id.item_map_isonlinepay).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_map_isonlinepay).setVisibility(View.GONE);
        }
        holder.setText(R.id.item_map_address, item.getParkingName());
        // The distance is shown as received, with a metre suffix and no rounding.
        holder.setText(R.id.item_map_distance, item.getDistance() + "m");
        // Appending an empty string passes text to setText, which avoids the int overload that
        // expects a string resource id.
        holder.setText(R.id.item_map_number, item.getParkingNumber() + "");
        holder.setText(R.id.item_map_price, item.getFristPrice() + "元");
        holder.addOnClickListener(R.id.item_map_nav);
    }
}
