/*
 * Stand-in for the storefront GraphQL client's base query builder: it appends GraphQL text to a
 * shared StringBuilder.
 */
package f.v.b.a;

public abstract class f_2<T extends f_2<T>> {
    public final StringBuilder a;

    protected f_2(StringBuilder builder) { this.a = builder; }

    /** Writes a value as a quoted GraphQL string argument. */
    public static void a(StringBuilder out, String value) {
        out.append('"');
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c == '\n' ? "\\n" : String.valueOf(c));
        }
        out.append('"');
    }

    /** Starts a field: a comma after a previous field, then its name. */
    public void b(String field) {
        char last = a.charAt(a.length() - 1);
        if (last != '{' && last != '(') {
            a.append(',');
        }
        a.append(field);
    }
}
