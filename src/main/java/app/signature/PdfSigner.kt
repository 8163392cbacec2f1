/*
 * Signs form fields of a PDF, one field after another, each with a self-signed RSA certificate
 * that carries an encrypted copy of the document digest and the handwriting. signPdfDocuments is
 * the entry point: it waits for the background key pairs and chains the input through temporary
 * files, one per field. signField drives the PDF library's sign process. It renders the
 * handwriting into an image, reserves room for the signature using a size estimate, and writes the
 * document. It then hashes the byte ranges around the reserved gap and patches the real signature
 * in as hex. createSignature builds the certificate and the CMS structure from the digests, and
 * digestRanges supplies those digests.
 */
package app.signature

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Base64
import android.util.Log
import org.bouncycastle.asn1.x500.X500NameBuilder
import com.lorronor.quickpdflibrary.FoxitQPLAndroid1811
import errors.SignProcessException
import org.bouncycastle.asn1.ASN1EncodableVector
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Hashtable
import java.util.UUID
import java.util.Vector
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.bouncycastle.asn1.x509.ExtensionsGenerator
import org.bouncycastle.cert.CertIOException
import t8.i_2
import t8.j_2
import util.hexDigits
import v7.a1_2
import v7.b1_2
import v7.d1_2
import v7.k_2
import v7.m_2
import v7.n0_2
import v7.n_2
import v7.r_2
import v7.s_2
import v7.u0_2
import v7.v0_2
import v7.v_2
import v7.x0_2
import v7.y0_2
import v8.g_2
import w8.`c_2$a`

/**
 * Holds the PDF library handle, the Base64 public key that wraps each per-signature AES key, and
 * keyPairs. keyPairs is indexed by the position of the field in the list given to
 * signPdfDocuments. keyPairs stays null until signPdfDocuments has awaited the pending
 * generations, and createSignature throws if the pair it needs is not there yet.
 */
