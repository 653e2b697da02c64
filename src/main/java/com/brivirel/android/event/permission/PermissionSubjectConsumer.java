/*
 * RxJava consumer that republishes each item, cast to Permission, on the held PublishSubject so
 * its subscribers receive it.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class PermissionSubjectConsumer implements Consumer {
    private final PublishSubject subject;
    public PermissionSubjectConsumer(PublishSubject subject) {
        this.subject = subject;
    }

    @Override
    public final void accept(Object p1) {
        subject.onNext((Permission) p1);
    }
}
