/* Stand-in for the storefront GraphQL client's product query definition: it picks the fields. */
package f.v.a;

public interface d7 {
    void a(c7 query);
}
