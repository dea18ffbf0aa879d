/*
 * Stores an FTP server's settings (name, port, anonymous login, connection policy, data-connection
 * configuration, login-failure limit and a filter on remote addresses) and returns them through
 * the FtpConfig getters. The deprecated constructor takes blocked addresses and subnets, turns
 * them into a deny filter with createIpFilter and keeps the lists; the other takes a ready filter
 * and leaves both lists null. Lists and filter are kept by reference, and port is the only field
 * that can change after construction, through setPort.
 */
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
    public DefaultFtpConfig(String serverName, int port, boolean anonymousEnabled, ConnectionConfig connectionPolicy, DataConnectionConfiguration dataConnectionFactory, int maxLoginFailures, List<InetAddress> ipAddresses, List<Subnet> subnets) {
        this.serverName = serverName;
        this.port = port;
        this.anonymousEnabled = anonymousEnabled;
        this.dataConnectionFactory = dataConnectionFactory;
        this.connectionPolicy = connectionPolicy;
        this.maxLoginFailures = maxLoginFailures;
        // createIpFilter is static and reads only its arguments, so building the filter before the
        // list fields are assigned is fine; with both lists null the filter is null.
        this.remoteIpFilter = createIpFilter(ipAddresses, subnets);
        this.ipAddresses = ipAddresses;
        this.subnets = subnets;
    }

    public DefaultFtpConfig(String serverName, int port, boolean anonymousEnabled, ConnectionConfig connectionPolicy, DataConnectionConfiguration dataConnectionFactory, int maxLoginFailures, SessionFilter remoteIpFilter) {
        this.serverName = serverName;
        this.port = port;
        this.anonymousEnabled = anonymousEnabled;
        this.dataConnectionFactory = dataConnectionFactory;
        this.connectionPolicy = connectionPolicy;
        this.maxLoginFailures = maxLoginFailures;
        this.remoteIpFilter = remoteIpFilter;
        // With a prebuilt filter the address and subnet getters return null even if the filter
        // denies addresses, so callers needing the blocked set must consult getRemoteIpFilter.
        this.ipAddresses = null;
        this.subnets = null;
    }

    // Builds a deny filter from the blocked addresses (each as a /32 subnet) and subnets.
    public static SessionFilter createIpFilter(List<InetAddress> ipAddresses, List<Subnet> subnets) {
        // Null only when both lists are null; two empty lists still give an empty DENY filter.
        // Example: one subnet and one address yield a filter holding that subnet plus the address
        // as a /32 entry.
        if (ipAddresses == null && subnets == null) {
            return null;
        }
        RemoteIpFilter filter = new RemoteIpFilter(IpFilterType.DENY);
        if (subnets != null) {
            filter.addAll(subnets);
        }
        if (ipAddresses != null) {
            for (InetAddress address : ipAddresses) {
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

    public void setPort(int port) {
        this.port = port;
    }
}
