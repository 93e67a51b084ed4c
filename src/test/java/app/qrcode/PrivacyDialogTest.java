/*
 * Robolectric tests for the PrivacyDialog that SplashActivity shows at launch: its two link views,
 * the clickable spans that setContent() builds into the message, and the cancel path. Each opened
 * page is read back as the next ACTION_VIEW intent the splash activity started.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alletix.frame.mylibrary.net.HttpCode;
import com.alletix.frame.mylibrary.ui.guide.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private SplashActivity activity;
    private PrivacyDialog dialog;

    @Before
    public void showSplash() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setting up SplashActivity shows the dialog, so the latest dialog is the one under test.
        dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    private String openedUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void linksOpenTheirOwnPages() {
        dialog.findViewById(R.id.yonghu).performClick();
        assertEquals(HttpCode.URL_AGREEMENT, openedUrl());
        dialog.findViewById(R.id.yinsi).performClick();
        assertEquals(HttpCode.URL_PRIVACY, openedUrl());
    }

    @Test
    public void setContentSpansBothMarkersOnlyWhenBothAppear() {
        // Worked indexes: the first 《用户协议》 spans chars 3 to 9 (end exclusive), 《隐私政策》 starts at
        // 10, and the repeated 《用户协议》 at 17 gets no span, which gives two spans in all.
        String content = "请阅读《用户协议》与《隐私政策》，《用户协议》";
        dialog.setContent("标题", content, "同意", "取消");
        Spanned text = (Spanned) dialog.messageView.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals(3, text.getSpanStart(dialog.userAgreementSpan));
        assertEquals(9, text.getSpanEnd(dialog.userAgreementSpan));
        assertEquals(10, text.getSpanStart(dialog.privacySpan));
        // Clicking the span opens the same page as the privacy link view.
        dialog.privacySpan.onClick(dialog.messageView);
        assertEquals(HttpCode.URL_PRIVACY, openedUrl());

        // With only one of the two markers present, no clickable span is added.
        dialog.setContent("标题", "只有《用户协议》", "同意", "取消");
        CharSequence plain = dialog.messageView.getText();
        // Accepts either plain text or a Spanned that holds no ClickableSpan.
        assertTrue(!(plain instanceof Spanned) || ((Spanned) plain).getSpans(0, plain.length(), ClickableSpan.class).length == 0);
    }

    @Test
    public void cancelCallsListenerAndStaysOpen() {
        int[] cancels = {0};
        dialog.setListener(new PrivacyDialog.PrivacyActionListener() {
            @Override
            public void onCancel() {
                cancels[0]++;
            }

            @Override
            public void onConfirm(android.view.View view) {
            }
        });
        dialog.cancelView.performClick();
        // Back must neither call onCancel again nor close the dialog, so the count stays at 1.
        dialog.onBackPressed();
        assertEquals(1, cancels[0]);
        assertTrue(dialog.isShowing());
    }
}
