/*
 * Shows nearby parking lots on a map and lets the user pick one. After location permission is
 * granted, the map centres on the user, and each finished camera move after the map has loaded
 * turns the visible area into a radius and queries the server around the camera target. Each
 * non-empty response replaces the previous lot markers and, through the handler, rebuilds a
 * two-tab pager: one tab gets the lots in server order, the other a copy sorted by first price.
 * Tapping a lot marker fills a bottom card, and a place chosen in the search screen or passed in
 * the launch intent is marked or searched.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.NearbyParkingLotListBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingDetailsActivity;
import com.jalrovan.fujiparking.ui.fragment.MapLatelyFragment;
import com.jalrovan.fujiparking.ui.fragment.MapMostProvincialFragment;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.DensityUtil;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.SelectMapDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面-地图
 */

public class MapActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, PoiSearch.OnPoiSearchListener, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener {
    private static final int REQUEST_PERMISSION_LOCATION = 0xff;

    private static final String[] CHANNELS = new String[]{"最近", "最省"};
    /**
     * Tab titles for the indicator; its size decides how many titles initMagicIndicator draws, two
     * here, matching the two fragments built in initView.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private MapMostProvincialFragment fragment2;
    private MapLatelyFragment fragment1;
    /**
     * Shared by reference with MyPagerAdapter, so clearing and refilling it in initView changes
     * what any existing adapter would return.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter fragadapter;

    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 1;// 当前页面
    /**
     * Kept so onPoiSearched can drop results whose query is not the latest one started by
     * doSearchQuery.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private Marker mPoiMarker;

    // 入口标志
    private boolean isInput;
    /**
     * Search radius in kilometres, set by getRadius just before each nearby-lot request.
     */
    private double distance;
    /**
     * Centre of the next nearby-lot query; written by onMyLocationChange with raw fixes and by
     * onCameraChangeFinish with the camera target.
     */
    private double lat, lng;
    private String address;

    /**
     * Guards onWindowFocusChanged so the sheet is sized to the coordinator only on the first focus
     * change.
     */
    private boolean isSetBottomSheetHeight;
    private boolean isMore;
    private boolean isHasNavigationBar = false;
    /**
     * Pixel height last given to the bottom sheet, used by the map_more click to choose a peek
     * height.
     */
    private int fraBottomSheetHeight;
    /**
     * Preferred peek height in pixels, set to dpToPx(245) in onCreate.
     */
    private int listBehaviorHeight = 0;
    List<LatLng> pointList = new ArrayList<LatLng>();
    // 上一次请求画出的停车场标记，重新请求时先移除
    private List<Marker> parkingMarkers = new ArrayList<>();
    /**
     * Stays true until onMapLoaded, and while true camera moves do not trigger nearby-lot
     * requests.
     */
    private boolean isFirstGetMark = true;
    /**
     * Last successful one-shot location fix; only written here.
     */
    private LatLng latLonPoint;

    @BindView(R.id.btn_location)
    TextView btnLocation;
    @BindView(R.id.map_back)
    ImageView mapBack;
    @BindView(R.id.map_et_search)
    EditText mapEtSearch;
    @BindView(R.id.map_magic_indicator)
    MagicIndicator mapMagicIndicator;
    @BindView(R.id.map_view_pager)
    ViewPager mapViewPager;
    @BindView(R.id.map_more)
    TextView mapMore;
    @BindView(R.id.fra_bottom_sheet)
    LinearLayout fraBottomSheet;
    @BindView(R.id.bottom_sheet_coordinatorLayout)
    CoordinatorLayout bottomSheetCoordinatorLayout;
    @BindView(R.id.map_address)
    TextView mapAddress;

    MagicIndicator magicIndicator;
    @BindView(R.id.map_view)
    MapView mMapView;

