/*
 * Builds a ManagedListBase from a realm alone, passing null as its second argument.
 */
package app.model.realm;

public class ManagedListAdapter extends ManagedListBase {

    public ManagedListAdapter(BaseRealm realm) {
        super(realm, null);
    }

}
