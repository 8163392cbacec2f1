// Stand-in: net.lingala.zip4j.crypto.PBKDF2.PBKDF2Parameters under its minified name c4.r0_2:
// a = salt, b = hash algorithm, e = iteration count (the values of the real parameters it is made from).
package c4;

import net.lingala.zip4j.crypto.PBKDF2.PBKDF2Parameters;

public class r0_2 {

    public final PBKDF2Parameters real;
    public final byte[] a;
    public final String b;
    public final int e;

    public r0_2(PBKDF2Parameters real) {
        this.real = real;
        this.a = real.getSalt();
        this.b = real.getHashAlgorithm();
        this.e = real.getIterationCount();
    }
}
