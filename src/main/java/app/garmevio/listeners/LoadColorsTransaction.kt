/*
 * Appends every saved color to the caller's list, newest first, and adds black and white after
 * them when fewer than ten are stored.
 */
package app.garmevio.listeners

import android.graphics.Color
import com.melbeza.photoEdit.model.CgColor
import io.realm.Case
import io.realm.Realm

class LoadColorsTransaction(private val colors: ArrayList<Int>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val copy = realm.where(CgColor::class.java)
            .equalTo("table", "CGCOLOR", Case.SENSITIVE).findAll()
        // size only decides the black-and-white fallback: 3 saved give 5 entries, 12 saved give
        // 12.
        val size = if (copy.size >= 10) 10 else copy.size
        // newest saved colors first
        var i = copy.size - 1
        while (i >= 0) {
            colors.add(copy[i]!!.color)
            i--
        }
        if (size < 10) {
            colors.add(Color.BLACK)
            colors.add(Color.WHITE)
        }
    }
}
