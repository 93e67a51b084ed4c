package app.rxbus;

import h.a.u0.b_2;

public class RxBusHelper {
    public static void post(Object object) {
        // Posts a SuccessBean wrapping the object, never the raw object, so it reaches subscribers
        // as a SuccessBean.
        RxBus.getInstance().post(new SuccessBean<Object>(object));
    }

    /**
     * Stores the subscription result in disposables so it can be ended together with that group.
     */
    public static <T> void observeOnMainWithDisposable(Class<T> clazz, b_2 disposables, RxCallback<T> callback) {
        // Every error maps to the same fixed ErrorBean from ErrorConstants; the throwable is
        // dropped.
        disposables.c(RxBus.getInstance().toObservable(clazz).a(h.a.s0.d.a_2.a()).b(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));

        }));
    }

    public static <T> void subscribeOnIoWithDisposable(Class<T> clazz,  b_2 disposables, RxCallback<T> callback) {
        disposables.c(RxBus.getInstance().toObservable(clazz).c(h.a.e1.b_2.c()).b(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));
        }));
    }

    /**
     * The subscription result is not kept, so the caller has nothing returned here to end it with.
     */
    public static <T> void observeOnMain(Class<T> clazz, RxCallback<T> callback) {
        RxBus.getInstance().toObservable(clazz).a(h.a.s0.d.a_2.a()).b(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));

        });
    }

    public static <T> void subscribeOnIo(Class<T> clazz,RxCallback<T> callback) {
        RxBus.getInstance().toObservable(clazz).c(h.a.e1.b_2.c()).b(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));
        });
    }
    public interface RxCallback<T> {
        void onSuccess(T t);
        void onError(ErrorBean e);
    }
}
