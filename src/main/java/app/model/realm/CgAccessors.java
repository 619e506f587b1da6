/*
 * Declares a getter and setter for each of the fourteen CG fields, which CgProxy implements
 * against its bound row; each int-typed getter there narrows a stored long.
 */
package app.model.realm;

public interface CgAccessors {
    String realmGet$author();

    int realmGet$col();

    String realmGet$colorArray();

    /**
     * colorList is the only list-valued accessor, and CgProxy hands back one cached RealmList per
     * proxy.
     */
    RealmList<String> realmGet$colorList();

    int realmGet$date();

    String realmGet$id();

    int realmGet$intensity();

    String realmGet$name();

    int realmGet$position();

    String realmGet$presetId();

    int realmGet$row();

    boolean realmGet$shareable();

    String realmGet$table();

    String realmGet$userId();

    void realmSet$author(String author);

    void realmSet$col(int col);

    void realmSet$colorArray(String colorArray);

    void realmSet$colorList(RealmList<String> colorList);

    void realmSet$date(int date);

    void realmSet$id(String id);

    void realmSet$intensity(int intensity);

    void realmSet$name(String name);

    void realmSet$position(int position);

    void realmSet$presetId(String presetId);

    void realmSet$row(int row);

    void realmSet$shareable(boolean shareable);

    void realmSet$table(String table);

    void realmSet$userId(String userId);
}
