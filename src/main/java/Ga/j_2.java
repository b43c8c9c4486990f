package Ga;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Minified binding of kotlin.jvm.internal.FunctionReferenceImpl. */
public abstract class j_2 extends FunctionReferenceImpl {
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