    AMap aMap;
    MyLocationStyle myLocationStyle;
    @BindView(R.id.item_map_distance)
    TextView item_map_distance; // 距离
    @BindView(R.id.item_map_address)
    TextView item_map_address; // 地址
    @BindView(R.id.item_map_number)
    TextView item_map_number; // 车位数量
    @BindView(R.id.item_map_isonlinepay)
    TextView item_map_isonlinepay; // 是否在线支付
    @BindView(R.id.item_map_price)
    TextView item_map_price; // 费用
    @BindView(R.id.map_bottom_item)
    View mapBottomItem; // 底部信息展示
    @BindView(R.id.item_map_nav)
    RadioButton item_map_nav; // 导航
    @BindView(R.id.map_noParking)
    TextView mapNoparking;

    /**
     * Created on the thread that builds the activity, so its messages run there: what 1 carries a
     * non-empty lot list and rebuilds the pager and tabs, while what 2 only shows the no-parking
     * text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mapNoparking.setVisibility(View.GONE);
                    NearbyParkingLotListBean nearbyParkingLotListBean = (NearbyParkingLotListBean) msg.obj;
                    LogUtil.e(TAG, "nearbyParkingLotListBean" + nearbyParkingLotListBean.toString());
                    // Builds new fragments from this response; the indicator is rebuilt right
                    // after so its titles bind to the new adapter.
                    initView(nearbyParkingLotListBean);
                    /**
                     * 滑动MagicIndicator与ViewPager
                     */
                    initMagicIndicator();
                    break;
                case 2:
                    // Existing markers and pager are left as they were; only the no-parking notice
                    // is shown.
                    mapNoparking.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 是否首次处理入口跳转数据
     */
    private boolean isHome = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        magicIndicator = findViewById(R.id.map_magic_indicator);

