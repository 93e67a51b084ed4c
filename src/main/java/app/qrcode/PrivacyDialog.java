/*
 * Shows a centered consent dialog with a title, a message, a confirm button, cancel text and two
 * tappable views that open the user agreement and privacy policy pages. Neither back nor a touch
 * outside closes it. initViews finds the views and wires the clicks. The setters call the base
 * init before assigning text. setContent also turns the bracketed agreement and policy titles in
 * the message into blue, non-underlined links. Confirm dismisses the dialog and then notifies the
 * listener, while cancel only notifies it.
 */
package app.qrcode;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alletix.frame.mylibrary.net.HttpCode;
import com.alletix.frame.mylibrary.view.MyButton;

import app.R;
import app.base.BaseDialog;
import com.alletix.frame.mylibrary.navigation.Navigator;

public class PrivacyDialog extends BaseDialog {




    /**
     * The view fields stay null until initViews assigns them.
     */
    public MyButton confirmButton;
    public TextView cancelView;
    public TextView titleView;
    public TextView messageView;
    public TextView userAgreementView;
    public TextView privacyView;
    public PrivacyActionListener listener;


    public PrivacyDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pop_sevice_yingsi;
    }


    public void setListener(PrivacyActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getAnimationStyle() {
        return R.style.app_dialog_animation;
    }


    @Override
    public void initViews() {
        cancelView = findViewById(R.id.pop_diss);
        messageView = findViewById(R.id.pop_msg);
        confirmButton = findViewById(R.id.pop_confirm);
        titleView = findViewById(R.id.pop_title);
        userAgreementView = findViewById(R.id.yonghu);
        privacyView = findViewById(R.id.yinsi);
        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
            }
        });
        // The four small views get literal << and >> markers as their text.
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv3 = findViewById(R.id.tv3);
        TextView tv4 = findViewById(R.id.tv4);
        tv1.setText("<<");
        tv2.setText(">>");
        tv3.setText("<<");
        tv4.setText(">>");

        // Cancel does not dismiss the dialog. A listener that wants it closed must close it
        // itself, and with no listener the tap does nothing.
        cancelView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
        });


        // dismiss runs before the callback, so the listener is called after the dialog has already
        // been dismissed.
        confirmButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(view);
            }
        });
    }


    public void setMessage(String message) {
        //初始化
        super.init();
        this.messageView.setText(message);

    }
    public void setTitleAndMessage(String title, String content) {
        //初始化
        super.init();

        this.titleView.setText(title);
        this.messageView.setText(content);
    }

    /**
     * A null content throws at contains, after the title and buttons have already been set.
     */
    public void setContent(String title, String content, String confirmText, String cancelText) {
        //初始化
        super.init();
        this.titleView.setText(title);
        this.messageView.setText(content);
        this.confirmButton.setText(confirmText);
        this.cancelView.setText(cancelText);

        // Links are added only when both titles appear; otherwise the plain text set above
        // remains. Each span covers six characters from the first match, brackets included. For
        // example, with the agreement title at index 10, the span runs from 10 to 16.
        if (content.contains("《用户协议》") && content.contains("《隐私政策》")) {
            SpannableStringBuilder linkedContent = new SpannableStringBuilder(content);

            linkedContent.setSpan(userAgreementSpan, content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkedContent.setSpan(privacySpan, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod makes the ClickableSpans respond to taps. The transparent
            // highlight hides the pressed background.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(linkedContent);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
    }
    /**
     * Both spans are created once per dialog and reused by every setContent call. They open pages
     * through the inherited context.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Navigator.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Navigator.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Both close paths return false, so the user has to use the buttons.
     */
    @Override
    public boolean shouldDismissOnTouchOutside() {
        return false;
    }

    @Override
    public boolean shouldDismissOnBack() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public interface PrivacyActionListener {
        void onCancel();
        void onConfirm(View view);
    }
}
