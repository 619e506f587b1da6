/*
 * Realm entity that stores a list of DynamicResource items under one primary key. The no-argument
 * constructor sets that key to the literal "recent", so every instance built this way shares one
 * key value. Because the key must be unique, the Realm can hold only one such row. The public
 * accessors go through the realmGet$ and realmSet$ proxy-interface methods, which here read and
 * write the plain fields directly.
 */
package com.melbeza.photoEdit.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melbeza_photoEdit_model_RecentStickersRealmProxyInterface;

public class RecentStickers extends RealmObject implements com_melbeza_photoEdit_model_RecentStickersRealmProxyInterface {
    @PrimaryKey
    private String recent;
    private RealmList<DynamicResource> recentResources;


    public RecentStickers() {
        super();
        realmSet$recent("recent");
    }

    public String getRecent() {
        return realmGet$recent();
    }

    public RealmList<DynamicResource> getRecentResources() {
        return realmGet$recentResources();
    }

    public void setRecent(String recent) {
        realmSet$recent(recent);
    }

    public void setRecentResources(RealmList<DynamicResource> recentResources) {
        realmSet$recentResources(recentResources);
    }

    @Override
    public String realmGet$recent() {
        return recent;
    }

    @Override
    public RealmList realmGet$recentResources() {
        return recentResources;
    }

    @Override
    public void realmSet$recent(String recent) {
        this.recent=recent;
    }

    @Override
    public void realmSet$recentResources(RealmList recentResources) {
        this.recentResources=recentResources;
    }
}
