/*
 * Combines an instance value supplier with unrelated static helpers. The kind fixed at
 * construction selects which setting getValue reads from the shared FlagValues holder. The
 * companion runs a Realm transaction awaited in a coroutine, looks up classes, turning primitive
 * classes into their wrapper classes, and fills an editor's hint from an enclosing view.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait
import kotlin.coroutines.CoroutineContext

class MiscHelper(type: Int) : ValueSupplier2<Any?> {
    @JvmField
    val kind: Int

    override fun getValue(): Any? {
        // Kind 4 reads longSetting38; every other kind, including INSTANCE's 0, reads
        // longSetting3.
        return when (kind) {
            4 -> (DxProvider.holder.get() as FlagValues).longSetting38()
            else -> (DxProvider.holder.get() as FlagValues).longSetting3()
        }
    }

    fun handleResponse(request: RequestInfo?, response: ApiResponse) {}

    init {
        this.kind = type
    }

    companion object {
        @JvmStatic
        suspend fun awaitResult(realm: Realm, context: CoroutineContext, lambda: RealmTransactionLambda) {
            // Realm's own coroutine write: the realm refresh after it runs only when the block
            // returns normally. If the block throws, it is skipped.
            realm.executeTransactionAwait(context) { lambda.invoke(it) }
        }

        @JvmStatic
        fun getJavaClass(o: JavaClassHolder): Class<*> {
            val c = o.rawClass()
            return c
        }

        @JvmStatic
        fun getBoxedClass(o: Tagged): Class<*> {
            // The cast throws ClassCastException when o is not a TypeProvider.
            var clazz: Class<*> = (o as TypeProvider).type
            if (clazz.isPrimitive) {
                // Primitives map by name, so int becomes java.lang.Integer and void becomes Void;
                // non-primitive classes pass through unchanged.
                clazz = when (clazz.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "void" -> Void::class.java
                    else -> clazz
                }
            }
            return clazz
        }

        @JvmStatic
        fun applyHintText(connection: InputConnection?, info: EditorInfo, target: View) {
            // Nothing changes when there is no connection or a hint is already set.
            if (connection != null && info.hintText == null) {
                // Take the hint from the nearest ancestor that provides one.
                var parent: ViewParent? = target.parent
                // The walk ends without a hint at the first parent that is not a View, such as the
                // view root.
                while (parent is View) {
                    if (parent is TitleProvider) {
                        info.hintText = parent.getTitle()
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        @JvmField
        val INSTANCE = MiscHelper(0)
    }
}
