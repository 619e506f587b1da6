/*
 * Realm transaction that finds CG records whose table field is "CG" and whose name equals the
 * given string. The results go into the fragment's cgList, where CgSaveClickListener checks the
 * size to spot a repeated name.
 */
package app.garmevio.listeners;

import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

import io.realm.RealmQuery;

import io.realm.Realm;

public class CgNameQueryTransaction implements Realm.Transaction {
    public final AddCGFragment fragment;
    public final String name;
    public CgNameQueryTransaction(AddCGFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void execute(Realm realm) {
        AddCGFragment target = fragment;
        RealmQuery<CG> query = realm.where(CG.class);
        query.equalTo("table", "CG");
        query.equalTo("name", name);
        target.cgList = query.findAll();
    }

}
