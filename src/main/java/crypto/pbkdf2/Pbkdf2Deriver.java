package crypto.pbkdf2;

import app.oblanex.PackStateHandler;

import c4.r0_2;

import java.util.Objects;

import javax.crypto.Mac;

public class Pbkdf2Deriver {

    public r0_2 params;
    public PackStateHandler prf;

    public Pbkdf2Deriver(r0_2 collectionDto)
    {
        this.params = collectionDto;
        prf = null;
    }

    /**
     * Derives a key of the specified length, in bytes.<br>
     * A length of zero selects the output length of the underlying PRF.<br>
     * @param password password characters, each truncated to one byte
     * @param length key length in bytes, or zero
     * @return the derived key
     */
    public byte[] deriveKey(char[] password, int length)
    {
        Objects.requireNonNull(password);
        byte[] bytepass = new byte[password.length];
        for (int i = 0; i < password.length; i++)
        {
            bytepass[i] = (byte)password[i];
        }
        if (prf == null)
            prf = new PackStateHandler((String) params.b);
        prf.initMac(bytepass);
        if (length == 0)
            length = prf.variant;

        PackStateHandler hash = prf;
        r0_2 p = params;
        byte[] pass = (byte[]) p.a;
        int iterations = p.e;
        byte[] salt;

        int hLen, l , r;
        byte [] U, T;

        if(pass == null) pass = new byte[0];
        hLen = hash.variant;
        l = length / hLen + (((length % hLen) > 0)?1:0);
        r = length - (l - 1) * hLen;

        T = new byte[l * hLen];
        int ti_offset = 0;

        for (int i = 1; i <= l; i++) {
            byte[] Ti = new byte[hash.variant];

            salt = pass;
            U = new byte[salt.length + 4];
            System.arraycopy(salt, 0, U, 0, salt.length);

            // append the block index as a 4-byte big-endian integer
            U[salt.length] = (byte) (i >> 24);
            U[salt.length + 1] = (byte) (i >> 16);
            U[salt.length + 2] = (byte) (i >> 8);
            U[salt.length + 3] = (byte) i;
            for (int j = 0; j < iterations; j++) {
                U = ((Mac) hash.primary).doFinal(U);
                for (int k = 0; k < Ti.length; k++) {
                    Ti[k] ^= U[k];
                }
            }
            System.arraycopy(Ti, 0, T, ti_offset, Ti.length);
            ti_offset += hLen;
        }

        if (r < hLen) {
            // Incomplete last block
            byte[] DK = new byte[length];
            System.arraycopy(T, 0, DK, 0, length);
            return DK;
        }

        return T;
    }


}
