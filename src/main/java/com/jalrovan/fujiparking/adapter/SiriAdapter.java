/*
 * Binds message rows in one of two styles. An error message shows its content with no background
 * and a visible tip marker. Other messages get a light blue background and a hidden tip.
 */
package com.jalrovan.fujiparking.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.SiriBean;

import java.util.List;

public class SiriAdapter extends BaseQuickAdapter<SiriBean, BaseViewHolder> {
    public SiriAdapter(int layoutResId, List<SiriBean> data) {
        super(layoutResId, data);
    }

    public SiriAdapter(List<SiriBean> data) {
        super(data);
    }

    public SiriAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiriBean item) {
        // Both branches set the background, the text and the tip visibility, because rows are
        // reused and each style must undo the other.
        if (item.isError()) {
            helper.getView(R.id.item_siri_two_content).setBackground(null);
            helper.setText(R.id.item_siri_two_content, item.getmContent());
            helper.getView(R.id.item_siri_tip).setVisibility(View.VISIBLE);
        } else {
            // 复用过错误行时恢复背景并隐藏提示
            helper.getView(R.id.item_siri_two_content).setBackgroundColor(Color.parseColor("#D6E9FF"));
            helper.setText(R.id.item_siri_two_content, item.getmContent());
            helper.getView(R.id.item_siri_tip).setVisibility(View.GONE);
          }
        }
    }
