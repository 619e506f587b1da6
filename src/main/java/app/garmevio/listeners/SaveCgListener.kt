/*
 * Saves the colors of the current list entry under a name, unless a record with the same color
 * text already exists. The check and write run in an asynchronous Realm transaction; its success
 * callback closes the Realm opened here and either reports a repeat or updates the activity's
 * views, while the error callback only closes it.
 */
package app.garmevio.listeners

import android.view.View
import com.melbeza.R
import com.melbeza.photoEdit.model.CG
import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment
import com.melbeza.photoEdit.ui.garmeVio.CGActivity
import io.realm.Case
import io.realm.Realm
import java.util.UUID

class SaveCgListener(private val activity: CGActivity) : AddCGFragment.OnSaveListener {

    /**
     * Swallows the error; the wrapper at the call site still closes the Realm.
     */
    object NoOpErrorCallback : Realm.Transaction.OnError {
        override fun onError(error: Throwable) {}
    }

    override fun onSave(name: String, share: Boolean) {
        val realm = Realm.getDefaultInstance()
        // contentToString turns the array into text such as "[1, 2, 3]", and records are compared
        // by that exact text.
        val colorArray =
            activity.cgPresenter!!.activeListFilters[activity.cg.position].colorArray.contentToString()

        // Written inside the background transaction and read in onSuccess, which runs after the
        // transaction has finished.
        var repeated = false

        val transaction = object : Realm.Transaction {
            override fun execute(realm: Realm) {
                val realmQuery = realm.where(CG::class.java)
                realmQuery.equalTo("colorArray", colorArray, Case.SENSITIVE)

                // A match in any record stops the save without writing.
                if (realmQuery.findAll().size > 0) {
                    repeated = true
                    return
                }


                activity.cg.id = UUID.randomUUID().toString()
                activity.cg.colorArray = colorArray
                activity.cg.name = name
                // Seconds since the epoch, narrowed to Int.
                activity.cg.date = (System.currentTimeMillis() / 1000).toInt()
                activity.cg.shareable = share

                realm.copyToRealm(activity.cg)
            }
        }

        val onSuccess = object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                realm.close()
                if (repeated) {
                    activity.showToast(activity.resources.getString(R.string.repeated_save))
                } else {
                    activity.presetShown = true
                    activity.hideTipBox()
                    activity.customContainerParent.visibility = View.INVISIBLE
                    activity.showSavedList()
                    activity.showToast(activity.resources.getString(R.string.saved_toast))
                }
            }
        }

        realm.executeTransactionAsync(transaction, onSuccess, object : Realm.Transaction.OnError {
            override fun onError(error: Throwable) {
                NoOpErrorCallback.onError(error)
                realm.close()
            }
        })
    }
}
