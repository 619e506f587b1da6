/*
 * Declares a getter and setter for CgColor's table and color fields.
 */
package app.model.realm;

public interface CgColorAccessors {
    int realmGet$color();

    String realmGet$table();

    void realmSet$color(int color);

    void realmSet$table(String table);
}
