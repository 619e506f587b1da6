/*
 * Backs a CgColor with a stored row: getters and setters read and write the "table" string and
 * "color" integer through proxyState.row, at column indexes held in CgColorColumnInfo. initProxy
 * fills proxyState and columnInfo from the current BaseRealm.ObjectContext, and the constructor
 * then ends construction, so setters called before that either drop the value or write it through
 * the row's table, depending on acceptDefaultValue. The static block describes the "CgColor"
 * schema once per class load. equals and hashCode use the realm path, table and row index rather
 * than field values.
 */
package app.model.realm;

import com.melbeza.photoEdit.model.CgColor;

import app.model.realm.internal.ColumnInfo;
import app.model.realm.internal.RealmObjectProxy;
import app.model.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;

public class CgColorProxy extends CgColor
    implements RealmObjectProxy, CgColorAccessors {

    /**
     * Holds the column index of each CgColor field; the 2 passed to super matches the two
     * addColumnDetails calls below.
     */
    public static final class CgColorColumnInfo extends ColumnInfo {

        public long tableIndex;
        public long colorIndex;
        public long maxColumnIndex;

        public CgColorColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            // The "CgColor" name looked up here is the same one the static block registers, and
            // both columns are resolved against this object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CgColor");
            this.tableIndex = this.addColumnDetails("table", "table", objectSchemaInfo);
            this.colorIndex = this.addColumnDetails("color", "color", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.b();
        }

        /**
         * Both arguments are cast to CgColorColumnInfo, so any other ColumnInfo subclass throws
         * ClassCastException; all three fields are copied and src is left unchanged.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            CgColorColumnInfo src = (CgColorColumnInfo)rawSrc;
            CgColorColumnInfo dst = (CgColorColumnInfo)rawDst;
            dst.tableIndex = src.tableIndex;
            dst.colorIndex = src.colorIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Assigned once in the static block and shared by every instance.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    /**
     * columnInfo and proxyState stay null until initProxy sets them.
     */
    public CgColorColumnInfo columnInfo;
    public ProxyState<CgColor> proxyState;

    /**
     * proxyState is dereferenced here, so initProxy has to have run first; a null proxyState makes
     * this constructor throw NullPointerException.
     */
    public CgColorProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Returns early once proxyState is set, so a repeated call keeps the first row binding instead
     * of reading the ObjectContext again.
     */
    @Override
    public void initProxy() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.objectContexts.get();
        this.columnInfo = (CgColorColumnInfo)objectContext.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = objectContext.realm;
        this.proxyState.row = objectContext.row;
        this.proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        this.proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    /**
     * Equal means the same stored row: o must be exactly CgColorProxy, the realm paths and the
     * tables' k() strings must match (null matches only null), and the row indexes must be equal;
     * field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o != null) {
            Class<?> oClass = o.getClass();
            if (CgColorProxy.class == oClass) {
                CgColorProxy aCgColor = (CgColorProxy)o;
                String path = this.proxyState.realm.configuration.path;
                String otherPath = aCgColor.proxyState.realm.configuration.path;
                if (!(path != null ? path.equals(otherPath) : otherPath == null)) return false;

                String tableName = this.proxyState.row.getTable().k();
                String otherTableName = aCgColor.proxyState.row.getTable().k();
                if (!(tableName != null ? tableName.equals(otherTableName) : otherTableName == null)) return false;

                return this.proxyState.row.getIndex() == aCgColor.proxyState.row.getIndex();
            }
        }
        return false;
    }

    /**
     * Mixes the same three parts equals checks with the 17/31 scheme, so equal proxies hash alike;
     * a null path or table string adds 0 to its step.
     */
    @Override
    public int hashCode() {
        String path = this.proxyState.realm.configuration.path;
        String tableName = this.proxyState.row.getTable().k();
        long rowIndex = this.proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The row index is folded by XOR of its high and low words: index 5 gives 5, while
        // 4294967297 (high word 1, low word 1) gives 0.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$color() {
        this.proxyState.realm.checkIfValid();
        // checkIfValid runs before the read; the stored long is narrowed to int, so a stored
        // 4294967303 reads back as 7.
        return (int)this.proxyState.row.getLong(this.columnInfo.colorIndex);
    }

    @Override
    public String realmGet$table() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.tableIndex);
    }

    @Override
    public void realmSet$color(int value) {
        // While under construction, a false acceptDefaultValue drops the value and leaves the row
        // as it is; a true one writes through the row's table and skips checkIfValid.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // The int widens to long for q, which also gets the row index and a trailing true.
            row.getTable().q(this.columnInfo.colorIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.colorIndex, value);
    }

    @Override
    public void realmSet$table(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Null goes to r and text to s, so s is never handed null.
            if (value == null) {
                row.getTable().r(this.columnInfo.tableIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.tableIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        // After construction, null is stored through setNull because setString only receives
        // non-null text.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.tableIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.tableIndex, value);
    }

    @Override
    public String toString() {
        // Prints "Invalid object" when RealmObjectUtils.isValid rejects the proxy, before any
        // getter runs.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CgColor = proxy[");
        stringBuilder.append("{table:");
        // A null table prints as the text "null", giving for example CgColor =
        // proxy[{table:null},{color:5}].
        stringBuilder.append(realmGet$table() != null ? realmGet$table() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    static {
        long[] columnIndices;
        long[] indexedColumnIndices;
        // Two properties go into "CgColor": STRING table with a false Property.a flag and INTEGER
        // color with a true one; they are registered with an empty second array.
        long[] array = new long[2];
        array[0] = Property.nativeCreatePersistedProperty("table", Property.a(RealmFieldType.STRING, false), false, true);
        array[1] = Property.nativeCreatePersistedProperty("color", Property.a(RealmFieldType.INTEGER, true), false, false);
        columnIndices = array;
        indexedColumnIndices = new long[]{};
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("CgColor", null);
        OsObjectSchemaInfo.a(osObjectSchemaInfo.a, columnIndices, indexedColumnIndices);
        schemaInfo = osObjectSchemaInfo;
    }

}
