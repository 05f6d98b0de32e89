package app.sql;

import java.util.Collection;

/**
 * Small helpers for the where texts that DbHelper takes.
 */
public class SqlUtils {
    /**
     * Puts each argument in place of the next "?" of the SQL; a collection becomes its elements
     * joined with commas, for "in (?)". Meant for numbers, which need no quoting.
     */
    public static String format(String sql, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = sql.indexOf('?', from);
            if (at < 0) {
                break;
            }
            out.append(sql, from, at);
            if (arg instanceof Collection) {
                boolean first = true;
                for (Object o : (Collection<?>) arg) {
                    out.append(first ? "" : ",").append(o);
                    first = false;
                }
            } else {
                out.append(arg);
            }
            from = at + 1;
        }
        return out.append(sql.substring(from)).toString();
    }

    /** The where text with its "?" marks, followed by the values that DbHelper binds to them. */
    public static String[] bindArgs(String where, String... args) {
        String[] whereAndArgs = new String[args.length + 1];
        whereAndArgs[0] = where;
        System.arraycopy(args, 0, whereAndArgs, 1, args.length);
        return whereAndArgs;
    }
}
