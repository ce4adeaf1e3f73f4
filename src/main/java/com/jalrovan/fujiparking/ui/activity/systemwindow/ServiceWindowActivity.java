/*
 * Loads the service list from the server and shows it in a RecyclerView, or shows an empty-state
 * text when there are no items. Tapping an item opens AboutActivity with that item's url, title
 * and IsHeader flag. onCreate starts the request first and then registers with EventBus. Because
 * getEventBus is sticky, registering delivers any pending Integer event at once, and only 222
 * opens a one-page guide overlay. Both tap targets in the overlay clear that sticky event; the
 * image one also posts OpenMainActivityEvent(666) and closes this activity.
 */
package com.jalrovan.fujiparking.ui.activity.systemwindow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.SystemWindowAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.bean.SystemWindowBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.AboutActivity;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务窗口：服务列表，点一项用网页打开。从首页引导进入时显示本页的引导，点击后回到首页继续下一步引导。
 */
public class ServiceWindowActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Starts empty so setAdapter and the click handler always have a list; a successful response
     * replaces it with the server's list.
     */
    private List<SystemWindowBean.ResultBean> mList = new ArrayList<>();
    /**
     * Set by showGuide once the overlay is shown; the click handlers use it to take the overlay
     * down.
     */
    private Controller guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_window);
        mRecyclerView = findViewById(R.id.service_window_recyclerview);
        mTvEmpty = findViewById(R.id.service_window_tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getServiceList();
        // Paired with unregister in onDestroy; a sticky event posted before this page opened is
        // handed to getEventBus during this call.
        EventBus.getDefault().register(this);
    }

    /**
     * 首页引导点击服务窗口前发送的粘性事件222
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventBus(Integer event) {
        // The null check and the unboxed comparison ignore any other Integer posted on the bus.
        if (event != null && event == 222) {
            showGuide(event);
        }
    }

    private void showGuide(Integer event) {
        // setEverywhereCancelable(false) means only the two views wired below can close the
        // overlay.
        GuidePage guidePage = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_service)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        TextView tvGuideText = view.findViewById(R.id.guide_text);
                        ImageView imageView1 = view.findViewById(R.id.home_guide1);
                        tvGuideText.setOnClickListener(v -> {
                            // Removing the sticky event stops it from being delivered again the
                            // next time this page registers.
                            EventBus.getDefault().removeStickyEvent(event);
                            guide.remove();
                        });
                        imageView1.setOnClickListener(v -> {
                            EventBus.getDefault().removeStickyEvent(event);
                            guide.remove();
                            EventBus.getDefault().post(new OpenMainActivityEvent(666));
                            finish();
                        });
                    }
                });
        // alwaysShow(true) shows the overlay every time, ignoring whether the label was shown
        // before.
        guide = NewbieGuide.with(this)
                .setLabel("guide2")
                .alwaysShow(true)
                .addGuidePage(guidePage)
                .show();
    }

    private void getServiceList() {
        // The phone number comes from the properties file and defaults to an empty string when
        // absent.
        String phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // fails or returns.
        showDialog("加载中");
        HttpFujica.getServiceList("https://api.parking.example/v2/Api/App/GetServiceList", phone, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                LogUtil.d(TAG, "response====response==" + response);
                // Parsed with the app-wide Gson. On success the list is replaced and the view
                // rebuilt; otherwise the server's message is toasted and the previous list stays.
                SystemWindowBean bean = FujiApplication.mGson.fromJson(response, SystemWindowBean.class);
                if (bean.isIsSuccess()) {
                    mList = bean.getResult();
                    setAdapter();
                } else {
                    ToastUtil.showToast(ServiceWindowActivity.this, bean.getMessageContent());
                }
            }
        });
    }

    private void setAdapter() {
        // An empty list shows only the empty-state text. The later visibility calls swap back in
        // case an earlier load left the empty text showing.
        if (mList.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built per load, bound to the current list object.
        SystemWindowAdapter adapter = new SystemWindowAdapter(R.layout.item_system_window, mList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mList here is the same list object the adapter was built with, so positions line
                // up.
                SystemWindowBean.ResultBean item = mList.get(position);
                Intent intent = new Intent(ServiceWindowActivity.this, AboutActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("IsHeader", item.getIsHeader());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void clearData() {

    }
}
