// Stand-in: org.bouncycastle.util.Selector under the alias filters.CertificateFilter.
package filters;

import org.bouncycastle.util.Selector;

public interface CertificateFilter extends Selector {
}
