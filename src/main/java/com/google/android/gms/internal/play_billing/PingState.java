package com.google.android.gms.internal.play_billing;

import com.norritec.act_ping_main.Activity_ping_main;

/**
 * State shared by the probes of one network scan: finished counts the finished probes, lock is
 * the lock they take, activity the scanning screen.
 */
public final class PingState {
    public int finished;
    public Object lock;
    public Activity_ping_main activity;
}
