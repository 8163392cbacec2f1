/*
 * Builds the header bytes and AES extra-data record for a zip entry from ZipParameters.
 * buildHeaderBytes puts the result of buildFlags in its first byte and a charset marker in its
 * second. buildAesExtraData copies and checks the AES settings, and validateFileName rejects an
 * empty name before it is used.
 */
package app.alrarex;

import app.zipmodel.AesExtraData;
import app.zipmodel.ZipParameters;

import java.nio.charset.Charset;

import app.exception.ZipException;
import app.files.FileConstants;

import app.util.ValueMatcher;

import app.support.BitOps;
import app.support.CoroutineLauncher;

public class EncryptionHeaderBuilder {

	public EncryptionHeaderBuilder(int ignored) {
	}

	/**
	 * Returns a new two-byte array whose second byte starts at zero and only gains bit 3 when the
	 * charset matches, so any other charset leaves it zero. A null charset throws on the equals
	 * call.
	 */
	public byte[] buildHeaderBytes(boolean export, ZipParameters zipParameters, Charset charset) {
		byte[] b = new byte[2];
		b[0] = buildFlags(export, zipParameters);

		if (charset.equals(FileConstants.UTF8_CHARSET)) {
			b[1] = BitOps.setBit(b[1], 3);
		}

		return b;
	}

	public AesExtraData buildAesExtraData(ZipParameters parameters) throws ZipException {

		AesExtraData aesExtraData = new AesExtraData();
		int aesVersion = parameters.aesVersion;
		// 0 means no version was set
		if (aesVersion != 0) {
			aesExtraData.versionNumber = aesVersion;
		}

		// Only key strengths 1, 2 and 3 are accepted; any other value throws a ZipException
		// instead of producing a record.
		if (parameters.aesKeyStrength == 1) {
			aesExtraData.aesKeyStrength = 1;
		} else if (parameters.aesKeyStrength == 2) {
			aesExtraData.aesKeyStrength = 2;
		} else if (parameters.aesKeyStrength == 3) {
			aesExtraData.aesKeyStrength = 3;
		} else {
			throw new ZipException("invalid AES key strength");
		}

		aesExtraData.compressionMethod = parameters.compressionMethod;

		return aesExtraData;
	}

	/**
	 * Starts from zero and sets bits by index: bit 0 for export and bit 3 for encryptFiles. The
	 * level bits change only when the method matches 2. For example, level 4 sets bit 1 only,
	 * levels 1 and 5 set both, and an unmatched level leaves both clear.
	 */
	public byte buildFlags(boolean export, ZipParameters zipParameters) {
		byte flags = 0;

		if (export) {
			flags = BitOps.setBit(flags, 0);
		}

		// bits 1 and 2 encode the compression level
		if (ValueMatcher.matches(2, zipParameters.compressionMethod)) {
			if (ValueMatcher.matches(3, zipParameters.compressionLevel)) {
				flags = BitOps.clearBit(flags, 1);
				flags = BitOps.clearBit(flags, 2);
			} else if (ValueMatcher.matches(4, zipParameters.compressionLevel)) {
				flags = BitOps.setBit(flags, 1);
				flags = BitOps.clearBit(flags, 2);
			} else if (ValueMatcher.matches(2, zipParameters.compressionLevel)) {
				flags = BitOps.clearBit(flags, 1);
				flags = BitOps.setBit(flags, 2);
			} else if (ValueMatcher.matches(1, zipParameters.compressionLevel)
					|| ValueMatcher.matches(5, zipParameters.compressionLevel)) {
				flags = BitOps.setBit(flags, 1);
				flags = BitOps.setBit(flags, 2);
			}
		}

		if (zipParameters.encryptFiles) {
			flags = BitOps.setBit(flags, 3);
		}

		return flags;
	}

	/**
	 * Returns the name unchanged when isNotEmpty accepts it, and throws otherwise.
	 */
	public String validateFileName(String fileName) throws ZipException {
		if (!CoroutineLauncher.isNotEmpty(fileName)) {
			throw new ZipException("fileNameInZip is null or empty");
		}

		return fileName;
	}
}