        // The MapView must receive onCreate before getMap, and later onResume, onPause,
        // onSaveInstanceState and onDestroy, which the lifecycle methods below forward.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示放大缩小按钮
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapLoadedListener(this); // 地图加载完成回调
        // Every finished pan or zoom, including those from moveCamera calls in this class, can
        // start a new nearby-lot request.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latlng = cameraPosition.target;
                // The camera target, passed through AppUtils.round with 4 digits, replaces any
                // location-based centre before the request below.
                lat = AppUtils.round(latlng.latitude, 4);
                lng = AppUtils.round(latlng.longitude, 4);
                LogUtil.e(TAG, "地图发生变化结束" + cameraPosition.toString());
                // Camera moves that finish before onMapLoaded are ignored, so no request is sent
                // before the map has loaded.
                if (isFirstGetMark) {

                } else {
                    //获取地图边缘距离
                    getRadius();
                    // getRadius must run first so the request uses the radius of the current
                    // visible region.
                    getNearbyParkingLotList();
                    LogUtil.e(TAG, "地图发生变化结束+++++经纬度信息" + lat + "," + lng);

                    /**
                     * 区分当前界面，从哪个界面跳转过来的
                     */
                    Intent intent = getIntent();
                    // The launch intent is examined on the first request-triggering camera move
                    // only, since isHome is cleared at the end of this block.
                    if (isHome) {
                        // 如果intent不为空,地图缩放到指定位置
                        if (intent != null) {
                            isInput = intent.getBooleanExtra("isInput", false);
                            // 如果是入口跳转过来,则将选中的位置标记出来
                            // 并更改底部布局显示样式
                            if (isInput) {
                                // Clears all overlays, including lot markers just drawn by an
                                // earlier response, before showing the chosen place.
                                aMap.clear();
                                Tip inputTip = intent.getParcelableExtra("inputTip");

                                // A tip with a non-empty POI id is marked directly at its point,
                                // while a plain keyword goes through an async POI search.
                                if (inputTip.getPoiID() != null && !inputTip.getPoiID().equals("")) {
                                    addTipMarker(inputTip);
                                } else {
                                    doSearchQuery(inputTip.getName());
                                }
                                mapEtSearch.setText(inputTip.getName());
                                LogUtil.d(TAG, "选择地点是====" + inputTip.getName());
                                if (inputTip.getName() != null) {
                                    // Overwrites the plain name set above whenever the name is not
                                    // null, so the field shows the labelled text.
                                    mapEtSearch.setText("选择地点是：" + inputTip.getName());
                                }

                            }
                        }
                        // 在生命周期中只执行一次
                        isHome = false;
                    }


                }


            }
        });

        /**
         * 点击覆盖物
         */
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 搜索地点的标记（addTipMarker、PoiOverlay）没有停车场信息，不显示底部卡片
                if (!(marker.getObject() instanceof NearbyParkingLotListBean.ResultBean)) {
                    // Only markers carrying a parking lot object get the card; search markers
                    // return false so the map's default marker handling applies.
                    return false;
                }
                // Grows the marker from zero to full size over 150 ms as tap feedback.
                Animation animation = new ScaleAnimation(0, 1, 0, 1);
                animation.setInterpolator(new LinearInterpolator());
                // 整个移动所需要的时间
                animation.setDuration(150);
                // 设置动画
                marker.setAnimation(animation);
                marker.startAnimation();


                NearbyParkingLotListBean.ResultBean parkingLot = (NearbyParkingLotListBean.ResultBean) marker.getObject();
                LatLng position = marker.getPosition();
                // Zooming to level 17 on the lot also fires onCameraChangeFinish, which reloads
                // nearby lots around this marker.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
                mapBottomItem.setVisibility(View.VISIBLE);
                // The sheet is hidden so the card is not covered, and hiding it makes the sheet
                // callback show the location button.
                if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                item_map_address.setText(parkingLot.getParkingName());
                item_map_distance.setText(parkingLot.getDistance() + "m");
                item_map_number.setText(parkingLot.getParkingNumber() + "");
                item_map_price.setText(parkingLot.getFristPrice() + "元");

                // The online-pay badge shows only when getIsOnlinePay returns exactly 1; any other
                // value hides it.
                if (parkingLot.getIsOnlinePay() == 1) {
                    item_map_isonlinepay.setVisibility(View.VISIBLE);
                } else {
                    item_map_isonlinepay.setVisibility(View.GONE);
                }
                /**
                 * 底部停车场明细
                 */
                mapBottomItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners are replaced on each marker tap, so the card and navigation
                        // button always act on the lot last tapped.
                        Intent intent = new Intent(MapActivity.this, ParkingDetailsActivity.class);
                        intent.putExtra("ParkingCode", parkingLot.getParkingCode());  //相关code
                        intent.putExtra("ParkingName", parkingLot.getParkingName());
                        startActivity(intent);
                    }
                });
                /**
                 * 底部点击导航
                 */
                item_map_nav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectMapDialog selectMapDialog = new SelectMapDialog(MapActivity.this, parkingLot);
                        selectMapDialog.show();
                    }
                });
                // Returning true marks the tap as handled, so the map does not apply its own
                // marker handling.
                return true;
            }
        });

        /**
         * 地图点击
         */
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map dismisses the lot card.
                if (mapBottomItem.getVisibility() == View.VISIBLE) {
                    mapBottomItem.setVisibility(View.GONE);
                }
            }
        });
        // Runs before behavior is assigned below; the permission callbacks here touch only the map
        // and the location client, not the sheet.
        requestPer();

        behavior = BottomSheetBehavior.from(fraBottomSheet);
        // Hideable with collapse allowed, so the sheet can move between hidden, collapsed and
        // expanded.
        behavior.setHideable(true);
        behavior.setSkipCollapsed(false);
        listBehaviorHeight = DensityUtil.dpToPx(245);
        setListener();
    }


    @Override
    public void onMapLoaded() {
        LogUtil.d(TAG, " 地图加载完成");
        // Clearing the flag here lets later camera moves trigger nearby-lot requests.
        if (isFirstGetMark) {
            LogUtil.e(TAG, "地图加载完成+++++经纬度信息" + lat + "," + lng);
            isFirstGetMark = false;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isSetBottomSheetHeight) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fraBottomSheet.getLayoutParams();
            // The coordinator has its laid-out height only once the window has focus, so the sheet
            // is sized to fill it here rather than in onCreate.
            layoutParams.height = bottomSheetCoordinatorLayout.getHeight();
            fraBottomSheetHeight = layoutParams.height;
            LogUtil.e(TAG, "fraBottomSheetHeight-----" + fraBottomSheetHeight);
            fraBottomSheet.setLayoutParams(layoutParams);

            isSetBottomSheetHeight = true;
        }
    }

    private void setListener() {
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded hides the more button, location button and lot card; dragging shows the
                // more button; collapsed hides the location button and card; hidden shows the
                // location button again.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mapMore.setVisibility(View.GONE);
                    btnLocation.setVisibility(View.GONE);
                    mapBottomItem.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mapMore.setVisibility(View.VISIBLE);
                    btnLocation.setVisibility(View.GONE);
                    mapBottomItem.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnLocation.setVisibility(View.GONE);
                    mapBottomItem.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    btnLocation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Rebuilds both tab fragments from one response and installs a new adapter; the response is
     * passed unchanged to the first fragment.
     */
    private void initView(NearbyParkingLotListBean nearbyParkingLotListBean) {
        //设置数据适配器
        fragmentList.clear();
        //添加两个fragment
        fragment1 = new MapLatelyFragment();
        fragment2 = new MapMostProvincialFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("nearbyParkingLotListBean", nearbyParkingLotListBean);
        fragment1.setArguments(bundle);
        // 最省：同一批停车场按首小时价格从低到高
        NearbyParkingLotListBean cheapest = new NearbyParkingLotListBean();
        // Sorts a copy of the list, so the bean handed to the first fragment keeps its server
        // order; with first prices 8, 3 and 5, the second tab gets 3, 5, 8.
        List<NearbyParkingLotListBean.ResultBean> byPrice = new ArrayList<>(nearbyParkingLotListBean.getResult());
        Collections.sort(byPrice, (o1, o2) -> o1.getFristPrice() - o2.getFristPrice());
        cheapest.setResult(byPrice);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("nearbyParkingLotListBean", cheapest);
        fragment2.setArguments(bundle2);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        // A new adapter per response replaces the pager's pages with the fragments just built.
        fragadapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);

        mapViewPager.setAdapter(fragadapter);

    }


    private BottomSheetBehavior behavior;

    //请求权限
    private void requestPer() {

        //判断是否有位置权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // With coarse location already granted, the blue dot and a one-shot address fix start
            // at once; otherwise EasyPermissions asks and reports back through the callbacks
            // below.
            setLocationBlue();
            startSingleLocation();
        } else {
            EasyPermissions.requestPermissions(this, "使用地图必须允许位置权限", REQUEST_PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(REQUEST_PERMISSION_LOCATION, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same start-up as when permission was already held in requestPer.
        setLocationBlue();
        startSingleLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToast(MapActivity.this, "必须允许使用位置权限");
        // The map cannot work without location, so a denial closes the activity after the toast.
        finish();
    }

    @Override
    protected void clearData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, then stops and destroys the one-shot location client and nulls it
        // so stopSingleLocation has nothing left to stop.
        mMapView.onDestroy();
        if (null != locationClientSingle) {
            stopSingleLocation();
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
        aMap.clear();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    // 设置蓝点
    private void setLocationBlue() {

        // Zooms to 17, sets the location style and enables the location layer; the location button
        // calls this again to return to the user.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Location updates are requested every 2000 ms; each one reaches onMyLocationChange.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 监听定位改变，获取经纬度
     *
     * @param location
     */

    @Override
    public void onMyLocationChange(Location location) {
        LogUtil.e(TAG, "经纬度信息" + location.toString());
        // Overwrites the query centre with the raw fix; the next finished camera move replaces it
        // with the camera target.
        lng = location.getLongitude();
        lat = location.getLatitude();
        LogUtil.e(TAG, "经纬度信息22222" + lng + "," + lat);
    }

    /**
     * 获取半径
     */
    private void getRadius() {
        // Uses the visible region's corners as seen by the current camera.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        LatLng nearRight = visibleRegion.nearRight;

        LogUtil.d(TAG, "半径：farLeft" + farLeft.longitude);
        LogUtil.d(TAG, "半径：farLeft" + farLeft.latitude);
        LogUtil.d(TAG, "半径：nearRight" + nearRight.longitude);
        LogUtil.d(TAG, "半径：nearRight" + nearRight.latitude);
        // Half the farLeft to nearRight diagonal, converted from metres to kilometres: a 3000 m
        // diagonal gives a radius of 1.5.
        distance = (AMapUtils.calculateLineDistance(farLeft, nearRight) / 2.f) / 1000.f;
        LogUtil.d(TAG, "半径：distance" + distance);
    }


    /**
     * 获取附近停车场的方法
     */
    private void getNearbyParkingLotList() {

        // Sends the current lng, lat and distance fields; the response callback below draws
        // markers and signals the handler.
        HttpFujica.getNearbyParkingLotList("https://api.parking.example/v2/Api/Park/GetNearbyParkingLotList",
                lng, lat, distance, 0, new HttpFujica.StringCallBack() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures go to exceptionBusiness; markers and pager stay as they
                        // were.
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "response====response==" + response);
                        //解析返回数据
                        NearbyParkingLotListBean nearbyParkingLotListBean = FujiApplication.mGson.fromJson(response, NearbyParkingLotListBean.class);
                        // The parsed bean is used directly, and both null and empty result lists
                        // lead to the what 2 message.
                        List<NearbyParkingLotListBean.ResultBean> result = nearbyParkingLotListBean.getResult();
                        setAdapter();
                        if (result != null && result.size() > 0) {
                            // Old lot markers are removed only when new results exist, so an empty
                            // response leaves the previous markers on the map.
                            for (Marker old : parkingMarkers) {
                                old.remove();
                            }
                            parkingMarkers.clear();

                            for (int i = 0; i < result.size(); i++) {
                                //初始化Maker
                                MarkerOptions markerOptions = new MarkerOptions();
                                // These locals shadow the lat and lng fields, so drawing markers
                                // does not move the query centre.
                                double lat = result.get(i).getLatitude();
                                double lng = result.get(i).getLongitude();
                                LatLng latLng = new LatLng(lat, lng);

                                pointList.add(latLng);

                                TextView textView = new TextView(getApplicationContext());

                                int parkingNumber = result.get(i).getParkingNumber();
                                // The bottom padding lifts the label text inside its background
                                // image before the view is turned into a bitmap.
                                textView.setPadding(0, 0, 0, 45);
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                // Bucket by free spaces: 0 to 10 red, 11 to 30 yellow since 10 is
                                // caught first, anything else green, including negative counts; 25
                                // gives the yellow icon.
                                if (parkingNumber >= 0 && parkingNumber <= 10) {
                                    textView.setTextColor(Color.RED);//文字颜色
                                    textView.setBackgroundResource(R.drawable.ic_red);//背景图片
                                    textView.setText("<" + "5");//显示文字
                                } else if (10 <= parkingNumber && parkingNumber <= 30) {
                                    textView.setTextColor(Color.YELLOW);//文字颜色
                                    textView.setBackgroundResource(R.drawable.ic_yellow);//背景图片
                                    textView.setText("<" + "30");//显示文字

                                } else {
                                    textView.setTextColor(Color.GREEN);//文字颜色
                                    textView.setBackgroundResource(R.drawable.ic_blue);//背景图片
                                    textView.setText(">" + "30");//显示文字
                                }

                                // The styled TextView is rendered into the marker icon, so text
                                // and background become part of the image.
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(textView);
                                markerOptions.position(latLng);
                                markerOptions.icon(descriptor);
                                //把经纬度信息封装活动Marker(覆盖物)上
                                Marker marker = aMap.addMarker(markerOptions);
                                // The lot bean attached here is what the marker click listener
                                // checks and reads for the card.
                                marker.setObject(result.get(i));
                                parkingMarkers.add(marker);


                                LogUtil.d(TAG, "第" + i + "次，拿到半径获取地图上的覆盖物坐标点lat==" + lat + ",lng" + lng);

                                // Sends the what 1 message once, after the last marker is added,
                                // so the pager is rebuilt from the full list.
                                if (i == result.size() - 1) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = nearbyParkingLotListBean;
                                    handler.sendMessage(message);
                                }
                            }

                        } else {
                            // An empty or missing list only signals the handler to show the
                            // no-parking notice.
                            handler.sendEmptyMessage(2);
                        }


                    }
                });
    }




    @OnClick({R.id.map_back, R.id.map_et_search, R.id.btn_location, R.id.map_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                // Recentres on the user by zooming and re-enabling the location layer.
                setLocationBlue();
                break;
            case R.id.map_back:
                finish();
                break;
            case R.id.map_et_search:
                // Request code 10 is what onActivityResult checks to read the chosen tip.
                Intent intent = new Intent(MapActivity.this, InputTipsActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.map_more:


                btnLocation.setVisibility(View.GONE);

                // When isHasNavigationBar is set, the sheet is first shrunk by dpToPx(90) from the
                // coordinator's height before the peek height is chosen.
                if (isHasNavigationBar) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fraBottomSheet.getLayoutParams();
                    layoutParams.height = bottomSheetCoordinatorLayout.getHeight() - DensityUtil.dpToPx(90);
                    fraBottomSheetHeight = layoutParams.height;
                    fraBottomSheet.setLayoutParams(layoutParams);
                    isSetBottomSheetHeight = true;
                }

                // Picks the peek: if sheet height minus dpToPx(45) does not exceed the preferred
                // height, half the sheet is used; e.g. with a 1500 px sheet, 135 px and 735 px,
                // 1365 exceeds 735, so the peek is 735.
                int height = fraBottomSheetHeight - DensityUtil.dpToPx(45);
                /**
                 * 此处合理、在偏差范围内
                 */
                behavior.setPeekHeight(height <= listBehaviorHeight ? fraBottomSheetHeight / 2 : listBehaviorHeight);
                // Only a hidden sheet is collapsed to its peek; a sheet already collapsed or
                // expanded stays as it is.
                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Scroll pivot is a quarter of the width, used when the navigator scrolls to a selected
        // title.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Each title takes half the screen width, so the two titles fill the bar.
                simplePagerTitleView.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
                simplePagerTitleView.setNormalColor(Color.parseColor("#494949"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF984B"));
                simplePagerTitleView.setTextSize(12f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title switches the pager, and ViewPagerHelper.bind below
                        // keeps the indicator in step with swipes.
                        mapViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#FF984B"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mapViewPager);
    }


    /**
     * Serves pages straight from the list it was given, keeping no copy, so page count and order
     * follow that list.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mfragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }

    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast text listing each suggested city's name, city code and ad code on its
        // own line.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.showToast(MapActivity.this, infomation);

    }

    /**
     * 添加搜索标记
     */
    private void addTipMarker(Tip item) {
        // A null tip is ignored and no marker is added.
        if (item == null) {
            return;
        }
        // The marker is added before its position is known; without a point it keeps default
        // options and the camera stays put.
        mPoiMarker = aMap.addMarker(new MarkerOptions());
        LatLonPoint point = item.getPoint();
        if (point != null) {
            LatLng markerPosition = new LatLng(point.getLatitude(), point.getLongitude());
            mPoiMarker.setPosition(markerPosition);
            // This camera move also ends in onCameraChangeFinish and reloads nearby lots around
            // the chosen point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 17));
        }
        mPoiMarker.setTitle(item.getName());
        mPoiMarker.setSnippet(item.getAddress());
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyName) {

        // Every new keyword restarts from page 1 with at most 10 items per page.
        currentPage = 1;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyName, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // The search runs asynchronously and reports to onPoiSearched on this activity.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only rCode 1000 leads to reading the result; any other code is shown as a raw number in
        // a toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {  // 搜索poi的结果
                // Results for a query other than the latest one are dropped without any message.
                if (result.getQuery().equals(query)) {  // 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();  // 取得第一页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();  // 当搜索不到poiitem数据时，会有一些搜索建议，

                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing the map removes lot markers too, so only the POI overlay
                        // remains until the next nearby-lot response.
                        aMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        // With no POIs but suggested cities, those cities are listed in a toast.
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.showToast(MapActivity.this, "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtil.showToast(MapActivity.this, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.showToast(MapActivity.this, rCode+"");
        }
    }

//当搜索输入框点击返回后通过onActivityResult拿到控件内容再进行POI搜索


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //接收来自InputTipsActivity返回的内容
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Clears every overlay before showing the tip returned from the search screen.
            aMap.clear();
            //通过返回的数据直接获取到Tip类进行POI搜索
            Tip inputTip = data.getParcelableExtra("tip");
            // Same marker-or-search choice as for a tip passed in the launch intent, read here
            // from the tip extra.
            if (inputTip.getPoiID() != null && !inputTip.getPoiID().equals("")) {
                addTipMarker(inputTip);
            } else {
                doSearchQuery(inputTip.getName());
            }

            mapEtSearch.setText(inputTip.getName());
            Log.d("MainActivity", "选择地点是====" + inputTip.getName());
            if (inputTip.getName() != null) {
                // The labelled text replaces the plain name whenever the name is not null.
                mapEtSearch.setText("选择地点是：" + inputTip.getName());
            }

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void setAdapter() {
    }

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClientSingle = null;

    /**
     * 声明定位回调监听器
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored; a failed fix is only logged and leaves the address text
            // unchanged.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // 定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double bdLatitude = amapLocation.getLatitude();//获取纬度
                    double bdLongitude = amapLocation.getLongitude();//获取经度

                    // Stores the fix and shows its address; these coordinates are not used for the
                    // nearby-lot query.
                    latLonPoint = new LatLng(bdLatitude, bdLongitude);
                    /**
                     * 当期地址
                     */
                    address = amapLocation.getAddress();
                    LogUtil.d(TAG, "当前地址：" + address);
                    mapAddress.setText(address);

                    LogUtil.i(TAG, "currentLat : " + bdLatitude + " currentLon : " + bdLongitude);
                    amapLocation.getAccuracy();//获取精度信息
                } else {
                    // 显示错误信息ErrCode是错误码，errInfo是错误信息
                    LogUtil.e(TAG, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 开始单次定位
     */
    void startSingleLocation() {
        // The client is created once and reused; onDestroy releases it and sets it back to null.
        if (null == locationClientSingle) {
            locationClientSingle = new AMapLocationClient(getApplicationContext());
        }

        //AMapLocationClientOption类用于设置定位参数
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        // One fix with address lookup and no cached location, delivered to locationSingleListener.
        locationClientOption.setOnceLocation(true);//设置为单次定位模式（连续定位改成false）
        locationClientOption.setNeedAddress(true);
        locationClientOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationClientOption);//为定位客户端设置定位参数
        locationClientSingle.setLocationListener(locationSingleListener);//设置定位回调监听
        locationClientSingle.startLocation();//开始单次定位
    }

    /**
     * 停止定位
     */
    void stopSingleLocation() {
        // Safe to call when no client exists; it only stops an active client without destroying
        // it.
        if (null != locationClientSingle) {
            locationClientSingle.stopLocation();
        }
    }
}
