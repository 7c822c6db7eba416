/*
 * Encrypts backup data with AES into uppercase hex text, decrypts it back, and restores a
 * decrypted backup once the user confirms. deriveKey runs a SHA-1 based byte generator, seeded
 * only with a fixed password, to produce a 16-byte AES key. encryptBytes and decryptBytes use that
 * key with AES in ECB mode and zero-byte padding, and carry the ciphertext as hex characters.
 * restoreFromBytes parses the decrypted JSON, reads its timestamp and entry count, and shows a
 * dialog before any restore happens. Subclasses supply the backup text and the decryption entry
 * point.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlertDialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.Toast
import com.calvotro.clover_app.R
import java.text.MessageFormat
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

abstract class BackupFileHandler : BackupHelper() {

    abstract fun startDecrypting(context: Context, fileName: String)

    /**
     * 创建用于加密或解密文件的 AES 密钥
     */
    override fun deriveKey(fileName: String): SecretKeySpec {
        // The generator is seeded with nothing but this byte string.
        val password = "dmkey".toByteArray()

        var sha1: Sha1 = Sha1()
        // Initial SHA-1 state, kept at the end of the seed buffer
        val words = IntArray(87)
        // words is the same array as sha1.seed. Indexes 0..15 hold the block being filled, 16..17
        // hold overflow words, 81 holds the byte count within the current 64-byte block, and
        // 82..86 hold the running hash.
        sha1.seed = words
        words[82] = 1732584193
        words[83] = -271733879
        words[84] = -1732584194
        words[85] = 271733878
        words[86] = -1009589776
        sha1.seedLength = 0L
        // copies has 37 words: 0..4 keep a copy of the hash state, 5..20 form a second 64-byte
        // block used when the length field does not fit in the first, and 21..36 save the first
        // block while the second is hashed.
        sha1.copies = IntArray(37)
        sha1.hashBytes = ByteArray(20)
        // A hashIndex of 20 marks the 20-byte output buffer as used up, so the first draw must
        // hash a new block.
        sha1.hashIndex = 20
        sha1.counter = 0L
        // State 1 means seeded but not finalized; drawing throws on 0 and writes the padding and
        // length only on 1.
        sha1.state = 1

        // Feed the password into the seed buffer, big-endian, hashing every full 16-word block
        if (password.size != 0) {
            val lastIndex = password.size - 1
            val bytesInBlock = words[81]
            var wordIndex = bytesInBlock shr 2
            var byteInWord = bytesInBlock and 3
            // The byte count wraps into 0..63 through the 0x3f mask; a 5-byte password fed into an
            // empty block leaves 5.
            words[81] = (bytesInBlock + lastIndex + 1) and 0x3f
            var pos = 0
            run copy@{
                // A partly filled word is topped up byte by byte, with byte k of the word at bits
                // (3-k)*8, so earlier bytes are more significant.
                if (byteInWord != 0) {
                    while (pos <= lastIndex && byteInWord < 4) {
                        words[wordIndex] = words[wordIndex] or
                            ((password[pos].toInt() and 0xff) shl ((3 - byteInWord) shl 3))
                        byteInWord++
                        pos++
                    }
                    // Completing word 15 fills the 64-byte block, which is hashed before filling
                    // restarts at word 0.
                    if (byteInWord == 4 && ++wordIndex == 16) {
                        Sha1.computeHash(words)
                        wordIndex = 0
                    }
                    if (pos > lastIndex) {
                        return@copy
                    }
                }
                // Whole groups of four bytes are packed as big-endian words; a 5-byte password
                // packs bytes 0..3 into words[0].
                val fullWords = (lastIndex - pos + 1) shr 2
                for (n in 0 until fullWords) {
                    val high = (password[pos].toInt() and 0xff) shl 24
                    words[wordIndex] = ((password[pos + 1].toInt() and 0xff) shl 16) or high or
                        ((password[pos + 2].toInt() and 0xff) shl 8) or (password[pos + 3].toInt() and 0xff)
                    pos += 4
                    if (++wordIndex >= 16) {
                        Sha1.computeHash(words)
                        wordIndex = 0
                    }
                }
                // The last 1..3 bytes go into the high end of the next word; the fifth byte of a
                // 5-byte password lands in bits 24..31 of words[1].
                val remaining = lastIndex - pos + 1
                if (remaining != 0) {
                    var tail = (password[pos].toInt() and 0xff) shl 24
                    if (remaining != 1) {
                        tail = tail or ((password[pos + 1].toInt() and 0xff) shl 16)
                        if (remaining != 2) {
                            tail = tail or ((password[pos + 2].toInt() and 0xff) shl 8)
                        }
                    }
                    words[wordIndex] = tail
                }
            }
            // seedLength counts every byte fed in and later becomes the bit-length field.
            sha1.seedLength += password.size.toLong()
        }

        // Draw 16 bytes of generator output as the key
        var uart16 = ByteArray(16)
        synchronized(sha1) {
            val seedWords = sha1.seed
            val bytesInBlock = seedWords[81]
            // extraIndex is where the 64-bit counter is written after the seed bytes: 0 for an
            // empty block, otherwise (bytes+7) shr 2, which gives 3 for 5 bytes.
            val extraIndex = if (bytesInBlock == 0) 0 else (bytesInBlock + 7) shr 2
            val state = sha1.state
            if (state == 0) {
                throw IllegalStateException("No seed supplied!")
            }
            // The first draw after seeding copies the hash state, zeroes the unused block words
            // and writes the total bit length.
            if (state == 1) {
                System.arraycopy(seedWords, 82, sha1.copies, 0, 5)
                for (n in extraIndex + 3 until 18) {
                    sha1.seed[n] = 0
                }
                // The length covers the seed plus the 64 counter bits appended to each block; 5
                // bytes give 5*8+64 = 104.
                val bits = (sha1.seedLength shl 3) + 64L
                val current = sha1.seed
                // With fewer than 48 buffered bytes the length fits in words 14 and 15 of this
                // block; otherwise it goes to the matching slots of the second block in copies
                // (5+14 and 5+15).
                if (current[81] < 48) {
                    current[14] = (bits ushr 32).toInt()
                    current[15] = bits.toInt()
                } else {
                    val copies = sha1.copies
                    copies[19] = (bits ushr 32).toInt()
                    copies[20] = bits.toInt()
                }
                sha1.hashIndex = 20
            }
            sha1.state = 2
            // Leftover bytes from the previous hash are used first, at most 16; a fresh generator
            // has hashIndex 20, so filled is 0 here.
            val startIndex = sha1.hashIndex
            var filled = 20 - startIndex
            if (filled >= 16) {
                filled = 16
            }
            if (filled > 0) {
                System.arraycopy(sha1.hashBytes, startIndex, uart16, 0, filled)
                sha1.hashIndex += filled
            } else {
                filled = 0
            }
            if (filled < 16) {
                // shift is how many bytes of the last seed word are already used, and it selects
                // how the counter is split across that word and the next two.
                val shift = sha1.seed[81] and 3
                do {
                    if (shift == 0) {
                        val current = sha1.seed
                        val counter = sha1.counter
                        current[extraIndex] = (counter ushr 32).toInt()
                        current[extraIndex + 1] = counter.toInt()
                        current[extraIndex + 2] = Sha1.END_FLAGS[0]
                    } else {
                        val current = sha1.seed
                        val word = current[extraIndex]
                        val counter = sha1.counter
                        current[extraIndex] =
                            word or ((counter ushr Sha1.RIGHT1[shift]) and Sha1.MASK[shift].toLong()).toInt()
                        current[extraIndex + 1] = (counter ushr Sha1.RIGHT2[shift]).toInt()
                        current[extraIndex + 2] =
                            ((counter shl Sha1.LEFT[shift]) or Sha1.END_FLAGS[shift].toLong()).toInt()
                    }
                    val block = sha1.seed
                    // With more than 48 buffered bytes the counter spills past word 15, so words
                    // 16 and 17 become the start of the second block in copies.
                    if (block[81] > 48) {
                        val copies = sha1.copies
                        copies[5] = block[16]
                        copies[6] = block[17]
                    }
                    Sha1.computeHash(block)
                    val afterHash = sha1.seed
                    // In the two-block case the first block is saved to copies[21..36], the second
                    // block is hashed in its place, and then the first block is put back.
                    if (afterHash[81] > 48) {
                        System.arraycopy(afterHash, 0, sha1.copies, 21, 16)
                        System.arraycopy(sha1.copies, 5, sha1.seed, 0, 16)
                        Sha1.computeHash(sha1.seed)
                        System.arraycopy(sha1.copies, 21, sha1.seed, 0, 16)
                    }
                    // Incrementing the counter makes each later block differ from the one before.
                    sha1.counter += 1L
                    var offset = 0
                    // Hash words 82..86 are written out big-endian into the 20-byte output buffer.
                    for (n in 0 until 5) {
                        val hashWord = sha1.seed[n + 82]
                        val out = sha1.hashBytes
                        out[offset] = (hashWord ushr 24).toByte()
                        out[offset + 1] = (hashWord ushr 16).toByte()
                        out[offset + 2] = (hashWord ushr 8).toByte()
                        out[offset + 3] = hashWord.toByte()
                        offset += 4
                    }
                    sha1.hashIndex = 0
                    // At most 20 bytes come from each hash; a fresh generator needs 16, so one
                    // pass fills the key and leaves hashIndex at 16.
                    var count = 16 - filled
                    if (20 < count) {
                        count = 20
                    }
                    if (count > 0) {
                        System.arraycopy(sha1.hashBytes, 0, uart16, filled, count)
                        filled += count
                        sha1.hashIndex += count
                    }
                } while (filled < 16)
            }
        }
        // Sixteen bytes give an AES-128 key.
        return SecretKeySpec(uart16, "AES")


    }

    override fun decryptBytes(key: SecretKeySpec, byteBuff: ByteArray): ByteArray {
        byteBuff.apply {
            String(this).apply {
                // The input is hex text, two characters per byte: "A7" parses to 167 and then to
                // the byte -89. An odd trailing character is ignored, and a non-hex pair throws
                // NumberFormatException.
                val size = this.length / 2
                val srcByteList = ByteArray(size)
                for (i in 0 until size) {
                    val tmpStr = substring(i * 2, i * 2 + 2)
                    srcByteList[i] = tmpStr.toInt(16).toByte()
                }
                // This is the same transformation as in encryptBytes; getInstance throws
                // NoSuchAlgorithmException if no installed provider offers it.
                val cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding")
                cipher.init(Cipher.DECRYPT_MODE, key)
                return cipher.doFinal(srcByteList)
            }
        }
    }

    override fun encryptBytes(key: SecretKeySpec, byteBuff: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        cipher.doFinal(byteBuff).apply {
            val srcBuff = StringBuffer(size * 2)
            this.forEach {
                // Kotlin's infix and and shr bind left to right, so this is the high nibble; byte
                // -89 (0xA7) gives 10 and then 7, written as "A7".
                srcBuff.append("0123456789ABCDEF"[it.toInt() and 240 shr 4])
                srcBuff.append("0123456789ABCDEF"[it.toInt() and 15])
            }

            // The result is ASCII hex, twice the ciphertext length, which decryptBytes parses
            // back.
            return srcBuff.toString().toByteArray()
        }
    }

    abstract fun getBackupText(): String?

    override fun readBackupBytes(): ByteArray? {
        // Returns null when getBackupText does; otherwise the text's bytes in the platform default
        // charset.
        return getBackupText()?.toByteArray()
    }


    override fun needsCopyToStorage(fileName: String): Boolean {
        return true
    }

    override fun isSupportedFile(fileName: String): Boolean {
        // Matching checks only the suffix and is case-sensitive.
        return fileName.endsWith(getBackupFileSuffix())
    }

    override fun isEncryptedFile(fileName: String): Boolean {
        return true
    }

    override fun restoreFromBytes(context: Context, fileName: String, fileData: ByteArray) {
        val text: String
        val timeStamp: Long
        val count: Int
        // Any parse failure, such as text that is not JSON or a missing mTimeStamp or
        // mNewDateContentList key, shows a short failure toast and returns without a dialog.
        try {
            text = String(fileData)
            val json = JSONObject(text)
            timeStamp = json.getLong("mTimeStamp")
            count = json.getJSONArray("mNewDateContentList").length()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // A zero timestamp ends the restore silently, with no dialog and no toast.
        if (timeStamp != 0L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            // Calendar.getInstance uses the device's default time zone, so the shown backup time
            // is local time.
            val dateText = DateFormat.format("yyyy_MM_dd_HH:mm", calendar.time).toString()
            val message: String
            if (count != -1) {
                // MessageFormat fills the resource pattern's arguments in order: the date text,
                // then the entry count.
                message = MessageFormat.format(
                    context.resources.getString(R.string.load_backup_title), dateText, count
                )
            } else {
                message = MessageFormat.format(
                    context.resources.getString(R.string.load_backup_title_short), dateText
                )
            }
            // Nothing is restored here; the confirm listener receives the full JSON text and
            // decides what to do with it.
            AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.confirm, ConfirmDialogListener(this, context, text))
                .setNegativeButton(R.string.cancel, BackupCancelDismissListener())
                .show()
        }
    }

}
