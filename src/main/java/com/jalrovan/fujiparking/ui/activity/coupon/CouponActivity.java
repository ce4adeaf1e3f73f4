/*
 * Shows the user's coupon list. The stored phone number is read once at creation, and each resume
 * or pull-to-refresh sends it through HttpFujica.getCouponList with the argument 1. The JSON reply
 * is parsed with the app-wide Gson into a CouponBean. setAdapter then either fills the
 * RecyclerView with a fresh CouponAdapter or shows the llCoupon placeholder when the list is
 * empty. Title-bar clicks arrive through onViewClicked, wired by CouponActivity_ViewBinding: the
 * left icon closes the screen and the right view opens InvalidActivity.
 */
package com.jalrovan.fujiparking.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.CouponAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.CouponBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;

public class CouponActivity extends BaseActivity {


    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @BindView(R.id.iv_titlebar_right)
    TextView ivTitlebarRight;
    @BindView(R.id.coupon_recyclerView)
    RecyclerView couponRecyclerView;
    @BindView(R.id.coupon_swp_manageOvRefresh)
    SwipeRefreshLayout couponSwpManageOvRefresh;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    /**
     * Read from the properties file only in onCreate, with an empty string when the key is absent;
     * unlike in InvalidActivity, later refreshes reuse this value.
     */
    private String phone;
    /**
     * Replaced wholesale by each successful response, and the adapter is built directly on that
     * new list.
     */
    List<CouponBean.ResultBean> couponLists = new ArrayList<>();
    private CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Binding has to come before the refresh layout is configured below, because the bound
        // fields are null until then.
        ButterKnife.bind(this);
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");

        couponSwpManageOvRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary);
        couponSwpManageOvRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("onRefresh start");
                initView();
                // The indicator is turned off as soon as the request is sent, so it is not shown
                // while the reply is pending.
                couponSwpManageOvRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the list is reloaded each
        // time, for example after coming back from InvalidActivity.
        getData();
    }
    /**
     * Sends the coupon-list request rather than setting up views. The callbacks run once the
     * request completes, and onError passes the exception text to exceptionBusiness from
     * BaseActivity.
     */
    private void initView() {
        HttpFujica.getCouponList("https://api.parking-service.example/v2/Api/App/GetCouponList", phone, 1, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                exceptionBusiness(e.toString());
           }

            @Override
            public void onResponse(String response, int id) {
                CouponBean couponBean = FujiApplication.mGson.fromJson(response, CouponBean.class);
                couponLists = couponBean.getResult();
                setAdapter(couponLists);
            }
        });
    }

    private void getData() {
        initView();
        couponSwpManageOvRefresh.setRefreshing(false);
    }

    /**
     * Creates a new LinearLayoutManager and CouponAdapter on every non-empty result, so each
     * refresh rebuilds the list. An empty result only swaps the visibilities, which leaves any
     * earlier adapter attached to the hidden RecyclerView.
     */
    private void setAdapter( List<CouponBean.ResultBean> list){
        if ( list.size()>0 ){
            llCoupon.setVisibility(View.GONE);
            couponRecyclerView.setVisibility(View.VISIBLE);
            couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            couponAdapter = new CouponAdapter(R.layout.item_coupons,list);
            couponRecyclerView.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
            // A tap only shows a toast with the position, for example "position======2" for the
            // third row.
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ToastUtil.showToast(CouponActivity.this,"position======"+position);
                }
            });
        }else{
            llCoupon.setVisibility(View.VISIBLE);
            couponRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clearData() {

    }


    /**
     * Called by the listeners set in CouponActivity_ViewBinding. The title text is wired here too
     * but matches no case, so tapping it does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                this.finish();
                break;
            case R.id.iv_titlebar_right:
                Intent intent = new Intent(this, InvalidActivity.class);
                startActivity(intent);
                break;
        }
    }
}
