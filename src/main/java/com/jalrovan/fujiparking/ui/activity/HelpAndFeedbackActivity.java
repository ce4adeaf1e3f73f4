/*
 * Menu screen with two entries. The guide entry opens AboutActivity with a page address, a title
 * and IsHeader set to 0 as extras, and the feedback entry opens FeedbackActivity.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrovan.fujiparking.R;

/**
 * 帮助与反馈：操作指南页面和意见反馈入口。
 */
public class HelpAndFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        findViewById(R.id.help_tv_guide).setOnClickListener(this);
        findViewById(R.id.help_tv_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_tv_guide:
                Intent intent = new Intent(this, AboutActivity.class);
                intent.putExtra("url", "http://docs.parking.example:8090/document/document.html");
                intent.putExtra("title", "操作指南");
                // IsHeader is put as an int, so the receiver has to read it with getIntExtra.
                intent.putExtra("IsHeader", 0);
                startActivity(intent);
                break;
            case R.id.help_tv_feedback:
                // Uses BaseActivity's startActivity(Class) shortcut.
                startActivity(FeedbackActivity.class);
                break;
        }
    }

    @Override
    protected void clearData() {

    }
}
