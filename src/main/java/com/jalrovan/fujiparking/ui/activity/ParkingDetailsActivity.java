/*
 * Shows details for one parking lot. On creation it requests a single device location fix. Only
 * once that fix succeeds does it request the lot's info for the ParkingCode in the launching
 * intent, then fill the bound views from the reply. The lng and lat fields first hold the device
 * position and are then overwritten with the lot's own coordinates, which the navigation dialog
 * reads. The collection icon toggles a favorite through add or delete requests keyed by a stored
 * phone value and parkingCode. clearData stops and frees the location client.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.ParkingLotInfoBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.SelectMapDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车场信息详情
 */

public class ParkingDetailsActivity extends BaseActivity {

    /**
     * These views are assigned by ParkingDetailsActivity_ViewBinding when ButterKnife.bind runs,
     * and set back to null by its unbind.
     */
    ImageView parkingDetailsPhoto;
    ImageView parkingDetailsCollection;
    TextView parkingDetailsRange;
    TextView parkingDetailsAddress;
    TextView parkingDetailsOnlinePay;
    TextView parkingDetailsPay;
    TextView parkingDetailsLock;
    TextView parkingDetailsOrder;
    RadioButton parkingDetailsNav;
    TextView parkingDetailsChargRemark;
    /**
     * The binding class does not assign this field, so onCreate looks it up by id itself.
     */
    TextView parkingDetailsNumber;

    /**
     * Both stay 0.0 until a fix arrives, then hold the device position, then the lot's position
     * once the info reply is parsed; the nav dialog uses whatever they hold at click time.
     */
    private double lng, lat;
    private Intent intent;
    private String parkingCode;
    private String ParkingName;
    /**
     * Set true only when the info reply marks the lot as collected, and flipped on each collection
     * click before the server answers.
     */
    private boolean isCollection = false;  //初始化当前收藏状态

