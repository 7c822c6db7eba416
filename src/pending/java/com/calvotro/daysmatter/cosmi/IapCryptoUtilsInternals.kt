/*
 * Groups several helpers on one companion: a config value chosen by kind, rounding to Int that
 * rejects NaN, a resume that turns a dispatched task's stored state into a Result, and a string
 * cipher. encryptToHex derives an AES key with PBKDF2 from keyString and the 16-byte salt that
 * createKeySpec fills. It encrypts under the IV from getIvBytes and returns the salt followed by
 * the ciphertext as uppercase hex. decryptFromHex reverses this by reading the salt back from the
 * first 16 bytes, so both sides must share keyString, pbkdf2Iterations, keySizeBit and the IV.
 * Both cipher methods turn any exception into null.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.iap.models.CSIapProduct
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation

/**
 * What stood in IapCryptoUtils beside its product display, moved here unchanged: copies of library
 * internals (a config flag supplier, Kotlin's rounding, kotlinx's dispatched resume) and the
 * purchase-record cipher, whose key salt class and IV are hidden strings.
 */
class IapCryptoUtilsInternals(@JvmField val kind: Int) : ValueSupplier {

    /**
     * Kind 5 reads the flag supplier. Every other kind reads the config supplier, including the 0
     * used by DEFAULT.
     */
    override fun supplyValue(): Any? = when (kind) {
        5 -> (FlagProvider.supplier.get() as Flags).flagValue()
        else -> (ConfigProvider.supplier.get() as ConfigFlags).configValue()
    }

