/*
 * Base screen: onCreate applies the optional full-screen and immersive window flags, creates the
 * presenter, then either sets the subclass layout directly or inflates it under a shared title
 * bar, and finally calls initView(). A subclass that wants text on the right of the title calls
 * titleWithRight() from getTitleText(), and gets taps on that text through onViewClicked().
 */
package com.alletix.frame.mylibrary.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.common.BasePresenter;

/**
 * 页面基类：getTitleText() 不为空时，布局放在标题栏下面
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public BasePresenter presenter;
    /**
     * Set by titleWithRight() and read once in onCreate, so it must be assigned before or during
     * getTitleText().
     */
    public String rightText;

    public BasePresenter createPresenter() {
        return null;
    }

    public abstract int getLayoutId();

    public boolean isFullScreen() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    public abstract String getTitleText();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        presenter = createPresenter();
        // getTitleText() runs before rightText is read below, which is what lets titleWithRight()
        // fill it in time.
        String title = getTitleText();
        if (TextUtils.isEmpty(title)) {
            setContentView(getLayoutId());
        } else {
            setContentView(R.layout.act_title);
            ((TextView) findViewById(R.id.act_title_main_title)).setText(title);
            TextView right = findViewById(R.id.act_title_main_right);
            // A null rightText leaves the right-side text empty.
            right.setText(rightText);
            right.setOnClickListener(this::onViewClicked);
            // Inflating with a non-null parent attaches the subclass layout inside
            // act_title_content.
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.act_title_content));
        }
        initView();
    }

    /**
     * 标题栏右侧显示 right，返回标题
     */
    public String titleWithRight(String title, String right) {
        rightText = right;
        return title;
    }

    public void onViewClicked(View view) {
    }
}
