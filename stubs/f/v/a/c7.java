/* Stand-in for the storefront GraphQL client's builder of a product query. */
package f.v.a;

public class c7 extends StorefrontQuery<c7> {
    public c7(StringBuilder builder) { super(builder); }
}
