/* Stand-in for the storefront GraphQL client: it makes calls that POST a query to its endpoint. */
package f.v.a;

public final class GraphClient {
    public final String endpoint;

    public GraphClient(String endpoint) { this.endpoint = endpoint; }

    public l_2 c(q7 query) { return new f.v.a.r8.f_2(endpoint, query); }
}
