/*
 * Shows a four-page image pager as an introduction. Tapping a page animates to the next one, and
 * tapping the last page opens the main screen and closes this one. Images are chosen by page
 * position, not by the banner data.
 */
package com.alletix.frame.mylibrary.ui.guide;

import android.widget.ImageView;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.base.BaseActivity;
import com.alletix.frame.mylibrary.bean.GuideBean;
import com.alletix.frame.mylibrary.common.BasePresenter;
import com.alletix.frame.mylibrary.navigation.Navigator;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName GuideActivity
 * @Description 引导页
 */
public class GuideActivity extends BaseActivity {
    public XBanner banner;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.xbanner);
        // Only the fourth entry has its flag set to true. The list size must stay in step with the
        // position switch and the last-page check below.
        List<GuideBean> guideBeans = new ArrayList<>();
        guideBeans.add(new GuideBean("实时定位 历史轨迹", R.mipmap.pic_1, false));
        guideBeans.add(new GuideBean("离开 到达地通知", R.mipmap.pic_2, false));
        guideBeans.add(new GuideBean("紧急求救 一键SOS", R.mipmap.pic_3, false));
        guideBeans.add(new GuideBean("无限地点数 成员数", R.mipmap.pic_4, true));
        banner.setBannerData(guideBeans);
        banner.loadImage((bannerView, model, view, position) -> {
            // 加载数据
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Positions 0 to 3 map to the four guide images; any other position leaves the view's
            // image unchanged.
            switch (position) {
                case 0:
                    imageView.setImageResource(R.mipmap.splash_guide_1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.splash_guide_2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.splash_guide_3);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.splash_guide_4);
                    break;
            }
            imageView.setOnClickListener(v -> {
                // Position 3 is the last of the four pages; adding or removing pages means
                // changing this index.
                if (position == 3) {
                    Navigator.toMain(this);
                    finish();
                } else {
                    // Advances with animation, so a tap on page 1 moves to page 2.
                    banner.setBannerCurrentItem(position + 1, true);
                }
            });
        });
    }
}
