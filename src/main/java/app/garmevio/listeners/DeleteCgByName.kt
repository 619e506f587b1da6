/*
 * Deletes the first stored record whose table field is "CG" and whose name matches; no match
 * changes nothing.
 */
package app.garmevio.listeners

import com.melbeza.photoEdit.model.CG
import io.realm.Realm

class DeleteCgByName(private val name: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val result =
            realm.where(CG::class.java).equalTo("table", "CG")
                .equalTo("name", name)
                .findFirst()
        result?.deleteFromRealm()
    }
}
