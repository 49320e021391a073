/*
 * A list of DatabaseColumn objects; each of its three constructors passes an empty start, an array
 * or a collection straight to BaseList.
 */
package astro.engine.databases;

import astro.engine.utils.structures.base.BaseList;

import java.util.Collection;

/**
 * <p><b>DatabaseColumnList</b> is a collection containing DatabaseColumn objects.</p>
 */
public class DatabaseColumnList extends BaseList<DatabaseColumn> {
    public DatabaseColumnList() {
        super();
    }

    public DatabaseColumnList(DatabaseColumn[] objects) {
        super(objects);
    }

    public DatabaseColumnList(Collection<? extends DatabaseColumn> collection) {
        super(collection);
    }
}
