package app.data.realm

import io.realm.Realm

/**
 * The transaction DownloadAssetsWorker runs before it fetches the assets. Nothing in the tree says
 * what it wrote; each table is replaced when its download arrives (ResourceRepository.saveResources),
 * so it writes nothing.
 */
object AssetTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
    }
}
