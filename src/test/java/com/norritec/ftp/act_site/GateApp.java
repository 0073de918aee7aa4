package com.norritec.ftp.act_site;

import com.norritec.ftpclient.Myapp;

/** The app with its random licence draw fixed by the test: 0 skips the check, 1 runs it. */
public class GateApp extends Myapp {
    static int state;

    @Override
    public int getLicenseState() {
        return state;
    }
}
