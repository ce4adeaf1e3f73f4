/*
 * Lists the user's saved parking lots, but only after a one-shot location fix, which the adapter
 * receives along with the rows. The chain runs verifyLocationPermissions, then
 * startSingleLocation, then the listener's onLocationChanged. That listener stores latLonPoint and
 * calls initViews to fetch the list, and the response then goes to setAdapter. A progress dialog
 * opened in onCreate is dismissed on permission denial, on a location error, or when the request
 * finishes either way. onCreate, onResume and pull-to-refresh each start the whole chain again,
 * and clearData stops and destroys the shared location client.
 */
package com.jalrovan.fujiparking.ui.activity.collect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.CollectionAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.CollectionBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.permission.PermissionListener;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;

public class CollectActivity extends BaseActivity {
    LinearLayout llCollect;
    RecyclerView collectRecyclerview;
    SwipeRefreshLayout collectSwpManageOvRefresh;

    /**
     * Set only by a successful fix and read when the list arrives, so by then it holds the most
     * recent fix.
     */
    private LatLng latLonPoint;
    private String phone;
    private List<CollectionBean.ResultBean> lists = new ArrayList<>();
    private CollectionAdapter collectionAdapter;

    /**
     * Created lazily on the first location request and reused afterward; clearData destroys it and
     * sets it back to null so the next request builds a fresh one.
     */
    private AMapLocationClient locationClientSingle = null;

    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        // 异步获取定位结果
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored, and an error only closes the dialog and logs, so the list
            // is fetched only after a successful fix.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    amapLocation.getLocationType();
                    double currentLat = amapLocation.getLatitude();
                    double currentLon = amapLocation.getLongitude();
                    latLonPoint = new LatLng(currentLat, currentLon);
                    LogUtil.i(TAG, "currentLat : " + currentLat
                            + " currentLon : " + currentLon);
                    amapLocation.getAccuracy();
                    initViews();
                } else {
                    dismissDialog();
                    LogUtil.e(TAG, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        // The dialog stays up until a fix fails, the permission is refused or the list request
        // completes.
        showDialog("");
        collectSwpManageOvRefresh.measure(0, 0);
        // Spinner on from the start; onResume, which follows onCreate, switches it off.
        collectSwpManageOvRefresh.setRefreshing(true);
        collectSwpManageOvRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
                R.color.colorPrimary);
        collectSwpManageOvRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("onRefresh start");
                // Refreshing reruns the permission check and the location fix rather than only the
                // request, so the list is reloaded with a new position as well.
                verifyLocationPermissions();
                collectSwpManageOvRefresh.setRefreshing(false);// 这个记得要设置成false哦
            }
        });
        // When permission is already held, this call and the one in onResume make two location
        // requests on the same client at first start; the second resets its options and listener
        // before starting again.
        verifyLocationPermissions();
    }

    /**
     * Reuses the client if present but builds a new option set each time: one fix only, with
     * address data, and with the location cache off so each call asks for a new fix rather than a
     * stored one.
     */
    void startSingleLocation() {
        if (null == locationClientSingle) {
            locationClientSingle = new AMapLocationClient(this.getApplicationContext());
        }

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 设置单次定位
        locationOption.setOnceLocation(true);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationOption);
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }

    /**
     * The null guard lets this run even before any location was requested.
     */
    void stopSingleLocation() {
        if (null != locationClientSingle) {
            locationClientSingle.stopLocation();
        }
    }

    /**
     * Only coarse location is asked for.
     */
    protected static String[] PERMISSIONS_LOCATION = {android.Manifest.permission
            .ACCESS_COARSE_LOCATION};

    /**
     * With permission already held the fix starts at once; otherwise PermissionsUtil asks the user
     * and the fix starts from the granted callback.
     */
    public void verifyLocationPermissions() {
        // Check if we have location permission
        if (PermissionsUtil.hasPermission(this, PERMISSIONS_LOCATION)) {
            startSingleLocation();
        } else {
            // Request a permission
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startSingleLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    dismissDialog();
                    ToastUtil.showToast(CollectActivity.this, "用户拒绝使用此权限！");
                }
            }, "定位权限 ", PERMISSIONS_LOCATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        verifyLocationPermissions();
        // The fix and request just started are asynchronous, so the spinner is hidden before any
        // new data arrives.
        collectSwpManageOvRefresh.setRefreshing(false);
    }

    @Override
    protected void clearData() {
        // Stop, destroy, then null, in that order, so the client is released and a later
        // startSingleLocation creates a new one.
        if (null != locationClientSingle) {
            stopSingleLocation();
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }

    }

    private void initViews() {
        HttpFujica.getParkingLotCollectionList("https://api.parkingapp.example/v2/Api/App/GetParkingLotCollectionList",
                phone, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks close the dialog first, so it does not outlive the request.
                dismissDialog();
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                LogUtil.d(TAG, "response====response==" + response);
                CollectionBean collectionBean = FujiApplication.mGson.fromJson(response,
                        CollectionBean.class);
                lists = collectionBean.getResult();
                setAdapter(latLonPoint, lists);
            }
        });
    }

    /**
     * Each load builds a new adapter with the latest position and rows; an empty result shows the
     * llCollect placeholder instead.
     */
    private void setAdapter(LatLng latLonPoint, List<CollectionBean.ResultBean> data) {
        LogUtil.d(TAG, "data.size=====" + data.size());
        if (data.size() > 0) {
            llCollect.setVisibility(View.GONE);
            collectRecyclerview.setVisibility(View.VISIBLE);
            collectRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            collectionAdapter = new CollectionAdapter(latLonPoint, this, R.layout
                    .item_map_collect, data);
            LogUtil.d(TAG, "运行到此");
            collectRecyclerview.setAdapter(collectionAdapter);
            collectionAdapter.notifyDataSetChanged();
        } else {
            llCollect.setVisibility(View.VISIBLE);
            collectRecyclerview.setVisibility(View.GONE);
        }
    }
}
