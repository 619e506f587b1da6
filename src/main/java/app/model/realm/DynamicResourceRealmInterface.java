/*
 * Accessor contract for a DynamicResource as stored in a realm. It has a get and set pair for each
 * of nine properties: six strings, a MetaDataResource link, a RealmList of string tags and a
 * boolean. DynamicResourceRealmProxy implements it by reading and writing columns of a database
 * row.
 */
package app.model.realm;

import com.melbeza.photoEdit.model.MetaDataResource;

public interface DynamicResourceRealmInterface {

    String realmGet$id();
    void realmSet$id(String value);

    String realmGet$table();
    void realmSet$table(String value);

    String realmGet$name();
    void realmSet$name(String value);

    String realmGet$category();
    void realmSet$category(String value);

    String realmGet$largeUrl();
    void realmSet$largeUrl(String value);

    MetaDataResource realmGet$metaData();
    void realmSet$metaData(MetaDataResource value);

    String realmGet$posterJson();
    void realmSet$posterJson(String value);

    RealmList<String> realmGet$tags();
    void realmSet$tags(RealmList<String> value);

    boolean realmGet$selected();
    void realmSet$selected(boolean value);
}
