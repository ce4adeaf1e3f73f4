/*
 * Base class for fragments that splits setup into abstract steps and waits to load data until the
 * fragment is both created and shown. onCreateView reads arguments through initParam, builds the
 * view through initViews and binds it with ButterKnife. onActivityCreated then marks the fragment
 * prepared and calls lazyLoad. Changes from setUserVisibleHint or onHiddenChanged update
 * mIsVisible and reach lazyLoad again through onVisible. lazyLoad runs logicBusiness once per
 * prepared view and loadData on later showings, and onDestroy stops any countdown Timer before
 * releasing the ButterKnife binding.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.idst.nls.internal.utils.L;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Built from the runtime class, so logs from a subclass carry the subclass name.
     */
    protected String TAG = this.getClass().getSimpleName();

    private Unbinder unbinder;
    /**
     * mTask and mTimer are only cancelled in this class and a subclass schedules them; a cancelled
     * java.util.Timer rejects new tasks, so restarting a countdown needs a new Timer.
     */
    protected BaseTask mTask;
    protected Timer mTimer;
    protected final String ERROR_TAG = "类型错误：";
    /**
     * Fragment初始化开关： 用于忽略第一次进入FragmentPagerAdapter默认加载OffscreenPageLimit个页面
     **/
    protected boolean mIsViewPager;
    /**
     * 在ViewPager中Fragment显示不完整的计数
     **/
    protected int mVPFragmentDrawCompletion;
    /**
     * Set true once the activity is created and cleared after logicBusiness runs, so the one-time
     * setup runs once per created view.
     */
    private boolean mIsPrepared;
    /**
     * Fragment是否可见
     **/
    protected boolean mIsVisible;
    /**
     * 是否为第一次加载数据
     **/
    protected boolean mIsFirstLoad = true;
    /**
     * 是否已加载数据
     **/
    protected boolean mIsLoadData;
    /**
     * 标记视图是否加载出错 - true-加载出错 false-加载正常
     **/
    protected boolean mErrorView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Cleared before any view exists, so from here on lazyLoad treats the fragment as past its
        // first load and can take the setup branch.
        mIsFirstLoad = false;
        // 初始化参数
        initParam(getArguments());
        // 初始化视图
        View view = initViews(inflater, container, savedInstanceState);
        // ButterKnife绑定视图
        unbinder = ButterKnife.bind(this, view);
        L.d(TAG," initViews");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.d(TAG,"onActivityCreated");
        // The counter rises only while the ViewPager flag is still set, and lazyLoad clears that
        // flag the first time it sees the fragment hidden.
        if (mIsViewPager) {
            mVPFragmentDrawCompletion++;
        }
        mIsPrepared = true;
        // 懒加载
        lazyLoad();
    }

    /**
     * ViewPager中Fragment改变时，触发的方法
     *
     * @param isVisibleToUser true-切换到当前Fragment  false-离开当前Fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.d(TAG, "setUser......" + isVisibleToUser);
        // Reads the hint back from the framework and updates mIsVisible before onVisible, so
        // lazyLoad sees the new state.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /***
     * Fragment 显示或隐藏时触发的方法
     * @param hidden true-隐藏Fragment false-显示Fragment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d(TAG, "show and hide");
        if (!hidden) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时开始刷新数据
     */
    protected void onVisible() {
        LogUtil.d(TAG, "可见时调用 : onVisible");
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "不可见 -- onPause");
        // mIsLoadData is only written in this class: it is cleared on pause or when hidden, and
        // set after each load.
        mIsLoadData = false;
    }

    /**
     * 不可见时停止刷新数据
     */
    protected void onInvisible() {
        LogUtil.d(TAG, "不可见时调用 : onInvisible");
        mIsLoadData = false;
    }

    /**
     * 懒加载只在界面可见的状态下加载数据，在未初始化的情况下先初始化
     */
    protected void lazyLoad() {
        // Once a subclass sets mErrorView, every load stops here.
        if (mErrorView) {
            LogUtil.d(TAG, "view error");
            return;
        }
        LogUtil.d(TAG,
                "mIsFirstLoad : " + mIsFirstLoad + " mIsPrepared : " + mIsPrepared + " mIsVisible : " + mIsVisible);
        // A ViewPager page created offscreen lands here, so the flag is dropped and nothing loads.
        // Example: the page is created hidden and the flag is cleared; when it is later shown,
        // mIsFirstLoad is false and mIsPrepared is true, so logicBusiness then loadData run.
        if (mIsViewPager && !mIsVisible) {
            mIsViewPager = false;
        } else if (mIsFirstLoad && mIsVisible && !mIsPrepared) {//锁定3个条件
            // Only reachable when the fragment is shown before onCreateView, while mIsFirstLoad
            // still holds its initial true.
            LogUtil.d(TAG, "略过......");
        } else if (!mIsFirstLoad && mIsPrepared) {//先初始化，再懒加载
            LogUtil.d(TAG, "先初始化，再懒加载");
            logicBusiness();
            mIsFirstLoad = false;
            mIsPrepared = false;//数据只加载一次
            // With the counter at 2 or more, only logicBusiness runs and loadData is skipped for
            // this pass.
            if (mIsViewPager && mVPFragmentDrawCompletion > 1) {//ViewPager中重复调用懒加载
            } else {
                L.d(TAG, "执行懒加载");
                loadData();
            }
            mIsLoadData = true;
        } else {//直接执行懒加载
            // Taken once setup is done and mIsPrepared is false, so each later showing reloads
            // data without repeating logicBusiness.
            LogUtil.d(TAG, "直接执行懒加载");
            loadData();
            mIsLoadData = true;
        }
    }

    /**
     * 初始化参数
     *
     * @param bundle argument信息
     */
    protected abstract void initParam(Bundle bundle);

    /**
     * 初始化视图
     *
     * @param inflater           inflater填充器
     * @param container          container容器
     * @param savedInstanceState 保存的实例
     * @return 返回View
     */
    protected abstract View initViews(LayoutInflater inflater, @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState);

    /**
     * 逻辑业务
     */
    protected abstract void logicBusiness();

    /**
     * 载入数据
     */
    protected abstract void loadData();

    /**
     * 显示加载动画
     */
    protected void showLoad() {

    }

    /**
     * 显示加载成功(隐藏加载动画)
     */
    protected void showSuccess() {

    }

    /**
     * 显示加载失败
     */
    protected void showError() {

    }

    @Override
    public void onDestroy() {
        clearData();
        // unbinder is assigned only in onCreateView, so this step relies on the view having been
        // created.
        unbinder.unbind();
        super.onDestroy();
    }

    protected void convertError() {
        L.e(TAG, "convertError");
        ToastUtil.showToast(getContext(), "请重新刷新此界面！");
    }

    /**
     * 清除数据
     */
    protected void clearData() {
        // With mErrorView set, cancelCountDown is skipped and any countdown is left running.
        if (mErrorView) {
            return;
        }
        cancelCountDown();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Null extras are allowed and leave the Intent without extras.
     */
    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 判断Activity是否存活
     *
     * @return true-存活 false-不存活
     */
    protected boolean isAttachView() {
        if (isAdded() && !isDetached()) {
            // The cast expects the host activity to extend BaseActivity; any other host throws
            // ClassCastException.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            return ActivityTaskManager.getInstance().isAttachView(baseActivity);
        } else {
            return false;
        }
    }

    protected void exceptionBusiness(String strMsg) {
        // Passes the application instance rather than the fragment context.
        AppUtils.exceptionBusiness(FujiApplication.getInstance(), strMsg);
    }

    /**
     * Empty TimerTask for subclasses to extend and assign to mTask, so cancelCountDown can cancel
     * it.
     */
    protected class BaseTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    /**
     * Both fields are cancelled but not cleared, so a non-null field does not show that it is
     * still active.
     */
    protected void cancelCountDown() {
        if (null != mTask) {
            mTask.cancel();
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    protected void countDown() {

    }
}
