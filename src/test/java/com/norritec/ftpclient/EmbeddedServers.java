/*
 * Starts throwaway FTP and SFTP servers bound to loopback, for the tests and for the manual server
 * runner. Each start hands back a Server handle that holds the port, the served folder, a log of
 * FTP command lines and the shutdown action. ftp() builds an Apache FtpServer with one writable
 * user rooted at the home folder, plus an ftplet that records each command and can stage a broken
 * download. sftp() builds a MINA SSHD server with password login and an SFTP subsystem confined to
 * the folder. Callers fill the folder with makeHome() or Server.put() and must close() the handle
 * to free the port.
 */
package com.norritec.ftpclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Loopback-only FTP (Apache FtpServer) and SFTP (Apache MINA SSHD) servers for tests: start one on
 * 127.0.0.1 at a free port over a home folder, fill the folder, stop it with close(). User USER,
 * password PASS.
 */
public final class EmbeddedServers {
    public static final String USER = "tester";
    public static final String PASS = "secret";

    /** A running server: its port, the folder it serves as "/", and for FTP every command it got. */
    public static final class Server implements AutoCloseable {
        /**
         * Read back from the listener after start, since both servers are asked for port 0 and the
         * system picks a free one.
         */
        public final int port;
        public final Path home;
        /**
         * Synchronized because the ftplet appends from server threads while the test thread reads;
         * for SFTP it is created empty and nothing adds to it.
         */
        public final List<String> commands;
        /** FTP: a RETR of a path ending in this name gets some data, then the failure reply 451. */
        public volatile String failAfterData;
        /**
         * Supplied by the factory method: FtpServer.stop for FTP, sshd.stop(true) for SFTP.
         */
        private final AutoCloseable stop;

        Server(int port, Path home, List<String> commands, AutoCloseable stop) {
            this.port = port;
            this.home = home;
            this.commands = commands;
            this.stop = stop;
        }

        /** Writes a file under home (folders made as needed), its time set to minutesAgo ago. */
        public Path put(String path, String text, int minutesAgo) throws IOException {
            Path file = home.resolve(path);
            // For a bare name such as "a.txt" the parent is home itself, which already exists, so
            // this is a no-op there.
            Files.createDirectories(file.getParent());
            Files.write(file, text.getBytes(StandardCharsets.UTF_8));
            // The long literal keeps the product in long arithmetic; minutesAgo 5 gives now minus
            // 300000 ms, which lets tests give files distinct ages.
            Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() - minutesAgo * 60_000L));
            return file;
        }

        @Override
        public void close() throws Exception {
            stop.close();
        }
    }

    /** A fresh home with hello.txt ("hi") and an empty folder sub. */
    public static Path makeHome() throws IOException {
        // Each call makes a new temp folder, so two servers never share files.
        Path home = Files.createTempDirectory("ftp-home");
        Files.write(home.resolve("hello.txt"), "hi".getBytes(StandardCharsets.UTF_8));
        Files.createDirectory(home.resolve("sub"));
        return home;
    }

    /** A loopback port with nothing listening on it. */
    public static int closedPort() throws IOException {
        // Binding port 0 on loopback lets the system pick a free port; try-with-resources closes
        // the socket before returning, so the port is free at return but nothing reserves it.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    public static Server ftp(Path home) throws Exception {
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(0);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        // Both the bind address and the address advertised in PASV replies are loopback, so
        // clients open data connections to 127.0.0.1.
        dc.setPassiveAddress("127.0.0.1");
        dc.setPassiveExternalAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        // Sessions idle for 30 seconds are dropped by the server.
        lf.setIdleTimeout(30);
        sf.addListener("default", lf.createListener());
        UserManager um = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName(USER);
        u.setPassword(PASS);
        // The session's "/" maps to this folder, which is why tests check results directly under
        // home.
        u.setHomeDirectory(home.toString());
        List<Authority> auth = new ArrayList<>();
        // The only authority granted; without it the server refuses uploads and folder creation.
        auth.add(new WritePermission());
        u.setAuthorities(auth);
        um.save(u);
        sf.setUserManager(um);
        List<String> commands = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the anonymous ftplet reach the Server object, which can only be
        // built once the started listener reports its port.
        Server[] started = new Server[1];
        sf.getFtplets().put("log", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws org.apache.ftpserver.ftplet.FtpException, IOException {
                // Every request line is logged before any check, including USER and PASS.
                commands.add(request.getRequestLine());
                String fail = started[0].failAfterData;
                // Anything but a RETR whose argument ends in failAfterData goes on to the server's
                // normal handling.
                if (fail == null || !request.getCommand().equals("RETR") || !request.getArgument().endsWith(fail)) {
                    return FtpletResult.DEFAULT;
                }
                // Plays the download itself: reply 150, send the four bytes "part" over the data
                // connection, close it, then reply 451. The client thus receives data followed by
                // a failure reply.
                session.write(new DefaultFtpReply(150, "Opening data connection"));
                try {
                    session.getDataConnection().openConnection().transferToClient(session, new ByteArrayInputStream("part".getBytes()));
                } catch (Exception e) {
                    // Wraps whatever the data transfer throws so it fits the hook's declared
                    // exceptions.
                    throw new IOException(e);
                }
                session.getDataConnection().closeDataConnection();
                session.write(new DefaultFtpReply(451, "Local error in processing"));
                // SKIP stops the server's own RETR from running after the staged reply.
                return FtpletResult.SKIP;
            }
        });
        FtpServer server = sf.createServer();
        server.start();
        // The listener reports the port it actually bound only after start(), so the Server is
        // built here.
        started[0] = new Server(sf.getListener("default").getPort(), home, commands, server::stop);
        return started[0];
    }

    public static Server sftp(Path home) throws Exception {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        // The host key file sits beside the home folder and is named after it, e.g. home
        // /tmp/x/home gives /tmp/x/home-hostkey.ser.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(home.getParent().resolve(home.getFileName() + "-hostkey.ser")));
        // Only the one fixed user and password are accepted; no public-key authenticator is set.
        sshd.setPasswordAuthenticator((user, pass, session) -> USER.equals(user) && PASS.equals(pass));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Roots every SFTP session's file system at home.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home));
        sshd.start();
        // SFTP gets an empty command list, since no hook records its requests.
        return new Server(sshd.getPort(), home, Collections.synchronizedList(new ArrayList<>()), () -> sshd.stop(true));
    }

    private EmbeddedServers() {}
}
