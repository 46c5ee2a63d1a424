// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: a WHERE clause whose values go to SQL as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	private WhereBuilder() {
	}

	/** columnName op ?, e.g. b("userId", "=", id); a null value with "=" or "!=" gives IS NULL / IS NOT NULL. */
	public static WhereBuilder b(String columnName, String op, Object value) {
		WhereBuilder where = new WhereBuilder();
		where.sql.append('"').append(columnName).append('"');
		if (value == null && "=".equals(op)) {
			where.sql.append(" IS NULL");
		} else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			where.sql.append(" IS NOT NULL");
		} else {
			where.sql.append(' ').append(op).append(" ?");
			where.args.add(value);
		}
		return where;
	}

	/** The clause, with a ? for each value. */
	public String getSql() {
		return sql.toString();
	}

	/** The values of the ?s, in order. */
	public List<Object> getArgs() {
		return args;
	}
}
