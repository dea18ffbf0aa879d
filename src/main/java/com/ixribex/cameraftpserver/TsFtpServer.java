package com.ixribex.cameraftpserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * The FTP server cameras upload their shots to: Apache FtpServer with the camera STOR command
 * ({@link TsStorCommand}, which never overwrites) and the session events passed to a
 * {@link TsFtp.TsFtpListener} ({@link CustomFtplet}). Cameras log in anonymously and write into
 * the home folder. Port 0 takes a free port; {@link #getPort()} tells the one in use.
 */
public class TsFtpServer {

    private static final String TAG = TsFtpServer.class.getSimpleName();
    private static final String LISTENER = "default";

    private final File homeDir;
    private final int port;
    private final TsFtp.TsFtpListener listener;
    private FtpServer server;
    private int boundPort = -1;

    public TsFtpServer(File homeDir, int port, TsFtp.TsFtpListener listener) {
        this.homeDir = homeDir;
        this.port = port;
        this.listener = listener;
    }

    /** Starts listening on all interfaces (the phone's hotspot or Wi-Fi address). */
    public synchronized void start() throws FtpException {
        if (server != null && !server.isStopped()) {
            return;
        }
        homeDir.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(port);
        serverFactory.addListener(LISTENER, listenerFactory.createListener());

        CommandFactoryFactory commands = new CommandFactoryFactory();
        commands.addCommand("STOR", new TsStorCommand());
        serverFactory.setCommandFactory(commands.createCommandFactory());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser camera = new BaseUser();
        camera.setName("anonymous");
        camera.setHomeDirectory(homeDir.getAbsolutePath());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        camera.setAuthorities(authorities);
        users.save(camera);
        serverFactory.setUserManager(users);

        NativeFileSystemFactory files = new NativeFileSystemFactory();
        // the home folder is made again at login if it went missing
        files.setCreateHome(true);
        serverFactory.setFileSystem(files);

        serverFactory.setFtplets(Collections.singletonMap("camera", new CustomFtplet(listener)));
        FtpServer created = serverFactory.createServer();
        created.start();
        server = created;
        boundPort = serverFactory.getListener(LISTENER).getPort();
        TsLog.i(TAG, "FTP server on port " + boundPort + ", wifi " + NetworkUtils.getWifiIPAddress(true)
                + ", hotspot " + NetworkUtils.getHotspotIPAddress(true));
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            boundPort = -1;
        }
    }

    /** The port cameras upload to, or -1 while stopped. */
    public synchronized int getPort() {
        return boundPort;
    }

    public File getHomeDir() {
        return homeDir;
    }
}
