package com.norritec.ftpclient;

import java.io.IOException;

/**
 * Runs a loopback FTP or SFTP server (EmbeddedServers) for the start command to connect to:
 * Serve ftp|sftp. It serves a fresh folder holding hello.txt and sub/ on 127.0.0.1 at a free port,
 * prints the port, user and password, and stops when Enter is pressed (or, without
 * input, when the process is stopped).
 */
public final class Serve {
    public static void main(String[] args) throws Exception {
        boolean sftp = args.length > 0 && args[0].equalsIgnoreCase("sftp");
        try (EmbeddedServers.Server s = sftp ? EmbeddedServers.sftp(EmbeddedServers.makeHome()) : EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            System.out.println((sftp ? "SFTP" : "FTP") + " server on 127.0.0.1 port " + s.port + ", user " + EmbeddedServers.USER
                    + ", password " + EmbeddedServers.PASS + ", folder " + s.home + "; press Enter to stop");
            waitForEnter();
        }
        System.exit(0);
    }

    /** Returns on Enter; with no input to read (stdin closed) it serves until the process is stopped. */
    static void waitForEnter() throws IOException, InterruptedException {
        int c;
        while ((c = System.in.read()) != '\n') {
            if (c == -1) Thread.sleep(Long.MAX_VALUE);
        }
    }
}
