/* Stand-in for Play Billing's client settings given to the BillingClient (obfuscated config.BillingOptions). */
package config;

public class BillingOptions {

    /** The stand-in client has no settings to take. */
    public BillingOptions(int kind) {
    }
}
