package app.rxbus;

import h.a.l_2;

/**
 * 消息总线
 */
public class RxBus {
    public final h.a.d1.c_2<Object> subject;

    /**
     * The constructor is public, so other buses can exist besides the one getInstance shares.
     */
    public RxBus() {
        subject = h.a.d1.e_2.b0().a0();
    }

    public static volatile RxBus instance;

    /**
     * Every call takes the class lock, so at most one instance is created through here.
     */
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
        new h.a.g1.e_2<>(subject).a(object);
    }

    public <T> l_2<T> toObservable(Class<T> eventType) {
        return subject.b(eventType);
    }

    public boolean hasObservers() {
        return subject.Y();
    }
}
