// Stand-in for the host HR platform (not its real API): reads the where part of an OQL string (paths compared with quoted
// literals by =, <= and >=, joined by and/or, with parentheses); the select list is ignored.
package host;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Oql {
	private static final Pattern WHERE = Pattern.compile("(?i)\\bwhere\\b");
	private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|<=|>=|=|\\(|\\)|[\\w.]+");
	private final List<String> tokens = new ArrayList<String>();
	private int next;

	private Oql(String condition) {
		Matcher matcher = TOKEN.matcher(condition);
		while (matcher.find()) {
			tokens.add(matcher.group());
		}
	}

	public static Predicate<CoreBaseInfo> parse(String oql) {
		Matcher where = WHERE.matcher(oql);
		if (!where.find()) {
			return row -> true;
		}
		Oql parser = new Oql(oql.substring(where.end()));
		Predicate<CoreBaseInfo> condition = parser.or();
		if (parser.next < parser.tokens.size()) {
			throw new IllegalArgumentException("cannot read OQL: " + oql);
		}
		return condition;
	}

	private Predicate<CoreBaseInfo> or() {
		Predicate<CoreBaseInfo> condition = and();
		while (accept("or")) {
			condition = condition.or(and());
		}
		return condition;
	}

	private Predicate<CoreBaseInfo> and() {
		Predicate<CoreBaseInfo> condition = comparison();
		while (accept("and")) {
			condition = condition.and(comparison());
		}
		return condition;
	}

	private Predicate<CoreBaseInfo> comparison() {
		if (accept("(")) {
			Predicate<CoreBaseInfo> inner = or();
			if (!accept(")")) {
				throw new IllegalArgumentException("missing ) in OQL");
			}
			return inner;
		}
		String path = tokens.get(next++);
		// The token taken as the operator is not checked, so like, which real OQL reads as a
		// pattern match, reaches Query.matches here and, being neither = nor <=, compares as >=.
		String op = tokens.get(next++);
		String literal = tokens.get(next++);
		String value = literal.substring(1, literal.length() - 1).replace("''", "'");
		return row -> Query.matches(Query.value(row, path), op, value);
	}

	private boolean accept(String token) {
		if (next < tokens.size() && tokens.get(next).equalsIgnoreCase(token)) {
			next++;
			return true;
		}
		return false;
	}
}
