/*
 * Walks GuideActivity's banner by taps: each of the first three pages hides itself when tapped,
 * and the fourth opens MainActivity and finishes the guide.
 */
package com.alletix.frame.mylibrary.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alletix.frame.mylibrary.R;
import com.alletix.frame.mylibrary.ui.MainActivity;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void tapsWalkThePagesAndTheLastOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        XBanner banner = activity.findViewById(R.id.xbanner);
        // Expects four child views, one for each guide page.
        assertEquals(4, banner.getChildCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(View.VISIBLE, banner.getChildAt(page).getVisibility());
            banner.getChildAt(page).performClick();
            // A tap on a page before the last sets that page to GONE.
            assertEquals(View.GONE, banner.getChildAt(page).getVisibility());
        }
        // The fourth page stays visible after the first three are hidden.
        assertEquals(View.VISIBLE, banner.getChildAt(3).getVisibility());
        banner.getChildAt(3).performClick();
        // Only the last page's tap starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
