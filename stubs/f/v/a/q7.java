/* Stand-in for the storefront GraphQL client's builder of the query root. */
package f.v.a;

public class q7 extends StorefrontQuery<q7> {
    public q7(StringBuilder builder) { super(builder); }
}
