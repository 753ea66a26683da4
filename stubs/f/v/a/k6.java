/* Stand-in for the storefront GraphQL client's builder of a page query. */
package f.v.a;

public class k6 extends StorefrontQuery<k6> {
    public k6(StringBuilder builder) { super(builder); }
}
