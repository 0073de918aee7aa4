package com.norritec.ftpclient;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command's screen: the launcher from the manifest, its title, buttons, saved sites and listing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void printsTheMainScreenWithTheSavedSite() throws Exception {
        try (EmbeddedServers.Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            String out = Start.screen("ftp", "127.0.0.1", "" + s.port, EmbeddedServers.USER, EmbeddedServers.PASS);
            for (String line : new String[]{"application com.norritec.ftpclient.Myapp, launcher com.norritec.ftp.act_sftp.Activity_client2",
                    "title: FTP Client", "menu: Site manager | Sort | Selection | QR code | FAQ", "ibtn_connect: [Connect]",
                    "  * ftp 127.0.0.1, FTP, 127.0.0.1:" + s.port, "after Connect (Listing the folder…):", "tv_path: /", "lv_remote: 2 rows"}) {
                assertTrue(line + "\n" + out, out.contains(line + "\n"));
            }
            assertTrue(out, out.contains(" hello.txt "));
        }
    }
}
