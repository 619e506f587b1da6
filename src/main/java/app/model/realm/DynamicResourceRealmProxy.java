/*
 * Backs a DynamicResource with a row of the DynamicResource table, so each accessor reads or
 * writes a column instead of a Java field. DynamicResourceColumnInfo resolves each property to a
 * column index once, and the accessors use those indices. copyOrUpdate is where managed proxies
 * are made: it fills the shared BaseRealm object context with realm, row and column info,
 * constructs the proxy, and realm$injectObjectContext copies that context into the proxy's
 * ProxyState. Setters take a different path while the proxy is under construction, governed by
 * acceptDefaultValue and the excluded fields. createDetachedCopy goes the other way, copying a
 * managed object into plain DynamicResource instances up to a depth limit. equals and hashCode
 * identify a proxy by realm path, table name and row index.
 */
package app.model.realm;

import app.model.realm.internal.ColumnInfo;
import app.model.realm.internal.RealmObjectProxy;
import app.model.realm.internal.RealmProxyMediator;
import app.model.realm.internal.Row;

import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.MetaDataResource;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicResourceRealmProxy extends DynamicResource
        implements RealmObjectProxy, DynamicResourceRealmInterface {

    /**
     * Holds column indices looked up from the realm's schema for the DynamicResource table;
     * getters and setters use these numbers rather than looking columns up by name on every
     * access.
     */
    public static final class DynamicResourceColumnInfo extends ColumnInfo {
        public long idIndex;
        public long tableIndex;
        public long nameIndex;
        public long categoryIndex;
        public long largeUrlIndex;
        public long metaDataIndex;
        public long posterJsonIndex;
        public long tagsIndex;
        public long selectedIndex;
        public long maxColumnIndex;

        public DynamicResourceColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 equals the number of addColumnDetails calls below and the property count given
            // to the schema builder in createExpectedObjectSchemaInfo; a new field needs all of
            // them kept in step.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DynamicResource");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.tableIndex = addColumnDetails("table", "table", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.largeUrlIndex = addColumnDetails("largeUrl", "largeUrl", objectSchemaInfo);
            this.metaDataIndex = addColumnDetails("metaData", "metaData", objectSchemaInfo);
            this.posterJsonIndex = addColumnDetails("posterJson", "posterJson", objectSchemaInfo);
            this.tagsIndex = addColumnDetails("tags", "tags", objectSchemaInfo);
            this.selectedIndex = addColumnDetails("selected", "selected", objectSchemaInfo);
            // Kept for copyOrUpdate, which passes it to every OsObjectBuilder it creates for this
            // table.
            this.maxColumnIndex = objectSchemaInfo.b();
        }

        /**
         * Overwrites every index in dst, maxColumnIndex included, with the one in src; both
         * arguments must be DynamicResourceColumnInfo instances or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DynamicResourceColumnInfo src = (DynamicResourceColumnInfo) rawSrc;
            final DynamicResourceColumnInfo dst = (DynamicResourceColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.tableIndex = src.tableIndex;
            dst.nameIndex = src.nameIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.largeUrlIndex = src.largeUrlIndex;
            dst.metaDataIndex = src.metaDataIndex;
            dst.posterJsonIndex = src.posterJsonIndex;
            dst.tagsIndex = src.tagsIndex;
            dst.selectedIndex = src.selectedIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialized; it lists the nine properties, their types and the
     * MetaDataResource link target this proxy expects the table to have.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext; every accessor dereferences proxyState, and most
     * dereference columnInfo, so calling one before injection throws NullPointerException.
     */
    public DynamicResourceColumnInfo columnInfo;
    public ProxyState<DynamicResource> proxyState;
    /**
     * Lazily created wrapper over the tags column, reused by later realmGet$tags calls on this
     * proxy.
     */
    public RealmList<String> tagsList;

    /**
     * proxyState must already be set when this body runs; realm$injectObjectContext is what sets
     * it, from the object context that copyOrUpdate fills just before each new
     * DynamicResourceRealmProxy().
     */
    public DynamicResourceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call has an effect, so a later call cannot swap the realm or row under a
        // proxy that already has state.
        if (proxyState != null) {
            return;
        }
        // Reads whatever the creating code put in the shared context; copyOrUpdate clears that
        // context right after the constructor returns, so injection has to happen during
        // construction.
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        columnInfo = (DynamicResourceColumnInfo) context.columnInfo;

        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction an id assignment is ignored; the primary key is already in the row
        // that copyOrUpdate built with OsObjectBuilder.
        if (proxyState.underConstruction) {
            // Primary Key
            return;
        }
        proxyState.realm.checkIfValid();
        // After construction the primary key cannot change; any assignment throws, even one with
        // the current value, since the value is never compared.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$table() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.tableIndex);
    }

    @Override
    public void realmSet$table(String value) {
        // While under construction an assignment is dropped unless acceptDefaultValue is set;
        // copyOrUpdate sets it false for every proxy it creates, so for those proxies such
        // assignments do nothing. When accepted, the value is written through the table at this
        // row's index, null via r and anything else via s.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().r(columnInfo.tableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().s(columnInfo.tableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.tableIndex);
            return;
        }
        proxyState.row.setString(columnInfo.tableIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    /**
     * Same construction and null handling as realmSet$table, applied to the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().r(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().s(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$category() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.categoryIndex);
    }

    /**
     * Same construction and null handling as realmSet$table, applied to the category column.
     */
    @Override
    public void realmSet$category(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().r(columnInfo.categoryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().s(columnInfo.categoryIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.categoryIndex);
            return;
        }
        proxyState.row.setString(columnInfo.categoryIndex, value);
    }

    @Override
    public String realmGet$largeUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.largeUrlIndex);
    }

    /**
     * Same construction and null handling as realmSet$table, applied to the largeUrl column.
     */
    @Override
    public void realmSet$largeUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().r(columnInfo.largeUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().s(columnInfo.largeUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.largeUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.largeUrlIndex, value);
    }

    @Override
    public MetaDataResource realmGet$metaData() {
        proxyState.realm.checkIfValid();
        // A null link returns null without touching the MetaDataResource table.
        if (proxyState.row.isNullLink(columnInfo.metaDataIndex)) {
            return null;
        }
        final BaseRealm realm = proxyState.realm;
        // The link column holds the target's row index; that row is fetched from the
        // MetaDataResource table and wrapped by the configuration's schema mediator. Unlike tags,
        // the result is not cached, so each call goes through the mediator again.
        long linkIndex = proxyState.row.getLink(columnInfo.metaDataIndex);
        List<String> excludeFields = Collections.<String>emptyList();
        UncheckedRow linkedRow = realm.getSchema().getTable(MetaDataResource.class).m(linkIndex);
        RealmProxyMediator mediator = realm.configuration.schemaMediator;
        RealmSchema schema = realm.getSchema();
        schema.a();
        return mediator.newInstance(MetaDataResource.class, realm, linkedRow, schema.f.getColumnInfo(MetaDataResource.class), false, excludeFields);
    }

    @Override
    public void realmSet$metaData(MetaDataResource value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // A field named in excludeFields is left as it is during construction.
            if (proxyState.excludeFields.contains("metaData")) {
                return;
            }
            // An unmanaged value is first copied into this realm with copyToRealm, which needs
            // proxyState.realm to be a Realm, so the link can target a stored row.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.realm).copyToRealm(value);
                }
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.metaDataIndex);
                return;
            }
            proxyState.checkValidObject(value);
            Table table = row.getTable();
            long rowIndex = row.getIndex();
            // The link is written as the target row's index within its own table.
            long targetRowIndex = ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex();
            table.a();
            Table.nativeSetLink(table.a_4, columnInfo.metaDataIndex, rowIndex, targetRowIndex, true);
            return;
        }
        // Outside construction an unmanaged value is not copied; it is cast to RealmObjectProxy
        // below to read its row, so it must already be a proxy by then.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.metaDataIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.metaDataIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public String realmGet$posterJson() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.posterJsonIndex);
    }

    @Override
    public void realmSet$posterJson(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().r(columnInfo.posterJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().s(columnInfo.posterJsonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.posterJsonIndex);
            return;
        }
        proxyState.row.setString(columnInfo.posterJsonIndex, value);
    }

    @Override
    public RealmList<String> realmGet$tags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            // The first call wraps the column's string list in a RealmList tied to this realm;
            // later calls hand back that same instance.
            OsList osList = proxyState.row.getValueList(columnInfo.tagsIndex, RealmFieldType.STRING_LIST);
            tagsList = new RealmList<>(String.class, osList, proxyState.realm);
            return tagsList;
        }
    }

    @Override
    public void realmSet$tags(RealmList<String> value) {
        // Unlike the other setters, a construction-time call that passes both checks falls through
        // to the normal path below instead of returning after a table write.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("tags")) {
                return;
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getValueList(columnInfo.tagsIndex, RealmFieldType.STRING_LIST);
        // w runs before the null check, so a null value still reaches it and then adds no items;
        // otherwise items are written in iteration order, null entries through g and the rest
        // through i.
        osList.w();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.g();
            } else {
                osList.i(item);
            }
        }
    }

    @Override
    public boolean realmGet$selected() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.selectedIndex);
    }

    @Override
    public void realmSet$selected(boolean value) {
        // As with the string setters, a construction-time write skips Row and addresses the table
        // directly by column and row index.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            Table table = row.getTable();
            long rowIndex = row.getIndex();
            table.a();
            Table.nativeSetBoolean(table.a_4, columnInfo.selectedIndex, rowIndex, value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.selectedIndex, value);
    }

    /**
     * Declares the nine properties in the same order as DynamicResourceColumnInfo; the 9 given to
     * the builder equals the number of properties added here, and metaData names MetaDataResource
     * as its link target.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("DynamicResource", 9, 0);
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("table", RealmFieldType.STRING, false, true, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("category", RealmFieldType.STRING, false, false, false);
        builder.b("largeUrl", RealmFieldType.STRING, false, false, false);
        builder.a("metaData", RealmFieldType.OBJECT, "MetaDataResource");
        builder.b("posterJson", RealmFieldType.STRING, false, false, false);
        builder.c("tags", RealmFieldType.STRING_LIST, false);
        builder.b("selected", RealmFieldType.BOOLEAN, false, false, true);
        return builder.d();
    }

    /**
     * Returns a managed DynamicResource for object in realm. cache maps source objects to the
     * proxies already produced in this pass, so a source reached twice yields one row. update
     * chooses between overwriting the row with the same id and inserting a new row.
     */
    public static DynamicResource copyOrUpdate(Realm realm, DynamicResourceColumnInfo columnInfo, DynamicResource object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy from another thread's realm is rejected. One whose realm has the same
            // canonical path is already stored here and comes back unchanged. One from a different
            // file on the same thread is copied like an unmanaged object.
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
        // A source already handled in this pass returns its earlier proxy, so reaching the same
        // object again through links inserts nothing more.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DynamicResource) cachedRealmObject;
        }
        DynamicResource realmObject = null;
        boolean canUpdate = update;
        // Finds an existing row by primary key, a null id through c and any other through d. The
        // value -1 means no match: an id of "a" with no such row switches to the insert branch
        // below.
        if (canUpdate) {
            Table table = realm.schema.getTable(DynamicResource.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.c(pkColumnIndex);
            } else {
                rowIndex = table.d(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled only for the constructor so realm$injectObjectContext can
                // pick it up; finally clears it even if construction throws.
                try {
                    UncheckedRow existingRow = table.m(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = existingRow;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludedFields = Collections.<String>emptyList();
                    // This proxy wraps the existing row; its column values are written by the
                    // builder in the next block, not through its setters.
                    realmObject = new DynamicResourceRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Every field of object, id included, goes into the builder and builder.n() is called; the
        // proxy created above for the matched row is what this method returns.
        if (canUpdate) {
            // Overwrite the existing row with all fields of the given object
            Table table = realm.schema.getTable(DynamicResource.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.j(columnInfo.idIndex, object.realmGet$id());
            builder.j(columnInfo.tableIndex, object.realmGet$table());
            builder.j(columnInfo.nameIndex, object.realmGet$name());
            builder.j(columnInfo.categoryIndex, object.realmGet$category());
            builder.j(columnInfo.largeUrlIndex, object.realmGet$largeUrl());
            final MetaDataResource realmGet$metaData = object.realmGet$metaData();
            if (realmGet$metaData == null) {
                builder.g(columnInfo.metaDataIndex);
            } else {
                // A cached MetaDataResource proxy is linked directly; otherwise the linked object
                // is copied or updated recursively with true, since this branch runs only when
                // update is true.
                MetaDataResource cacheresource = (MetaDataResource) cache.get(realmGet$metaData);
                if (cacheresource != null) {
                    builder.h(columnInfo.metaDataIndex, cacheresource);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.a();
                    builder.h(columnInfo.metaDataIndex, MetaDataResourceRealmProxy.copyOrUpdate(realm, (MetaDataResourceRealmProxy.MetaDataResourceColumnInfo) schema.f.getColumnInfo(MetaDataResource.class), realmGet$metaData, true, cache, flags));
                }
            }
            builder.j(columnInfo.posterJsonIndex, object.realmGet$posterJson());
            builder.l(columnInfo.tagsIndex, object.realmGet$tags());
            builder.b(columnInfo.selectedIndex, object.realmGet$selected());
            builder.n();
        } else {
            RealmObjectProxy cachedProxy = cache.get(object);
            if (cachedProxy != null) {
                realmObject = (DynamicResource) cachedProxy;
            } else {
                Table table = realm.schema.getTable(DynamicResource.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.idIndex, object.realmGet$id());
                builder.j(columnInfo.tableIndex, object.realmGet$table());
                builder.j(columnInfo.nameIndex, object.realmGet$name());
                builder.j(columnInfo.categoryIndex, object.realmGet$category());
                builder.j(columnInfo.largeUrlIndex, object.realmGet$largeUrl());
                builder.j(columnInfo.posterJsonIndex, object.realmGet$posterJson());
                builder.l(columnInfo.tagsIndex, object.realmGet$tags());
                builder.b(columnInfo.selectedIndex, object.realmGet$selected());
                // m returns the new row, which is wrapped in a proxy through the same context
                // handoff as the update branch, with the context cleared right after.
                UncheckedRow uncheckedRow = builder.m();
                final BaseRealm.ObjectContext objectContext1 = (BaseRealm.ObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                schema.a();
                ColumnInfo proxyColumnInfo = schema.f.getColumnInfo(DynamicResource.class);
                objectContext1.realm = realm;
                objectContext1.row = uncheckedRow;
                objectContext1.columnInfo = proxyColumnInfo;
                objectContext1.acceptDefaultValue = false;
                objectContext1.excludedFields = Collections.<String>emptyList();
                DynamicResourceRealmProxy realmObjectCopy = new DynamicResourceRealmProxy();
                realmObject = realmObjectCopy;
                objectContext1.clear();
                // The proxy is cached before metaData is resolved, so a nested copy that reaches
                // this same source object gets this proxy instead of inserting a second row.
                cache.put(object, realmObjectCopy);

                // Construction has finished here, so realmSet$metaData takes its normal path and
                // sets the link by row index; a nested copy receives the caller's update flag.
                final MetaDataResource realmGet$metaData = object.realmGet$metaData();
                if (realmGet$metaData == null) {
                    realmObjectCopy.realmSet$metaData(null);
                } else {
                    MetaDataResource cacheresource = (MetaDataResource) cache.get(realmGet$metaData);
                    if (cacheresource != null) {
                        realmObjectCopy.realmSet$metaData(cacheresource);
                    } else {
                        RealmSchema metaDataSchema = realm.schema;
                        metaDataSchema.a();
                        realmObjectCopy.realmSet$metaData(MetaDataResourceRealmProxy.copyOrUpdate(realm, (MetaDataResourceRealmProxy.MetaDataResourceColumnInfo) metaDataSchema.f.getColumnInfo(MetaDataResource.class), realmGet$metaData, update, cache, flags));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged DynamicResource from a managed one, following links down to maxDepth.
     * cache maps each managed object to its copy and the shallowest depth at which that copy was
     * filled.
     */
    public static DynamicResource createDetachedCopy(DynamicResource realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth a link is cut to null: with maxDepth 0 the top object is copied, but the
        // metaData call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // See if we've already cached this object
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DynamicResource unmanagedObject;
        // Met again at the same or a greater depth, the earlier copy is returned as is. Met at a
        // shallower depth, the same instance is refilled, so links that were cut before now reach
        // further. Example with maxDepth 2: cached at depth 2, its metaData at depth 3 was null;
        // met later at depth 0, it is refilled and metaData is copied at depth 1.
        if (cachedObject == null) {
            // If not cached, create a new object
            unmanagedObject = new DynamicResource();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (DynamicResource)cachedObject.object;
            } else {
                unmanagedObject = (DynamicResource)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$table(realmObject.realmGet$table());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$category(realmObject.realmGet$category());
        unmanagedObject.realmSet$largeUrl(realmObject.realmGet$largeUrl());
        unmanagedObject.realmSet$metaData(MetaDataResourceRealmProxy.createDetachedCopy(realmObject.realmGet$metaData(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$posterJson(realmObject.realmGet$posterJson());
        // The copy gets its own new RealmList filled from the managed list instead of holding the
        // managed list itself.
        unmanagedObject.realmSet$tags(new RealmList<String>());
        unmanagedObject.realmGet$tags().addAll(realmObject.realmGet$tags());
        unmanagedObject.realmSet$selected(realmObject.realmGet$selected());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an object of exactly this class can match; the comparison is by location (canonical
        // path, table name from k() and row index), never by field values.
        if (o == null || DynamicResourceRealmProxy.class != o.getClass()) return false;

        DynamicResourceRealmProxy aDynamicResource = (DynamicResourceRealmProxy)o;

        final String path = proxyState.realm.configuration.canonicalPath;
        final String otherPath = aDynamicResource.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        final String tableName = proxyState.row.getTable().k();
        final String otherTableName = aDynamicResource.proxyState.row.getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.row.getIndex() != aDynamicResource.proxyState.row.getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final String realmName = proxyState.realm.configuration.canonicalPath;
        final String tableName = proxyState.row.getTable().k();
        final long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // hashCode combines the same three values equals compares, so equal proxies hash alike;
        // the long row index is folded as high half xor low half, so an index of 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints this marker instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DynamicResource = proxy[");
        stringBuilder.append("{id:");
        // Each non-null string getter runs twice, once for the null test and once to append.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{table:");
        stringBuilder.append(realmGet$table() != null ? realmGet$table() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{largeUrl:");
        stringBuilder.append(realmGet$largeUrl() != null ? realmGet$largeUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Linked and list fields are summarized: metaData prints only its type name when set, and
        // tags prints its size, as in RealmList<String>[3].
        stringBuilder.append("{metaData:");
        stringBuilder.append(realmGet$metaData() != null ? "MetaDataResource" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posterJson:");
        stringBuilder.append(realmGet$posterJson() != null ? realmGet$posterJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<String>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selected:");
        stringBuilder.append(realmGet$selected());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
