package co.evterix.feed.bean.feed;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter for FeedDraft. The 19 columns appear in one fixed order in ALL_COLUMN_PROPERTIES,
 * the insert and update queries, the bind methods and the creation query. Adding, removing or
 * reordering a column means changing all of them together, or values land in the wrong column.
 */
public final class FeedDraft_Table extends ModelAdapter<FeedDraft> {



    /**
     * Represents the field that maps to the column, and SQL field name:
     * `id`, which is the {@link com.raizlabs.android.dbflow.annotation.PrimaryKey}.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> id = new Property<>(FeedDraft.class, "id");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `memo`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> memo = new Property<>(FeedDraft.class, "memo");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `vedio`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> vedio = new Property<>(FeedDraft.class, "vedio");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `images`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> images = new Property<>(FeedDraft.class, "images");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `recordFid`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> recordFid = new Property<>(FeedDraft.class, "recordFid");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `address`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> address = new Property<>(FeedDraft.class, "address");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `visibleType`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> visibleType = new Property<>(FeedDraft.class, "visibleType");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `time`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Long> time = new Property<>(FeedDraft.class, "time");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `linkImage`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> linkImage = new Property<>(FeedDraft.class, "linkImage");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `linkTitle`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> linkTitle = new Property<>(FeedDraft.class, "linkTitle");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `linkContent`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> linkContent = new Property<>(FeedDraft.class, "linkContent");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `linkUrl`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> linkUrl = new Property<>(FeedDraft.class, "linkUrl");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `topics`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> topics = new Property<>(FeedDraft.class, "topics");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `title`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<String> title = new Property<>(FeedDraft.class, "title");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `isShare`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> isShare = new Property<>(FeedDraft.class, "isShare");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `isToSharePic`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Boolean> isToSharePic = new Property<>(FeedDraft.class, "isToSharePic");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `postRunId`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> postRunId = new Property<>(FeedDraft.class, "postRunId");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `postState`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> postState = new Property<>(FeedDraft.class, "postState");
    /**
     * Represents the field that maps to the column, and SQL field name:
     * `postId`, which is not a key or primary key.
     * This field is used to extract the value from the field using the correct type, and
     * to set the value on the field using the specified type. You can use this in
     * your own SQLite query.
     */
    public static final Property<Integer> postId = new Property<>(FeedDraft.class, "postId");

