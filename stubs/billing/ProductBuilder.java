/*
 * Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (library internal named
 * only by DemoData's uncalled buildQueryList): plain declaration so the fragment compiles.
 */
package billing;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder(int kind, boolean unused) {
    }
}
