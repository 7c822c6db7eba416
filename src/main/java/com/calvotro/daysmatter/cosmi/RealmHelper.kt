package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

/**
 * Category writes made from the category editor's buttons.
 */
object RealmHelper {
    /**
     * Marks the stored category as modified now, then runs onDone (with no view).
     */
    @JvmStatic
    fun updateCategory(context: Context?, categoryId: String?, onDone: View.OnClickListener) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { r ->
                r.where(RealmDateCateModel::class.java).equalTo("categoryId", categoryId).findFirst()
                    ?.setLastModified(System.currentTimeMillis())
            }
        } finally {
            realm.close()
        }
        onDone.onClick(null)
    }
}
