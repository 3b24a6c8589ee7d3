// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (real name; implied by the
// IObjectWrapper the camera update factory returns): an IObjectWrapper.Stub holding an object.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends c.e.a.a.e.b_2.a_2 {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(c.e.a.a.e.b_2 wrapper) {
        return ((ObjectWrapper<?>) wrapper).wrapped;
    }
}