class PdfSigner(
    private val qplLibrary: FoxitQPLAndroid1811,
    private val publicKey: String = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmoAR7IExqG1CrKTGG+kS\n+mof1XvW1nUj6/6N9/zGcB/JTWft7+wNP7pGG4+HBc8MWT5tvE8AKeZEYSz2NkEb\nbXsujCwqUAyJGM08kBBFGpScMSLspp1ChqIWILwhE2EjRTEwRT2TiB3H7kI3wlWG\nHih6UV9mQBk82780pqXKEMdgINKafzwzw71q/6dgocdA9a8IF1In9ORgQSd12IlZ\n45ZUf2epkWT2/8ZKvrW83XhB5hfxVamVdLZ/vpn2HySpGkJ8OAQd6bPbbduxxonC\nRg6eeT76O6KLo6XyNBs5wAaQMcLIBCMHjvBOfthGAeejHaQ/ObnVY80qUJlCb2my\n8QIDAQAB",
    var keyPairs: List<KeyPair>? = null
) {

    /**
     * Background key pair generations, in the order they were started; signPdfDocuments awaits all
     * of them, so entry i becomes keyPairs[i].
     */
    private val pendingKeyPairs = mutableListOf<Deferred<KeyPair>>()

    /**
     * Feeds every (offset, length) range into SHA-1 and SHA-512 at once, so the file is read a
     * single time for both digests. The pair returns SHA-1 first. An empty range list gives the
     * digests of no input.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun digestRanges(inputFile: RandomAccessFile, rawBytesRanges: List<Pair<Int, Int>>): Pair<ByteArray, ByteArray> {

        val sha1Digester = MessageDigest.getInstance("SHA-1")
        val sha512Digester = MessageDigest.getInstance("SHA-512")

        var offsetInInput: Long
        var numberOfBytesToRead: Int
        var chunkBuffer: ByteArray

        for (rawByteRange in rawBytesRanges) {
            offsetInInput = rawByteRange.first.toLong()
            numberOfBytesToRead = rawByteRange.second

            while (numberOfBytesToRead > 0) {
                // Reads at most 64 KiB at a time. A range of 150000 bytes is read as 65536, 65536
                // and 18928 bytes.
                val numberOfBytesToReadNow = Integer.min(numberOfBytesToRead, 65536)
                inputFile.seek(offsetInInput)
                chunkBuffer = ByteArray(numberOfBytesToReadNow)
                inputFile.read(chunkBuffer, 0, numberOfBytesToReadNow)

                sha1Digester.update(chunkBuffer)
                sha512Digester.update(chunkBuffer)

                // Moves on by the full chunk size even when the last chunk was shorter; the
                // remaining count then drops to zero or below and the loop ends.
                offsetInInput += 65536
                numberOfBytesToRead -= 65536
            }
        }

        return Pair(sha1Digester.digest(), sha512Digester.digest())
    }

    // Starts generating the given number of key pairs in the background
    fun addKeyPairs(count: Int): List<Deferred<KeyPair>> {
        // New jobs are numbered from the current list size, so a second call with count 2 after 3
        // pending starts indices 3 and 4.
        val startCount = pendingKeyPairs.size
        val endCount = startCount + count
        for (i in startCount until endCount) {
            @Suppress("UNCHECKED_CAST")
            val deferredKeyPair = GlobalScope.async(block = KeyPairCalculator(i, null) as suspend kotlinx.coroutines.CoroutineScope.() -> KeyPair)
            pendingKeyPairs.add(deferredKeyPair)
        }

        // Returns the whole pending list, including jobs started by earlier calls, not just the
        // ones added now.
        return pendingKeyPairs
    }

    /**
     * Builds a self-signed certificate for the requested key pair and returns the encoded CMS
     * structure over pdfSha1. The certificate carries the SHA-1 of compressedPoints plus pdfSha512
     * and compressedPoints encrypted under a fresh AES key. Each call makes a new certificate, AES
     * key and IV, so two calls with the same input give different bytes.
     */
    fun createSignature(requestedKey: Int, pdfSha1: ByteArray, pdfSha512: ByteArray, compressedPoints: ByteArray, signerCommonName: String): ByteArray {
        // Fails when keyPairs is unset; an index past the end of the list throws from get.
        val keyPair = keyPairs?.get(requestedKey) ?: throw IllegalStateException("Missing key pair.")

        val serialTime = System.currentTimeMillis()
        val now = Date(System.currentTimeMillis())

        // Certificate generation

        // Subject and issuer name with a single common name entry
        val nameBuilder = X500NameBuilder(n8.a_2.m)
        val commonNameOid: n_2 = n8.a_2.d
        val nameStyle: o2.f_2 = n8.a_2.m
        // A leading '#' marks the rest as hex; a leading backslash is stripped, so a name that
        // really starts with '#' can be passed as "\#...".
        val commonNameValue: v7.f_2 = if (signerCommonName.isNotEmpty() && signerCommonName[0] == '#') {
            // Value given as hex encoded bytes
            try {
                // Integer division drops a trailing unpaired digit. "#0a1b" gives 2 bytes, built
                // from "0a" and "1b", each pair's first digit going into the high four bits.
                val length = (signerCommonName.length - 1) / 2
                val encoded = ByteArray(length)
                for (i in 0 until length) {
                    val position = i * 2 + 1
                    val high = signerCommonName[position]
                    val low = signerCommonName[position + 1]
                    val highBits = u5.h_2.j(high) shl 4
                    encoded[i] = (u5.h_2.j(low) or highBits).toByte()
                }
                s_2.j(encoded)
            } catch (e: IOException) {
                throw r_2("can't recode value for oid " + commonNameOid.h)
            }
        } else {
            nameStyle.f(commonNameOid, if (signerCommonName.isNotEmpty() && signerCommonName[0] == '\\') signerCommonName.substring(1) else signerCommonName)
        }
        nameBuilder.addRDN(commonNameOid, commonNameValue)
        val name = nameBuilder.build()

        // The serial is the current time in milliseconds, so two certificates made in the same
        // millisecond share a serial.
        val serialNumber = BigInteger.valueOf(serialTime)
        val calendar = Calendar.getInstance()
        calendar.time = now
        // Validity starts one minute before now and ends three years after that start. A call at
        // 12:00 gives 11:59 to 11:59 three years later.
        calendar.add(Calendar.MINUTE, -1)
        val notBefore = calendar.time
        calendar.add(Calendar.YEAR, 3)
        val notAfter = calendar.time

        val signerBuilder = w8.b_2("SHA256WithRSA")
        val privateKey = keyPair.private
        val signatureAlgorithm: o8.a_2?
        val contentSigner: w8.a_2
        // Initialises a SHA256WithRSA signature with the key pair's private key. The same
        // contentSigner later signs both the certificate body and the CMS signer info.
        try {
            val signature = signerBuilder.a.b(signerBuilder.b_4)
            signatureAlgorithm = signerBuilder.b_4
            signature.initSign(privateKey)
            contentSigner = w8.a_2(signerBuilder, signature, signatureAlgorithm)
        } catch (e: GeneralSecurityException) {
            throw g_2("cannot create signer: " + e.message, e)
        }

        val subjectPublicKeyInfo = o8.e_2.g(keyPair.public.encoded)
        val validFrom = o8.g_2(notBefore)
        val validTo = o8.g_2(notAfter)
        val version = d1_2(true, 0, k_2(2L))
        val serial = k_2(serialNumber)
        val extensions = ExtensionsGenerator()

        // Critical basic constraints extension
        val basicConstraintsOid: n_2 = o8.c_2.m
        val basicConstraints = v7.d_2.n(true)
        try {
            val vector = ASN1EncodableVector()
            vector.add(basicConstraints)
            val encoded = a1_2(vector, 0).f("DER")
            if (extensions.hasExtension(basicConstraintsOid)) {
                throw IllegalArgumentException("extension $basicConstraintsOid already added")
            }
            // The basic constraints extension is marked critical and added only once; a second add
            // of the same OID throws.
            extensions.addExtension(o8.c_2(basicConstraintsOid, true, x0_2(encoded)))
        } catch (e: IOException) {
            throw CertIOException("cannot encode extension: " + e.message, e)
        }

        // Key usage extension
        val keyUsageOid: n_2 = o8.c_2.k
        val keyUsage: m_2 = n0_2(240)
        try {
            val encoded = keyUsage.f("DER")
            if (extensions.hasExtension(keyUsageOid)) {
                throw IllegalArgumentException("extension $keyUsageOid already added")
            }
            // Key usage goes in as a non-critical extension after the same duplicate check.
            extensions.addExtension(o8.c_2(keyUsageOid, false, x0_2(encoded)))
        } catch (e: IOException) {
            throw CertIOException("cannot encode extension: " + e.message, e)
        }

        // The document digest and handwriting are encrypted with a fresh AES key, which is wrapped with the RSA public key
        val publicKeyModulus = Base64.decode(publicKey.toByteArray(), Base64.DEFAULT)
        val publicKeySpec = X509EncodedKeySpec(publicKeyModulus)
        // The embedded key is decoded as an X.509 SubjectPublicKeyInfo and turned into an RSA
        // public key. This key is separate from the generated key pairs.
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec)
        val asymmetricEncryptor = Cipher.getInstance("RSA")

        asymmetricEncryptor.init(Cipher.ENCRYPT_MODE, publicKey)

        val keyGenerator = KeyGenerator.getInstance("AES")
        // 256-bit AES key with a random 16-byte IV, used in CBC mode with PKCS#5 padding.
        keyGenerator.init(256)

        val key = keyGenerator.generateKey()
        val initializationVectorGenerator = SecureRandom()
        val iv = ByteArray(16)
        initializationVectorGenerator.nextBytes(iv)

        val ivSpec = IvParameterSpec(iv)

        val payloadSymmetricEncryptor = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        payloadSymmetricEncryptor.init(Cipher.ENCRYPT_MODE, key, ivSpec)
        val start = System.currentTimeMillis()
        // Only the raw AES key bytes are wrapped with RSA; the payload itself never goes through
        // RSA, so its size is not bounded by the RSA modulus.
        val keyEncrypted = asymmetricEncryptor.doFinal(key.encoded)
        Log.d("PdfSigner", "RSA encrypt time: ${System.currentTimeMillis() - start}")
        // Payload is the 64-byte SHA-512 followed by the compressed points. Padding rounds it up
        // to a multiple of 16, so 1000 point bytes give 1064 bytes and 1072 encrypted.
        val payloadDigests = pdfSha512 + compressedPoints
        val payloadEncrypted = payloadSymmetricEncryptor.doFinal(payloadDigests)

        // URL-safe Base64 without line wraps lets the three values sit in a query string without
        // further escaping.
        val encodedKey = Base64.encodeToString(keyEncrypted, Base64.URL_SAFE or Base64.NO_WRAP)
        val encodedIv = Base64.encodeToString(iv, Base64.URL_SAFE or Base64.NO_WRAP)
        val endocdedPayloadEncrypted = Base64.encodeToString(payloadEncrypted, Base64.URL_SAFE or Base64.NO_WRAP)

        val payloadUrl = "https://signer.example/biosign/1.0.0?key=$encodedKey&initializationVector=$encodedIv&signature=$endocdedPayloadEncrypted"

        // Non-critical extension with the handwriting digest and the encrypted payload
        val payloadVersion = y7.k_2(1)
        val pointsDigestAlgorithm = o8.a_2(h8.a_2.e)
        // A separate SHA-1 of the compressed points goes into the extension in clear, next to the
        // URL holding the encrypted data.
        val digester = MessageDigest.getInstance("SHA-1")
        digester.update(compressedPoints)
        val pointsDigest = digester.digest()
        val payloadInfo = p8.a_2(payloadVersion, pointsDigestAlgorithm, x0_2(pointsDigest), u0_2(payloadUrl))
        val payloadVector = ASN1EncodableVector()
        payloadVector.add(payloadInfo)
        val payloadSequence = a1_2(payloadVector, 0)
        val payloadExtensionOid: n_2 = o8.c_2.n
        try {
            extensions.addExtension(payloadExtensionOid, false, payloadSequence)
        } catch (e: IOException) {
            throw CertIOException("cannot encode extension: " + e.message, e)
        }

        // Extensions are only emitted when at least one was added; here three always are, so the
        // extensions object is always set.
        val extensionsObject: org.bouncycastle.asn1.x509.Extensions?
        if (!extensions.isEmpty) {
            extensionsObject = extensions.generate()
        } else {
            extensionsObject = null
        }

        if (signatureAlgorithm == null || subjectPublicKeyInfo == null) {
            throw IllegalStateException("not all mandatory fields set in V3 TBScertificate generator")
        }

        // Certificate body: the same name is used as issuer and subject
        val tbsVector = ASN1EncodableVector()
        // Field order follows the TBSCertificate layout: version, serial, algorithm, issuer,
        // validity, subject, key and tagged extensions. Name is added twice, so issuer and subject
        // are equal.
        tbsVector.add(version)
        tbsVector.add(serial)
        tbsVector.add(signatureAlgorithm)
        tbsVector.add(name)
        val validityVector = ASN1EncodableVector()
        validityVector.add(validFrom)
        validityVector.add(validTo)
        tbsVector.add(a1_2(validityVector, 0))
        tbsVector.add(name)
        tbsVector.add(subjectPublicKeyInfo)
        if (extensionsObject != null) {
            tbsVector.add(d1_2(true, 3, extensionsObject))
        }
        val tbsCertificate = o8.f_2.g(a1_2(tbsVector, 0))

        val certificateStructure: o8.b_2
        try {
            val algorithm = contentSigner.b_4
            val signerStream = contentSigner.a
            // The encoded body is written into the signer's stream. Closing the stream before
            // contentSigner.a() is called lets the signature cover the whole body.
            y0_2(signerStream, 0).h(tbsCertificate)
            signerStream.close()
            certificateStructure = r8.a_2.a(tbsCertificate, algorithm, contentSigner.a())
        } catch (e: IOException) {
            throw IllegalStateException("cannot produce certificate signature")
        }

        val converter = s8.c_2()
        val certificate: X509Certificate
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val encodedCertificate = certificateStructure.e()
            // The DER encoding is parsed back through the standard X.509 factory so the
            // certificate can be embedded into the CMS structure.
            certificate = certificateFactory.generateCertificate(ByteArrayInputStream(encodedCertificate)) as X509Certificate
        } catch (e: IOException) {
            throw converter.b_2("exception parsing certificate: " + e.message, e)
        } catch (e: NoSuchProviderException) {
            throw converter.a_2("cannot find required provider:" + e.message, e)
        }

        // CMS signed data over the document's SHA-1 digest
        val content = t8.b_2(pdfSha1)
        // Only the one new certificate is placed in the CMS certificate list.
        val certificates = s8.b_2(listOf(certificate))
        val generator = t8.e_2()
        val digestCalculatorFactory = w8.d_2()
        val digestProvider = w8.c_2(digestCalculatorFactory)
        val encryptionAlgorithmFinder = i_2()
        val signerCertificate = o8.b_2.g(certificate.encoded)
        val issuerAndSerial = y7.g_2(signerCertificate)
        val signerIdentifier = y7.i_2(issuerAndSerial)
        // The signer is identified by issuer and serial of the certificate just made. The last
        // argument is false.
        val signerInfoGenerator = j_2(signerIdentifier, contentSigner, digestProvider, encryptionAlgorithmFinder, false)
        generator.d.add(signerInfoGenerator)
        val certificateList = generator.a
        val certificateHolders = ArrayList<Any?>()
        try {
            for (holder in certificates.a(null) as Collection<r8.b_2>) {
                certificateHolders.add(holder.h)
            }
        } catch (e: ClassCastException) {
            throw t8.a_2("error processing certs", e)
        }
        // The certificate holders are added once here; the certificate set at the end is built
        // from this list.
        certificateList.addAll(certificateHolders)
        if (!generator.f.isEmpty()) {
            throw IllegalStateException("this method can only be used with SignerInfoGenerator")
        }
        val digestAlgorithms = ASN1EncodableVector()
        val signerInfos = ASN1EncodableVector()
        // Clears the map of digests per algorithm so it holds only what this call computes.
        generator.e.clear()
        val signerIterator = generator.c.iterator()
        if (signerIterator.hasNext()) {
            signerIterator.next() as t8.k_2
            throw NullPointerException()
        }
        val contentType: n_2 = content.a
        val encapsulatedContent: v7.d0_2?
        if (content.a() != null) {
            // Feed the content to the digest and signature streams of every signer
            val contentBytes = ByteArrayOutputStream()
            var contentStream: OutputStream = contentBytes
            for (signerGenerator in generator.d as Collection<j_2>) {
                val calculator = signerGenerator.e
                val signerStream: OutputStream? = if (calculator != null) {
                    if (signerGenerator.b == null) {
                        z8.b_2((signerGenerator.e as `c_2$a`).`val$b`, (signerGenerator.d as w8.a_2).a)
                    } else {
                        (calculator as `c_2$a`).`val$b`
                    }
                } else {
                    (signerGenerator.d as w8.a_2).a
                }
                if (signerStream == null) {
                    continue
                }
                contentStream = z8.b_2(contentStream, signerStream)
            }
            try {
                contentStream.write(content.b)
                contentStream.close()
            } catch (e: IOException) {
                throw t8.a_2("data processing exception: " + e.message, e)
            }
            // The written bytes become the encapsulated content, so the SHA-1 of the document is
            // carried inside the CMS structure.
            encapsulatedContent = v7.d0_2(contentBytes.toByteArray())
        } else {
            encapsulatedContent = null
        }
        for (signerGenerator in generator.d as List<j_2>) {
            val signerInfo: y7.j_2
            try {
                var encryptionAlgorithm = (signerGenerator.d as w8.a_2).b_4
                // When the signer's algorithm OID is in the finder's set, the algorithm recorded
                // in the signer info is replaced by a fixed identifier.
                if ((i_2.a as HashSet<*>).contains(encryptionAlgorithm.h)) {
                    encryptionAlgorithm = o8.a_2(i8.b_2.a, v0_2.h)
                }
                val signedAttributes: v_2?
                val digestAlgorithm: o8.a_2?
                if (signerGenerator.b != null) {
                    val calculator = signerGenerator.e
                    digestAlgorithm = (calculator as `c_2$a`).`val$a`
                    val digest = calculator.`val$b`.h.digest()
                    signerGenerator.h = digest
                    val parameters = signerGenerator.b(contentType, (signerGenerator.e as `c_2$a`).`val$a`, encryptionAlgorithm, digest)
                    val attributes = signerGenerator.a(signerGenerator.b.a(Collections.unmodifiableMap(parameters)))
                    signedAttributes = attributes
                    val signerStream = (signerGenerator.d as w8.a_2).a
                    signerStream.write(attributes.f("DER"))
                    signerStream.close()
                } else {
                    val calculator = signerGenerator.e
                    if (calculator != null) {
                        digestAlgorithm = (calculator as `c_2$a`).`val$a`
                        signerGenerator.h = calculator.`val$b`.h.digest()
                    } else {
                        digestAlgorithm = (signerGenerator.f as v8.b_2).a((signerGenerator.d as w8.a_2).b_4)
                        signerGenerator.h = null
                    }
                    signedAttributes = null
                }
                // Closing the stream earlier finishes the input; a() returns the signature bytes
                // that go into the signer info.
                val encryptedDigest = (signerGenerator.d as w8.a_2).a()
                val unsignedAttributes: v_2?
                if (signerGenerator.c != null) {
                    // The unsigned attributes see the same parameters plus a copy of the signature
                    // under "encryptedDigest".
                    val parameters = signerGenerator.b(contentType, digestAlgorithm, encryptionAlgorithm, signerGenerator.h)
                    (parameters as HashMap<Any?, Any?>)["encryptedDigest"] = x8.a_2.b(encryptedDigest)
                    unsignedAttributes = signerGenerator.a(signerGenerator.c.a(Collections.unmodifiableMap(parameters)))
                } else {
                    unsignedAttributes = null
                }
                signerInfo = y7.j_2(signerGenerator.a, digestAlgorithm, signedAttributes, encryptionAlgorithm, x0_2(encryptedDigest), unsignedAttributes)
            } catch (e: IOException) {
                throw t8.a_2("encoding error.", e)
            }
            // Each signer contributes its digest algorithm and its info; with one signer both sets
            // hold one entry.
            digestAlgorithms.add(signerInfo.j)
            signerInfos.add(signerInfo)
            val digest = signerGenerator.h
            val digestCopy = if (digest != null) x8.a_2.b(digest) else null
            if (digestCopy != null) {
                // The copy of the digest is stored under the digest algorithm's OID string.
                generator.e[signerInfo.j.h.h] = digestCopy
            }
        }
        // Certificate and CRL sets are omitted when their lists are empty; the CRL list is never
        // filled here.
        val certificateSet = if (generator.a.size != 0) t8.h_2.a(generator.a) else null
        val crlSet = if (generator.b.size != 0) t8.h_2.a(generator.b) else null
        val contentInfo = y7.f_2(contentType, encapsulatedContent)
        val signedData = y7.h_2(b1_2(digestAlgorithms, 0), contentInfo, certificateSet, crlSet, b1_2(signerInfos, 0))
        val cms = y7.f_2(y7.e_2.g, signedData)
        t8.d_2(content, cms)
        // Returns the encoding of the outer content info that wraps the signed data.
        return cms.e()
    }

    /**
     * Signs one field from inputPath into outputPath in two passes. First the library writes the
     * document with a gap sized from a trial signature. Then the gap is filled with the real
     * signature over the final byte ranges. When qplLibrary.b is false the lock check yields 0, so
     * the method throws before writing anything.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun signField(keyPairIndex: Int, inputPath: String, outputPath: String, signerData: PdfSignatureData) {

        val signProcess = if (qplLibrary.b) FoxitQPLAndroid1811.DPLNewSignProcessFromFileA(qplLibrary.a, inputPath, "") else 0
        // A result of 0 from locking the field is treated as an invalid sign process.
        if ((if (qplLibrary.b) FoxitQPLAndroid1811.DPLSetSignProcessFieldLocked(qplLibrary.a, signProcess, 1) else 0) == 0) {
            throw SignProcessException("The SignProcessID parameter is invalid.")
        }
        if (qplLibrary.b) {
            FoxitQPLAndroid1811.DPLSetSignProcessFieldA(qplLibrary.a, signProcess, signerData.signatureFieldName)
        }

        // The image is rendered at eight times the field size
        val imageWidth = signerData.signatureFieldWidth.toInt() * 8
        // Field size is truncated to whole units first: a field of 100.7 by 40 gives an 800 by 320
        // bitmap.
        val imageHeight = signerData.signatureFieldHeight.toInt() * 8
        // Drawing and the later point read lock the same signature object, so code that also locks
        // it cannot change the strokes while they are used.
        val signatureImageBytes = synchronized(signerData.signature) {
            val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint()
            // Fills the whole bitmap with the background colour before the strokes are drawn with
            // round joins and caps.
            paint.color = signerData.signature.application.getColor(pl.fenvidor.sign.pdfsigner.R.color.signatureBackground)
            canvas.drawRect(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)

            val signerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            signerPaint.color = signerData.signature.application.getColor(pl.fenvidor.sign.pdfsigner.R.color.signature)
            signerPaint.strokeWidth = signerData.signature.application.resources.getDimensionPixelSize(pl.fenvidor.sign.pdfsigner.R.dimen.signatureLineWidthInPdf).toFloat()
            signerPaint.style = Paint.Style.STROKE
            signerPaint.strokeJoin = Paint.Join.ROUND
            signerPaint.strokeCap = Paint.Cap.ROUND

            signerData.signature.draw(canvas, RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat()), signerPaint)

            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect; closing the stream before
            // toByteArray is harmless for a byte array stream.
            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            return@synchronized outputStream.toByteArray()
        }

        if (qplLibrary.b) {
            FoxitQPLAndroid1811.DPLSetSignProcessFieldImageFromString(qplLibrary.a, signProcess, signatureImageBytes, 6)
        }

        if (qplLibrary.b) {
            FoxitQPLAndroid1811.DPLSetSignProcessInfoA(qplLibrary.a, signProcess, signerData.reason, signerData.location, signerData.contactInfo)
        }

        // Handwriting points as CSV
        val serializedHandwriting = synchronized(signerData.signature) {
            val builder = StringBuilder()
            // One header row, then one row per point in the same column order, each line ending in
            // CR LF.
            builder.append("PointType,Time,X,Y,Distance,Pressure,Orientation,Tilt\r\n")
            for (point in signerData.signature.points) {
                builder.append(point.pointType)
                builder.append(",")
                builder.append(point.time)
                builder.append(",")
                builder.append(point.x)
                builder.append(",")
                builder.append(point.y)
                builder.append(",")
                builder.append(point.distance)
                builder.append(",")
                builder.append(point.pressure)
                builder.append(",")
                builder.append(point.orientation)
                builder.append(",")
                builder.append(point.tilt)
                builder.append("\r\n")
            }
            builder.toString()
        }

        val handwritingBytes = serializedHandwriting.toByteArray()
        val outStream = ByteArrayOutputStream()
        outStream.use {
            GZIPOutputStream(it).use { gzipOutputStream ->
                gzipOutputStream.write(handwritingBytes)
                gzipOutputStream.flush()
            }
            it.flush()
        }
        val gzippedHandwriting = outStream.toByteArray()

        // A signature over placeholder digests gives the size to reserve in the document
        val placeholderSignature = "for estimation".toByteArray()

        // Hashing fixed text gives digests of the real lengths, 20 and 64 bytes. The same
        // handwriting is used, so the trial signature has close to the final size.
        val digester2 = MessageDigest.getInstance("SHA-1")
        digester2.update(placeholderSignature)

        val sha1Digest = digester2.digest()

        val digester3 = MessageDigest.getInstance("SHA-512")
        digester3.update(placeholderSignature)

        val sha512Digest = digester3.digest()

        val estimatedSignatureBytesCount = createSignature(keyPairIndex, sha1Digest, sha512Digest, gzippedHandwriting, signerData.signerCommonName).size

        // The gap is sized from the estimate plus 1000 bytes of margin, since the final signature
        // is built again with new serial and values. A return of 0 aborts.
        if ((if (qplLibrary.b) FoxitQPLAndroid1811.DPLSetSignProcessPassthrough(qplLibrary.a, signProcess, estimatedSignatureBytesCount + 1000) else 0) == 0) {
            throw SignProcessException("The signature could not be set into passthrough mode.")
        }

        if (qplLibrary.b) {
            FoxitQPLAndroid1811.DPLEndSignProcessToFileA(qplLibrary.a, signProcess, outputPath)
        }

        // Any result other than 1 aborts, including the 0 returned when the library flag is false.
        val signResult = if (qplLibrary.b) FoxitQPLAndroid1811.DPLGetSignProcessResult(qplLibrary.a, signProcess) else 0
        if (signResult != 1) {
            throw SignProcessException("Calling GetSignProcessResult returned error code: $signResult")
        }

        // Four integers from the finished file, read as two (offset, length) ranges that leave out
        // the gap.
        val byteRanges = List(4) { qplLibrary.i(signProcess, it + 1) }

        RandomAccessFile(outputPath, "rw").use { file ->
            val (sigFirstByteIndex, sigLengthInBytes, nextFirstByteIndex, lengthToEndOfFileInBytes)
                    = byteRanges

            // Only bytes outside the gap are hashed, so writing the signature into the gap later
            // does not change the digests it contains.
            val rangesToDigest = listOf(Pair(sigFirstByteIndex, sigLengthInBytes), Pair(nextFirstByteIndex, lengthToEndOfFileInBytes))

            val digests = digestRanges(file, rangesToDigest)

            val signature = createSignature(keyPairIndex, digests.first, digests.second, gzippedHandwriting, signerData.signerCommonName)

            // The signature is written as hex digits into the reserved gap
            file.seek(sigFirstByteIndex + sigLengthInBytes + 1L)
            // Each byte becomes two characters, high nibble first, from hexDigits. 0xA7 becomes
            // the entries at 10 and 7. Writing starts one byte past the end of the first range,
            // which skips the opening delimiter of the gap's hex string.
            val hex = ByteArray(signature.size * 2)
            var v: Int
            for (i in signature.indices) {
                v = signature[i].toInt() and 0xFF

                hex[i * 2] = hexDigits[(v and 0xF0) shr 4]
                hex[i * 2 + 1] = hexDigits[v and 0x0F]
            }

            file.write(hex)
        }

    }

    /**
     * Signs every entry of sigDataList in order, each into a new file, so later signatures cover
     * earlier ones. The input file is deleted in every path, and each intermediate file is deleted
     * once the next one has been written or the step has failed.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun signPdfDocuments(inputPath: String, destination: String, workingDir: String, sigDataList: List<PdfSignatureData>) {

        // With nothing to sign the input is copied to the destination unchanged and then removed.
        if (sigDataList.isEmpty()) {

            val inputFile = File(inputPath)
            val outputFile = File(destination)

            FileInputStream(inputFile).use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.flush()
                }
            }

            val inputFinalFile = File(inputPath)
            inputFinalFile.delete()

            return
        }

        runBlocking {
            // Starts only as many extra key pairs as are missing; all pending ones, surplus
            // included, are awaited and become keyPairs.
            if (pendingKeyPairs.size < sigDataList.size) {
                addKeyPairs(sigDataList.size - pendingKeyPairs.size)
            }
            keyPairs = pendingKeyPairs.awaitAll()
        }

        // Each field is signed into a new file; the last one is the destination
        val temporaryFiles = MutableList<String>(sigDataList.size + 1) { "" }.also { it[it.size - 1] = destination; it[0] = inputPath }
        // The chain has one more path than fields. For three fields it is input, two random files
        // in workingDir, then the destination, and field i reads path i and writes path i+1.
        for (fileIndex in 1 until temporaryFiles.size - 1) {
            temporaryFiles[fileIndex] = File(workingDir, UUID.randomUUID().toString()).absolutePath
        }
        sigDataList.indices.forEach { index ->
            try {
                val signerPdfData = sigDataList[index]
                val nextFile = temporaryFiles[index + 1]

                signField(index,
                        temporaryFiles[index],
                        nextFile,
                        signerPdfData)
            } finally {
                // Deletes the file this step read, even after a failure, so the original input is
                // lost if the first field cannot be signed.
                File(temporaryFiles[index]).delete()
            }
        }
    }


}
