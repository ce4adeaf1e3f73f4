/*
 * Lists the user's saved parking lots with name, address, space count, first price and
 * straight-line distance from a location supplied at construction. Tapping a row opens that lot's
 * detail screen. Tapping the swipe menu's delete button posts a removal request. On success the
 * item is dropped from the list, the view is refreshed and the menu is closed. Only the
 * four-argument constructor sets the activity, the location and the number format that convert
 * uses.
 */
package com.jalrovan.fujiparking.adapter;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.CollectionBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.ParkingDetailsActivity;
import com.jalrovan.fujiparking.ui.activity.collect.CollectActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收藏停车场适配器
 */

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultBean, BaseViewHolder> {
    /**
     * Set to the list passed to the constructor; the delete callback removes items from it before
     * calling notifyDataSetChanged.
     */
    List<CollectionBean.ResultBean> lists = new ArrayList<>();
    /**
     * Typed as the collect screen so the delete flow can call its dialog and error methods.
     */
    CollectActivity mContext;
    /**
     * Origin for every distance. convert dereferences it, so it must be non-null.
     */
    LatLng mLatLng;
    private DecimalFormat decimalFormat;

    public CollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CollectionAdapter(LatLng mLatLng, CollectActivity mContext, int layoutResId, List<CollectionBean.ResultBean> data) {
        super(layoutResId, data);
        this.lists = data;
        this.mContext = mContext;
        this.mLatLng = mLatLng;
        // The ".0" pattern keeps one decimal and no leading zero below one, so 1234.56 shows
        // "1234.6" and 0.5 shows ".5".
        decimalFormat = new DecimalFormat(".0");
    }

    public CollectionAdapter(List<CollectionBean.ResultBean> data) {
        super(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CollectionBean.ResultBean item) {
        helper.setText(R.id.item_collect_parkingname, item.getParkingName());
        helper.setText(R.id.item_collect_address, item.getAddress());
        helper.setText(R.id.item_collect_number, item.getParkingNumber() + "");
        helper.setText(R.id.item_collect_price, item.getFristPrice() + "元");
        // Straight-line distance in metres between the stored location and the lot, not the length
        // of a route.
        float distance = AMapUtils.calculateLineDistance(mLatLng, new LatLng(item.getLatitude(), item.getLongitude()));
        LogUtil.d("收藏1", "mlat1:" + mLatLng.toString());
        LogUtil.d("收藏2", "mlat2:" + item.getLatitude() + "lon2:" + item.getLongitude());
        helper.setText(R.id.item_collect_nav, decimalFormat.format(distance) + "m");
        // Listeners are set again on each bind, replacing those left by the row's previous item,
        // so each listener captures the current item.
        helper.getView(R.id.ll_item_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ParkingDetailsActivity.class);
                intent.putExtra("ParkingCode", item.getParkingCode());
                intent.putExtra("ParkingName", item.getParkingName());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed in onResponse. On error, exceptionBusiness receives the
                // exception text.
                mContext.showDialog("");
                // Sends the stored phone number, read from a properties file with an empty
                // default, together with the lot code.
                HttpFujica.delParkingLotCollectio("https://api.parking.example/v2/Api/App/DelParkingLotCollection", PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""), item.getParkingCode(), new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mContext.dismissDialog();
                        // Removes the captured item by equality and then refreshes the whole list
                        // so row positions match the data.
                        lists.remove(item);
                        CollectionAdapter.this.notifyDataSetChanged();
                        ((SwipeMenuLayout) helper.getView(R.id.swipeMenuLayout)).quickClose();
                        ToastUtil.showToast(FujiApplication.getInstance(), "删除成功");
                    }
                });

            }
        });

    }

}
