/*
 * Sets up a dialog window from values the subclass supplies: layout, animation, gravity and the
 * two cancel rules. show() calls init() first, and init() returns early after its first run, so a
 * subclass may call init() earlier to reach its views before showing.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 对话框基类：init() 只执行一次，show() 之前先 init()
 */
public abstract class BaseDialog extends Dialog {
    public Context context;
    public boolean initialized;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract int getAnimationStyle();

    public abstract void initViews();

    public abstract boolean shouldDismissOnTouchOutside();

    public abstract boolean shouldDismissOnBack();

    public abstract int getGravity();

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(shouldDismissOnTouchOutside());
        setCancelable(shouldDismissOnBack());
        getWindow().setGravity(getGravity());
        getWindow().setWindowAnimations(getAnimationStyle());
        initViews();
    }

    @Override
    public void show() {
        init();
        super.show();
    }
}
