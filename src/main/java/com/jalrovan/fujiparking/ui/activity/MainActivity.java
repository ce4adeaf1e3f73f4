/*
 * Hosts the app's bottom-tab screen, with tabs at positions 0 to 2 backed by fragments in a
 * matching array and switched by hide and show inside one container. The first fragment is added
 * up front (or recovered by tag after recreation), and the other two are created the first time
 * their tab is selected. An EventBus event carrying 666 overlays a one-step guide whose
 * highlighted view, when tapped, selects tab 2 and posts a sticky 777 event. Back presses count
 * toward a two-press exit that resets after 2.5 seconds.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.ui.fragment.HomeFragment;
import com.jalrovan.fujiparking.ui.fragment.MineFragment;
import com.jalrovan.fujiparking.ui.fragment.SiriFragment;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.SpecialTab;
import com.jalrovan.fujiparking.widget.SpecialTabRound;

import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private NavigationController navigationController;

    /**
     * Indexed by tab position, and each entry is added to the container with its index as tag, so
     * initFragment can find it again by String.valueOf(i).
     */
    private Fragment[] mFragments = new Fragment[3];
    private HomeFragment mHomeFragment;
    private SiriFragment mSiriFragment;
    private MineFragment mMineFragment;

    private PageNavigationView mPageButtons;

    private LinearLayout mLlGuide;
    private TextView mGuide3;
    /**
     * Held so the guide's own click listener can remove the overlay; it is assigned when show()
     * returns, before any tap can happen.
     */
    private Controller guide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mLlGuide = findViewById(R.id.main_ll_guide);
        mGuide3 = findViewById(R.id.main_guide3);
        // Registered here and unregistered in onDestroy, so getEventBus only runs while the
        // activity exists.
        EventBus.getDefault().register(this);
        // Must run before initBottomNav: the tab listener hides mFragments[beforeChecked], which
        // for the first switch is slot 0, filled only by initFragment.
        initFragment(savedInstanceState);
        initBottomNav();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(OpenMainActivityEvent event) {
        if (event != null) {
            // Any other number on this event type is ignored here.
            if (event.number == 666) {
                initData();
            }
        }
    }

    @Override
    protected void clearData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the overlay layout and a guide that can only be left through the highlighted view,
     * since taps elsewhere do not cancel it.
     */
    private void initData() {
        mLlGuide.setVisibility(View.VISIBLE);

        HighlightOptions option3 = new HighlightOptions.Builder()
                .setOnClickListener(v -> {
                    mLlGuide.setVisibility(View.GONE);
                    // Selecting tab 2 fires the tab listener, which creates and shows the third
                    // fragment if it is not there yet.
                    navigationController.setSelect(2);
                    // Posted sticky so a subscriber that registers after this moment still
                    // receives the 777 event.
                    EventBus.getDefault().postSticky(new OpenMainActivityEvent(777));
                    guide.remove();
                })
                .build();

        GuidePage page = GuidePage.newInstance()
                .addHighLightWithOptions(mGuide3, HighLight.Shape.CIRCLE, option3)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_main);
        // alwaysShow(true) shows the guide on every call instead of only the first time for the
        // "guide3" label.
        guide = NewbieGuide.with(this)
                .setLabel("guide3")
                .alwaysShow(true)
                .addGuidePage(page)
                .show();
    }

    private void initBottomNav() {
        mPageButtons = findViewById(R.id.pageNavigationView);
        // Items are added in tab order 0, 1, 2, and these indices are the ones the listener uses
        // to index mFragments; the middle item uses the round style.
        navigationController = mPageButtons.custom()
                .addItem(newItem(R.drawable.home_normal, R.drawable.home_selected, "首页"))
                .addItem(newRoundItem(R.drawable.siri_normal, R.drawable.siri_selected, "语音助手"))
                .addItem(newItem(R.drawable.mine_normal, R.drawable.mine_selected, "我的"))

                .build();

        // Hides the previous tab's fragment and either adds the new one on first visit or shows it
        // again, all in one transaction.
        navigationController.addSimpleTabItemSelectedListener((index, beforeChecked) -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mFragments[beforeChecked]);
            // Slot 0 is never created here; it is filled by initFragment before the bar exists.
            if (mFragments[index] == null) {
                switch (index) {
                    case 1:
                        if (mSiriFragment == null)
                            mSiriFragment = new SiriFragment();
                        mFragments[1] = mSiriFragment;
                        break;
                    case 2:
                        if (mMineFragment == null)
                            mMineFragment = new MineFragment();
                        mFragments[2] = mMineFragment;
                        break;
                    default:
                        break;
                }
                // The tag equals the index, for example "2" for the third tab, matching the lookup
                // made after recreation.
                transaction.add(R.id.fragment, mFragments[index], String.valueOf(index));
            } else
                transaction.show(mFragments[index]);

            transaction.commit();

        });
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Recreated (e.g. rotation): the fragment manager has restored the tabs' fragments, so
            // take them back by tag instead of adding new ones, and show the first tab, which the
            // bottom bar selects again.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (mFragments[i] != null) {
                    transaction.hide(mFragments[i]);
                }
            }
            mHomeFragment = (HomeFragment) mFragments[0];
            if (mHomeFragment != null) {
                transaction.show(mHomeFragment);
            }
            transaction.commit();
        }
        // Runs on a fresh start and also after recreation when no fragment tagged "0" was
        // restored.
        if (mHomeFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mHomeFragment = new HomeFragment();
            mFragments[0] = mHomeFragment;
            transaction.add(R.id.fragment, mFragments[0], "0");
            transaction.commit();
        }
    }

    //ITEM样式1
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {

        SpecialTabRound tabItem = new SpecialTabRound(this);
        tabItem.initialize(drawable, checkedDrawable, text);
        // Both item styles use the same opaque grey for unselected text and the same opaque orange
        // for selected text.
        tabItem.setTextDefaultColor(0xff999999);
        tabItem.setTextCheckedColor(0xffff9749);
        return tabItem;
    }

    //ITEM样式2
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {

        SpecialTab tabItem = new SpecialTab(this);
        tabItem.initialize(drawable, checkedDrawable, text);
        tabItem.setTextDefaultColor(0xff999999);
        tabItem.setTextCheckedColor(0xffff9749);
        return tabItem;
    }

    /**
     * Counts back presses in the current 2.5-second window: 1 shows the toast, 2 exits the app.
     */
    private int isExit = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit++;
            if (isExit == 1) {
                ToastUtil.showToast(MainActivity.this, "再按一次退出APP");

                // Example: a press at 0 s sets the count to 1 and schedules the reset at 2.5 s; a
                // second press at 1 s reaches 2 and exits, while one at 3 s counts as 1 again.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        isExit = 0;
                    }
                }, 2500);
            }

            if (isExit == 2)
                ActivityTaskManager.getInstance().appExit();

            // Back is consumed here without calling super, so the default back handling does not
            // run and the activity is not finished by this key.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
