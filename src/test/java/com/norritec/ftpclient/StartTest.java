package com.norritec.ftpclient;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command's screen: the launcher from the manifest, its title, menu, buttons and the empty site list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void printsTheMainScreen() throws Exception {
        String out = Start.screen();
        for (String line : new String[]{"application com.norritec.ftpclient.Myapp, launcher com.norritec.ftp.act_sftp.Activity_client2",
                "title: FTP Client", "menu: Site manager | Sort | Selection | QR code | FAQ", "ibtn_connect: [Connect]", "spinner_site: 0 entries"}) {
            assertTrue(line + "\n" + out, out.contains(line + "\n"));
        }
    }
}
