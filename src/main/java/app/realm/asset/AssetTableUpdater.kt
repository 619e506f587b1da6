/*
 * Replaces every DynamicResource row tagged with one table name inside a Realm transaction. The
 * old rows are deleted first, then each new asset is tagged with the table and inserted or updated
 * by primary key.
 */
package app.realm.asset

import com.melbeza.photoEdit.model.DynamicResource
import io.realm.Case
import io.realm.Realm

class AssetTableUpdater internal constructor(
    private val table: String,
    private val assets: ArrayList<DynamicResource>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val results = realm.where(DynamicResource::class.java)
            .equalTo("table", table, Case.SENSITIVE)
            .findAll()
        results.deleteAllFromRealm()
        for (i in assets.indices) {
            val asset: DynamicResource = assets[i]
            asset.table = table
            realm.copyToRealmOrUpdate(assets[i])
        }
    }
}
