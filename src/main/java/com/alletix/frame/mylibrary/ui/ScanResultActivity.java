/*
 * Reads the Serializable extra that Navigator.toScanResult stores and shows its String.valueOf
 * form under a plain title bar.
 */
package com.alletix.frame.mylibrary.ui;

import android.widget.TextView;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.base.BaseActivity;
import com.alletix.frame.mylibrary.navigation.Navigator;

/**
 * 扫描结果：显示二维码的文字
 */
public class ScanResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public String getTitleText() {
        return "扫描结果";
    }

    @Override
    public void initView() {
        TextView resultView = findViewById(R.id.scan_result);
        // With no extra, String.valueOf shows the text "null"; any other object shows its
        // toString().
        resultView.setText(String.valueOf(getIntent().getSerializableExtra(Navigator.EXTRA_DATA)));
    }
}
