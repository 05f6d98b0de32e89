// Part of the DBFlow 4 stand-in (outside code, not served): a condition or assignment that writes
// itself into SQL, with each value as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