    companion object {
        @JvmField
        val DEFAULT = IapCryptoUtilsInternals(0)

        /**
         * Both cipher methods derive keys from these two values, so changing either one means text
         * encrypted with the old values no longer decrypts to the original.
         */
        private val pbkdf2Iterations: Int = 10
        private val keySizeBit: Int = 128

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float already clamps to the Int range, so only NaN needs a check.
            return Math.round(value)
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Double returns a Long, so out-of-range values are clamped first: 3e9
            // gives Int.MAX_VALUE, 2.5 rounds up to 3 and -2.5 rounds to -2.
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE
            else if (value < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(value).toInt()
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean = mode == 1 || mode == 2

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The state is taken once and both branches read it: a non-null exceptional result
            // becomes Result.failure, and otherwise the successful value is read from that same
            // state.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result = if (exception != null) {
                Result.failure<T>(exception)
            } else {
                Result.success(task.getSuccessfulResult<T>(state))
            }
            // When undispatched is true, delegate must be a DispatchedContinuation or the cast
            // throws. Its inner continuation resumes on this thread inside its own thread context,
            // and the finally restores that context even if resumeWith throws. The restore is
            // skipped only when undispatchedCompletion exists and clearThreadContext returns
            // false.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = ThreadContextUtils.updateThreadContext(context, dispatched.countOrElement)
                // 线程上下文有变化时才需要记录未分发的协程
                val undispatchedCompletion = if (oldValue !== ThreadContextUtils.NO_THREAD_ELEMENTS) {
                    CoroutineContextUtils.updateUndispatchedCompletion(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        ThreadContextUtils.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Without undispatched, the delegate is resumed directly and the thread context is
                // left untouched.
                delegate.resumeWith(result)
            }
        }

        // 传入任意字符串，用PBKDF2算法生成Key，IV用固定字符串混淆
        @JvmStatic
        fun encryptToHex(
            keyString: String,
            strText: String
        ): String? {
            return try {
                val keySpec = createKeySpec(keyString)
                // Kotlin's toByteArray and String(bytes) both default to UTF-8, so encryption and
                // decryption agree on the byte form.
                val plaintext = strText.toByteArray()
                val ivBytes = getIvBytes()

                // 使用PBKDF2算法生成Key
                val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                val tmp = factory.generateSecret(keySpec)
                val encoded = tmp?.encoded
                val rawKey = SecretKeySpec(encoded, "AES")

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivSpec = IvParameterSpec(ivBytes)
                cipher.init(Cipher.ENCRYPT_MODE, rawKey, ivSpec)

                // The buffer holds the 16 salt bytes followed by the padded cipher output. For
                // example, 5 plaintext bytes pad to one 16-byte block, so the buffer is 32 bytes
                // and the hex is 64 characters.
                val sb = ByteBuffer.allocate(cipher.getOutputSize(plaintext.size) + keySpec.salt.size)
                sb.put(keySpec.salt) // 把用作密码的salt放在第一个位置
                // doFinal writes after the salt because put has already advanced the buffer's
                // position. toHex then reads the whole backing array.
                cipher.doFinal(ByteBuffer.wrap(plaintext), sb)
                toHex(sb.array())
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun decryptFromHex(
            keyString: String,
            hexText: String
        ): String? {
            return try {
                val keySpec0 = createKeySpec(keyString)
                // Each pair of hex digits becomes one byte, so "0AFF" gives 10 and -1. An odd
                // trailing digit is dropped by the halving, and a non-hex pair throws, which
                // yields null.
                val ciphertext = ByteArray(hexText.length / 2)
                for (i in ciphertext.indices) {
                    val c = hexText.substring(2 * i, 2 * i + 2)
                    ciphertext[i] = c.toInt(16).toByte()
                }
                val ivBytes = getIvBytes()

                // Input of 16 bytes or fewer leaves no ciphertext after the salt, so it reaches
                // the thrown Exception below and yields null.
                val plaintextBytes: ByteArray? = if (ciphertext.size > 16) {
                    // 密文的前16字节是salt
                    val keySpec =
                        PBEKeySpec(keySpec0.password, Arrays.copyOf(ciphertext, 16), pbkdf2Iterations, keySizeBit)

                    // 使用PBKDF2算法生成Key
                    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    val tmp = factory.generateSecret(keySpec)
                    val encoded = tmp?.encoded
                    val rawKey = SecretKeySpec(encoded, "AES")

                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    val ivSpec = IvParameterSpec(ivBytes)
                    cipher.init(Cipher.DECRYPT_MODE, rawKey, ivSpec)
                    // A wrong keyString or damaged data normally fails the padding check here and
                    // throws, which yields null.
                    cipher.doFinal(ciphertext, 16, ciphertext.size - 16)
                } else {
                    null
                }
                val plaintext = String(plaintextBytes ?: throw Exception())
                var failed = false
                plaintext.toByteArray().forEach {
                    // Control bytes 0 to 31 and the byte 127 reject the whole result, so a
                    // decrypted tab (9) or newline (10) also gives null.
                    if ((it in 0..31) || it >= 127) { // 其他ASCII Code是正常的字符
                        failed = true
                    }
                }
                if (!failed) {
                    plaintext
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        // 通过反射创建随机数生成器，生成salt
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createKeySpec(
            keyString: String
        ): PBEKeySpec {
            // The class is loaded by the name in a Base64 string. It needs a public no-argument
            // constructor and a public nextBytes(ByteArray) method, or one of the declared
            // exceptions is thrown.
            val generatorClass: Class<*> =
                Class.forName(String(Base64Codec.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")))
            val generator: Any = generatorClass.newInstance()

            val passwordSalt = ByteArray(16) // 16*8bit即为128bit Salt
            val mNextBytes: Method = generatorClass.getMethod("nextBytes", passwordSalt.javaClass)
            mNextBytes.isAccessible = true
            mNextBytes.invoke(generator, passwordSalt)

            // This spec carries keyString's characters, the 16-byte salt, the iteration count and
            // the key length, and encryptToHex derives its key from it.
            return PBEKeySpec(keyString.toCharArray(), passwordSalt, pbkdf2Iterations, keySizeBit)
        }

        // 取固定字符串中偶数位的字符，解码后作为IV
        @JvmStatic
        fun getIvBytes(): ByteArray? {
            return try {
                val sbBase64 = StringBuilder()
                val rawBase64 = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"
                // Only the even indices 0 to 46 are kept, 24 characters, before Base64 decoding.
                // On failure this prints the trace and returns null, which makes IvParameterSpec
                // throw in the callers, so they return null.
                for (i in 0..46) {
                    if (i % 2 == 0) {
                        sbBase64.append(rawBase64[i])
                    }
                }
                Base64Codec.decode(sbBase64.toString())
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun buildSeedText(): String {
            val mm1 = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"
            val sb = StringBuilder()
            // Keeps the characters at indices 0, 4, 8 and so on up to 56, fifteen characters in
            // all.
            for (i in 0..57) {
                if (i % 4 != 0) continue
                sb.append(mm1[i])
            }
            return sb.toString()
        }

        private val HEXES = "0123456789ABCDEF"
        private fun toHex(
            data: ByteArray?
        ): String {
            return data?.let {
                val buffer = StringBuffer(2 * it.size)
                for (v in it) {
                    // Each byte gives two uppercase digits: the high nibble, masked after the
                    // sign-extending shift, then the low nibble. Byte -1 becomes "FF", and null
                    // data gives an empty string.
                    buffer.append(HEXES[v.toInt() shr 4 and 0x0f]).append(HEXES[v.toInt() and 0x0f])
                }
                buffer.toString()
            } ?: ""
        }

    }
}
