// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (real name; implied by the
// IObjectWrapper the camera update factory returns): an IObjectWrapper.Stub holding an object.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<?>) wrapper).wrapped;
    }
}
