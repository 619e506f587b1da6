// Stand-in for the accessor interface that Realm's annotation processor generates for
// RecentStickers (no Realm processor runs in this build).
package io.realm;

public interface com_melbeza_photoEdit_model_RecentStickersRealmProxyInterface {
    String realmGet$recent();

    void realmSet$recent(String value);

    RealmList realmGet$recentResources();

    void realmSet$recentResources(RealmList value);
}
