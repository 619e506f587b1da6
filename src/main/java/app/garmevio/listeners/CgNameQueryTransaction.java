package app.garmevio.listeners;

import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

import io.realm.RealmQuery;

import app.model.realm.x_2;

/**
 * Finds stored CG rows with table "CG" and a name equal to the typed one, and puts the result in
 * the fragment's cgList.
 */
public class CgNameQueryTransaction implements x_2.a {
    public final AddCGFragment fragment;
    public final String name;
    public CgNameQueryTransaction(AddCGFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void a(x_2 realm) {
        AddCGFragment target = fragment;
        realm.b();
        RealmQuery<CG> query = new RealmQuery<CG>(realm, CG.class);
        query.a("table", "CG");
        query.a("name", name);
        target.cgList = query.b();
    }

}
