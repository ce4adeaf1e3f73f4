/*
 * Loads a coupon list the same way CouponActivity does, but passes 2 rather than 1 to
 * HttpFujica.getCouponList and rereads the stored phone number before every request. Each resume
 * and each pull-to-refresh sends the request. The reply is parsed into a CouponBean, and
 * setAdapter either fills the RecyclerView or shows the llInvalid placeholder when the list is
 * empty. The bound header bar is not used anywhere in this class.
 */
package com.jalrovan.fujiparking.ui.activity.coupon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.jalrovan.fujiparking.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;

public class InvalidActivity extends BaseActivity {

    @BindView(R.id.invalid_recyclerView)
    RecyclerView invalidRecyclerView;
    @BindView(R.id.pay_headbar)
    HeaderBar payHeadbar;
    @BindView(R.id.ll_invalid)
    LinearLayout llInvalid;
    @BindView(R.id.invalid_swp_manageOvRefresh)
    SwipeRefreshLayout invalidSwpManageOvRefresh;
    /**
     * Replaced by the result list of each successful response.
     */
    List<CouponBean.ResultBean> couponLists = new ArrayList<>();
    private CouponAdapter couponAdapter;
    /**
     * Refreshed from the properties file in initView, so a changed stored number takes effect on
     * the next request.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid);
        ButterKnife.bind(this);

        invalidSwpManageOvRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary);
        invalidSwpManageOvRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("onRefresh start");
                initView();
                // Stops the indicator right after the request is sent, not when the reply arrives.
                invalidSwpManageOvRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on first display and on every return to this screen.
        getData();
    }

    private void getData() {
        initView();
        invalidSwpManageOvRefresh.setRefreshing(false);
    }

    @Override
    protected void clearData() {

    }

    private void initView() {
        // Falls back to an empty string when the key is missing, and that value is still sent.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        HttpFujica.getCouponList("https://api.parking-service.example/v2/Api/App/GetCouponList", phone, 2, new HttpFujica.StringCallBack() {

            // Runs after the request fails and forwards the exception text to BaseActivity's
            // exceptionBusiness.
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

    /**
     * Builds a fresh layout manager and adapter for each non-empty result. An empty result only
     * swaps visibility, which leaves any earlier adapter on the hidden list.
     */
    private void setAdapter(List<CouponBean.ResultBean> list) {
        if (list.size() > 0) {
            llInvalid.setVisibility(View.GONE);
            invalidRecyclerView.setVisibility(View.VISIBLE);
            invalidRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            couponAdapter = new CouponAdapter(R.layout.item_coupons, list);
            invalidRecyclerView.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();

            // A tap shows a toast with the row position and does nothing else.
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ToastUtil.showToast(InvalidActivity.this,"position======"+position);
                }
            });
        }else{
            llInvalid.setVisibility(View.VISIBLE);
            invalidRecyclerView.setVisibility(View.GONE);
        }
    }

}
