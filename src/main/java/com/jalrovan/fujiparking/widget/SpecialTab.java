/*
 * Takes every behaviour from SpecialTabRound, passing a null attribute set, zero style and the
 * special_tab layout.
 */
package com.jalrovan.fujiparking.widget;

import android.content.Context;

import com.jalrovan.fujiparking.R;

/**
 * 底部导航的普通样式按钮：与 SpecialTabRound 相同，只是用 special_tab 布局（小图标）。
 */
public class SpecialTab extends SpecialTabRound {

    public SpecialTab(Context context) {
        super(context, null, 0, R.layout.special_tab);
    }
}
