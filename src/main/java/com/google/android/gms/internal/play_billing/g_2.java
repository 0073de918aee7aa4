package com.google.android.gms.internal.play_billing;

import com.norritec.act_ping_main.Activity_ping_main;

/**
 * State shared by the probes of one network scan: a counts the finished probes, b is the lock
 * they take, c the scanning screen.
 */
public final class g_2 {
    public int a;
    public Object b;
    public Activity_ping_main c;
}
