/*
 * Drives the home screen: a pull-to-refresh pager with one HomeParkInfoFragment page per vehicle,
 * shortcut icons that open other screens, a QR scan flow for entering and leaving a lot without a
 * plate, and a highlight guide. A refresh can come from a user pull, from loadData, from a sticky
 * OpenMainActivityEvent or from a successful QR entry or exit. Each one runs setFragmentNumber,
 * which fetches the vehicle list for the stored phone and rebuilds fragmentList, the adapter and
 * the circle indicator together. The no-plate record is kept in SPUtils under zingcaNo and
 * zingparkCode. The QR flow writes that record and the rebuild reads it to add an extra last page.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.AllCarBean;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.GotoPayActivity;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.card.CardActivity;
import com.jalrovan.fujiparking.ui.activity.collect.CollectActivity;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;
import com.jalrovan.fujiparking.ui.activity.map.InputTipsActivity;
import com.jalrovan.fujiparking.ui.activity.map.MapActivity;
import com.jalrovan.fujiparking.ui.activity.message.NotificationActivity;
import com.jalrovan.fujiparking.ui.activity.systemwindow.ServiceWindowActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.ui.activity.wallet.WalletActivity;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.FujiCodeUtil;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.GuideView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    public String TAG = "HomeFragment";

    @BindView(R.id.home_iv_message)
    ImageView homeIvMessage;
    @BindView(R.id.home_et_search)
    EditText homeEtSearch;
    @BindView(R.id.home_iv_scan)
    ImageView homeIvScan;
    @BindView(R.id.home_find_parking)
    ImageView homeFindParking;
    @BindView(R.id.home_collect)
    ImageView homeCollect;
    @BindView(R.id.home_system_window)
    ImageView homeSystemWindow;
    @BindView(R.id.home_more)
    ImageView homeMore;
    @BindView(R.id.home_parking_pay)
    ImageView homeParkingPay;
    @BindView(R.id.home_instructions)
    ImageView homeInstructions;
    @BindView(R.id.home_wallet)
    ImageView homeWallet;
    @BindView(R.id.home_coupon)
    ImageView homeCoupon;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.home_card_bag)
    ImageView homeCardBag;

    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Replaced by a new adapter on every rebuild, so a reference held elsewhere can point at a
     * pager adapter that is no longer attached.
     */
    public MyPagerAdapter fragadapter;

    /**
     * The current adapter holds this same list object, not a copy. Clearing it therefore changes
     * what the attached adapter reports, which is why every clear in setFragmentNumber is followed
     * by a new adapter being set.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    Unbinder unbinder;
    private RefreshLayout mRefreshLayout;


    private View view;


    ///////////////////////引导页
    private GuideView guideView1;
    ///////////////////////引导页

    private String phone;
    /**
     * Request code that onActivityResult matches to recognise a returning QR scan.
     */
    private static final int CODE_QRCODE = 20001;

    private boolean HomeisGuide = false;
    /**
     * Assigned only when show() returns in rehomeGuide. The guide's click listeners read this
     * field when tapped, which is after that assignment.
     */
    private Controller guide;
    private static String carno;

    /**
     * Set only by onRefresh and cleared just before finishRefresh, so each refresh started through
     * the listener is finished at most once, whichever callback or branch ends it.
     */
    private boolean mIsRefresh;
    /**
     * Static, so the latest vehicle list outlives this fragment instance and is shared by every
     * HomeFragment. It is replaced by each successful response and reset to an empty list when no
     * phone is stored.
     */
    public static List<AllCarBean.ResultBean> data = new ArrayList<>();


    /**
     * Number of pages built by the last successful response, passed to the indicator as its circle
     * count.
     */
    private int num;


    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the flags field of the window's current attributes object directly, asking for a
        // translucent status bar while this layout is shown.
        getActivity().getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. Because the subscriber is sticky, an
        // OpenMainActivityEvent posted before this point is still delivered once registration
        // happens.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        HomeisGuide = true;

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventBus(OpenMainActivityEvent event) {
        // Any other number, or a null event, is ignored and its sticky copy is left in place. A
        // matching event triggers a refresh and then removes its sticky copy, so later
        // registrations do not refresh again for the same event.
        if (event != null && event.number == 888) {
            Toast.makeText(getActivity(), "num" + event.number, Toast.LENGTH_SHORT).show();
            LogUtil.d(TAG, "详情调刷新");
            mRefreshLayout.autoRefresh();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void logicBusiness() {
        // Starts with a single page that has no arguments, so the pager has content before the
        // first vehicle response arrives.
        fragmentList.add(new HomeParkInfoFragment());
        fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragadapter);
        mRefreshLayout.setEnableRefresh(true);
        // Every refresh, including one started by autoRefresh, reaches setFragmentNumber through
        // this listener.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public void onRefresh(RefreshLayout refreshlayout) {
        // The flag tells whichever callback finishes the request that the refresh animation must
        // be stopped.
        mIsRefresh = true;
        setFragmentNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void loadData() {
        // Caches the stored phone for the login checks in onViewClicked. An empty default means
        // nobody is signed in.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        // Starts the refresh animation instead of calling setFragmentNumber directly, so the first
        // load looks the same as a pull.
        mRefreshLayout.autoRefresh();
    }


    /**
     * Rebuilt on every pager rebuild because the circle count must match the new page count. For
     * example, two vehicles plus a no-plate record give three circles.
     */
    private void initMagicIndicator1(int num) {
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setCircleCount(num);
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator1.setNavigator(circleNavigator);
        // Binding keeps the highlighted circle in step with swipes, while the click listener above
        // covers the other direction.
        ViewPagerHelper.bind(magicIndicator1, viewPager);
    }


    private void homeGuide() {
        // A no-argument Handler posts to the Looper of the thread that creates it, so rehomeGuide
        // runs on that thread about three seconds later.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                rehomeGuide();
            }
        };
        handler.postDelayed(runnable, 3000);//3秒后执行一次runnable
    }


    private void rehomeGuide() {
        // The page highlights the service window icon with a circle and cannot be dismissed by
        // tapping elsewhere. One of the two views wired below must remove it.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(homeSystemWindow, HighLight.Shape.CIRCLE)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_simple, R.id.home_guide1)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        TextView tvGuideText = view.findViewById(R.id.guide_text);
                        ImageView imageView1 = view.findViewById(R.id.home_guide1);
                        tvGuideText.setOnClickListener(v -> {
                            guide.remove();
                        });
                        imageView1.setOnClickListener(v -> {
                            // Posted as sticky, so a subscriber that registers only after
                            // ServiceWindowActivity starts still receives the Integer value.
                            EventBus.getDefault().postSticky(222);
                            startActivity(new Intent(getActivity(), ServiceWindowActivity.class));
                            guide.remove();
                        });
                    }
                });
        // alwaysShow(true) makes the guide appear each time this runs, for example on every tap of
        // the instructions icon, rather than once per label.
        guide = NewbieGuide.with(this)
                .setLabel("guide1")
                .alwaysShow(true)
                .addGuidePage(guidePage)
                .show();
    }


    /**
     * 获取车辆信息
     */
    private void setFragmentNumber() {
        // Reads the phone again into a local that shadows the field, so the request uses the
        // current value even if the field is stale. Without a phone, no request is made and only
        // the stored no-plate record decides the pages.
        String phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        if (!TextUtils.isEmpty(phone)) {
            HttpFujica.getAllCar("https://api.parkservice.example/v2/Api/App/GetVehicleCertiicationList", phone, 3, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d(TAG, "onError====onError==");
                    //页面已销毁（离开时请求还未返回）
                    if (getView() == null) {
                        return;
                    }
                    // On failure, a pager with several pages collapses to one blank page. A pager
                    // that already has exactly one page is left untouched, even if that page
                    // carries a vehicle's arguments.
                    exceptionBusiness(e.toString());
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRefreshLayout.finishRefresh();
                    }

                    if (fragmentList.size() != 1) {
                        fragmentList.clear();
                        fragmentList.add(new HomeParkInfoFragment());
                        viewPager.removeAllViews();
                        viewPager.removeAllViewsInLayout();
                        fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
                        viewPager.setAdapter(fragadapter);
                        initMagicIndicator1(1);
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    //页面已销毁（离开时请求还未返回）
                    if (getView() == null) {
                        return;
                    }
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRefreshLayout.finishRefresh();
                    }
                    AllCarBean carBean = FujiApplication.mGson.fromJson(response, AllCarBean.class);
                    LogUtil.d(TAG, "carBean====carBean==" + carBean.toString());
                    // The outer check lets the pager be rebuilt even with no vehicles, as long as
                    // a no-plate number is stored. An empty list with only zingparkCode stored
                    // falls to the single blank page instead.
                    data = carBean.getResult();
                    //没有车辆时也要显示无牌车入场记录
                    if (!data.isEmpty() || !TextUtils.isEmpty((String) SPUtils.get("zingcaNo", ""))) {
                        fragmentList.clear();
                        //是否有无牌车入场记录
                        String zingcaNo = (String) SPUtils.get("zingcaNo", "");
                        String zingparkCode = (String) SPUtils.get("zingparkCode", "");
                        // Pages carry the plate and its ConfirmState as arguments that
                        // HomeParkInfoFragment reads. With no no-plate record there is exactly one
                        // page per vehicle, in response order.
                        if (TextUtils.isEmpty(zingcaNo) && TextUtils.isEmpty(zingparkCode)) {
                            //车辆信息
                            for (int i = 0; i < data.size(); i++) {
                                HomeParkInfoFragment fragment = new HomeParkInfoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("carNo", data.get(i).getCarNo());
                                bundle.putInt("ConfirmState", data.get(i).getConfirmState());
                                fragment.setArguments(bundle);
                                fragmentList.add(fragment);
                            }
                            num = data.size();
                        } else {
                            // The bound is <= so that one extra pass adds the no-plate page last.
                            // With two vehicles, i runs 0, 1, 2: pages 0 and 1 are vehicles, page
                            // 2 gets zingcaNo and zingparkCode, and num becomes 3. Either key
                            // being non-empty is enough to take this branch.
                            for (int i = 0; i <= data.size(); i++) {
                                HomeParkInfoFragment fragment = new HomeParkInfoFragment();
                                Bundle bundle = new Bundle();
                                if (i == data.size()) {
                                    bundle.putString("carNo", (String) SPUtils.get("zingcaNo", ""));
                                    bundle.putString("zingparkCode", (String) SPUtils.get("zingparkCode", ""));
                                    fragment.setArguments(bundle);
                                } else {
                                    bundle.putString("carNo", data.get(i).getCarNo());
                                    bundle.putInt("ConfirmState", data.get(i).getConfirmState());
                                    fragment.setArguments(bundle);
                                }
                                fragmentList.add(fragment);
                            }
                            num = data.size() + 1;
                        }
                        //用于清空ViewPager的缓存
                        viewPager.removeAllViews();
                        viewPager.removeAllViewsInLayout();
                        fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
                        viewPager.setAdapter(fragadapter);
                        initMagicIndicator1(num);
                    } else {
                        //没有车辆也没有无牌车：只留一页添加车辆
                        fragmentList.clear();
                        fragmentList.add(new HomeParkInfoFragment());
                        viewPager.removeAllViews();
                        viewPager.removeAllViewsInLayout();
                        fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
                        viewPager.setAdapter(fragadapter);
                        initMagicIndicator1(1);
                    }
                }
            });
        } else {
            // With no phone there is no asynchronous call, so the refresh animation is finished
            // here right away.
            if (mIsRefresh) {
                mIsRefresh = false;
                mRefreshLayout.finishRefresh();
            }
            //是否有无牌车入场记录
            String zingcaNo = (String) SPUtils.get("zingcaNo", "");
            String zingparkCode = (String) SPUtils.get("zingparkCode", "");
            if (TextUtils.isEmpty(zingcaNo) && TextUtils.isEmpty(zingparkCode)) {
                fragmentList.clear();
                fragmentList.add(new HomeParkInfoFragment());
                viewPager.removeAllViews();
                viewPager.removeAllViewsInLayout();
                fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
                viewPager.setAdapter(fragadapter);
                // Clears the shared vehicle list so nothing from a previous login remains visible
                // to other readers of data.
                data = new ArrayList<>();
                initMagicIndicator1(1);
            } else {
                // Without a phone the only page that can show content is the no-plate record. It
                // gets no ConfirmState argument because it does not come from the vehicle list.
                fragmentList.clear();
                HomeParkInfoFragment fragment = new HomeParkInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("carNo", (String) SPUtils.get("zingcaNo", ""));
                bundle.putString("zingparkCode", (String) SPUtils.get("zingparkCode", ""));
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                //用于清空ViewPager的缓存
                viewPager.removeAllViews();
                viewPager.removeAllViewsInLayout();
                fragadapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList);
                viewPager.setAdapter(fragadapter);

                data = new ArrayList<>();
                initMagicIndicator1(1);
            }
        }
    }


    /**
     * Backs the pager with an externally owned list. FragmentStatePagerAdapter may destroy
     * off-screen pages and restore their saved state, but getItem always returns the instance
     * already held in the list.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mfragmentList = fragmentList;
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in step with the registration in initViews, so a sticky event posted while
        // the view is gone is not delivered to a fragment whose bound views are released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.home_iv_message, R.id.home_et_search, R.id.home_iv_scan, R.id.home_find_parking, R.id.home_collect, R.id.home_wallet,
            R.id.home_coupon, R.id.home_system_window, R.id.home_more, R.id.home_parking_pay, R.id.home_instructions, R.id.home_card_bag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_iv_message:
                // These login checks use the phone cached by loadData, so they reflect the sign-in
                // state at the last load, not at the moment of the tap.
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), NotificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_et_search:
                Intent intent = new Intent(getActivity(), InputTipsActivity.class);
                // The isHome extra tells InputTipsActivity that it was opened from this screen.
                intent.putExtra("isHome", true);
                startActivityForResult(intent, 10);
                break;
            case R.id.home_iv_scan:
                Intent codeIntent = new Intent(getActivity(), QRCodeActivity.class);
                startActivityForResult(codeIntent, CODE_QRCODE);
                break;
            case R.id.home_find_parking:
                startActivity(new Intent(getActivity(), MapActivity.class));
                break;
            case R.id.home_collect:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent collectIntent = new Intent(getActivity(), CollectActivity.class);
                    startActivity(collectIntent);
                }
                break;
            case R.id.home_wallet:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(walletIntent);
                }
                break;
            case R.id.home_coupon:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent couponIntent = new Intent(getActivity(), CouponActivity.class);
                    startActivity(couponIntent);
                }
                break;
            case R.id.home_system_window:
                Intent windowIntent = new Intent(getActivity(), ServiceWindowActivity.class);
                startActivity(windowIntent);
                break;
            case R.id.home_more:
                ToastUtil.showToast(getActivity(), "暂未开放");
                break;
            case R.id.home_parking_pay:
                startActivity(new Intent(getActivity(), GotoPayActivity.class));
                break;
            case R.id.home_instructions:
                rehomeGuide();
                break;
            case R.id.home_card_bag:
                // Unlike the other checks, this one re-reads the phone before deciding and updates
                // the cached field, so later taps on the other icons see the new value too.
                phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent cardintent = new Intent(getActivity(), CardActivity.class);
                    startActivity(cardintent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled. A cancelled scan, or any other request code, only
        // reaches the superclass.
        if (requestCode == CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            String codeData = data.getStringExtra("data");
            //获取不到识别不到二维码，要吐司提示无效二维码
            if (TextUtils.isEmpty(codeData) || codeData.length() <= 8) {
                ToastUtil.showToast(getActivity(), "不是有效的二维码");
            } else {
                FujiCodeUtil.UnlicensedCarsInCodeEntity entity = FujiCodeUtil.getUnlicensedVehicleCode(codeData);
                // A null entity from the parser ends handling with no message. Otherwise only
                // typeValue 96 is accepted, and inOrOut is parsed into the entry or exit type.
                if (entity != null) {
                    String parkingCode = entity.lotNo;
                    String type = entity.inOrOut;
                    String WatchhouseCode = entity.WatchhouseCode;
                    if (Integer.parseInt(entity.typeValue) == 96) {
                        UnlicensedCarsResults(parkingCode, WatchhouseCode, Integer.parseInt(type));
                    } else {
                        ToastUtil.showToast(getActivity(), "不是有效的二维码");
                    }
                }
            }
        }
    }


    /**
     * 处理结果
     *
     * @param parkingCode
     * @param WatchhouseCode
     * @param type
     */
    private void UnlicensedCarsResults(String parkingCode, String WatchhouseCode, int type) {
        // Type 1 is entry and type 2 is exit. Any other type does nothing.
        if (type == 1) {
            // A new number is generated for each entry and captured by the callback, so the exact
            // value sent to the server is the one stored on success.
            String caNo = AppUtils.getGuidTo19String();
            LogUtil.d(TAG, "parkingCode==" + parkingCode);
            LogUtil.d(TAG, "InCarNo==" + caNo);
            HttpFujica.unlicensedCarsIn("https://api.parkservice.example/v2/Api/Park/UnlicensedCarsIn", parkingCode, WatchhouseCode, caNo, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        Boolean isSuccess = jsonObject.getBoolean("IsSuccess");
                        if (isSuccess) {
                            ToastUtil.showToast(getActivity(), "入场成功");
                            // Storing both keys is what makes setFragmentNumber add the extra
                            // no-plate page on the refresh that follows.
                            SPUtils.put("zingcaNo", caNo);
                            SPUtils.put("zingparkCode", parkingCode);
                            //刷新页面让无车牌得显示出来
                            mRefreshLayout.autoRefresh();
                        } else {
                            // A failed entry leaves the stored record unchanged and shows the
                            // server's MessageContent. A reply that is not JSON or lacks IsSuccess
                            // only prints the stack trace.
                            ToastUtil.showToast(getActivity(), jsonObject.getString("MessageContent"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            //出场
        } else if (type == 2) {
            //获取无牌车进场车牌号
            String outCarNo = (String) SPUtils.get("zingcaNo", "");
            LogUtil.d(TAG, "outCarNo==" + outCarNo);
            if (!TextUtils.isEmpty(outCarNo)) {
                // Uses the same HttpFujica helper as entry with a different endpoint, sending the
                // stored number instead of a new one.
                HttpFujica.unlicensedCarsIn("https://api.parkservice.example/v2/Api/Park/UnlicensedCarsOut", parkingCode, WatchhouseCode, outCarNo, new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("IsSuccess");
                            if (isSuccess) {
                                // Empty strings, not removal, clear the record. That is enough
                                // because setFragmentNumber tests both keys with
                                // TextUtils.isEmpty, so the next refresh drops the extra page.
                                SPUtils.put("zingcaNo", "");
                                SPUtils.put("zingparkCode", "");
                                ToastUtil.showToast(getActivity(), "出场成功");
                                //刷新页面
                                mRefreshLayout.autoRefresh();
                            } else {
                                ToastUtil.showToast(getActivity(), jsonObject.getString("MessageContent"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                ToastUtil.showToast(getActivity(), "请先进场");
            }
        }
    }


    /**
     * 初始化设置引导页
     */
    private void initGuide() {
        //设置引导页view
        View view1 = View.inflate(getActivity(), R.layout.guideview, null);

        // Builds a second guide with a hint view placed below the service window icon inside a
        // circle. Tapping it hides it, and it is shown as soon as it is created.
        guideView1 = new GuideView.Builder(getActivity())
                .setTargetView(R.id.home_system_window)//设置目标
                .setHintView(view1)//设置hint view
                .setHintViewDirection(GuideView.BOTTOM)//设置hint view出现的位置
                .setmForm(GuideView.FORM_CIRCLE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideView1.hide();
                    }
                })
                .create();//创建GuideView
        guideView1.show();//展示
    }
}
