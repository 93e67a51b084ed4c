/*
 * A process-wide event bus. One lazily created instance wraps a serialized PublishSubject, so
 * events posted from any thread reach only the subscribers present at posting time, and
 * toObservable filters them by class.
 */
package app.rxbus;

import io.reactivex.Observable;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 消息总线
 */
public class RxBus {
    public final Subject<Object> subject;

    public RxBus() {
        subject = PublishSubject.create().toSerialized();
    }

    public static volatile RxBus instance;

    public static RxBus getInstance() {
        synchronized (RxBus.class) {
            if (instance == null) {
                synchronized (RxBus.class) {
                    if (instance == null) {
                        instance = new RxBus();
                    }
                }
            }
            return instance;
        }
    }

    public void post(Object object) {
        // Posts go through the serialized subject, so concurrent posts are delivered one at a
        // time.
        new SerializedObserver<>(subject).onNext(object);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes only events that are instances of the class, including subclasses.
        return subject.ofType(eventType);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
