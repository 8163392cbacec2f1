@file:JvmName("HexDigits")

package util

/**
 * ASCII codes of the hexadecimal digits 0-9a-f, indexed by nibble value, for writing bytes as
 * hex text.
 */
@JvmField
val hexDigits: ByteArray = "0123456789abcdef".toByteArray(Charsets.US_ASCII)
