/*
 * Shows a full-width dialog at the bottom of the screen that opens a driving route to a parking
 * lot in one of three external map apps. The destination comes either from the first constructor's
 * name and coordinates, used when mSeletion is 2, or from a NearbyParkingLotListBean.ResultBean.
 * Clicks reach onViewClicked through the ButterKnife binding. Each option checks for the app's
 * package among the installed packages, and then startNative builds that app's URI and starts an
 * activity. A toast is shown if the app is missing or the launch throws.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.NearbyParkingLotListBean;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMapDialog extends Dialog {
    /**
     * Used for the toasts, the package check and starting the map activity.
     */
    private Context mContext;
    /**
     * Filled by ButterKnife.bind in onCreate; click handling switches on view ids rather than
     * reading these fields.
     */
    TextView diaTv1;
    TextView diaTv2;
    TextView diaTv3;
    TextView parkingDiaCancel;

    double mLng;

    double mLat;
    /**
     * 2 selects the stored name and coordinates; any other value, including the 0 the bean
     * constructor leaves, reads from data.
     */
    int mSeletion;
    private String parkingName;
    /**
     * Destination used when mSeletion is not 2; only the bean constructor sets it.
     */
    NearbyParkingLotListBean.ResultBean data;

    /**
     * Coordinates from this constructor are used only when mSeletion is 2.
     */
    public SelectMapDialog(Context context, double lng, double lat, String parkingName, int mSeletion) {
        super(context, R.style.map_dialog);
        mContext = context;
        mLng = lng;
        mLat = lat;
        this.mSeletion = mSeletion;
        this.parkingName = parkingName;
    }

    public SelectMapDialog(Context context, NearbyParkingLotListBean.ResultBean bean) {
        super(context, R.style.map_dialog);
        mContext = context;
        data = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_map);
        // Binds after setContentView so that the four ids exist in the dialog's decor view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // Anchored to the bottom edge, stretched to full width with wrapped height, and shifted by
        // -20 px on y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);

    }


    public void onViewClicked(View view) {
        // Each option launches only if its package is found; otherwise a toast says the app is not
        // installed and the dialog stays open.
        switch (view.getId()) {
            case R.id.dia_bai_du:
                if (isInstallByread("com.baidu.BaiduMap")) {
                    startNative(1);
                } else {
                    ToastUtil.showToast(mContext, "百度地图尚未安装");
                }
                break;
            case R.id.dia_gould:
                if (isInstallByread("com.autonavi.minimap")) {
                    startNative(2);
                    dismiss();
                } else {
                    ToastUtil.showToast(mContext, "高德地图尚未安装");
                }

                break;
            case R.id.dia_tencent:
                if (isInstallByread("com.tencent.map")) {
                    startNative(3);
                    dismiss();
                } else {
                    ToastUtil.showToast(mContext, "腾讯地图尚未安装");
                }
                break;
            case R.id.map_dia_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void startNative(int index) {
        // Any exception while building the URI or starting the activity, such as a null bean when
        // mSeletion is not 2, ends in the error toast.
        try {
            Intent intent = new Intent();
            // Index 1, 2 and 3 choose the app's URI scheme, each with latitude before longitude;
            // other values leave the intent without data.
            switch (index) {
                case 1:
                    if (mSeletion == 2) {
                        intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + parkingName + "|latlng:"
                                + mLat + "," + mLng + "&mode=driving&sy=3&index=0&target=1&coord_type=gcjo2"
                        ));
                    } else {
                        intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + data.getParkingName() + "|latlng:"
                                + data.getLatitude() + "," + data.getLongitude() + "&mode=driving&sy=3&index=0&target=1&coord_type=gcjo2"
                        ));
                    }
                    break;

                case 2:

                    if (mSeletion == 2) {
                        intent.setData(Uri.parse("androidamap://navi?sourceApplication=爱泊客&lat=" + mLat + "&lon=" + mLng + "&dev=1&style=2"
                        ));
                    } else {
                        String url = "androidamap://navi?sourceApplication=爱泊客&lat=" + data.getLatitude() + "&lon=" + data.getLongitude() + "&dev=1&style=2";
                        intent.setData(Uri.parse(url));
                    }
                    break;
                case 3:
                    if (mSeletion == 2) {
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + parkingName + "&tocoord=" + mLat + ","
                                + mLng + "&referer={爱泊客}"));
                    } else {
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + data.getParkingName() + "&tocoord=" + data.getLatitude() + ","
                                + data.getLongitude() + "&referer={爱泊客}"));
                    }
                    break;
                default:
                    break;
            }
            mContext.startActivity(intent);   //启动调用
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "定位此地址出错");
        }
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     Context
     * @param packageName 应用包名
     * @return boolean
     */
    private boolean isAvilible(Context context, String packageName) {
        // Copies every installed package's name into a list and searches it; a null package list
        // gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Used by onViewClicked, with the dialog's own context.
     */
    public boolean isInstallByread(String packageName) {
        // 向 PackageManager 查询是否已安装
        return isAvilible(mContext, packageName);
    }
}
