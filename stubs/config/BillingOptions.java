/* Stand-in for Play Billing's client settings given to the BillingClient (obfuscated config.BillingOptions). */
package config;

public class BillingOptions {
    public final int kind;

    public BillingOptions(int kind) {
        this.kind = kind;
    }
}
