package sa;

import kotlin.Unit;

/** Minified binding of kotlin.Unit. */
public final class B_2 {
    public static final Unit a = Unit.INSTANCE;

    private B_2() {
    }
}
