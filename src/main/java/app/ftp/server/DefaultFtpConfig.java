package app.ftp.server;

import java.net.InetAddress;
import java.util.List;

import config.FtpConfig;

import org.apache.ftpserver.ConnectionConfig;
import org.apache.ftpserver.DataConnectionConfiguration;
import org.apache.ftpserver.ipfilter.IpFilterType;
import org.apache.ftpserver.ipfilter.RemoteIpFilter;
import org.apache.ftpserver.ipfilter.SessionFilter;
import org.apache.mina.filter.firewall.Subnet;


public abstract class DefaultFtpConfig implements FtpConfig {
    /**
     * The only non-final field, so setPort can change the port after construction.
     */
    public int                           port;
    public final boolean                 anonymousEnabled;
    public final int                     maxLoginFailures;
    public final SessionFilter remoteIpFilter;
    public final DataConnectionConfiguration dataConnectionFactory;
    public final ConnectionConfig connectionPolicy;
    public final List<InetAddress>            ipAddresses;

    public final String serverName;

    public final List<Subnet>            subnets;

    @Deprecated
    public DefaultFtpConfig(String serverName2, int port2, boolean anonymousEnabled2, ConnectionConfig connectionPolicy2, DataConnectionConfiguration dataConnectionFactory2, int maxLoginFailures2, List<InetAddress> ipAddresses2, List<Subnet> subnets2) {
        this.serverName = serverName2;
        this.port = port2;
        this.anonymousEnabled = anonymousEnabled2;
        this.dataConnectionFactory = dataConnectionFactory2;
        this.connectionPolicy = connectionPolicy2;
        this.maxLoginFailures = maxLoginFailures2;
        this.remoteIpFilter = createIpFilter(ipAddresses2, subnets2);
        this.ipAddresses = ipAddresses2;
        this.subnets = subnets2;
    }

    /**
     * Uses a ready-made filter. For configs built this way, getIpAddresses and getSubnets return
     * null.
     */
    public DefaultFtpConfig(String serverName2, int port2, boolean anonymousEnabled2, ConnectionConfig connectionPolicy2, DataConnectionConfiguration dataConnectionFactory2, int maxLoginFailures2, SessionFilter remoteIpFilter2) {
        this.serverName = serverName2;
        this.port = port2;
        this.anonymousEnabled = anonymousEnabled2;
        this.dataConnectionFactory = dataConnectionFactory2;
        this.connectionPolicy = connectionPolicy2;
        this.maxLoginFailures = maxLoginFailures2;
        this.remoteIpFilter = remoteIpFilter2;
        this.ipAddresses = null;
        this.subnets = null;
    }

    // Builds a deny filter from the blocked addresses (each as a /32 subnet) and subnets.
    public static SessionFilter createIpFilter(List<InetAddress> ipAddresses2, List<Subnet> subnets2) {
        // With neither list, the result is no filter at all (null), not an empty deny filter.
        if (ipAddresses2 == null && subnets2 == null) {
            return null;
        }
        RemoteIpFilter filter = new RemoteIpFilter(IpFilterType.DENY);
        if (subnets2 != null) {
            filter.addAll(subnets2);
        }
        if (ipAddresses2 != null) {
            for (InetAddress address : ipAddresses2) {
                filter.add(new Subnet(address, 32));
            }
        }
        return filter;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public ConnectionConfig getConnectionPolicy() {
        return this.connectionPolicy;
    }

    @Override
    public boolean isAnonymousEnabled() {
        return this.anonymousEnabled;
    }

    @Override
    public int getMaxLoginFailures() {
        return this.maxLoginFailures;
    }

    @Override
    public List<InetAddress> getIpAddresses() {
        return this.ipAddresses;
    }

    @Override
    public List<Subnet> getSubnets() {
        return this.subnets;
    }

    @Override
    public SessionFilter getRemoteIpFilter() {
        return this.remoteIpFilter;
    }

    @Override
    public DataConnectionConfiguration getDataConnectionFactory() {
        return this.dataConnectionFactory;
    }

    @Override
    public String getServerName() {
        return this.serverName;
    }

    public void setPort(int port2) {
        this.port = port2;
    }
}
