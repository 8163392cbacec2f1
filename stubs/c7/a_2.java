// Stand-in: org.acra.ACRA (the Kotlin object) under its minified name c7.a_2; a = the object (ACRA.INSTANCE).
package c7;

import org.acra.ACRA;

public final class a_2 {

    public static final a_2 a = new a_2(ACRA.INSTANCE);

    public final ACRA real;

    private a_2(ACRA real) {
        this.real = real;
    }
}
