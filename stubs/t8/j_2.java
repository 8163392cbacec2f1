// Stand-in: org.bouncycastle.cms.SignerInfoGenerator under its minified name t8.j_2 (its constructors are
// package-private in BouncyCastle). Fields: a = sigId, b = signedGen, c = unsignedGen, d = signer,
// e = digester, f = digAlgFinder, h = calculatedDigest; b(...) = getBaseParameters, a(table) = getAttributeSet.
package t8;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSAttributeTableGenerator;
import org.bouncycastle.cms.CMSSignatureEncryptionAlgorithmFinder;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.util.Arrays;

import v7.b1_2;
import v7.v_2;

/**
 * Unlike BouncyCastle's SignerInfoGenerator, this stub has no generate, getSID or certificate
 * methods; it keeps only the fields and the two helpers the code names.
 */
public class j_2 {
    public final SignerIdentifier a;
    public final AttributeTableGenerator b;
    public final AttributeTableGenerator c;
    public final ContentSigner d;
    public final DigestCalculator e;
    public final v8.b_2 f = new v8.b_2.Default();
    public final CMSSignatureEncryptionAlgorithmFinder sigEncAlgFinder;
    public byte[] h;

    public j_2(SignerIdentifier signerIdentifier, ContentSigner signer, DigestCalculatorProvider digesterProvider,
            CMSSignatureEncryptionAlgorithmFinder sigEncAlgFinder, boolean isDirectSignature)
            throws OperatorCreationException {
        this.a = signerIdentifier;
        this.d = signer;
        this.sigEncAlgFinder = sigEncAlgFinder;
        if (digesterProvider != null) {
            this.e = digesterProvider.get(f.find(signer.getAlgorithmIdentifier()));
        } else {
            this.e = null;
        }
        if (isDirectSignature) {
            this.b = null;
            this.c = null;
        } else {
            this.b = new AttributeTableGenerator(new DefaultSignedAttributeTableGenerator());
            this.c = null;
        }
    }

    public Map<Object, Object> b(ASN1ObjectIdentifier contentType, AlgorithmIdentifier digAlgId,
            AlgorithmIdentifier sigAlgId, byte[] hash) {
        Map<Object, Object> param = new HashMap<>();
        if (contentType != null) {
            param.put(CMSAttributeTableGenerator.CONTENT_TYPE, contentType);
        }
        param.put(CMSAttributeTableGenerator.DIGEST_ALGORITHM_IDENTIFIER, digAlgId);
        param.put(CMSAttributeTableGenerator.SIGNATURE_ALGORITHM_IDENTIFIER, sigAlgId);
        param.put(CMSAttributeTableGenerator.DIGEST, Arrays.clone(hash));
        return param;
    }

    public v_2 a(AttributeTable attr) {
        if (attr != null) {
            return new b1_2(attr.toASN1EncodableVector(), 0);
        }
        return null;
    }

    /** Stand-in: org.bouncycastle.cms.CMSAttributeTableGenerator (a = getAttributes). */
    public static class AttributeTableGenerator {
        public final CMSAttributeTableGenerator generator;

        public AttributeTableGenerator(CMSAttributeTableGenerator generator) {
            this.generator = generator;
        }

        public AttributeTable a(Map parameters) {
            return generator.getAttributes(parameters);
        }
    }
}
