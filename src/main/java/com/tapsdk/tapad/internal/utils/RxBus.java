/*
 * A process-wide event bus on one PublishSubject: a post reaches everyone subscribed at that
 * moment, and nothing is replayed to later subscribers. toSerialized lets several threads post at
 * once. ofType also passes subclasses of the requested type.
 */
package com.tapsdk.tapad.internal.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** In-process messages: what is posted reaches every current observer of its type. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object message) {
        bus.onNext(message);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
