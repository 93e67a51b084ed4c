/*
 * Wraps every posted object in a SuccessBean before sending it on the bus. It subscribes callbacks
 * for one event class, either observed on the main thread or subscribed on the io scheduler, and
 * can add the subscription to a CompositeDisposable for later disposal. Any stream error reaches
 * the callback as an ErrorBean built from the fixed constants, not the original throwable.
 */
package app.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RxBusHelper {
    public static void post(Object object) {
        // Because of this wrapping, subscribers must ask for SuccessBean.class to receive what
        // this method posts.
        RxBus.getInstance().post(new SuccessBean<Object>(object));
    }

    public static <T> void observeOnMainWithDisposable(Class<T> clazz, CompositeDisposable disposables, RxCallback<T> callback) {
        disposables.add(RxBus.getInstance().toObservable(clazz).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));

        }));
    }

    public static <T> void subscribeOnIoWithDisposable(Class<T> clazz,  CompositeDisposable disposables, RxCallback<T> callback) {
        // subscribeOn moves only the subscription itself. Events still arrive on the thread that
        // posts them, because a subject emits on its caller's thread.
        disposables.add(RxBus.getInstance().toObservable(clazz).subscribeOn(Schedulers.io()).subscribe(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));
        }));
    }

    public static <T> void observeOnMain(Class<T> clazz, RxCallback<T> callback) {
        // The returned disposable is not kept, so this subscription stays active unless the stream
        // ends.
        RxBus.getInstance().toObservable(clazz).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));

        });
    }

    public static <T> void subscribeOnIo(Class<T> clazz,RxCallback<T> callback) {
        RxBus.getInstance().toObservable(clazz).subscribeOn(Schedulers.io()).subscribe(callback::onSuccess, throwable -> {
            callback.onError(new ErrorBean(ErrorConstants.errorCode, ErrorConstants.errorMessage));
        });
    }
    public interface RxCallback<T> {
        void onSuccess(T t);
        void onError(ErrorBean e);
    }
}
