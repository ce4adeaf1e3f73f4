/*
 * Confirmation dialog whose texts and button colours are chosen in onCreate by the integer type
 * given to the constructor, and whose confirm button then runs the matching action. Type 0 clears
 * the internal cache, type 1 logs out, type 2 exits the app after a network-error prompt, and type
 * 3 deletes a car at the stored position on the car management screen. ButterKnife binds the views
 * and the click handler after setContentView, so the bound fields are usable only from onCreate
 * onward. Every click ends by dismissing the dialog.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.SystemSettingActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.door.SpUtil;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.FileCacheUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;

public class MsgDialog extends Dialog {

    @BindView(R.id.tv_mag)
    TextView tvMag;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mMsg = "";
    /**
     * Selects both the texts shown in onCreate and the action run on confirm; any value outside 0
     * to 3 shows the layout's own texts, and confirm then only dismisses.
     */
    private int mType;
    private String mUserName;
    private Context mContext;
    /**
     * Index passed to delCertificationCar for type 3; set only by the three-argument constructor
     * and 0 otherwise.
     */
    private int mPosition;
    private String mAmount;
    private String mDCType;
    /**
     * Preference helper used by the logout action to store false under "blt"; it is created only
     * in the two-argument constructor.
     */
    private SpUtil spUtil;

    public MsgDialog(Context context, int type) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mType = type;

        if (spUtil == null) {
            spUtil = new SpUtil(context);
        }
    }

    public MsgDialog(Context context, int type, int position) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mType = type;
        this.mPosition = position;
    }

    public void setOrderInfo(String UserName, String amount, String DCType) {
        this.mUserName = UserName;
        this.mAmount = amount;
        this.mDCType = DCType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be in place before ButterKnife.bind, which looks up the annotated
        // views inside it.
        setContentView(R.layout.dia_msg);

        ButterKnife.bind(this);

        // Each case sets the title, both button labels and both button colours; type 2 hides the
        // message and puts the whole prompt in the title, split over two lines.
        switch (mType) {
            case 0:
                tvTitle.setText("清除缓存");
                tvMag.setText("是否清除所有缓存？");
                btnCancel.setText(R.string.cancel);
                btnConfirm.setText(R.string.sure);
                btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.f8794A2));
                btnConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.common_textcolor));
                break;
            case 1:
                tvTitle.setText("退出登录");
                tvMag.setText("您确定要退出登录吗？");
                btnCancel.setText(R.string.cancel);
                btnConfirm.setText(R.string.sure);
                btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.f8794A2));
                btnConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.common_textcolor));
                break;
            case 2:
                tvTitle.setText("网络连接异常，\n请切换网络试试~");
                tvMag.setVisibility(View.GONE);
                btnCancel.setText(R.string.cancel);
                btnConfirm.setText(R.string.sure);
                btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.f8794A2));
                btnConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.common_textcolor));
                break;
            case 3:
                tvTitle.setText("删除车辆");
                tvMag.setText("您确定要删除车辆吗？");
                btnCancel.setText(R.string.cancel);
                btnConfirm.setText(R.string.sure);
                btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.f8794A2));
                btnConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.common_textcolor));
                break;
        }
    }

    /**
     * One handler serves both buttons; ButterKnife routes clicks here by view id.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Whatever the type, the cancel path ends in dismissal; calling dismiss on an
                // already dismissed dialog has no further effect.
                switch (mType) {
                    case 17:
                        dismiss();
                        break;
                    case 0:
                        dismiss();
                        dismiss();
                        break;
                    default:
                        break;
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                switch (mType) {
                    // 退出登录
                    case 1:
                        Intent intent;
                        // Logout clears the local session before the login screen opens: the "blt"
                        // flag and the application's copy of it, the push alias, the stored phone
                        // value, and the UserName and ImgUrl entries.
                        spUtil.setValue("blt",false);
                        FujiApplication.getInstance().updateBlt();
                        JPushInterface.setAlias(mContext, 111, "");
                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
                        SPUtils.remove("UserName");
                        SPUtils.remove("ImgUrl");
                        // Finishing the settings screen keeps Back from returning to it after
                        // logout; from any other context the login screen simply opens on top.
                        if (mContext instanceof SystemSettingActivity) {
                            ((SystemSettingActivity) mContext).finish();
                        }
                        intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        break;
                    // 清除缓存
                    case 0:
                        // The application context is passed, so cache clearing does not depend on
                        // the context this dialog was built with.
                        FileCacheUtil.cleanInternalCache(mContext.getApplicationContext());
                        break;

                    //网络连接异常，请切换网络试试~
                    case 2:
                        // Confirming the network prompt exits the app through the task manager; no
                        // network settings screen is opened.
                        ActivityTaskManager.getInstance().appExit();

                        break;
                    // 删除车辆
                    case 3:
                        // Deletion is handed to the car management screen with the stored
                        // position; from any other context, confirm only dismisses.
                        if (mContext instanceof CarManagesActivity) {
                            ((CarManagesActivity) mContext).delCertificationCar(mPosition);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        // Runs after either button, so the dialog always closes, even when a confirm action has
        // just started another activity.
        dismiss();

    }
}
