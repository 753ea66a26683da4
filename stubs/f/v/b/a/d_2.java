/* Stand-in for the storefront GraphQL client's ID scalar. */
package f.v.b.a;

public final class d_2 {
    public final String id;

    public d_2(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
