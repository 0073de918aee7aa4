package com.norritec.ftp.act_sftp;

import com.norritec.ftpclient.Myapp;

/** The app with its random licence draw fixed by the test: 0 skips the check, 1 runs it. */
public class MainTestApp extends Myapp {
    static int state;

    @Override
    public int getLicenseState() {
        return state;
    }
}
