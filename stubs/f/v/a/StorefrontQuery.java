/*
 * Stand-in for the storefront GraphQL client's generated query builders, on the GraphQL support
 * library's Query: `a` is the query text being built and `b` starts a field.
 */
package f.v.a;

import com.shopify.graphql.support.Query;

public abstract class StorefrontQuery<T extends StorefrontQuery<T>> extends Query<T> {
    public final StringBuilder a = _queryBuilder;

    protected StorefrontQuery(StringBuilder builder) { super(builder); }

    public void b(String field) { startField(field); }
}
