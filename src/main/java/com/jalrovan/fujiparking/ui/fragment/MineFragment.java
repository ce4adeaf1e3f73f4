/*
 * Runs the user's profile page: each time it resumes, it fills in the name, phone number and
 * avatar, and each tapped entry opens another screen. The name and avatar URL come from SPUtils.
 * The phone number comes from a properties file read through PropertiesUtils, and that value also
 * decides login: when it is empty, most entries open LoginActivity instead of their own screen. A
 * sticky OpenMainActivityEvent sets a flag, and loadData consumes that flag to show a one-time
 * guide overlay around the doorguide view. Views and the EventBus subscription are set up in
 * initViews and released in onDestroyView, so those two calls must stay paired.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.ui.activity.HelpAndFeedbackActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingBillsActivity;
import com.jalrovan.fujiparking.ui.activity.PayActivity;
import com.jalrovan.fujiparking.ui.activity.SystemSettingActivity;
import com.jalrovan.fujiparking.ui.activity.VisitorQRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.card.CardActivity;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;
import com.jalrovan.fujiparking.ui.activity.door.OpenDoorActivity;
import com.jalrovan.fujiparking.ui.activity.message.NotificationActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivity;
import com.jalrovan.fujiparking.ui.activity.wallet.WalletActivity;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.my_message)
    ImageView myMessage;
    @BindView(R.id.my_head)
    CircleImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_edit)
    RadioButton myEdit;
    @BindView(R.id.my_number)
    TextView myNumber;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.my_card)
    TextView myCard;
    @BindView(R.id.my_coupon)
    TextView myCoupon;
    @BindView(R.id.my_layout_number)
    LinearLayout myLayoutNumber;
    @BindView(R.id.my_parkbill)
    ImageView myParkbill;
    @BindView(R.id.my_rl_parkbill)
    RelativeLayout myRlParkbill;
    @BindView(R.id.my_parkbill1)
    ImageView myParkbill1;
    @BindView(R.id.my_rl_carmanage)
    RelativeLayout myRlCarmanage;
    @BindView(R.id.my_parkbill2)
    ImageView myParkbill2;
    @BindView(R.id.my_rl_pay)
    RelativeLayout myRlPay;
    @BindView(R.id.my_rl_door)
    RelativeLayout myRlDoor;
    @BindView(R.id.my_parkbill4)
    ImageView myParkbill4;
    @BindView(R.id.my_rl_system)
    RelativeLayout myRlSystem;
    @BindView(R.id.my_parkbill5)
    ImageView myParkbill5;
    @BindView(R.id.my_rl_feedback)
    RelativeLayout myRlFeedback;
    @BindView(R.id.my_parkbill6)
    ImageView myParkbill6;
    @BindView(R.id.my_rl_share)
    RelativeLayout myRlShare;
    /**
     * The guide overlay in showGuide4 highlights this view; it has no click binding of its own.
     */
    @BindView(R.id.doorguide)
    TextView doorguide;

    @BindView(R.id.my_rl_qr)
    RelativeLayout myRlQr;
    /**
     * Holds the phone number from the properties file and is re-read in loadData and onResume.
     * onViewClicked treats an empty value as not logged in and sends those taps to LoginActivity.
     */
    private String phone;

    private View view;
    Unbinder unbinder1;
    /**
     * Holds the binding returned by ButterKnife.bind; its unbind throws IllegalStateException if
     * called a second time, so onDestroyView must be its only caller.
     */
    Unbinder unbinder;
    /**
     * The overlay's click listeners read this field when tapped, not when built, so it is already
     * set by the time show() has returned and the user can tap.
     */
    private Controller guide;
    /**
     * Set only by a matching sticky event and reset by loadData before the guide is shown, so each
     * event shows the guide once at most.
     */
    private boolean isGuide4 = false;

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is added to the host activity's window, so it stays in effect for the whole
        // activity, not just while this fragment is visible.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here delivers any sticky OpenMainActivityEvent already posted straight away
        // to getEventBus. EventBus throws if the same subscriber registers twice, so the
        // unregister in onDestroyView is required before the view is created again.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void logicBusiness() {

    }

    /**
     * Sticky delivery lets an event posted before this fragment registered still arrive, on the
     * main thread.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void getEventBus( OpenMainActivityEvent event){

       // Only an event whose number is 777 arms the guide; removing it from the sticky store stops
       // it from arriving again when a recreated view registers. Events with any other number stay
       // sticky.
       if ( event !=null && event.number ==777){
            isGuide4 = true;
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    /**
     * Builds one guide page with a circular highlight on doorguide and inflates view_guide_mine
     * for it. Because setEverywhereCancelable(false) ignores taps elsewhere, the only ways to
     * close it are the guide_text and home_guide1 views, and each one calls guide.remove().
     */
    private void showGuide4() {
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(doorguide, HighLight.Shape.CIRCLE)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_mine).setOnLayoutInflatedListener((View view, Controller controller) -> {
                    TextView tv = view.findViewById(R.id.guide_text);
                    ImageView im = view.findViewById(R.id.home_guide1);
                    tv.setOnClickListener(v -> guide.remove());
                    im.setOnClickListener(v -> {
                        guide.remove();
                    });

                });
        // alwaysShow(true) makes NewbieGuide ignore its own record of having shown label "guide4",
        // so whether the overlay appears depends only on isGuide4.
        guide = NewbieGuide.with(getActivity())
                .setLabel("guide4")//设置引导层标示，区分多个引导层
                .alwaysShow(true)//设置每次都显示引导层
                .addGuidePage(guidePage)
                .show();
    }
    @Override
    protected void loadData() {

        // Refreshes phone so that clicks handled after loading see the current login state.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro",
                "KEY_USERS_PHONE","");

        if (isGuide4){
            // Clearing the flag before showing means a later loadData call will not open the
            // overlay again for the same event.
            isGuide4 = false;
            showGuide4();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or profile change made in another screen shows up
        // when the user returns here.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro",
                "KEY_USERS_PHONE","");
        // SPUtils.get returns an Object and is cast to String. With "" as the default, a missing
        // name takes the else branch and shows the placeholder text.
        if (!TextUtils.isEmpty((String) SPUtils.get("UserName", ""))) {
            myName.setText((String) SPUtils.get("UserName", ""));
        } else {
            myName.setText("暂无名称");
        }
        // Shows the same properties value that was just stored in phone, or a placeholder text
        // when it is empty.
        if (!TextUtils.isEmpty(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro",
                "KEY_USERS_PHONE",""))) {
            myNumber.setText(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro",
                    "KEY_USERS_PHONE",""));
        } else {
            myNumber.setText("暂无号码");
        }
        // Glide loads the avatar only when a URL is stored; otherwise myHead keeps whatever image
        // it already shows.
        if (!TextUtils.isEmpty((String) SPUtils.get("ImgUrl", ""))) {
            Glide.with(this).load((String) SPUtils.get("ImgUrl", "")).into(myHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here balances the register in initViews. Unbinding afterwards clears the
        // bound view fields, which must not be touched after this point.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Switches on the clicked view's id. Feedback and share open without a check; every other
     * handled entry first tests phone and goes to LoginActivity when it is empty.
     */
    @OnClick({R.id.my_message, R.id.my_head, R.id.my_name, R.id.my_edit, R.id.my_number, R.id.my_balance, R.id.my_card, R.id.my_coupon, R.id.my_rl_parkbill, R.id.my_rl_carmanage, R.id.my_rl_pay, R.id.my_rl_feedback, R.id.my_rl_door, R.id.my_rl_share, R.id.my_rl_system, R.id.my_rl_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_message:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(new Intent(getActivity(), NotificationActivity.class));
                }

                break;
            case R.id.my_edit:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(new Intent(getActivity(), PersionInfoActivity.class));
                }
                break;
            case R.id.my_balance:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(new Intent(getActivity(), WalletActivity.class));
                }
                break;
            case R.id.my_card:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), CardActivity.class));
                }

                break;
            case R.id.my_coupon:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else{
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                break;
            case R.id.my_rl_parkbill:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), ParkingBillsActivity.class));
                }
                break;
            case R.id.my_rl_carmanage:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), CarManagesActivity.class));
                }
                break;
            case R.id.my_rl_pay:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PayActivity.class));
                }
                break;
            case R.id.my_rl_door:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), OpenDoorActivity.class));
                }
                break;
            case R.id.my_rl_system:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                }
                break;
            case R.id.my_rl_feedback:
                // Help and feedback opens even when no phone number is stored.
                startActivity(new Intent(getActivity(), HelpAndFeedbackActivity.class));
                break;
            case R.id.my_rl_share:
                AppUtils.showShare();
                break;
            case R.id.my_rl_qr:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), VisitorQRCodeActivity.class));
                }
                break;
        }
    }

    /**
     * Configures OnekeyShare with a title, a link, text and an image decoded from
     * R.drawable.ic_share, then opens the share UI on the host activity.
     */
    public void showShare(){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(getString(R.string.share));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://download.example/html/download.html");
        // text是分享文本
        oks.setText("好东西要与朋友分享！找车位原来这么简单！\n");
        oks.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_share));
        // 分享链接
        oks.setUrl("http://download.example/html/download.html");

        // 启动分享GUI
        oks.show(getActivity());
        // Each outcome (complete, error, cancel) logs and toasts its own fixed marker string
        // through getContext().
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.d("MineFragment", "111111111");
                ToastUtil.showToast(getContext(), "11111111");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.d("MineFragment", "2222222222");
                ToastUtil.showToast(getContext(), "2222222222");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.d("MineFragment", "33333333333");
                ToastUtil.showToast(getContext(), "33333333333");
            }
        });
    }
}
