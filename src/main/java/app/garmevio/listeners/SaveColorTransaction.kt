/*
 * Stores a color as a recent color unless it equals one of the first ten stored, so a match
 * further down the list does not stop a duplicate.
 */
package app.garmevio.listeners

import com.melbeza.photoEdit.model.CgColor
import io.realm.Case
import io.realm.Realm

class SaveColorTransaction(private val color: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val copy = realm.where(CgColor::class.java)
            .equalTo("table", "CGCOLOR", Case.SENSITIVE).findAll()
        val size = if (copy.size >= 10) 10 else copy.size
        for (i in 0 until size) {
            if (copy[i]!!.color == color) return
        }
        val cgColor = CgColor(color)
        realm.copyToRealm(cgColor)
    }
}
