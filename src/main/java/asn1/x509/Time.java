package asn1.x509;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

import strings.ToStringBuilder;
import v7.e1_2;
import v7.e_2;
import v7.i_2;
import v7.m_2;
import v7.s0_2;
import v7.s_2;
import v7.z_2;

public class Time
    extends m_2
    implements e_2
{
    public s_2 timeValue;

    /**
     * Returns null or an existing Time unchanged and wraps a z_2 or i_2 value. Any other type
     * throws IllegalArgumentException naming its class.
     */
    public static Time getInstance(Object obj) {
        if (obj != null && !(obj instanceof Time)) {
            if (obj instanceof z_2) {
                return new Time((z_2) obj);
            } else if (obj instanceof i_2) {
                return new Time((i_2) obj);
            } else {
                throw new IllegalArgumentException(ToStringBuilder.create("unknown object in factory: ").append(obj.getClass().getName()).toString());
            }
        } else {
            return (Time) obj;
        }
    }

    /**
     * Only z_2 or i_2 values are accepted, so c() and toString() can rely on one of those two
     * types.
     */
    public Time(s_2 timeValue)
    {
        if (!(timeValue instanceof z_2)
                && !(timeValue instanceof i_2))
        {
            throw new IllegalArgumentException("unknown object passed to Time");
        }

        this.timeValue = timeValue;
    }

    /**
     * creates a time object from a given date - if the date is between 1950
     * and 2049 a UTCTime object is generated, otherwise a GeneralizedTime
     * is used.
     */
    public Time(Date time)
    {
        // Formats in UTC as yyyyMMddHHmmss plus "Z", a 15 character string whose first four
        // characters are the year.
        SimpleTimeZone      tz = new SimpleTimeZone(0, "Z");
        SimpleDateFormat    dateF = new SimpleDateFormat("yyyyMMddHHmmss");

        dateF.setTimeZone(tz);

        String     d = dateF.format(time) + "Z";
        int          year = Integer.parseInt(d.substring(0, 4));

        // Years 1950 to 2049 drop the century (e1_2). Others keep all four digits (s0_2).
        if (year < 1950 || year > 2049)
        {
            timeValue = new s0_2(d);
        }
        else
        {
            timeValue = new e1_2(d.substring(2));
        }
    }

    @Override
    public s_2 c()
    {
        return timeValue;
    }

    @Override
    public String toString()
    {
        if (timeValue instanceof z_2)
        {
            String d = ((z_2)timeValue).n();
            // Restores the century with the same window: "49…" becomes "2049…" and "50…" becomes
            // "1950…".
            if (d.charAt(0) < '5')
            {
                d = "20" + d;
            }
            else
            {
                d = "19" + d;
            }
            
            return d;
        }
        else
        {
            return ((i_2)timeValue).p();
        }
    }
}
