/*
 * Shows a list of parking lots from the fragment's arguments, using the same adapter, row layout,
 * argument key and tap handling as MapLatelyFragment but its own layout and RecyclerView id.
 * initParam reads the NearbyParkingLotListBean, and loadData passes its result list to setAdapter.
 * A row tap opens ParkingDetailsActivity with the lot's code and name, and a child tap opens
 * SelectMapDialog.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.MapLatelyAdapter;
import com.jalrovan.fujiparking.bean.NearbyParkingLotListBean;
import com.jalrovan.fujiparking.ui.activity.ParkingDetailsActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.widget.SelectMapDialog;

import java.util.List;

public class MapMostProvincialFragment extends BaseFragment{

    RecyclerView mapProvincialRecyclerview;
    Unbinder unbinder;
    private View view;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_most_provincial, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Found by id rather than through the binder. setAdapter needs it non-null, so initViews
        // must precede loadData.
        mapProvincialRecyclerview = view.findViewById(R.id.map_provincial_recyclerview);
        return view;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // No arguments leaves the bean null, so loadData sets no adapter and the list shows
        // nothing.
        if (null == bundle) {
            return;
        }
        // This fragment and MapLatelyFragment read the same key, so one bundle can feed either.
        nearbyParkingLotListBean = (NearbyParkingLotListBean) bundle.getSerializable("nearbyParkingLotListBean");
        LogUtil.d(TAG, "nearbyParkingLotListBean=========" + nearbyParkingLotListBean);
    }

    @Override
    protected void loadData() {
        if (null != nearbyParkingLotListBean) {
            List<NearbyParkingLotListBean.ResultBean> result = nearbyParkingLotListBean.getResult();
            setAdapter(result);
        }
    }

    @Override
    protected void logicBusiness() {

    }

    /**
     * Read in loadData and again inside each click listener, so the list indexed at click time is
     * whatever this field holds then.
     */
    private NearbyParkingLotListBean nearbyParkingLotListBean;

    private void setAdapter(List<NearbyParkingLotListBean.ResultBean> data) {
        // Dereferences data immediately, so the result list must not be null.
        LogUtil.d(TAG, "data.size=====" + data.size());
        //设置layoutManager
        mapProvincialRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器
        MapLatelyAdapter mapLatelyAdapter = new MapLatelyAdapter(R.layout.item_map_details,data);
        LogUtil.d(TAG, "运行到此");
        mapProvincialRecyclerview.setAdapter(mapLatelyAdapter);
        //notify
        mapLatelyAdapter.notifyDataSetChanged();
        //设置点击事件
        mapLatelyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position picks the lot from the same list that fed the adapter. For
                // the first row, position 0 reads getResult().get(0).
                Intent intent = new Intent(getActivity(), ParkingDetailsActivity.class);
                //需要设置停车场code
                intent.putExtra("ParkingCode", nearbyParkingLotListBean.getResult().get(position).getParkingCode());//停车场编号
                intent.putExtra("ParkingName", nearbyParkingLotListBean.getResult().get(position).getParkingName());//停车场名称
                getActivity().startActivity(intent);
            }
        });
        //图标点击事件（导航）
        mapLatelyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the whole ResultBean to the dialog, not just its code and name.
                NearbyParkingLotListBean.ResultBean resultBean = nearbyParkingLotListBean.getResult().get(position);
                SelectMapDialog selectMapDialog = new SelectMapDialog(getActivity(),resultBean);
                selectMapDialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in initViews, so this assumes the view was created.
        unbinder.unbind();
    }
}
