/*
 * Combines a small value supplier, a model adapter that reports no adapters, and static helpers.
 * The helpers resolve a device id from system properties with a generated fallback, wrap enum
 * entries in an EnumEntryList, tag a view with its saved-state owner, and log migration state.
 */
package com.calvotro.daysmatter.cosmi

import android.text.TextUtils
import android.view.View
import androidx.savedstate.R
import java.util.Random

class UuidProvider constructor(@JvmField val kind: Int) : ValueSupplier, ModelAdapter {
    override fun getAdapter(modelClass: Class<*>): ModelSchema {
        throw IllegalStateException("This should never be called.")
    }

    override val value: Any
        get() = when (kind) {
            // kind 4 yields the long flag narrowed to an Int; any other kind yields the debug
            // interaction flag as a Boolean.
            4 -> (LongFlagHolder.longSupplier.get() as LongFlags).longValue().toInt()
            else -> (DebugSettings.settingsSupplier.get() as DebugFlags).isInteractionEnabled()
        }


    override fun hasAdapter(modelClass: Class<*>): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        val cloudUuid: String?
            get() {
                val mode = StringUtils2.mode
                // The lookup tries the first property, then the second, then reflection on the
                // CloudUUID class, and each later step runs only when the earlier result is empty.
                var uuid: String? = TextFieldValues.getSystemProperty("ro.aliyun.clouduuid")
                if (TextUtils.isEmpty(uuid)) {
                    uuid = TextFieldValues.getSystemProperty("ro.sys.aliyun.clouduuid")
                }
                if (TextUtils.isEmpty(uuid)) {
                    uuid = ""
                    // Any exception from the reflective lookup, such as a missing class or method
                    // or a failed cast, is swallowed, and uuid stays the empty string so the
                    // fallback below runs.
                    try {
                        val cloudUUIDClass = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                        uuid = cloudUUIDClass.getMethod("getCloudUUID").invoke(null) as String?
                    } catch (ignored: Exception) {
                    }
                }
                if (StringUtils2.isEmptyString(uuid)) {
                    // No id from the system: build 16 bytes from time and random values
                    val t = (System.currentTimeMillis() / 1000L).toInt()
                    val nanos = System.nanoTime()
                    val r1 = Random().nextInt()
                    val r2 = Random().nextInt()
                    val timeLo = SerializationUtils.intToBytes(t)
                    // Only the low 32 bits of nanoTime are kept.
                    val timeHi = SerializationUtils.intToBytes(nanos.toInt())
                    val randomBytes1 = SerializationUtils.intToBytes(r1)
                    val randomBytes2 = SerializationUtils.intToBytes(r2)
                    // Layout: bytes 0-3 hold the seconds since the epoch, bytes 4-7 the nanoTime
                    // bits, and bytes 8-15 two random ints, and the whole array is hex-encoded
                    // into the returned string.
                    val uuidBytes = ByteArray(16)
                    System.arraycopy(timeLo, 0, uuidBytes, 0, 4)
                    System.arraycopy(timeHi, 0, uuidBytes, 4, 4)
                    System.arraycopy(randomBytes1, 0, uuidBytes, 8, 4)
                    System.arraycopy(randomBytes2, 0, uuidBytes, 12, 4)
                    uuid = HexEncoder.encode(uuidBytes)
                }
                return uuid
            }

        @JvmStatic
        fun <T : Enum<T>> entriesOf(entries: Array<T>): EnumEntryList<T> {
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun setViewTreeSavedStateRegistryOwner(view: View, owner: SavedStateOwner?) {
            // Stores the owner under the savedstate library's view-tree tag id, and passing null
            // sets the tag to null.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun logMigrationMessage(source: String?, message: String) {
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_state",
                "迁移状态",
                "message:$message,source:$source"
            )
        }
    }
}
