/*
 * Shows the parking status card for one plate on a paged home screen and lets the user act on it.
 * Arguments read in initParam (plate, confirm state, optional park code) decide which lookup
 * request loadData sends. The parsed reply then makes at most one card view visible and hides the
 * loading view. The reply and its nested bean are kept in fields that the click handlers reuse
 * later, so the lock, unlock and pay actions depend on the matching card having been filled first.
 * Lock state lives both in boolean fields and in a properties file keyed by plate, and a QR scan
 * result goes through onActivityResult into the unlicensed-car exit request.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.MonthCarJsonParamBean;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.bean.TempCarJsonParamBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.AddCarNoActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.DateUtil;
import com.jalrovan.fujiparking.utils.FujiCodeUtil;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one plate; loadData's network callbacks and onViewClicked both read and
 * write the same fields, so which card is visible decides which click handlers have usable data.
 */
public class HomeParkInfoFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for the QR scanner; onActivityResult ignores
     * any result that does not carry this code.
     */
    private static final int CODE_QRCODE = 20001;
    public static final int NOCAR = 1;
    public static final int NOADMITTED = 2;
    public static final int TIME_FEE = 3;
    public static final int TIME_FREETIME = 4;
    public static final int TIME_OVERTIME = 5;
    public static final int TIME_ALREDY_PAID = 6;
    public static final int MONTH_FEE = 7;
    public static final int MONTH_OVERTIME_FEE = 8;
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.frg_nocar)
    View frgNocar;
    /**
     * Views declared without a binding annotation are only assigned in initViews through
     * findViewById, so they are null until that method has run.
     */
    private View frgMonthFee;
    private View frgMonthOvertimeFee;
    private View frgTimeFee;
    private View frgNotAdmitted;
    private View frgTimeFreetime;
    private View frgTimeOvertime;
    @BindView(R.id.frg_month_carno)
    TextView fragMonthCarno;
    @BindView(R.id.frag_month_lock)
    TextView fragMonthLock;
    private TextView fragTimeOvertimeLock;
    @BindView(R.id.frag_month_tv_renew)
    TextView fragMonthTvRenew;
    @BindView(R.id.time_overtime_tv_sumbit)
    TextView timeOvertimeTvSumbit;
    @BindView(R.id.frag_time_overtime_carno)
    TextView fragTimeOvertimeCarno;
    @BindView(R.id.frag_time_overtime_parkingname)
    TextView fragTimeOvertimeParkingname;
    @BindView(R.id.frag_time_overtime_time)
    TextView fragTimeOvertimeTime;
    @BindView(R.id.frag_time_overtime_price)
    TextView fragTimeOvertimePrice;
    private View fragBigMin;
    @BindView(R.id.not_admitted_carno)
    TextView notAdmittedCarno;
    private TextView bigMinCarno;
    @BindView(R.id.frag_month_tv_address)
    TextView fragMonthTvAddress;
    @BindView(R.id.frag_month_tv_time)
    TextView fragMonthTvTime;
    @BindView(R.id.add_tv_car)
    TextView addTvCar;
    private View frgUnlicensedCar;
    @BindView(R.id.unlicensed_car_carno)
    TextView fragUnlicensedCarno;
    @BindView(R.id.unlicensed_car_parkingname)
    TextView fragUnlicensedParkingname;
    @BindView(R.id.unlicensed_car_price)
    TextView fragUnlicensedPrice;
    @BindView(R.id.unlicensed_car_parking_time)
    TextView fragUnlicensedParkingTime;
    Unbinder unbinder;
    private View fragTimeTvRenew;
    /**
     * Plate number taken from the arguments; it is both the subject of every request and the
     * suffix of the properties keys that store lock state.
     */
    private String carNo;
    /**
     * When this equals 1, the month and temporary lock buttons work without the phone check; for
     * temporary cars any other value blocks locking outright.
     */
    private int mConfirmState;
    /**
     * Tracks the month lock button: false means the next click sends a lock request, true means it
     * sends an unlock request. It is set from the stored state in loadData and flipped only after
     * a successful reply.
     */
    private boolean isLock;
    /**
     * When non-empty, loadData uses the card-number lookup with this code instead of the plate
     * lookup.
     */
    private String zingparkCode;
    private TextView unlicensedCarType;
    /**
     * Same meaning as isLock, but for the temporary-car overtime lock button.
     */
    private boolean isTimeLock;
    /**
     * Set only by the plate lookup, to the reply's success flag; the card-number lookup leaves it
     * unchanged.
     */
    public boolean isRuchang;
    /**
     * Last parsed lookup reply. The overtime pay button forwards it to the charge screen, so it is
     * null if that button is pressed before a reply arrives.
     */
    public ParkingBean parkingBean;
    /**
     * Filled only by the month-car branch of loadData; the month lock handler reads its user phone
     * and parking code from it.
     */
    private MonthCarJsonParamBean monthCarJsonParamBean;
    /**
     * Filled only by the overtime branch (dataType 3) of the plate lookup; the temporary lock
     * handler reads its parking code from it.
     */
    private TempCarJsonParamBean tempCarJsonParamBean;
    /**
     * Logged-in user's phone read from the properties file; it defaults to "", which the add-car
     * click treats as not logged in.
     */
    private String phone;
    /**
     * Stored month lock label for this plate; only the value "锁车" (locked) switches the button to
     * its unlock form when the card is drawn.
     */
    private String monthState;
    private String timeState;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Flag inherited from BaseFragment, set before inflating.
        mIsViewPager = true;
        // A single layout holds every status card; the code below only toggles their visibility,
        // it never inflates another view.
        View view = inflater.inflate(R.layout.frg_car_info, container, false);
        // References are taken directly from the inflated view, so these fields are usable as soon
        // as initViews returns.
        loadView = view.findViewById(R.id.loadView);
        frgNocar = view.findViewById(R.id.frg_nocar);
        frgMonthFee = view.findViewById(R.id.frg_month_fee);
        fragTimeOvertimeLock = view.findViewById(R.id.frag_time_overtime_lock);
        frgMonthOvertimeFee = view.findViewById(R.id.frg_month_overtime_fee);
        frgTimeFee = view.findViewById(R.id.frg_time_fee);
        frgNotAdmitted = view.findViewById(R.id.frg_not_admitted);
        frgTimeFreetime = view.findViewById(R.id.frg_time_freetime);
        frgTimeOvertime = view.findViewById(R.id.frg_time_overtime);
        fragMonthTvRenew = view.findViewById(R.id.frag_month_tv_renew);
        // The same button id is also bound to timeOvertimeTvSumbit; this second reference is held
        // as a plain View.
        fragTimeTvRenew = view.findViewById(R.id.time_overtime_tv_sumbit);

        fragBigMin = view.findViewById(R.id.frg_big_min);

        notAdmittedCarno = view.findViewById(R.id.not_admitted_carno);
        bigMinCarno = view.findViewById(R.id.big_min_carno);

        fragMonthTvAddress = view.findViewById(R.id.frag_month_tv_address);
        fragMonthTvTime = view.findViewById(R.id.frag_month_tv_time);
        frgUnlicensedCar = view.findViewById(R.id.frg_unlicensed_car);

        return view;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // With no arguments, carNo stays null and loadData falls into the no-car branch.
        if (bundle == null) {
            return;
        }
        carNo = bundle.getString("carNo");
        // getInt returns 0 if the key is absent, which counts as "not confirmed" everywhere
        // mConfirmState is compared with 1.
        mConfirmState = bundle.getInt("ConfirmState");
        zingparkCode = bundle.getString("zingparkCode");
        if (!TextUtils.isEmpty(zingparkCode)) {
            LogUtil.d("HomeParkInfoFragment", "zingparkCode====zingparkCode=====" + zingparkCode);
        }

        LogUtil.d("HomeParkInfoFragment", "carNo====carNo=====" + carNo);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void logicBusiness() {

    }

    @Override
    protected void loadData() {

        // Phone and both lock states are read before the plate check so the click handlers have
        // values even when no card is shown. The file lives at a fixed path on external storage,
        // and the empty-string default means "not set".
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        //锁车状态按车牌分别保存
        monthState = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_MONTH_LOCY_STATE" + carNo, "");
        timeState = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_TIME_LOCY_STATE" + carNo, "");
        // No plate means nothing to look up: the loader is replaced by the no-car card and no
        // request is sent.
        if (TextUtils.isEmpty(carNo)) {
            loadView.setVisibility(View.GONE);
            frgNocar.setVisibility(View.VISIBLE);
            return;
        }
        // A park code switches to the card-number lookup, which only knows how to render the
        // unlicensed-car card.
        if (!TextUtils.isEmpty(zingparkCode)) {
            HttpFujica.getParkInfoByCardNo("https://api.parking-platform.example/v2/Api/Park/GetParkInfoByCardNo", zingparkCode, carNo, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadView.setVisibility(View.GONE);
                    // On a network failure only the loader is hidden; no card is made visible, and
                    // the message goes to the base class handler.
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    //页面已销毁（离开时请求还未返回）
                    if (getView() == null) {
                        return;
                    }
                    parkingBean = FujiApplication.mGson.fromJson(response, ParkingBean.class);
                    LogUtil.d(TAG, "parkingBean====parkingBean=====" + parkingBean.toString());
                    loadView.setVisibility(View.GONE);
                    // The no-car card is hidden in every reply, and each branch below then shows
                    // its own card.
                    frgNocar.setVisibility(View.GONE);
                    int dataType = parkingBean.getDataType();
                    boolean isSuccess = parkingBean.isIsSuccess();
                    if (isSuccess) {
                        // In this path, only dataType 3 on success draws a card; any other
                        // successful type leaves the screen blank.
                        if (dataType == 3) {
                            //无牌车
                            frgNocar.setVisibility(View.GONE);
                            frgUnlicensedCar.setVisibility(View.VISIBLE);
                            fragUnlicensedCarno.setText(carNo);
                            String jsonParam = parkingBean.getJsonParam();
                            // jsonParam is a JSON string nested inside the reply, so it is parsed
                            // a second time into the temporary-car bean.
                            TempCarJsonParamBean bean = FujiApplication.mGson.fromJson(jsonParam, TempCarJsonParamBean.class);
                            fragUnlicensedParkingname.setText(bean.getParkingName());
                            fragUnlicensedPrice.setText("￥ " + bean.getParkingFee());
                            // Elapsed time is computed from begin time to chargeable time, and the
                            // result is prefixed with the "already parked" label.
                            String timeDifference = DateUtil.getTimeDifference(bean.getBeginTime(), bean.getChargeableTime());
                            fragUnlicensedParkingTime.setText("已经停车" + timeDifference);
                        }
                    } else {
                        frgNotAdmitted.setVisibility(View.VISIBLE);
                        notAdmittedCarno.setText(carNo);
                    }
                }
            });
        } else {
            // Plate lookup: dataType chooses the card. 0 is not admitted, 1 is a month car, 2
            // shows nothing, 3 is temporary overtime and 4 is the big-min card.
            HttpFujica.getParkInfo("https://api.parking-platform.example/v2/Api/Park/GetParkInfoByCarNo", carNo, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadView.setVisibility(View.GONE);
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    //页面已销毁（离开时请求还未返回）
                    if (getView() == null) {
                        return;
                    }
                    parkingBean = FujiApplication.mGson.fromJson(response, ParkingBean.class);
                    // isRuchang records the raw success flag before any view work, so it is set
                    // even when the reply turns out to be of an unhandled type.
                    isRuchang = parkingBean.isIsSuccess();
                    LogUtil.d(TAG, "parkingBean====parkingBean=====" + parkingBean.toString());
                    loadView.setVisibility(View.GONE);
                    frgNocar.setVisibility(View.GONE);
                    int dataType = parkingBean.getDataType();
                    boolean isSuccess = parkingBean.isIsSuccess();
                    if (isSuccess) {
                        switch (dataType) {
                            case 0:
                                //未入场
                                frgNotAdmitted.setVisibility(View.VISIBLE);
                                notAdmittedCarno.setText(carNo);
                                break;
                            case 1:
                                //月租车
                                frgNocar.setVisibility(View.GONE);
                                frgMonthFee.setVisibility(View.VISIBLE);
                                String jsonParam1 = parkingBean.getJsonParam();
                                monthCarJsonParamBean = FujiApplication.mGson.fromJson(jsonParam1, MonthCarJsonParamBean.class);
                                // Unconfirmed users see the lock button only when their phone
                                // equals the phone bound to the month card. Confirmed users always
                                // see it. In both cases the stored "锁车" state flips it to the
                                // unlock form.
                                if (mConfirmState != 1) {
                                    // phone cannot be null here because loadData read it with a ""
                                    // default; a mismatch hides the button entirely.
                                    if (!phone.equals(monthCarJsonParamBean.getUserPhone())) {
                                        fragMonthLock.setVisibility(View.GONE);
                                    } else {
                                        if (monthState.equals("锁车")) {
                                            // Only the locked state needs changes here; otherwise
                                            // the layout's default lock icon and label are kept
                                            // and isLock stays false.
                                            Drawable top = getResources().getDrawable(R.drawable.icon_unlock);
                                            fragMonthLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                            fragMonthLock.setText("解锁");
                                            isLock = true;
                                        }
                                    }
                                } else {
                                    if (monthState.equals("锁车")) {
                                        Drawable top = getResources().getDrawable(R.drawable.icon_unlock);
                                        fragMonthLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragMonthLock.setText("解锁");
                                        isLock = true;
                                    }
                                }
                                fragMonthCarno.setText(carNo);
                                fragMonthTvAddress.setText(monthCarJsonParamBean.getParkingName());
                                String endTime = monthCarJsonParamBean.getEndTime();
                                endTime.replace("00:00:00", "");
                                // Keeps the first ten characters, e.g. the date part of a
                                // "yyyy-MM-dd HH:mm:ss" value. An end time shorter than ten
                                // characters would throw StringIndexOutOfBoundsException.
                                fragMonthTvTime.setText(endTime.substring(0, 10));
                                LogUtil.d(TAG, "月租车====月租车=====" + jsonParam1);

                                break;
                            case 2:
                                // Type 2 only hides the no-car card, so after a successful reply
                                // nothing is visible.
                                frgNocar.setVisibility(View.GONE);
                                break;
                            case 3:
                                //临时车超时车辆
                                frgNocar.setVisibility(View.GONE);
                                frgTimeOvertime.setVisibility(View.VISIBLE);
                                fragTimeOvertimeCarno.setText(carNo);
                                // Unlike the month case, there is no phone comparison: the
                                // temporary lock button is shown only to confirmed users.
                                if (mConfirmState != 1) {
                                    fragTimeOvertimeLock.setVisibility(View.GONE);
                                } else {
                                    if (timeState.equals("锁车")) {
                                        Drawable top = getResources().getDrawable(R.drawable.icon_unlock);
                                        fragTimeOvertimeLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragTimeOvertimeLock.setText("解锁");
                                        isTimeLock = true;
                                    }

                                }
                                String jsonParam = parkingBean.getJsonParam();
                                // The bean is stored in a field, not a local, because the
                                // temporary lock handler later needs its parking code.
                                tempCarJsonParamBean = FujiApplication.mGson.fromJson(jsonParam, TempCarJsonParamBean.class);
                                fragTimeOvertimeParkingname.setText(tempCarJsonParamBean.getParkingName());
                                fragTimeOvertimePrice.setText("￥ " + tempCarJsonParamBean.getParkingFee());
                                String timeDifference = DateUtil.getTimeDifference(tempCarJsonParamBean.getBeginTime(), tempCarJsonParamBean.getChargeableTime());
                                fragTimeOvertimeTime.setText("已经停车" + timeDifference);
                                LogUtil.d(TAG, "临时车====临时车=====" + jsonParam);
                                break;
                            case 4:
                                frgNocar.setVisibility(View.GONE);
                                // Only the plate is filled in on this card; the reply's jsonParam
                                // is not read for type 4.
                                fragBigMin.setVisibility(View.VISIBLE);
                                bigMinCarno.setText(carNo);
                                break;
                            default:
                                break;
                        }
                    } else {
                        frgNotAdmitted.setVisibility(View.VISIBLE);
                        notAdmittedCarno.setText(carNo);
                    }
                }
            });
        }

    }

    @OnClick({
            R.id.add_tv_car,
            R.id.frag_month_lock,
            R.id.frag_month_tv_renew,
            R.id.time_overtime_tv_sumbit,
            R.id.unlicensed_car_tv_sumbit,
            R.id.frag_time_overtime_lock,

    })
    public void onViewClicked(View view) {
        // Each case relies on state set in loadData. The lock cases assume the matching bean was
        // parsed, which holds as long as their buttons are only visible on their cards.
        switch (view.getId()) {
            case R.id.add_tv_car:
                // TextUtils.isEmpty is also true for null, so a click before loadData has read the
                // phone goes to login as well.
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), AddCarNoActivity.class));
                }

                break;
            case R.id.frag_month_lock:
                // The icon for the next state is loaded before the request and captured as final
                // so the callback can apply it. Locking shows the unlock icon, because the button
                // then offers to unlock.
                if (isLock != true) {//锁车
                    final Drawable top = getResources().getDrawable(R.drawable.icon_unlock);
                    // The request is blocked only when the phone differs and the user is not
                    // confirmed, the same rule that decides visibility in loadData.
                    if (!phone.equals(monthCarJsonParamBean.getUserPhone()) && mConfirmState != 1) {
                        ToastUtil.showToast(getActivity(), "手机号与绑定车场的不一致！");
                    } else {
                        HttpFujica.MonthCarLock("https://api.parking-platform.example/v2/Api/Park/ApiLockCarByThirdParty", monthCarJsonParamBean.getParkingCode(), carNo, new HttpFujica.StringCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                exceptionBusiness(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    boolean isSuccess = object.getBoolean("IsSuccess");
                                    if (isSuccess) {
                                        // On success the button, the stored label and isLock are
                                        // all updated together, so a reload of this plate draws
                                        // the same state.
                                        fragMonthLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragMonthLock.setText("解锁");
                                        ToastUtil.showToast(getActivity(), "锁车成功");
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_MONTH_LOCY_STATE" + carNo, "锁车");
                                        isLock = true;
                                    } else {
                                        // A server-side refusal shows the server's message text;
                                        // the local state is left unchanged, so the next click
                                        // retries the same action.
                                        ToastUtil.showToast(getActivity(), object.getString("MessageContent"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {//解锁
                    // Mirror of the lock path: it shows the lock icon, stores "解锁" and sets isLock
                    // to false after a successful unlock.
                    final Drawable top = getResources().getDrawable(R.drawable.icon_lock);
                    if (!phone.equals(monthCarJsonParamBean.getUserPhone()) && mConfirmState != 1) {
                        ToastUtil.showToast(getActivity(), "手机号与绑定车场的不一致！");
                    } else {
                        HttpFujica.MonthCarLock("https://api.parking-platform.example/v2/Api/Park/ApiUnLockCarByThirdParty", monthCarJsonParamBean.getParkingCode(), carNo, new HttpFujica.StringCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                exceptionBusiness(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    boolean isSuccess = object.getBoolean("IsSuccess");
                                    if (isSuccess) {
                                        fragMonthLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragMonthLock.setText("锁车");
                                        ToastUtil.showToast(getActivity(), "解锁成功");
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_MONTH_LOCY_STATE" + carNo, "解锁");
                                        isLock = false;
                                    } else {
                                        ToastUtil.showToast(getActivity(), object.getString("MessageContent"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
                break;
            // The renew button only writes a log line.
            case R.id.frag_month_tv_renew:
                LogUtil.e(TAG, "sssss");
                break;
            case R.id.time_overtime_tv_sumbit:
                Intent intent = new Intent(getActivity(), NormalChargeActivity.class);
                // The whole lookup reply goes to the charge screen. This overload compiles only
                // because ParkingBean is Serializable or Parcelable.
                intent.putExtra("parkinfo", parkingBean);
                startActivity(intent);
                break;
            case R.id.frag_time_overtime_lock:
                // Temporary-car lock toggle. Both directions need mConfirmState == 1 and otherwise
                // show the phone-mismatch toast; the request uses the parking code from
                // tempCarJsonParamBean.
                if (isTimeLock != true) {//锁车
                    final Drawable top = getResources().getDrawable(R.drawable.icon_unlock);
                    if (mConfirmState == 1) {
                        HttpFujica.MonthCarLock("https://api.parking-platform.example/v2/Api/Park/ApiLockCarByThirdParty", tempCarJsonParamBean.getParkingCode(), carNo, new HttpFujica.StringCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                exceptionBusiness(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    boolean isSuccess = object.getBoolean("IsSuccess");
                                    if (isSuccess) {
                                        fragTimeOvertimeLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragTimeOvertimeLock.setText("解锁");
                                        ToastUtil.showToast(getActivity(), "锁车成功");
                                        // Stored under the time-lock key, which is separate from
                                        // the month key, so one plate can hold both labels
                                        // independently.
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_TIME_LOCY_STATE" + carNo, "锁车");
                                        isTimeLock = true;
                                    } else {
                                        ToastUtil.showToast(getActivity(), object.getString("MessageContent"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), "手机号与绑定车场的不一致！");
                    }

                } else {//解锁
                    // Unlock direction for the temporary car: after success the button is reset to
                    // the lock icon and the "锁车" label, and isTimeLock is cleared.
                    final Drawable top = getResources().getDrawable(R.drawable.icon_lock);
                    if (mConfirmState == 1) {
                        HttpFujica.MonthCarLock("https://api.parking-platform.example/v2/Api/Park/ApiUnLockCarByThirdParty", tempCarJsonParamBean.getParkingCode(), carNo, new HttpFujica.StringCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                exceptionBusiness(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    boolean isSuccess = object.getBoolean("IsSuccess");
                                    if (isSuccess) {
                                        fragTimeOvertimeLock.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                        fragTimeOvertimeLock.setText("锁车");
                                        ToastUtil.showToast(getActivity(), "解锁成功");
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_TIME_LOCY_STATE" + carNo, "解锁");
                                        isTimeLock = false;
                                    } else {
                                        ToastUtil.showToast(getActivity(), object.getString("MessageContent"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), "手机号与绑定车场的不一致！");
                    }

                }
                break;
            case R.id.unlicensed_car_tv_sumbit:

                // Opens the scanner; the decoded text comes back through onActivityResult under
                // CODE_QRCODE.
                Intent intent1 = new Intent(getActivity(), QRCodeActivity.class);
                startActivityForResult(intent1, CODE_QRCODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes fall through silently.
        if (requestCode == CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("data");
            if (!TextUtils.isEmpty(result)) {
                // Results of eight characters or fewer are rejected before parsing; only longer
                // strings go to the code parser.
                if (result.length() > 8) {
                    //结果不为空，处理结果
                    FujiCodeUtil.UnlicensedCarsInCodeEntity entity = FujiCodeUtil.getUnlicensedVehicleCode(result);
                    // If the parser returns null, nothing happens and no toast is shown.
                    if (entity != null) {
                        String lotNo = entity.lotNo;
                        String inOrOut = entity.inOrOut;
                        String watchhouseCode = entity.WatchhouseCode;
                        String typeValue = entity.typeValue;
                        // typeValue and inOrOut are parsed with Integer.parseInt, so non-numeric
                        // fields throw NumberFormatException instead of showing the invalid-code
                        // toast.
                        int typeCode = Integer.parseInt(typeValue);
                        // Only type code 96 is accepted; its inOrOut value becomes the order type
                        // passed to UnlicensedCarsResults.
                        if (typeCode == 96) {
                            int oretype = Integer.parseInt(inOrOut);
                            UnlicensedCarsResults(lotNo, watchhouseCode, oretype);
                        } else {
                            ToastUtil.showToast(getActivity(), "不是有效的二维码");
                        }
                    }


                } else {
                    ToastUtil.showToast(getActivity(), "不是有效的二维码");
                }
            } else {
                ToastUtil.showToast(getActivity(), "不是有效的二维码");
            }
        }
    }

    // Only the exit case (orderType 2) is handled here
    private void UnlicensedCarsResults(String lotNo, String watchhouseCode, int orderType) {
        // Exit uses the plate saved under "zingcaNo" in shared preferences, not this fragment's
        // carNo. If nothing is stored, the user is asked to enter the lot first.
        switch (orderType) {
            case 1:
                break;
            case 2:
                String outCarNo = (String) SPUtils.get("zingcaNo", "");
                LogUtil.d(TAG, "outCarNo==" + outCarNo);
                if (!TextUtils.isEmpty(outCarNo)) {
                    // The request carries the lot number and watch-house code from the scanned
                    // code, plus the stored plate.
                    HttpFujica.unlicensedCarsIn("https://api.parking-platform.example/v2/Api/Park/UnlicensedCarsOut", lotNo, watchhouseCode, outCarNo, new HttpFujica.StringCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            exceptionBusiness(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                boolean isSuccess = object.getBoolean("IsSuccess");
                                if (isSuccess) {
                                    // A successful exit clears both stored keys, so a second scan
                                    // right after exit hits the "请先进场" branch.
                                    SPUtils.put("zingcaNo", "");
                                    SPUtils.put("zingparkCode", "");
                                    ToastUtil.showToast(getActivity(), "出场成功");
                                    // Posted as sticky so that a subscriber registering after this
                                    // moment still receives the event.
                                    EventBus.getDefault().postSticky(new OpenMainActivityEvent(888));
                                } else {
                                    ToastUtil.showToast(getActivity(), object.getString("MessageContent"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(getActivity(), "请先进场");
                }
                break;
            case 3:
                break;
        }

    }
}
