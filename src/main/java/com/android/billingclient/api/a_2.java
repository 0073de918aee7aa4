package com.android.billingclient.api;

/**
 * Several roles under one name. new(): the current remote path of the FTP screen (Activity_client2,
 * CopyTask, SftpClient.connect), a = the path. new(0): Play Billing's AcknowledgePurchaseParams
 * (Activity_inapp), a = the purchase token.
 */
public final class a_2 {
    public String a;

    public a_2() {
    }

    public a_2(int kind) {
    }
}
