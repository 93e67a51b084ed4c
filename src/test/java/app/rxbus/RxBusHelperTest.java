/*
 * Robolectric tests for RxBusHelper's subscribe helpers: main-thread delivery, what happens when a
 * callback throws, subscription on an io thread, and disposal through a shared
 * CompositeDisposable. Raw posted objects arrive wrapped as SuccessBean, and a failure inside a
 * subscriber arrives as an ErrorBean.
 */
package app.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class RxBusHelperTest {
    /**
     * Keeps each command it gets and each error code; throws on the command "boom".
     */
    static class Recorder implements RxBusHelper.RxCallback<SuccessBean> {
        final List<String> got = new ArrayList<>();
        /**
         * Released on the first delivered command, so the io test can wait for it.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        boolean onMain;

        @Override
        public void onSuccess(SuccessBean bean) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            if ("boom".equals(bean.getCommand())) {
                throw new IllegalStateException("boom");
            }
            got.add(bean.getCommand());
            latch.countDown();
        }

        @Override
        public void onError(ErrorBean e) {
            got.add(e.getCode() + " " + e.getDesc());
        }
    }

    @Test
    public void observeOnMainGetsWrappedPostsAndErrors() {
        Recorder recorder = new Recorder();
        RxBusHelper.observeOnMain(SuccessBean.class, recorder);
        RxBusHelper.post("x");
        // A non-String post arrives with the fixed command expected below.
        RxBusHelper.post(42);
        RxBusHelper.post("boom");
        RxBusHelper.post("after");
        shadowOf(Looper.getMainLooper()).idle();
        // The throw on "boom" becomes an onError with code -8007, and "after" is never delivered,
        // so the subscription ends after an error.
        assertEquals(List.of("x", "Belong_oo_Cj", "-8007 RxBus出现异常"), recorder.got);
        // onMain shows that onSuccess ran on the main looper.
        assertTrue(recorder.onMain);
    }

    @Test
    public void subscribeOnIoDelivers() throws Exception {
        Recorder recorder = new Recorder();
        RxBusHelper.subscribeOnIo(SuccessBean.class, recorder);
        // The subscription itself happens on an io thread: post until it is in place.
        for (int i = 0; i < 500 && recorder.latch.getCount() > 0; i++) {
            // At most 500 tries with 10 ms waits cap the wait at about five seconds; a post made
            // before the subscription exists is not received.
            RxBusHelper.post("io");
            recorder.latch.await(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("io", recorder.got.get(0));
    }

    @Test
    public void disposedGroupGetsNothing() {
        Recorder recorder = new Recorder();
        CompositeDisposable disposables = new CompositeDisposable();
        RxBusHelper.observeOnMainWithDisposable(SuccessBean.class, disposables, recorder);
        RxBusHelper.subscribeOnIoWithDisposable(SuccessBean.class, disposables, recorder);
        // One dispose() ends both the main and the io subscriptions added to the group.
        disposables.dispose();
        RxBusHelper.post("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.got.isEmpty());
    }
}
