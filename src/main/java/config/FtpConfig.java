package config;

import java.net.InetAddress;
import java.util.List;

import org.apache.ftpserver.ConnectionConfig;
import org.apache.ftpserver.DataConnectionConfiguration;
import org.apache.ftpserver.ipfilter.SessionFilter;
import org.apache.mina.filter.firewall.Subnet;

/**
 * The settings of one FTP listener: where it listens, who may log in, the data connection setup
 * and the blocked addresses (see DefaultFtpConfig).
 */
public interface FtpConfig {

    int getPort();

    ConnectionConfig getConnectionPolicy();

    boolean isAnonymousEnabled();

    int getMaxLoginFailures();

    List<InetAddress> getIpAddresses();

    List<Subnet> getSubnets();

    SessionFilter getRemoteIpFilter();

    DataConnectionConfiguration getDataConnectionFactory();

    String getServerName();
}
