/*
 * Shows the signed-in user's parking cards as a list fetched from the server, with an empty-state
 * layout when none come back. The phone number read in onCreate is the only request parameter.
 * onResume and pull-to-refresh both go through initViews, whose callback parses the JSON and hands
 * the result to setAdapter. The lists field holds the last parsed result and is the same list
 * given to the adapter, so click positions index it directly. Tapping a row opens
 * CardDetailsActivity; tapping a child view shows either a toast or the recharge screen, depending
 * on card type.
 */
package com.jalrovan.fujiparking.ui.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.CardAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.CardBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.ui.activity.SvaingsRechargeActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;

public class CardActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener{
    RecyclerView cardRecyclerview;
    SwipeRefreshLayout cardSwpManageOvRefresh;
    LinearLayout llCard;

    private CardAdapter cardAdapter;
    private String phone;
    /**
     * Replaced wholesale on each successful response rather than appended to, so a refresh never
     * duplicates rows.
     */
    private List<CardBean.ResultBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        // The phone number is read once here and reused by every later request, so a change to the
        // stored value is seen only after the activity is recreated.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        cardSwpManageOvRefresh.measure(0, 0);
        // Shows the spinner from the start; the first onResume, which follows onCreate, turns it
        // off again through getData.
        cardSwpManageOvRefresh.setRefreshing(true);
        cardSwpManageOvRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
                R.color.colorPrimary);
        cardSwpManageOvRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("onRefresh start");
                initViews();// 已经在主线程中，可以更新UI
                // The request in initViews is asynchronous, so the spinner is hidden at once
                // rather than when the response arrives.
                cardSwpManageOvRefresh.setRefreshing(false);// 这个记得要设置成false哦
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void clearData() {

    }

    private void initViews() {
        HttpFujica.getCardInfoList("https://api.parkingapp.example/v2/Api/App/GetCardInfoList", phone, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "response====response==" + response);
                // Gson maps the whole body onto CardBean; the card rows are in its result list.
                CardBean cardBean = FujiApplication.mGson.fromJson(response, CardBean.class);
                lists = cardBean.getResult();
                setAdapter(lists);
            }
        });
    }

    /**
     * Each call builds a new adapter over the given list and registers both click listeners on it
     * again, so this activity stays the handler after every reload. An empty list swaps in the
     * llCard placeholder instead.
     */
    private void setAdapter(List<CardBean.ResultBean> data) {
        LogUtil.d(TAG, "data.size=====" + data.size());
        if (data.size() > 0) {
            llCard.setVisibility(View.GONE);
            cardRecyclerview.setVisibility(View.VISIBLE);
            cardRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            cardAdapter = new CardAdapter(R.layout.item_cardbag, data);
            LogUtil.d(TAG, "运行到此");
            cardRecyclerview.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
            cardAdapter.setOnItemClickListener(this);
            cardAdapter.setOnItemChildClickListener(this);
        } else {
            llCard.setVisibility(View.VISIBLE);
            cardRecyclerview.setVisibility(View.GONE);
        }
    }

   /*
   *重新刷新数据
   */
    private void getData() {
        initViews();
        cardSwpManageOvRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped ResultBean as a Serializable extra under "cardBean", the key
        // CardDetailsActivity reads it back from.
        Intent intent = new Intent(this,CardDetailsActivity.class);
        intent.putExtra("cardBean",lists.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 is the type the details screen labels as a monthly card; it only gets a toast
        // with the row position appended, while every other type opens the recharge screen with
        // the bean under "SavingsCar".
        if (lists.get(position).getCardType() == 1){
            ToastUtil.showToast(this," 月租车暂未完成"+position);
        }else{
            Intent intent1 = new Intent(this,SvaingsRechargeActivity.class);
            intent1.putExtra("SavingsCar",lists.get(position));
            startActivity(intent1);
        }
    }
}
