package hexcodec;

import androidx.appcompat.widget.y_2;

import strings.ToStringBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import v7.DeviceRepository;

public class HexCodec
{
    /**
     * Shared instance; encode reads its lookup table field h directly.
     */
    public static final y_2 hex = new y_2(12);

    /**
     * Any failure while decoding is rethrown as DeviceRepository with code 1, keeping the cause.
     */
    public static byte[] decode(String data)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            hex.e(data, bOut);
        }
        catch (Exception e)
        {
            throw new DeviceRepository(ToStringBuilder.newBuilder("exception decoding Hex string: ").append(e.getMessage()).toString(), e, 1);
        }

        return bOut.toByteArray();
    }

    public static byte[] encode(byte[] data, int off, int length)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            y_2 hex = HexCodec.hex;
            Objects.requireNonNull(hex);

            // Bytes off to off+length-1 are written, two output bytes each, high nibble first.
            // Byte 0x3C writes table entries 3 then 12. A range out of bounds is rethrown with
            // code 2.
            for (int i = off; i < off + length; i++)
            {
                int v = data[i] & 0xff;

                bOut.write(((byte[]) hex.h)[v >>> 4]);
                bOut.write(((byte[]) hex.h)[v & 0xf]);
            }
        }
        catch (Exception e)
        {
            throw new DeviceRepository(ToStringBuilder.newBuilder("exception encoding Hex string: ").append(e.getMessage()).toString(), e, 2);
        }

        return bOut.toByteArray();
    }
}