    /**
     * All properties for this database class.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            id,
            memo,
            vedio,
            images,
            recordFid,
            address,
            visibleType,
            time,
            linkImage,
            linkTitle,
            linkContent,
            linkUrl,
            topics,
            title,
            isShare,
            isToSharePic,
            postRunId,
            postState,
            postId
    };

    /**
     * Uses the specified {@link DatabaseDefinition} to bind to.
     *
     * @param databaseDefinition The {@link DatabaseDefinition} to bind to
     */
    public FeedDraft_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself, so a caller that writes into it changes it for
        // every later caller.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<FeedDraft> getModelClass() {
        return FeedDraft.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so memo and `memo` hit the same case. No
        // lowercasing happens, so the match is case-sensitive and Memo is rejected.
        final String columnLower = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnLower) {
            case "`id`":
                return id;
            case "`memo`":
                return memo;
            case "`vedio`":
                return vedio;
            case "`images`":
                return images;
            case "`recordFid`":
                return recordFid;
            case "`address`":
                return address;
            case "`visibleType`":
                return visibleType;
            case "`time`":
                return time;
            case "`linkImage`":
                return linkImage;
            case "`linkTitle`":
                return linkTitle;
            case "`linkContent`":
                return linkContent;
            case "`linkUrl`":
                return linkUrl;
            case "`topics`":
                return topics;
            case "`title`":
                return title;
            case "`isShare`":
                return isShare;
            case "`isToSharePic`":
                return isToSharePic;
            case "`postRunId`":
                return postRunId;
            case "`postState`":
                return postState;
            case "`postId`":
                return postId;
            default:
                // Unknown names throw rather than returning null, so a column of another table
                // fails at once.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FeedDraft model) {
        // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FeedDraft model, int start) {
        // start shifts every index so these 19 values can follow parameters the caller has already
        // bound; with start 0, id is parameter 1 and postId is parameter 19.
        statement.bindLong(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getMemo());
        statement.bindStringOrNull(3 + start, model.getVedio());
        statement.bindStringOrNull(4 + start, model.getImages());
        statement.bindLong(5 + start, model.getRecordFid());
        statement.bindStringOrNull(6 + start, model.getAddress());
        statement.bindLong(7 + start, model.getVisibleType());
        statement.bindLong(8 + start, model.getTime());
        statement.bindStringOrNull(9 + start, model.getLinkImage());
        statement.bindStringOrNull(10 + start, model.getLinkTitle());
        statement.bindStringOrNull(11 + start, model.getLinkContent());
        statement.bindStringOrNull(12 + start, model.getLinkUrl());
        statement.bindStringOrNull(13 + start, model.getTopics());
        statement.bindStringOrNull(14 + start, model.getTitle());
        statement.bindLong(15 + start, model.getIsShare());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 in an INTEGER column and
        // turned back into a boolean in loadFromCursor.
        statement.bindLong(16 + start, model.isToSharePic() ? 1L : 0L);
        statement.bindLong(17 + start, model.getPostRunId());
        statement.bindLong(18 + start, model.getPostState());
        statement.bindLong(19 + start, model.getPostId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FeedDraft model) {
        // Indices 1 to 19 fill the SET list in the same order as the insert. The id is written
        // back with its own value, so an update never moves a row to a new key.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getMemo());
        statement.bindStringOrNull(3, model.getVedio());
        statement.bindStringOrNull(4, model.getImages());
        statement.bindLong(5, model.getRecordFid());
        statement.bindStringOrNull(6, model.getAddress());
        statement.bindLong(7, model.getVisibleType());
        statement.bindLong(8, model.getTime());
        statement.bindStringOrNull(9, model.getLinkImage());
        statement.bindStringOrNull(10, model.getLinkTitle());
        statement.bindStringOrNull(11, model.getLinkContent());
        statement.bindStringOrNull(12, model.getLinkUrl());
        statement.bindStringOrNull(13, model.getTopics());
        statement.bindStringOrNull(14, model.getTitle());
        statement.bindLong(15, model.getIsShare());
        statement.bindLong(16, model.isToSharePic() ? 1L : 0L);
        statement.bindLong(17, model.getPostRunId());
        statement.bindLong(18, model.getPostState());
        statement.bindLong(19, model.getPostId());
        // Parameter 20 is the WHERE id=? placeholder; it must hold the same id as parameter 1,
        // since the row is located by it.
        statement.bindLong(20, model.getId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, FeedDraft model) {
        // Keys carry the same backtick quoting as the SQL column names.
        values.put("`id`", model.getId());
        values.put("`memo`", model.getMemo());
        values.put("`vedio`", model.getVedio());
        values.put("`images`", model.getImages());
        values.put("`recordFid`", model.getRecordFid());
        values.put("`address`", model.getAddress());
        values.put("`visibleType`", model.getVisibleType());
        values.put("`time`", model.getTime());
        values.put("`linkImage`", model.getLinkImage());
        values.put("`linkTitle`", model.getLinkTitle());
        values.put("`linkContent`", model.getLinkContent());
        values.put("`linkUrl`", model.getLinkUrl());
        values.put("`topics`", model.getTopics());
        values.put("`title`", model.getTitle());
        values.put("`isShare`", model.getIsShare());
        // Same 1 or 0 encoding as the statement binders.
        values.put("`isToSharePic`", model.isToSharePic() ? 1 : 0);
        values.put("`postRunId`", model.getPostRunId());
        values.put("`postState`", model.getPostState());
        values.put("`postId`", model.getPostId());
    }

    @Override
    public final boolean exists(FeedDraft model, DatabaseWrapper wrapper) {
        // True when a row with this model's id is present; no other column takes part.
        return SQLite.selectCountOf()
                .from(FeedDraft.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FeedDraft model) {
        OperatorGroup clause = OperatorGroup.clause();
        // id alone forms the key, matching PRIMARY KEY(`id`) in the creation query.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FeedDraft model) {
        // getIntOrDefault and getStringOrDefault give 0 or null when a column is absent or NULL,
        // so rows from a table lacking a newer column still load.
        model.setId(cursor.getIntOrDefault("id"));
        model.setMemo(cursor.getStringOrDefault("memo"));
        model.setVedio(cursor.getStringOrDefault("vedio"));
        model.setImages(cursor.getStringOrDefault("images"));
        model.setRecordFid(cursor.getIntOrDefault("recordFid"));
        model.setAddress(cursor.getStringOrDefault("address"));
        model.setVisibleType(cursor.getIntOrDefault("visibleType"));
        model.setTime(cursor.getLongOrDefault("time"));
        model.setLinkImage(cursor.getStringOrDefault("linkImage"));
        model.setLinkTitle(cursor.getStringOrDefault("linkTitle"));
        model.setLinkContent(cursor.getStringOrDefault("linkContent"));
        model.setLinkUrl(cursor.getStringOrDefault("linkUrl"));
        model.setTopics(cursor.getStringOrDefault("topics"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setIsShare(cursor.getIntOrDefault("isShare"));
        // A missing or NULL column becomes false; otherwise the stored 1 or 0 is read back as true
        // or false.
        int index_isToSharePic = cursor.getColumnIndex("isToSharePic");
        if (index_isToSharePic != -1 && !cursor.isNull(index_isToSharePic)) {
            model.setToSharePic(cursor.getBoolean(index_isToSharePic));
        } else {
            model.setToSharePic(false);
        }
        model.setPostRunId(cursor.getIntOrDefault("postRunId"));
        model.setPostState(cursor.getIntOrDefault("postState"));
        model.setPostId(cursor.getIntOrDefault("postId"));
    }

    @Override
    public final FeedDraft newInstance() {
        return new FeedDraft();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // 19 placeholders, in the same order as ALL_COLUMN_PROPERTIES and the indices in
        // bindToInsertStatement. The id is always supplied, so SQLite never assigns one, and a
        // second insert with an existing id fails the primary key constraint.
        return "INSERT INTO `FeedDraft`(`id`,`memo`,`vedio`,`images`,`recordFid`,`address`,`visibleType`,`time`,`linkImage`,`linkTitle`,`linkContent`,`linkUrl`,`topics`,`title`,`isShare`,`isToSharePic`,`postRunId`,`postState`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach
        // databases that already have the table by this query alone.
        return "CREATE TABLE IF NOT EXISTS `FeedDraft`(`id` INTEGER, `memo` TEXT, `vedio` TEXT, `images` TEXT, `recordFid` INTEGER, `address` TEXT, `visibleType` INTEGER, `time` INTEGER, `linkImage` TEXT, `linkTitle` TEXT, `linkContent` TEXT, `linkUrl` TEXT, `topics` TEXT, `title` TEXT, `isShare` INTEGER, `isToSharePic` INTEGER, `postRunId` INTEGER, `postState` INTEGER, `postId` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Removes at most one row, since id is the primary key.
        return "DELETE FROM `FeedDraft` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted, matching the name used in the queries.
        return "`FeedDraft`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twenty placeholders: nineteen for SET in column order and a last one for WHERE.
        return "UPDATE `FeedDraft` SET `id`=?,`memo`=?,`vedio`=?,`images`=?,`recordFid`=?,`address`=?,`visibleType`=?,`time`=?,`linkImage`=?,`linkTitle`=?,`linkContent`=?,`linkUrl`=?,`topics`=?,`title`=?,`isShare`=?,`isToSharePic`=?,`postRunId`=?,`postState`=?,`postId`=? WHERE `id`=?";
    }
}
