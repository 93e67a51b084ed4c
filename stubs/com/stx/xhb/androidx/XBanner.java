// Replacement for XBanner (a library no registry here serves): one ImageView per page, filled by
// the XBannerAdapter; only the current page shows.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private List<?> data = new ArrayList<>();
    private int current;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<?> models) {
        data = models;
    }

    public void loadImage(XBannerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView page = new ImageView(getContext());
            adapter.loadBanner(this, data.get(i), page, i);
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        setBannerCurrentItem(current, false);
    }

    /**
     * The smooth argument is ignored and the page switches at once through visibility; unlike
     * XBanner, this stub has no paging animation, swiping or autoplay.
     */
    public void setBannerCurrentItem(int position, boolean smooth) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
