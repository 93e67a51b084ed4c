/*
 * Uses BaseActivity's title bar; titleWithRight() stores the right text during getTitleText(), and
 * the only click handled is a tap on that right text view.
 */
package com.alletix.frame.mylibrary.ui;

import android.view.View;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.base.BaseActivity;
import com.alletix.frame.mylibrary.navigation.Navigator;

/**
 * 首页：标题栏右侧“扫一扫”打开二维码扫描
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleText() {
        return titleWithRight("首页", "扫一扫");
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewClicked(View view) {
        // Other views routed here are ignored.
        if (view.getId() == R.id.act_title_main_right) {
            Navigator.launch(context, QrCodeActivity.class);
        }
    }
}