    //定位相关
    private AMapLocationClient locationClientSingle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_details);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view that the layout has just filled.
        ButterKnife.bind(this);
        parkingDetailsNumber = findViewById(R.id.parking_details_number);

        intent = getIntent();
        // The location request, and through it the data load, starts only when an intent is
        // present, since initViews reads its extras.
        if (intent != null) {
            startSingleLocation();
        }
    }

    /**
     * Called with the result of the single fix; on an error code it only logs, so initViews never
     * runs and the screen stays unfilled.
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location.getLocationType();
                    double currentLat = location.getLatitude();
                    double currentLon = location.getLongitude();
                    lat = currentLat;
                    lng = currentLon;
                    LogUtil.i(TAG, "currentLat : " + currentLat + " currentLon : " + currentLon);
                    // Longitude is passed first, matching the initViews(lng, lat) parameter order.
                    initViews(currentLon, currentLat);
                } else {
                    LogUtil.e(TAG, "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Asks for exactly one fix with address info and no cached position, delivered to
     * locationSingleListener; an existing client is reused unless clearData has nulled it.
     */
    void startSingleLocation() {
        if (locationClientSingle == null)
            locationClientSingle = new AMapLocationClient(getApplicationContext());

        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setOnceLocation(true);
        locationClientOption.setNeedAddress(true);
        locationClientOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationClientOption);
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }

    /**
     * Does nothing when no client exists.
     */
    void stopSingleLocation() {
        if (locationClientSingle != null) {
            locationClientSingle.stopLocation();
        }
    }

    /**
     * 加载数据
     */
    private void initViews(double lng, double lat) {
        // The dialog is dismissed in both onError and onResponse, so each finished request closes
        // it.
        showDialog("加载中");
        // Extras are read on every load; a missing ParkingCode gives null, which is passed to the
        // request unchanged.
        parkingCode = intent.getStringExtra("ParkingCode");
        ParkingName = intent.getStringExtra("ParkingName");
        HttpFujica.getParkingLotInfo("https://api.parking.example/v2/Api/Park/GetNearbyParkingLotInfo",
                lng, lat, parkingCode, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                exceptionBusiness(e.toString());
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // If parsing yields null or the result is null, nothing on screen changes beyond
                // the closed dialog.
                ParkingLotInfoBean parkingLotInfoBean = FujiApplication.mGson.fromJson(response,
                        ParkingLotInfoBean.class);
                if (parkingLotInfoBean != null && parkingLotInfoBean.getResult() != null) {
                    ParkingLotInfoBean.ResultBean result = parkingLotInfoBean.getResult();
                    // 导航到停车场本身的位置
                    ParkingDetailsActivity.this.lng = result.getLongitude();
                    ParkingDetailsActivity.this.lat = result.getLatitude();
                    // Appending "" makes a String; an int passed to setText would be taken as a
                    // resource id.
                    parkingDetailsNumber.setText(result.getParkingNumber() + "");
                    // Example: name "A" with distance 350 shows as "A 【距我350 m】".
                    parkingDetailsRange.setText(result.getParkingName() + " 【距我" + result.getDistance() + " m】");
                    parkingDetailsAddress.setText(result.getAddress());
                    parkingDetailsChargRemark.setText(result.getChargeRemark());
                    // Each of the four feature flags picks the first color when it equals 1 and
                    // the second color for any other value.
                    if (result.getIsOnlinePay() == 1)
                        parkingDetailsOnlinePay.setTextColor(Color.parseColor("#FF9443"));
                    else
                        parkingDetailsOnlinePay.setTextColor(Color.parseColor("#999999"));
                    if (result.getIsNoSensePay() == 1)
                        parkingDetailsPay.setTextColor(Color.parseColor("#FF9443"));
                    else
                        parkingDetailsPay.setTextColor(Color.parseColor("#999999"));
                    if (result.getIsLockCar() == 1)
                        parkingDetailsLock.setTextColor(Color.parseColor("#FF9443"));
                    else
                        parkingDetailsLock.setTextColor(Color.parseColor("#999999"));
                    if (result.getIsReserveParking() == 1)
                        parkingDetailsOrder.setTextColor(Color.parseColor("#FF9443"));
                    else
                        parkingDetailsOrder.setTextColor(Color.parseColor("#999999"));
                    // Only a value of 1 changes state; otherwise the icon and isCollection keep
                    // their current values.
                    if (result.getIsCollection() == 1) {
                        parkingDetailsCollection.setImageDrawable(ContextCompat.getDrawable(ParkingDetailsActivity.this, R.drawable.ic_collection_selector));
                        isCollection = true;
                    }

                }
            }
        });
    }

    @Override
    protected void clearData() {
        // Stops, destroys and nulls the client so a later startSingleLocation would build a new
        // one; does nothing if it is already cleared.
        if (null != locationClientSingle) {
            stopSingleLocation();
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
    }

    /**
     * 添加停车场为收藏
     */
    private void addParkingCollection() {
        // Sends the phone value read from a properties file together with parkingCode; the reply's
        // MessageContent is shown as a toast, and a reply that is not valid JSON only prints a
        // stack trace.
        HttpFujica.addParkingLotCollectio("https://api.parking.example/v2/Api/App/ParkingLotCollection", PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""), parkingCode, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No loading dialog is shown for this request, so there is none to dismiss.
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    ToastUtil.showToast(ParkingDetailsActivity.this, object.getString("MessageContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除停车场收藏
     */
    private void delParkingCollection() {
        HttpFujica.delParkingLotCollectio("https://api.parking.example/v2/Api/App/DelParkingLotCollection", PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""), parkingCode, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A true IsSuccess shows a fixed cancel message, otherwise the server's
                    // MessageContent; a missing key throws JSONException, which is only printed.
                    ToastUtil.showToast(ParkingDetailsActivity.this, object.getBoolean("IsSuccess") ? "取消成功" : object.getString("MessageContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reached through the binding class's debounced listeners on the collection and nav views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_details_collection:
                // The icon and isCollection change at once, before the server answers; the request
                // callbacks only show a toast and never touch them.
                if (isCollection) {
                    parkingDetailsCollection.setImageDrawable(ContextCompat.getDrawable(ParkingDetailsActivity.this, R.drawable.ic_collection_normal));
                    delParkingCollection();
                } else {
                    parkingDetailsCollection.setImageDrawable(ContextCompat.getDrawable(ParkingDetailsActivity.this, R.drawable.ic_collection_selector));
                    addParkingCollection();
                }
                isCollection = !isCollection;
                break;
            case R.id.parking_details_nav:
                // Passes the lot's coordinates once the info reply has arrived, the device
                // position before that, or 0.0 if neither has arrived.
                SelectMapDialog selectMapDialog = new SelectMapDialog(this, lng, lat,ParkingName, 2);
                selectMapDialog.show();
                break;
        }
    }

}
