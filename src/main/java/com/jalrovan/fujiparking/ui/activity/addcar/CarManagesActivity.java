/*
 * Shows the user's certified vehicles in a pull-to-refresh list and lets them add a plate, delete
 * one, or open certification for it. Each onResume and each pull calls getCarList, which reads the
 * stored phone and either redirects to login or requests the list. The reply replaces the shared
 * data list and goes to showListView. showListView rebuilds the adapter from that list, switches
 * between the list and an empty-state layout, and opens a MsgDialog for a plate that matches an
 * incoming "carno" extra. delCertificationCar deletes an entry on the server and then removes it
 * from data by position, so any position passed to it must index the current data.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.CarManageAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.AllCarBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.ui.activity.CarVerifiedActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;

public class CarManagesActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView carManageListview;
    SwipeRefreshLayout swpManageOvRefresh;
    Button addCar;

    ImageView ivCarmanagesLeft;
    ImageView ivCarmanagesRight;
    LinearLayout llCarAdd;

    /**
     * Shared by the adapter, the item click handler and delete. getCarList swaps in a new list, so
     * item positions refer to the list last shown.
     */
    List<AllCarBean.ResultBean> data = new ArrayList<>();
    private CarManageAdapter carManageAdapter;
    private String phone;
    private Intent intent;
    private String carNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manages);
        ButterKnife.bind(this);
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        initViews();
        // The optional "carno" extra is read once here and is matched against the list on every
        // later showListView call.
        intent = getIntent();
        if (intent != null) {
            carNo = intent.getStringExtra("carno");
        }
    }

    private void initViews() {
        swpManageOvRefresh.measure(0, 0);
        // The spinner starts on; getData turns it off when onResume runs.
        swpManageOvRefresh.setRefreshing(true);
        //设置主题颜色
        swpManageOvRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary);
        swpManageOvRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("onRefresh start");
                getCarList();
                swpManageOvRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        getCarList();
        swpManageOvRefresh.setRefreshing(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_car:
                startActivity(new Intent(this, AddCarNoActivity.class));
                break;
            case R.id.iv_carmanages_left:
                finish();
                break;
            case R.id.iv_carmanages_right:
                startActivity(new Intent(this, AddCarNoActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every return to this screen, so a plate added in AddCarNoActivity
        // shows up after that screen finishes.
        getData();
    }

    /*
     * 获取所有认证车牌
     * */
    public void getCarList() {
        String phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        // No stored phone means no session, so the user goes to login instead of the list being
        // requested.
        if (TextUtils.isEmpty(phone)){
            startActivity(LoginActivity.class);
        }else {
            HttpFujica.getAllCar("https://api.carpark.example/v2/Api/App/GetVehicleCertiicationList",phone, 3, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    exceptionBusiness(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    AllCarBean carBean = FujiApplication.mGson.fromJson(response, AllCarBean.class);
                    LogUtil.d(TAG, "carBean====carBean==" + carBean.toString());
                    // The reply's result list replaces data outright instead of being merged, and
                    // is then rendered.
                    data = carBean.getResult();
                    showListView(data);
                    LogUtil.d(TAG, "onResponse=======data.toStringtoString=====" + data.toString());
                    LogUtil.d(TAG, "onResponse=======data.size=====" + data.size());
                }
            });
        }

    }


    /*
     * 刷新列表
     * */
    public void showListView(List<AllCarBean.ResultBean> data) {
        LogUtil.d(TAG, "data.size=====" + data.size());
        // An empty list shows the add-car prompt layout and hides the RecyclerView; a non-empty
        // list does the reverse.
        if (data.size() > 0) {
            llCarAdd.setVisibility(View.GONE);
            carManageListview.setVisibility(View.VISIBLE);
            // 设置布局管理器
            carManageListview.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built on each call, so it always wraps the list passed in, which is
            // normally the field data.
            carManageAdapter = new CarManageAdapter(R.layout.item_car_manages, data);
            carManageAdapter.setOnItemChildClickListener(this);
            LogUtil.d(TAG, "运行到此");
            carManageListview.setAdapter(carManageAdapter);
            carManageAdapter.notifyDataSetChanged();
            // With carNo "A12345" and plates ["B1", "A12345"], the loop stops at i = 1 and opens a
            // MsgDialog for that index. Only the first match gets a dialog.
            if (!TextUtils.isEmpty(carNo) && carNo != null) {
                LogUtil.d(TAG, "siri传的车牌：" + carNo);
                for (int i = 0; i < data.size(); i++) {
                    LogUtil.d(TAG, "siri传的车牌有相同的"+data.get(i).getCarNo());
                    if (data.get(i).getCarNo().equals(carNo)) {
                        LogUtil.d(TAG, "siri传的车牌有相同的");
                        new MsgDialog(this, 3, i).show();
                        break;
                    }
                }
            }

        } else {
            llCarAdd.setVisibility(View.VISIBLE);
            carManageListview.setVisibility(View.GONE);
        }
    }

    /*
     * CarManageAdapter的item子控件的点击事件
     * */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions come from the adapter, which wraps data, so they index the same list used here
        // and in delCertificationCar.
        switch (view.getId()) {
            case R.id.item_car_dele:
                MsgDialog msgDialog = new MsgDialog(this, 3, position);
                msgDialog.show();
                break;
            case R.id.item_tv_authentication:
                Intent authintent = new Intent(this, CarVerifiedActivity.class);
                // Passing the entry as an extra requires ResultBean to be Serializable or
                // Parcelable.
                authintent.putExtra("Certification", data.get(position));
                startActivity(authintent);
                break;
        }
    }

    /*
     * 删除列表数据
     * */
    public void delCertificationCar(int position) {
        // Reads the id of data's entry at this position before sending the request. On success the
        // same position is removed locally and the list is redrawn, so data must not be replaced
        // between the call and the reply.
        showDialog("删除中");
        LogUtil.d(TAG, "ID:" + data.get(position).getId());
        HttpFujica.DeleAuthenticationCar("https://api.carpark.example/v2/Api/App/DelVehicleCertification", data.get(position).getId(), new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                ToastUtil.showToast(CarManagesActivity.this, "删除成功");
                data.remove(position);
                showListView(data);
            }
        });
    }

    @Override
    protected void clearData() {

    }
}
