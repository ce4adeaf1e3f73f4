/*
 * Shows an empty message page whose title and empty-state text come from one choice: any non-empty
 * "notice" extra selects 公告, and a missing or empty one selects 消息.
 */
package com.jalrovan.fujiparking.ui.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.widget.HeaderBar;

/**
 * 消息列表；带"notice"参数打开时为公告。
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // For example, an extra of "1" gives the title 公告 and the empty text 暂无公告.
        String title = TextUtils.isEmpty(getIntent().getStringExtra("notice")) ? "消息" : "公告";
        HeaderBar headerBar = findViewById(R.id.notification_headbar);
        headerBar.getTitleView().setText(title);
        TextView empty = findViewById(R.id.notification_tv_empty);
        empty.setText("暂无" + title);
    }

    @Override
    protected void clearData() {

    }
}
