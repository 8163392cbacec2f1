// Stand-in: org.bouncycastle.asn1.ASN1Choice under its minified name v7.e_2.
package v7;

import org.bouncycastle.asn1.ASN1Choice;

public interface e_2 extends ASN1Choice {
}
