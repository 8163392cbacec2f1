/*
 * Converts between hex text and bytes with one shared Bouncy Castle HexEncoder, wrapping any
 * failure in a DeviceRepository exception that carries the cause and a code, 1 for decode and 2
 * for encode.
 */
package hexcodec;

import org.bouncycastle.util.encoders.HexEncoder;

import strings.ToStringBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import v7.DeviceRepository;

public class HexCodec
{
    /**
     * Shared instance; encode hands it one byte at a time.
     */
    public static final HexEncoder hex = new HexEncoder();

    public static byte[] decode(String data)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            hex.decode(data, bOut);
        }
        catch (Exception e)
        {
            throw new DeviceRepository(ToStringBuilder.newBuilder("exception decoding Hex string: ").append(e.getMessage()).toString(), e, 1);
        }

        return bOut.toByteArray();
    }

    /**
     * Encodes data[off] through data[off + length - 1] at two output bytes per input byte, so off
     * 1 and length 2 on {0x0A, 0xFF, 0x10} yield "ff10" as ASCII; length 0 gives an empty array.
     */
    public static byte[] encode(byte[] data, int off, int length)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            HexEncoder hex = HexCodec.hex;
            Objects.requireNonNull(hex);

            // An index outside data throws inside the try, so it is also wrapped with code 2.
            for (int i = off; i < off + length; i++)
            {
                int v = data[i] & 0xff;

                hex.encode(data, i, 1, bOut);
            }
        }
        catch (Exception e)
        {
            throw new DeviceRepository(ToStringBuilder.newBuilder("exception encoding Hex string: ").append(e.getMessage()).toString(), e, 2);
        }

        return bOut.toByteArray();
    }
}
