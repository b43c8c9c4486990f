package Ga;

import kotlin.jvm.internal.Lambda;

/** Minified binding of kotlin.jvm.internal.Lambda. */
public abstract class o_2<R> extends Lambda<R> {
    public o_2(int arity) {
        super(arity);
    }
}
