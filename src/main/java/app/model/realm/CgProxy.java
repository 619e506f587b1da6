/*
 * Backs a CG object with a stored row of fourteen columns: each getter and setter goes through
 * proxyState.row at an index held in CgColumnInfo, and colorList is exposed as a RealmList wrapped
 * around the row's OsList. initProxy copies the realm, row, column info and construction flags
 * from the current BaseRealm.ObjectContext; it has to run before the constructor body, which
 * dereferences proxyState to end construction. Until construction ends, setters either skip the
 * value or write it through the row's table, depending on acceptDefaultValue. The static block
 * describes the "CG" schema once per class load, and equality depends on the stored row rather
 * than field values.
 */
package app.model.realm;

import com.melbeza.photoEdit.model.CG;

import app.model.realm.internal.ColumnInfo;
import app.model.realm.internal.RealmObjectProxy;
import app.model.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

public class CgProxy extends CG
    implements RealmObjectProxy, CgAccessors {

    /**
     * Holds one column index per CG field, resolved by name, so getters and setters read their
     * index from here instead of looking it up on every call.
     */
    public static final class CgColumnInfo extends ColumnInfo {
        public long tableIndex;
        public long positionIndex;
        public long rowIndex;
        public long colIndex;
        public long intensityIndex;
        public long colorArrayIndex;
        public long nameIndex;
        public long dateIndex;
        public long idIndex;
        public long authorIndex;
        public long userIdIndex;
        public long presetIdIndex;
        public long colorListIndex;
        public long shareableIndex;
        public long maxColumnIndex;

        public CgColumnInfo(OsSchemaInfo schemaInfo) {
            // The 14 passed to super matches the fourteen addColumnDetails calls below.
            super(14);
            // The "CG" name looked up here is the same one the static block registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CG");
            this.tableIndex = this.addColumnDetails("table", "table", objectSchemaInfo);
            this.positionIndex = this.addColumnDetails("position", "position", objectSchemaInfo);
            this.rowIndex = this.addColumnDetails("row", "row", objectSchemaInfo);
            this.colIndex = this.addColumnDetails("col", "col", objectSchemaInfo);
            this.intensityIndex = this.addColumnDetails("intensity", "intensity", objectSchemaInfo);
            this.colorArrayIndex = this.addColumnDetails("colorArray", "colorArray", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.dateIndex = this.addColumnDetails("date", "date", objectSchemaInfo);
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.authorIndex = this.addColumnDetails("author", "author", objectSchemaInfo);
            this.userIdIndex = this.addColumnDetails("userId", "userId", objectSchemaInfo);
            this.presetIdIndex = this.addColumnDetails("presetId", "presetId", objectSchemaInfo);
            this.colorListIndex = this.addColumnDetails("colorList", "colorList", objectSchemaInfo);
            this.shareableIndex = this.addColumnDetails("shareable", "shareable", objectSchemaInfo);
            // maxColumnIndex belongs to no single field, yet copyColumnInfo carries it along with
            // the others.
            this.maxColumnIndex = objectSchemaInfo.b();
        }

        /**
         * Both arguments are cast to CgColumnInfo, so passing any other ColumnInfo subclass throws
         * ClassCastException; afterwards dst holds all fifteen values of src, and src is
         * unchanged.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            CgColumnInfo src = (CgColumnInfo)rawSrc;
            CgColumnInfo dst = (CgColumnInfo)rawDst;
            dst.tableIndex = src.tableIndex;
            dst.positionIndex = src.positionIndex;
            dst.rowIndex = src.rowIndex;
            dst.colIndex = src.colIndex;
            dst.intensityIndex = src.intensityIndex;
            dst.colorArrayIndex = src.colorArrayIndex;
            dst.nameIndex = src.nameIndex;
            dst.dateIndex = src.dateIndex;
            dst.idIndex = src.idIndex;
            dst.authorIndex = src.authorIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.presetIdIndex = src.presetIdIndex;
            dst.colorListIndex = src.colorListIndex;
            dst.shareableIndex = src.shareableIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public static final OsObjectSchemaInfo schemaInfo;
    public CgColumnInfo columnInfo;
    public ProxyState<CG> proxyState;
    /**
     * Set by the first realmGet$colorList call and returned by every later one; realmSet$colorList
     * never resets it.
     */
    public RealmList<String> colorListCache;

    static {
        // The 14 given here equals the thirteen b calls plus the single c call for colorList.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("CG", 14, 0);
        builder.b("table", RealmFieldType.STRING, false, true, false);
        // The last flag is true for each INTEGER and BOOLEAN property and false for each STRING
        // one, the same split CgColorProxy makes in its Property.a calls.
        builder.b("position", RealmFieldType.INTEGER, false, false, true);
        builder.b("row", RealmFieldType.INTEGER, false, false, true);
        builder.b("col", RealmFieldType.INTEGER, false, false, true);
        builder.b("intensity", RealmFieldType.INTEGER, false, false, true);
        builder.b("colorArray", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("date", RealmFieldType.INTEGER, false, false, true);
        // id is the only property whose first flag is true, and it shares a true second flag only
        // with table.
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("author", RealmFieldType.STRING, false, false, false);
        builder.b("userId", RealmFieldType.STRING, false, false, false);
        builder.b("presetId", RealmFieldType.STRING, false, false, false);
        // colorList is the only property added through c, with the STRING_LIST type that both
        // colorList accessors request from the row.
        builder.c("colorList", RealmFieldType.STRING_LIST, false);
        builder.b("shareable", RealmFieldType.BOOLEAN, false, false, true);
        // schemaInfo is final and assigned only here, so every CgProxy shares this one
        // description.
        schemaInfo = builder.d();
    }

    /**
     * proxyState is dereferenced here, so initProxy must already have set it; a null proxyState
     * makes this constructor throw NullPointerException.
     */
    public CgProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * The null check makes repeated calls keep the first binding; each later call returns before
     * reading the ObjectContext again.
     */
    @Override
    public void initProxy() {
        if (this.proxyState != null) {
            return;
        }
        // columnInfo is cast to CgColumnInfo, so the context has to carry the column info built
        // for CG or a ClassCastException follows.
        BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.objectContexts.get();
        this.columnInfo = (CgColumnInfo)objectContext.columnInfo;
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
     * Equality means the same stored row, not equal field values: o must be exactly CgProxy (a
     * subclass does not qualify), the realm paths must match with null equal only to null, the
     * strings from each table's k() must match the same way, and the row indexes must be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o != null) {
            Class<?> oClass = o.getClass();
            if (CgProxy.class == oClass) {
                CgProxy aCG = (CgProxy)o;
                String path = this.proxyState.realm.configuration.path;
                String otherPath = aCG.proxyState.realm.configuration.path;
                if (!(path != null ? path.equals(otherPath) : otherPath == null)) return false;

                String tableName = this.proxyState.row.getTable().k();
                String otherTableName = aCG.proxyState.row.getTable().k();
                if (!(tableName != null ? tableName.equals(otherTableName) : otherTableName == null)) return false;

                return this.proxyState.row.getIndex() == aCG.proxyState.row.getIndex();
            }
        }
        return false;
    }

    /**
     * Combines the same three parts equals checks with the 17/31 scheme, so equal proxies hash
     * alike; a null path or table string adds 0 to its step.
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
        // 4294967297 (high word 1, low word 1) gives 0, so those two rows collide.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$author() {
        // Each getter runs checkIfValid before touching the row; string getters return whatever
        // the row holds, null included.
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.authorIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$col() {
        this.proxyState.realm.checkIfValid();
        // The stored long is narrowed to int, keeping only its low 32 bits: a stored 4294967303
        // reads back as 7, and the same holds for date, intensity, position and row.
        return (int)this.proxyState.row.getLong(this.columnInfo.colIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$colorArray() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.colorArrayIndex);
    }

    @Override
    public RealmList<String> realmGet$colorList() {
        // checkIfValid runs on every call, including the ones answered from the cache.
        this.proxyState.realm.checkIfValid();
        if (this.colorListCache != null) {
            return this.colorListCache;
        }
        // Reached only on the first call; the RealmList built here wraps the row's OsList for
        // colorListIndex and is kept in colorListCache.
        OsList osList = this.proxyState.row.getList(this.columnInfo.colorListIndex, RealmFieldType.STRING_LIST);
        this.colorListCache = new RealmList<>(String.class, osList, this.proxyState.realm);
        return this.colorListCache;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$date() {
        this.proxyState.realm.checkIfValid();
        return (int)this.proxyState.row.getLong(this.columnInfo.dateIndex);
    }

    @Override
    public String realmGet$id() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$intensity() {
        this.proxyState.realm.checkIfValid();
        return (int)this.proxyState.row.getLong(this.columnInfo.intensityIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$position() {
        this.proxyState.realm.checkIfValid();
        return (int)this.proxyState.row.getLong(this.columnInfo.positionIndex);
    }

    @Override
    public String realmGet$presetId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.presetIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$row() {
        this.proxyState.realm.checkIfValid();
        return (int)this.proxyState.row.getLong(this.columnInfo.rowIndex);
    }

    @Override
    public boolean realmGet$shareable() {
        this.proxyState.realm.checkIfValid();
        // Read straight as a boolean column, so no narrowing applies here.
        return this.proxyState.row.getBoolean(this.columnInfo.shareableIndex);
    }

    @Override
    public String realmGet$table() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.tableIndex);
    }

    @Override
    public String realmGet$userId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$author(String value) {
        // While underConstruction is set, a false acceptDefaultValue drops the value and leaves
        // the row as it is; a true one writes through the row's table with a trailing true, and
        // checkIfValid is skipped on this path.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Null takes the table's r call and text takes s, so s is never handed null.
            if (value == null) {
                row.getTable().r(this.columnInfo.authorIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.authorIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        // After construction, null is stored through setNull because setString only receives
        // non-null text.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.authorIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.authorIndex, value);
    }

    @Override
    public void realmSet$col(int value) {
        // Int setters follow the same construction rule as the string ones but have no null
        // branch; the int widens to long for both q and setLong.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // The column index, row index, value and trailing true go to q in the same order the
            // string setters pass them to s.
            row.getTable().q(this.columnInfo.colIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.colIndex, value);
    }

    @Override
    public void realmSet$colorArray(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().r(this.columnInfo.colorArrayIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.colorArrayIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.colorArrayIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.colorArrayIndex, value);
    }

    @Override
    public void realmSet$colorList(RealmList<String> value) {
        // Unlike the scalar setters, the construction path writes nothing itself: when
        // acceptDefaultValue is true and "colorList" is not in excludeFields, it falls through to
        // the post-construction code, so checkIfValid runs in both cases.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (this.proxyState.excludeFields.contains("colorList")) {
                return;
            }
        }
        this.proxyState.realm.checkIfValid();
        OsList osList = this.proxyState.row.getList(this.columnInfo.colorListIndex, RealmFieldType.STRING_LIST);
        // w() runs before the null check, so the stored list reaches it even when value is null
        // and nothing is added afterwards.
        osList.w();
        if (value == null) {
            return;
        }
        // Elements are added in iteration order, so ["a", null, "b"] leads to i("a"), then g(),
        // then i("b").
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.g();
                continue;
            }
            osList.i(linkedObject);
        }
    }

    @Override
    public void realmSet$date(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().q(this.columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.dateIndex, value);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction every value, null included, is ignored whatever acceptDefaultValue
        // says.
        if (this.proxyState.underConstruction) {
            return;
        }

        // After construction the call always ends in RealmException once checkIfValid has run, so
        // this setter never writes id.
        this.proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$intensity(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().q(this.columnInfo.intensityIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.intensityIndex, value);
    }

    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().r(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.nameIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.nameIndex, value);
    }

    @Override
    public void realmSet$position(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().q(this.columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.positionIndex, value);
    }

    @Override
    public void realmSet$presetId(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().r(this.columnInfo.presetIdIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.presetIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.presetIdIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.presetIdIndex, value);
    }

    @Override
    public void realmSet$row(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().q(this.columnInfo.rowIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.rowIndex, value);
    }

    @Override
    public void realmSet$shareable(boolean value) {
        // Same construction rule as the other scalar setters, but the write goes through Table's
        // static nativeSetBoolean with the table's a_4 field rather than through an instance call.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            Table table = row.getTable();
            long columnIndex = this.columnInfo.shareableIndex;
            long rowIndex = row.getIndex();
            // Called on the same Table whose a_4 is read in the next statement, and before it.
            table.a();
            // Writes the default value straight into the native table.
            Table.nativeSetBoolean(table.a_4, columnIndex, rowIndex, value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setBoolean(this.columnInfo.shareableIndex, value);
    }

    @Override
    public void realmSet$table(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().r(this.columnInfo.tableIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.tableIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.tableIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.tableIndex, value);
    }

    @Override
    public void realmSet$userId(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().r(this.columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().s(this.columnInfo.userIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.userIdIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.userIdIndex, value);
    }

    @Override
    public String toString() {
        // Prints "Invalid object" when RealmObjectUtils.isValid rejects the proxy, and then no
        // getter runs.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CG = proxy[");
        stringBuilder.append("{table:");
        // Null strings print as the text "null"; each such getter runs twice, once for the check
        // and once for the value.
        stringBuilder.append(realmGet$table() != null ? realmGet$table() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{row:");
        stringBuilder.append(realmGet$row());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{col:");
        stringBuilder.append(realmGet$col());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intensity:");
        stringBuilder.append(realmGet$intensity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorArray:");
        stringBuilder.append(realmGet$colorArray() != null ? realmGet$colorArray() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{presetId:");
        stringBuilder.append(realmGet$presetId() != null ? realmGet$presetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorList:");
        // colorList prints only its size, so a three-element list shows as RealmList<String>[3];
        // this call also fills colorListCache if it is still empty.
        stringBuilder.append("RealmList<String>[").append(realmGet$colorList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareable:");
        stringBuilder.append(realmGet$shareable());
        stringBuilder.append("}");
        // Fields appear in schema order, from {table:...} through {shareable:...}, inside one pair
        // of brackets.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
