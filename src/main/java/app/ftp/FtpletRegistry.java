/*
 * An Ftplet that also exposes a name-to-Ftplet map and lookup by name.
 */
package app.ftp;

import java.util.Map;

import org.apache.ftpserver.ftplet.Ftplet;

public interface FtpletRegistry extends Ftplet {

	Map<String, Ftplet> getFtplets();

	Ftplet getFtplet(String name);
}
