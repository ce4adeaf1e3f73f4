/*
 * Shows a list of parking lots passed in through the fragment's arguments and reacts to taps on
 * it. initParam pulls a serializable NearbyParkingLotListBean from the bundle. loadData then hands
 * its result list to setAdapter, which installs a MapLatelyAdapter on the RecyclerView found in
 * initViews. Tapping a row opens ParkingDetailsActivity for that lot, and tapping a child view of
 * a row opens SelectMapDialog for it.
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
import com.jalrovan.fujiparking.widget.ParkingDialog;
import com.jalrovan.fujiparking.widget.SelectMapDialog;

import java.util.List;

public class MapLatelyFragment extends BaseFragment {

    RecyclerView mapLatelyRecyclerview;
    Unbinder unbinder;
    private View view;
    private ParkingDialog parkingDialog;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lately, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Looked up directly by id. setAdapter dereferences this field, so initViews must have run
        // before loadData reaches it.
        mapLatelyRecyclerview = view.findViewById(R.id.map_lately_recyclerview);
        return view;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // Without arguments the bean stays null, and loadData shows nothing.
        if (null == bundle) {
            return;
        }
        // A missing key also yields null here, with the same empty result.
        nearbyParkingLotListBean = (NearbyParkingLotListBean)bundle.getSerializable("nearbyParkingLotListBean");
        LogUtil.d(TAG, "nearbyParkingLotListBean=========" + nearbyParkingLotListBean);
    }

    @Override
    protected void logicBusiness() {

    }

    /**
     * Set by initParam and read again by both click listeners at click time. They index its result
     * list with the adapter position.
     */
    private NearbyParkingLotListBean nearbyParkingLotListBean;

    @Override
    protected void loadData() {
        if (null != nearbyParkingLotListBean) {
            // setAdapter logs data.size() before anything else, so it expects a non-null list
            // here.
            List<NearbyParkingLotListBean.ResultBean> result = nearbyParkingLotListBean.getResult();
            setAdapter(result);
        }
    }

    /**
     * The framework recreates fragments through this constructor, which is why input arrives
     * through the argument bundle read in initParam.
     */
    public MapLatelyFragment() {
        // Required empty public constructor
    }

    private void setAdapter(List<NearbyParkingLotListBean.ResultBean> data) {
        LogUtil.d(TAG, "data.size=====" + data.size());
        //设置layoutManager
        mapLatelyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器
        MapLatelyAdapter mapLatelyAdapter = new MapLatelyAdapter(R.layout.item_map_details,data);
        LogUtil.d(TAG, "运行到此");
        mapLatelyRecyclerview.setAdapter(mapLatelyAdapter);
        //notify
        mapLatelyAdapter.notifyDataSetChanged();
        //设置点击事件
        mapLatelyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same result list that was given to the adapter, so tapping
                // the third row reads getResult().get(2).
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
                // The whole chosen ResultBean goes to the dialog. The adapter decides which child
                // views fire this callback.
                NearbyParkingLotListBean.ResultBean resultBean = nearbyParkingLotListBean.getResult().get(position);
                SelectMapDialog selectMapDialog = new SelectMapDialog(getActivity(),resultBean);
                selectMapDialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initViews. unbinder is assigned only there, so initViews
        // must have run first.
        unbinder.unbind();
    }
}
